/*
 * Fires five splash explosions on a fixed schedule after FadeOutState lands the actor: one at its
 * position on frame 0, then one at each diagonal offset of 24 units on frames 20, 40, 60 and 80.
 * Each burst zeroes some of the owner's stat modifiers, rolls a hit once, damages every living
 * actor inside the splash radius, and spawns a burst projectile scaled to that radius.
 */
package app.battle.behavior;

import java.util.LinkedList;

import v01.MD.R;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import game.fighter.frames.Unit;
import v01.MD.battle.PathUtils;
import v01.MD.ae.combat.AttackResolver;
import app.map.Cell;

public final class RingBurstState extends Action {
	private static RingBurstState INSTANCE = new RingBurstState();
	/**
	 * tmpVector, targets and hitList are static scratch shared by every actor in this state; their
	 * contents are only meaningful within one onTick.
	 */
	private static Vector2 tmpVector = new Vector2();
	private static LinkedList<Cell> targets = new LinkedList<Cell>();
	private static LinkedList<Actor> hitList = new LinkedList<Actor>();

	public static RingBurstState getInstance() {
		return INSTANCE;
	}

	private RingBurstState() {
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.frameCount = 0;
	}

	@Override
	public final void onTick(Actor actor) {
		boolean active = true;
		switch (actor.frameCount) {
		case 0:
			tmpVector.set(actor.position);
			break;
		case 20:
			tmpVector.set(actor.position);
			tmpVector.add(8 * 3, 8 * 3);
			break;
		case 40:
			tmpVector.set(actor.position);
			tmpVector.add(-8 * 3, -8 * 3);
			break;
		case 60:
			tmpVector.set(actor.position);
			tmpVector.add(-8 * 3, 8 * 3);
			break;
		case 80:
			tmpVector.set(actor.position);
			tmpVector.add(8 * 3, -8 * 3);
			// The chain is deactivated on frame 80, but the fifth burst still fires this tick
			// because active stays true.
			actor.deactivateChain();
			break;
		default:
			active = false;
			break;
		}

		if (active) {
			Vector2 position = tmpVector;

			Actor owner = actor.info.owner;
			Unit unit = owner.unit;
			// Each multiplier is zero, so these lines clear the drain, radius and accuracy
			// modifiers before the radius is read below.
			unit.drainBonus.setValue(0 * unit.getAttack());
			unit.extraAr.setValue(0 * unit.getSplashRadius());
			unit.extraAo.setValue(0 * unit.getAccuracy());

			boolean hit = AttackResolver.rollHit(unit);

			// Targets are gathered first and attacked in a second pass, so no cell's object list
			// is walked while attacks run.
			hitList.clear();

			float radiusSquared = (float) Math.pow(owner.unit.getSplashRadius(), 2);
			PathUtils.collectTiles(targets, position,
					owner.unit.getSplashRadius());
			for (Cell cell : targets) {
				for (Actor unit2 : cell.objects) {
					if (unit2 == null || unit2.world == null)
						continue;

					// The distance check is strict, so an actor exactly on the splash radius is
					// not hit.
					if (position.distanceSquared(unit2.position) >= radiusSquared)
						continue;

					if (unit2.world.isDead())
						continue;

					hitList.add(unit2);
				}
			}

			for (Actor j : hitList) {
				AttackResolver.attackDefault(j, owner, hit);
			}

			Actor burst = ProjectileFactory.createProjectile(8, position, actor.view);
			// The burst art is scaled by radius / 32; for example a splash radius of 64 draws it
			// at scale 2.
			burst.setUniformScale(owner.unit.getSplashRadius() / 32f);
			UnitManager.queueUnit(burst);

			SoundManager.instance.playSound(R.raw.se_mm_don10_a);

			unit.resetStats();
		}

		actor.frameCount++;
	}
}
