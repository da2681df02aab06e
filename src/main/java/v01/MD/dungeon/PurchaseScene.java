/*
 * Enchant dialog used for buying a skill. It hides the reinforce, unequip and sell buttons, adds a
 * confirm button at (470, 0) that runs ConfirmAction, and lowers its own y by 32. setEffect stores
 * the effect that ConfirmAction later detaches and hides.
 */
package v01.MD.dungeon;

import app.core.GameState;
import app.core.ImageResources;
import app.text.draw.SpriteLayer;
import v01.MD.dungeon.battle.effect.FireEffect;
import v01.MD.battle.button.ChainButton;
import app.util.Vector2;

public final class PurchaseScene extends EnchantDialog {
    private ChainButton chainButton;

    public PurchaseScene(final SpriteLayer spriteLayer) {
        super(spriteLayer, 1, null, true);
        this.reinforceButton.visible = false;
        this.unequipButton.visible = false;
        this.sellButton.visible = false;
        this.chainButton = new ChainButton(spriteLayer, new ConfirmAction(this),
                null, 1, new Vector2(470.0f, 0.0f), new Vector2(),
                ImageResources.getButtons[GameState.busyCount]);
        this.attachInputHandler(this.chainButton);
        this.chainButton.setScale(0.9f, 0.9f);
        this.position.y -= 32.0f;
    }

    public final void setEffect(final FireEffect effect) {
        this.effect = effect;
    }
}
