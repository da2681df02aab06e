/*
 * Draws the enchantment add/remove panel for one selected weapon or tower and routes touches on
 * it. showWeapon and showTower fill in the name, level, picture and rarity icon from the item and
 * give the slot grid its enchantment stack; both first reset the title and status texts through
 * resetPanels. All drawing happens in update, and only while EnchantEquipManager reports a
 * selection. The detach button is dimmed unless an enchantment is selected. hide clears the
 * selection and the texts of all four labels, and the labels take their visibility from the
 * compare window passed to the constructor.
 */
package ui.fusion;

import v01.MD.R;
import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import game.fighter.frames.Unit;
import v01.MD.fusion.control.EnchantEquipManager;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.HelpButton;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.BaseSprite;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.rarity.RarityStyle;
import v01.MD.window.EquipCompareWindow;
import v01.MD.window.WindowHandler;

public final class FusionWindow implements WindowHandler {
   /**
    * Shows the enchantments of the item on display; showWeapon and showTower set its stack.
    */
   protected EnchantSlotGrid slotGrid;
   protected static final Color TITLE_YELLOW = new Color(1.0F, 0.96F, 0.6F, 1.0F);
   protected static final Color TEXT_BROWN = new Color(0.16F, 0.13F, 0.08F, 1.0F);
   protected static final Color WHITE = new Color(1.0F, 1.0F, 1.0F, 1.0F);
   protected static final Color BLACK = new Color(0.0F, 0.0F, 0.0F, 1.0F);
   private BitmapLabel titleLabel;
   private BitmapLabel statusLabel;
   /**
    * Layout anchors in design coordinates. towerInfoPanel is derived from weaponInfoPanel, giving
    * (70, 368), so weaponInfoPanel must be declared first.
    */
   public Vector2 weaponInfoPanel = new Vector2(10.0F, 298.0F);
   public Vector2 towerInfoPanel = new Vector2(this.weaponInfoPanel.x + 60.0F, this.weaponInfoPanel.y + 70.0F);
   /**
    * weaponPosition anchors the name label and towerPosition the level label, for weapons and
    * towers alike.
    */
   public Vector2 weaponPosition = new Vector2(130.0F, 355.0F);
   public Vector2 towerPosition = new Vector2(130.0F, 323.0F);
   private BitmapLabel infoLabel;
   private BitmapLabel levelLabel;
   private String infoText = new String();
   /**
    * Texture region of the shown item's picture, used to offset the help button around
    * towerInfoPanel.
    */
   private FloatRect bounds;
   private Unit unit = null;
   private BaseSprite iconSprite;
   private HelpButton helpButton;
   private ChainButton actionButton;
   private EquipCompareWindow compareWindow;

   public FusionWindow(SpriteLayer layer, EquipCompareWindow window) {
      this.compareWindow = window;
      this.infoLabel = new BitmapLabel(layer);
      this.infoLabel.depth = 1;
      this.infoLabel.position.set(this.weaponPosition);
      this.infoLabel.fontSize = 40;
      this.infoLabel.alignRight = false;
      this.infoLabel.bold = true;
      this.infoLabel.setTextAndRefresh("iei");
      this.levelLabel = new BitmapLabel(layer);
      this.levelLabel.depth = 1;
      this.levelLabel.position.set(this.towerPosition);
      this.levelLabel.fontSize = 32;
      this.levelLabel.alignRight = false;
      this.levelLabel.bold = true;
      this.levelLabel.setTextAndRefresh("Lv:");
      // Starts with a sword image; showWeapon and showTower point it at the shown item's picture
      // and set its zoom.
      this.helpButton = new HelpButton(
         layer, 2, R.drawable.weapon_sword1, null, 1.5F, UiMessage.HOW_TO_EQUIP
      );
      this.helpButton.position.set(this.towerInfoPanel);
      this.iconSprite = new BaseSprite(R.drawable.win_128x128, layer, 1);
      this.iconSprite.position.set(this.towerInfoPanel);
      // Places the rarity icon 50 left of and 40 below towerInfoPanel, at (20, 328).
      this.iconSprite.position.add(-50.0F, -40.0F);
      this.iconSprite.baseScale = 0.8F;
      // Pressing it runs FusionWindowAction, which removes the selected enchantment. Its image is
      // picked from ImageResources.enchantDetachButtons by GameState.busyCount, which must be a
      // valid index into that array.
      this.actionButton = new ChainButton(
         layer,
         new FusionWindowAction(this),
         null,
         1,
         new Vector2(135.0F, 2.0F),
         new Vector2(0.0F, 0.0F),
         ImageResources.enchantDetachButtons[GameState.busyCount]
      );
      this.actionButton.setScale(0.8F, 0.8F);
      this.slotGrid = new EnchantSlotGrid(layer);
      this.titleLabel = new BitmapLabel(layer);
      this.titleLabel.position.set(60.0F, GlobalState.designHeight - 110.0F);
      this.titleLabel.depth = 2;
      this.titleLabel.fontSize = 50;
      this.titleLabel.italic = true;
      this.titleLabel.bold = true;
      this.titleLabel.outlineColor.copyFrom(TITLE_YELLOW);
      this.titleLabel.shadowColor.copyFrom(TEXT_BROWN);
      this.statusLabel = new BitmapLabel(layer);
      this.statusLabel.position.set(500.0F, GlobalState.designHeight - 335.0F);
      this.statusLabel.depth = 2;
      this.statusLabel.fontSize = 35;
      this.statusLabel.italic = true;
      this.statusLabel.bold = true;
      this.statusLabel.outlineColor.copyFrom(WHITE);
      this.statusLabel.shadowColor.copyFrom(BLACK);
      // Every label and the button take their visibility from the compare window, so they appear
      // and disappear with it.
      this.levelLabel.setVisibilityProvider(window);
      this.infoLabel.setVisibilityProvider(window);
      this.actionButton.setParent(window);
      this.actionButton.setParent(window);
      this.slotGrid.setParent(window);
      this.titleLabel.setVisibilityProvider(window);
      this.statusLabel.setVisibilityProvider(window);
   }

   @Override
   public final void show() {
      // Opening the window only refreshes the slot grid's deck pile.
      this.slotGrid.deckPile.update();
   }

   @Override
   public final boolean onTouch(TouchPoint point) {
      if (EnchantEquipManager.hasEnchantSelected() && this.actionButton.handleTouch(point)) {
         return true;
      } else if (this.slotGrid.onPress(point)) {
         return true;
      } else {
         if (TouchInput.isJustPressed()) {
            this.slotGrid.deckPile.startClose();
         }

         return false;
      }
   }

   @Override
   public final void render() {
   }

   @Override
   public final void update() {
      // Nothing in the panel is drawn until something is selected.
      if (EnchantEquipManager.hasSelection()) {
         this.helpButton.draw();
         this.iconSprite.draw();
         this.infoLabel.draw(Vector2.ZERO);
         this.levelLabel.draw(Vector2.ZERO);
         if (EnchantEquipManager.hasEnchantSelected()) {
            // The button is fully opaque with an enchantment selected, and at 40% alpha otherwise;
            // onTouch also ignores it in the second case.
            this.actionButton.color.alpha = 1.0F;
         } else {
            this.actionButton.color.alpha = 0.4F;
         }

         this.actionButton.draw();
         this.slotGrid.draw();
         this.titleLabel.draw(Vector2.ZERO);
         // Uses the v01.MD.game GameState, not the imported app.core one; the status text appears
         // only when its eventCount is 0.
         if (v01.MD.game.GameState.eventCount() == 0) {
            this.statusLabel.draw(Vector2.ZERO);
         }
      }
   }

   public final void setWeapon(Weapon2 weapon) {
      this.showWeapon(weapon);
   }

   public final void setTower(Tower tower) {
      this.showTower(tower);
   }

   public final void showWeapon(Weapon2 weapon) {
      // A null item is only logged, and the panel keeps whatever it showed before.
      if (weapon == null) {
         DebugLog.log("WindowCompareFusion", "weapon=null");
      } else {
         // Clears the compare window's target before showing the new item.
         this.compareWindow.target = null;
         this.resetPanels();
         this.slotGrid.setStack(weapon.listeners);
         this.slotGrid.deckPile.startClose();
         this.infoLabel.outlineColor.copyFrom(RarityStyle.colorOf(weapon.rarity));
         this.infoLabel.shadowColor.copyFrom(RarityStyle.shadeOf(weapon.rarity));
         this.infoText = weapon.name;
         // Appends "+" and rankBonus only when rankBonus is above zero.
         if (weapon.rankBonus.getValue() > 0) {
            this.infoText = this.infoText + "+" + weapon.rankBonus;
         }

         this.infoLabel.setTextVisible(this.infoText);
         this.infoLabel.setScale((int)this.compareWindow.getWidth() - 200);
         this.infoLabel.position.set(this.weaponPosition);
         this.levelLabel.setTextAndRefresh("Lv:" + weapon.level);
         this.levelLabel.position.set(this.towerPosition);
         this.helpButton.setImage(false, weapon.index);
         this.helpButton.position.set(this.towerInfoPanel);
         this.bounds = TextureManager.getTexture(weapon.index).region;
         // Moves the picture left by two thirds of its width and down by half its height; a 96x64
         // region shifts it by (-64, -32).
         this.helpButton.position.add(-this.bounds.width / 1.5F, -this.bounds.height / 2.0F);
         // Weapon pictures are drawn at zoom 2, tower pictures at 1.5.
         this.helpButton.zoom = 2.0F;
         this.iconSprite.setImageIdAndReload(RarityStyle.iconOf(weapon.rarity));
      }
   }

   /**
    * Works the same way as showWeapon, but reads the tower's view, modifiers and imageId.
    */
   public final void showTower(Tower tower) {
      if (tower == null) {
         DebugLog.log("WindowCompareFusion", "tower=null");
      } else {
         this.compareWindow.target = null;
         this.resetPanels();
         this.slotGrid.setStack(tower.view);
         this.slotGrid.deckPile.startClose();
         this.infoLabel.outlineColor.copyFrom(RarityStyle.colorOf(tower.rarity));
         this.infoLabel.shadowColor.copyFrom(RarityStyle.shadeOf(tower.rarity));
         this.infoText = tower.name;
         if (tower.modifiers.getValue() > 0) {
            this.infoText = this.infoText + "+" + tower.modifiers;
         }

         this.infoLabel.setTextVisible(this.infoText);
         this.infoLabel.setScale((int)this.compareWindow.getWidth() - 200);
         this.infoLabel.position.set(this.weaponPosition);
         this.levelLabel.setTextAndRefresh("Lv:" + tower.level);
         this.levelLabel.position.set(this.towerPosition);
         this.helpButton.setImage(false, tower.imageId);
         this.helpButton.position.set(this.towerInfoPanel);
         this.bounds = TextureManager.getTexture(tower.imageId).region;
         this.helpButton.position.add(-this.bounds.width / 1.5F, -this.bounds.height / 2.0F);
         this.helpButton.zoom = 1.5F;
         this.iconSprite.setImageIdAndReload(RarityStyle.iconOf(tower.rarity));
      }
   }

   @Override
   public final void hide() {
      // Clearing the selection makes update draw nothing until the next selection.
      EnchantEquipManager.clearSelection();
      this.unit = null;
      this.levelLabel.setTextAndRefresh("");
      this.infoLabel.setTextAndRefresh("");
      this.titleLabel.setTextAndRefresh("");
      this.statusLabel.setTextAndRefresh("");
   }

   /**
    * Both show methods call this first, so each newly shown item starts with the title and the "no
    * stone" status text; the status label is scaled to 440.
    */
   private void resetPanels() {
      this.titleLabel.setTextAndRefresh(Messages.getText(UiMessage.SUB_ENCH_ADDREMOVE_TITLE));
      this.statusLabel
         .setTextAndRefresh(Messages.getText(UiMessage.SUB_ENCH_ADDREMOVE_NO_STONE));
      this.statusLabel.setScale(440.0F);
   }
}
