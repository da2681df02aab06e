/*
 * Describes sprite sheets as grids of equal cells and keeps shared preset grids for the common
 * sheet sizes. The constructor and set fill two parallel FloatRect arrays, one cell per column and
 * row in each facing, from the counts and the cell size. forKind maps an enemy kind to one of the
 * presets, and getTileFor measures a drawable through TextureManager to get the first cell of a
 * three-by-four sheet.
 */
package v01.MD.draw;

import app.text.draw.FloatRect;
import app.text.draw.SpriteInfo;

/**
 * Cuts a texture into a grid of equal cells. regions is indexed [column][row]; leftFrames holds
 * the same cells mirrored horizontally.
 */
public final class TextureCuttingTable {
    /**
     * Each preset is one shared instance whose fields are public and mutable, so calling set on
     * one reshapes it for every user. Static fields initialise in textual order, which is why
     * these must stay above kindTables or its slots would be null.
     */
    public static final TextureCuttingTable tile16 = new TextureCuttingTable(16, 16, 16, 16);
    public static final TextureCuttingTable tile24 = new TextureCuttingTable(16, 16, 24, 24);
    public static final TextureCuttingTable tile32 = new TextureCuttingTable(16, 16, 32, 32);
    public static final TextureCuttingTable tile48 = new TextureCuttingTable(16, 16, 48, 48);
    public static final TextureCuttingTable tile64 = new TextureCuttingTable(16, 16, 64, 64);
    public static final TextureCuttingTable tile80 = new TextureCuttingTable(12, 12, 80, 80);
    public static final TextureCuttingTable tile96Sparse = new TextureCuttingTable(8, 8, 96, 96);
    public static final TextureCuttingTable tile96x192 = new TextureCuttingTable(8, 4, 96, 192);
    public static final TextureCuttingTable tile120 = new TextureCuttingTable(8, 8, 120, 120);
    public static final TextureCuttingTable tile128 = new TextureCuttingTable(8, 8, 128, 128);
    public static final TextureCuttingTable tile128Quad = new TextureCuttingTable(4, 4, 128, 128);
    public static final TextureCuttingTable tile256 = new TextureCuttingTable(4, 4, 256, 256);
    public static final TextureCuttingTable arrow = new TextureCuttingTable(4, 4, 32, 32);
    public static final TextureCuttingTable projectile = new TextureCuttingTable(4, 4, 24, 24);
    public static final TextureCuttingTable tower = new TextureCuttingTable(3, 4, 64, 64);
    public static final TextureCuttingTable castleRegion = new TextureCuttingTable(1, 1, 96, 96);
    public static final TextureCuttingTable unit = new TextureCuttingTable(3, 4, 48, 48);
    public static final TextureCuttingTable friendUnit = new TextureCuttingTable(3, 4, 64, 64);
    public static final TextureCuttingTable largeTile = new TextureCuttingTable(3, 4, 96, 96);
    public static final TextureCuttingTable numbers = new TextureCuttingTable(4, 4, 24, 32);
    public static final TextureCuttingTable DEFAULT = new TextureCuttingTable(4, 4, 16, 16);
    public static final TextureCuttingTable table = new TextureCuttingTable(1, 1, 200, 200);

    /** Cell tables of the enemy kinds, in EnemyTable.EnemyKind order. */
    private static final TextureCuttingTable[] kindTables = {
        unit, unit, unit, unit, unit, friendUnit, largeTile, largeTile, new TextureCuttingTable(3, 4, 32, 32),
        friendUnit, tile128, tile128, tile128, tile128, tile128,
    };

    public int cols;
    public int rows;
    /** Cell width. */
    public int width;
    /** Cell height. */
    public int height;
    /**
     * Both arrays have cols entries of rows cells each, so a column or row outside the grid throws
     * ArrayIndexOutOfBoundsException.
     */
    public FloatRect[][] regions;
    public FloatRect[][] leftFrames;

    public TextureCuttingTable(int cols, int rows, int width, int height) {
        set(cols, rows, width, height);
    }

    /** Rebuilds the grid: cell (c, r) starts at (c * width, r * height). */
    public final void set(int cols, int rows, int width, int height) {
        this.cols = cols;
        this.rows = rows;
        this.width = width;
        this.height = height;
        // Fresh arrays are allocated on every call, so FloatRects taken from the previous grid
        // keep their old positions and sizes.
        regions = new FloatRect[cols][rows];
        leftFrames = new FloatRect[cols][rows];
        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < rows; r++) {
                regions[c][r] = new FloatRect(c * width, r * height, width, height, false);
                // The mirrored cell starts at the cell's right edge: in tile32, cell (2, 1) is at
                // (64, 32) in regions and at (96, 32), with the flag set, in leftFrames.
                leftFrames[c][r] = new FloatRect(c * width + width, r * height, width, height, true);
            }
        }
    }

    /** The cell table of an enemy kind; unknown kinds get the plain unit table. */
    public static TextureCuttingTable forKind(int kind) {
        // kindTables has 15 entries, so kind 8 gets its own 3 by 4 grid of 32 by 32 cells, while
        // kind 15 or -1 falls back to unit.
        if (kind < 0 || kind >= kindTables.length) {
            return unit;
        }
        return kindTables[kind];
    }

    /** The first cell of a character sheet of three columns and four rows. */
    public static FloatRect getTileFor(int resId) {
        // load registers the drawable for the current scene and queues its upload, but reads its
        // width and height from the decoded bounds at once, so the size is ready here.
        SpriteInfo info = TextureManager.load(resId);
        // Integer division truncates: a 144 by 192 sheet gives a 48 by 48 cell, and a width of 100
        // gives a cell 33 wide.
        return new FloatRect(0, 0, info.width / 3, info.height / 4, false);
    }
}
