/*
 * A chain button on layer 6 that flips a locked flag on each press. While locked, it draws a lock
 * icon over its sprite at the same spot, moved by the parent position and tinted by the parent's
 * color. The icon texture is loaded in the constructor, and its region is reused on every draw.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import app.util.Vector2;

//押すたびにロック表示のON/OFFが切り替わるボタン
public final class ToggleButton extends ChainButton {
	/**
	 * One static offset is shared by every ToggleButton and reset at the start of each lock draw.
	 */
	static private Vector2 offset = new Vector2();

	public boolean locked;

	public int iconId;

	private FloatRect icon;

	@Override
	 public final void
	 draw()
	 // ================================================================
	 {
		//まずは裏面を描画
		super.draw();

		//ロックされているなら
		if (locked)
		{
			if (visible &&
				(parent == null || parent.isVisible()))
			{
				offset.set(Vector2.ZERO);
				// The tint is borrowed from a pool and handed back once the icon is drawn.
				Color tint = (Color)GlobalState.scoreManager.obtain();
				tint.copyFrom(this.color);
				
				//親から強制的にオーバライドされた色を取得
				if (this.parent != null)
				{
					offset.set(this.parent.getPosition2());
					tint.multiply(this.parent.getDrawable());
				}
				
				// The icon uses scale 1 and no rotation, whatever the button's own scale.
				this.renderer.addSpriteTransformed(iconId, icon, layer,
					(position.x + offset.x),
					(position.y + offset.y),
					tint, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
				GlobalState.scoreManager.release(tint);
			}
		}
	 }
	 // end of draw()
	 // ================================================================

	 @Override
	 public final boolean
	 onPress(TouchPoint vTouch)
	 // ================================================================
	 {
		// The flag flips before the base press runs the press action, so that action already sees
		// the new value.
		if (locked)
		{
			locked = false;
		}
		else
		{
			locked = true;
		}

		return super.onPress(vTouch);
	 }
	 // end of onPress()
	 // ================================================================

	 public ToggleButton(SpriteLayer renderer, ClickAction leftLink, Vector2 start, Vector2 onScreen, int spriteId)
	 // ================================================================
	 {
		super(renderer, leftLink, null, 6, start, onScreen, spriteId);

		this.locked = false;
		this.iconId = R.drawable.sub_buttonlock_light96;
		TextureManager.load(iconId);
		// The region is cut from iconId's texture here; changing iconId later does not change this
		// region.
		this.icon = TextureManager.getTexture(iconId).region;
	 }
	 // end of constructor()
	 // ================================================================
}
