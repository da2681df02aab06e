/*
 * Click action for one FireEffect slot that loads the slot's skill and the slot itself into the
 * manager's PurchaseScene, then opens it beside the slot. The popup is placed just right of the
 * slot, with its vertical middle at the slot's y. The camera pan is then subtracted and the result
 * is clamped to the design area.
 */
package v01.MD.dungeon.battle.effect;

import app.core.GlobalState;
import app.text.draw.MapCamera;
import v01.MD.input.ClickAction;

final class FireEffectMover extends ClickAction{
	final FireEffectManager owner;
	final FireEffect effect;

	FireEffectMover(FireEffectManager o, FireEffect e){

		owner = o;
		effect = e;
	}

	@Override
	public final void perform(){
		owner.owner2.showRecord(effect.owner);
		owner.owner2.setEffect(effect);
		// Example: a slot at (324, 400) with width 100 and a popup of height 300 gives (424, 250)
		// before the pan is removed.
		owner.owner2.position.set(effect.position);
		owner.owner2.position.x += effect.getWidth();
		owner.owner2.position.y -= owner.owner2.getHeight()/2.0f;

		float playerX = MapCamera.getPanX();
		float playerY = MapCamera.getPanY();

		// Removes the camera pan so the clamps below compare against the fixed design width and
		// height.
		owner.owner2.position.x -= playerX;
		owner.owner2.position.y -= playerY;

		float horizontalBound = owner.owner2.position.x + owner.owner2.getWidth();
		if(GlobalState.designWidth < horizontalBound){
			owner.owner2.position.x = GlobalState.designWidth - owner.owner2.getWidth();
		}
		// The far edges are clamped first and y is raised to 0 last, so a popup taller than
		// designHeight ends at y 0; for example, with designHeight 800, height 300 and y 600, 900
		// > 800 makes y 500.
		float verticalBound = owner.owner2.position.y + owner.owner2.getHeight();
		if(GlobalState.designHeight < verticalBound){
			owner.owner2.position.y = GlobalState.designHeight - owner.owner2.getHeight();
		}
		if(owner.owner2.position.y < 0){
			owner.owner2.position.y = 0;
		}

		// Marked dirty only after record, effect and position have all changed, then opened.
		owner.owner2.dirty = true;
		owner.owner2.open();
	}

}
