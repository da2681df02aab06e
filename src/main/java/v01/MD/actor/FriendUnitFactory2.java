/*
 * Wraps an existing game Unit in a pooled Actor from GlobalState.achievementManager so it can
 * appear in battle. It chooses the animation from the unit's sprite id, centres a 48×48 hit box,
 * turns the unit to face angle π, snaps it to the grid at the given position and wires its combat,
 * stand and render states, with the substate taken from the unit. The container is stored before
 * it is copied to the unit's battle target, and syncState runs only after the unit is linked. The
 * unit then gets a crystal indicator and full HP, and class 6 units also get an ammo indicator.
 */
package v01.MD.actor;

import v01.MD.R;
import v01.MD.battle.AmmoIndicator;
import v01.MD.battle.CrystalIndicator;
import v01.MD.state.battle.AttackState;
import v01.MD.state.unit.StandState;
import app.battle.state.UnitEffectRenderer;
import app.core.GlobalState;
import game.fighter.frames.Unit;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.input.HitBox;
import v01.MD.util.DebugLog;
import app.util.Vector2;

public final class FriendUnitFactory2
{
	public static Actor createFriendUnit(final Unit unit, final Vector2 pos, final SpriteLayer container)
	{
		final Actor unitView = GlobalState.achievementManager.obtain();
		unitView.view = container;
		unitView.cellIndex = 1;
		unitView.flags = unit.gridX;
		// Only the unit_friend1 sprite uses the friendUnit cutting table; every other sprite id
		// falls back to the generic unit table.
		if(unitView.flags == R.drawable.unit_friend1)
		{
			unitView.animation = TextureCuttingTable.friendUnit;
			
		}else{
			unitView.animation = TextureCuttingTable.unit;
		}
        unitView.drift.x = unitView.animation.width / 2f;
        unitView.drift.y = 24f;
        
        unitView.target = (HitBox)GlobalState.mapManager.obtain();
        // An offset of 24 is half of the 48-unit box, so the box is centred on the actor.
        unitView.target.offsetX = 24f;
        unitView.target.offsetY = 24f;
        unitView.target.width = 48f;
        unitView.target.height = 48f;
        unitView.target.scale = 24f;
        unitView.target.anchor = unitView;
        unitView.target.camera = unitView.view;
		unitView.facing = 3;
		// π radians is half a turn, matching facing value 3.
		unitView.angle = 3.1415927f;
        
        unitView.unit = unit;
        unitView.position.set(pos);
        unitView.position.snapToGrid();
        DebugLog.log("friend pos x=" + pos.x + "  y=" + pos.y);
		unitView.stateMachine.setCombatState(AttackState.getInstance());
		unitView.stateMachine.setSlotE(null);
		unitView.stateMachine.changeState(StandState.getInstance());
		unitView.stateMachine.setRenderer(UnitEffectRenderer.getInstance());
		unitView.stateMachine.setSubState(unit.pivot);
		
		// A unit may have no battle target, so the layer is copied only when one exists.
		if(unitView.unit.battleTarget != null)
		{
			unitView.unit.battleTarget.layer = container;
		}
		unitView.syncState();
		unitView.unit.indicator = new CrystalIndicator(unitView);
		// HP is set from the max HP stat, so every unit built here enters battle at full health.
		unitView.unit.setCurrentHp(unitView.unit.maxHpStat.getValue());
		
        // Only class id 6 gets an AmmoIndicator as its source; other classes leave source as the
        // pool handed it out.
        if(unit.classId.getValue() == 6)
        {
        	unitView.source = new AmmoIndicator(unitView);
        }

		return unitView;
    }
}
