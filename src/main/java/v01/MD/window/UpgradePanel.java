/*
 * Shows one unit's stats as a scrollable list of rows, with an icon, the current value on the left
 * and, when a hero (Weapon2) is set, a hero-adjusted value on the right colored by whether it
 * rose, fell or held. The constructor builds fixed pools of 22 left labels, 22 right labels and 42
 * stat icon views, then attaches them all to the owner window through layout. showUnit clears the
 * per-unit lists and refills them through addStat, addLabel and addStatRow, which take the next
 * pooled view by list size and place it 44 px below the previous one. setHero stores the hero and
 * re-runs showUnit. draw and onTouch walk the filled lists, and the next and previous buttons step
 * through active units by nameId.
 */
package v01.MD.window;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import v01.MD.R;
import app.core.GameState;
import app.core.UiMessage;
import app.util.BattleGauge;
import v01.MD.util.DebugLog;
import app.util.NumberFormatter;
import app.util.Renderable;
import app.util.UnitPreview;
import app.util.Vector2;
import battle.effects.IconIds;
import v01.MD.stat.element.ElementType;
import game.fighter.frames.Unit;
import game.fighter.frames.UnitStatFormulas;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.tower.Weapon2;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.BattleItem;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.HelpButton;
import app.game.task.AttributeFloatView;
import app.game.task.LabelView;
import app.game.task.SwipeScroller;
import app.game.task.ValueFormatter;

public final class UpgradePanel {
   /**
    * Right-column colors that addStatRow assigns: colorUp when the hero-adjusted value exceeds the
    * current value, colorDown when it is lower, colorNeutral when they are equal.
    */
   public static final Color colorNeutral;
   public static final Color colorUp;
   public static final Color colorDown;
   /**
    * Initial color copied into every right row at construction; addStatRow replaces it with one of
    * the three public colors.
    */
   private static final Color colorHighlight;
   /**
    * Drawable id the constructor passes to armorBar; the static block sets it before any
    * constructor runs, so changing it later affects only panels built afterwards.
    */
   public static int iconRes;
   /**
    * When null, addStatRow adds nothing (the right column stays empty) and draw skips armorBar;
    * setHero replaces it and rebuilds the rows.
    */
   private Weapon2 hero;
   /**
    * Unit last passed to showUnit, possibly null; a nameId of -1 turns off next/previous
    * navigation.
    */
   Unit selected;
   /**
    * Scratch string that addStatRow's format switch writes before the text is copied into the row
    * label.
    */
   private String text;
   /**
    * x position for abilityPanel, set in the constructor to owner width minus 110.
    */
   private int rightOffset = 0;
   public Vector2 leftSlotPos;
   public Vector2 centerSlotPos;
   /**
    * Anchor of the icon column; rowPos, hiddenPos, wideHiddenPos and both nav positions are
    * offsets from it, e.g. navNextPos = (150, 387).
    */
   public Vector2 originPos;
   public Vector2 rowPos;
   private final Vector2 hiddenPos;
   private final Vector2 wideHiddenPos;
   private final Vector2 navNextPos;
   private final Vector2 navPrevPos;
   public Vector2 iconLabelPos;
   public Vector2 iconLabelEditPos;
   public Vector2 levelLabelPos;
   public Vector2 levelLabelEditPos;
   private Vector2 barPos;
   public Vector2 expLabelPos;
   public Vector2 expValuePos;
   public Vector2 expMaxPos;
   public Vector2 sliderPos;
   public Vector2 portraitPos;
   EquipCompareWindow owner;
   /**
    * Pools of 22 labels per column; leftTexts and rightTexts hold the leading entries in use for
    * the current unit, in row order.
    */
   private ArrayList<LabelView> leftRows;
   private ArrayList<LabelView> rightRows;
   private ArrayList<LabelView> leftTexts;
   private ArrayList<LabelView> rightTexts;
   /**
    * All 42 icon views, indexed by their order in the constructor; visibleStats holds those picked
    * by addStat for the current unit, in row order.
    */
   private ArrayList<AttributeFloatView> statBars;
   private ArrayList<AttributeFloatView> visibleStats;
   private SwipeScroller scroller;
   private BitmapLabel iconLabel;
   private BitmapLabel levelLabel;
   private BitmapLabel expLabel;
   private BitmapLabel expValue;
   private BitmapLabel expMax;
   private UnitPreview portrait;
   private HelpButton armorBar;
   public BattleItem abilityPanel;
   public BattleGauge slider;
   private ChainButton nextButton;
   private ChainButton prevButton;

   /**
    * Moves to the active unit whose index is one above the selected unit's nameId, hands it to the
    * owner and refreshes the stage's status panel; a nameId of -1 leaves everything unchanged.
    */
   static void selectNextUnit(UpgradePanel panel) {
      if (panel.selected.nameId.getValue() != -1) {
         Unit unit = v01.MD.game.GameState.getActiveUnit(panel.selected.nameId.getValue() + 1);
         panel.owner.setUnit(unit);
         panel.owner.stage.statusPanel.refresh(unit);
      }
   }

   /**
    * Same as selectNextUnit but steps to nameId - 1.
    */
   static void selectPreviousUnit(UpgradePanel panel) {
      if (panel.selected.nameId.getValue() != -1) {
         Unit unit = v01.MD.game.GameState.getActiveUnit(panel.selected.nameId.getValue() - 1);
         panel.owner.setUnit(unit);
         panel.owner.stage.statusPanel.refresh(unit);
      }
   }

   /**
    * Builds every view once with fixed screen positions, then attaches them to the owner; showUnit
    * later reuses these views rather than creating new ones.
    */
   public UpgradePanel(SpriteLayer layer, EquipCompareWindow owner) {
      this.owner = owner;
      this.leftSlotPos = new Vector2(220.0F, 357.0F);
      this.centerSlotPos = new Vector2(345.0F, 357.0F);
      this.originPos = new Vector2(0.0F, 357.0F);
      // Derived positions with originPos (0, 357): rowPos (10, 482), hiddenPos (50, 457),
      // wideHiddenPos (110, 457), navPrevPos (0, 387).
      this.rowPos = new Vector2(this.originPos.x + 10.0F, this.originPos.y + 125.0F);
      this.hiddenPos = new Vector2(this.originPos.x + 50.0F, this.originPos.y + 100.0F);
      this.wideHiddenPos = new Vector2(this.originPos.x + 110.0F, this.originPos.y + 100.0F);
      this.navNextPos = new Vector2(this.originPos.x + 150.0F, this.originPos.y + 30.0F);
      this.navPrevPos = new Vector2(this.originPos.x + 0.0F, this.originPos.y + 30.0F);
      this.iconLabelPos = new Vector2(110.0F, 459.0F);
      this.iconLabelEditPos = new Vector2(160.0F, 459.0F);
      this.levelLabelPos = new Vector2(110.0F, 430.0F);
      this.levelLabelEditPos = new Vector2(160.0F, 430.0F);
      this.barPos = new Vector2(this.levelLabelPos.x + 150.0F, 439.0F);
      // Exp row sits 27 px below the level label at (110, 403); the value is at x 228, the max at
      // x 230 and the slider at x 190 on the same y.
      this.expLabelPos = new Vector2(this.levelLabelPos.x, this.levelLabelPos.y - 27.0F);
      this.expValuePos = new Vector2(this.expLabelPos.x + 118.0F, this.expLabelPos.y);
      this.expMaxPos = new Vector2(this.expLabelPos.x + 120.0F, this.expLabelPos.y);
      this.sliderPos = new Vector2(this.expLabelPos.x + 80.0F, this.expLabelPos.y + 0.0F);
      this.portraitPos = new Vector2(this.leftSlotPos.x, this.leftSlotPos.y - 130.0F);
      this.leftRows = new ArrayList<>();
      this.rightRows = new ArrayList<>();
      this.leftTexts = new ArrayList<>();
      this.rightTexts = new ArrayList<>();
      this.statBars = new ArrayList<>();
      this.visibleStats = new ArrayList<>();
      // One scroller shared by every row label and stat view through setScroller, each with the
      // same 30 to 365 offset range.
      this.scroller = new SwipeScroller(layer, 3);
      this.scroller.scrollTo((int)owner.getWidth(), (int)owner.getHeight() - 200, 0.0F, 96.0F);
      this.scroller.setButtonPositions(10, 385);
      // Twenty-two rows per column (the most one unit can list), 44 px apart, counting down from
      // the slot's y. addLabel and addStatRow recompute the same positions from their row count.
      for(int i = 0; i < 22; ++i) {
         LabelView label;
         (label = new LabelView(layer)).position.set(new Vector2(this.leftSlotPos.x, this.leftSlotPos.y - i * 44));
         label.fontSize = 24;
         label.alignRight = true;
         label.depth = 1;
         label.setOffsetRange(30, 365);
         label.setScroller(this.scroller);
         this.leftRows.add(label);
      }

      for(int i = 0; i < 22; ++i) {
         LabelView label;
         (label = new LabelView(layer)).position.set(new Vector2(this.centerSlotPos.x, this.centerSlotPos.y - i * 44));
         label.fontSize = 24;
         label.alignRight = true;
         label.depth = 1;
         // Right rows take a copy of colorHighlight into their own color object.
         label.color.copyFrom(colorHighlight);
         label.setOffsetRange(30, 365);
         label.setScroller(this.scroller);
         this.rightRows.add(label);
      }

      this.iconLabel = new BitmapLabel(layer);
      this.iconLabel.depth = 1;
      this.iconLabel.position.set(this.iconLabelPos);
      this.iconLabel.fontSize = 40;
      this.iconLabel.alignRight = false;
      this.iconLabel.bold = true;
      // Placeholder texts; showUnit overwrites the icon, level and exp labels for each unit.
      this.iconLabel.setTextAndRefresh("iei");
      this.levelLabel = new BitmapLabel(layer);
      this.levelLabel.depth = 1;
      this.levelLabel.position.set(this.levelLabelPos);
      this.levelLabel.fontSize = 32;
      this.levelLabel.alignRight = false;
      this.levelLabel.bold = true;
      this.levelLabel.setTextAndRefresh("Lv:");
      this.expLabel = new BitmapLabel(layer);
      this.expLabel.depth = 1;
      this.expLabel.position.set(this.expLabelPos);
      this.expLabel.fontSize = 24;
      this.expLabel.alignRight = false;
      this.expLabel.bold = true;
      this.expLabel.setTextAndRefresh("Exp:");
      this.expValue = new BitmapLabel(layer);
      this.expValue.depth = 3;
      this.expValue.position.set(this.expValuePos);
      this.expValue.fontSize = 24;
      this.expValue.alignRight = true;
      this.expValue.bold = true;
      this.expValue.setTextAndRefresh("00000");
      this.expMax = new BitmapLabel(layer);
      this.expMax.depth = 3;
      this.expMax.position.set(this.expMaxPos);
      this.expMax.fontSize = 24;
      this.expMax.alignRight = false;
      this.expMax.bold = true;
      this.expMax.setTextAndRefresh("00000");
      // The portrait starts at hiddenPos; moveToEdit and moveToView switch it between hiddenPos
      // and wideHiddenPos.
      this.portrait = new UnitPreview(layer, this.hiddenPos);
      // The position of each entry here is the index that addStat takes, e.g. addStat(1) is the
      // attack icon and addStat(17) the dps icon, so inserting or reordering entries changes which
      // icon showUnit puts beside each value. Each icon comes from its IconIds array at
      // GameState.busyCount, read once here.
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.arrowSpeedIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_ARROWSPEED));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.attackIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_ATTACK));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.attackNumberIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_ATTACKNUMBER));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.attackSpeedIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_ATTACKSPEED));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.buildTimeIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_BUILDTIME));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.pushIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_PUSH));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.rangeIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_RANGE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.weightIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_WEIGHT));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.stunIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_STUN));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.slowIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_SLOW));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.splashIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_SPLASH));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.blowIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_BLOW));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.valueIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_VALUE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.hpIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_HP));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.armorIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_ARMOR));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.airAttackIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_AIR_ATTACK));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.armorCrushIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_ARMOR_CRUSH));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.dpsIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_DPS));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.costHammerIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_COST_HAMMER));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.costTowerIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_COST_TOWER));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.buffAttackIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_BUFF_ATTACK));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.buffMoveSpeedIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_BUFF_MOVESPEED));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.buffPushIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_BUFF_PUSH));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.buffRangeIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_BUFF_RANGE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.debuffArmorIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_DEBUFF_ARMOR));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.debuffAttackIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_DEBUFF_ATTACK));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.fireDamageIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_FIRE_DAMAGE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.additionalDamageIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_ADDITIONAL_DAMAGE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.cdReductionIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_CD_REDUCTION));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.slowDoubleIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_SLOW_DOUBLE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.stunDoubleIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_STUN_DOUBLE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.pushDoubleIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_PUSH_DOUBLE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.splashDoubleIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_SPLASH_DOUBLE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.fireDoubleIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_FIRE_DOUBLE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.additionalDoubleIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_ADDITIONAL_DOUBLE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.criticalDamageIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_CRITICAL_DAMAGE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.criticalRateIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_CRITICAL_RATE));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.dropUpIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_DROP_UP));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.expUpIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_EXP_UP));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.costDownIcons[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_COST_DOWN));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.costDownIcons2[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_COST_DOWN));
      this.statBars.add(new AttributeFloatView(layer, 1, IconIds.costDownIcons3[GameState.busyCount], 0.9F, UiMessage.PARAMETER_TYPE_COST_DOWN));
      // Gives every stat view the same offset range and scroller as the row labels so that icons
      // and values scroll together.
      Iterator iterator = this.statBars.iterator();

      while(iterator.hasNext()) {
         AttributeFloatView stat;
         (stat = (AttributeFloatView)iterator.next()).setOffsetRange(30, 365);
         stat.setScroller(this.scroller);
         stat.enabled = true;
      }

      // armorBar is placed at portraitPos, (220, 227), and draw renders it only while a hero is
      // set.
      this.armorBar = new HelpButton(layer, 1, iconRes, null, 1.0F, UiMessage.PARAMETER_TYPE_ARMOR_CRUSH);
      this.armorBar.position.set(this.portraitPos);
      // abilityPanel starts with a fresh Weapon2 and no vehicle; showUnit assigns the unit's
      // battleTarget and enables it.
      this.abilityPanel = new BattleItem(layer, 1, new Weapon2(), owner.stage, new Vector2());
      this.abilityPanel.vehicle = null;
      this.slider = new BattleGauge(layer, 1, this.sliderPos);
      this.rightOffset = (int)owner.getWidth() - 110;
      // Each nav button is built at its fixed position, and its overlay texture is loaded before
      // setPriority receives that texture id.
      this.nextButton = new ChainButton(layer, new FusionPanelSubmitAction(this), null, 1, new Vector2(this.navNextPos), new Vector2(this.navNextPos), R.drawable.button_next);
      TextureManager.load(R.drawable.button_next_overlay);
      this.nextButton.setPriority(R.drawable.button_next_overlay);
      this.prevButton = new ChainButton(layer, new OwnerReturnAction(this), null, 1, new Vector2(this.navPrevPos), new Vector2(this.navPrevPos), R.drawable.button_prev);
      TextureManager.load(R.drawable.button_prev_overlay);
      this.prevButton.setPriority(R.drawable.button_prev_overlay);
      // Runs last, once every view it attaches exists.
      this.layout(this.owner);
   }

   /**
    * Attaches every pooled view to parent, by setParent, setVisibilityProvider, setAnchor or
    * setOverlay as each type takes it; called once, with the owner window.
    */
   private void layout(Renderable parent) {
      for(AttributeFloatView avb : statBars) {
         avb.setParent(parent);
      }
      for(LabelView labelView : leftRows) labelView.setVisibilityProvider(parent);
      for(LabelView labelView : rightRows) labelView.setVisibilityProvider(parent);
      this.expLabel.setVisibilityProvider(parent);
      this.expMax.setVisibilityProvider(parent);
      this.expValue.setVisibilityProvider(parent);
      this.levelLabel.setVisibilityProvider(parent);
      this.iconLabel.setVisibilityProvider(parent);
      this.slider.setAnchor(parent);
      this.armorBar.setParent(parent);
      this.portrait.setOverlay(parent);
      this.abilityPanel.setParent(parent);
      this.nextButton.setParent(parent);
      this.prevButton.setParent(parent);
      this.scroller.setParent(parent);
   }

   public static void initStatics() {
   }

   /**
    * Draws nothing until the owner has a target. Only the rows filled by the last showUnit are
    * drawn; leftover pool entries are skipped.
    */
   public final void draw() {
      if (this.owner.target != null) {
         this.portrait.apply();

         // An exception while drawing left rows is logged and ends the left column for this frame;
         // right rows are drawn without such a guard.
         try {
            for(LabelView leftText : this.leftTexts) {
               leftText.draw(Vector2.ZERO);
            }
         } catch (Exception e) {
            DebugLog.log(e.getMessage());
         }
         for(LabelView t : this.rightTexts) {
            t.draw(Vector2.ZERO);
         }

         this.iconLabel.draw(Vector2.ZERO);
         this.levelLabel.draw(Vector2.ZERO);
         this.expLabel.draw(Vector2.ZERO);
         this.expValue.draw(Vector2.ZERO);
         this.expMax.draw(Vector2.ZERO);
         this.slider.draw();
         this.portrait.update();
         // Renders only the icons picked for the current unit, in row order.
         Iterator iterator = this.visibleStats.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            AttributeFloatView stat;
            (stat = (AttributeFloatView)iterator.next()).render();
         }

         if (this.hero != null) {
            this.armorBar.render();
         }

         this.abilityPanel.draw();
         // Nav buttons update and draw only in stage mode 4 with the status panel active, the same
         // condition under which hitNavButton accepts touches.
         if (this.owner.stage.mode == 4 && this.isSkillEnabled()) {
            this.nextButton.update();
            this.prevButton.update();
            this.nextButton.draw();
            this.prevButton.draw();
         }

         // The scroller is drawn after every row and icon.
         this.scroller.draw();
      }

   }

   public final void resetScroll() {
      this.scroller.advance();
   }

   /**
    * Offers the touch in priority order and stops at the first taker: abilityPanel (stage modes 3
    * and 4 only), then the nav buttons, then each stat view in pool order, then the scroller. With
    * no stage the first two are skipped.
    */
   public final boolean onTouch(TouchPoint touch) {
      if (this.owner.stage != null) {
         if ((this.owner.stage.mode == 3 || this.owner.stage.mode == 4) && this.abilityPanel.handleTouch(touch)) {
            return true;
         }

         if (this.hitNavButton(touch)) {
            return true;
         }
      }

      // All 42 stat views are offered the touch, including those not shown for the current unit.
      boolean hit = false;
      Iterator iterator = this.statBars.iterator();

      while(iterator.hasNext()) {
         AttributeFloatView next;
         if ((next = (AttributeFloatView)iterator.next()).handleTouch(touch)) {
            hit = true;
            break;
         }
      }

      // The scroller sees the touch only when no stat view has taken it.
      hit = hit || this.scroller.handleTouch(touch);
      return hit;
   }

   /**
    * In stage mode 4 with the status panel active, tries the next button first and the previous
    * button only if next did not take the touch.
    */
   private boolean hitNavButton(TouchPoint touch) {
      if (this.owner.stage.mode == 4 && this.isSkillEnabled()) {
         return this.nextButton.handleTouch(touch) || this.prevButton.handleTouch(touch);
      } else {
         return false;
      }
   }

   private boolean isSkillEnabled() {
      return this.owner.stage.statusPanel.active;
   }

   /**
    * Rebuilds every row for unit against the current hero. A null unit only clears selected and
    * leaves the previous rows on screen. Each branch calls addStat, addLabel and addStatRow once
    * per row so the three stay aligned; the longest path adds 7 + 13 + 2 = 22 rows, the size of
    * each label pool.
    */
   public final void showUnit(Unit unit) {
      this.selected = unit;
      if (unit != null) {
         this.iconLabel.outlineColor.copyFrom(Color.WHITE);
         this.iconLabel.setTextAndRefresh(unit.label);
         this.iconLabel.setScale((int) this.owner.getWidth() - 200);
         this.levelLabel.setTextAndRefresh("Lv:" + unit.level);
         this.expLabel.position.set(this.expLabelPos);
         // The growth value is rounded half-up to one decimal, e.g. 42.25 shows as "42.3".
         BigDecimal decimal = new BigDecimal(unit.growth.getValue());
         this.expValue.setTextAndRefresh("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
         this.expValue.position.set(this.expValuePos);
         this.expMax.setTextAndRefresh(" / 100");
         this.expMax.position.set(this.expMaxPos);
         // The slider gets the growth value truncated to an int on a 0 to 100 scale, e.g. 42.25
         // becomes 42.
         this.slider.setValue((int)unit.growth.getValue(), 0, 100);
         // Clearing these lists resets the row counters that addStat, addLabel and addStatRow use,
         // so rows are laid out again from the top.
         this.visibleStats.clear();
         this.leftTexts.clear();
         this.rightTexts.clear();
         this.portrait.select(unit.unitId.getValue());
         this.portrait.unit.setUniformScale(1.5F);
         // The class id picks the fixed stat rows; an id not listed adds none here, and only the
         // conditional rows below appear.
         switch (unit.classId.getValue()) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 13:
               // The k-th addStat and the k-th addLabel both land at y = 357 - 44k, so here the
               // attack icon pairs with getAttack in the top row and the attack-number icon with
               // getMoveRange in the second.
               this.addStat(1);
               this.addStat(2);
               this.addStat(3);
               this.addStat(6);
               this.addStat(7);
               this.addStat(5);
               this.addLabel("" + ValueFormatter.formatAmount(unit.getAttack()));
               this.addLabel(String.valueOf(unit.getMoveRange()));
               this.addLabel("" + ValueFormatter.formatAmount((unit.getDefense() * 10.0F)));
               this.addLabel("" + ValueFormatter.formatAmount(unit.getMagicPower()));
               this.addLabel("" + ValueFormatter.formatAmount((unit.getMaxHp() * 10.0F)));
               this.addLabel("" + ValueFormatter.formatAmount(unit.getAccuracy()));
               // Right values come from UnitStatFormulas or inline formulas with the hero, and the
               // left value passed as base decides the color.
               this.addStatRow(unit.getAttack(), UnitStatFormulas.computeAttackDamage(unit, this.hero), ElementType.INTEGER);
               this.addStatRow(unit.getMoveRange(), this.hero != null ? this.hero.getHpStat() + (unit.getBaseRange() + unit.moveBonus.getValue()) + unit.hpFlat.getValue() : unit.getBaseRange() + unit.moveBonus.getValue() + unit.hpFlat.getValue(), ElementType.INTEGER);
               this.addStatRow(unit.getDefense() * 10.0F, UnitStatFormulas.computeArmor(unit, this.hero) * 10.0F, ElementType.INTEGER);
               this.addStatRow(unit.getMagicPower(), UnitStatFormulas.computeDefense(unit, this.hero), ElementType.INTEGER);
               this.addStatRow(unit.getMaxHp() * 10.0F, UnitStatFormulas.computeHealth(unit, this.hero) * 10.0F, ElementType.INTEGER);
               this.addStatRow(unit.getAccuracy(), UnitStatFormulas.computeCooldown(unit, this.hero), ElementType.INTEGER);
               break;
            case 2:
            case 10:
               this.addStat(18);
               this.addStat(4);
               this.addStat(1);
               this.addStat(3);
               this.addStat(6);
               this.addStat(7);
               this.addStat(5);
               this.addLabel("" + ValueFormatter.formatDuration(unit.getMaxHpFloat()));
               this.addLabel("" + ValueFormatter.formatAmount(unit.getDodge()));
               this.addLabel("x" + ValueFormatter.formatDuration(unit.getAttack()));
               this.addLabel("x" + ValueFormatter.formatDuration(unit.getDefense()));
               this.addLabel("" + ValueFormatter.formatAmount(unit.getMagicPower()));
               this.addLabel("" + ValueFormatter.formatAmount((unit.getMaxHp() * 10.0F)));
               this.addLabel("x" + ValueFormatter.formatDuration(unit.getAccuracy()));
               // Row for icon 18, shown as a decimal: the unit's base mass plus extraAh, plus the
               // hero's getBonusG when a hero is set.
               this.addStatRow(unit.getMaxHpFloat(), this.hero != null ? unit.getBaseMass() + unit.extraAh.getValue() + this.hero.getBonusG() : unit.getBaseMass() + unit.extraAh.getValue(), ElementType.DECIMAL);
               this.addStatRow(unit.getDodge(), (this.hero != null ? unit.getBaseDodge() * (unit.dodgePercent.getValue() + 1.0F) * this.hero.getDodgeBonus() : unit.getBaseDodge() * (unit.dodgePercent.getValue() + 1.0F)) + unit.dodgeFlat.getValue(), ElementType.INTEGER);
               this.addStatRow(unit.getAttack(), UnitStatFormulas.computeAttackDamage(unit, this.hero), ElementType.MULTIPLIER);
               this.addStatRow(unit.getDefense(), UnitStatFormulas.computeArmor(unit, this.hero), ElementType.MULTIPLIER);
               this.addStatRow(unit.getMagicPower(), UnitStatFormulas.computeDefense(unit, this.hero), ElementType.INTEGER);
               this.addStatRow(unit.getMaxHp() * 10.0F, UnitStatFormulas.computeHealth(unit, this.hero) * 10.0F, ElementType.INTEGER);
               this.addStatRow(unit.getAccuracy(), UnitStatFormulas.computeCooldown(unit, this.hero), ElementType.MULTIPLIER);
               break;
            case 4:
            case 12:
               this.addStat(1);
               this.addStat(3);
               this.addStat(6);
               this.addStat(7);
               this.addStat(5);
               this.addLabel("" + ValueFormatter.formatAmount(unit.getAttack()));
               this.addLabel("" + ValueFormatter.formatAmount((unit.getDefense() * 10.0F)));
               this.addLabel("" + ValueFormatter.formatAmount(unit.getMagicPower()));
               this.addLabel("" + ValueFormatter.formatAmount((unit.getMaxHp() * 10.0F)));
               this.addLabel("" + ValueFormatter.formatAmount(unit.getAccuracy()));
               this.addStatRow(unit.getAttack(), UnitStatFormulas.computeAttackDamage(unit, this.hero), ElementType.INTEGER);
               this.addStatRow(unit.getDefense() * 10.0F, UnitStatFormulas.computeArmor(unit, this.hero) * 10.0F, ElementType.INTEGER);
               this.addStatRow(unit.getMagicPower(), UnitStatFormulas.computeDefense(unit, this.hero), ElementType.INTEGER);
               this.addStatRow(unit.getMaxHp() * 10.0F, UnitStatFormulas.computeHealth(unit, this.hero) * 10.0F, ElementType.INTEGER);
               this.addStatRow(unit.getAccuracy(), UnitStatFormulas.computeCooldown(unit, this.hero), ElementType.INTEGER);
         }

         // With a battle target the ability panel is moved to (rightOffset, 300) and enabled;
         // otherwise it is only disabled.
         if (unit.battleTarget != null) {
            this.abilityPanel.assignUnit(unit.battleTarget, null);
            this.abilityPanel.position.set((float)this.rightOffset, 300.0F);
            this.abilityPanel.enabled = true;
         } else {
            this.abilityPanel.enabled = false;
         }

         // Each block below adds its row only when the current value is positive, so zero or
         // negative stats take no row.
         if (unit.getSpeed() > 0.0F) {
            this.addLabel(ValueFormatter.formatAmount(unit.getSpeed()));
            this.addStatRow(unit.getSpeed(), (this.hero != null ? this.hero.getStunMultiplier() * (unit.getBaseSpeed() + unit.speedBonus.getValue() + this.hero.getDamageBonus()) : 0.0F) + unit.extraAp.getValue(), ElementType.INTEGER);
            this.addStat(8);
         }

         if (unit.getWidth() > 0.0F) {
            this.addLabel(ValueFormatter.formatAmount(unit.getWidth()));
            this.addStatRow(unit.getWidth(), (this.hero != null ? this.hero.getSlowMultiplier() * (unit.getBaseWidth() + unit.widthBonus.getValue() + this.hero.getDamageBonusB()) : 0.0F) + unit.extraAq.getValue(), ElementType.INTEGER);
            this.addStat(9);
         }

         if (unit.getSplashRadius() > 0.0F) {
            this.addLabel(ValueFormatter.formatAmount(unit.getSplashRadius()));
            // Example: base counter 10, reachPercent 0.5 and extraAr 2 give 17; with a hero whose
            // move stat is 3 and splash multiplier 2 this becomes (17 + 3) * 2 = 40. A negative
            // result is shown as 0.
            float knockback = unit.getBaseCounter() * (unit.reachPercent.getValue() + 1.0F) + unit.extraAr.getValue();
            if (this.hero != null) {
               knockback = (knockback + this.hero.getMoveStat()) * this.hero.getSplashMultiplier();
            }
            this.addStatRow(unit.getSplashRadius(), knockback < 0.0F ? 0.0F : knockback, ElementType.INTEGER);
            this.addStat(10);
         }

         if (unit.getDamageB() > 0.0F) {
            this.addLabel("+" + ValueFormatter.formatRatio(unit.getDamageB()));
            this.addStatRow(unit.getDamageB(), (this.hero != null ? (unit.getBaseDamageB() + unit.damageBonusA.getValue() + this.hero.getBonusB()) * this.hero.getBonusK() : unit.getBaseDamageB() + unit.damageBonusA.getValue()) + unit.extraAt.getValue(), ElementType.PLUS_PERCENT);
            this.addStat(15);
         }

         if (unit.getKnockback() > 0.0F) {
            this.addLabel("+" + ValueFormatter.formatRatio(unit.getKnockback()));
            this.addStatRow(unit.getKnockback(), (this.hero != null ? (unit.getBaseKnockback() + unit.knockbackBonus.getValue() + this.hero.getBonusA()) * this.hero.getBonusJ() : unit.getBaseKnockback() + unit.knockbackBonus.getValue()) + unit.extraAs.getValue(), ElementType.PLUS_PERCENT);
            this.addStat(16);
         }

         if (unit.getReach() > 0.0F) {
            this.addLabel(ValueFormatter.formatAmount(unit.getReach()));
            this.addStatRow(unit.getReach(), this.hero != null ? this.hero.getBonusN() * ((unit.attackBonus.getValue() + unit.attackBonusB.getValue()) * this.hero.getLuckStat() + unit.extraAu.getValue()) : (unit.classId.getValue() == 3 ? (unit.attackBonus.getValue() + unit.attackBonusB.getValue()) * 1.0F + unit.extraAu.getValue() : 0.0F), ElementType.INTEGER);
            this.addStat(11);
         }

         if (unit.getExtraDamage() > 0.0F) {
            this.addLabel(ValueFormatter.formatAmount(unit.getExtraDamage()));
            this.addStatRow(unit.getExtraDamage(), (this.hero != null ? this.hero.getRangeScale() * (this.hero.getBonusH() + 0.0F) : 0.0F) + unit.extraAy.getValue(), ElementType.INTEGER);
            this.addStat(26);
         }

         if (unit.getMoveSpeed() > 0.0F) {
            this.addLabel(ValueFormatter.formatAmount(unit.getMoveSpeed()));
            this.addStatRow(unit.getMoveSpeed(), this.hero != null ? (unit.moveSpeed.getValue() + this.hero.getBonusI()) * this.hero.getBonusQ() : unit.moveSpeed.getValue(), ElementType.INTEGER);
            this.addStat(27);
         }

         if (unit.getClampedHeight() > 0.0F) {
            this.addLabel("-" + ValueFormatter.formatRatio(unit.getClampedHeight()));
            // The adjusted value passes through Weapon2.capCritRate before addStatRow formats it
            // as a minus percent.
            this.addStatRow(unit.getClampedHeight(), Weapon2.capCritRate(this.hero != null ? unit.moveStat.getValue() + this.hero.getBonusC() : unit.moveStat.getValue()), ElementType.MINUS_PERCENT);
            this.addStat(28);
         }

         if (unit.getPowerValue() > 0.0F) {
            this.addLabel("+" + ValueFormatter.formatRatio(unit.getPowerValue()));
            this.addStatRow(unit.getPowerValue(), (this.hero != null ? unit.powerStat.getValue() + this.hero.getCritChance() : unit.powerStat.getValue()) + unit.extraAz.getValue(), ElementType.PLUS_PERCENT);
            this.addStat(35);
         }

         if (unit.getCriticalRate() > 0.0F) {
            this.addLabel(ValueFormatter.formatRatio(unit.getCriticalRate()));
            this.addStatRow(unit.getCriticalRate(), this.hero != null ? unit.speedStat.getValue() + this.hero.getCritRate() : unit.speedStat.getValue(), ElementType.PERCENT);
            this.addStat(36);
         }

         if (unit.getCostTotal() > 0.0F) {
            this.addLabel("+" + ValueFormatter.formatRatio(unit.getCostTotal()));
            this.addStatRow(unit.getCostTotal(), this.hero != null ? (unit.getBaseCost() + unit.costBonus.getValue()) * (this.hero.bonuses.getCost() + 1.0F) : unit.getBaseCost() + unit.costBonus.getValue(), ElementType.PLUS_PERCENT);
            this.addStat(37);
         }

         if (unit.getRangeBonus() > 0.0F) {
            this.addLabel("+" + ValueFormatter.formatRatio(unit.getRangeBonus()));
            this.addStatRow(unit.getRangeBonus(), this.hero != null ? unit.pointBonus.getValue() * (this.hero.getExtraDamage() + 1.0F) : unit.pointBonus.getValue(), ElementType.PLUS_PERCENT);
            this.addStat(38);
         }

         // This block adds a label and a right value for stat 18, in the same order as the other
         // rows.
         if (!unit.isSpecialClass()) {
            // Only units for which isSpecialClass is false reach these last two rows.
            if (unit.getMaxHpInt() > 0) {
               this.addLabel(ValueFormatter.formatDuration(unit.getMaxHpInt()));
               this.addStatRow(unit.getMaxHpInt(), this.hero != null ? unit.getBaseMass() + unit.extraAh.getValue() + this.hero.getBonusG() : unit.getBaseMass() + unit.extraAh.getValue(), ElementType.DECIMAL);
               this.addStat(18);
            }

            if (unit.getBaseMass() > 0.0F) {
               this.addLabel(ValueFormatter.formatAmount(unit.getBaseMass()));
               // The right value is adjusted attack times adjusted armor times 60 / 1000, e.g. 50
               // * 2 * 60 / 1000 = 6.
               this.addStatRow(unit.getBaseMass(), UnitStatFormulas.computeAttackDamage(unit, this.hero) * UnitStatFormulas.computeArmor(unit,
                               this.hero) * 60.0F / 1000.0F, ElementType.INTEGER);
               this.addStat(17);
            }
         }

         // The scroll range covers the rows beyond the first eight, 44 px each, e.g. 12 rows give
         // (12 - 8) * 44 = 176.
         this.scroller.setMaximum((this.visibleStats.size() - 8) * 44);
      }

   }

   /**
    * Formats value for the next right row and colors it against base. With no hero it adds
    * nothing, so rightTexts stays empty while leftTexts fills.
    */
   private void addStatRow(float base, float value, int formatType) {
      if (this.hero != null) {
         // the format type is first mapped to its case number
         switch(FormatSwitchMap.cases[formatType - 1]) {
         // Cases 1 and 2 print the plain number (through NumberFormatter or to one decimal), case
         // 3 prefixes "x", cases 4 to 6 scale by 100 and append "%" with no sign, "+" or "-", and
         // case 7 divides by 60. A case number outside 1 to 7 leaves text as the previous call set
         // it.
         case 1:
            this.text = "" + NumberFormatter.format((long)value);
            break;
         case 2:
            this.text = "" + String.format("%.1f", value);
            break;
         case 3:
            this.text = "x" + String.format("%.1f", value);
            break;
         case 4:
            // Math.rint rounds a half to the even neighbor, e.g. 0.125 gives 12.5, which becomes
            // "12%".
            this.text = String.format("%d", (int)Math.rint((double)(value * 100.0F))) + "%";
            break;
         case 5:
            this.text = "+" + String.format("%d", (int)Math.rint((double)(value * 100.0F))) + "%";
            break;
         case 6:
            this.text = "-" + String.format("%d", (int)Math.rint((double)(value * 100.0F))) + "%";
            break;
         case 7:
            // Example: 90 becomes "1.5" followed by the suffix.
            this.text = String.format("%.1f", value / 60.0F) + "秒";
         }

         String label = this.text;
         // The row index is the number of right rows already filled, matching the index addLabel
         // uses for the left column.
         int row = this.rightTexts.size();
         LabelView lv;
         (lv = this.rightRows.get(row)).fontSize = 24;
         lv.setText(label);
         lv.setScale(115.0F);
         // The right row sits at the same y as its left partner, e.g. the third row (index 2) at
         // 357 - 88 = 269.
         lv.position.set(new Vector2(this.centerSlotPos.x, this.centerSlotPos.y - (float)(this.rightTexts.size() * 44)));
         float diff;
         // Example: base 100 and value 120 give diff 20, so the row turns colorUp; 100 against 100
         // stays colorNeutral.
         if ((diff = value - base) > 0.0F) {
            // The label's color field now points to the shared static Color itself, so the label's
            // color must not be changed in place afterwards or every row using it changes too.
            lv.color = colorUp;
         } else if (diff == 0.0F) {
            lv.color = colorNeutral;
         } else {
            lv.color = colorDown;
         }

         this.rightTexts.add(lv);
      }

   }

   /**
    * Re-runs showUnit for the selected unit so every right value is recomputed with the new hero;
    * with no unit selected it only stores the hero.
    */
   public final void setHero(Weapon2 hero) {
      this.hero = hero;
      this.showUnit(this.selected);
   }

   private void addLabel(String label) {
      // 22 left rows exist, as many as the most labels one unit produces; the same holds for the
      // right rows.
      int row = this.leftTexts.size();
      LabelView lv;
      (lv = this.leftRows.get(row)).fontSize = 24;
      lv.setText(label);
      lv.setScale(115.0F);
      // Example: the third label (two already added) goes to y 357 - 88 = 269.
      lv.position.set(new Vector2(this.leftSlotPos.x, this.leftSlotPos.y - (float)(this.leftTexts.size() * 44)));
      this.leftTexts.add(lv);
   }

   /**
    * Picks the pooled icon at index from the constructor's order and places it at the next row,
    * e.g. the fourth icon added sits at y 357 - 132 = 225.
    */
   private void addStat(int index) {
      this.statBars.get(index).position.set(new Vector2(this.originPos.x, this.originPos.y - (float)(this.visibleStats.size() * 44)));
      this.visibleStats.add(this.statBars.get(index));
   }

   /**
    * Does nothing without a selected unit. Hides the exp row and slider and shifts the portrait
    * and the icon and level labels right by 50 to 60 px.
    */
   public final void moveToEdit() {
      if (this.selected != null) {
         this.slider.visible = false;
         this.expLabel.visible = false;
         this.expMax.visible = false;
         this.expValue.visible = false;
         this.portrait.position.set(this.wideHiddenPos);
         this.iconLabel.position.set(this.iconLabelEditPos);
         this.levelLabel.position.set(this.levelLabelEditPos);
         // A nameId of -1 hides both nav buttons, matching selectNextUnit and selectPreviousUnit,
         // which ignore such units.
         if (this.selected.nameId.getValue() == -1) {
            this.nextButton.visible = false;
            this.prevButton.visible = false;
         } else {
            this.nextButton.visible = true;
            this.prevButton.visible = true;
         }
      }

   }

   /**
    * Undoes moveToEdit whether or not a unit is selected, and always hides both nav buttons.
    */
   public final void moveToView() {
      this.slider.visible = true;
      this.expLabel.visible = true;
      this.expMax.visible = true;
      this.expValue.visible = true;
      this.portrait.position.set(this.hiddenPos);
      this.iconLabel.position.set(this.iconLabelPos);
      this.levelLabel.position.set(this.levelLabelPos);
      this.nextButton.visible = false;
      this.prevButton.visible = false;
   }

   /**
    * Blanks the icon label and all 44 pooled row labels. leftTexts and rightTexts keep their
    * entries, so draw still walks them until the next showUnit clears them.
    */
   public final void clearTexts() {
      this.iconLabel.setTextAndRefresh("");
      Iterator iterator = this.leftRows.iterator();

      while(iterator.hasNext()) {
         ((LabelView)iterator.next()).setTextAndRefresh("");
      }

      iterator = this.rightRows.iterator();

      while(iterator.hasNext()) {
         ((LabelView)iterator.next()).setTextAndRefresh("");
      }

   }

   public final ChainButton getNextButton() {
      return this.nextButton;
   }

   public final ChainButton getPrevButton() {
      return this.prevButton;
   }

   /**
    * Offers the touch to the nav buttons under the same mode and status-panel condition as onTouch
    * and discards the result.
    */
   public final void handleTouchUp(TouchPoint touch) {
      this.hitNavButton(touch);
   }

   private static final class Slot {
      public static final int first = 1;
      public static final int second = 2;
      public static final int third = 3;
      private static final int[] values = new int[]{first, second, third};

      protected Slot() {
      }
   }

   static {
      // Each color is a new instance built from the library constant, so these fields never alias
      // Color.WHITE, MAGENTA or BLUE.
      colorNeutral = new Color(Color.WHITE);
      colorUp = new Color(Color.MAGENTA);
      colorDown = new Color(Color.BLUE);
      colorHighlight = new Color(0.2F, 0.2F, 1.0F);
      iconRes = R.drawable.yasirushi6;
   }
}
