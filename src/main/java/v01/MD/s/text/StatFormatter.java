/*
 * Joins a stat's name and value as "name : value", formatting the value by the style
 * UnitStats.categoryOf assigns to that stat.
 */
package v01.MD.s.text;

import app.game.task.ValueFormatter;
import v01.MD.stats.names.StatNameTable;

public final class StatFormatter {
    public static String formatStat(int stat, float value) {
        return StatNameTable.getStatName(stat) + " : " + ValueFormatter.formatValue(UnitStats.categoryOf(stat), value);
    }
}
