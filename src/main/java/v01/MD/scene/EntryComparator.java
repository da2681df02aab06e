/*
 * Orders two map entries by calling compareTo on their BattleStats values, ignoring keys.
 */
package v01.MD.scene;

import java.util.Comparator;
import java.util.Map;

import v01.MD.result.BattleStats;

// Orders map entries by their BattleStats values
final class EntryComparator implements Comparator
{
	// Field
	final ResultScene owner;
	
	// Constructor
	EntryComparator(ResultScene glink)
	{
		owner = glink;
	}
	
	@Override
	public final int compare(Object x, Object x1)
	{
		Map.Entry a = (Map.Entry) x;
		Map.Entry b = (Map.Entry) x1;
		// Arguments that aren't Map.Entry, or values that aren't BattleStats, throw
		// ClassCastException.
		return ((BattleStats) a.getValue()).compareTo((BattleStats) b.getValue());
	}
}
