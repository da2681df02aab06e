/*
 * Builds an enemy unit from a template: copies phase-1 stats from the EnemyTable row picked by the
 * stored variant index, sets its image, adjusts its level and attaches the element's spawner.
 */
package app.battle.attribute;

import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementRegistry;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import app.util.EncryptedInt;

public final class UnitFactory {
	protected EncryptedInt variant = new EncryptedInt(9);

	public final UnitState createUnit(UnitState unit, int level, Element element) {
		unit.applyFrom(1, EnemyTable.units[variant.getValue()][0]);
		unit.imageId = R.drawable.unit_enemy_middleboss1_att_gold;
		AttributeAdjuster.adjustLevel2(unit, level);
		unit.spawner = ElementRegistry.get(element);
		return unit;
	}
}
