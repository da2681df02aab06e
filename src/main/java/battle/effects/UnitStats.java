package battle.effects;

import app.util.EncryptedFloat;
import app.util.EncryptedInt;

// The set* methods add the given amount to the stored value.
public final class UnitStats {
    /**
     * Every stat is kept in an encrypted wrapper and reached only through the methods below. The
     * set methods add to the value, so read the value back instead of assuming a setter replaced
     * it.
     */
    private final EncryptedFloat attack = new EncryptedFloat();
    private final EncryptedFloat defense = new EncryptedFloat();
    private final EncryptedFloat speed = new EncryptedFloat();
    /**
     * Nothing in this class changes rank. It keeps whatever initial value EncryptedInt gives it.
     */
    private final EncryptedInt rank = new EncryptedInt();
    private final EncryptedFloat hp = new EncryptedFloat();
    private final EncryptedFloat dodge = new EncryptedFloat();
    private final EncryptedFloat accuracy = new EncryptedFloat();
    private final EncryptedFloat critical = new EncryptedFloat();
    private final EncryptedFloat reach = new EncryptedFloat();
    private final EncryptedFloat pierce = new EncryptedFloat();
    private final EncryptedFloat mass = new EncryptedFloat();
    private final EncryptedFloat cost = new EncryptedFloat();
    private final EncryptedFloat counter = new EncryptedFloat();
    private final EncryptedFloat armor = new EncryptedFloat();
    private final EncryptedFloat magic = new EncryptedFloat();
    private final EncryptedFloat moveRange = new EncryptedFloat();
    private final EncryptedFloat gauge = new EncryptedFloat();
    private final EncryptedFloat luck = new EncryptedFloat();
    private final EncryptedFloat regen = new EncryptedFloat();
    private final EncryptedFloat shield = new EncryptedFloat();
    private final EncryptedFloat aura = new EncryptedFloat();
    private final EncryptedFloat bonus = new EncryptedFloat();
    /**
     * sight, reserve, resist, spare and rage have no accessors in this class.
     */
    private final EncryptedFloat sight = new EncryptedFloat();
    private final EncryptedFloat stamina = new EncryptedFloat();
    private final EncryptedFloat focus = new EncryptedFloat();
    private final EncryptedFloat guard = new EncryptedFloat();
    private final EncryptedFloat evade = new EncryptedFloat();
    private final EncryptedFloat sprint = new EncryptedFloat();
    private final EncryptedFloat reserve = new EncryptedFloat();
    private final EncryptedFloat resist = new EncryptedFloat();
    private final EncryptedFloat spare = new EncryptedFloat();
    private final EncryptedFloat rage = new EncryptedFloat();
    private final EncryptedInt extraPoints = new EncryptedInt();
    private final EncryptedFloat aim = new EncryptedFloat();
    private final EncryptedFloat threat = new EncryptedFloat();

    public final float getAttack() {
        return attack.getValue();
    }

    /**
     * Calls add up: setAttack(5) then setAttack(3) makes getAttack return 8. To set an exact
     * value, pass the difference from the current one. A negative argument lowers the stat.
     */
    public final void setAttack(float value) {
        attack.addValue(value);
    }

    public final float getDefense() {
        return defense.getValue();
    }

    public final void setDefense(float value) {
        defense.addValue(value);
    }

    public final float getSpeed() {
        return speed.getValue();
    }

    public final void setSpeed(float value) {
        speed.addValue(value);
    }

    public final int getRank() {
        return rank.getValue();
    }

    public final float getHp() {
        return hp.getValue();
    }

    public final void setHp(float value) {
        hp.addValue(value);
    }

    public final float getDodge() {
        return dodge.getValue();
    }

    public final void setDodge(float value) {
        dodge.addValue(value);
    }

    /**
     * accuracy is read-only here, and so are luck and focus. Nothing in this class changes them.
     */
    public final float getAccuracy() {
        return accuracy.getValue();
    }

    public final float getCritical() {
        return critical.getValue();
    }

    public final void setCritical(float value) {
        critical.addValue(value);
    }

    public final float getReach() {
        return reach.getValue();
    }

    public final void setReach(float value) {
        reach.addValue(value);
    }

    public final float getPierce() {
        return pierce.getValue();
    }

    public final void setPierce(float value) {
        pierce.addValue(value);
    }

    public final float getMass() {
        return mass.getValue();
    }

    public final void setMass(float value) {
        mass.addValue(value);
    }

    public final float getCost() {
        return cost.getValue();
    }

    public final void setCost(float value) {
        cost.addValue(value);
    }

    public final float getCounter() {
        return counter.getValue();
    }

    public final void setCounter(float value) {
        counter.addValue(value);
    }

    public final float getArmor() {
        return armor.getValue();
    }

    public final void setArmor(float value) {
        armor.addValue(value);
    }

    public final float getMagic() {
        return magic.getValue();
    }

    public final void setMagic(float value) {
        magic.addValue(value);
    }

    public final float getMoveRange() {
        return moveRange.getValue();
    }

    public final void setMoveRange(float value) {
        moveRange.addValue(value);
    }

    public final float getGauge() {
        return gauge.getValue();
    }

    public final void setGauge(float value) {
        gauge.addValue(value);
    }

    public final float getLuck() {
        return luck.getValue();
    }

    public final float getRegen() {
        return regen.getValue();
    }

    public final void setRegen(float value) {
        regen.addValue(value);
    }

    public final float getShield() {
        return shield.getValue();
    }

    public final void setShield(float value) {
        shield.addValue(value);
    }

    public final float getAura() {
        return aura.getValue();
    }

    public final void setAura(float value) {
        aura.addValue(value);
    }

    public final float getBonus() {
        return bonus.getValue();
    }

    public final void setBonus(float value) {
        bonus.addValue(value);
    }

    public final float getStamina() {
        return stamina.getValue();
    }

    public final void setStamina(float value) {
        stamina.addValue(value);
    }

    public final float getFocus() {
        return focus.getValue();
    }

    public final float getGuard() {
        return guard.getValue();
    }

    public final void setGuard(float value) {
        guard.addValue(value);
    }

    public final float getEvade() {
        return evade.getValue();
    }

    public final void setEvade(float value) {
        evade.addValue(value);
    }

    public final float getSprint() {
        return sprint.getValue();
    }

    public final void setSprint(float value) {
        sprint.addValue(value);
    }

    public final float getAim() {
        return aim.getValue();
    }

    public final void setAim(float value) {
        aim.addValue(value);
    }

    public final float getThreat() {
        return threat.getValue();
    }

    public final void setThreat(float value) {
        threat.addValue(value);
    }

    /**
     * extraPoints can only be added to. This class has no getter for it.
     */
    public final void addExtraPoints(int amount) {
        extraPoints.addValue(amount);
    }
}
