/*
 * Defines a stack-capacity skill: apply raises extraM by level times 15, rounded, and the effect
 * entry shows the +15 step. levelValues holds a per-level table of 0, 30, 50, 200 and 420.
 * describeLevel returns the text row for the index, in the column chosen by GameState.busyCount.
 */
package skill.rage;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class RageSkill extends SkillBase {
   /**
    * Public per-stack rates of 1% each, readable from other classes.
    */
   public static float attackRate = .01f;
   public static float attackSpeedRate = .01f;
   public RageSkill() {
      level.setValue(7003);
      maxLevel.setValue(5);
      levelValues[0].setValue( 0);
      levelValues[1].setValue( 30);
      levelValues[2].setValue( 50);
      levelValues[3].setValue( 200);
      levelValues[4].setValue( 420);
      target= UiMessage.SKILL_ATK_NUM_UP;
      setSelectedIndex(SkillFactory.getIcon(6, 3));
      multiplierRange.setValue(15f);
      labels = new String[]{"ビートマガジン", "RAGE", "비트 매거진"};
      String[] s00 = {
            "ビートスタック最大数が１５増える。",
            "The more you kill, [AttackSpeed] and [Attack] goes up.",
            "비트 스택 최대수가 15 증가합니다."
      };
      history.add(s00);
      String[] s01 = {
            "敵を倒すとビートスタックを得られるようになり、",
            "(Max100Stack)",
            "적을 물리치면 비트 스택을 얻을 수 있게 되고,"
      };
      history.add(s01);
      String[] s02 = {
            "1ビートスタックにつき[攻撃力+1%][攻撃速度1%]。",
            "",
            "1 비트 스택에 대해서 [공격력+1%][공격속도+1%] 입니다."
      };
      history.add(s02);
      effects.add(
            new SkillEffect((int) multiplierRange.getValue() ,
                  SkillEffect.maxStackNumber ,
                  false ,
                  "+")
                   );
   }
   @Override
   public final void apply(Unit unit) {
      // Math.rint rounds to the nearest integer: level 3 gives 45 and level 5 gives 75.
      unit.extraM.addValue((int) Math.rint(currentLevel.getValue() * multiplierRange.getValue()));
   }
   @Override
   public final String describeLevel(int index) {
      String s = history.get(index)[GameState.busyCount];
      // Indexes 0 to 2 return their row unchanged.
      switch(index) {
         case 0: break;
         case 1: break;
         case 2: break;
         default: s += " default skill.";
      }
      return s;
   }
}
