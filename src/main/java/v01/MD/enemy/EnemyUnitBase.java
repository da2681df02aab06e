/*
 * Routes a numeric mode to one of three stat stages or three weapon factories, which each concrete
 * enemy implements. Stage builds are remembered and tagged with their mode; weapon factories are
 * held in fields that subclasses fill on demand.
 */
package v01.MD.enemy;

import android.util.Log;

public abstract class EnemyUnitBase {
    /**
     * Weapon factory fields stay null until the matching createWeapon hook in a subclass creates
     * and stores one.
     */
    protected UnitUpgrade weaponA;

    protected UnitUpgrade weaponB;

    protected UnitUpgrade weaponC;

    /**
     * The most recent result for modes 8, 9 and 10. Each is overwritten whenever that mode is
     * built again.
     */
    private UnitState lastUnit;

    private UnitState stage2Unit;

    private UnitState stage3Unit;

    /**
     * id is used only by the fallback branch; every other mode works from base and the subclass
     * hooks.
     */
    public final UnitState createUnit(int id, int mode, UnitState base) {
        final UnitState result;

        switch (mode) {
            case 11:
            case 12:
            case 15:
            case 16:
            case 19:
            case 20:
                result = createWeaponA(base, mode);
                break;

            case 8:
                // The stage methods change base in place, so building mode 9 from a base that
                // already went through mode 8 would apply setupBase's factors twice.
                result = lastUnit = setupBase(base);
                lastUnit.setMode(8);
                break;

            case 9:
                result = stage2Unit = setupUpgraded(base);
                stage2Unit.setMode(9);
                break;

            case 10:
                result = stage3Unit = setupFinal(base);
                stage3Unit.setMode(10);
                break;


            case 13:
            case 14:
            case 17:
            case 18:
            case 21:
            case 22:
                result = createWeaponB(base, mode);
                break;


            case 23:
            case 24:
            case 25:
                result = createWeaponC(base, mode);
                break;


            // Any unlisted mode, such as 0 or 26, is logged and answered with column 0 of row id,
            // without using base.
            default:
                Log.wtf("create", "default");
                return EnemyTable.units[id][0];
        }

        return result;
    }

    // Abstract Methods
    // ================================================================================================================================

    protected abstract UnitState setupBase(UnitState base);

    protected abstract UnitState createWeaponA(UnitState base, int providedMode);

    protected abstract UnitState setupUpgraded(UnitState base);

    protected abstract UnitState createWeaponB(UnitState base, int providedMode);

    protected abstract UnitState setupFinal(UnitState base);

    protected abstract UnitState createWeaponC(UnitState base, int providedMode);
}
