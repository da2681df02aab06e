/*
 * Skill that launches up to getMoveRange() bouncing shells, one every 5 frames, each toward a
 * random orthogonal neighbour cell that has a unit and lies in the enemy zone. Each shell starts
 * at the actor's position, with previousPosition 48 units along the launch direction. It uses
 * BounceState and AnimatedDrawState and records the actor and its serial as owner. The action
 * clears slot E once frameCount reaches getMoveRange() * 5; with a range of 3 it fires at frames
 * 1, 6 and 11 and ends at frame 15.
 */
package v01.MD.action.skill;

import android.graphics.Point;

import java.util.LinkedList;
import java.util.List;

import v01.MD.R;
import app.core.GlobalState;
import app.map.Cell;
import app.map.MapBattle;
import v01.MD.draw.TextureCuttingTable;
import app.util.Vector2;
import app.battle.behavior.AnimatedDrawState;
import app.battle.behavior.BounceState;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.action.Action;
import v01.MD.game.sound.SoundManager;

public final class BowlAction extends Action {
	private static BowlAction INSTANCE10 = new BowlAction();
	/**
	 * Four reusable points for a cell's neighbours and the list of those that qualify; every
	 * findAdjacentPoints call rewrites both.
	 */
	private static List<Point> offsets = new LinkedList<Point>();
	private static List<Point> hits = new LinkedList<Point>();

	static {
		for (int i = 0; i < 4; i++)
			offsets.add(new Point());
	}

	public static BowlAction getInstance33() {
		return INSTANCE10;
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.frameCount = 1;
		if (actor.cellIndex == 5)
			actor.stepReset = true;
	}

	@Override
	public final void onTick(Actor actor) {

		List<Point> cells = null;

		Point cellCenterPos;
		Vector2 newShellPos;
		Actor newShell;

		for (int i = 0; i < actor.unit.getMoveRange(); i++) {
			// Frame 1 fires shell 0, frame 6 shell 1, frame 11 shell 2; frames in between fire
			// nothing.
			if (actor.frameCount == i * 5 + 1) { // one shell every 5 frames

				newShellPos = GlobalState.unlockManager.obtain();
				float directionAngle = 0f, randomLaunchAngle = 0f; // angle in
																	// radians
				float precisionValue = 0.14f;

				int randomEnemyCellIndex = 0;

				// The actor's cell goes into a pooled Point that is released at once; the returned
				// cells hold points from the static offsets list, not from the pool.
				Point tempPoint = (Point) GlobalState.saveManager.obtain();
				actor.position.toCell(tempPoint);
				cells = findAdjacentPoints(tempPoint);
				GlobalState.saveManager.release(tempPoint);
				tempPoint = null;

				// nextInt needs a positive bound, so this shell is skipped when no neighbouring
				// cell qualifies.
				if (cells.isEmpty()) {
					GlobalState.unlockManager.release(newShellPos);
					continue;
				}
				randomEnemyCellIndex = GlobalState.randomGenerator
						.nextInt(cells.size()); // randomize enemy cell

				tempPoint = cells.get(randomEnemyCellIndex);

				cellCenterPos = (Point) GlobalState.saveManager.obtain();
				actor.position.toCell(cellCenterPos);

				// direction from the actor's cell toward the chosen cell
				if (tempPoint.x > cellCenterPos.x)
					directionAngle = 0f;
				else if (tempPoint.x < cellCenterPos.x)
					directionAngle = (float) -Math.PI;
				else if (tempPoint.y > cellCenterPos.y)
					directionAngle = (float) Math.PI / 2;
				else
					directionAngle = (float) -Math.PI / 2;

				GlobalState.saveManager.release(cellCenterPos);
				cellCenterPos = null;

				// final directionAngle will be randomized to slight
				// degrees to left or right
				randomLaunchAngle = ((((float) GlobalState.randomGenerator
						.nextDouble()) * 2) - 1) * precisionValue;
				// Spread is up to 0.14 rad either side, e.g. a random 0.25 gives (0.5-1)*0.14 =
				// -0.07 rad.
				directionAngle += randomLaunchAngle;

				newShellPos.set(actor.position);
				// This point, 48 units out along the final angle, becomes the shell's
				// previousPosition while its position stays at the actor.
				newShellPos.add((float) Math.cos(directionAngle) * 48,
						(float) Math.sin(directionAngle) * 48);

				newShell = GlobalState.achievementManager.obtain();
				newShell.view = actor.view;
				newShell.cellIndex = 3;
				newShell.flags = R.drawable.battle_bowl;
				newShell.animation = TextureCuttingTable.tile32;
				newShell.drift.x = newShell.animation.width / 2.0F; // image drawn
																	// offset by
																	// half its
																	// width /
																	// height
				newShell.drift.y = newShell.animation.height / 2.0F;
				newShell.position.set(actor.position);
				newShell.previousPosition.set(newShellPos);
				newShell.facing = actor.facing;
				newShell.info = GlobalState.enemyManager.obtain();
				newShell.info.owner = actor;// set shooter
				newShell.info.ownerSerial = actor.serial;
				newShell.speed = actor.unit.getCritical();
				newShell.stateMachine.changeState(BounceState.getInstance());
				newShell.stateMachine
						.setRenderer(AnimatedDrawState.getInstance());
				UnitManager.addItem(newShell);

				SoundManager.playSound(R.raw.se_mm_swing05);

				GlobalState.unlockManager.release(newShellPos);
			}
		}

		// getMoveRange()*5 - 1 + 1 equals getMoveRange()*5, four frames after the last launch at
		// frame (range-1)*5+1.
		if (actor.frameCount >= actor.unit.getMoveRange() * 5 - 1 + 1) {
			actor.stateMachine.setSlotE(null);
		}
	}

	/**
	 * Tests x+1, x-1, y+1 and y-1 in that order and keeps those where cellAtPoint finds a cell
	 * with hasUnit and enemyZone set. The returned list and its points are static and shared, so a
	 * result is valid only until the next call.
	 */
	public static List<Point> findAdjacentPoints(Point p) {
		Cell c;
		int i = 0;
		hits.clear();

		for (Point point : offsets) {
			point.x = p.x;
			point.y = p.y;
			switch (i) {
			case 0:
				point.x++;
				break;
			case 1:
				point.x--;
				break;
			case 2:
				point.y++;
				break;
			case 3:
				point.y--;
				break;
			default:
				break;
			}
			i++;
			c = MapBattle.cellAtPoint(point);
			if (c != null && c.hasUnit && c.enemyZone)
				hits.add(point);
		}

		return hits;
	}
}
