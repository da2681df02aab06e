/*
 * Maps a numeric stat id to one value held on a Weapon2, using the same ordinal-plus-one StatKind
 * scheme that StatLookup uses for towers. The same constant often reads a differently named field
 * here; for example SPEED_BASE reads attackBase and LOOT_BASE reads critChance. The two lookups
 * therefore cannot be swapped for each other. Each handled case stores its value in v and breaks
 * to the single return, while the default case returns -1 directly.
 */
package game.fighter.frames;

import app.tower.Weapon2;
import battle.effects.Game.StatKind;
import static battle.effects.Game.StatKind.*;

public final class UnitStatLookup {
  // id is the stat kind's ordinal plus one; unknown kinds yield -1
  public static float getUnitStatValue(final Weapon2 weapon, final int id) {
    // Starts at 0, so a kind that breaks without assigning returns 0 rather than -1.
    float v = 0.0F;
    // Ids outside 1 to the number of StatKind constants throw ArrayIndexOutOfBoundsException. A
    // null weapon throws NullPointerException in every case that reads a field, unlike
    // UnitStatFormulas, whose methods accept null.
    switch (StatKind.values()[id - 1]) {
        case SPEED_BASE:
          v = weapon.attackBase.getValue();
          break;
        case CRIT_BASE:
          v = weapon.attackScale.getValue();
          break;
        case ARMOR_BASE:
          v = weapon.speedBonus.getValue();
          break;
        case TARGET_COUNT:
          v = weapon.tier.getValue();
          break;
        case COMBO_BONUS:
          v = weapon.comboBonus.getValue();
          break;
        case COOLDOWN_BASE:
          v = weapon.powerBase.getValue();
          break;
        case SPLASH_BASE:
          v = weapon.enhanceLevel.getValue();
          break;
        case SKILL_BASE:
          v = weapon.skillBase.getValue();
          break;
        case EXTRA_POWER:
          v = weapon.extraPower.getValue();
          break;
        case ENHANCE_PERCENT:
          v = weapon.enhancePercent.getValue();
          break;
        case SLOW_BASE:
          v = weapon.bonusA.getValue();
          break;
        case POISON_BASE:
          v = weapon.bonusB.getValue();
          break;
        // TOWER_BONUS_A and TOWER_BONUS_B read bonusC and bonusD here, while SLOW_BASE and
        // POISON_BASE above read bonusA and bonusB.
        case TOWER_BONUS_A:
          v = weapon.bonusC.getValue();
          break;
        case TOWER_BONUS_B:
          v = weapon.bonusD.getValue();
          break;
        case WEAPON_BONUS_E:
          v = weapon.bonusE.getValue();
          break;
        case WEAPON_BONUS_F:
          v = weapon.bonusF.getValue();
          break;
        case WEAPON_BONUS_G:
          v = weapon.bonusG.getValue();
          break;
        case WEAPON_BONUS_H:
          v = weapon.bonusH.getValue();
          break;
        case WEAPON_CRIT_MULTIPLIER:
          v = weapon.critMultiplier.getValue();
          break;
        // EMPTY_PRIMARY and EMPTY_SECONDARY read nothing and so yield the initial 0.
        case EMPTY_PRIMARY:
          break;
        case EMPTY_SECONDARY:
          break;
        case LOOT_BASE:
          v = weapon.critChance.getValue();
          break;
        case CRIT_DAMAGE:
          v = weapon.critDamage.getValue();
          break;
        case SPEED_MULTIPLIER:
          v = weapon.rangeScale.getValue();
          break;
        case RANGE_MULTIPLIER:
          v = weapon.damageBonus.getValue();
          break;
        case SPREAD_MULTIPLIER:
          v = weapon.valueN.getValue();
          break;
        case DELAY_MULTIPLIER:
          v = weapon.valueO.getValue();
          break;
        case EXTRA_MULTIPLIER:
          v = weapon.valueP.getValue();
          break;
        case DAMAGE_MULTIPLIER:
          v = weapon.valueQ.getValue();
          break;
        case CHARGE_MULTIPLIER:
          v = weapon.valueR.getValue();
          break;
        case DISCOUNT_MULTIPLIER:
          v = weapon.valueS.getValue();
          break;
        case CAPACITY_MULTIPLIER:
          v = weapon.valueT.getValue();
          break;
        case BULLET_MULTIPLIER:
          v = weapon.valueU.getValue();
          break;
        case AURA_MULTIPLIER:
          v = weapon.valueV.getValue();
          break;
        case CRIT_MULTIPLIER:
          v = weapon.valueW.getValue();
          break;
        default:
          return -1.0F;
    }
    return v;
  }
}
