/*
 * Axis-aligned hit box that follows its owner actor's position, with a separate margin on each
 * side. intersects compares two boxes. hitsSegment tests a line segment against the box's four
 * edges through segmentsCross. segmentsCross keeps its intermediate values in static fields shared
 * by every Collider, so each call overwrites the previous call's values. setOwner must be called
 * before any test, because every edge is read from the owner's position.
 */
package v01.MD.battle;

import v01.MD.actor.Actor;
import app.util.Vector2;

public final class Collider {
    static float edgeX;
    static float edgeY;
    static float pointX;
    static float pointY;
    static float endX;
    static float endY;
    static float crossA;
    static float crossB;
    static float crossProduct;
    private float left;
    private float right;
    private float top;
    private float bottom;
    private Actor owner;

    public final void setOwner(final Actor actor) {
        this.owner = actor;
    }

    public final void setMargins(final float left, final float right, final float top, final float bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public final void setLeft(final float left) {
        this.left = left;
    }

    public final void setRight(final float right) {
        this.right = right;
    }

    public final void setTop(final float top) {
        this.top = top;
    }

    public final void setBottom(final float bottom) {
        this.bottom = bottom;
    }

    private float getLeft() {
        return this.owner.position.x - this.left;
    }

    private float getRight() {
        return this.owner.position.x + this.right;
    }

    /**
     * Top is position.y plus top, and bottom is position.y minus bottom, so with positive margins
     * top has the larger y.
     */
    private float getTop() {
        return this.owner.position.y + this.top;
    }

    private float getBottom() {
        return this.owner.position.y - this.bottom;
    }

    public final boolean intersects(final Collider collider) {
        // Uses strict comparisons, so boxes that only share an edge do not count as intersecting.
        return this.getLeft() < collider.getRight() && this.getRight() > collider.getLeft() && this.getTop() > collider.getBottom() && this.getBottom() < collider.getTop();
    }

    public final boolean hitsSegment(final Vector2 vector2, final Vector2 vector3) {
        final float left = this.getLeft();
        final float top = this.getTop();
        final float right = this.getRight();
        final float bottom = this.getBottom();
        final float x = vector2.x;
        final float y = vector2.y;
        final float x2 = vector3.x;
        final float y2 = vector3.y;
        // Checks the top, right, bottom and left edges in turn and stops at the first crossing. A
        // segment lying wholly inside the box crosses none of them and gives false.
        return segmentsCross(left, top, right, top, x, y, x2, y2) || segmentsCross(right, top, right, bottom, x, y, x2, y2) || segmentsCross(right, bottom, left, bottom, x, y, x2, y2) || segmentsCross(left, bottom, left, top, x, y, x2, y2);
    }

    // True when the segment (n,n2)-(n3,n4) and the segment (n5,n6)-(n7,n8) intersect:
    // neither segment has both ends strictly on one side of the other.
    private static boolean segmentsCross(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7, final float n8) {
        // Example: for (0,0)-(2,2) against (0,2)-(2,0), the first pair of cross products is -4 and
        // 4, and the second pair is 4 and -4. Both products are negative, so it returns true.
        boolean b = false;
        Collider.edgeX = n7 - n5;
        Collider.edgeY = n8 - n6;
        Collider.pointX = n - n5;
        Collider.pointY = n2 - n6;
        Collider.endX = n3 - n5;
        Collider.endY = n4 - n6;
        Collider.crossA = Collider.edgeX * Collider.pointY - Collider.edgeY * Collider.pointX;
        Collider.crossB = Collider.edgeX * Collider.endY - Collider.edgeY * Collider.endX;
        // A product of zero means an end lies on the other segment's line; that does not reject,
        // so touching counts as crossing.
        if (!((Collider.crossProduct = Collider.crossA * Collider.crossB) > 0.0f)) {
            Collider.edgeX = n3 - n;
            Collider.edgeY = n4 - n2;
            Collider.pointX = n5 - n;
            Collider.pointY = n6 - n2;
            Collider.endX = n7 - n;
            Collider.endY = n8 - n2;
            Collider.crossA = Collider.edgeX * Collider.pointY - Collider.edgeY * Collider.pointX;
            Collider.crossB = Collider.edgeX * Collider.endY - Collider.edgeY * Collider.endX;
            if (!((Collider.crossProduct = Collider.crossA * Collider.crossB) > 0.0f)) {
                b = true;
            }
        }
        return b;
    }
}
