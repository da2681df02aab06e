/*
 * Defines a single-level skill, marked enabled, that targets SKILL_3TOWER_SCRAMBLE. Its apply
 * follows the same steps as CatastropheSkill, but with its own id, icon and rate of 0.1, shown as
 * 10. Above level 0 it installs the SupportStateA instance as the unit's animation.
 */
package v01.MD.q.tower;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import v01.MD.q.c.support.SupportStateA;

public final class TowerScrambleSkill extends SkillBase {

   public TowerScrambleSkill() {
      super();
      this.level.setValue(3001);
      this.maxLevel.setValue(1);
      this.target = UiMessage.SKILL_3TOWER_SCRAMBLE;
      this.setSelectedIndex(SkillFactory.getIcon(2, 0));
      this.multiplierRange.setValue(0.1F);
      this.enabled = true;
      this.labels = new String[]{"タワースクランブル", "TowerScramble", "타워 스크램블"};
      String[] description = new String[]{"全てのタワーが一定時間、スクランブル攻撃をします。", "All tower are enhanced only a certain period of time.", "모든 타워가 일정 시간 스크램블 공격을 합니다."};
      this.history.add(description);
      this.effects.add(new SkillEffect((int)this.getDamageValue(), SkillEffect.skillDamage, true, "+"));
   }

   @Override
   public final void apply(Unit hero) {
      // extraG is overwritten with the level, not added to. On a unit that also applies
      // CatastropheSkill, whichever apply runs last decides extraG and animation.
      hero.extraG.setValue(this.currentLevel.getValue());
      if (this.currentLevel.getValue() > 0) {
         hero.animation = SupportStateA.getInstance();
      }
   }

   private float getDamageValue() {
      return this.multiplierRange.getValue() * 100.0F;
   }

   @Override
   public final String describeLevel(int level) {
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
