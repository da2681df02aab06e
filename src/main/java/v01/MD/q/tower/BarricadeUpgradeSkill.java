/*
 * Defines a ten-level barricade upgrade. apply raises extraAa and powerValue by half a point per
 * level. From level 1 up, it also adds a base of 0.003 plus 0.002 per level to extraAd. The
 * constructor fills one levelValues entry per level and stores three text rows, and describeLevel
 * formats only row 1.
 */
package v01.MD.q.tower;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.util.EncryptedFloat;

public final class BarricadeUpgradeSkill extends SkillBase {
   /**
    * Both regeneration constants are held as EncryptedFloat and read through getValue each time
    * apply runs.
    */
   private static final EncryptedFloat BASE_REGEN = new EncryptedFloat(0.003F);

   private static final EncryptedFloat REGEN_PER_LEVEL = new EncryptedFloat(0.002F);

   public BarricadeUpgradeSkill() {
      super();
      this.level.setValue(3005);
      this.setMaxLevel(10);
      // Entries rise from 10 to 380 for indices 0 to 9, one for each of the 10 levels allowed by
      // setMaxLevel.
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
      this.setSelectedIndex(SkillFactory.getIcon(2, 2));
      this.multiplierRange.setValue(0.5F);
      this.labels = new String[]{"バリケード・改造", "Modified Barricade", "바리케이트 강화"};
      String[] description = new String[]{"バリケードに[HP増加]", "To modify the barricade, ", "바리케이트에 [HP증가]"};
      this.history.add(description);
      String[] description2 = new String[]{"[自動回復] [破壊時に爆発]", "and give various functions.", "[자동회복] [파괴 시에 폭발]"};
      this.history.add(description2);
      String[] description3 = new String[]{"の機能を付けます。", "", "의 기능을 부여합니다."};
      this.history.add(description3);
      this.effects.add(new SkillEffect((int)this.getDamageValue(), SkillEffect.barricadeReinforce, true, ""));
   }

   @Override
   public final void apply(Unit hero) {
      hero.extraAa.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
      hero.powerValue.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
      // At level 0 nothing is added to extraAd. Example: level 3 adds 1.5 to extraAa and
      // powerValue, and 0.003 + 0.006 = 0.009 to extraAd.
      if (this.currentLevel.getValue() > 0) {
         hero.extraAd.addValue(BASE_REGEN.getValue());
         hero.extraAd.addValue(this.currentLevel.getValue() * REGEN_PER_LEVEL.getValue());
      }
   }

   private float getDamageValue() {
      return this.multiplierRange.getValue() * 100.0F;
   }

   @Override
   public final String describeLevel(int level) {
      String text = this.history.get(level)[GameState.busyCount];
      // With no default branch, rows 0 and 2 are returned exactly as stored.
      switch(level) {
         case 1:
            text = String.format(text, (int)this.getDamageValue());
            break;
      }

      return text;
   }
}
