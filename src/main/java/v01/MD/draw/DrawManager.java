package v01.MD.draw;

import app.text.draw.MapRenderer2;
import app.text.draw.SpriteLayer;

/**
 * The eight sprite layers the scenes draw into, drawn in order from mapLayer1 to mapLayer8.
 * Scenes replace the layers they use when they load.
 */
public class DrawManager {
    public static SpriteLayer mapLayer1;
    public static SpriteLayer mapLayer2;
    public static SpriteLayer mapLayer3;
    public static SpriteLayer mapLayer4;
    public static SpriteLayer mapLayer5;
    public static SpriteLayer mapLayer6;
    public static SpriteLayer mapLayer7;
    public static SpriteLayer mapLayer8;
    /** The world map's names for its layers; the hub points them at numbered layers above. */
    public static SpriteLayer mapLayer;
    public static SpriteLayer uiLayer;
    public static SpriteLayer missionLayer;
    public static SpriteLayer overlayLayer;
    public static SpriteLayer dialogLayer;
    public static SpriteLayer headerLayer;

    public static void init() {
        mapLayer1 = new SpriteLayer(2024, 12);
        mapLayer2 = new SpriteLayer(2024, 12);
        mapLayer3 = new SpriteLayer(2024, 12);
        mapLayer4 = new SpriteLayer(2024, 12);
        mapLayer5 = new SpriteLayer(2024, 12);
        mapLayer6 = new SpriteLayer(2024, 12);
        mapLayer7 = new SpriteLayer(2024, 12);
        mapLayer8 = new SpriteLayer(2024, 12);
    }

    /** Builds the GL arrays of every layer from the sprites queued this frame; locked layers keep theirs. */
    public static void flush() {
        flushLayer(mapLayer1);
        flushLayer(mapLayer2);
        flushLayer(mapLayer3);
        flushLayer(mapLayer4);
        flushLayer(mapLayer5);
        flushLayer(mapLayer6);
        flushLayer(mapLayer7);
        flushLayer(mapLayer8);
    }

    private static void flushLayer(SpriteLayer layer) {
        if (layer != null && !layer.locked) {
            layer.flush();
        }
    }

    /** Empties every layer so nothing of the previous scene is drawn. */
    public static void clear() {
        clearLayer(mapLayer1);
        clearLayer(mapLayer2);
        clearLayer(mapLayer3);
        clearLayer(mapLayer4);
        clearLayer(mapLayer5);
        clearLayer(mapLayer6);
        clearLayer(mapLayer7);
        clearLayer(mapLayer8);
    }

    private static void clearLayer(SpriteLayer layer) {
        if (layer != null) {
            layer.getBuffers().resetCounts();
        }
    }

    /** Draws every layer with GL, in order. */
    public static void drawAll() {
        MapRenderer2.drawAll();
    }
}
