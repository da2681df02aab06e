/*
 * Builds and links the equipment screen. load fills the inventory panel with one item per skill in
 * EquipmentRegistry, creates the equip slots, and puts already equipped skills back into their
 * slots. layout then hides equipped skills and packs the rest into consecutive inventory cells.
 * The click listeners created here hold this manager and reach both panels through it, so load
 * must run before any click. collectDescriptions totals the effects of everything slotted into
 * display strings.
 */
package v01.MD.d.battle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import v01.MD.dungeon.Defaults;
import v01.MD.s.text.StatFormatter;
import v01.MD.s.text.UnitStats;

public final class EquipManager
{
  InventoryPanel panel;
  EquipPanel equipPanel;
  SpriteLayer layer;
  int layerIndex;

    public EquipManager(SpriteLayer paramSpriteLayer) {
        this.layer = paramSpriteLayer;this.layerIndex = 1;
    }

  public final void load(InventoryPanel paramInventoryPanel, EquipPanel paramEquipPanel)
  {
      this.panel = paramInventoryPanel;
      this.equipPanel = paramEquipPanel;
      ArrayList localArrayList1 = EquipmentRegistry.equipments;
      // Clearing first keeps a repeated load from duplicating inventory items.
      this.panel.items.clear();

      int i = 0;
      Iterator localIterator1 = localArrayList1.iterator();
      while (localIterator1.hasNext())
      {
          Skill localSkill = (Skill)localIterator1.next();
          EquipItem equipItem = new EquipItem(this.layer, this.layerIndex);
          equipItem.setOwner(localSkill);
          equipItem.attribute = this.panel.scroller;
          // This initial offset follows registry order; layout recomputes it right after, skipping
          // equipped skills.
          equipItem.offset = this.panel.slotPosition(i);
          equipItem.clickAction = new EquipItemClickListener(this, equipItem);
          if (equipItem.clickAction != null)
              equipItem.clickAction.widget = equipItem;
          this.panel.items.add(equipItem);
          i++;
      }

      layout();
      this.panel.updateScroll();

      // equip slots are centred horizontally, 80 units apart
      for (int j = 0; j < Defaults.defaultCountB; j++)
      {
          // With designWidth 800 and four slots, x = 400 - 160 + 80j gives 240, 320, 400 and 480;
          // the float division also centres an odd count.
          EquipSlot slot = new EquipSlot(this.layer, this.layerIndex, new Vector2(GlobalState.designWidth / 2.0F - Defaults.defaultCountB / 2.0F * 80.0F + j * 80, 240.0F), j);
          slot.setScale(0.6F, 0.6F);
          slot.setLeftLink(new SlotClickListener(this, slot));
          this.equipPanel.slots.add(slot);
      }

      ArrayList localArrayList2 = EquipmentRegistry.equipments;
      Iterator localIterator = localArrayList2.iterator();
      while (localIterator.hasNext())
      {
          Skill localSkill = (Skill)localIterator.next();
          if (localSkill.slot.getValue() != -1)
              ((EquipSlot)this.equipPanel.slots.get(localSkill.slot.getValue())).setRenderer(localSkill);
      }
  }

    // only skills that are not equipped are shown in the inventory
    public final void layout()
    {
        // i counts only the items that stay visible, so items after an equipped one move up. For
        // example, A free, B equipped and C free puts A in cell 0 and C in cell 1.
        int i = 0;
        Iterator localIterator = this.panel.items.iterator();
        while (localIterator.hasNext())
        {
            EquipItem localEquipItem = (EquipItem)localIterator.next();
            if (localEquipItem.owner == null)
            {
                localEquipItem.visible = false;
            }
            else if (localEquipItem.owner.slot.getValue() == -1)
            {
                localEquipItem.offset = this.panel.slotPosition(i);
                localEquipItem.visible = true;
                i++;
            }
            else
            {
                localEquipItem.visible = false;
            }
        }

        this.panel.updateScroll();
    }

  public final ArrayList<String> collectDescriptions()
  {
    // Maps each UnitStats.getPoints() key to the sum of getEffectValue over all slotted skills;
    // empty slots are skipped, so with nothing equipped the result is an empty list.
    HashMap localHashMap1 = new HashMap();
    Iterator localIterator1 = this.equipPanel.slots.iterator();
    while (localIterator1.hasNext())
    {
      EquipSlot localEquipSlot = (EquipSlot)localIterator1.next();
      if (localEquipSlot.equipped != null)
      {
        Iterator localIterator2 = localEquipSlot.equipped.effects.iterator();
        while (localIterator2.hasNext())
        {
          UnitStats localUnitStats = (UnitStats)localIterator2.next();
          boolean bool = false;
          Set localSet = localHashMap1.entrySet();
          Iterator localIterator3 = localSet.iterator();
          Map.Entry localEntry = null;
          while (localIterator3.hasNext())
          {
            localEntry = (Map.Entry)localIterator3.next();
            if (((Integer)localEntry.getKey()).intValue() == localUnitStats.getPoints())
            {
              bool = true;
              break;
            }
          }
          // After a match, localEntry still points at the matched entry, which the else branch
          // adds to. For example, effects of 5 and 2 on key 3 give one entry, 3 → 7.
          if (!bool)
          {
            HashMap localHashMap2 = localHashMap1;
            Integer localInteger1 = Integer.valueOf(localUnitStats.getPoints());
            Float localFloat1 = Float.valueOf(localEquipSlot.equipped.getEffectValue(localUnitStats));
            localHashMap2.put(localInteger1, localFloat1);
          }
          else
          {
            localEntry.setValue(Float.valueOf(((Float)localEntry.getValue()).floatValue() + localEquipSlot.equipped.getEffectValue(localUnitStats)));
          }
        }
      }
    }
    ArrayList localArrayList = new ArrayList();
    // Output order follows HashMap iteration, so it is unspecified; there is one string per
    // distinct key.
    Iterator localIterator4 = localHashMap1.entrySet().iterator();
    while (localIterator4.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator4.next();
      int i = ((Integer)localEntry.getKey()).intValue();
      float f = ((Float)localEntry.getValue()).floatValue();
      localArrayList.add(StatFormatter.formatStat(i, f));
    }
    return localArrayList;
  }
}
