/*
 * Orders PathNodes by ascending totalCost; for example 3.5 against 5 gives -1.5 and so -1.
 */
package v01.MD.pathfinding;

import java.util.Comparator;

final class NodeCostComparator implements Comparator
{

    @Override
    public final int compare(Object first, Object second) {
        float costDifference = ((PathNode)first).totalCost() - ((PathNode)second).totalCost();

        return costDifference < 0.0f ? -1 : costDifference > 0.0f ? 1 : 0;
    }
}
