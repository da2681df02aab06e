/*
 * Applies area hits around an actor. Each method gathers map cells around the actor's position and
 * keeps the actors that are not dead, have a world, and lie within the radius by squared distance.
 * It hits each of them, then queues a type 8 projectile at the spot and plays an impact sound.
 * attackNearby uses a 60 unit radius and the stat-based hit, and runs only when the unit's extraAf
 * value is positive. attackNearbyWide uses 120 units and a damage figure computed once. Both
 * methods share the static cell and actor lists, so calls must not overlap.
 */
package v01.MD.battle;

import java.util.LinkedList;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.ae.combat.AttackResolver;
import app.map.Cell;
import app.util.GrowthCurves;
import v01.MD.game.sound.SoundManager;

public final class AreaAttack {
	/**
	 * Scratch lists reused by both methods. nearbyUnits is cleared at the start of each attack.
	 */
	private static LinkedList<Cell> nearbyCells = new LinkedList<>();
	private static LinkedList<Actor> nearbyUnits = new LinkedList<>();
	/**
	 * Squared radii let the filter compare distanceSquared directly. 60 squared is 3600 and 120
	 * squared is 14400.
	 */
	private static final float splashRangeSq = (float) Math.pow(60.0, 2.0);
	private static final float wideRangeSq = (float) Math.pow(120.0, 2.0);

	public static void attackNearby(Actor unit) {
		if (!(unit.unit.extraAf.getValue() <= 0.0F)) {
		    nearbyUnits.clear();
		    // Whatever area the cells cover, the distance test below keeps only actors strictly
		    // inside the radius.
		    PathUtils.collectTiles(nearbyCells, unit.position, 60.0F);

		    for (Cell cell : nearbyCells) {
		        for (Actor other : cell.objects) {
		            if (other != null && other.world != null
		                    && unit.position.distanceSquared(other.position) < splashRangeSq
		                    && !other.world.isDead()) {
		                nearbyUnits.add(other);
		            }
		        }
		    }

		    // All targets are collected first and hit afterwards, so hits are resolved only after
		    // every cell list has been walked.
		    for (Actor other : nearbyUnits) {
		        AttackResolver.attackByStat(other, unit);
		    }

		    UnitManager.queueUnit(ProjectileFactory.createProjectile(8, unit.position, unit.view));
		    SoundManager.instance.playSound(R.raw.se_mm_don10_a);
		}
	}

	public static void attackNearbyWide(Actor unit) {
	    nearbyUnits.clear();
	    PathUtils.collectTiles(nearbyCells, unit.position, 120.0F);

	    for (Cell cell : nearbyCells) {
	        for (Actor other : cell.objects) {
	            if (other != null && other.world != null
	                    && unit.position.distanceSquared(other.position) < wideRangeSq
	                    && !other.world.isDead()) {
	                nearbyUnits.add(other);
	            }
	        }
	    }

	    float damage;
	    {
	    	// Damage is fixed before the loop as entity damage times the level-scaled factor, so
	    	// every target in range takes the same amount.
	    	float healthCost = GrowthCurves.scaledCost(unit.unit.entity.level.getValue(), 100.0F);
	        damage = unit.unit.entity.getDamage() * healthCost;
	    }

	    for (Actor other : nearbyUnits) {
	        AttackResolver.attackWithDamage(other, unit, damage);
	    }

	    UnitManager.queueUnit(ProjectileFactory.createProjectile(8, unit.position, unit.view));
	    SoundManager.instance.playSound(R.raw.se_mm_don10_a);
	}
}
