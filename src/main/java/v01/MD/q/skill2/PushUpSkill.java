/*
 * Defines a ten-level skill that raises a unit's magic percentage by a step derived from unitValue
 * and its attack percentage by a fixed smaller ratio. Both grow linearly with level. The
 * constructor records both steps as two effect entries, each scaled by 100.
 */
package v01.MD.q.skill2;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.util.EncryptedFloat;

public final class PushUpSkill extends SkillBase
{

   /**
    * The attack step per level is fixed at 0.1, so the second effect entry shows 10.
    */
   private final EncryptedFloat pushRatio = new EncryptedFloat(0.1f);

   public PushUpSkill()
   {
      level.setValue(8006);
      setMaxLevel(10);

      // One value per level up to maxLevel 10, running 0, 10, 20, 35, 55, 80, 150, 220, 300, 420.
      levelValues[0].setValue(0);
      levelValues[1].setValue(10);
      levelValues[2].setValue(20);
      levelValues[3].setValue(35);
      levelValues[4].setValue(55);
      levelValues[5].setValue(80);
      levelValues[6].setValue(150);
      levelValues[7].setValue(220);
      levelValues[8].setValue(300);
      levelValues[9].setValue(420);
      target = UiMessage.SKILL_ATK_SPD_UP;
      setSelectedIndex(SkillFactory.getIcon(7, 4));
      // The magic step per level is 0.35 times unitValue as read during construction.
      multiplierRange.setValue(unitValue.getValue() * 0.35f);

      labels = new String[] { "プッシュアップ", "Push UP", "푸쉬 업" };

      String[] ss = { "[プッシュ]が上がり、[攻撃力]も少し上がります。",
            "[Push][Attack] will increase.", "[푸쉬]가 상승하고, [공격력]도 조금 상승합니다." };
      history.add(ss);

      effects.add(new SkillEffect((int) getDisplayValue(), SkillEffect.push, true, "+"));
      effects.add(new SkillEffect((int) (pushRatio.getValue() * 100), SkillEffect.attack, true, "+"));
   }

   @Override
   public final void apply(Unit unit)
   {
      // With a step of 0.35 at level 4, magicPercent gains 1.4 and attackPercent gains 0.4. Both
      // additions accumulate if apply runs more than once.
      unit.magicPercent.addValue(currentLevel.getValue() * multiplierRange.getValue());
      unit.attackPercent.addValue(currentLevel.getValue() * pushRatio.getValue());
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
