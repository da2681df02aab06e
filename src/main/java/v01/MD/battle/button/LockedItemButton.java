/*
 * A button that draws a lock icon over itself while its lock source reports locked, and runs one
 * of two actions when pressed, chosen by that state. The source is a Tower, a Weapon2 or an
 * Enhancement given through setLockSource. Each setter clears the other two, so at most one source
 * is checked. With no source set, the button counts as unlocked.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.core.ImageResources;
import app.core.GameState;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import app.util.Vector2;
import ui.fusion.Enhancement;
import app.tower.Tower;
import app.tower.Weapon2;

//参照先がロック中ならロックアイコンを重ねて描画するボタン
public final class LockedItemButton extends UiWidget {
	//ロック状態の参照元（どれか一つだけ設定される）
	private Tower entrySource;
	private Weapon2 offerSource;
	private Enhancement itemSource;
	
	/**
	 * The base image is picked from this table with GameState.busyCount in the constructor, so the
	 * count has to be a valid index at that moment.
	 */
	static private final int[] sizes = ImageResources.windowSellEquipButtons;
	public ClickAction lockedAction;
	public ClickAction unlockedAction;

	private FloatRect icon;

public LockedItemButton(SpriteLayer renderer, ClickAction lockedAction, ClickAction unlockedAction, Vector2 start)
//======================================================================
{
	super(renderer, sizes[GameState.busyCount], 0);

	this.lockedAction = lockedAction;
	this.unlockedAction = unlockedAction;

	//渡された座標を現座標、原点にコピー
	this.position = new Vector2(start);
	// position and offScreen each get their own copy of start.
	this.offScreen = new Vector2(start);

	this.layer = 1;

	//ロックアイコンを読み込み
	TextureManager.load(R.drawable.lock_item);
	// The lock texture is loaded once here, and its region is kept for every draw.
	this.icon = TextureManager.getTexture(R.drawable.lock_item).region;
}
// end of LockedItemButton()
// ============================================================

@Override
 public final void
 draw()
 // ============================================================
 {
	// drawFront draws the button body first, so the lock icon lands on top of it.
	this.drawFront();

	//ロック中なら
	if(this.isLocked())
	{
		// A hidden button, or one under a hidden parent, gets no lock icon.
		if (visible &&
			(parent == null || parent.isVisible()))
		{
			Vector2 offset = Vector2.ZERO;
			Color tint = (Color)GlobalState.scoreManager.obtain();
			tint.copyFrom(this.color);

			//親から強制的にオーバライドされた色を取得
			if (this.parent != null)
			{
				offset = this.parent.getPosition2();
				tint.multiply(this.parent.getDrawable());
			}

			// The icon is drawn at 0.4 scale from the button's corner plus the parent offset, and
			// the pooled tint is returned right after.
			this.renderer.addSpriteTransformed(
				R.drawable.lock_item,
				icon, this.layer,
				(position.x + offset.x),
				(position.y + offset.y),
				tint, 0.4f, 0.4f, 0f, 0f, 0f);
			GlobalState.scoreManager.release(tint);
		}
	}
 }
 // end of draw()
 // ============================================================

@Override
 public final boolean
 onPress(TouchPoint vTouch)
 // ============================================================
 {
	if(this.isLocked())
		this.unlockedAction.perform();
	else
		this.lockedAction.perform();

	// The base press handling runs after whichever action fires, and its result is returned.
	return super.onPress(vTouch);
 }
 // end of onPress()
 // ============================================================

private boolean
isLocked()
//======================================================================
{
	//ロック中ならtrue
	if((entrySource != null && entrySource.locked) ||
	   (offerSource != null && offerSource.locked) ||
	   (itemSource != null && itemSource.locked))
	{
		// True as soon as any source that is set has its locked flag raised.
		return true;
	}
	else
	{
		return false;
	}
}
// ============================================================

public final void
setLockSource(Tower lockSource)
//======================================================================
{
	// Switching to a Tower source drops any Weapon2 or Enhancement source.
	this.entrySource = lockSource;
	this.offerSource = null;
	this.itemSource = null;
}
// ============================================================

public final void
setLockSource(Weapon2 lockSource)
//======================================================================
{
	this.offerSource = lockSource;
	this.entrySource = null;
	this.itemSource = null;
}
// ============================================================

public final void
setLockSource(Enhancement lockSource)
//======================================================================
{
	this.offerSource = null;
	this.entrySource = null;
	this.itemSource = lockSource;
}
// ============================================================
}
