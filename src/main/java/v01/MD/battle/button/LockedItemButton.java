package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.input.TouchPoint;
import v01.MD.core.ButtonImages;
import app.core.GameState;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.text.draw.FloatRect;
import v01.MD.draw.Textures;
import app.util.Vector2;
import v01.MD.inventory.InventoryItem;
import v01.MD.shop.ShopEntry;
import v01.MD.shop.ShopOffer;

//参照先がロック中ならロックアイコンを重ねて描画するボタン
public final class LockedItemButton extends UiWidget {
	//ロック状態の参照元（どれか一つだけ設定される）
	private ShopEntry entrySource;
	/**
	 * Each setter clears the other two, so at most one source is set. With none set, the button
	 * counts as unlocked.
	 */
	private ShopOffer offerSource;
	private InventoryItem itemSource;
	
	static private final int[] sizes = ButtonImages.windowSellEquipButtons;
	public Action lockedAction;
	public Action unlockedAction;

	private FloatRect icon;

public LockedItemButton(SpriteLayer renderer, Action lockedAction, Action unlockedAction, Vector2 start)
//======================================================================
{
	// Size indexed by DeviceInfo.busyCount.
	super(renderer, sizes[GameState.busyCount], 0);

	this.lockedAction = lockedAction;
	this.unlockedAction = unlockedAction;

	//渡された座標を現座標、原点にコピー
	this.position = new Vector2(start);
	// Both points are separate copies of start.
	this.offScreen = new Vector2(start);

	this.layer = 1;

	//ロックアイコンを読み込み
	Textures.load(R.drawable.lock_item);
	// The texture is loaded before its sprite is fetched.
	this.icon = Textures.get(R.drawable.lock_item).sprite;
}
// end of LockedItemButton()
// ============================================================

@Override
 public final void
 draw()
 // ============================================================
 {
	// The front image is drawn first, then the lock icon over it at 40 percent scale.
	this.drawFront();

	//ロック中なら
	if(this.isLocked())
	{
		if (visible &&
			(parent == null || parent.isShown()))
		{
			Vector2 offset = Vector2.ZERO;
			Color tint = (Color)GlobalState.scoreManager.obtain();
			tint.set(this.color);

			//親から強制的にオーバライドされた色を取得
			if (this.parent != null)
			{
				offset = this.parent.getOffset();
				tint.mul(this.parent.getColor());
			}

			this.renderer.addSpriteTransformed(
				R.drawable.lock_item,
				icon, this.layer,
				(position.x + offset.x),
				(position.y + offset.y),
				tint, 0.4f, 0.4f, 0f, 0f, 0f);
			GlobalState.scoreManager.free(tint);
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
	// Exactly one action runs, chosen by lock state, before the base press handling. Both must be
	// non-null.
	if(this.isLocked())
		this.unlockedAction.perform();
	else
		this.lockedAction.perform();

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
		return true;
	}
	else
	{
		return false;
	}
}
// ============================================================

public final void
setLockSource(ShopEntry lockSource)
//======================================================================
{
	this.entrySource = lockSource;
	this.offerSource = null;
	this.itemSource = null;
}
// ============================================================

public final void
setLockSource(ShopOffer lockSource)
//======================================================================
{
	this.offerSource = lockSource;
	this.entrySource = null;
	this.itemSource = null;
}
// ============================================================

public final void
setLockSource(InventoryItem lockSource)
//======================================================================
{
	this.offerSource = null;
	this.entrySource = null;
	this.itemSource = lockSource;
}
// ============================================================
}
