/*
 * Defines a single-level skill, marked enabled, that targets SKILL_3TOWER_CATASTROPHE. apply
 * writes the current level into extraG. When the level is above 0, apply also switches the unit's
 * animation to the SupportStateB instance. The SkillEffect shows 20 from a 0.2 rate.
 */
package v01.MD.q.tower;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import v01.MD.q.c.support.SupportStateB;

public final class CatastropheSkill extends SkillBase {

   public CatastropheSkill() {
      super();
      this.level.setValue(3002);
      this.maxLevel.setValue(1);
      // Only index 0 is filled, which matches the maximum level of 1.
      this.levelValues[0].setValue(10);
      this.target = UiMessage.SKILL_3TOWER_CATASTROPHE;
      this.setSelectedIndex(SkillFactory.getIcon(2, 1));
      this.multiplierRange.setValue(0.2F);
      this.enabled = true;
      this.labels = new String[]{"カタストロフィ", "Catastrophe", "카타스토로피"};
      String[] description = new String[]{"全てのタワーが爆発して、敵に大ダメージを与えます。", "Tower all explode. Enemy is subject to damage.", "모든 타워가 폭발하여 적에게 큰 데미지를 부여합니다."};
      this.history.add(description);
      this.effects.add(new SkillEffect((int)this.getDamageValue(), SkillEffect.skillDamage, true, "+"));
   }

   @Override
   public final void apply(Unit hero) {
      // setValue replaces rather than adds. If TowerScrambleSkill is applied later to the same
      // unit, it overwrites both extraG and animation.
      hero.extraG.setValue(this.currentLevel.getValue());
      if (this.currentLevel.getValue() > 0) {
         hero.animation = SupportStateB.getInstance();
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
