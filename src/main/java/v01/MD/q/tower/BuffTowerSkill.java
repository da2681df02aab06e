/*
 * Defines a ten-level buff-tower reinforcement. apply adds 0.2 per level to the unit's extraS, and
 * the SkillEffect shows that rate as 20. describeLevel returns level 0 text unchanged, formats
 * level 1 and suffixes any other level.
 */
package v01.MD.q.tower;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class BuffTowerSkill extends SkillBase {

   public BuffTowerSkill() {
      super();
      // addValue adds 3003 to whatever level holds after super(), whereas the other skills here
      // overwrite it with setValue.
      this.level.addValue(3003);
      this.setMaxLevel(10);
      // This uses the same ten-step table as the barricade upgrade, one entry for each level up to
      // the cap of 10.
      this.levelValues[0].setValue(10);
      this.levelValues[1].setValue(30);
      this.levelValues[2].setValue(50);
      this.levelValues[3].setValue(80);
      this.levelValues[4].setValue(110);
      this.levelValues[5].setValue(150);
      this.levelValues[6].setValue(200);
      this.levelValues[7].setValue(250);
      this.levelValues[8].setValue(310);
      this.levelValues[9].setValue(380);
      this.target = UiMessage.SKILL_1SUPER_STAR;
      this.setSelectedIndex(SkillFactory.getIcon(2, 3));
      this.multiplierRange.setValue(0.2F);
      this.labels = new String[]{"バフタワー・アップ", "Reinforce BuffTowers.", "버프 타워 업"};
      String[] description = new String[]{"バフタワーの性能を強化します。", "BuffTowers will be reinforced.", "버프타워의 성능을 강화합니다."};
      this.history.add(description);
      this.effects.add(new SkillEffect((int)this.getDamageValue(), SkillEffect.buffTowerReinforce, true, "+"));
   }

   @Override
   public final void apply(Unit hero) {
      // Example: level 10 adds 10 × 0.2 = 2.0 to extraS, and level 1 adds 0.2.
      hero.extraS.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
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
