package app.util;

import android.graphics.Point;

import app.text.draw.MapCamera;

/**
 * A two-dimensional float vector.
 */
public final class Vector2 {
	/** A vector with 0, 0 */
	public static final Vector2 ZERO = new Vector2(0,0);
	// ======================================== Fields ======================================== \\
	public float x, y;
	
	// ======================================= Methods ======================================== \\
	public Vector2(){
		// empty
	}
	public Vector2(final float x, final float y) {
		this.set(x, y);
	}
	public Vector2(final Vector2 other){
		this.set(other);
	}
	/**
	 * Mutators change this vector in place and return it for chaining. Copy first with the copy
	 * constructor to keep the original, including ZERO.
	 */
	public final Vector2 add(final Vector2 other) {
		x += other.x; y += other.y;
		return this;
	}
	public final Vector2 add(final float x, final float y){
		this.x += x; this.y += y;
		return this;
	}
	public final Vector2 subtract(final Vector2 other) {
		x -= other.x; y -= other.y;
		return this;
	}
	public final Vector2 subtract(final float x, final float y) {
		this.x -= x; this.y -= y;
		return this;
	}
	public final Vector2 scale(final float scalar) {
		x *= scalar; y *= scalar;
		return this;
	}
	/**
	 * A zero scalar leaves the vector unchanged instead of producing infinity or NaN.
	 */
	public final Vector2 divide(final float scalar){
		if(scalar != 0){ // we don't want to divide by 0
			x /= scalar;
			y /= scalar;
		}
		return this;
	}
	public final Vector2 set(final Vector2 other){
		x = other.x; y = other.y;
		return this;
	}
	public final Vector2 set(final float x, final float y){
		this.x = x; this.y = y;
		return this;
	}
	/**
	 * @return This vector length
	 * @see #lengthSquared()
	 */
	public final float length() {
		return (float) Math.sqrt(lengthSquared());
	}
	/**
	 * @return This vector length squared. This is faster than using length directly
	 * @see #length()
	 */
	public final float lengthSquared() {
		return x * x + y * y;
	}
	/**
	 * @param other The other vector to get distance from
	 * @return The distance from this vector to vector other
	 * @see #distanceSquared(Vector2)
	 */
	public final float distance(final Vector2 other) {
		return (float) Math.sqrt(distanceSquared(other));
	}
	/**
	 * @param other The other vector to get distance from
	 * @return The squared distance from this vector to vector other
	 * @see #distance(Vector2)
	 */
	public final float distanceSquared(final Vector2 other) {
		final float dx = x - other.x, dy = y - other.y;
		return (dx * dx + dy * dy);
	}
	/**
	 * Rotates this vector by the given radians
	 * @param rads The number of radians to rotate by
	 * @return the vector after rotation
	 */
	public final Vector2 rotate(final float rads){
		final float sin = (float) Math.sin(rads),
				cos = (float) Math.cos(rads);
		// Both results use the old x and y. Assigning x before computing y1 would corrupt y1. The
		// turn is counterclockwise in a y-up frame.
		final float x1 = x*cos-y*sin,
				y1 = x*sin+y*cos;
		x = x1; y = y1;
		return this;
	}
	/**
	 * @param other The vector to find the angle to
	 * @return The angle from this to other, 0 is east
	 */
	public final float angleTo(final Vector2 other){
		// Radians in the range -π to π. Identical points give 0.
		return (float) Math.atan2(other.y-y, other.x-x);
	}
	/**
	 * @return the absolute angle of the vector
	 */
	public final float angle() {
		return (float) Math.atan2(y, x);
	}
	public final Vector2 snapToGrid(){
		// Moves to the centre of its 48-unit cell: x=100 gives (int)2.08=2, then 2.5*48=120. The
		// cast truncates toward zero, so x=-10 gives 24, not -24 as floor would.
		x = (0.5f + (int)(x / 48.0f)) * 48.0f;
		y = (0.5f + (int)(y / 48.0f)) * 48.0f;
		return this;
	}
	public final Vector2 toWorldCenter(){
		// Divides by zoom before adding pan. toCellCorner applies the reverse steps in reverse
		// order. A zoom of 0 skips the scaling.
		divide(MapCamera.zoom);
		add(MapCamera.getPanX(), MapCamera.getPanY());
		return this;
	}
	public final Vector2 toCellCorner(){
		subtract(MapCamera.getPanX(), MapCamera.getPanY());
		scale(MapCamera.zoom);
		return this;
	}
	public final void toCell(final Point storage){
		// Uses floor, unlike snapToGrid: x=-10 gives cell -1, and x=100 gives 2. The result goes
		// into the caller's Point.
		storage.x = (int) Math.floor(x / 48.0f);
		storage.y = (int) Math.floor(y / 48.0f);
	}
	public final boolean equalsVector(final Vector2 vec){
		// Exact float comparison with no tolerance.
		return vec.x == x && vec.y == y;
	}
}
