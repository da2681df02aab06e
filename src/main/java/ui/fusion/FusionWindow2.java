/*
 * A centered 640x480 window for picking which enchants to discard in a fusion. The number to
 * discard is the source stack's size minus its capacity. toggleMaterial keeps selectedMaterials
 * within that number, refreshSelection marks the chosen slots, and refreshHint updates the count
 * label, the confirm image and canSelectMore. The confirm button asks for confirmation through
 * FusionConfirm. execute then rebuilds the target's enchants, merges the items, saves and reports
 * completion. targetItem, materialItem and selector.source must be set before use.
 */
package ui.fusion;

import java.util.ArrayList;

import app.balance.Merger;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.scene.SceneManager;
import shop.ShopController;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.Vector2;
import v01.MD.window.BaseWindow;

public final class FusionWindow2 extends BaseWindow
{
    /**
     * Set from outside this class. execute merges materialItem into targetItem.
     */
    CardStack targetItem;
    CardStack materialItem;
    ArrayList<PulseUnit> selectedMaterials = new ArrayList();
    /**
     * False once the required number of enchants is marked; only then does the confirm button
     * receive touches.
     */
    private boolean canSelectMore = true;
    FusionSlotGrid selector;
    private int disabledTexture;
    private int enabledTexture;
    ChainButton confirmButton;
    private String deleteHintFormat;
    private BitmapLabel hintLabel;

    public FusionWindow2(SpriteLayer spriteLayer)
    {
        super(spriteLayer, 5, 4, 640, 480, 1.0F, true);
        // Centers the window. A 960x640 design space puts it at (160, 80).
        this.position = new Vector2((GlobalState.designWidth - 640.0F) / 2.0F, (GlobalState.designHeight - 480.0F) / 2.0F);
        this.selector = new FusionSlotGrid(this.renderer, this.layer, this);
        this.selector.clearAll();
        this.selector.setParent(this);
        this.selectedMaterials.clear();
        this.disabledTexture = ImageResources.fusionDeleteButtons[GameState.busyCount];
        this.enabledTexture = ImageResources.fusionDeleteDisabledButtons[GameState.busyCount];
        this.confirmButton = new ChainButton(spriteLayer, new FusionWindowCallback(this), null, 5, new Vector2(440.0F, 160.0F), new Vector2(), this.disabledTexture);
        TextureManager.load(this.enabledTexture);
        // The button is built with one texture, then switched to the other, which is loaded first.
        this.confirmButton.setImageId(this.enabledTexture);
        this.confirmButton.setParent(this);
        // Format string taking one integer, the count still to mark, filled in refreshHint.
        this.deleteHintFormat = Messages.getText(UiMessage.SUB_FUSION_LABEL_NEED_DEL_NUM);
        this.hintLabel = new BitmapLabel(this.renderer, "", 28, true, true, this.layer, new Vector2(20.0F, 350.0F));
        this.hintLabel.setVisibilityProvider(this);
        addEffect(this.hintLabel);
    }

    public final void toggleMaterial(PulseUnit material)
    {
        if (this.selectedMaterials.contains(material))
        {
            // A second touch on a marked enchant unmarks it.
            this.selectedMaterials.remove(material);
            refreshSelection();
            refreshHint();
        }
        else if (this.selector.source.size() - this.selector.source.capacity <= this.selectedMaterials.size())
        {
            // Reached when the selection already holds size minus capacity entries. With 7
            // enchants and capacity 4, three can be marked, and a fourth touch shows this alert
            // instead.
            SceneManager.getCurrentView().alertBox.addMessageWithSize(Messages.getText(UiMessage.SUB_FUSION_DELETE_MAX1), 180);
            SceneManager.getCurrentView().alertBox.open();
            refreshHint();
        }
        else
        {
            this.selectedMaterials.add(material);
            refreshSelection();
            refreshHint();
        }
    }

    private void refreshSelection()
    {
        // Clears every mark, then re-marks from the list, so the slots always match
        // selectedMaterials.
        for (final EnchantSlot slot : this.selector.slots) {
            ((PulseUnit)slot).active = false;
        }
        for (final PulseUnit i : this.selectedMaterials) {
            i.active = true;
        }
    }

    private void refreshHint()
    {
        if (this.selector.source.size() - this.selector.source.capacity <= this.selectedMaterials.size())
        {
            this.confirmButton.setImageId(this.disabledTexture);
            this.canSelectMore = false;
        }
        else
        {
            this.confirmButton.setImageId(this.enabledTexture);
            this.canSelectMore = true;
        }
        // Number of enchants that still have to be marked for deletion
        int remaining = this.selector.source.size() - this.selector.source.capacity - this.selectedMaterials.size();
        String str = String.format(this.deleteHintFormat, Integer.valueOf(remaining));
        this.hintLabel.setTextVisible(str);
    }

    public final void execute()
    {
        // The target's enchants are cleared first; the unmarked ones from the selector's source
        // are added back at the end.
        this.targetItem.clearCards();
        // Two legendary items of the same kind fuse into an ultimate one
        if (this.targetItem.isEnemy())
        {
            Weapon2 targetWeapon = this.targetItem.enemyOwner;
            Weapon2 materialWeapon = this.materialItem.enemyOwner;
            // Two LEGENDARY items with equal category and subcategory, or equal type and subtype
            // for towers, make the target ULTIMATE before merging.
            if ((targetWeapon.rarity == Rarity.LEGENDARY) && (materialWeapon.rarity == Rarity.LEGENDARY)) {
                if ((targetWeapon.category.getValue() == materialWeapon.category.getValue()) && (targetWeapon.subCategory.getValue() == materialWeapon.subCategory.getValue()))
                {
                    this.targetItem.enemyOwner.rarity = Rarity.ULTIMATE;
                }
            }
        }
        else
        {
            Tower targetTower = this.targetItem.playerOwner;
            Tower materialTower = this.materialItem.playerOwner;
            if ((targetTower.rarity == Rarity.LEGENDARY) && (materialTower.rarity == Rarity.LEGENDARY)) {
                if ((targetTower.type.getValue() == materialTower.type.getValue()) && (targetTower.subtype.getValue() == materialTower.subtype.getValue()))
                {
                    this.targetItem.playerOwner.rarity = Rarity.ULTIMATE;
                }
            }
        }
        if (this.targetItem.isEnemy())
        {
            // The material's banked gold is read before merging, then passed to the target's
            // spendTo. The tower branch does the same with costAccumulator and advanceLevels.
            double b = this.materialItem.enemyOwner.bankedGold.getValue();
            Merger.applyMerge(SceneManager.getCurrentView(), this.targetItem.enemyOwner, this.materialItem.enemyOwner);
            this.targetItem.enemyOwner.spendTo(b);
        }
        else
        {
            double ct = this.materialItem.playerOwner.costAccumulator.getValue();
            Merger.applyMerge(SceneManager.getCurrentView(), this.targetItem.playerOwner, this.materialItem.playerOwner);
            this.targetItem.playerOwner.advanceLevels(ct);
        }
        // Keep every enchant that was not marked for deletion
        for (final Enhancement e : this.selector.source.getCards())
        {
            boolean k = false;
            for (final PulseUnit m : this.selectedMaterials) {
                // Matched with equals, so any enchant equal to a marked one is dropped.
                if (e.equals(m.enchant))
                {
                    k = true;
                    break;
                }
            }
            if (!k) {
                this.targetItem.addCard(e);
            }
        }
        ShopController.enterItemView(SceneManager.getCurrentView());
        ShopController.exitItemView(SceneManager.getCurrentView());
        startClose();
        this.selector.deckPile.startClose();
        // Saves after the target's enchants and rarity are final.
        v01.MD.save.SaveData.save();
        // Resets the confirm image and canSelectMore for the next use of the window.
        this.confirmButton.setImageId(this.enabledTexture);
        this.canSelectMore = true;
        SceneManager.getCurrentView().messageBox.addMessageWithSize(Messages.getText(UiMessage.SUB_FUSION_COMPLETE), 120);
        SceneManager.getCurrentView().messageBox.open();
    }

    @Override
    public final void onUpdate()
    {
        this.confirmButton.update();
    }

    @Override
    public final boolean onUnhandledTouch(TouchPoint touch)
    {
        boolean bt;
        // The selector tries the touch first. The confirm button tries it only when canSelectMore
        // is false. An unhandled fresh press closes the deck pile.
        if ((!this.selector.onPress(touch)) && ((this.canSelectMore) || (!this.confirmButton.handleTouch(touch))))
        {
            if (TouchInput.isJustPressed()) {
                this.selector.deckPile.startClose();
            }
            bt = false;
        }
        else
        {
            bt = true;
        }
        return bt;
    }

    @Override
    public final void drawMessages()
    {
        this.selector.draw();
        this.confirmButton.draw();
    }

    /**
     * True only if every material enchant fits the target's weapon category or tower type. It
     * stops at the first misfit, and an empty material stack gives true.
     */
    public final boolean canFuse()
    {
        boolean ret = true;
        CardStack target = this.targetItem;
        for (final Enhancement e : this.materialItem.getCards())
        {
            if (target.isEnemy())
            {
                if (!e.isCompatible(target.enemyOwner.category.getValue())) {
                    ret = false;
                }
            }
            else if (!e.isCompatibleType(target.playerOwner.type.getValue())) {
                ret = false;
            }
            if (!ret) {
                break;
            }
        }
        return ret;
    }
}
