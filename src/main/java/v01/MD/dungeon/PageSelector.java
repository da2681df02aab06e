/*
 * Vertical picker over palace names: one ScrollingLabel for each entry in PalaceTable.palaces,
 * with the current label in the middle slot and the others parked above or below it, plus up and
 * down arrow buttons. NextPageAction and PrevPageAction, built here around the caller's
 * ClickAction, change currentIndex and cooldown directly and then call updateArrows.
 * setCurrentIndex resets each label's colour, clipping and slide targets, so it sets up the picker
 * after construction.
 */
package v01.MD.dungeon;

import java.util.ArrayList;
import java.util.HashMap;

import v01.MD.R;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.dungeon.palace.PalaceTable;
import v01.MD.tables.Stage;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.ChainButton;
import app.util.Vector2;

public final class PageSelector {
    /**
     * Fixed screen positions shared by every selector: three label slots 100 apart and the two
     * arrow spots.
     */
    static final Vector2 topPosition;
    static final Vector2 midPosition;
    static final Vector2 bottomPosition;
    static final Vector2 upArrowPosition;
    static final Vector2 downArrowPosition;
    ArrayList<ScrollingLabel> items;
    int currentIndex;
    int cooldown;
    int layerId;
    SpriteLayer layer;
    HashMap<Integer, Stage> stages;
    ChainButton upButton;
    ChainButton downButton;

    static {
        topPosition = new Vector2(580.0f, 320.0f);
        midPosition = new Vector2(580.0f, 220.0f);
        bottomPosition = new Vector2(580.0f, 120.0f);
        upArrowPosition = new Vector2(530.0f, 300.0f);
        downArrowPosition = new Vector2(530.0f, 140.0f);
    }

    public PageSelector(final SpriteLayer layer, final int layerId,
            final ClickAction clickAction) {
        this.items = new ArrayList<ScrollingLabel>();
        this.layer = layer;
        this.layerId = layerId;
        // The up arrow runs NextPageAction and the down arrow runs PrevPageAction. Both then run
        // the given clickAction after every press.
        this.upButton = new ChainButton(layer,
                new NextPageAction(this, clickAction), null, layerId,
                new Vector2(PageSelector.upArrowPosition), new Vector2(),
                R.drawable.button_yazirusi_ue96x48);
        this.downButton = new ChainButton(layer,
                new PrevPageAction(this, clickAction), null, layerId,
                new Vector2(PageSelector.downArrowPosition), new Vector2(),
                R.drawable.button_yazirusi_sita96x48);
        this.stages = PalaceTable.palaces;
        this.buildItems(this.stages);
    }

    public final void setCurrentIndex(final int currentIndex) {
        this.currentIndex = currentIndex;
        this.updateArrows(currentIndex);
        for (int i = 0; i < this.items.size(); ++i) {
            final ScrollingLabel item = this.items.get(i);
            // Each label is hidden with alpha 0 and clipped to mid y ±30, that is 190 to 250. It
            // is given slide targets of 320, 220 and 120.
            item.color = new Color(-286331137);
            item.color.alpha = 0.0f;
            item.clipEnabled = true;
            item.setClipRange((int) PageSelector.midPosition.y - 30,
                    (int) PageSelector.midPosition.y + 30);
            item.setSlidePositions((int) PageSelector.topPosition.y,
                    (int) PageSelector.midPosition.y,
                    (int) PageSelector.bottomPosition.y);
            // For example, with currentIndex 2 of 5 items, items 0 and 1 go to the bottom slot,
            // item 2 goes to the middle and is made visible, and items 3 and 4 go to the top slot.
            if (i == currentIndex) {
                item.color.alpha = 1.0f;
                item.position.set(PageSelector.midPosition);
            } else if (i < currentIndex) {
                item.position.set(PageSelector.bottomPosition);
            } else {
                if (i <= currentIndex) {
                    continue;
                }
                item.position.set(PageSelector.topPosition);
            }
        }
    }

    private void buildItems(final HashMap<Integer, Stage> hashMap) {
        this.items.clear();
        // Labels are made for indices 0 to size-1 through getPalaceName, whatever the map's keys
        // are.
        for (int i = 0; i < hashMap.size(); ++i) {
            final ScrollingLabel item = new ScrollingLabel(this.layer, PalaceTable.getPalaceName(i),
                    this.layerId, new Vector2(PageSelector.midPosition));
            this.items.add(item);
        }
    }

    /**
     * Both arrows are made visible, then down is hidden at the first item and up at the last. For
     * example, with 5 items, n=0 hides down and n=4 hides up, and a single item hides both. Hiding
     * only sets alpha; the actions check the bounds themselves.
     */
    final void updateArrows(final int n) {
        final ChainButton downButton = this.downButton;
        final float alpha = 1.0f;
        downButton.color.alpha = alpha;
        this.upButton.color.alpha = alpha;
        if (n <= 0) {
            this.downButton.color.alpha = 0.0f;
        }
        if (this.items.size() - 1 <= n) {
            this.upButton.color.alpha = 0.0f;
        }
    }
}
