/*
 * Defines a five-level skill that registers a damage effect and a two-line description. Its apply
 * raises a unit's shuriken chance and power step by step for each level held. The first level
 * gives the largest chance step, and later levels add smaller chance steps plus power.
 */
package v01.MD.q.f.skill;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class ShurikenSkill extends SkillBase {

  public ShurikenSkill() {
    level.setValue(6006);
    maxLevel.setValue(5);
    levelValues[0].setValue(20);
    levelValues[1].setValue(40);
    levelValues[2].setValue(100);
    levelValues[3].setValue(250);
    levelValues[4].setValue(420);
    target = UiMessage.SKILL_ATK_NUM_UP;
    setSelectedIndex(SkillFactory.getIcon(5, 3));
    multiplierRange.setValue(0.5f);

    labels = new String[] {"手裏剣投げ", "SHURIKEN", "수리검 던지기"};

    String[] strSkill = {
      // 0
      "攻撃範囲外にいる敵に、",

      // 1
      "Ninja Shuriken throwing ",

      // 2
      "공격 범위 외에 있는 적에게"
    };
    history.add(strSkill);

    String[] strSkill1 = {
      // 0
      "手裏剣を投げるようになります。",

      // 1
      "the enemy out of range.",

      // 2
      "수리검을 던질 수 있습니다."
    };
    history.add(strSkill1);

    // A multiplier of 0.5 gives 50 here, and an empty sign string is passed instead of "+".
    effects.add(
        new SkillEffect((int) getEffectPercent(), SkillEffect.damage, true, ""));
  }

  @Override
  public final void apply(Unit unit) {
    // Level 5 trace: chance 0.3 + 4 × 0.1 = 0.7 and power 4 × 0.05 = 0.2; level 0 skips the loop
    // and adds nothing.
    for (int i = 1; i <= currentLevel.getValue(); i++) {
      // Level 1 adds chance only, with no power.
      if (i == 1) {
        unit.shurikenChance.addValue(0.3f);
      } else {
        unit.shurikenChance.addValue(0.1f);
        unit.shurikenPower.addValue(0.05f);
      }
    }
  }

  private float getEffectPercent() {
    return (multiplierRange.getValue() * 100.0f);
  }

  @Override
  public final String describeLevel(int level) {
    // busyCount picks the language column of the chosen line.
    String string = history.get(level)[GameState.busyCount];

    switch (level) {
      case 0:
        break;
      case 1:
        // Neither stored line has a format specifier, so formatting level 1 leaves the text
        // unchanged.
        string = String.format(string, (int) (getEffectPercent()));
        break;
      default:
        string = string + " default skill.";
        break;
    }

    return string;
  }
}
