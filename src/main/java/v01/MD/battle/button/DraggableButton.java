/*
 * A chain button drawn with the reward mini-window image, whose drawing and hit testing can both
 * be shifted vertically. applyFade draws the sprite moved by a z offset plus the parent position
 * and any extra offset, tinted by the parent's color. handleDrag copies the touch into a private
 * TouchPoint shifted up by verticalShift, hit-tests that copy, and drives the press, release,
 * cancel, touching and idle callbacks from it.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.TouchPoint;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

public final class DraggableButton extends ChainButton {
	public int row;
	public int column;
	//縦方向にずらした座標で当たり判定を行うためのタッチ
	private TouchPoint bounds;
	/**
	 * One static offset is shared by every instance and is reset at the start of each applyFade.
	 */
	static private Vector2 offset;
	static
	{
		offset = new Vector2();
	}

public DraggableButton(SpriteLayer spriteLayer, int depth, Vector2 start, Vector2 onScreen)
// ======================================================================
{
	super(spriteLayer, null, null, depth, start, onScreen, R.drawable.reward_mini_window512);

	//当たり判定初期化
	bounds = new TouchPoint();
}

public final void
applyFade(float zOffset)
// ======================================================================
{
	// Nothing is drawn when the button is hidden, has no image (imageId 0 or below) or sits under
	// a hidden parent.
	if (visible &&
		imageId > 0 &&
		(parent == null || parent.isVisible()))
	{
		offset.set(Vector2.ZERO);
		// The tint is borrowed from a pool and handed back after drawing. It starts as this
		// button's color and is multiplied by the parent's drawable color.
		Color tint = (Color)GlobalState.scoreManager.obtain();
		tint.copyFrom(this.color);

		//親から強制的にオーバライドされた色を取得
		if (this.parent != null)
		{
			offset.set(this.parent.getPosition2());
			tint.multiply(this.parent.getDrawable());
		}

		//オフセットとボタン座標に追加オフセットを加算
		if (this.extraOffset != null)
		{
			// Example: position (100, 200), extraOffset (10, 0), a parent at (50, 50) and zOffset
			// -8 draw the sprite at (160, 242).
			this.renderer.addSpriteTransformed(
				imageId, image, layer,
				(position.x + extraOffset.x + offset.x),
				(position.y + extraOffset.y + offset.y + zOffset),
				tint, scaleX * scale, scaleY * scale, 0.0f, imageCenter.x, imageCenter.y);
		}
		//オフセットとボタン座標を正味加算
		else
		{
			this.renderer.addSpriteTransformed(
				imageId, image, layer,
				(position.x + offset.x),
				(position.y + offset.y + zOffset),
				tint, scaleX * scale, scaleY * scale, 0.0f, imageCenter.x, imageCenter.y);
		}
		GlobalState.scoreManager.release(tint);
	}
}

public final boolean
handleDrag(TouchPoint vTouch, float verticalShift)
// ======================================================================
{
	boolean result = false;
	//縦方向にずらした座標で当たり判定用のタッチを用意
	bounds.x = vTouch.x;
	// Only y and prevY are shifted; startX and startY are copied as they are, so the start point
	// of a drag is not moved.
	bounds.y = vTouch.y - verticalShift;
	bounds.prevX = vTouch.prevX;
	bounds.prevY = vTouch.prevY - verticalShift;

	bounds.downFrame = vTouch.downFrame;
	bounds.lastFrame = vTouch.lastFrame;
	bounds.upFrame = vTouch.upFrame;
	bounds.down = vTouch.down;
	bounds.wasDown = vTouch.wasDown;
	bounds.startX = vTouch.startX;
	bounds.startY = vTouch.startY;
	TouchPoint area = bounds;

	// A hidden or disabled button does nothing and returns false.
	if (visible && enabled)
	{
		//何か受け取ったか？
		if (vTouch != null)
		{
			//圏内指タッチ中かどうか判定
			if (vTouch == touch && !touch.down)
			{
				//指が動いていたら距離を計算
				touchDelta.set(touch.startX - touch.x, touch.startY - touch.y);

				//タッチタイムアウトチェック
				if (touchDelta.lengthSquared() < TOUCH_RADIUS_SQ &&
					touch.upFrame - touch.downFrame < touchTimeout)
				{
					// Reached when this button's own touch has been lifted. onTouching fires only
					// if the finger ended less than TOUCH_RADIUS from where it started and was
					// held for fewer than touchTimeout frames.
					onTouching(vTouch);
				}

				//アイドルハンドラ
				if (vTouch.upFrame - lastTouchTime <= 20)
					onIdle();

				// Release runs last, and its result becomes the return value.
				result = onRelease(vTouch);
			}
			else
			{
				//最近タッチしたボタンが自分なら
				if (vTouch == touch && touching)
				{
					//コリジョン解除
					onTouchCancel(area);
				}
				//ボタン枠内に入った？
				if (collider.contains(area) && !area.consumed)
				{
					if(!consumesTouch) vTouch.consumed = true;
					// The cancel and the hit test use the shifted copy, but the press handler gets
					// the original touch.
					result = onPress(vTouch);
				}
			}
		}

	}

	return result;
}
// ======================================================================
}
