/*
 * A button for an item slot that runs its ClickAction on every press before the base press
 * handling, and draws only its front image.
 */
package v01.MD.battle.button;

import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.core.GameState;
import app.core.ImageResources;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

/**
 * Item slot
 */
public final class ItemSlotButton extends UiWidget
{
    private static final int[] slotIcons = ImageResources.windowUnequipButtons;


    // ************** constructor **************************************************************
    public ClickAction slotUnit;

    /**
     * Copies outPostion into both position and offScreen, so later changes to the caller's vector
     * do not move the button; the icon comes from the unequip images by the current busyCount, and
     * 0 is passed as the second image.
     */
    public ItemSlotButton( SpriteLayer renderer, ClickAction action, Vector2 outPostion )
    {
        super( renderer, slotIcons[GameState.busyCount], 0 );

        slotUnit = action;
        position = new Vector2( outPostion );
        offScreen = new Vector2( outPostion );

        layer = 1;
    }


    // ************** functions ******************************************************************

    /**
     * Draw button
     */
    @Override
    public final void draw()
    {
        // draw
        drawFront();

    }


    /**
     * Called when we touch the button
     * @param touch
     */
    @Override
    public final boolean onPress( TouchPoint touch )
    {
        // The action runs before the base handler and is not affected by what that handler
        // returns.
        slotUnit.perform();

        return super.onPress( touch );
    }

}
