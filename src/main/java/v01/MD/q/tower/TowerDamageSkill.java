/*
 * Defines an 80-level tower attack bonus. apply adds 0.2 per level to extraT, and both the
 * SkillEffect and the level 1 text show the rate as 20.
 */
package v01.MD.q.tower;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class TowerDamageSkill extends SkillBase {

   public TowerDamageSkill() {
      super();
      this.level.setValue(3004);
      this.setMaxLevel(80);
      this.target = UiMessage.SKILL_1SUPER_STAR;
      this.setSelectedIndex(SkillFactory.getIcon(2, 5));
      this.multiplierRange.setValue(0.2F);
      this.labels = new String[]{"タワー攻撃力アップ", "Reinforce Tower Damage", "타워 공격력 업"};
      String[] description = new String[]{"タワーの[攻撃力]を上げます。", "Tower [Attack] will be reinforced.", "타워의 [공격력]이 상승합니다."};
      this.history.add(description);
      this.effects.add(new SkillEffect((int)this.getDamageValue(), SkillEffect.attack, true, "+"));
   }

   @Override
   public final void apply(Unit hero) {
      // Example: level 5 adds 1.0 to extraT, and level 80 adds 16.0.
      hero.extraT.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
   }

   private float getDamageValue() {
      return this.multiplierRange.getValue() * 100.0F;
   }

   @Override
   public final String describeLevel(int level) {
      // Only level 0 has a history row, and GameState.busyCount picks its language column.
      String text = this.history.get(level)[GameState.busyCount];
      switch(level) {
         case 0:
            break;
         case 1:
            text = String.format(text, (int)this.getDamageValue());
            break;
         default:
            text = text + " default skill.";
      }

      return text;
   }
}
