/*
 * Invisible scroll control: a drag over a screen-sized hit area sets a speed and a direction, and
 * updateMotion turns that speed into a scroll offset. The speed drops by 0.8 on each updateMotion
 * call. handleTouch clamps the offset to the range set by setRange or setLength, and getOffset
 * reports it as a whole number. As constructed, only the vertical axis is used. A position passed
 * to scrollTo is applied by the next setLength.
 */
package v01.MD.input;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.battle.button.UiWidget;
import app.util.Vector2;
import v01.MD.game.tile.TileGroup;

public final class DragBar extends UiWidget
{
	private static int[] frameIds = new int[]	{
															R.drawable.dragbar2,
															R.drawable.dragbar1,
															};
	private TileGroup sprite;
	private float minX;
	private float minY;
	private float maxX;
	private float maxY;
	private float velocity;
	public float scaleX2 = 1.0f;
	public float scaleY2 = 1.0f;
	private PositionHolder slideEffect;
	private boolean horizontal = true;
	private float scrollOffset = 0;
	/**
	 * Offset to apply at the next setLength; a negative value means none, so 0 is a valid request.
	 */
	private float pendingPosition = -1;
	private boolean movingForward = true;
	private boolean wasStill = false;
	
	public DragBar(SpriteLayer sp, Vector2 pos, int wSize)
	{
		super(sp, frameIds[0], 0);
		position = new Vector2();
		offScreen = new Vector2();
		// Must be set before setRange, which reads it to choose the axis.
		horizontal = false;
		this.layer = 3;

		setRange(pos, wSize);
		
		sprite = new TileGroup(sp, 3, frameIds, 1.0f, 1, 256, 256);
		sprite.setPosition(pos.x, pos.y);
	}
	
	public final void setRange(Vector2 pos, int wSize)
	{
		position.set(pos);
		offScreen.set(pos);
		
		this.scrollOffset = 0;

		minX = 0;
		minY = 0;
		
		if(this.horizontal)
		{
			maxX = wSize;
			maxY = 0;
			scaleX2 = 1.0f;
		}
		else
		{
			this.maxX = 0;
			this.maxY = wSize;
			scaleX2 = 1.0f;
		}
	}

	public final void setLength(int wSize)
	{
		// A position from scrollTo replaces the reset to 0 and is consumed, so it applies only
		// once.
		if(0 <= pendingPosition) {
			scrollOffset = pendingPosition;
			pendingPosition = -1;
		}
		else
			scrollOffset = 0;
		
		if(this.horizontal)
		{
			maxX = wSize;
			maxY = 0;
		}
		else
		{
			this.maxX = 0;
			this.maxY = wSize;
		}
	}
	
	public final void init()
	{
		slideEffect = new PositionHolder(new Vector2(0, 96));
		// The hit area starts at (0, 96) and spans a full design-size screen, so a drag anywhere
		// in it scrolls.
		this.collider.anchor = slideEffect;
		this.collider.width = GlobalState.designWidth;
		this.collider.height = GlobalState.designHeight;
	}

	@Override
	public final void draw()
	{
	}

	public final void updateMotion()
	{
		// Inertia: a drag speed of 30 keeps moving the offset for 37 calls, then the speed settles
		// at 0.
		velocity -= 0.8f;
		if(velocity < 0)
			velocity = 0;
		
		if(this.movingForward)
			scrollOffset += velocity;
		else
			scrollOffset -= velocity;
	}

	@Override
	public final boolean handleTouch(TouchPoint touch)
	{
		// A drag only sets speed and direction; the offset itself moves in updateMotion.
		if(pressed)
		{
			if(horizontal)
			{
				float dx = touch.x - touch.prevX;
				applyDelta(dx);
			}
			else
			{
				float dy = touch.y - touch.prevY;
				applyDelta(dy);
			}
		}
		
		// The clamp runs on every touch, not just drags, and keeps the offset between 0 and the
		// range length.
		if(horizontal)
		{
			if(scrollOffset < minX)	scrollOffset = minX;
			else if(scrollOffset >= maxX)	scrollOffset = maxX;
		}
		else
		{
			if(scrollOffset < minY)	scrollOffset = minY;
			else if(scrollOffset >= maxY)	scrollOffset = maxY;
		}
		
		return super.handleTouch(touch);
	}

	// Speed follows the drag delta (capped at 30); it is cleared only after two still frames in a row.
	private void applyDelta(float dx) {
		boolean nowStill = (dx == 0);
		if (nowStill && wasStill) {
			velocity = 0;
		} else if (!nowStill) {
			velocity = Math.abs(dx);
			if (0 < dx) {
				movingForward = true;
			} else {
				movingForward = false;
			}
			if (30 < velocity) {
				velocity = 30;
			}
		}
		wasStill = nowStill;
	}

	@Override
	public final boolean onPress (TouchPoint touch)
	{
		
		return super.onPress(touch);
	}
	
	@Override
	public final void onTouchCancel(TouchPoint touch)
	{
		
	}

	public final int getOffset()
	{
		// The value is truncated to a whole number for callers.
		return (int)scrollOffset;
	}

	public final void refresh()
	{
		scrollOffset = 0;
	}

	public final void scrollTo(float value)
	{
		// The value is not used until setLength runs, and refresh does not clear it.
		pendingPosition = (value);
	}
}
