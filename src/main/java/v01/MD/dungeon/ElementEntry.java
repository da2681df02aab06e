/*
 * One row of an element list: an icon for a related element, a label giving its name and
 * multiplier, and a hover indicator. The constructor fixes the text and colour. layout places all
 * three parts from one position, and update, draw and setAlpha pass on to the parts.
 */
package v01.MD.dungeon;

import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.hud.HoverIndicator;
import app.util.BaseSprite;
import app.util.Vector2;

public final class ElementEntry {
    private final float labelOffsetX = 90.0f;
    private final float labelOffsetY = 5.0f;
    private final float iconOffsetX = 30.0f;
    private Vector2 position;
    private ElementBase element;
    private BaseSprite icon;
    private float multiplier;
    private BitmapLabel label;
    HoverIndicator hover;

    public ElementEntry(final SpriteLayer spriteLayer, final int depth, final ElementBase element,
                        final float n) {
        this.element = element;
        (this.icon = new BaseSprite(element.getIndex(), spriteLayer,
                depth + 1)).setScale(0.35f, 0.35f);
        this.multiplier = n;
        // The float is joined as text, so a multiplier of 1.5 gives the name followed by " に
        // 1.5倍".
        this.label = new BitmapLabel(spriteLayer, element.getName() + " に " + n + "倍", 26, false, true, depth + 1, new Vector2());
        this.hover = new HoverIndicator(spriteLayer, depth);
        this.hover.setColor(255);
        // The colour changes only when the multiplier differs from 1.0: one colour above it,
        // another below it. Exactly 1.0 keeps the label's own colour.
        if (1.0f < this.multiplier) {
            this.label.color = new Color(15602158);
        } else if (1.0f > this.multiplier) {
            this.label.color = new Color(-14548737);
        }
    }

    public final void layout(final Vector2 position) {
        this.position = position;
        this.label.position.set(position);
        final BitmapLabel label = this.label;
        // The label sits 90 to the right of and 5 above the given position, and the icon 30 to the
        // right. For example, position (5, 100) puts the label at (95, 105) and the icon at (35,
        // 100).
        label.position.x += this.labelOffsetX;
        final BitmapLabel label2 = this.label;
        label2.position.y += this.labelOffsetY;
        this.icon.position.set(position);
        final BaseSprite icon = this.icon;
        icon.position.x += this.iconOffsetX;
        this.hover.add(position);
        final HoverIndicator hover = this.hover;
        hover.position.add(20.0f, 0.0f);
        hover.add(hover.position);
    }

    public final void update() {
        this.label.update();
    }

    public final void draw() {
        this.label.draw(Vector2.ZERO);
        this.icon.draw();
        this.hover.draw();
    }

    public final void setAlpha(final float alpha) {
        this.label.color.alpha = alpha;
        this.icon.color.alpha = alpha;
        this.hover.setAlpha(alpha);
    }
}
