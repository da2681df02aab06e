/*
 * Defines a five-level skill. The constructor fills the shared SkillBase fields: id, per-level
 * values, icon, labels, three description rows and one effect. apply reads currentLevel and adds
 * buffs to a Unit, and describeLevel reads back the description rows set up in the constructor.
 */
package v01.MD.q.skill2;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class DefenderSkill extends SkillBase
{

   public DefenderSkill()
   {
      level.setValue(8003);
      maxLevel.setValue(5);

      // Five levelValues entries, one for each level up to maxLevel 5.
      levelValues[0].setValue(0);
      levelValues[1].setValue(10);
      levelValues[2].setValue(20);
      levelValues[3].setValue(100);
      levelValues[4].setValue(300);

      target = UiMessage.SKILL_8SWORD_THROW;
      setSelectedIndex(SkillFactory.getIcon(7, 3));
      multiplierRange.setValue(2f);

      labels = new String[] { "ロードディフェンダー", "Defender", "로드 디펜더" };

      String[] ss =
      {
            "道の上に移動することができます。", "Fighter can move on the road. At that time,", "길 위로 이동하는 것이 가능합니다." };
      history.add(ss);

      String[] ss1 =
      { "その時、近い敵を2人足止めします。", "Fighter stops in the near enemy.", "근처 적 2명의 움직임을 멈추게 합니다." };
      history.add(ss1);

      String[] ss2 =
      { "2レベルで4人、3レベルで6人に足止め可能。", "2Levels 2enemies, 3Levels 3enemies.",
            "2레벨에서 4명, 3레벨에서 6명의 움직임을 멈추는 것이 가능." };
      history.add(ss2);

      // The effect value is multiplierRange cast to int, so 2f gives 2, and it is tagged as a
      // person count.
      effects.add(new SkillEffect((int) multiplierRange.getValue(), SkillEffect.stop, SkillEffect.ValueMode.PERSON_COUNT, ""));
   }

   @Override
   public final void apply(Unit unit)
   {
      // These checks are separate ifs, not else-ifs, so each level adds one more entry. At level 3
      // the first three blocks run, adding 2 three times, and extraP ends at 120, the value from
      // the last block that ran. At level 0 nothing is added and extraP is left as it was.
      if (currentLevel.getValue() > 0)
      {
         unit.buffQueue.addValue(2);
         unit.extraP.setValue(40f);
      }
      if (currentLevel.getValue() >= 2)
      {
         unit.buffQueue.addValue(2);
         unit.extraP.setValue(80f);
      }

      if (currentLevel.getValue() >= 3)
      {
         unit.buffQueue.addValue(2);
         unit.extraP.setValue(120f);
      }
      if (currentLevel.getValue() >= 4)
      {
         unit.buffQueue.addValue(2);
         unit.extraP.setValue(120f);
      }
      if (currentLevel.getValue() >= 5)
      {
         unit.buffQueue.addValue(2);
         unit.extraP.setValue(120f);
      }
   }

   @Override
   public final String describeLevel(int level)
   {
      // history rows are indexed by level, and GameState.busyCount picks one of the three
      // localized entries in that row. The level must be below the number of rows added in the
      // constructor, which is three here.
      String s = history.get(level)[GameState.busyCount];

      switch (level)
      {
      case 0:
         break;
      case 1:
         // Only level 1 goes through String.format, with the int value 2. A row with no format
         // specifier comes back unchanged.
         s = String.format(s, (int) multiplierRange.getValue());
         break;
      default:
         // Levels other than 0, 1 and 2 end up here. case 2 is matched by its own label wherever
         // it appears in the switch.
         s = s + " default skill.";
         break;
      case 2:
         break;
      }
      return s;
   }
}
