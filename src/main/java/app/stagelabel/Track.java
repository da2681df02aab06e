/*
 * Mutable holder for a point list, a ratio, a count, an index and an active flag.
 */
package app.stagelabel;

import java.util.ArrayList;
import java.util.List;

import app.util.Vector2;

public final class Track {
	public List<Vector2> points = new ArrayList<>();

	public float ratio;

	public int count;

	public int index;

	public boolean active = false;
}
