/*
 * Defines a five-level skill whose constructor fills its ids, per-level values, icon, a 0.08
 * multiplier, three-language labels and two description lines. It also registers one "+"
 * critical-rate effect. apply adds the current level times the multiplier to a unit stat, and
 * describeLevel picks one description line in the active language.
 */
package v01.MD.q.f.skill;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class CriticalUpSkill extends SkillBase {

  public CriticalUpSkill() {
    level.setValue(6007);
    maxLevel.setValue(5);
    // Per-level values for levels 1 to 5 climb by 10: 5, 15, 25, 35, 45.
    levelValues[0].setValue(5);
    levelValues[1].setValue(15);
    levelValues[2].setValue(25);
    levelValues[3].setValue(35);
    levelValues[4].setValue(45);
    target = UiMessage.SKILL_CRITICAL_RATE_UP;
    setSelectedIndex(SkillFactory.getIcon(5, 4));
    multiplierRange.setValue(0.08f);

    // Each text array is ordered Japanese, English, Korean, matching the 0..2 index comments.
    labels = new String[] {"急所狙い", "Critical UP", "급소 노리기"};

    String[] strSkill = {

      // 0
      "[クリティカル率]が上昇します。",

      // 1
      "[CriticalRate] will increase.",

      // 2
      "[크리티컬 확률]이 상승합니다."
    };
    history.add(strSkill);

    String[] strSkill1 = {

      // 0
      "（[クリティカル率]は合計でMAX100%まで）",

      // 1
      "[Max CriticalRate. 100%]",

      // 2
      "([크리티컬 확률]은 합계 MAX100퍼센트까지)"
    };
    history.add(strSkill1);

    // The effect's number is the multiplier as a whole percent, truncated by the int cast.
    effects.add(
        new SkillEffect(
            (int) getEffectPercent(), SkillEffect.criticalRate, true, "+"));
  }

  @Override
  public final void apply(Unit unit) {
    // Scales linearly with level: level 3 adds 3 × 0.08 = 0.24, and level 0 adds nothing.
    unit.speedStat.addValue(currentLevel.getValue() * multiplierRange.getValue());
  }

  private float getEffectPercent() {
    return (multiplierRange.getValue() * 100.0f);
  }

  @Override
  public final String describeLevel(int level) {
    // GameState.busyCount is the column index, so it must be 0, 1 or 2; history.get(level) picks
    // the line.
    String string = history.get(level)[GameState.busyCount];

    // Levels 0 and 1 return the stored line unchanged.
    switch (level) {
      case 0:
      case 1:
        break;
      case 2:
        string = String.format(string, (int) (getEffectPercent()));
        break;
      default:
        string = string + " default skill.";
        break;
    }

    return string;
  }
}
