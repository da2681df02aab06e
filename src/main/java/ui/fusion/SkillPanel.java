/*
 * Window that shows one enhancement: a portrait, a name label outlined and shaded by rarity, a
 * level label, up to three description lines and an experience gauge. It also holds two buttons
 * whose click actions read the bound skill back from this panel. bind must run before either
 * button is pressed, since both handlers pass the panel's skill field on. bind makes both buttons
 * visible and disableButtons hides them. onClosed blanks every label's text, and drawMessages
 * draws only the gauge.
 */
package ui.fusion;

import java.util.ArrayList;

import app.core.GameState;
import app.core.GameTypes.Rarity;
import app.core.ImageResources;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import app.util.BattleGauge;
import app.util.EnchantSprite;
import app.util.Vector2;
import v01.MD.rarity.RarityStyle;
import v01.MD.window.BaseWindow;

public final class SkillPanel extends BaseWindow {
   /**
    * Set by bind and read by both click handlers, which pass it to their managers; before the
    * first bind it is null.
    */
   Enhancement skill;
   public SkillPanel (SpriteLayer manager, final int bottomdepth) {
      super(manager, bottomdepth, 1, 480, 270, 1f, false);

      portrait = new EnchantSprite(manager, bottomdepth + 2);
      portrait.position.set(20f, 180f);
      portrait.baseScale = 0.8f;
      this.attachNode(portrait);

      nameLabel = new BitmapLabel(manager, "", 35, true, true, bottomdepth, new Vector2(110, 207));

      nameLabel.italic = true;
      this.attachEffect(nameLabel);

      levelLabel = new BitmapLabel(manager, "", 30, true, true, bottomdepth, new Vector2(110, 170));

      this.attachEffect(levelLabel);

      // Starts from the level label's position and shifts by (110, 7), so the gauge sits at (220,
      // 177), beside the level text.
      Vector2 gaugePos = new Vector2(110, 170);
      gaugePos.add(110, 7);
      gauge = new BattleGauge(manager, bottomdepth, gaugePos);
      gauge.setAnchor(this);

      // Builds three description labels at y 130, 80 and 30 (180 minus 50 per index); only the
      // third gets the highlight outline colour.
      for (int i = 1; i <= 3; i++) {
         BitmapLabel skillLabel = new BitmapLabel(manager, "", 30, true, false, bottomdepth, new Vector2(20, 180 - (50 * i)));
         this.attachEffect(skillLabel);
         if (i == 3) skillLabel.outlineColor.copyFrom(Enhancement.highlightColor);
         skillLabels.add(skillLabel);
      }
      // Both button images are picked by indexing with GameState.busyCount, the same value
      // SkillTable.skillName uses to choose its text.
      useButton =
         new ChainButton(manager, new SkillUseHandler(this), null, bottomdepth, new Vector2(380, 0), new Vector2(),
            ImageResources.windowUnequipButtons[GameState.busyCount]);
      this.attachInputHandler(useButton);

      cancelButton2 = new ChainButton(manager, new SkillCancelHandler(this), null, bottomdepth, new Vector2(380, 100), new Vector2(),
         ImageResources.equipReinforceButtons[GameState.busyCount]);
      this.attachInputHandler(cancelButton2);
   }

   private ArrayList<BitmapLabel> skillLabels = new ArrayList<BitmapLabel>();

   private EnchantSprite portrait;

   private BitmapLabel nameLabel;

   private BitmapLabel levelLabel;

   public BattleGauge gauge;

   private ChainButton useButton;

   private ChainButton cancelButton2;

   public void bind (Enhancement myskill) {
      skill = myskill;

      useButton.visible = true;
      cancelButton2.visible = true;

      // Every text label is hidden first, so a description line left over from an earlier bind
      // stays hidden when the new description is shorter and that label is not refilled.
      nameLabel.visible = false;
      levelLabel.visible = false;
      for (BitmapLabel label : skillLabels)
         label.visible = false;

      portrait.setEnchant(skill);
      Rarity myrarity = myskill.rarity;
      nameLabel.outlineColor.copyFrom(RarityStyle.colorOf(myrarity));
      nameLabel.shadowColor.copyFrom(RarityStyle.shadeOf(myrarity));
      nameLabel.setTextVisible(myskill.getName());

      nameLabel.setScale(360);

      levelLabel.setTextVisible("Lv:" + myskill.getLevelText());
      ArrayList<String> descriptionLines = myskill.getDescription();
      // Line i fills label i, so a description may hold at most three lines, the number of labels
      // built in the constructor.
      for (int i = 0; i < descriptionLines.size(); i++) {
         skillLabels.get(i).setTextVisible(descriptionLines.get(i));
         skillLabels.get(i).setScale(360);
      }

      // The gauge runs from 0 up to the experience needed for this rarity and level; both values
      // are cast to int, dropping any fraction.
      gauge.setValue((int) myskill.getExp(), 0, (int) Enhancement.expNeeded(myskill.rarity, myskill.getLevel()));
   }

   public void disableButtons () {
      useButton.visible = false;
      cancelButton2.visible = false;
   }

   @Override
   public boolean onUnhandledTouch (TouchPoint touch) {
      // Only the use button is offered the touch; true means it consumed it.
      if (this.useButton.handleTouch(touch)) {
         return true;
      }
      return false;
   }

   @Override
   public void onClosed () {
      // Blanks every label's text on close; visibility is left for the next bind to reset.
      nameLabel.setTextAndRefresh("");
      levelLabel.setTextAndRefresh("");
      for (BitmapLabel label : skillLabels) {
         label.setTextAndRefresh("");
      }
   }

   @Override
   public void drawMessages () {
      gauge.draw();
   }
}
