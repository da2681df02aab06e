package v01.MD.actor;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.map.FrameAnimation;
import v01.MD.action.normal.Attack;

/**
 * Factory for constructing accessory actors.
 *
 * The 2D array {@link #accessoryIcons} holds drawable resource IDs organised
 * by [category][index]:
 *
 * Category indices:
 *   0 → "s" series
 *   1 → "i" series
 *   2 → setugen series
 *   3 → ura series
 */
public final class AccessoryFactory {

    // -----------------------------------------------------------------------
    // Icon resource table
    // -----------------------------------------------------------------------

    public static int[][] accessoryIcons = {
        // [0] "s" series — 15 variants
        {
            R.drawable.acce_s001, R.drawable.acce_s002, R.drawable.acce_s003,
            R.drawable.acce_s004, R.drawable.acce_s005, R.drawable.acce_s006,
            R.drawable.acce_s007, R.drawable.acce_s008, R.drawable.acce_s009,
            R.drawable.acce_s010, R.drawable.acce_s011, R.drawable.acce_s012,
            R.drawable.acce_s013, R.drawable.acce_s014, R.drawable.acce_s015
        },
        // [1] "i" series — 10 variants
        {
            R.drawable.acce_i001, R.drawable.acce_i002, R.drawable.acce_i003,
            R.drawable.acce_i004, R.drawable.acce_i005, R.drawable.acce_i006,
            R.drawable.acce_i007, R.drawable.acce_i008, R.drawable.acce_i009,
            R.drawable.acce_i010
        },
        // [2] setugen series — 10 variants
        {
            R.drawable.acce_setugen001, R.drawable.acce_setugen002, R.drawable.acce_setugen003,
            R.drawable.acce_setugen004, R.drawable.acce_setugen005, R.drawable.acce_setugen006,
            R.drawable.acce_setugen007, R.drawable.acce_setugen008, R.drawable.acce_setugen009,
            R.drawable.acce_setugen010
        },
        // [3] ura series — 7 variants
        {
            R.drawable.acce_ura001, R.drawable.acce_ura002, R.drawable.acce_ura003,
            R.drawable.acce_ura004, R.drawable.acce_ura005, R.drawable.acce_ura006,
            R.drawable.acce_ura007
        }
    };

    // Mini versions; same layout as accessoryIcons.
    public static int[][] accessoryMiniIcons = {
        {
            R.drawable.acce_s001_mini, R.drawable.acce_s002_mini, R.drawable.acce_s003_mini,
            R.drawable.acce_s004_mini, R.drawable.acce_s005_mini, R.drawable.acce_s006_mini,
            R.drawable.acce_s007_mini, R.drawable.acce_s008_mini, R.drawable.acce_s009_mini,
            R.drawable.acce_s010_mini, R.drawable.acce_s011_mini, R.drawable.acce_s012_mini,
            R.drawable.acce_s013_mini, R.drawable.acce_s014_mini, R.drawable.acce_s015_mini
        },
        {
            R.drawable.acce_i001_mini, R.drawable.acce_i002_mini, R.drawable.acce_i003_mini,
            R.drawable.acce_i004_mini, R.drawable.acce_i005_mini, R.drawable.acce_i006_mini,
            R.drawable.acce_i007_mini, R.drawable.acce_i008_mini, R.drawable.acce_i009,   // i009/i010 use the full-size icons
            R.drawable.acce_i010
        },
        {
            R.drawable.acce_setugen001_mini, R.drawable.acce_setugen002_mini, R.drawable.acce_setugen003_mini,
            R.drawable.acce_setugen004_mini, R.drawable.acce_setugen005_mini, R.drawable.acce_setugen006_mini,
            R.drawable.acce_setugen007_mini, R.drawable.acce_setugen008_mini, R.drawable.acce_setugen009, // setugen009 uses the full-size icon
            R.drawable.acce_setugen010_mini
        },
        {
            R.drawable.acce_ura001_mini, R.drawable.acce_ura002_mini, R.drawable.acce_ura003_mini,
            R.drawable.acce_ura004_mini, R.drawable.acce_ura005_mini, R.drawable.acce_ura006_mini,
            R.drawable.acce_ura007_mini
        }
    };

    // -----------------------------------------------------------------------
    // Factory method
    // -----------------------------------------------------------------------

    /**
     * Constructs and returns an accessory actor for the given category and index.
     * {@code category} selects the row (0-3), {@code index} selects the column.
     * Some entries (indices 7, 8, 13, 14 in category 0 and a few in
     * categories 1-3) also get a {@link FrameAnimation} effect.
     */
    public static Actor createAccessory(SpriteLayer view, int category, int index) {
        Actor actor = GlobalState.achievementManager.obtain();
        actor.view = view;
        actor.cellIndex = 1;
        actor.speed = 4.0f;

        // Attach a frame animation to the animated accessories
        boolean isHot = (category == 0 && (index == 7 || index == 8 || index == 13 || index == 14))
                || (category == 1 && (index == 0 || index == 7))
                || (category == 2 && (index == 0 || index == 1 || index == 7))
                || (category == 3 && (index == 1 || index == 6));

        // Indices are zero-based, so category 0, index 7 is acce_s008 and category 3, index 6 is
        // acce_ura007. Eleven entries in all get a FrameAnimation; this method does not set effect
        // for the others.
        if (isHot) {
            actor.effect = new FrameAnimation(category, index);
        }

        // Throws ArrayIndexOutOfBoundsException unless category is 0-3 and index is below that
        // row's length (15, 10, 10 or 7). By then the actor has already been acquired and may
        // already carry an effect.
        actor.flags = accessoryIcons[category][index];
        // Has to follow the flags assignment, because the texture is looked up by the icon id just
        // stored there. An icon 40 pixels wide gives a pivot x of 20.
        actor.drift.x = TextureManager.getTexture(actor.flags).region.width / 2.0f;
        // The vertical pivot is a fixed 24, not half the icon height.
        actor.drift.y = 24.0f;
        actor.stateMachine.setRenderer(Attack.getInstance());

        return actor;
    }
}
