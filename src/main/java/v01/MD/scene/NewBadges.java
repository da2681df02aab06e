package v01.MD.scene;

/** The hub's "new" marks: set when a box gives a weapon, a tower or a soul stone. */
public final class NewBadges {
    public boolean newWeapon;
    public boolean newTower;
    public boolean newSoulStone;
}
