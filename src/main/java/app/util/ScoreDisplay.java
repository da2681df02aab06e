/*
 * Shows a long value as a row of digit sprites cut from a four-column texture table, with an
 * optional prefix sprite and an optional sign followed by an extra number. setValue throws away
 * and rebuilds every sprite, then lays them out. draw renders them, and does nothing until a first
 * value has been set. addPrefix and setExtraValue only set flags and sprites that the next
 * setValue call reads, so they must be called before it. startExit switches to an exit layout that
 * stays on for all later calls.
 */
package app.util;

import java.util.ArrayList;

import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;

/**
 * Displays a number as a row of digit sprites, with an optional prefix and extra value.
 */
public final class ScoreDisplay implements Renderable {
    // graphic layer
    protected SpriteLayer stage;
    /**
     * Layer index handed to every sprite this display creates; read and changed through getX and
     * setX.
     */
    protected int xPos;
    protected float scale;
    public boolean visible;
    private int originX;
    private int spacing;
    /**
     * -1 means no value has been set yet, and draw skips while it holds.
     */
    protected long value;
    protected int digitCount;
    public Vector2 position;
    public int totalHeight;
    protected boolean hasPrefix;
    protected boolean hasSuffix;
    protected boolean isExiting;
    /**
     * Sprites in layout order: the ones digit first, then higher digits, then any sign and
     * extra-value sprites that setValue appends.
     */
    protected ArrayList<BaseSprite> digits;
    protected BaseSprite prefixDigit;
    protected int extraValue;

    /**
     * Scratch state for setValue's digit loops, holding the value as it is divided down by 10.
     */
    private long workValue;
    protected Color drawable;
    private TextureCuttingTable layer;
    /**
     * Count of digit cells in the table; setValue indexes its sign cells from here, as 13 and 14.
     */
    private final int digitRowCount = 10;
    public FadeAnimator animator;
    // Extra display stuff
    private final int signOffset = 3;
    private final int signSpacing = 80;
    /**
     * Used as the prefix's starting x, not y, in the exit layout.
     */
    private final int signBaseY = -20;
    private final int fadeInFrames = 5;
    private final int fadeOutFrames = 10;
    // indexing tool
    int col, row;
    private int currentDigit;

    /**
     * originX is the texture id for every digit and sign sprite and is loaded up front; the layer
     * argument becomes xPos. The Color made here is shared with the animator.
     */
    public ScoreDisplay(final SpriteLayer stage,final int layer, final int originX, final int spacing, final TextureCuttingTable table) {
        this.visible = true;
        // init
        this.value = -1;
        this.digitCount = -1;
        this.totalHeight = 0;
        this.hasPrefix = false;
        this.hasSuffix = false;
        this.isExiting = false;
        this.extraValue = 0;
        this.digits = new ArrayList<BaseSprite>();
        // graphic
        this.stage = stage;
        this.xPos = layer;
        this.originX = originX;
        this.spacing = spacing;
        this.layer = table;
        // this is to "force cache" the sprite texture
        TextureManager.load(originX);
        // parent
        this.position = new Vector2();
        this.drawable = new Color(Color.WHITE);
        this.animator = new FadeAnimator(this.drawable);
    }

    /**
     * This method can be called to add a sprite as prefix to the digits.
     *
     * @param id the id of the prefix sprite
     */
    public final void addPrefix(final int id) {
        // The prefix gets its position only in setValue, so call this before setting a value.
        this.prefixDigit = new BaseSprite(id, this.stage,this.xPos);
        this.prefixDigit.setParent(this);
        this.hasPrefix = true;
    }

    public final void setExtraValue(final int value) {
        this.extraValue = value;
        // Also turns on the sign and extra-value sprites for the next setValue.
        this.hasSuffix = true;
    }

    public final void startExit(final int value) {
        // switch on scale to 1.0 and set value
        this.hasSuffix = false;
        // isExiting is never cleared in this class, so every later setValue call also uses the
        // exit layout.
        this.isExiting = true;
        this.setValue(value, 1.0f);
    }

    /**
     * This method can be called to reset the value for a new display.
     *
     * @param value the new value for display
     * @param scale this value affect the spacing between each digit
     */
    public final void setValue(final long value, final float scale) {
        this.value = value;
        // The digit count comes from the decimal string length, so 0 still yields one sprite.
        this.digitCount = String.valueOf(value).length();
        this.scale = scale;
        // A new list replaces the old sprites instead of reusing them.
        this.digits = new ArrayList<BaseSprite>();

        // assign new digits
        this.workValue = this.value;
        for (int i = 0; i < this.digitCount; i++) {
            // Digits are taken least significant first, so digits.get(0) is the ones digit.
            this.currentDigit = (int) (this.workValue % 10);
            // set digit
            this.digits.add(new BaseSprite(this.originX, this.stage,this.xPos));
            this.digits.get(i).setParent(this);
            this.assignSprite(this.digits.get(i), this.currentDigit);
            if (!this.isExiting) {
                // The normal layout grows leftward from the origin: with spacing 20 and scale 1
                // the ones digit sits at x -10, tens at -30 and hundreds at -50.
                this.placeDigit(this.digits.get(i), i);
            } else {
                // The exit layout anchors the most significant digit at -2 * spacing * scale + 10
                // and grows rightward. For 3 digits and spacing 20, the ones digit lands at x 10,
                // tens at -10 and hundreds at -30.
                this.digits.get(i).position.x = -(i + this.signOffset - this.digitCount) * this.spacing * this.scale + 10f;
            }
            // next digit
            this.workValue = this.workValue / 10;
        }

        // prefix
        if (this.hasPrefix) {
            if (this.hasSuffix) {
                // Puts the prefix in the slot of the most significant digit, then moves it left by
                // its width less 5 and back right by 10, so it sits just before the number. The
                // sign sprite, cell 14, goes 80 pixels to its right.
                this.placeDigit(this.prefixDigit, this.digits.size() - 1);
                this.prefixDigit.position.x += (-this.prefixDigit.getWidth() + 5f);
                this.prefixDigit.position.x += 10f;
                // +1 for center sign
                this.digits.add(new BaseSprite(this.originX, this.stage,this.xPos));
                this.digits.get(this.digits.size() - 1).setParent(this);
                this.assignSprite(this.digits.get(this.digits.size() - 1), digitRowCount + 4);
                this.digits.get(this.digits.size() - 1).position.x = this.prefixDigit.position.x + this.signSpacing;
            } else if (this.isExiting) {
                // The prefix starts at a fixed x of -20 before the width and 10-pixel adjustments.
                // As in the other branches, x is assigned outright first, so repeated setValue
                // calls do not stack the offsets.
                this.prefixDigit.position.x = this.signBaseY;
                this.prefixDigit.position.x += (-this.prefixDigit.getWidth() + 5f);
                this.prefixDigit.position.x += 10f;
                this.digits.add(new BaseSprite(this.originX, this.stage,this.xPos));
                this.digits.get(this.digits.size() - 1).setParent(this);
                this.assignSprite(this.digits.get(this.digits.size() - 1), digitRowCount + 4);
                this.digits.get(this.digits.size() - 1).position.x = this.prefixDigit.position.x + this.signSpacing;
            } else {
                // Without an extra value, no sign sprite follows the prefix.
                this.placeDigit(this.prefixDigit, this.digits.size() - 1);
                this.prefixDigit.position.x += (-this.prefixDigit.getWidth() + 5f);
            }
        }

        // add extra value
        if (this.hasSuffix) {
            // +1 for center sign
            this.digits.add(new BaseSprite(this.originX, this.stage,this.xPos));
            this.digits.get(this.digits.size() - 1).setParent(this);
            this.assignSprite(this.digits.get(this.digits.size() - 1), digitRowCount + 3);
            // Slot -1 puts the sign at x 10, plus the 3-pixel nudge, to the right of the main
            // number.
            this.placeDigit(this.digits.get(this.digits.size() - 1), -1);
            this.digits.get(this.digits.size() - 1).position.x += this.signOffset;

            // add numbers
            int digitsCount;
            digitsCount = String.valueOf(this.extraValue).length();
            this.workValue = this.extraValue;
            for (int i = 0; i < digitsCount; i++) {
                // Extra digits go in slots -1 - digitsCount + i and read left to right after the
                // sign. For extraValue 42 and spacing 20, the sign is at 13, '4' at 33 and '2' at
                // 53.
                this.currentDigit = (int) this.workValue % 10;

                // set digit
                this.digits.add(new BaseSprite(this.originX,this.stage,this.xPos));
                this.digits.get(this.digits.size() - 1).setParent(this);
                this.assignSprite(this.digits.get(this.digits.size() - 1), this.currentDigit);
                this.placeDigit(this.digits.get(this.digits.size() - 1), -1 - digitsCount + i);
                this.digits.get(this.digits.size() - 1).position.x += this.signOffset;

                // next digit
                this.workValue = this.workValue / 10;
            }
        }

        // update scale
        this.setScale(scale);
        // update height
        this.totalHeight = this.spacing * this.digits.size() + (this.hasPrefix ? (int) this.prefixDigit.image.width : 0);
    }

    private void assignSprite(final BaseSprite sprite, final int digit) {
        // The table is read as four columns: digit 7 maps to column 3, row 1, and sign cell 14 to
        // column 2, row 3.
        this.col = digit % 4;
        this.row = digit / 4;
        sprite.image = this.layer.regions[this.col][this.row];
    }

    public final void updatePositions() {
        for (int i = 0; i < this.digits.size(); i++) {
            // Sprites are placed by list order alone, each one slot further left of position. Sign
            // and extra-value sprites appended after the digits therefore move past the highest
            // digit, and the prefix is not moved.
            this.digits.get(i).position.set(this.position);
            this.digits.get(i).position.x += -(i + 1) * this.spacing * this.scale + 10f;
        }
    }

    private void placeDigit(final BaseSprite sprite, final int index) {
        // Sets x relative to the origin without adding position; a negative index places the
        // sprite right of the origin.
        sprite.position.x = -(index + 1) * this.spacing * this.scale + 10f;
    }

    private void setScale(final float v) {
        this.scale = v;
        for (final BaseSprite sprite : this.digits) {
            sprite.baseScale = v;
        }
        if (this.hasPrefix) {
            this.prefixDigit.baseScale = v;
        }
    }


    /**
     * Draws the digits and the prefix
     */
    public final void draw() {
        // skip if not visible
        if (this.value == -1 || !this.visible) {
            return;
        }

        // draw digits
        for (final BaseSprite sprite : this.digits) {
            sprite.draw();
        }

        // draw prefix
        if (this.hasPrefix) {
            this.prefixDigit.draw();
        }
    }

    @Override
    public final Vector2 getPosition2() {
        return this.position;
    }

    @Override
    public final Color getDrawable() {
        return this.drawable;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    public final void setParent(final Color drawable) {
        // Copies into the existing Color instead of replacing it, so the FadeAnimator built on
        // this object keeps acting on the same instance.
        this.drawable.copyFrom(drawable);
    }

    /**
     * get the layer index of the ScoreDisplay
     *
     * @return int value index
     */
    public final int getX() {
        return this.xPos;
    }

    /**
     * set the layer index of the ScoreDisplay
     *
     * @param value layer index
     */
    public final void setX(final int value) {
        this.xPos = value;
        // Only the prefix moves to the new layer here; digit sprites keep the old one until
        // setValue creates new ones.
        if (this.hasPrefix) {
            this.prefixDigit.layer = this.xPos;
        }
    }


}
