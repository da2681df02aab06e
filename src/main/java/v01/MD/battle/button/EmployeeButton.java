/*
 * A blue tile button that shows a unit's icon and, while locked is set, a lock image on top of it.
 * It builds its own Unit from the base id, loads both textures in the constructor, and on press
 * registers itself as the chosen unit with the loading view.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.TouchPoint;
import app.text.draw.SpriteLayer;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import game.fighter.frames.Unit;
import v01.MD.scene.SceneManager;

public final class EmployeeButton extends UiWidget {
	private Unit model;
	public boolean locked;

public EmployeeButton(SpriteLayer spriteLayer, int baseId)
// ============================================================
{
	super(spriteLayer, R.drawable.blue128, 0);
	
	this.model = new Unit(0, baseId, 0, 1, 0.0);

	this.locked = false;
	// The unit's gridX serves as the texture id of its icon, both here and in draw.
	TextureManager.load(this.model.gridX);
	// ==============================================
	TextureManager.load(R.drawable.employ_lock);
}
 // end of constructor()

public final int
getLevel()
//======================================================================
{
	return this.model.level.getValue();
}

public final Unit
getModel()
//======================================================================
{
	return this.model;
}

@Override
 public final boolean
 onPress(TouchPoint vTouch)
 // ============================================================
 {
	//状態変更
	super.onPress(vTouch);

	//自身を登録
	SceneManager.getLoadingView().selectUnit(this);

	// The press is reported as handled, whatever the base returns.
	return true;
 }
 // end of onPress()
 // ============================================================

@Override
 public final void
 draw()
 // ============================================================
 {
	super.draw();
	
	FloatRect icon = TextureCuttingTable.tile128.regions[0][0];
	// The icon is cut from the first cell of the 128 tile table and scaled to 96 wide, moved 16
	// right and down. A cell 128 wide gives a scale of 0.75.
	this.renderer.addSpriteScaled(
		model.gridX,
		icon, this.layer,
		//アイコンを少し右下にオフセットして
		(position.x + 16f),
		(position.y + 16f),
		color, 96f / icon.width);
	
	if(this.locked)
	{
		// The lock image is drawn unscaled at the tile's own corner, on the same layer as the
		// icon.
		this.renderer.addSprite(
			R.drawable.employ_lock,
			null, this.layer,
			position.x,
			position.y,
			color);
	}
 }
 // end of draw()
 // ============================================================
}
