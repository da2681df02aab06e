/*
 * A button widget that fires a ClickAction as each touch phase reaches it, then passes the phase
 * on to the UiWidget base. Press runs clickAction, touch cancel runs upLink, release runs
 * rightLink, continued touching runs downLink and idle runs enterLink, and any link left null is
 * skipped. The left and right actions given to the constructor, and any action passed to
 * setLeftLink, get their widget field pointed at this button.
 */
package v01.MD.battle.button;

import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

//各タッチイベント時に連動するアクションを持つボタン
public class ChainButton extends UiWidget {
	public ClickAction clickAction;
	public ClickAction upLink;
	private ClickAction enterLink;
	public ClickAction rightLink;
	public ClickAction downLink;

	public ChainButton(SpriteLayer renderer, ClickAction vLeftLink, ClickAction vRightLink,
					   int depth, Vector2 start, Vector2 onScreen, int spriteId)
	// ================================================================
	{
		// The base is built from spriteId with 0 as its last argument. start is copied into
		// position, and depth becomes the layer.
		super(renderer, spriteId, 0);

		this.clickAction = vLeftLink;
		this.upLink = null;
		this.rightLink = vRightLink;

		//現座標にコピー
		this.position = new Vector2(start);
		// When onScreen is null, offScreen keeps whatever the base constructor gave it.
		if (onScreen != null)
		{
			this.offScreen = new Vector2(onScreen);
		}

		//レイヤーにコピー
		this.layer = depth;

		if (this.clickAction != null)
			this.clickAction.widget = this;

		if (this.upLink != null)
			this.upLink.widget = this;

		if (this.rightLink != null)
			this.rightLink.widget = this;
	}
	// end of ChainButton()
	// ================================================================

	@Override
	 public void
	 draw()
	 // ================================================================
	 {
		super.draw();
	 }
	 // end of draw()
	 // ================================================================

	@Override
	 public boolean
	 onPress(TouchPoint vTouch)
	 // ================================================================
	 {
		// The press action runs before the base press handling, and the return value comes from
		// the base.
		if (clickAction != null)
			clickAction.perform();

		return super.onPress(vTouch);
	 }
	 // end of onPress()
	 // ================================================================

	 @Override
	 public void
	 onTouchCancel(TouchPoint vTouch)
	 // ================================================================
	 {
		if (upLink != null)
			upLink.perform();

		// The cancel action runs first, then the base cancel handling.
		super.onTouchCancel(vTouch);
	 }
	 // end of onTouchCancel()
	 // ================================================================

	@Override
	public boolean
	onRelease(TouchPoint vTouch)
	// ================================================================
	{
		if (rightLink != null)
			rightLink.perform();

		return super.onRelease(vTouch);
	}
	// end of onRelease()
	// ================================================================

	@Override
	public void
	onTouching(TouchPoint vTouch)
	// ================================================================
	{
		if (downLink != null)
			downLink.perform();

		super.onTouching(vTouch);
	}
	// end of onTouching()
	// ================================================================
	 
	 @Override
	 public final void
	 onIdle()
	 // ================================================================
	 {
		// Idle fires enterLink alone and does not call any base onIdle.
		if(enterLink != null)
			enterLink.perform();
	 }
	 // end of onIdle()
	 // ================================================================


	public final void
	setPriority(int priority)
	// ================================================================
	{
		// The value is stored as the base's gray image id, and the gray image is loaded again at
		// once for that id.
		super.grayImageId = priority;
		loadGrayImage();
	}
	// end of setPriority()
	// ================================================================

	 public final void
	 setLeftLink(ClickAction vLink)
	 // ================================================================
	 {
		// Replaces the press action and points its widget at this button; passing null removes the
		// press action, so onPress then only runs the base handling.
		this.clickAction = vLink;
		if (clickAction != null)
			clickAction.widget = this;
	 }
	// ================================================================
}
