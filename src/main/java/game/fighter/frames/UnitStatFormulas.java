/*
 * Derives a unit's effective stats from its base values, its bonus fields and an optional weapon;
 * every method accepts a null weapon and then skips only the weapon terms.
 */
package game.fighter.frames;

import app.tower.Weapon2;

public final class UnitStatFormulas {
  public static float computeHealth(final Unit unit, final Weapon2 weapon) {
    float v;
    v = unit.getBaseHp() + unit.hpBonus.getValue() + unit.extraAi.getValue();
    if (weapon != null) {
      v += weapon.getHpBonus();
    }
    // Only health is clamped: base 4 plus bonuses 1 and 0 plus a weapon bonus of -6 gives -1,
    // which is returned as 0.
    if (v < 0.0F) {
      v = 0.0F;
    }
    return v;
  }

  public static float computeAttackDamage(final Unit unit, final Weapon2 weapon) {
    float v;
    v = unit.getBaseAttack() * (1.0F + unit.attackPercent.getValue());
    if (weapon != null) {
      v *= weapon.getAttackStat();
      if (unit.pierceBonus.getValue() > 0.0F) {
        // Pierce adds the squared weapon attack stat scaled by pierceBonus: base 10 at +50% is 15,
        // times attack stat 2 is 30, plus 4 × 0.25 is 31.
        v = (float) (v + Math.pow(weapon.getAttackStat(), 2.0) * unit.pierceBonus.getValue());
      }
    }
    v += unit.drainBonus.getValue();
    return v;
  }

  public static float computeArmor(final Unit unit, final Weapon2 weapon) {
    float v;
    v = unit.getBaseDefense() * (1.0F + unit.defensePercent.getValue());
    if (weapon != null) {
      v *= weapon.getSpeedStat();
    }
    v += unit.magicBase.getValue();
    return v;
  }

  public static float computeDefense(final Unit unit, final Weapon2 weapon) {
    float v;
    if (weapon != null) {
      v = unit.getBaseMagic() + unit.magicBonus.getValue() + weapon.getDefenseStat();
      // Scales the summed magic by the weapon's rating sum, so 150 with a rating of 0.1 becomes
      // 165.
      v += v * weapon.skillStats.sumRating(49);
    } else {
      v = unit.getBaseMagic() + unit.magicBonus.getValue();
    }
    v += unit.equipBonus.getValue();
    return v;
  }

  public static float computeCooldown(final Unit unit, final Weapon2 weapon) {
    float v;
    v = unit.getBaseAccuracy() * (1.0F + unit.magicPercent.getValue());
    if (weapon != null) {
      v = v * weapon.getCritStat() * weapon.getPushMultiplier();
    }
    v += unit.extraAo.getValue();
    return v;
  }
}
