/*
 * Holds one grid cell's A* state for PathFinder: its position, its g cost, its heuristic h and the
 * direction back to the node it was reached from. totalCost sums g and h for ordering.
 */
package v01.MD.pathfinding;

import android.graphics.Point;

import app.core.GameTypes.Direction;

public final class PathNode {

    private Point position;
    private float gCost;
    private float hCost;
    private Direction direction;

    public PathNode() {
        position = new Point();
    }

    public final float totalCost() {
        return gCost + hCost;
    }

    public final float getGCost() {
        return gCost;
    }

    public final void setGCost(float g) {
        gCost = g;
    }

    public final void setPosition(int x, int y) {
        position.x = x;
        position.y = y;
    }

    public final Point getPosition() {
        return position;
    }

    // Manhattan distance to the target
    public final void updateHeuristic(int tx, int ty) {
        // For node (2,5) and target (4,1), h becomes 2 + 4 = 6.
        hCost = Math.abs(position.x - tx);
        hCost += (float)Math.abs(position.y - ty);
    }

    public final void setDirection(Direction d) {
        direction = d;
    }

    public final Direction getDirection() {
        return direction;
    }

}
