/*
 * Reusable record for one queued quad: region, texture, top-left position, tint, scale, rotation
 * pivot, edge skews and render mode. nextIndex links entries of the same slot, and -1 ends the
 * chain.
 */
package app.text.draw;

public final class SpriteEntry {
	public static short MODE_NORMAL = 0;
	public static short MODE_ALIGNED = 1;
	public static short MODE_FIXED = 2;

	public FloatRect region;
	public float rotation;
	public float pivotX;
	public float pivotY;
	public float skewX = 0.0f;
	public float skewY = 0.0f;
	public SpriteInfo sprite = null;
	public int nextIndex = -1;
	public int prevIndex = -1;
	public float x = -1.0f;
	public float y = -1.0f;
	public Color tint = new Color(-1);
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public short mode = SpriteEntry.MODE_NORMAL;
}
