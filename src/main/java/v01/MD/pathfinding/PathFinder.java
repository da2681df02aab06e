/*
 * Finds a four-direction A* path for an actor and writes it as Direction moves into the unit's
 * effectList. init builds one PathNode per map cell, indexed [x][y], and the open and closed
 * lists. findPath reuses all of this static state, so init must run after the map size is set and
 * before any search, and searches cannot overlap. Each search expands the cheapest open node
 * through its neighbours, then walks back from the target.
 */
package v01.MD.pathfinding;

import android.graphics.Point;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import v01.MD.actor.Actor;
import game.fighter.frames.Unit;
import app.core.GlobalState;
import app.core.GameTypes.Direction;
import app.map.Cell;
import app.map.MapBattle;
import v01.MD.scene.SceneManager;

/** 
 * A* pathfinding on the map grid.
 */
public final class PathFinder {

 private static Point
      scratch = new Point();

    private static PathNode[][] nodes;

    private static Comparator<PathNode> comparator = new NodeCostComparator();

    private static boolean
        done;

    private static LinkedList<PathNode> 
        open, closed;

    private static PathNode
        target;

    public static void init() {
        int width = MapBattle.mapWidth,
            height = MapBattle.mapHeight;
        // The grid is sized from MapBattle.mapWidth and mapHeight at this moment, and findPath
        // indexes it with raw coordinates, so these must lie inside the bounds.
        nodes = new PathNode[width][height];

        for (int i = 0; i < nodes.length; i++) {
            for (int j = 0; j < nodes[i].length; j++) {
                PathNode node =
                    new PathNode();
                node.setPosition(i, j);
                nodes[i][j] = node;
            }
        }
        open = new LinkedList<PathNode>();
        closed = new LinkedList<PathNode>();
    }

    public static void findPath(Actor u, int sx, int sy, int dx, int dy) {
        Point dest = (Point)
        GlobalState.saveManager.obtain();
        dest.set(dx, dy);

        Cell targetCell = MapBattle.cellAtPoint(dest);
        // An off-map or unplaceable destination leaves the unit with an empty list.
        if (targetCell == null || !targetCell.canPlace(u.unit)) {
            u.unit.effectList.clear();
            GlobalState.saveManager.release(dest);
            return;
        }
        GlobalState.saveManager.release(dest);

        // When start equals destination, the result is a one-element list holding null, which
        // differs from the empty list of the failure case.
        if (sx == dx && sy == dy) {
            u.unit.effectList.clear();
            u.unit.effectList.add(null);
            return;
        }

        Point start = (Point)
            GlobalState.saveManager.obtain();
        start.set(sx, sy);

        PathNode currNode;
        Point pos;

        done = false;
        open.clear();
        closed.clear();

        // Heuristics are recomputed for this destination because the grid is shared across
        // searches.
        for (PathNode[] nodeArr : nodes) {
            for (PathNode node : nodeArr) {
                node.updateHeuristic(dx, dy);
            }
        }

        PathNode src = nodes[sx][sy];
        open.add(src);

        src.setGCost(0);

        target = nodes[dx][dy];
        // Cleared so that a direction left from an earlier search cannot yield a path when the
        // target is never reached.
        target.setDirection(null);

        while (!done) {
            currNode = open.getFirst();
            pos = currNode.getPosition();

            for (int i = 0; i < 4; i++) {
                scratch.set(pos.x, pos.y);
                Direction dir = null;

                // The stored dir is the one the walk-back follows with stepPoint to get from the
                // neighbour back to currNode.
                switch (i) {
                    case 0: scratch.x++; dir = Direction.WEST; break;
                    case 1: scratch.x--; dir = Direction.EAST; break;
                    case 2: scratch.y++; dir = Direction.SOUTH; break;
                    case 3: scratch.y--; dir = Direction.NORTH; break;
                }
                Cell scratchCell =
                    MapBattle.cellAtPoint(scratch);

                if (scratchCell != null) {
                    boolean isPath = false;
                    // Enemy-zone cells are passable when the unit has a buff queue, and otherwise
                    // only while the game scene is not paused; other cells use walkable.
                    if (scratchCell.enemyZone) {
                        Unit unit = u.unit;
                        if (!unit.hasBuffQueue()) {
                            isPath = !SceneManager.getGameScene().onPause();
                        } else {
                            isPath = true;
                        }
                    } else {
                        isPath = scratchCell.walkable;
                    }

                    if (isPath) {
                        PathNode scratchNode = nodes[scratch.x][scratch.y];
                        // The entered cell's score is added to g; for example, a current g of 2
                        // plus a score of 1.5 gives 3.5.
                        float cellCost = MapBattle.cells[scratch.x][scratch.y].score;

                        if (open.contains(scratchNode)) {
                            if (scratchNode.getGCost() > currNode.getGCost() + cellCost) {
                                scratchNode.setGCost(cellCost + currNode.getGCost());
                                scratchNode.setDirection(dir);
                            }
                        }
                        else if (closed.contains(scratchNode)) {
                            // A cheaper route to a closed node moves it back to open so its
                            // neighbours are re-evaluated.
                            if (scratchNode.getGCost() > currNode.getGCost() + cellCost) {
                                scratchNode.setGCost(cellCost + currNode.getGCost());
                                scratchNode.setDirection(dir);
                                closed.remove(scratchNode);
                                open.add(scratchNode);
                            }
                        }
                        else {
                            scratchNode.setGCost(cellCost + currNode.getGCost());
                            scratchNode.setDirection(dir);
                            open.add(scratchNode);
                            // The search ends the moment the target is first added, keeping the g
                            // and direction set here; break leaves only the direction loop, so
                            // currNode is still closed below.
                            if (scratchNode == target) {
                                done = true;
                                break;
                            }
                        }
                    }
                }
            }

            open.remove(currNode);
            closed.add(currNode);

            // Sorting by g plus h keeps the cheapest node first for getFirst; an empty open list
            // ends the search with the target's direction still null.
            Collections.sort(open, comparator);
            if (open.size() <= 0) {
                done = true;
            }
        }

        List<Direction> path = u.unit.effectList;
        path.clear();

        if (target.getDirection() != null) {
            PathNode node = target;

            // walk back from the target to the start node
            while (node.getGCost() != 0.0f) {
                // Prepending the opposite of each back-link gives forward moves from the start;
                // the loop stops at the source, whose g was set to 0.
                path.add(0, node.getDirection().opposite());

                scratch.set(node.getPosition().x, node.getPosition().y);
                node.getDirection().stepPoint(scratch);

                node = nodes[scratch.x][scratch.y];
            }
        }
        GlobalState.saveManager.release(start);
    }
}
