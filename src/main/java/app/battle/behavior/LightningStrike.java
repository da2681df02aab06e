/*
 * Drives a moving lightning projectile that checks a small box around itself for any actor each
 * tick. On the first tick that finds one, it damages and runs killTarget on every living actor in
 * an 85-margin box, spawns a lightning effect and a sound, and ends its chain. During each tick
 * the owner's unit carries a drain bonus of 5× attack and extra accuracy equal to its accuracy,
 * with resetStats called at both ends. If no actor is found, the projectile expires after 300
 * frames. The colliders, cell lists and hasTarget flag are shared by every lightning actor.
 */
package app.battle.behavior;

import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.battle.Collider;
import v01.MD.battle.PathUtils;
import v01.MD.ae.combat.AttackResolver;
import app.map.Cell;
import v01.MD.game.sound.SoundManager;

public final class LightningStrike extends Action {

	/**
	 * areaBox, with margin 2, only detects presence; strikeBox, with margin 85, decides who is
	 * damaged.
	 */
	private static final Collider areaBox = new Collider();
	private static final Collider strikeBox = new Collider();
	public LightningStrike() {
		super();
	}

	private static LightningStrike instance = new LightningStrike();
	private static LinkedList<Cell> nearTargets = new LinkedList<Cell>();
	private static LinkedList<Cell> farTargets = new LinkedList<Cell>();
	/**
	 * Instance field on a shared singleton, so onTick resets it before each actor's scan.
	 */
	private boolean hasTarget = false;
	private int counter = 0;

	public static LightningStrike getInstance() {
		return instance;
	}

	@Override
	public final void onEnter(final Actor actor) {
		actor.frameCount = 0;
		hasTarget = false;
	}

	@Override
	public final void onTick(final Actor actor) {
		actor.moveStep();
		final Actor owner = actor.info.owner;
		// resetStats runs before the bonuses are set and again at the end of the tick, so the
		// bonuses apply only within this tick.
		owner.unit.resetStats();
		owner.unit.drainBonus.setValue(owner.unit.getAttack() * 5.0f);
		owner.unit.extraAo.setValue(owner.unit.getAccuracy() * 1.0f);
		areaBox.setOwner(actor);
		areaBox.setMargins(2.0f, 2.0f, 2.0f, 2.0f);
		// 1. Initial area check for enemy presence (nearby tiles)
		hasTarget = false;
		PathUtils.collectTiles(nearTargets, actor.position, 50.0f);
		final Iterator<Cell> nearIter = nearTargets.iterator();
		while (nearIter.hasNext()) {
			final Cell cell = nearIter.next();
			for (Actor other : cell.objects) {
				if (other == null || other.world == null) continue;
				other.world.renderer.setOwner(other);
				if (other.world.renderer.intersects(areaBox)) {
					hasTarget = true;
					// This break leaves only the actor loop; later cells are still scanned, but
					// hasTarget stays true.
					break;
				}
			}
		}
		if (hasTarget) {
			// 2. Strike: Do AoE damage in a much larger radius around actor
			strikeBox.setOwner(actor);
			strikeBox.setMargins(85.0f, 85.0f, 85.0f, 85.0f);
			// One hit roll is shared by every actor struck in this blast.
			final boolean hitRoll = AttackResolver.rollHit(actor.info.owner.unit);
			PathUtils.collectTiles(farTargets, actor.position, 181.0f);
			final Iterator<Cell> farIter = farTargets.iterator();
			while (farIter.hasNext()) {
				final Cell cell = farIter.next();
				for (Actor other : cell.objects) {
					if (other == null || other.world == null) continue;
					other.world.renderer.setOwner(other);
					if (other.world.renderer.intersects(strikeBox) && !other.world.isDead()) {
						AttackResolver.attackDefault(other, owner, hitRoll);
						// Each struck actor also goes through killTarget right after
						// attackDefault.
						AttackResolver.killTarget(other, owner.unit);
					}
				}
			}
			final Actor lightning = ProjectileFactory.createProjectile(20, actor.position, actor.view);
			UnitManager.queueUnit(lightning);
			SoundManager.instance.playSound(R.raw.se_mm_tm2_lightning000);
			// deactivateChain does not return, so the stats reset and the frame count below still
			// run on this tick.
			actor.deactivateChain();
		}
		owner.unit.resetStats();
		actor.frameCount++;
		// Example: a projectile that never meets an actor is removed on the tick frameCount
		// reaches 301.
		if (actor.frameCount > 300) {
			actor.deactivateChain();
		}
	}
}
