package skill.rage;

import v01.MD.core.GameState;
import app.core.UiMessage;
import v01.MD.game.fighter.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import v01.MD.skill.SkillFactory;

public final class RageSkill extends SkillBase {
   /**
    * Both rates are public static and mutable, so a change applies to every RageSkill and anything
    * else that reads them.
    */
   public static float attackRate = .01f;
   public static float attackSpeedRate = .01f;
   public RageSkill() {
      level.set(7003);
      maxLevel.set(5);
      levelValues[0].set( 0);
      levelValues[1].set( 30);
      levelValues[2].set( 50);
      levelValues[3].set( 200);
      levelValues[4].set( 420);
      target= UiMessage.SKILL_ATK_NUM_UP;
      setSelectedIndex(SkillFactory.getIcon(6, 3));
      multiplierRange.set(15f);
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
      // The effect amount is the truncated multiplierRange, so 15f shows as 15.
      effects.add(
            new SkillEffect((int) multiplierRange.get() ,
                  SkillEffect.maxStackNumber ,
                  false ,
                  "+")
                   );
   }
   @Override
   public final void apply(Unit unit) {
      // The bonus grows linearly with level and is rounded to the nearest int: level 3 × 15 gives
      // 45.
      unit.extraM.add((int) Math.rint(currentLevel.get() * multiplierRange.get()));
   }
   @Override
   public final String describeLevel(int index) {
      // The row is the description line and the column picks the language, so GameState.busyCount
      // must stay within 0..2.
      String s = history.get(index)[GameState.busyCount];
      switch(index) {
         case 0: break;
         case 1: break;
         case 2: break;
         default: s += " default skill.";
      }
      return s;
   }
}
