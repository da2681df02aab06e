/*
 * Turns a table row and unit type into a UnitState in one of three ways: by reading
 * EnemyTable.units directly, by delegating to a special builder, or by handing the row to one of
 * eleven per-row unit objects. The builders and basePlayer are static, so every call shares them.
 */
package v01.MD.enemy;

import v01.MD.dungeon.Element;
import v01.MD.stats.enemy.attribute.FieldAgent;
import app.battle.attribute.FirePatterns;

public final class UnitFactory {
    static GruntUnit grunt = new GruntUnit();
    static ShooterUnit shooter = new ShooterUnit();
    static TankUnit tank = new TankUnit();
    static SniperUnit sniper = new SniperUnit();
    static Enemy6Unit boss = new Enemy6Unit();
    static Enemy7Unit kamikaze = new Enemy7Unit();
    static BossOneUnit rammer = new BossOneUnit();
    static BossTwoUnit artillery = new BossTwoUnit();
    static Enemy5bUnit medic = new Enemy5bUnit();
    static MiddleBossUnit engineer = new MiddleBossUnit();
    static BossUnit commander = new BossUnit();

    static FieldAgent fieldAgent = new FieldAgent();
    static FirePatterns scout = new FirePatterns();
    /**
     * This same instance is passed to every builder call below.
     */
    static UnitState basePlayer = new UnitState();

    public static UnitState createUnit(final int row, int type, int level, Element element) {
        UnitState base;
        // types up to 7 are read straight from the table
        if (type <= 0) base = EnemyTable.units[row][0];
        else if (type <= 7) base = EnemyTable.units[row][type-1];
        else if (type == 26) return fieldAgent.createUnit(basePlayer, level, element);
        else if (EnemyTable.isSpecialKind(type)) return FirePatterns.buildFirePattern(basePlayer, row, type, level, element);
        else {
            // Reached for types above 7 that are not 26 and not special. Rows 0 to 10 pick a unit
            // object; for example, row 3 goes to sniper.
            switch (row) {
                case 0: base = grunt.createUnit(row, type, basePlayer); break;
                case 1: base = shooter.createUnit(row, type, basePlayer); break;
                case 2: base = tank.createUnit(row, type, basePlayer); break;
                case 3: base = sniper.createUnit(row, type, basePlayer); break;
                case 4: base = boss.createUnit(row, type, basePlayer); break;
                case 5: base = kamikaze.createUnit(row, type, basePlayer); break;
                case 6: base = rammer.createUnit(row, type, basePlayer); break;
                case 7: base = artillery.createUnit(row, type, basePlayer); break;
                case 8: base = medic.createUnit(row, type, basePlayer); break;
                case 9: base = engineer.createUnit(row, type, basePlayer); break;
                case 10: base = commander.createUnit(row, type, basePlayer); break;
                // Any other row indexes the table column by type itself, without the minus-one
                // offset used for types 1 to 7.
                default: base = EnemyTable.units[row][type]; break;
            }
        }
        return base;
    }
    /**
     * Defaults level to 1. Level and element reach only the type-26 and special-kind branches.
     */
    public static UnitState createUnit(final int row, final int type, Element element) { return createUnit(row, type, 1, element); }
}
