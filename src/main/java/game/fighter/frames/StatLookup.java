/*
 * Maps a numeric stat id to the current value of the matching field on a Tower, so a caller
 * holding only an id can read a tower stat. The id picks a StatKind constant by position, and each
 * handled constant reads one Tower field through getValue(). UnitStatLookup applies the same id
 * scheme to a Weapon2, where the same constants read different fields.
 */
package game.fighter.frames;

import app.tower.Tower;
import battle.effects.Game.StatKind;
import static battle.effects.Game.StatKind.*;

public final class StatLookup {
  // id is the stat kind's ordinal plus one; unknown kinds yield -1
  public static float getStatValue(final Tower tower, final int id) {
    // An id of zero or less, or one beyond the last StatKind constant, throws
    // ArrayIndexOutOfBoundsException before any case runs; id 1 selects the first constant.
    switch (StatKind.values()[id - 1]) {
        case SPEED_BASE:
          return tower.speedBase.getValue();
        case CRIT_BASE:
          return tower.critBase.getValue();
        case ARMOR_BASE:
          return tower.armorBase.getValue();
        case TARGET_COUNT:
          return tower.targetCount.getValue();
        case COOLDOWN_BASE:
          return tower.cooldownBase.getValue();
        case SPLASH_BASE:
          return tower.splashBase.getValue();
        // Field names do not follow the constant names here: ENHANCE_PERCENT reads bonusC, and
        // BULLET_MULTIPLIER further down reads miscMultiplier.
        case ENHANCE_PERCENT:
          return tower.bonusC.getValue();
        case SLOW_BASE:
          return tower.slowBase.getValue();
        case POISON_BASE:
          return tower.poisonBase.getValue();
        case TOWER_BONUS_A:
          return tower.bonusA.getValue();
        case TOWER_BONUS_B:
          return tower.bonusB.getValue();
        case SPEED_MULTIPLIER:
          return tower.speedMultiplier.getValue();
        case RANGE_MULTIPLIER:
          return tower.rangeMultiplier.getValue();
        case SPREAD_MULTIPLIER:
          return tower.spreadMultiplier.getValue();
        case DELAY_MULTIPLIER:
          return tower.delayMultiplier.getValue();
        case EXTRA_MULTIPLIER:
          return tower.extraMultiplier.getValue();
        case DAMAGE_MULTIPLIER:
          return tower.damageMultiplier.getValue();
        case CHARGE_MULTIPLIER:
          return tower.chargeMultiplier.getValue();
        case DISCOUNT_MULTIPLIER:
          return tower.discountMultiplier.getValue();
        case CAPACITY_MULTIPLIER:
          return tower.capacityMultiplier.getValue();
        case BULLET_MULTIPLIER:
          return tower.miscMultiplier.getValue();
        case AURA_MULTIPLIER:
          return tower.auraMultiplier.getValue();
        case CRIT_MULTIPLIER:
          return tower.critMultiplier.getValue();
        case DAMAGE_BASE:
          return tower.damageBase.getValue();
        case RANGE_BASE:
          return tower.rangeBase.getValue();
        case TOWER_BONUS_F:
          return tower.bonusF.getValue();
        case TOWER_BONUS_G:
          return tower.bonusG.getValue();
        case TOWER_BONUS_H:
          return tower.bonusH.getValue();
        case TOWER_BONUS_I:
          return tower.bonusI.getValue();
        case COST_BASE:
          return tower.costBase.getValue();
        // Returns 0 without reading the tower, which keeps this kind distinct from the -1 of
        // unhandled kinds; a null tower throws NullPointerException only in the cases that read a
        // field.
        case FIXED_ZERO:
          return 0.0F;
        case LOOT_BASE:
          return tower.lootBase.getValue();
        default:
          return -1.0F;
    }
  }
}
