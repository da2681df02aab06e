package v01.MD.ad.comparators;

import java.util.Comparator;

import v01.MD.actor.Actor;

/**
 * Orders actors by descending zone, then by ascending splash value.
 */
public final class PhaseComparator implements Comparator {
	private Actor world;

	/**
	 * @param obj1 first actor
	 * @param obj2 second actor
	 * @return negative if obj1 sorts first, positive if obj2 sorts first
	 */
	public final int compare(Object obj1, Object obj2) {
		Actor actor1 = (Actor) obj1;
		Actor actor2 = (Actor) obj2;

		int zone1 = zoneOf(actor1);
		int zone2 = zoneOf(actor2);

		if (zone1 != zone2) {
			// Zones run from 0 to 4, so this subtraction cannot overflow. For example, zone 4
			// against zone 3 gives -1, which puts the unit member first.
			return zone2 - zone1;
		}

		return Float.compare(actor1.world.getSplash(), actor2.world.getSplash());
	}

	/**
	 * Sets the reference actor.
	 *
	 * @param actor the reference actor
	 */
	public final void setWorld(Actor actor) {
		this.world = actor;
	}

	/**
	 * Zone of an actor: 0 without crit, 1 above the unit limit, 4 if it belongs
	 * to the reference unit, otherwise 3.
	 */
	private int zoneOf(Actor actor) {
		// A crit of zero or less gives zone 0, whatever the later checks would say.
		if (actor.world.getCrit() <= 0.0f) {
			return 0;
		}
		// This is checked before membership, so a member above the unit limit still gets zone 1.
		if (world.unit.getUnitLimit() < actor.world.flushEffects()) {
			return 1;
		}
		for (Actor member : world.unit.units) {
			if (member == actor) {
				return 4;
			}
		}
		return 3;
	}
}
