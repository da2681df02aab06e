/*
 * A button on layer 1 that runs its target action on each press, before the base press handling.
 * Its image comes from a table indexed by busyCount in the constructor, and draw shows only the
 * front.
 */
package v01.MD.battle.button;

import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.core.ImageResources;
import app.core.GameState;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

public final class TriggerButton extends UiWidget {
	private static final int[] imageIds = ImageResources.upgradeGoButtons;

	public ClickAction target;

public TriggerButton(SpriteLayer spriteLayer, ClickAction target, Vector2 position)
{
	super(spriteLayer, imageIds[GameState.busyCount], 0);

	this.target = target;

	this.position = new Vector2(position);
	this.offScreen = new Vector2(position);

	this.layer = 1;
}
 // end of constructor()

@Override
 public final void
 draw()
 // ============================================================
 {
	this.drawFront();
 }
 // end of draw()
 // ============================================================

@Override
 public final boolean
 onPress(TouchPoint vTouch)
 // ============================================================
 {
	// target is called without a null check, so it has to be set before any press.
	this.target.perform();

	//状態変更
	return super.onPress(vTouch);
 }
 // end of onPress()
 // ============================================================
}
