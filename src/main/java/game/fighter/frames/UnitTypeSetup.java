/*
 * Configures a unit for its class id, writing its sprite resources, base stats, level-scaled
 * stats, behavior listener, action objects and faction id in one switch. The level-taking buff
 * methods read unit.level, so level and classId must be set before applyUnitType is called. Class
 * ids 0 to 13 are handled, and any other id leaves the unit untouched. Ids 8 to 12 are gold
 * variants that reuse the white sprite, faction id and action objects of ids 7, 1, 2, 3 and 4
 * respectively, with different numbers.
 */
package game.fighter.frames;

import v01.MD.R;
import v01.MD.action.skill.BaseSkillAction;
import v01.MD.action.skill.ExtendedSkillAction;
import v01.MD.action.skill.SweepAction;
import v01.MD.action.skill.SwingAction;
import v01.MD.action.state.ActionState;
import v01.MD.action.state.ExitState;
import v01.MD.q.attack.BossPattern;
import unit.behavior.AttackBehavior;
import unit.behavior.IdleBehavior;

public final class UnitTypeSetup {
  public static void applyUnitType(final Unit unit) {
    // Each case sets gridX to the type's sprite and gridY to its white counterpart. Cases differ
    // in which setters they call, so any stat a case does not set keeps its earlier value.
    switch (unit.classId.getValue()) {
      case 0:
        unit.gridX = R.drawable.unit_friend1;
        unit.gridY = R.drawable.unit_friend1_white;
        unit.setBaseHp(4.0F);
        // Attack and accuracy go through methods that take the unit's level, while HP, defense,
        // magic and range are set as fixed base values.
        unit.applyAttackBuff(5.5F, unit.level.getValue());
        unit.setBaseDefense(18.0F);
        unit.setBaseMagic(120.0F);
        unit.setBaseRange(2);
        unit.applyAccuracyBuff(5.0F, unit.level.getValue());
        unit.listener = new AttackBehavior();
        unit.cell = BaseSkillAction.getInstance();
        // Class 0 is the only type given an animation object; every other case sets it to null.
        unit.animation = BossPattern.getInstance();
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(0);
        break;
      case 1:
        unit.gridX = R.drawable.unit_friend2;
        unit.gridY = R.drawable.unit_friend2_white;
        unit.setBaseHp(0.5F);
        unit.applyAttackBuff(4.0F, unit.level.getValue());
        unit.setBaseDefense(18.0F);
        unit.setBaseCritical(6.0F);
        unit.setBaseMagic(200.0F);
        unit.setBaseRange(2);
        unit.applyAccuracyBuff(2.0F, unit.level.getValue());
        unit.listener = new AttackBehavior();
        unit.cell = SwingAction.getInstance32();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(1);
        unit.setBaseDamageB(1.0F);
        break;
      case 2:
        unit.gridX = R.drawable.unit_friend3;
        unit.gridY = R.drawable.unit_friend3_white;
        unit.setBaseHp(0.5F);
        // Class 2 has no attack action. It sets a dodge base and a level-scaled mass buff, fixes
        // attack, defense and accuracy at flat values, and never assigns cell. It pairs
        // IdleBehavior with ExitState instead of AttackBehavior with ActionState.
        unit.setBaseDodge(15.0F);
        unit.applyMassBuff(6.0F, unit.level.getValue());
        unit.setBaseAttack(1.0F);
        unit.setBaseDefense(1.0F);
        unit.setBaseAccuracy(1.0F);
        unit.setBaseMagic(0.0F);
        unit.factionId.setValue(2);
        unit.listener = new IdleBehavior();
        unit.animation = null;
        unit.pivot = ExitState.getInstance();
        break;
      case 3:
        unit.gridX = R.drawable.unit_friend4;
        unit.gridY = R.drawable.unit_friend4_white;
        unit.setBaseHp(1.0F);
        unit.applyAttackBuff(5.0F, unit.level.getValue());
        unit.setBaseDefense(16.0F);
        unit.setBaseMagic(100.0F);
        unit.setBaseRange(2);
        unit.applyAccuracyBuff(6.0F, unit.level.getValue());
        // Class 3 is the only base type with an extra level-scaled attack bonus and a knockback
        // base; gold variant 11 repeats both.
        unit.applyAttackBonus(6.0F, unit.level.getValue());
        unit.setBaseKnockback(1.0F);
        unit.listener = new AttackBehavior();
        unit.cell = BaseSkillAction.getInstance();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(3);
        unit.setBaseKnockback(2.0F);
        break;
      case 4:
        unit.gridX = R.drawable.unit_friend5;
        unit.gridY = R.drawable.unit_friend5_white;
        // HP base 0 with the largest attack (20) and accuracy (24) factors, plus reach 65, range
        // 1, SweepAction and flagD set true; only gold variant 12 shares this combination.
        unit.setBaseHp(0.0F);
        unit.applyAttackBuff(20.0F, unit.level.getValue());
        unit.setBaseDefense(5.0F);
        unit.setBaseCritical(6.0F);
        unit.setBaseMagic(120.0F);
        unit.setBaseRange(1);
        unit.applyAccuracyBuff(24.0F, unit.level.getValue());
        unit.setBaseReach(65.0F);
        unit.listener = new AttackBehavior();
        unit.cell = SweepAction.getInstance();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        // Faction 5 here while class 6 takes 4, so faction ids do not follow class order.
        unit.factionId.setValue(5);
        unit.flagD = true;
        break;
      case 5:
        unit.gridX = R.drawable.unit_friend6;
        unit.gridY = R.drawable.unit_friend6_white;
        unit.setBaseHp(4.0F);
        // Same faction as class 0, but this is the only case that uses the ExtendedSkillAction
        // instance.
        unit.applyAttackBuff(4.3F, unit.level.getValue());
        unit.setBaseCritical(6.0F);
        unit.setBaseDefense(23.0F);
        unit.setBaseMagic(100.0F);
        unit.setBaseRange(2);
        unit.applyAccuracyBuff(4.0F, unit.level.getValue());
        unit.listener = new AttackBehavior();
        unit.cell = ExtendedSkillAction.getInstance();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(0);
        break;
      case 6:
        unit.gridX = R.drawable.unit_friend7;
        unit.gridY = R.drawable.unit_friend7_white;
        unit.setBaseHp(1.0F);
        // No other class uses faction 4.
        unit.applyAttackBuff(14.0F, unit.level.getValue());
        unit.setBaseDefense(11.0F);
        unit.setBaseMagic(160.0F);
        unit.setBaseRange(1);
        unit.applyAccuracyBuff(5.0F, unit.level.getValue());
        unit.listener = new AttackBehavior();
        unit.cell = BaseSkillAction.getInstance();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(4);
        break;
      case 7:
        unit.gridX = R.drawable.unit_friend8;
        unit.gridY = R.drawable.unit_friend8_white;
        unit.setBaseHp(1.0F);
        unit.applyAttackBuff(6.0F, unit.level.getValue());
        unit.setBaseDefense(15.0F);
        unit.setBaseMagic(100.0F);
        unit.setBaseRange(2);
        unit.applyAccuracyBuff(5.0F, unit.level.getValue());
        unit.listener = new AttackBehavior();
        unit.cell = BaseSkillAction.getInstance();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(0);
        break;
      case 8:
        // Gold variant of class 7: it uses the gold sprite with the class 7 white sprite, and its
        // attack, accuracy and defense are each one lower.
        unit.gridX = R.drawable.unit_friend8_gold;
        unit.gridY = R.drawable.unit_friend8_white;
        unit.setBaseHp(1.0F);
        unit.applyAttackBuff(5.0F, unit.level.getValue());
        unit.setBaseDefense(14.0F);
        unit.setBaseMagic(100.0F);
        unit.setBaseRange(2);
        unit.applyAccuracyBuff(4.0F, unit.level.getValue());
        unit.listener = new AttackBehavior();
        unit.cell = BaseSkillAction.getInstance();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(0);
        break;
      case 9:
        unit.gridX = R.drawable.unit_friend2_gold;
        unit.gridY = R.drawable.unit_friend2_white;
        unit.setBaseHp(0.5F);
        // Gold variant of class 1, with attack 3.5 instead of 4, defense 16 instead of 18 and
        // magic 150 instead of 200.
        unit.applyAttackBuff(3.5F, unit.level.getValue());
        unit.setBaseDefense(16.0F);
        unit.setBaseCritical(6.0F);
        unit.setBaseMagic(150.0F);
        unit.setBaseRange(2);
        unit.applyAccuracyBuff(2.0F, unit.level.getValue());
        unit.listener = new AttackBehavior();
        unit.cell = SwingAction.getInstance32();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(1);
        unit.setBaseDamageB(1.0F);
        break;
      case 10:
        unit.gridX = R.drawable.unit_friend3_gold;
        unit.gridY = R.drawable.unit_friend3_white;
        unit.setBaseHp(0.5F);
        // Gold variant of class 2, scaled down to dodge 12, mass factor 5, and attack and accuracy
        // of 0.8.
        unit.setBaseDodge(12.0F);
        unit.applyMassBuff(5.0F, unit.level.getValue());
        unit.setBaseAttack(0.8F);
        unit.setBaseDefense(1.0F);
        unit.setBaseAccuracy(0.8F);
        unit.setBaseMagic(0.0F);
        unit.factionId.setValue(2);
        unit.listener = new IdleBehavior();
        unit.animation = null;
        unit.pivot = ExitState.getInstance();
        break;
      case 11:
        unit.gridX = R.drawable.unit_friend4_gold;
        unit.gridY = R.drawable.unit_friend4_white;
        unit.setBaseHp(1.0F);
        // Gold variant of class 3, with attack factor 4 instead of 5, accuracy and attack-bonus
        // factors of 5 instead of 6, and defense 15 instead of 16.
        unit.applyAttackBuff(4.0F, unit.level.getValue());
        unit.setBaseDefense(15.0F);
        unit.setBaseMagic(100.0F);
        unit.setBaseRange(2);
        unit.applyAccuracyBuff(5.0F, unit.level.getValue());
        unit.applyAttackBonus(5.0F, unit.level.getValue());
        unit.setBaseKnockback(2.0F);
        unit.listener = new AttackBehavior();
        unit.cell = BaseSkillAction.getInstance();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(3);
        unit.setBaseKnockback(1.0F);
        break;
      case 12:
        unit.gridX = R.drawable.unit_friend5_gold;
        unit.gridY = R.drawable.unit_friend5_white;
        unit.setBaseHp(0.0F);
        // Gold variant of class 4, with much lower attack (7 vs 20) and accuracy (8 vs 24)
        // factors, slightly higher defense (6 vs 5) and magic 100 instead of 120.
        unit.applyAttackBuff(7.0F, unit.level.getValue());
        unit.setBaseDefense(6.0F);
        unit.setBaseCritical(6.0F);
        unit.setBaseMagic(100.0F);
        unit.setBaseRange(1);
        unit.applyAccuracyBuff(8.0F, unit.level.getValue());
        unit.setBaseReach(65.0F);
        unit.listener = new AttackBehavior();
        unit.cell = SweepAction.getInstance();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(5);
        unit.flagD = true;
        break;
      case 13:
        // Class 13 has its own sprite and is the only class on faction 6. There is no default
        // case, so ids above 13 fall through the switch and change nothing.
        unit.gridX = R.drawable.unit_friend9;
        unit.gridY = R.drawable.unit_friend9_white;
        unit.setBaseHp(0.7F);
        unit.applyAttackBuff(15.0F, unit.level.getValue());
        unit.setBaseDefense(10.0F);
        unit.setBaseMagic(100.0F);
        unit.setBaseRange(1);
        unit.applyAccuracyBuff(10.0F, unit.level.getValue());
        unit.listener = new AttackBehavior();
        unit.cell = BaseSkillAction.getInstance();
        unit.animation = null;
        unit.pivot = ActionState.getInstance();
        unit.factionId.setValue(6);
        break;
    }
  }
}
