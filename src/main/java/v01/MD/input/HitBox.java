/*
 * Rectangle test for touches, placed relative to a position provider. contains starts from the
 * anchor's position, subtracts the offsets and adds the optional transform's position. It then
 * checks that the touch lies strictly inside width by height from that corner, converting the
 * touch with toWorldCenter first when the camera layer is scaled. isTouched also requires that the
 * touch went down this frame.
 */
package v01.MD.input;

import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import app.util.Renderable;
import app.util.Vector2;

public final class HitBox
{
	public float scale;
	public float offsetX = 0;
	public float offsetY = 0;
	public float width = 0;
	public float height = 0;
	public PositionProvider anchor = null;
	private Renderable transform = null;
	public SpriteLayer camera = null;
	
	public final boolean isTouched(TouchPoint touch)
	{
		return touch.wasPressedThisFrame()
				&& contains(touch);
	}

	public final boolean contains(TouchPoint touch)
	{
		Vector2 pos = GlobalState.unlockManager.obtain();
		pos.set(anchor.getPosition());
		pos.subtract(offsetX, offsetY);
		if(transform != null) {
			pos.add(transform.getPosition2());
		}

		Vector2 tl = GlobalState.unlockManager.obtain();
		tl.set(touch.x, touch.y);
		if(camera != null && camera.scaled)
			tl.toWorldCenter();
		
		// Bounds are strict, so a touch exactly on an edge misses.
		boolean r = pos.x < tl.x && tl.x < pos.x + width
					&& pos.y < tl.y && tl.y < pos.y + height;
		GlobalState.unlockManager.release(tl);
		GlobalState.unlockManager.release(pos);
		return r;
	}

	public final void setTransform(Renderable root) {
		this.transform = root;
	}
}
