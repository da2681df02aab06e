package v01.MD.ad.comparators;

import java.util.Comparator;

import v01.MD.actor.Actor;
import app.util.Vector2;

/**
 * Orders actors by ascending squared distance from {@link #scorer}.
 */
public final class WeightComparator implements Comparator {
	/**
	 * Public and mutable. Set it to the origin before each sort, because compare reads it on every
	 * call.
	 */
	public Vector2 scorer = new Vector2();

	/**
	 * @param obj1 first actor
	 * @param obj2 second actor
	 * @return -1 if obj1 is closer, 1 if obj2 is closer
	 */
	public final int compare(Object obj1, Object obj2) {
		Actor actor1 = (Actor) obj1;
		Actor actor2 = (Actor) obj2;
		float dist1 = scorer.distanceSquared(actor1.position);
		float dist2 = scorer.distanceSquared(actor2.position);
		if (dist1 < dist2) {
			return -1;
		} else if (dist1 == dist2) {
			// Equal distances tie at 0.
			return 0;
		} else {
			return 1;
		}
	}
}
