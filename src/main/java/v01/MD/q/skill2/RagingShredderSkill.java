/*
 * Defines a single-level skill. When applied, it writes its level into the unit's extraG, and once
 * learned it replaces the unit's animation with the SlashAttack instance. The constructor marks it
 * enabled and sets one skillDamage effect.
 */
package v01.MD.q.skill2;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import v01.MD.q.h.swing.SlashAttack;

public final class RagingShredderSkill extends SkillBase
{

   public RagingShredderSkill()
   {
      level.setValue(8001);
      maxLevel.setValue(1);

      target = UiMessage.SKILL_8RAGE;
      setSelectedIndex(SkillFactory.getIcon(7, 0));
      multiplierRange.setValue(0.3f);
      enabled = true;

      labels = new String[] { "疾風の千切り", "Raging Shredder", "질풍의 파쇄" };

      // Two description rows are added, so describeLevel can read levels 0 and 1.
      String[] ss = { "一度の強力な攻撃の後、", "After a strong attack, ", "한 번의 강력한 공격 후," };
      history.add(ss);
      String[] ss1 = { "一定時間高速で攻撃します。", "then attack at high speed.", "일정시간 동안 고속으로 공격합니다" };
      history.add(ss1);

      // The effect shows 0.3 as 30.
      effects.add(new SkillEffect((int) getDisplayValue(), SkillEffect.skillDamage, true, "+"));
   }

   @Override
   public final void apply(Unit unit)
   {
      // extraG is overwritten with the level even at 0. The animation is replaced only at level 1
      // and above; at 0 it stays as it was.
      unit.extraG.setValue(currentLevel.getValue());
      if (currentLevel.getValue() > 0)
         unit.animation = SlashAttack.getInstance();

   }

   private float getDisplayValue()
   {
      return multiplierRange.getValue() * 100;
   }

   @Override
   public final String describeLevel(int level)
   {
      String s = history.get(level)[GameState.busyCount];

      switch (level)
      {
      case 0:
         break;
      case 1:
         // Row 1 has no format specifier, so the text comes back unchanged.
         s = String.format(s, (int) getDisplayValue());
         break;
      default:
         s = s + " default skill.";
         break;
      }
      return s;
   }

}
