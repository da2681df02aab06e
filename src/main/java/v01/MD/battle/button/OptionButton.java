/*
 * A radio-style button that belongs to an OptionGroup. It registers itself with the group when
 * built, and on press asks the group to make it the pressed one. Release leaves pressed as it was,
 * touch cancel sets it, and drawFront picks between two image ids by pressed before the base
 * draws.
 */
package v01.MD.battle.button;

import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.util.Vector2;

public class OptionButton extends ChainButton {
	private int normalId;
	private int lockedId;
	
	protected OptionGroup group;

//コンストラクタ
public OptionButton(SpriteLayer renderer, int depth, int normalId, int lockedId, OptionGroup group, ClickAction leftLink)
{
	super(renderer, leftLink, null, depth, new Vector2(), null, normalId);
	
	TextureManager.load(lockedId);
	
	this.normalId = normalId;
	this.lockedId = lockedId;
	this.group = group;
	//グループに自分を登録
	this.group.addButton(this);
}
 // end of constructor()
 // ============================================================
 
public OptionButton(SpriteLayer renderer, int depth, int normalId, OptionGroup group)
{
	super(renderer, null, null, depth, new Vector2(), null, normalId);
	
	this.normalId = normalId;
	// With a single image id, both states draw the same image, and no press action is linked.
	this.lockedId = normalId;
	this.group = group;
	//グループに自分を登録
	this.group.addButton(this);
}
 // end of constructor()
 // ============================================================

@Override
public void
drawFront()
//================================================================
{
	// The image id is set from pressed on every drawFront, so pressed changes made by the group
	// show on the next draw.
	if(this.pressed)
		this.imageId = normalId;
	else
		this.imageId = lockedId;

	super.drawFront();
}
 // end of drawFront()

@Override
public final boolean
onPress(TouchPoint vTouch)
//======================================================================
{
	// The group is updated before the base press and the press action run.
	this.group.select(this);

	return super.onPress(vTouch);
}
// end of onPress()
// ============================================================

@Override
public final void
onTouchCancel(TouchPoint vTouch)
//======================================================================
{
	// pressed is forced true after the base cancel handling, whatever it was before.
	super.onTouchCancel(vTouch);
	
	//選択状態を維持する
	pressed = true;
}
// end of onTouchCancel()
// ============================================================

@Override
public final boolean
onRelease(TouchPoint vTouch)
//======================================================================
{
	//離しても選択状態は変えない
	boolean newRelease = this.pressed;
	super.onRelease(vTouch);
	this.pressed = newRelease;

	// Unlike the press, the release is never reported as handled.
	return false;
}
// end of onRelease()
// ============================================================
}
