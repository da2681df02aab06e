/*
 * Defines a one-level skill set up like the other ninpo entries: a 0.3 multiplier, a "+"
 * skill-damage effect and one line per language. When applied at level 1 it stores the level in
 * extraG and gives the unit the shared SwingState instance as its animation.
 */
package v01.MD.q.f.skill;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import v01.MD.q.f.burst.SwingState;

public final class NinpoTobakukenSkill extends SkillBase {

  public NinpoTobakukenSkill() {
    level.setValue(6002);
    maxLevel.setValue(1);
    target = UiMessage.SKILL_6SWORD_BURST;
    setSelectedIndex(SkillFactory.getIcon(5, 1));
    multiplierRange.setValue(0.3f);
    enabled = true;

    labels = new String[] {"忍法・凍爆剣", "Ninpo Tobakuken", "인법 동폭검"};

    String[] strSkill = {
      // 0
      "[スキル]凍気の爆発を起こす武器を投げます。",

      // 1
      "[SKILL] Throw the weapon cause the explosion of the gas frozen.",

      // 2
      "[스킬] 냉기가 폭발하는 폭발하는 무기를 던집니다.",
    };
    history.add(strSkill);

    effects.add(
        new SkillEffect((int) getEffectPercent(), SkillEffect.skillDamage, true, "+"));
  }

  @Override
  public final void apply(Unit unit) {
    // Set before the check, so extraG follows the level even when it is 0.
    unit.extraG.setValue(currentLevel.getValue());
    if (currentLevel.getValue() > 0) {
      // Replaces any animation set earlier, such as the one NinpoKaminariSkill.apply assigns.
      unit.animation = SwingState.getInstance();
    }
  }

  private float getEffectPercent() {
    return (multiplierRange.getValue() * 100.0f);
  }

  @Override
  public final String describeLevel(int level) {
    // Index 0 is the only history entry here; busyCount selects Japanese, English or Korean.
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
