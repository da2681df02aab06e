/*
 * Defines a one-level skill with a 0.3 multiplier that registers a "+" skill-damage effect and one
 * description line per language. apply copies the current level into the unit and, from level 1,
 * sets the unit's animation to the shared AreaBurst instance.
 */
package v01.MD.q.f.skill;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import v01.MD.q.f.burst.AreaBurst;

public final class NinpoKaminariSkill extends SkillBase {

  public NinpoKaminariSkill() {
    level.setValue(6001);
    maxLevel.setValue(1);
    target = UiMessage.SKILL_6NINJA;
    setSelectedIndex(SkillFactory.getIcon(5, 0));
    multiplierRange.setValue(0.3f);
    enabled = true;

    labels = new String[] {"忍法・雷", "Ninpo Kaminari", "인법 카미나리"};

    String[] strSkill = {
      // 0
      "自分の周りに雷撃を発生させます。",

      // 1
      "Raise the lightning around him.",

      // 2
      "자신의 주변으로 공격을 발생시킵니다.",
    };
    history.add(strSkill);

    effects.add(
        new SkillEffect((int) getEffectPercent(), SkillEffect.skillDamage, true, "+"));
  }

  @Override
  public final void apply(Unit unit) {
    // Written on every call, so level 0 also resets extraG to 0.
    unit.extraG.setValue(currentLevel.getValue());
    // At level 0 the animation is left as it was, not cleared.
    if (currentLevel.getValue() > 0) {
      unit.animation = AreaBurst.getInstance();
    }
  }

  private float getEffectPercent() {
    return (multiplierRange.getValue() * 100.0f);
  }

  @Override
  public final String describeLevel(int level) {
    // Only one line is stored, at index 0; the language column comes from GameState.busyCount.
    String string = history.get(level)[GameState.busyCount];

    switch (level) {
      case 0:
        break;
      case 1:
        string = String.format(string, (int) (getEffectPercent()));
        break;
      default:
        string = string + " default skill.";
        break;
    }

    return string;
  }
}
