/*
 * Shows the enchant chosen for fusion inside an equip-compare window. It displays the name tinted
 * by rarity, the level, an experience gauge with current and required points, the icon, two slot
 * titles and a fuse button. The constructor builds every widget once at fixed design coordinates
 * and ties them to the compare window. showEnchant, or its alias refresh, then fills them from an
 * Enhancement. update draws them only while FusionManager reports a selected enchant, and it shows
 * the warning block only when the manager reports no units. hide clears the manager's selection
 * and blanks every label.
 */
package ui.fusion;

import java.util.ArrayList;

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
import v01.MD.fusion.control.FusionManager;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.WeaponButton;
import app.util.BaseSprite;
import app.util.BattleGauge;
import v01.MD.util.DebugLog;
import app.util.Renderable;
import app.util.Vector2;
import v01.MD.rarity.RarityStyle;
import v01.MD.window.EquipCompareWindow;
import v01.MD.window.WindowHandler;

public final class CompareFusionPanel implements WindowHandler
{
    private EquipCompareWindow compareWindow;
    private BitmapLabel nameLabel;
    private BitmapLabel levelLabel;
    private BitmapLabel nextLabel;
    private BitmapLabel enchantNameLabel;
    private BitmapLabel expLabel;
    private BitmapLabel expMaxLabel;
    /**
     * Gauge filled by showEnchant, running from 0 to the experience the enchant needs for its next
     * level.
     */
    public BattleGauge experienceBar0;
    private WeaponButton weaponButton;
    private BaseSprite rarityIcon;
    private ChainButton fuseButton;
    /**
     * Anchor points in design coordinates that other widgets are offset from. For example,
     * expLabel sits at lvPos plus (148, 2), which is (298, 235).
     */
    public final Vector2 stonePos = new Vector2(125.0F, 293.0F);
    public final Vector2 levelPos = new Vector2(150.0F, 265.0F);
    public final Vector2 lvPos = new Vector2(150.0F, 233.0F);
    public final Vector2 nextLvPos = new Vector2(20.0F, 155.0F);
    public final Vector2 enchantPos = new Vector2(240.0F, 120.0F);
    /**
     * Last description written to nameLabel by showEnchant.
     */
    private String givenText0 = new String();
    /**
     * Texture region of the shown enchant's base image, used only to offset the weapon button.
     */
    private FloatRect iconBounds;
    /**
     * Two heading rows, filled from Messages by updateSlotTitles.
     */
    private ArrayList<BitmapLabel> titleLabels;
    /**
     * Four warning rows, drawn only while FusionManager reports no units.
     */
    private ArrayList<BitmapLabel> warningLabels;
    /**
     * highlightColor and shadowColor are the outline and shadow of the title rows. The white and
     * black pair serve the warning rows.
     */
    protected static final Color highlightColor = new Color(1.0F, 0.96F, 0.60F, 1.0F);
    protected static final Color shadowColor = new Color(0.16F, 0.13F, 0.08F, 1.0F);
    protected static final Color whiteColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    protected static final Color blackColor = new Color(0.0F, 0.0F, 0.0F, 1.0F);
    // "Next level:" label, indexed by language
    private static final String[] nextLabels = {"\u6b21\u306e\u30ec\u30d9\u30eb:", "Next:", "Next:"};

    public CompareFusionPanel(SpriteLayer spriteLayer, EquipCompareWindow window)
    {
        this.compareWindow = window;
        this.nameLabel = new BitmapLabel(spriteLayer);
        this.nameLabel.depth = 1;
        this.nameLabel.position.set(this.levelPos);
        this.nameLabel.fontSize = 40;
        this.nameLabel.alignRight = false;
        this.nameLabel.bold = true;
        // Placeholder text, replaced by the enchant description in showEnchant.
        this.nameLabel.setTextAndRefresh("iei");
        //
        this.levelLabel = new BitmapLabel(spriteLayer);
        this.levelLabel.depth = 1;
        this.levelLabel.position.set(this.lvPos);
        this.levelLabel.fontSize = 32;
        this.levelLabel.alignRight = false;
        this.levelLabel.bold = true;
        this.levelLabel.setTextAndRefresh("Lv:");
        //
        this.nextLabel = new BitmapLabel(spriteLayer);
        this.nextLabel.depth = 1;
        this.nextLabel.position.set(this.nextLvPos);
        this.nextLabel.fontSize = 28;
        this.nextLabel.bold = true;
        //
        this.enchantNameLabel = new BitmapLabel(spriteLayer);
        this.enchantNameLabel.depth = 1;
        this.enchantNameLabel.position.set(this.enchantPos);
        this.enchantNameLabel.fontSize = 28;
        this.enchantNameLabel.alignCenter = true;
        this.enchantNameLabel.bold = true;
        this.enchantNameLabel.outlineColor.copyFrom(Enhancement.highlightColor);
        //
        this.expLabel = new BitmapLabel(spriteLayer);
        this.expLabel.depth = 3;
        this.expLabel.position.set(this.lvPos);
        // The experience counter is split across two labels that meet at one edge. expLabel is
        // right-aligned and ends at x = 298, while expMaxLabel is left-aligned and starts at x =
        // 300. So "120" and " / 300" read as one string with a 2-unit gap.
        this.expLabel.position.x = this.expLabel.position.x + 148.0F;
        this.expLabel.position.y = this.expLabel.position.y + 2.0F;
        this.expLabel.fontSize = 24;
        this.expLabel.alignRight = true;
        this.expLabel.bold = true;
        this.expLabel.setTextVisible("0");
        //
        this.expMaxLabel = new BitmapLabel(spriteLayer);
        this.expMaxLabel.depth = 3;
        this.expMaxLabel.position.set(this.lvPos);
        this.expMaxLabel.position.x = this.expMaxLabel.position.x + 150.0F;
        this.expMaxLabel.position.y = this.expMaxLabel.position.y + 2.0F;
        this.expMaxLabel.fontSize = 24;
        this.expMaxLabel.alignRight = false;
        this.expMaxLabel.bold = true;
        this.expMaxLabel.setTextVisible("0");
        //
        Vector2 u = new Vector2(this.lvPos);
        u.add(110.0F, 6.0F);
        this.experienceBar0 = new BattleGauge(spriteLayer, 1, u);
        //
        this.weaponButton = new WeaponButton(spriteLayer, 3, null, 0.8F, UiMessage.HOW_TO_EQUIP);
        this.weaponButton.position.set(this.stonePos);
        //
        this.rarityIcon = new BaseSprite(R.drawable.win_128x128, spriteLayer, 1);
        this.rarityIcon.position.set(this.stonePos);
        // The rarity frame lands at stonePos plus (-83, -68), which is (42, 225), and is drawn at
        // 0.8 scale like the button.
        this.rarityIcon.position.add(-83.0F, -68.0F);
        this.rarityIcon.baseScale = 0.8F;
        //
        this.fuseButton = new ChainButton(spriteLayer, new CompareFusionPanelCallback(this), null, 1, new Vector2(135.0F, 20.0F), new Vector2(0.0F, 0.0F), ImageResources.enchantFusionLevelUpButtons[GameState.busyCount]);
        this.fuseButton.setScale(0.8F, 0.8F);
        //
        this.titleLabels = new ArrayList();
        this.warningLabels = new ArrayList();
        // Title rows are 55 units apart, at designHeight - 130 and designHeight - 185, centered on
        // x = 220.
        for (int i = 0; i < 2; i++)
        {
            BitmapLabel t = new BitmapLabel(spriteLayer);
            t.position.set(220.0F, GlobalState.designHeight - 130.0F - i * 55);
            t.depth = 2;
            t.fontSize = 50;
            t.italic = true;
            t.bold = true;
            t.alignCenter = true;
            t.outlineColor.copyFrom(highlightColor);
            t.shadowColor.copyFrom(shadowColor);
            this.titleLabels.add(t);
        }
        // Warning rows are 50 units apart, starting at designHeight - 260 and going down to
        // designHeight - 410, at x = 500.
        for (int i = 0; i < 4; i++)
        {
            BitmapLabel t = new BitmapLabel(spriteLayer);
            t.position.set(500.0F, GlobalState.designHeight - 260.0F - i * 50);
            t.depth = 2;
            t.fontSize = 35;
            t.italic = true;
            t.bold = true;
            t.outlineColor.copyFrom(whiteColor);
            t.shadowColor.copyFrom(blackColor);
            this.warningLabels.add(t);
        }
        // Links every label, the fuse button and the gauge to the compare window, so their
        // visibility follows it.
        refresh2(this.compareWindow);
    }

    /**
     * Sets parent as the visibility provider, parent or anchor of each label, the fuse button and
     * the gauge. weaponButton and rarityIcon are not linked here.
     */
    private void refresh2(Renderable parent)
    {
        this.levelLabel.setVisibilityProvider(parent);
        this.nameLabel.setVisibilityProvider(parent);
        this.nextLabel.setVisibilityProvider(parent);
        this.enchantNameLabel.setVisibilityProvider(parent);
        this.expLabel.setVisibilityProvider(parent);
        this.expMaxLabel.setVisibilityProvider(parent);
        this.fuseButton.setParent(parent);
        //
        for (BitmapLabel t : this.titleLabels) {
            t.setVisibilityProvider(parent);
        }
        for (BitmapLabel t : this.warningLabels) {
            t.setVisibilityProvider(parent);
        }
        this.experienceBar0.setAnchor(parent);
    }

    public final void showEnchant(Enhancement enchant)
    {
        // A null enchant only logs; every widget keeps whatever it showed before.
        if (enchant == null)
        {
            DebugLog.log("WindowCompareFusion", "enchant=null");
        }
        else
        {
            this.compareWindow.target = null;
            this.nameLabel.outlineColor.copyFrom(RarityStyle.colorOf(enchant.rarity));
            this.nameLabel.shadowColor.copyFrom(RarityStyle.shadeOf(enchant.rarity));
            this.givenText0 = enchant.describe();
            this.nameLabel.setTextVisible(this.givenText0);
            // Passes the window width less 200 to the name's scale. A 640-wide window gives 440.
            this.nameLabel.setScale((int)this.compareWindow.getWidth() - 200);
            this.levelLabel.setTextAndRefresh("Lv:" + enchant.getLevelText());
            this.enchantNameLabel.setTextVisible(enchant.getName());
            this.enchantNameLabel.setScale(420.0F);
            //
            this.nextLabel.setTextAndRefresh(CompareFusionPanel.nextLabels[GameState.busyCount]);
            //
            this.weaponButton.setEnhancement(enchant);
            this.weaponButton.position.set(this.stonePos);
            // The weapon button moves left by two thirds of the icon width and down by half its
            // height. For an 80x80 region that is (-53.3, -40) from stonePos, giving (71.7, 253).
            this.iconBounds = TextureManager.getTexture(enchant.maxLevelBase).region;
            this.weaponButton.position.add(-this.iconBounds.width / 1.5F, -this.iconBounds.height / 2.0F);
            this.weaponButton.zoom = 0.8F;
            this.rarityIcon.setImageIdAndReload(RarityStyle.iconOf(enchant.rarity));
            // Experience and its requirement are truncated to int here and again for the counter
            // labels, so gauge and text agree.
            this.experienceBar0.setValue((int)enchant.getExp(), 0, (int)Enhancement.expNeeded(enchant.rarity, enchant.getLevel()));
            //
            this.expLabel.setTextVisible("" + (int)enchant.getExp());
            this.expMaxLabel.setTextVisible(" / " + (int)Enhancement.expNeeded(enchant.rarity, enchant.getLevel()));
            //
            updateSlotTitles();
        }
    }

    /**
     * Does nothing; content arrives through showEnchant or refresh instead.
     */
    @Override
    public final void show()
    {
    }

    @Override
    public final boolean onTouch(TouchPoint touch)
    {
        // The fuse button gets the touch only while FusionManager has a target. With no target,
        // the && short-circuits and returns false without touching the button.
        return (FusionManager.hasTarget()) && (this.fuseButton.handleTouch(touch));
    }

    @Override
    public final void update()
    {
        // All drawing for this panel happens here; render is empty. Nothing is drawn until an
        // enchant is selected.
        if (FusionManager.hasSelectedEnchant())
        {
            this.weaponButton.draw();
            this.rarityIcon.draw();
            this.nameLabel.draw(Vector2.ZERO);
            this.levelLabel.draw(Vector2.ZERO);
            this.nextLabel.draw(Vector2.ZERO);
            this.enchantNameLabel.draw(Vector2.ZERO);
            if (FusionManager.hasTarget()) {
                this.fuseButton.color.alpha = 1.0F;
            } else {
                // Half alpha marks the button as inactive, matching onTouch, which ignores touches
                // while there is no target.
                this.fuseButton.color.alpha = 0.5F;
            }
            this.fuseButton.draw();
            for (final BitmapLabel t : this.titleLabels)
            {
                t.draw(Vector2.ZERO);
            }
            // The warning block is shown only when the fusion manager reports no units to fuse
            // with.
            if (FusionManager.hasNoUnits())
            {
                for (final BitmapLabel t : this.warningLabels)
                {
                    t.draw(Vector2.ZERO);
                }
            }
            this.experienceBar0.draw();
            this.expLabel.draw(Vector2.ZERO);
            this.expMaxLabel.draw(Vector2.ZERO);
        }
    }

    /**
     * Same effect as showEnchant, including the null check.
     */
    public final void refresh(Enhancement enchant)
    {
        showEnchant(enchant);
    }

    @Override
    public final void hide()
    {
        // Clears the manager's selection and blanks every label, so no text from the previous
        // enchant survives. showEnchant refills them.
        FusionManager.clearSelection();
        this.nameLabel.setTextAndRefresh("");
        this.levelLabel.setTextAndRefresh("");
        this.nextLabel.setTextAndRefresh("");
        this.enchantNameLabel.setTextAndRefresh("");
        this.expLabel.setTextAndRefresh("");
        this.expMaxLabel.setTextAndRefresh("");
        for (final BitmapLabel t : this.titleLabels)
        {
            t.setTextAndRefresh("");
        }
        for (final BitmapLabel t : this.warningLabels)
        {
            t.setTextAndRefresh("");
        }
    }

    /**
     * Does nothing; update does the drawing.
     */
    @Override
    public final void render()
    {
    }

    /**
     * Texts are chosen by row index. The switches cover indices 0–1 and 0–3, matching the two and
     * four rows built in the constructor, so any extra row would get no text.
     */
    private void updateSlotTitles()
    {
        for (int i = 0; i < this.titleLabels.size(); i++) {
            switch (i)
            {
                case 0:
                    this.titleLabels.get(i).setTextVisible(Messages.getText(UiMessage.SUB_ENCH_FUSION_TITLE1));
                    break;
                case 1:
                    this.titleLabels.get(i).setTextVisible(Messages.getText(UiMessage.SUB_ENCH_FUSION_TITLE2));
                    break;
            }
        }
        for (int i = 0; i < this.warningLabels.size(); i++) {
            switch (i)
            {
                case 0:
                    this.warningLabels.get(i).setTextVisible(Messages.getText(UiMessage.SUB_ENCH_FUSION_CANT_NO_STONE1));
                    break;
                case 1:
                    this.warningLabels.get(i).setTextVisible(Messages.getText(UiMessage.SUB_ENCH_FUSION_CANT_NO_STONE2));
                    break;
                case 2:
                    this.warningLabels.get(i).setTextVisible(Messages.getText(UiMessage.SUB_ENCH_FUSION_CANT_NO_STONE3));
                    break;
                case 3:
                    this.warningLabels.get(i).setTextVisible(Messages.getText(UiMessage.SUB_ENCH_FUSION_CANT_NO_STONE4));
                    break;
            }
            // Each warning row is given 420 on setScale, the same value used for the enchant name
            // label.
            this.warningLabels.get(i).setScale(420.0F);
        }
    }

    /**
     * Exposes the fuse button to code outside the panel.
     */
    public final ChainButton getFuseButton()
    {
        return this.fuseButton;
    }
}
