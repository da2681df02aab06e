package v01.MD.ad.comparators;

import java.util.Comparator;

import app.map.Cell;
import app.util.Vector2;

/**
 * Orders cells by ascending squared distance from {@link #scorer}.
 */
public final class CostComparator implements Comparator {
	private static final Vector2 sharedScorer = new Vector2();
	public Vector2 scorer = new Vector2();

	/**
	 * Each cell's point is written into a shared static Vector2 by
	 * {@code centerOn} and measured against the scorer.
	 *
	 * @param obj1 first cell
	 * @param obj2 second cell
	 * @return -1 if obj1 closer, 1 if obj2 closer
	 */
	public final int compare(Object obj1, Object obj2) {
		Cell cell1 = (Cell) obj1;
		Cell cell2 = (Cell) obj2;
		// dist1 must be computed before the second centerOn call overwrites sharedScorer. Swapping
		// or merging these two lines would measure the wrong point.
		float dist1 = scorer.distanceSquared(cell1.centerOn(sharedScorer));
		float dist2 = scorer.distanceSquared(cell2.centerOn(sharedScorer));
		if (dist1 < dist2) {
			return -1;
		} else if (dist1 == dist2) {
			return 0;
		} else {
			return 1;
		}
	}
}
