package v01.MD.core;

/** Static build and debug switches read across the game. */
public final class Settings {
    /** Lays the 960x540 design space over a portrait screen. */
    public static boolean portrait = false;
    /** Damage numbers: false uses the pooled DamageEffect list, true the timed GoldPopup list. */
    public static boolean useTimedEffects = false;
    /** Shows the loaded count and texture names on the loading screen. */
    public static boolean showLoadProgress = false;
    /** Draws the layers through the native DrawManager instead of MapRenderer2. */
    public static boolean useDrawManager = false;
    /** Keeps texture names in an IntBuffer instead of the int array MapRenderer2 reads. */
    public static boolean useIndexBuffer = false;
    /** Debug overlay, toggled from the volume-down and menu keys. */
    public static boolean overlayEnabled = false;
    /** Employment drag draws a route instead of an arrow. */
    public static boolean routeMode = false;
    /** Unit previews keep their current state instead of taking the unit's pattern. */
    public static boolean skipIntro = false;
    /** Extra shield tinting on battle units. */
    public static boolean showExtras = false;
    /** Loads each enemy's second texture with its main one. */
    public static boolean loadDepthTextures = true;
    /** Draws the shadows under battle units. */
    public static boolean shadowsEnabled = true;
    /** Lets ranged units take the fast movement path. */
    public static boolean fastMode = false;

    private Settings() {
    }
}
