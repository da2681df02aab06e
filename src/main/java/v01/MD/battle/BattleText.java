/*
 * Shows a signed number next to a cost icon. The number slides in from an offset position, holds,
 * then slides back while fading out. show starts the sequence. update, called once per frame,
 * steps a four-state machine (appear, hold, fade out, idle) driven by a frame countdown. draw
 * renders the icon and the label at the current offset, both with one shared alpha. setupTower or
 * setupUnit must run before draw shows anything, because draw uses the icon they create.
 */
package v01.MD.battle;

import v01.MD.R;
import app.util.BaseSprite;
import app.util.Vector2;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;

public final class BattleText {
    /**
     * Number of frames for the appear phase and also for the fade-out phase; each takes 30 update
     * calls.
     */
    private static int DURATION;
    private static int HOLD_FRAMES;
    /**
     * Where the text starts and ends relative to its origin: 96 units along negative y.
     */
    private static Vector2 RISE_OFFSET;
    private Vector2 origin;
    private Vector2 offset;
    private BaseSprite icon;
    /**
     * Holds one of the State codes. It starts at IDLE, so draw shows nothing before show is
     * called.
     */
    private int state;
    private int timer;
    private TextLabel label;
    private Color color;
    private static int LABEL_HEIGHT;
    private static float SCALE;

    static {
        BattleText.DURATION = 30;
        BattleText.HOLD_FRAMES = 90;
        BattleText.RISE_OFFSET = new Vector2(0.0f, -96.0f);
        BattleText.LABEL_HEIGHT = 64;
        BattleText.SCALE = 0.667f;
    }

    public BattleText() {
        this.origin = new Vector2();
        this.offset = new Vector2();
        this.state = 4;
        this.color = new Color();
        (this.label = new TextLabel()).fontSize = BattleText.LABEL_HEIGHT;
    }

    public final void setupTower(final SpriteLayer spriteLayer) {
        (this.icon = new BaseSprite(R.drawable.battle_cost_symbol_tower, spriteLayer, 0)).baseScale = BattleText.SCALE;
        this.label.setRenderer(spriteLayer);
        this.label.depth = 0;
    }

    public final void setupUnit(final SpriteLayer spriteLayer) {
        (this.icon = new BaseSprite(R.drawable.battle_cost_symbol_unit, spriteLayer, 0)).baseScale = BattleText.SCALE;
        this.label.setRenderer(spriteLayer);
        this.label.depth = 0;
    }

    /**
     * Restarts the sequence from any state. Example: n = 5 gives "+5", n = -3 gives "-3" and n = 0
     * gives "+0".
     */
    public final void show(final int n, final Vector2 vector2) {
        final float x = vector2.x;
        final float y = vector2.y;
        this.origin.set(x, y);
        this.state = 1;
        this.timer = BattleText.DURATION;
        this.color.alpha = 0.0f;
        this.offset.set(this.origin).add(BattleText.RISE_OFFSET);
        this.label.setText(String.format("%+d", n));
    }

    public final void update() {
        // The countdown drops before the phase is checked. With timer 30, the appear phase moves
        // on 29 frames and switches to HOLD on the 30th.
        --this.timer;
        switch (this.state) {
            case State.APPEAR /*1*/: {
                if (this.timer > 0) {
                    // Each frame closes 1/timer of the remaining gap, so alpha lands exactly on 1
                    // when timer reaches 1. The offset follows the same rule and arrives at origin
                    // on that frame.
                    this.color.alpha += (1.0f - this.color.alpha) / this.timer;
                    // Borrows a temporary vector from the shared pool and hands it back before the
                    // break.
                    final Vector2 obtain = GlobalState.unlockManager.obtain();
                    obtain.set(this.origin).subtract(this.offset).divide(this.timer);
                    this.offset.add(obtain);
                    GlobalState.unlockManager.release(obtain);
                    break;
                }
                this.state = 2;
                this.timer = BattleText.HOLD_FRAMES;
                break;
            }
            case State.HOLD /*2*/: {
                if (this.timer <= 0) {
                    this.state = 3;
                    this.timer = BattleText.DURATION;
                }
                break;
            }
            case State.FADE_OUT /*3*/: {
                if (this.timer > 0) {
                    final Color color = this.color;
                    // Mirrors the appear step: alpha reaches 0, and the offset reaches origin plus
                    // RISE_OFFSET, on the frame where timer is 1.
                    color.alpha -= this.color.alpha / this.timer;
                    final Vector2 obtain2 = GlobalState.unlockManager.obtain();
                    obtain2.set(this.origin).add(BattleText.RISE_OFFSET).subtract(this.offset).divide(this.timer);
                    this.offset.add(obtain2);
                    GlobalState.unlockManager.release(obtain2);
                    break;
                }
                this.state = 4;
                break;
            }
            default:
                break;
        }
    }

    public final void draw() {
        if (this.state != 4) {
            this.icon.position.set(this.offset);
            this.icon.color.copyFrom(this.color);
            this.icon.draw();
            this.label.offset.set(this.offset);
            final TextLabel label = this.label;
            // Moves the label right by the icon's width so the number sits after the icon.
            label.offset.x += this.icon.getWidth();
            this.label.color.copyFrom(this.color);
            this.label.draw(Vector2.ZERO);
        }
    }

    static final class State {
        public static final int APPEAR = 1;
        public static final int HOLD = 2;
        public static final int FADE_OUT = 3;
        public static final int IDLE = 4;
        private static final int[] ALL = {APPEAR, HOLD, FADE_OUT, IDLE};

        /**
         * Returns a copy so callers cannot change the shared array.
         */
        public static int[] values() {
            return ALL.clone();
        }
    }
}
