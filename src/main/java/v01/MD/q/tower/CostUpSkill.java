/*
 * Defines an 80-level cost bonus. apply adds 2 per level to costBonus. Unlike the percentage
 * skills, the effect and the level 1 text show the raw rate 2 rather than rate × 100.
 */
package v01.MD.q.tower;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class CostUpSkill extends SkillBase {

   public CostUpSkill() {
      super();
      this.level.setValue(3007);
      this.setMaxLevel(80);
      this.target = UiMessage.SKILL_3TOWER_CATASTROPHE;
      this.setSelectedIndex(SkillFactory.getIcon(2, 4));
      this.multiplierRange.setValue(2.0F);
      this.labels = new String[]{"コスト・アップ", "Cost UP", "코스트 업"};
      String[] description = new String[]{"[コスト]が上がります。", "[Cost] will increase.", "[코스트]가 상승합니다."};
      this.history.add(description);
      // This effect passes false where every other skill in these files passes true, and its
      // amount is not scaled by 100.
      this.effects.add(new SkillEffect((int)this.multiplierRange.getValue(), SkillEffect.cost, false, "+"));
   }

   @Override
   public final void apply(Unit hero) {
      // Example: level 80 adds 160 to costBonus, and level 1 adds 2.
      hero.costBonus.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
   }

   @Override
   public final String describeLevel(int level) {
      String text = this.history.get(level)[GameState.busyCount];
      switch(level) {
         case 0:
            break;
         case 1:
            text = String.format(text, (int)this.multiplierRange.getValue());
            break;
         default:
            text = text + " default skill.";
      }

      return text;
   }
}
