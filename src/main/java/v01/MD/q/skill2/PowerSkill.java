/*
 * Defines an eighty-level skill that raises a unit's attack percentage in step with its level. The
 * step per level is derived from unitValue in the constructor and shown scaled by 100 in the
 * effect entry.
 */
package v01.MD.q.skill2;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class PowerSkill extends SkillBase
{

   public PowerSkill()
   {
      level.setValue(8005);
      setMaxLevel(80);

      target = UiMessage.SKILL_ATK_SPD_UP;
      setSelectedIndex(SkillFactory.getIcon(7, 5));
      // unitValue is read at construction time, so the step reflects whatever value unitValue
      // holds once SkillBase is initialised.
      multiplierRange.setValue(unitValue.getValue() * 0.2f);

      labels = new String[] { "剛力", "Power", "공격력 증가" };

      String[] ss = { "攻撃力が上がります。", "Attack will increase.", "공격력이 상승합니다." };
      history.add(ss);

      effects.add(new SkillEffect((int) getDisplayValue(), SkillEffect.attack, true, "+"));
   }

   @Override
   public final void apply(Unit unit)
   {
      // Adds step × level on each call, so a step of 0.2 at level 5 adds 1.0. Repeated calls
      // accumulate.
      unit.attackPercent.addValue(multiplierRange.getValue() * currentLevel.getValue());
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
         s = String.format(s, (int) getDisplayValue());
         break;
      default:
         s = s + " default skill.";
         break;
      }
      return s;
   }

}
