/*
 * Defines a drop-rate skill whose bonus grows linearly with level: apply adds current level times
 * 0.02 to costBonus, and the effect entry shows that step as a whole percent. describeLevel picks
 * a text row by level and a column by GameState.busyCount.
 */
package skill.dropup;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;

public final class DropUpSkill extends SkillBase {
   public DropUpSkill() {
      level.setValue(7004);
      maxLevel.setValue(10);
      target= UiMessage.SKILL_ATK_SPD_UP;
      multiplierRange.setValue(.02f);
      labels = new String[]{"ドロップ・アップ" ,
                            "Drop UP" ,
                            "드랍 업"
                            };
      String[] s00 = {
            "宝箱の落ちる確率を増やします。",
            "Drop Rate will increase.This skill ",
            "보물상자의 드랍율이 증가합니다."
      };
      history.add(s00);
      String[] s01 = {
            "重複はしません。",
            "does not overlap.",
            "중복되지 않습니다."
      };
      history.add(s01);
      effects.add(
            new SkillEffect((int) getDropPercent() ,
                  SkillEffect.dropUp,
                  true ,
                  "+")
                   );
   }
   @Override
   public final void apply(Unit u) {
      // Level 3 adds 0.06, and the maximum level of 10 reaches 0.2.
      u.costBonus.addValue(currentLevel.getValue() * multiplierRange.getValue());
   }
   private float getDropPercent() {
      return multiplierRange.getValue() * 100;
   }
   @Override
   public final String describeLevel(int level) {
      String s = history.get(level)[GameState.busyCount];
      switch(level) {
         case 0: break;
         // Level 1's text is run through String.format with the percent, which is 2 for a 0.02
         // step.
         case 1: s = String.format(s ,(int) getDropPercent());
         break;
         default: s += " default skill.";
      }
      return s;
   }
}
