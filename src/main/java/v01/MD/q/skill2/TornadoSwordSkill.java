/*
 * Defines a single-level skill. When applied, it writes its level into the unit's extraG, and once
 * learned it replaces the unit's animation with the Shockwave instance. The constructor marks it
 * enabled and sets one skillDamage effect.
 */
package v01.MD.q.skill2;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import v01.MD.q.h.swing.Shockwave;

public final class TornadoSwordSkill extends SkillBase
{

   public TornadoSwordSkill()
   {
      level.setValue(8002);
      maxLevel.setValue(1);

      target = UiMessage.SKILL_8SWORD_THROW;
      setSelectedIndex(SkillFactory.getIcon(7, 1));
      multiplierRange.setValue(0.3f);
      enabled = true;

      labels = new String[] { "竜巻飛翔剣", "Tornade sword", "용권비상검" };

      // Two description rows are added, so describeLevel can read levels 0 and 1.
      String[] ss = { "タッチした地点に向けて、", "Throw the rolling sword towards", "터치한 지점을 향해서" };
      history.add(ss);
      String[] ss1 = { "回転する剣を投げます。", " the point that you touch.", "회전하는 검을 던집니다." };
      history.add(ss1);

      // The effect shows 0.3 as 30.
      effects.add(new SkillEffect((int) getDisplayValue(), SkillEffect.skillDamage, true, "+"));
   }

   @Override
   public final void apply(Unit unit)
   {
      // extraG is overwritten with the level even at 0. The animation is replaced only when the
      // level is above 0.
      unit.extraG.setValue(currentLevel.getValue());
      if (currentLevel.getValue() > 0)
         unit.animation = Shockwave.getInstance();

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
