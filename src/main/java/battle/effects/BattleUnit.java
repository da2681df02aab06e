/*
 * Holds a unit's battle counters and gauge Color, plus four shared Color constants; the
 * constructor loads the texture for the given id and stores that same id in hp.
 */
package battle.effects;

import app.text.draw.Color;
import v01.MD.draw.TextureManager;

public final class BattleUnit {
    public static final Color COLOR_GREEN = new Color(0.2f, 1.0f, 0.2f, 1.0f);
    public static final Color COLOR_BLUE = new Color(0.6f, 0.6f, 1.0f, 1.0f);
    public static final Color COLOR_YELLOW = new Color(1.0f, 1.0f, 0.2f, 1.0f);
    public static final Color COLOR_ORANGE = new Color(1.0f, 0.5f, 0.2f, 1.0f);
    public int damage;
    public int turn;
    public int count;
    public int hp;
    public Color gauge;

    public BattleUnit(int textureId) {
        TextureManager.load(textureId);
        hp = textureId;
        gauge = new Color();
    }
}
