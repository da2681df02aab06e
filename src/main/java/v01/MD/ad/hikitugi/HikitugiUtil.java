/*
 * Static helpers that move carried-over data into GameState. Weapons are filed into seven rarity
 * lists by category 0 to 6. Towers are appended to parties. Enhancements are appended to
 * pendingEvents together with two extra legendary skills. Units are renumbered into allUnits
 * alongside fixed default units. removeWeapons first takes the given weapons out, then empties all
 * seven lists, calling levelUpReward on every weapon still held.
 */
package v01.MD.ad.hikitugi;

import java.util.ArrayList;
import java.util.Iterator;
import v01.MD.util.DebugLog;
import app.core.GameTypes;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.tower.Tower;
import app.tower.Weapon2;

public final class HikitugiUtil {

    // 指定の武器を所有リストから外し、その後すべての所有リストを空にする
    public static void removeWeapons( ArrayList<Weapon2> weapons ) {
        // Categories outside 0 to 6 are only logged. Weapons removed here are no longer in their
        // list, so clearList does not call levelUpReward on them.
        for ( Weapon2 weapon : weapons ) {
            switch ( weapon.category.getValue() ) {
                case 0:
                    GameState.commonCards.remove( weapon );
                    break;
                case 1:
                    GameState.uncommonCards.remove( weapon );
                    break;
                case 2:
                    GameState.rareCards.remove( weapon );
                    break;
                case 3:
                    GameState.epicCards.remove( weapon );
                    break;
                case 4:
                    GameState.legendCards.remove( weapon );
                    break;
                case 5:
                    GameState.mythicCards.remove( weapon );
                    break;
                case 6:
                    GameState.legendaryCards.remove( weapon );
                    break;
                default:
                    DebugLog.log( "Mercenaries", "Error sortWeapon -- switch ga default" );
                    break;
            }
        }

        clearList( GameState.commonCards );
        clearList( GameState.uncommonCards );
        clearList( GameState.rareCards );
        clearList( GameState.epicCards );
        clearList( GameState.legendCards );
        clearList( GameState.mythicCards );
        clearList( GameState.legendaryCards );
    }

    private static void clearList( ArrayList<Weapon2> weaponList ) {
        // Iterator.remove lets the list shrink while it is being walked. Each weapon gets
        // levelUpReward just before it is dropped, so the list ends up empty.
        Iterator<Weapon2> iter = weaponList.iterator();
        while ( iter.hasNext()) {
            Weapon2 w = iter.next();
            w.levelUpReward();
            iter.remove();
        }
    }

    // 引き継いだユニットで一覧を組み直す
    public static void rebuildStock( ArrayList<Unit> units ) {
        // Each counter is set to 1 when the carried units contain, respectively, any class-0 unit,
        // a class-1 unit with the fixed class-1 label, or a class-2 unit with the fixed class-2
        // label.
        int fCnt = 0;
        int gCnt = 0;
        int sCnt = 0;
        for ( Unit unit : units ) {
            if ( 0 == unit.classId.getValue() ) {
                fCnt = 1;
            }
            if ( 1 == unit.classId.getValue() && unit.label.equals("ステファニー") ) {
                gCnt = 1;
            }
            if ( 2 == unit.classId.getValue() && unit.label.equals("ステファボ") ) {
                sCnt = 1;
            }
        }

        // With no carried class-0 unit, a new one is created with id 0. Otherwise every carried
        // class-0 unit is given id 0, so several of them would share it.
        if ( 0 == fCnt ) {
            Unit unit = new Unit( 0, 0, -1, 1, 0.0 );
            unit.label = "ステファン";
            GameState.allUnits.add( unit );
            GameState.addActiveUnit( unit.unitId.getValue() );
        } else {
            for ( Unit unit : units ) {
                if ( 0 == unit.classId.getValue() ) {
                    unit.unitId.setValue( 0 );
                    GameState.allUnits.add( unit );
                    GameState.addActiveUnit( unit.unitId.getValue() );
                }
            }
        }

        for ( Unit unit : units ) {
            if ( 0 != unit.classId.getValue() ) {
                // The id is the index the unit is about to take in allUnits. If allUnits holds one
                // unit, the next carried unit gets id 1 and is stored at index 1.
                unit.unitId.setValue( GameState.allUnits.size() );
                GameState.allUnits.add( unit );
                GameState.addActiveUnit( unit.unitId.getValue() );
            }
        }

        // 引き継いだ同名ユニットがいる場合は別名で追加する
        Unit unit2 = new Unit( GameState.allUnits.size(), 1, -1, 1, 0.0 );
        unit2.label = "ステファニー";
        if ( 0 != gCnt ) {
            unit2.label = "レイチェル";
        }
        GameState.allUnits.add( unit2 );

        Unit unit3 = new Unit( GameState.allUnits.size(), 2, -1, 1, 0.0 );
        unit3.label = "ステファボ";
        if ( 0 != sCnt ) {
            unit3.label = "ハンス";
        }
        GameState.allUnits.add( unit3 );
    }

    // weapon
    public static void restoreWeapons( ArrayList<Weapon2> weapons ) {
        // Mirrors removeWeapons: the category selects the list, and unknown categories are only
        // logged.
        for ( Weapon2 weapon : weapons ) {
            switch ( weapon.category.getValue() ) {
                case 0:
                    GameState.commonCards.add( weapon );
                    break;
                case 1:
                    GameState.uncommonCards.add( weapon );
                    break;
                case 2:
                    GameState.rareCards.add( weapon );
                    break;
                case 3:
                    GameState.epicCards.add( weapon );
                    break;
                case 4:
                    GameState.legendCards.add( weapon );
                    break;
                case 5:
                    GameState.mythicCards.add( weapon );
                    break;
                case 6:
                    GameState.legendaryCards.add( weapon );
                    break;
                default:
                    DebugLog.log( "Mercenaries", "Error weaponHikitugi -- switch ga default" );
                    break;
            }
        }
    }

    // tower
    public static void restoreTowers( ArrayList<Tower> towers ) {
        for ( Tower tower : towers ) {
            // Appended in order, with no check for duplicates.
            GameState.parties.add( tower );
        }
    }

    // enchant
    public static void restoreCharacters( ArrayList<Enhancement> skills ) {
        for ( Enhancement skill : skills ) {
            GameState.pendingEvents.add( skill );
        }

        // Two legendary skills with id 0 are always added, so pendingEvents grows by the number of
        // skills plus 2.
        GameState.pendingEvents.add( 
            SkillTable.createSkill( 0, GameTypes.Rarity.LEGENDARY )
        );

        GameState.pendingEvents.add( 
            SkillTable.createSkill( 0, GameTypes.Rarity.LEGENDARY )
        );
    }
}
