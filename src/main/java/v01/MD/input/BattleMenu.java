/*
 * Builds and animates the button menu shown for the selected battle unit. rebuild picks the
 * widgets that apply to that unit and sets their target slots, close pulls every slot back to one
 * point, and update moves each widget's offset and alpha part of the way each frame until the
 * frame counter runs out. state is 0 hidden, 1 opening, 3 open and 2 closing; draw and handleTouch
 * do nothing at 0. layoutItems turns the animated offsets into screen positions near the unit.
 */
package v01.MD.input;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.actor.Actor;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.SkillCooldownButton;
import v01.MD.battle.button.UiWidget;
import v01.MD.scene.SceneManager;
import app.util.Vector2;

public final class BattleMenu
{
	/**
	 * Alpha the widgets fade toward: 0.8 while opening, 0 while closing.
	 */
	private float progress;
	private Actor selectedUnit;
	private int state;
	private boolean xOffsetOnly;
	private ArrayList<UiWidget> items = new ArrayList<UiWidget>();
	public SkillCooldownButton panel;

	public ChainButton directionButton;
	public ChainButton cancelTowerButton;
	public ChainButton retreatTowerButton;
	public ChainButton unitBackButton;

	/**
	 * Target offset for each item by index; there are six entries, so the slot loops can index at
	 * most six items.
	 */
	private ArrayList<Vector2> slotPositions;
	/**
	 * Frames left in the current animation; update divides the remaining distance by it, so each
	 * widget lands exactly on its target on the last frame.
	 */
	private int frames;

	public final void close() {
		// Already hidden, so there is nothing to close.
		if ((state == 0))
		{
			return;
		}

		for (int i = 0; i < items.size(); i++)
		{
			// Every slot goes to the same point, so the widgets slide together while they fade
			// out.
			slotPositions.get(i).set(-48, -96);
		}
		progress = 0;
		// Reverses a half-finished animation: with 3 opening frames left, closing takes 7; after a
		// finished animation, frames is 0 and closing takes the full 10.
		frames = 10 - frames;
		state = 2;
	}

	public final void rebuild()
	{
		Actor a = SceneManager.getGameScene().getSelectedUnit();
		this.items.clear();
		// A unit without an entity gets the panel, move, cancel and back buttons where each
		// applies; a unit with an entity gets only the retreat button, and only while that entity
		// is not selected.
		if(a.unit.entity == null)
		{
			if(a.unit.animation != null)
			{
				this.items.add(panel);
			}
			if(a.unit.canMove())
				this.items.add(directionButton);
			if(a.unit.hasSummon())
				this.items.add(cancelTowerButton);
			if(SceneManager.getGameScene().isWaveRunning() == false)
				this.items.add(this.unitBackButton);
		}
		else
		{
			if(a.unit.entity.selected == false)
				this.items.add(this.retreatTowerButton);
		}
		
		// A new unit restarts from scratch: widgets begin invisible at the collapsed offset, and
		// frames 0 makes the animation take the full 10 frames.
		if (this.selectedUnit != a) {
			this.selectedUnit = a;
			for (UiWidget button : this.items) {
				button.color.alpha = 0;
				button.offScreen.set(-48, -48);
			}
			frames = 0;
		}

		this.panel.battle = this.selectedUnit;
		
		// Each pass shifts all slots left by 50 and then places slot i, so the slots end 100 apart
		// and centred on x = -48: two items give -98 and 2, three give -148, -48 and 52.
		for(int i=0;i<items.size();i++)
		{
			for(Vector2 position : this.slotPositions) {
				position.x -= 50;
			}
			this.slotPositions.get(i).set(-48+50*i, -96);
		}
		
		progress = 0.8f;
		frames = 10 - frames;
		state = 1;

		layoutItems();
	}
	public BattleMenu(SpriteLayer sp) {

		this.panel = new SkillCooldownButton(sp);
		this.panel.offScreen = new Vector2();

		this.directionButton = new ChainButton(sp, null, new DirectionAction(this), 1, new Vector2(0, 0), new Vector2(), R.drawable.battle_direction_button);
		this.cancelTowerButton = new ChainButton(sp, new CancelTowerAction(this), null, 1, new Vector2(), new Vector2(), R.drawable.battle_tower_cancel);
		this.retreatTowerButton = new ChainButton(sp, new ShowDungeonAction(this), null, 1, new Vector2(), new Vector2(), R.drawable.battle_tower_cancel);
		this.unitBackButton = new ChainButton(sp, new UnitBackAction(this), null, 1, new Vector2(), new Vector2(), R.drawable.battle_unit_back);
		
		this.slotPositions = new ArrayList<Vector2>(6);
		for(int i=0;i<6;i++) {
			this.slotPositions.add(new Vector2());
		}
		
		frames = 0;
	}

	public final boolean handleTouch(TouchPoint touch)
	{
		if(state == 0)
		{
			return false;
		}
		
		// The first widget that consumes the touch ends the search.
		for (UiWidget button : this.items) {
			if (button.handleTouch(touch)) {
				return true;
			}
		}
		return false;
	}

	public final void update()
	{
		// Scratch vector from a shared pool; it is released at the end of every call.
		Vector2 v = GlobalState.unlockManager.obtain();
		switch (this.state) {
		case 0:
		case 3: {

		}
			break;
		case 2:
		case 1: {

			for (int i = 0; i < items.size(); i++)
			{
				// Moves by the remaining distance divided by the frames left, so motion is linear
				// and ends on the slot; alpha follows the same rule.
				v.set(slotPositions.get(i));
				v.subtract(items.get(i).offScreen);
				v.divide(this.frames);
				
				items.get(i).offScreen.add(v);
				
				float delta = (progress - items.get(i).color.alpha) / this.frames;

				items.get(i).color.alpha += delta;
			}
			
			this.frames--;

			// Opening ends in the open state; closing ends hidden and forgets the unit, so the
			// next rebuild treats any unit as new.
			if (this.frames <= 0)
			{
				if (this.state == 1)
				{
					state = 3;
				}
				else {
					state = 0;
					selectedUnit = null;
				}
			}
			break;
		}
		}
		GlobalState.unlockManager.release(v);
	}

	private void layoutItems() {
		if (state == 0)
		{
			return;
		}
		Vector2 position = GlobalState.unlockManager.obtain();
		// The anchor sits 36 below the unit, is snapped by toCellCorner, and is kept at y 192 or
		// higher.
		position.set(this.selectedUnit.position);
		position.y -= 36;
		position.toCellCorner();
		if(position.y < 192) {
			position.y = 192;
		}

		for (UiWidget button : this.items) {
			Vector2 position2 = button.position;
			position2.set(position);
			// With xOffsetOnly set, only the horizontal part of the animated offset is applied.
			if(!xOffsetOnly) {
				position2.add(button.offScreen);
			}
			else
				position2.x += button.offScreen.x;
		}
		GlobalState.unlockManager.release(position);
	}

	public final void refreshIfVisible() {
		// Only an opening or open menu is rebuilt, so a refresh never reopens a hidden or closing
		// one.
		if ((state == 1) || (state == 3))
		{
			rebuild();
		}
	}

	public final void draw()
	{
		// Positions are refreshed every draw so the menu follows the unit; layoutItems itself does
		// nothing while hidden.
		layoutItems();
		if (this.state == 0)
		{
			return;
		}
		for (UiWidget button : this.items)
		{
			button.draw();
		}
	}

	public final void setSelectedUnit(Actor selected) {
		this.selectedUnit = selected;
	}

	public final ArrayList<UiWidget> getItems()
	{
		return this.items;
	}
}
