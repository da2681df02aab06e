package v01.MD.stats.enemy.attribute;

import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

/**
 * Builder for enemy type 26: the first table enemy grown to the requested level, with the
 * usual upgrade scaling.
 */
public final class FieldAgent extends UnitUpgrade {

	@Override
	public final UnitState createUnit(UnitState basePlayer, int level, Element element) {
		basePlayer.applyFrom(level, EnemyTable.units[0][0]);
		scaleStats(basePlayer);
		return basePlayer;
	}
}
