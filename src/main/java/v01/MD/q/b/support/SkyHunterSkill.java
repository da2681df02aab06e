/*
 * Defines a ten-level anti-air damage skill whose rate is twice unitValue. apply adds the rate per
 * level to damageBonusA. The SkillEffect and level text show the rate as a truncated percentage.
 */
package v01.MD.q.b.support;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class SkyHunterSkill extends SkillBase {

   public SkyHunterSkill() {
      super();
      this.level.setValue(2003);
      this.maxLevel.setValue(10);
      this.target = UiMessage.SKILL_1SUPER_STAR;
      this.setSelectedIndex(SkillFactory.getIcon(1, 3));
      // For example, a unitValue of 0.1 gives a rate of 0.2, shown as 20. Level 4 then adds 0.8 to
      // damageBonusA.
      this.multiplierRange.setValue(this.unitValue.getValue() * 2.0F);
      this.labels = new String[]{"空の支配者", "Sky Hunter", "하늘의 지배자"};
      String[] description = new String[]{"鳥に対して、与えるダメージが上がります。", "Damage against birds, giving goes up.", "새에 대해서 부여하는 데미지가 상승합니다."};
      this.history.add(description);
      this.effects.add(new SkillEffect((int)this.getDamageValue(), SkillEffect.antiAir, true, "+"));
   }

   @Override
   public final void apply(Unit hero) {
      hero.damageBonusA.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
   }

   private float getDamageValue() {
      return this.multiplierRange.getValue() * 100.0F;
   }

   @Override
   public final String describeLevel(int level) {
      // history holds one row here, so only level 0 has a stored line. GameState.busyCount picks
      // its column among the three language entries.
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
