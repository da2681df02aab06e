/*
 * Builds a battle unit Actor from a pooled instance taken from GlobalState.itemManager, then fills
 * it in order. It attaches the given sprite layer, creates a new UnitState seeded from
 * UnitFactory, and picks the sprite. It installs the stand and idle states, the renderer and the
 * combat updater, and attaches a hit box sized to the animation tile. The tower element only
 * selects the sprite, and every element currently gets the same one.
 */
package v01.MD.actor;

import v01.MD.R;
import v01.MD.state.unit.StandState;
import v01.MD.battle.unit.BattleUpdater;
import v01.MD.battle.unit.IdleState;
import v01.MD.battle.unit.SimpleUnitRenderer;
import app.core.GlobalState;
import v01.MD.enemy.UnitFactory;
import v01.MD.enemy.UnitState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.dungeon.Element;
import v01.MD.input.HitBox;

public final class BattleUnitFactory
{
	public static Actor createUnit(final SpriteLayer container, final Element tower)
	{
		final Actor unit = GlobalState.itemManager.fill();
		unit.view = container;
		unit.position.snapToGrid();
		
		unit.world = new UnitState();
		unit.world.applyFrom(1, UnitFactory.createUnit(0, 1, Element.Nothing));
		
		// every element currently uses the fire sprite
		switch(tower)
		{
			case Fire:
			default:
			{
		        unit.flags = R.drawable.genju_fire;
			}
			break;
		}
	    
		unit.cellIndex = 2;
		
		MovePattern pattern = new MovePattern();
		pattern.addStep(new Wave(0, 12));
		pattern.addStep(new Wave(1, 12));
		pattern.addStep(new Wave(2, 12));
		pattern.addStep(new Wave(4, 12));
		pattern.addStep(new Wave(5, 12));
		pattern.addStep(new Wave(6, 12));
		unit.setPattern(unit.world.primaryShots);
		
		unit.stateMachine.changeState(StandState.getInstance());
		unit.stateMachine.setSubState(IdleState.getInstance());
		unit.animation = TextureCuttingTable.largeTile;
        // The horizontal drift is half the tile width and the vertical drift is a fixed 24, so the
        // sprite's drawing origin sits at its horizontal centre.
        unit.drift.x = unit.animation.width / 2f;
        unit.drift.y = 24f;
		unit.stateMachine.setRenderer(SimpleUnitRenderer.getInstance());
		unit.stateMachine.setCombatState(BattleUpdater.getInstance());
		
		// The hit box is taken from the mapManager pool and cast, so that pool must hand out
		// HitBox objects or this line throws ClassCastException.
		unit.target = (HitBox)GlobalState.mapManager.obtain();
		unit.target.width = unit.animation.width;
		unit.target.height = unit.animation.height;
		// Offsets are half the box size, which centres the box on its anchor; for a 64-wide tile
		// the offset is 32.
		unit.target.offsetX = unit.target.width / 2f;
		unit.target.offsetY = unit.target.height / 2f;
		unit.target.anchor = unit;
		unit.target.camera = unit.view;
		
		return unit;
	}
}
