/*
 * Keeps a running tally of collected chests in three slots, each pairing a box sprite with a
 * number display, and shows only the slots whose count is above zero. The constructor builds every
 * sprite with zeroed counts; addRarity bumps one count and re-runs the layout; update draws all
 * slots each frame. The counts array and both lists share the same slot index.
 */
package v01.MD.ae.chest;

import java.util.ArrayList;

import v01.MD.R;
import app.core.GameTypes;
import app.util.BaseSprite;
import app.util.ScoreDisplay;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;

public final class ChestPanel
{
    private final int slotCount = 3;
    private final int normalIndex = 0;
    private final int rareIndex = 1;
    private final int legendaryIndex = 2;
    /**
     * Icon order follows the slot indices 0 to 2, so boxIcons[i] is the box shown for counts[i].
     */
    private final int[] boxIcons = new int[]{R.drawable.box_normal, R.drawable.box_legend, R.drawable.box_ultimate};
    private final int slotSpacing = 100;
    private final int topMargin = 10;
    private final int slotWidth = 100;
    private final int counterOffset = 50;

    private ArrayList<BaseSprite> boxes;
    private ArrayList<ScoreDisplay> counters;
    private int[] counts;

    public ChestPanel(SpriteLayer layer)
    {
        boxes = new ArrayList<>();
        counters = new ArrayList<>();
        counts = new int[slotCount];

        int i = 0;
        while(i < slotCount)
        {
            boxes.add(new BaseSprite(boxIcons[i], layer, 3));
            boxes.get(i).baseScale = 0.3f;

            counters.add(new ScoreDisplay(layer, 3, R.drawable.itemicon_numbers, 21, TextureCuttingTable.tile32));

            counts[i] = 0;
            i++;
        }

        // With every count still zero, this first layout hides all boxes and counters until a
        // chest is added.
        layoutSlots();
    }

    public final void update()
    {
        for (int i = 0; i < slotCount; i++)
        {
            boxes.get(i).draw();
            // All three slots are drawn every frame; empty ones carry visible set to false from
            // layoutSlots.
            counters.get(i).draw();
        }
    }

    public final void addRarity(GameTypes.Rarity rarity)
    {
        // Normal and rare chests share the first slot
        switch (rarity)
        {
            case NORMAL: counts[normalIndex]++; break;
            case RARE: counts[normalIndex]++; break;
            // LEGENDARY fills the slot at rareIndex and ULTIMATE the slot at legendaryIndex; an
            // unlisted rarity changes no count but still triggers a layout.
            case LEGENDARY: counts[rareIndex]++; break;
            case ULTIMATE: counts[legendaryIndex]++; break;
            default: break;
        }
        layoutSlots();
    }

    // Places the non-empty slots side by side and hides the empty ones
    private void layoutSlots()
    {
        int slot = 0;
        for (int i = 0; i < slotCount; i++)
        {
            BaseSprite box = boxes.get(i);
            ScoreDisplay counter = counters.get(i);
            if (counts[i] > 0)
            {
                // Only filled slots advance the position, so with counts at indices 0 and 2, index
                // 2 lands at x = 10 + 1 * 100 = 110, not 210.
                box.position.x = topMargin + slot * slotSpacing;
                box.position.y = slotSpacing;
                box.visible = true;

                counter.setValue(counts[i], 1.0f);
                // The counter sits 50 to the right of its box, at the same height.
                counter.position.x = box.position.x + counterOffset;
                counter.position.y = slotSpacing;
                counter.visible = true;
                slot++;
            }
            else
            {
                box.visible = false;
                counter.visible = false;
            }
        }
    }
}
