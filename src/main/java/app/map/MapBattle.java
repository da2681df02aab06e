/*
 * Holds the current battle map in static fields and builds it from a Stage; loadLevel must run
 * first, since the other methods read the cells, level, mapTexture or map size it sets. loadLevel
 * fills the Cell grid from the stage's floor and spawn grids, tracks and drops, then sets
 * challenge state, tile rectangles, pixel sizes, cell scores and the path finder. The texture
 * methods preload what the level draws, the cellAt lookups turn grid or pixel positions into cells
 * with null off the map, and drawMap paints every cell's tile into the first map layer.
 */
package app.map;

import android.graphics.Point;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelStartEvent;

import v01.MD.R;
import v01.MD.actor.AccessoryFactory;
import battle.effects.ChallengeBattle;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitFactory;
import v01.MD.enemy.UnitState;
import app.core.GlobalState;
import v01.MD.core.Settings;
import v01.MD.draw.DrawManager;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import survival.weekly.EnemyImageLoader;
import app.stagelabel.Stage;
import app.stagelabel.StageMap;
import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;
import app.stagelabel.Track;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.pathfinding.PathFinder;

public final class MapBattle {
    /**
     * Indexed [x][y], mapWidth columns by mapHeight rows; replaced with a new grid on each
     * loadLevel.
     */
    public static Cell[][] cells;
    public static int mapWidth;
    public static int mapHeight;
    /**
     * One cell wider and taller than the grid, in pixels: a 10 by 7 map gives 528 by 384.
     */
    public static int mapPixelWidth;
    public static int mapPixelHeight;
    public static int mapTexture;
    public static Stage level;
    public static int mode;
    public static int mapNo;
    /**
     * Twenty-five 48-pixel rectangles covering a 5 by 5 tile sheet, filled by createTileRects.
     */
    public static FloatRect[] tileRects;
    /**
     * Grid height in pixels without the extra row, 336 for a 7-row map.
     */
    public static float mapPixelSize;

    public static void loadLevel(int level_id, int mode, int difficulty) {
        int tex;
        mapNo = level_id;
        cells = null;
        DebugLog.log("MapBattle", "loadLevel  no= " + level_id + " mode=" + mode + "  difficulty= " + difficulty);
        level = new Stage(level_id, mode, difficulty);
        // startX picks the map sheet; values outside 0 to 3 keep the texture from the previous
        // level, and sheet 3 uses its fire variant in mode 12.
        switch (level.startX) {
            case 0:
                mapTexture = R.drawable.map1;
                break;
            case 1:
                mapTexture = R.drawable.map2;
                break;
            case 2:
                mapTexture = R.drawable.map3;
                break;
            case 3:
                switch (mode) {
                    case 12:
                        tex = R.drawable.map4_fire;
                        break;
                    default:
                        tex = R.drawable.map4;
                        break;
                }
                mapTexture = tex;
                break;
        }
        MapBattle.mapWidth = level.width;
        MapBattle.mapHeight = level.height;
        MapBattle.cells = new Cell[MapBattle.mapWidth][MapBattle.mapHeight];
        int i = 0;
        while (i < MapBattle.mapWidth) {
            int j = 0;
            while (j < MapBattle.mapHeight) {
                Cell cell = new Cell();
                // The floor grid value serves both as terrain and as the tile index that drawMap
                // splits into a sheet column and row.
                cell.terrain = level.floorGrid[i][j];
                cell.tileIndex = level.floorGrid[i][j];
                // A zero in the spawn grid makes the cell walkable; any other value blocks it.
                if (level.spawnGrid[i][j] == 0) {
                    cell.walkable = true;
                } else {
                    cell.walkable = false;
                }
                MapBattle.cells[i][j] = cell;
                j++;
            }
            i++;
        }
        // Track points outside the grid are skipped. Each in-grid point gets hasUnit; points on
        // active tracks become deployable and keep the walkability from the spawn grid, while
        // points on inactive tracks become blocked enemy zones, placeable only through the
        // buff-queue rule in Cell.
        for (Track track : level.spawnPoints) {
            for (Vector2 coord : track.points) {
                int gx = (int)coord.x;
                int gy = (int)coord.y;
                if (gx >= 0 && MapBattle.cells.length > gx && gy >= 0 && MapBattle.cells[gx].length > gy) {
                    MapBattle.cells[gx][gy].hasUnit = true;
                    if (!track.active) {
                        MapBattle.cells[gx][gy].walkable = false;
                    }
                    if (track.active) {
                        MapBattle.cells[gx][gy].deployable = true;
                    } else {
                        MapBattle.cells[gx][gy].enemyZone = true;
                    }
                }
            }
        }
        // Each drop coordinate disables its cell, so canPlace rejects it, and isSelectable and
        // canPlaceTower accept it only as the unit's getWeapon cell.
        for (Vector2 exit : level.drops) {
            int ex = (int)exit.x;
            int ey = (int)exit.y;
            MapBattle.cells[ex][ey].enabled = false;
        }
        MapBattle.mode = mode;
        // Modes 20 and 21 load the challenge battle with the stage's enemyCount value as the
        // challenge level; the local level names the same Stage as the static field.
        switch (mode) {
            case 20:
            case 21:
                Stage level = MapBattle.level;
                DebugLog.info("ChallengeBattleInit", "inittttttttttttttttttttttttttttttttt");
                int challenge_level = level.enemyCount.getValue();
                DebugLog.info("ChallengeBattleInit", "challenge_level = " + challenge_level);
                ChallengeBattle.load(challenge_level);
                break;
        }
        // Reports the level start to Answers with the stage description, the highest tower level
        // from StageMap and the enemyCount value.
        Answers.getInstance().logLevelStart(new LevelStartEvent().putLevelName(level.description).putCustomAttribute("progress", StageMap.getMaxTowerLevel()).putCustomAttribute("basic level", level.enemyCount.getValue()));
        createTileRects();
        MapBattle.mapPixelSize = (float)(MapBattle.mapHeight * 48);
        MapBattle.mapPixelWidth = (MapBattle.mapWidth + 1) * 48;
        MapBattle.mapPixelHeight = (MapBattle.mapHeight + 1) * 48;
        // Scores come after the track loop because they read the hasUnit flags it sets, and the
        // path finder is initialised last, once the grid is complete.
        computeCellValues();
        PathFinder.init();
    }

    public static void loadMapTextures() {
        TextureManager.load(mapTexture);
        TextureManager.load(R.drawable.castle);
        // The stage's startY selects which row of accessory icons to preload.
        int castleLevel = level.startY;
        int acc_i = 0;
        while (acc_i < AccessoryFactory.accessoryIcons[castleLevel].length) {
            TextureManager.load(AccessoryFactory.accessoryIcons[castleLevel][acc_i]);
            ++acc_i;
        }
        loadEnemyTextures();
    }

    public static void loadEnemyTextures() {
        DebugLog.log("MapBattle", "loadEnemyTextures mode=" + mode + "  map_no=" + mapNo);
        // Mode 10 on maps 10 to 19 preloads a fixed set of enemy sprites plus those from
        // EnemyImageLoader instead of reading the stage's groups, then returns after the shared
        // textures.
        if (mode == 10 && 9 < mapNo && mapNo <= 19) {
            TextureManager.load(R.drawable.unit_enemy2_d2);
            TextureManager.load(R.drawable.unit_enemy3_d2);
            TextureManager.load(R.drawable.unit_enemy4_d2);
            TextureManager.load(R.drawable.unit_enemy5_d2);
            TextureManager.load(R.drawable.unit_enemy5b_d2);
            TextureManager.load(R.drawable.unit_enemy6_d2);
            TextureManager.load(R.drawable.unit_enemy7_d2);
            TextureManager.load(R.drawable.unit_enemy_middleboss1_d2);
            TextureManager.load(R.drawable.unit_enemy_boss1_d2);
            TextureManager.load(R.drawable.unit_enemy_boss2_d2);
            EnemyImageLoader.preloadImages();
            loadStaticTextures();
            return;
        } else {
            for (StageTotals troop : level.enemyGroups) {
                for (StageProgress2 unit : troop.progresses) {
                    if (unit == null) {
                        DebugLog.log("MapBattle", "troop=null");
                    }
                    if (EnemyTable.units == null) {
                        DebugLog.log("MapBattle", "EPConst.EPArray=null");
                    }
                    // A unit is built only to learn its texture ids; depth textures load only when
                    // Settings.loadDepthTextures is set. The two null checks above only write a
                    // log line.
                    UnitState enemy = UnitFactory.createUnit(unit.getCounterC(), unit.getCounterF(), unit.getStageType());
                    TextureManager.load(enemy.imageId);
                    if (Settings.loadDepthTextures) {
                        TextureManager.load(enemy.depth);
                    }
                    // A non-negative locked lane is passed as the first createUnit argument to
                    // build a second unit, whose textures are preloaded too.
                    if (enemy.getLockedLane() >= 0) {
                        UnitState boss = UnitFactory.createUnit(enemy.getLockedLane(), unit.getCounterF(), unit.getStageType());
                        TextureManager.load(boss.imageId);
                        if (Settings.loadDepthTextures) {
                            TextureManager.load(boss.depth);
                        }
                    }
                }
            }
        }
        loadStaticTextures();
    }

    private static void loadStaticTextures() {
        // These two table entries load both image and depth whatever Settings.loadDepthTextures
        // holds.
        TextureManager.load(EnemyTable.units[2][6].imageId);
        TextureManager.load(EnemyTable.units[2][6].depth);
        TextureManager.load(EnemyTable.units[9][6].imageId);
        TextureManager.load(EnemyTable.units[9][6].depth);
    }

    public static Cell cellAtUnit(Vector2 pos) {
        // Converts the position to a grid cell through pos.toCell into a pooled Point, the same
        // steps as cellAtPosition.
        Point cell = (Point) GlobalState.saveManager.obtain();
        pos.toCell(cell);
        GlobalState.saveManager.release(cell);
        return cellAtPoint(cell);
    }

    public static Cell cellAtPoint(Point cell) {
        // Bounds come from mapWidth and mapHeight, so (mapWidth, 0) or (-1, 0) returns null.
        if (cell.x >= 0 && cell.x < mapWidth && cell.y >= 0 && cell.y < mapHeight) {
            return cells[cell.x][cell.y];
        }
        return null;
    }

    public static Cell cellAt(int gridX, int gridY) {
        if (gridX >= 0 && gridX < mapWidth && gridY >= 0 && gridY < mapHeight) {
            return cells[gridX][gridY];
        }
        return null;
    }

    /**
     * pos is a map position in pixels, as the employ cursor and the units hold it: (150, 100)
     * gives cell (3, 2).
     */
    public static Cell cellAtPosition(Vector2 pos) {
        Point cell = (Point) GlobalState.saveManager.obtain();
        pos.toCell(cell);
        GlobalState.saveManager.release(cell);
        return cellAtPoint(cell);
    }

    public static void createTileRects() {
        int tileSize = 48;
        // Index col + row * 5 maps to a rectangle at (col * 48, row * 48): index 7 is column 2,
        // row 1, at (96, 48).
        int cols = 5;
        int rows = 5;
        FloatRect[] rects = new FloatRect[cols * rows];

        for (int row = 0; row < rows; row++) {
            int y = 0 + row * tileSize;

            for (int col = 0; col < cols; col++) {
                int x = col * tileSize;

                rects[col + row * cols] = new FloatRect(x, y, tileSize, tileSize, false);
            }
        }
        tileRects = rects;
    }

    public static void drawMap() {
        for (int x = 0; x < mapWidth; x++) {
            for (int y = 0; y < mapHeight; y++) {
                // tileIndex % 5 gives the sheet column and tileIndex / 5 the row, so tile 7 draws
                // region [2][1] at the cell's pixel origin.
                DrawManager.mapLayer1.addSprite(mapTexture, TextureCuttingTable.tile48.regions[cells[x][y].tileIndex % 5][cells[x][y].tileIndex / 5], 0, (int)(x * 48), (int)(y * 48), null);
            }
        }
        DrawManager.mapLayer1.flush();
        DrawManager.mapLayer1.locked = true;
    }

    // Cells without a unit lose a little score for each nearby cell that has one.
    private static void computeCellValues() {
        for (int x = 0; x < cells.length; x++) {
            for (int y = 0; y < cells[x].length; y++) {
                // Every cell starts at 2.0; cells that hold a unit keep it.
                float w = 2.0F;
                int discount = 0;

                if (!cells[x][y].hasUnit) {
                    // The four orthogonal cells at distance 1 cost 0.01 each, and the four at
                    // distance 2 plus the four diagonals cost 0.005 each, so a unit to the right
                    // and one on a diagonal give 2.0 - 0.01 - 0.005 = 1.985, and the lowest score
                    // is 1.92. Neighbours off the map cost nothing.
                    while (discount < 12) {
                        float weight = 0.0F;
                        int nx;
                        int ny;
                        switch (discount) {
                            case 0:
                                nx = x + 1;
                                ny = y;
                                weight = 1.0F;
                                break;
                            case 1:
                                nx = x - 1;
                                ny = y;
                                weight = 1.0F;
                                break;
                            case 2:
                                nx = x + 2;
                                ny = y;
                                weight = 2.0F;
                                break;
                            case 3:
                                nx = x - 2;
                                ny = y;
                                weight = 2.0F;
                                break;
                            case 4:
                                nx = x;
                                ny = y + 1;
                                weight = 1.0F;
                                break;
                            case 5:
                                nx = x;
                                ny = y - 1;
                                weight = 1.0F;
                                break;
                            case 6:
                                nx = x;
                                ny = y + 2;
                                weight = 2.0F;
                                break;
                            case 7:
                                nx = x;
                                ny = y - 2;
                                weight = 2.0F;
                                break;
                            case 8:
                                nx = x + 1;
                                ny = y + 1;
                                weight = 2.0F;
                                break;
                            case 9:
                                nx = x + 1;
                                ny = y - 1;
                                weight = 2.0F;
                                break;
                            case 10:
                                nx = x - 1;
                                ny = y + 1;
                                weight = 2.0F;
                                break;
                            case 11:
                                nx = x - 1;
                                ny = y - 1;
                                weight = 2.0F;
                                break;
                            // Not reached, since discount stays below 12.
                            default:
                                nx = x;
                                ny = y;
                                break;
                        }

                        if (nx >= 0 && nx < mapWidth && ny >= 0 && ny < mapHeight && cells[nx][ny].hasUnit) {
                            w -= 0.01f / weight;
                        }

                        ++discount;
                    }
                }

                cells[x][y].score = w;
            }
        }
    }

    /**
     * Returns true at the first progress entry, across all enemy groups, whose getCounterC equals
     * targetId, and false when none match; the null checks inside only log.
     */
    public static boolean hasTroopWithId(int targetId) {
        search:
        for (StageTotals troop : level.enemyGroups) {
            for (StageProgress2 unit : troop.progresses) {
                if (unit == null) {
                    DebugLog.log("MapBattle", "troop=null");
                }
                if (EnemyTable.units == null) {
                    DebugLog.log("MapBattle", "EPConst.EPArray=null");
                }
                if (unit.getCounterC() != targetId) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }
}
