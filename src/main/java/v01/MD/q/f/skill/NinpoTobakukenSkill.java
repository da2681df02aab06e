package v01.MD.q.f.skill;

import v01.MD.common.CommonResources;
import app.core.UiMessage;
import v01.MD.fighter.unit.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import v01.MD.skill.SkillFactory;
import v01.MD.skill.ninja.burst.SwingState;

public final class NinpoTobakukenSkill extends SkillBase {

  public NinpoTobakukenSkill() {
    level.set(6002);
    maxLevel.set(1);
    target = UiMessage.SKILL_6SWORD_BURST;
    setIcon(SkillFactory.getIcon(5, 1));
    multiplierRange.set(0.3f);
    enabled = true;

    // Only index 0 of history is filled, and describeLevel(0) returns it as stored.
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
        new SkillEffect((int) getEffectPercent(), SkillEffect.skillAttack, true, "+"));
  }

  @Override
  public final void apply(Unit unit) {
    // extraG is set at every level including 0. SwingState is assigned only above level 0, so
    // otherwise the unit's existing animation stays.
    unit.extraG.set(currentLevel.get());
    if (currentLevel.get() > 0) {
      unit.animation = SwingState.getInstance();
    }
  }

  private float getEffectPercent() {
    // multiplierRange 0.3 yields 30 for the effect and the format argument.
    return (multiplierRange.get() * 100.0f);
  }

  @Override
  public final String describeLevel(int level) {
    String string = history.get(level)[CommonResources.language];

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
