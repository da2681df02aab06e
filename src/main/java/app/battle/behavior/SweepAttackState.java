/*
 * Moves a sweeping attack along its path for 301 ticks, hitting each actor in a 12-unit tile
 * radius, with a hit log keeping the same actor from being hit again. On every tick it applies
 * temporary attack modifiers to the owner unit, rolls the hit once, attacks new targets and then
 * resets the stats. In auto tower mode it also spawns projectile kind 10 on each actor it hits.
 */
package app.battle.behavior;

import java.util.LinkedList;

import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.battle.AutoModeChecks;
import v01.MD.battle.PathUtils;
import v01.MD.battle.TimedEntryList;
import v01.MD.ae.combat.AttackResolver;
import app.map.Cell;
import v01.MD.game.sound.SoundManager;

public final class SweepAttackState extends Action {
	private static SweepAttackState INSTANCE = new SweepAttackState();
	private static LinkedList<Cell> pendingTargets = new LinkedList<Cell>();

	public static SweepAttackState getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.frameCount = 0;
	}

	@Override
	public final void onTick(Actor actor) {
		TimedEntryList hitLog = actor.info.hitLog;

		actor.moveStep();
		Actor owner = actor.info.owner;
		owner.unit.resetStats();
		// The drain bonus is set to five times the attack, and the accuracy modifier adds the
		// unit's accuracy again.
		owner.unit.drainBonus.setValue(5 * owner.unit.getAttack());
		owner.unit.extraAo.setValue(1 * owner.unit.getAccuracy());

		// One hit roll per tick is shared by every target hit on that tick.
		boolean hit = AttackResolver.rollHit(owner.unit);

		PathUtils.collectTiles(pendingTargets, actor.position, 12);

		for (Cell cell : pendingTargets) {
			for (Actor unit : cell.objects) {
				if (unit == null || unit.world == null)
					continue;

				// each target is hit at most once per 300 frames
				if (hitLog.containsId(unit.serial))
					continue;

				AttackResolver.attackDefault(unit, owner, hit);
				hitLog.addEntry(unit.serial, 300);

				SoundManager.instance.playSound(R.raw.se_mm_arrow01);

				if (AutoModeChecks.isAutoTowerMode()) {
					UnitManager.queueUnit(ProjectileFactory.createProjectile(10,
							unit.position, actor.view));
				}
			}
		}

		owner.unit.resetStats();

		actor.frameCount++;
		// The check follows the increment, so the sweep runs frames 0 to 300, 301 ticks in all.
		if (actor.frameCount > 300) {
			actor.deactivateChain();
		}
	}
}
