package v01.MD.ad.comparators;

import java.util.Comparator;

import v01.MD.actor.Actor;

/**
 * Orders actors by ascending splash value of their world. When the reference
 * actor's unit position has length 1, actors without a world go last and
 * actors whose world type is set go first.
 */
public final class RankComparator implements Comparator {
	/**
	 * The reference actor. It must be set through setWorld before sorting, because every compare
	 * call reads its unit position.
	 */
	private Actor world;

	/**
	 * @param obj1 first actor
	 * @param obj2 second actor
	 * @return negative if obj1 sorts first, positive if obj2 sorts first
	 */
	public final int compare(Object obj1, Object obj2) {
		Actor actor1 = (Actor) obj1;
		Actor actor2 = (Actor) obj2;

		if (world.unit.facingRight) {
			// Actors without a world sort last.
			if (actor1.world == null) {
				return actor2.world == null ? 0 : 1;
			}
			if (actor2.world == null) {
				return -1;
			}
			// An actor whose world type is set sorts first.
			if (actor1.world.facingLeft != actor2.world.facingLeft) {
				// Reached only when both worlds exist and their types differ. A true type sorts
				// before a false one.
				return actor1.world.facingLeft ? -1 : 1;
			}
		}

		// Otherwise ascending by splash value.
		return Float.compare(actor1.world.getRatio(), actor2.world.getRatio());
	}

	/**
	 * Sets the reference actor.
	 *
	 * @param actor the reference actor
	 */
	public final void setWorld(Actor actor) {
		this.world = actor;
	}
}
