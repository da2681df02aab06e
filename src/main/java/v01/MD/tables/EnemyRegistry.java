/*
 * Maps keys 0 to 12 to one new instance of each enemy class. The value type is Stage, so every one
 * of these classes must extend Stage for the put calls to compile.
 */
package v01.MD.tables;

import java.util.HashMap;

final class EnemyRegistry extends HashMap<Integer, Stage> {

	EnemyRegistry() {
		put(0, new v01.MD.level.enemy.Slime());
		put(1, new v01.MD.level.enemy.Bat());
		put(2, new v01.MD.level.enemy.Skeleton());
		put(3, new v01.MD.level.enemy.Ghost());
		put(4, new v01.MD.level.enemy.Golem());
		put(5, new v01.MD.level.enemy.Wisp());
		put(6, new v01.MD.level.enemy.Imp());
		put(7, new v01.MD.level.enemy.Wolf());
		put(8, new v01.MD.level.enemy.Dragon());
		put(9, new v01.MD.level.enemy.Spider());
		put(10, new v01.MD.level.enemy.Snake());
		put(11, new v01.MD.level.enemy.Bear());
		put(12, new v01.MD.level.enemy.Boar());
	}
}
