/*
 * Keeps a unit's stat totals, each in an EncryptedFloat or, for rank and extraPoints, an
 * EncryptedInt. Writers only accumulate and getters read the current total, and nothing here
 * clears a field, so resetting stats needs a new instance. Many getters and writers are named
 * after other stats than the fields they touch, so go by the field each method uses.
 */
package battle.effects;

import app.util.EncryptedFloat;
import app.util.EncryptedInt;

// The set* methods add the given amount to the stored value.
public final class UnitStats {
    private final EncryptedFloat attack = new EncryptedFloat();
    private final EncryptedFloat defense = new EncryptedFloat();
    private final EncryptedFloat speed = new EncryptedFloat();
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
     * setAttack(5) followed by setAttack(3) raises the stored attack by 8.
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

    /**
     * rank has no writer in this class, so it keeps whatever value a new EncryptedInt holds.
     */
    public final int getRank() {
        return rank.getValue();
    }

    public final float getHp() {
        return hp.getValue();
    }

    public final void setHealthBonus(float value) {
        hp.addValue(value);
    }

    /**
     * Reads dodge, a field no method here writes, not the accuracy value that setCriticalRate adds
     * to.
     */
    public final float getCritChance() {
        return dodge.getValue();
    }

    public final void setCriticalRate(float value) {
        accuracy.addValue(value);
    }

    /**
     * The weapon's crit rate bonus; only setCriticalRate adds to it. luck and focus are read-only here.
     */
    public final float getBonusE() {
        return accuracy.getValue();
    }

    /**
     * getCrit reads the critical field, which only addPush writes.
     */
    public final float getCrit() {
        return critical.getValue();
    }

    public final void addPush(float value) {
        critical.addValue(value);
    }

    /**
     * reach is written by setReach and read here.
     */
    public final float getRange() {
        return reach.getValue();
    }

    public final void setReach(float value) {
        reach.addValue(value);
    }

    /**
     * Reads pierce, the field setPierce adds to.
     */
    public final float getExtraPower() {
        return pierce.getValue();
    }

    public final void setPierce(float value) {
        pierce.addValue(value);
    }

    /**
     * mass is written by addSlow and read here.
     */
    public final float getBonusA() {
        return mass.getValue();
    }

    public final void addSlow(float value) {
        mass.addValue(value);
    }

    public final float getCost() {
        return cost.getValue();
    }

    public final void setTowerCostIncrease(float value) {
        cost.addValue(value);
    }

    /**
     * counter is written by addStun and read here.
     */
    public final float getBonusB() {
        return counter.getValue();
    }

    public final void addStun(float value) {
        counter.addValue(value);
    }

    /**
     * armor is written by setAirAttack and read here.
     */
    public final float getAuraRange() {
        return armor.getValue();
    }

    public final void setAirAttack(float value) {
        armor.addValue(value);
    }

    public final float getMagic() {
        return magic.getValue();
    }

    public final void setMagic(float value) {
        magic.addValue(value);
    }

    public final float getMove() {
        return moveRange.getValue();
    }

    public final void addMoveSpeed(float value) {
        moveRange.addValue(value);
    }

    /**
     * gauge holds what setBossKiller adds.
     */
    public final float getBonusF() {
        return gauge.getValue();
    }

    public final void setBossKiller(float value) {
        gauge.addValue(value);
    }

    /**
     * luck is written by setLuck near the end of the class.
     */
    public final float getLuck() {
        return luck.getValue();
    }

    /**
     * regen holds what setSlimeKiller adds.
     */
    public final float getBonusH() {
        return regen.getValue();
    }

    public final void setSlimeKiller(float value) {
        regen.addValue(value);
    }

    /**
     * shield holds what setShield adds.
     */
    public final float getCritMultiplier() {
        return shield.getValue();
    }

    public final void setShield(float value) {
        shield.addValue(value);
    }

    /**
     * aura holds what setArmorCrush adds.
     */
    public final float getAura() {
        return aura.getValue();
    }

    public final void setArmorCrush(float value) {
        aura.addValue(value);
    }

    /**
     * bonus holds what setExpBonus adds.
     */
    public final float getSkillBonus() {
        return bonus.getValue();
    }

    public final void setExpBonus(float value) {
        bonus.addValue(value);
    }

    /**
     * stamina holds what setAdditionalDamage adds.
     */
    public final float getExtraDamage() {
        return stamina.getValue();
    }

    public final void setAdditionalDamage(float value) {
        stamina.addValue(value);
    }

    public final float getBonusG() {
        return focus.getValue();
    }

    /**
     * guard holds what setGuard adds.
     */
    public final float getUnitBonus() {
        return guard.getValue();
    }

    public final void setGuard(float value) {
        guard.addValue(value);
    }

    /**
     * evade holds what setCriticalDamage adds.
     */
    public final float getCritDamage() {
        return evade.getValue();
    }

    public final void setCriticalDamage(float value) {
        evade.addValue(value);
    }

    /**
     * sprint holds what setBuildCostReduction adds.
     */
    public final float getDiscount() {
        return sprint.getValue();
    }

    public final void setBuildCostReduction(float value) {
        sprint.addValue(value);
    }

    /**
     * aim holds what setAim adds.
     */
    public final float getAttackSpeed() {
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
     * Adds to extraPoints, an EncryptedInt that getTargetCount reads, so totals stay whole
     * numbers.
     */
    public final void setSlotCount(int amount) {
        extraPoints.addValue(amount);
    }

    public final int getTargetCount() {
        return extraPoints.getValue();
    }

    public final void setLuck(float value) {
        luck.addValue(value);
    }

    /**
     * sight holds what setBuildSpeedBonus adds.
     */
    public final float getSpeedBonus() {
        return sight.getValue();
    }

    public final void setBuildSpeedBonus(float value) {
        sight.addValue(value);
    }

    /**
     * setBlow, setFireDamage, addSplash and setCooldownReduction write reserve, resist, spare and
     * rage, none of which has a getter in this class.
     */
    public final void setBlow(float value) {
        reserve.addValue(value);
    }

    public final void setFireDamage(float value) {
        resist.addValue(value);
    }

    public final void addSplash(float value) {
        spare.addValue(value);
    }

    public final void setCooldownReduction(float value) {
        rage.addValue(value);
    }
}
