/*
 * Moves an arrow actor one step per tick, tests it against the actors in nearby map cells with the
 * shared ArrowHitBox, and attacks each actor it touches. A piercing arrow records every victim in
 * its own timed hit list and keeps flying until pierceCount reaches maxPierce. Any other arrow
 * ends its chain on the first hit. The static cell list is reused by every arrow. An arrow is also
 * removed once it passes the map edge plus a 32-unit margin, and any parent actor is carried along
 * at the arrow's position.
 */
package app.battle.behavior;

import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import v01.MD.action.Action;
import battle.skill.MultiShotSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.battle.AutoModeChecks;
import v01.MD.battle.PathUtils;
import v01.MD.battle.TimedEntryList;
import v01.MD.ae.combat.AttackResolver;
import app.core.GlobalState;
import app.map.Cell;
import app.map.MapBattle;
import v01.MD.game.sound.SoundManager;

public final class ArrowShot extends Action {

	private static ArrowShot instance = new ArrowShot();
	public ArrowShot() {
		super();
	}
	public static ArrowShot getInstance() {
		return instance;
	}

	/**
	 * Static scratch list handed to collectTiles on every tick, so all arrows fill and read the
	 * same list.
	 */
	private static LinkedList<Cell> targets = new LinkedList<Cell>();

	@Override
	public final void onEnter(final Actor actor) {
		actor.frameCount = 0;
	}

	@Override
	public final void onTick(final Actor actor) {
		final TimedEntryList hitEntries = actor.info.hitList;
		actor.moveStep();
		final Actor attacker = actor.info.owner;

		// Attach the shared hitbox to the arrow
		MultiShotSkillState.ArrowHitBox.setOwner(actor);

		// Get all tiles around the arrow
		PathUtils.collectTiles(targets, actor.position, 50.5f);

		final Iterator<Cell> arrowIter = targets.iterator();
		scan:
		while (arrowIter.hasNext()) {
			final Cell cell = arrowIter.next();
			for (final Actor other : cell.objects) {
				if (other == null) continue;
				if (other.world == null) continue;
				// Actors already recorded by an earlier piercing hit of this arrow are skipped, so
				// one arrow never strikes the same actor twice while its entry lasts.
				if (hitEntries.containsId(other.serial)) continue;
				// The renderer's collider is re-pointed at each candidate before testing, so the
				// intersection uses that actor's own bounds.
				other.world.renderer.setOwner(other);
				if (other.world.renderer.intersects(MultiShotSkillState.ArrowHitBox)) {
					final boolean hitRoll = AttackResolver.rollHit(attacker.unit);
					AttackResolver.attack(other, attacker, hitRoll, actor.info.hitOption);
					SoundManager.instance.playSound(R.raw.se_mm_arrow01);
					// The extra projectile appears only in auto tower mode and only when
					// achievementManager.available() is at least 100.
					if (AutoModeChecks.isAutoTowerMode() && GlobalState.achievementManager.available() >= 100) {
						final Actor projectile = ProjectileFactory.createProjectile(5, other.position, actor.view);
						UnitManager.queueUnit(projectile);
					}
					// Example: with maxPierce 2, the first two hits raise pierceCount to 1 and
					// then 2, and the third hit fails this test and ends the arrow; each recorded
					// hit lasts 60 * 10000 in the hit list.
					if (actor.info.piercing && actor.info.pierceCount < actor.info.maxPierce) {
						actor.info.pierceCount++;
						hitEntries.addEntry(other.serial, 60 * 10000);
					} else {
						actor.deactivateChain();
						// The labeled break leaves both loops, so an arrow that has stopped
						// strikes nothing more in the remaining cells this tick.
						break scan;
					}
				}
			}
		}

		// Deactivate arrow if off-map
		if (actor.position.x < -32f || actor.position.x > MapBattle.mapWidth * 48 + 32 ||
			actor.position.y < -32f || actor.position.y > MapBattle.mapHeight * 48 + 32) {
			// Bounds are mapWidth*48 by mapHeight*48 with a 32-unit margin; on a map 20 cells
			// wide, the arrow is removed once x exceeds 992.
			actor.deactivateChain();
		}

		// Update parent if present
		if (actor.parent != null) {
			// The parent's pattern advances first, then its position is overwritten with the
			// arrow's, so the parent rides on the arrow.
			actor.parent.getPattern().advance(actor.parent);
			actor.parent.position.set(actor.position);
		}
	}
}
