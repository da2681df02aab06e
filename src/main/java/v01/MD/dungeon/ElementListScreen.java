/*
 * Window that shows how one element relates to others: an icon and title for the selected element
 * above one ElementEntry for each entry in its relations map. showUnit swaps in an element and
 * opens the window. setElement resizes the height to fit the rows, rebuilds and lays out the
 * entries, and each frame updates the rows and draws them with the window's tint alpha.
 * clampPosition keeps the 300-wide window left of and below the given bounds.
 */
package v01.MD.dungeon;

import java.util.ArrayList;
import java.util.Map;

import v01.MD.R;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.d.attribute.FireAttribute;
import app.util.BaseSprite;
import app.util.Vector2;
import v01.MD.window.BaseWindow;

public final class ElementListScreen extends BaseWindow {
    ElementBase selected;
    public float topOffset;
    /**
     * タイトル
     */
    BitmapLabel title;
    ArrayList<ElementEntry> entries;
    /**
     * 属性のアイコン
     */
    private BaseSprite icon;

    public ElementListScreen(final SpriteLayer spriteLayer) {
        super(spriteLayer, 4, 1, 300, 88, 1.0f, false);
        this.topOffset = 88.0f;
        (this.title = new BitmapLabel(spriteLayer, "", 35, true, true, 4,
                new Vector2(90.0f, 119.0f))).italic = true;
        this.attachEffect(this.title);
        (this.icon = new BaseSprite(R.drawable.gem, spriteLayer, 4)).position
                .set(20.0f, 114.0f);
        this.icon.setScale(0.5f, 0.5f);
        this.attachNode(this.icon);
        this.title.setTextAndRefresh("test");
        this.entries = new ArrayList<ElementEntry>();
        // Starts with a new FireAttribute so the window has content before showUnit is first
        // called.
        this.setElement(new FireAttribute());
    }

    private void setElement(final ElementBase selected) {
        this.selected = selected;
        this.icon.setImageIdAndReload(selected.getIndex());
        this.icon.reloadImage();
        this.title.setTextAndRefresh(selected.getName());
        // The height is 56 per relation plus 88; for example, three relations give 256. It is set
        // before the rows are built, and layoutEntries reads it.
        this.height = selected.relations.size() * 56 + 88;
        this.buildCells();
        this.entries.clear();
        // Rows follow the HashMap's iteration order, which does not follow insertion order.
        for (final Map.Entry<ElementBase, Float> entry : selected.relations
                .entrySet()) {
            final ElementEntry e = new ElementEntry(this.renderer, this.layer, entry.getKey(),
                    entry.getValue());
            this.entries.add(e);
        }
        this.layoutEntries();
        // The icon sits at height minus 70 and the title 3 above it; for example, 186 and 189 for
        // a height of 256.
        this.icon.position.y = this.height - 70.0f;
        this.title.position.y = this.height - 70.0f + 3.0f;
    }

    public final void layoutEntries() {
        final float n = 0.0f;
        int n2 = 1;
        for (final ElementEntry elementEntry : this.entries) {
            final Vector2 vec2 = new Vector2(this.position);
            vec2.x += 5.0f;
            // Row k, counting from 1, goes 56·k + 70 below the window's top edge, because n adds
            // nothing. For example, with the window at y 0 and height 256, row 1 is at 130 and row
            // 3 at 18, each 5 right of the window's x.
            vec2.y = this.position.y + this.height - n2 * 56 - 70.0f - n;
            elementEntry.layout(vec2);
            ++n2;
        }
    }

    @Override
    public final void onUpdate() {
        for (final ElementEntry elementEntry : this.entries) {
            elementEntry.update();
        }
    }

    @Override
    public final void drawMessages() {
        for (final ElementEntry elementEntry : this.entries) {
            // The window's tint alpha is copied to each row before it is drawn, so the rows fade
            // together with the window.
            elementEntry.setAlpha(this.tint.alpha);
            elementEntry.draw();
        }
    }

    public final void showUnit(final ElementBase element) {
        this.setElement(element);
        this.open();
    }

    public final void clampPosition(final float n, final float n2) {
        // For example, bounds (800, 480), height 256 and position (600, 300) move x to 500 and y
        // to 224. A window already inside the bounds is left as it is.
        if (n < this.position.x + 300.0f) {
            this.position.x = n - 300.0f;
        }
        if (n2 < this.position.y + this.height) {
            this.position.y = n2 - this.height;
        }
    }
}
