/*
 * Text panel with a 24-point label, whose outline colour is copied from
 * Enhancement.highlightColor, drawn at depth 6 over a hover indicator at depth 5. setPosition
 * places both parts, with the label inset 10 right and 7 up, and setVisible toggles both together.
 */
package v01.MD.dungeon;

import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import ui.fusion.Enhancement;
import v01.MD.hud.HoverIndicator;
import app.util.Vector2;

public final class InfoPanel {
    Vector2 position;
    BitmapLabel label;
    HoverIndicator hover;

    public InfoPanel(final SpriteLayer spriteLayer) {
        this.position = new Vector2();
        (this.label = new BitmapLabel(spriteLayer)).outlineColor
                .copyFrom(Enhancement.highlightColor);
        this.label.fontSize = 24;
        this.label.depth = 6;
        (this.hover = new HoverIndicator(spriteLayer, 5)).setColor(856756735);
    }

    public final void update() {
        this.label.update();
    }

    public final void draw() {
        // The hover is drawn first so the label appears on top of it.
        this.hover.draw();
        this.label.draw(Vector2.ZERO);
    }

    public final void setPosition(final float n, final float n2) {
        this.position.set(n, n2);
        this.hover.add(this.position);
        this.label.position.set(this.position);
        this.label.position.add(10.0f, 7.0f);
    }

    public final void setVisible(final boolean b) {
        this.hover.setVisible(b);
        this.label.visible = b;
    }

    public final void setText(final String s) {
        this.label.setTextVisible(s);
        this.label.setScale(200.0f);
    }
}
