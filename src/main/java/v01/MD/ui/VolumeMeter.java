/*
 * Touch slider drawn as 15 bars of rising height, lit up to a count derived from level, with small
 * text labels under its two ends. The constructor lays out the bars and labels and opens a
 * BaseWindow. update repositions everything from a position, an origin and a level. handleTouch
 * turns the horizontal touch position into level while pressed. getValue returns level times
 * scale4. layoutBars and updateCount keep currentNum in step with level.
 */
package v01.MD.ui;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import app.core.GameState;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.UiWidget;
import v01.MD.window.BaseWindow;

public final class VolumeMeter extends UiWidget {
    /**
     * update stores the caller's vector by reference, so moving that vector later moves the drawn
     * bars.
     */
    private Vector2 origin;
    public float level;
    private float scale4;
    private int barTotal;
    public SpriteLayer canvas;
    /**
     * Drawing depth; the bars and both labels are drawn one above it.
     */
    public int index;
    public int currentNum;
    private BaseWindow slider;
    public ArrayList<Vector2> barPositions;
    private Vector2 bar;
    public ArrayList<FloatRect> barRects;
    private final int labelY;
    private final int gap;
    private final int maxLabelX;
    private final String[] minLabels, maxLabels;
    private BitmapLabel minLabel, maxLabel;
    private final Color emptyColor;

    public VolumeMeter(SpriteLayer fontLayer, int i) {
        super(fontLayer, R.drawable.volume_meter, 0);
        this.origin = new Vector2();
        this.barPositions = new ArrayList<Vector2>();
        this.barRects = new ArrayList<FloatRect>();
        this.minLabels = new String[]{"小", "Min", "Min"};
        this.maxLabels = new String[]{"大", "Max", "Max"};
        this.labelY = -24;
        this.gap = 2;
        this.maxLabelX = 210;
        this.minLabel = new BitmapLabel();
        this.maxLabel = new BitmapLabel();
        this.emptyColor = new Color(1.0f, 1.0f, 1.0f, 0.2f);
        this.canvas = fontLayer;
        this.index = i;
        this.scale4 = 1.0f;
        this.barTotal = 15;
        TextureManager.load(R.drawable.volume_meter);
        this.layoutBars();
        this.minLabel.initDefaults(fontLayer);
        this.minLabel.depth = i + 1;
        this.minLabel.fontSize = 15;
        // The label text is picked by GameState.busyCount, which must stay within 0 to 2 for these
        // three-entry arrays.
        this.minLabel.setTextAndRefresh(this.minLabels[GameState.busyCount]);
        this.maxLabel.initDefaults(fontLayer);
        this.maxLabel.depth = i + 1;
        this.maxLabel.fontSize = 15;
        this.maxLabel.setTextAndRefresh(this.maxLabels[GameState.busyCount]);
        (this.slider = new BaseWindow(fontLayer, i, 1, 300, 400, 1.0f, false)).open();
        this.pressed = false;
    }

    public final void update(Vector2 position, Vector2 origin, float level) {
        this.origin = origin;
        this.level = level;
        this.position.set(position);
        this.layoutBars();
        this.minLabel.position.set(this.position.x + 2.0f, this.position.y + -24.0f);
        this.maxLabel.position.set(this.position.x + 210.0f, this.position.y + -24.0f);
    }

    @Override
    public final void draw() {
        for (int i = 0; i < this.barTotal; ++i) {
            this.bar = this.barPositions.get(i);
            // Bars below currentNum are drawn white; the rest use emptyColor at alpha 0.2.
            this.canvas.addSpriteTransformed(R.drawable.volume_meter, this.barRects.get(i), this.index + 1, this.bar.x + this.origin.x, this.bar.y + this.origin.y, (i < this.currentNum) ? Color.WHITE : this.emptyColor, 1.0f, 0.5f, 0.0f, 0.0f, 0.0f);
        }
        this.minLabel.draw(Vector2.ZERO);
        this.maxLabel.draw(Vector2.ZERO);
    }

    @Override
    public final boolean handleTouch(TouchPoint point) {
        this.slider.update();
        if (this.pressed) {
            // The level is spread over (15 + 1) * 15 = 240 units, so a touch 120 units right of
            // the meter's left end gives 0.5. Values under 0.06 snap to 0. Only the bar count is
            // capped, in updateCount.
            this.level = (point.x - this.position.x - this.origin.x) / ((this.barTotal + 1) * 15);
            if (this.level < 0.06f) this.level = 0.0f;
            this.updateCount();
        }
        return super.handleTouch(point);
    }

    @Override
    public final boolean onPress(TouchPoint point) {
        DebugLog.log("VolumeMeter", "onTouch");
        return super.onPress(point);
    }

    @Override
    public final void onTouchCancel(TouchPoint point) {
    }

    @Override
    public final boolean onRelease(TouchPoint point) {
        DebugLog.log("VolumeMeter ", "onRelease");
        super.onRelease(point);
        // Clears pressed after the superclass handles the release, and always reports the event as
        // handled.
        this.pressed = false;
        return true;
    }

    private void layoutBars() {
        this.barPositions.clear();
        this.barRects.clear();
        FloatRect spriteRect = TextureManager.getTexture(R.drawable.volume_meter).region;
        // Each bar gets a region starting at 0,0 with height n * (i + 1), where n = texture height
        // / 15 in integer division. Bar 14 therefore shows nearly the full texture height.
        int n = (int)spriteRect.height / this.barTotal;
        for (int i = 0; i < this.barTotal; ++i) {
            this.barPositions.add(new Vector2(this.position.x + i * 15, this.position.y));
            this.barRects.add(new FloatRect(0, 0, (int)spriteRect.width, n * (i + 1), false));
        }
        // The touch area is 15 * 15 + 1 = 226 units wide and the full texture height tall.
        this.collider.width = this.barTotal * 15 + 1;
        this.collider.height = TextureManager.getTexture(R.drawable.volume_meter).region.height;
        this.updateCount();
        DebugLog.log("VolumeMeter", "mCurrentNum=" + this.currentNum);
    }

    private void updateCount() {
        // Example: level 0.5 gives (0.51 * 15) = 7.65, so 7 bars are lit. Any result above 15 is
        // capped at 15.
        this.currentNum = (int)((this.level + 0.01) * this.barTotal);
        if (this.currentNum >= this.barTotal) this.currentNum = this.barTotal;
    }

    public final float getValue() {
        return this.scale4 * this.level;
    }
}
