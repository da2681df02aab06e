/*
 * Models one square of the battle map as flags that the placement checks read: canPlace and
 * isSelectable accept walkable, enabled cells, or enabled enemy-zone cells for a unit with a buff
 * queue, and canPlaceTower adds rules per tower. A cell does not store its own coordinates, so
 * locateInMap finds them by scanning MapBattle.cells, which must already hold this cell.
 */
package app.map;

import android.graphics.Point;

import java.util.LinkedList;

import v01.MD.action.skill.BowlAction;
import v01.MD.actor.Actor;
import game.fighter.frames.Unit;
import app.core.GlobalState;
import app.tower.Tower;
import app.util.Vector2;

public final class Cell {
    public int terrain;
    public int tileIndex;
    public boolean enabled = true;
    public boolean walkable;
    public boolean hasUnit;
    public boolean deployable;
    public boolean enemyZone;
    public float score;
    public LinkedList<Actor> objects = new LinkedList<>();
    private static Point scratchPoint = new Point();

    public final boolean canPlace(Unit unit) {
        return (this.walkable && this.enabled)
                || (unit != null && unit.hasBuffQueue() && this.enemyZone && this.enabled);
    }

    public final boolean isSelectable(Unit unit) {
        // The cell returned by the unit's getWeapon passes before any flag is read.
        if (this == unit.getWeapon()) {
            return true;
        }

        if (!this.walkable || !this.enabled) {
            if (unit == null
                    || (!unit.hasBuffQueue() || !this.enemyZone || !this.enabled)) {
                return false;
            }
        }

        return true;
    }

    public final boolean canPlaceTower(Tower tower, Unit unit) {
        if (this != unit.getWeapon() && !this.enabled) {
            return false;
        }

        // Barricades need an enemy-zone cell and other towers a walkable one; a tower whose type
        // value is 1 also needs findAdjacentPoints to report at least one point around this cell's
        // grid coordinates.
        if (tower.isBarricade()) {
            if (!this.enemyZone) {
                return false;
            }
        } else if (!this.walkable) {
            return false;
        }

        // The Point comes from the shared saveManager pool and goes back to it on both return
        // paths.
        Point cell = (Point) GlobalState.saveManager.obtain();
        this.locateInMap(cell);
        boolean shouldCheck = (tower.type.getValue() == 1);

        if (shouldCheck && BowlAction.findAdjacentPoints(cell).size() == 0) {
            GlobalState.saveManager.release(cell);
            return false;
        }

        GlobalState.saveManager.release(cell);
        return true;
    }

    /**
     * Leaves outPoint unchanged when the cell is not in the grid; break only ends the inner loop.
     */
    private void locateInMap(Point outPoint) {
        for (int x = 0; x < MapBattle.cells.length; x++) {
            for (int y = 0; y < MapBattle.cells[x].length; y++) {
                if (this == MapBattle.cells[x][y]) {
                    outPoint.x = x;
                    outPoint.y = y;
                    break;
                }
            }
        }
    }

    public final Vector2 centerOn(Vector2 out) {
        this.locateInMap(scratchPoint);
        // Cells are 48 pixels square, so cell (3, 2) centers at (168, 120).
        out.set(24.0F + scratchPoint.x * 48, 24.0F + scratchPoint.y * 48);
        return out;
    }
}
