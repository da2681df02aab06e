/*
 * Static registry of all equipment skills and one shared bonus table. recomputeBonuses rebuilds
 * the table from every skill whose slot value is not -1, and getBonus reads one entry from it.
 * Both act only for Element.Fire; for any other element they do nothing, and getBonus returns 0.
 * EquipManager iterates the equipments list to build its inventory.
 */
package v01.MD.d.battle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import v01.MD.draw.TextureManager;
import v01.MD.dungeon.Element;
import v01.MD.s.text.UnitStats;

public final class EquipmentRegistry
{
  public static ArrayList<Skill> equipments = new ArrayList();
  private static ValueTable table = new ValueTable();

  public static void unregister(Skill paramSkill)
  {
    paramSkill.payUpgradeCost();
    equipments.remove(paramSkill);
  }

  public static float getBonus(Element paramElement, int paramInt)
  {
    // A null element throws NullPointerException from this switch.
    switch (paramElement)
    {
      case Fire:
        Iterator localIterator = table.values.entrySet().iterator();
        while (localIterator.hasNext())
        {
          Map.Entry localEntry = (Map.Entry)localIterator.next();
          // A linear scan of the keys; a stat key that is not found falls through to 0.
          if (((Integer)localEntry.getKey()).intValue() == paramInt)
            return ((Float)localEntry.getValue()).floatValue();
        }
        break;
    }

    return 0.0F;
  }

  // sums the effect values of all equipped skills per stat
  public static void recomputeBonuses(Element paramElement)
  {
    switch (paramElement)
    {
      case Fire:
      {
        HashMap<Integer, Float> localHashMap = table.values;
        // The table is cleared and rebuilt from scratch, with skills of every element included, so
        // each call reflects all current slot assignments.
        localHashMap.clear();
        Iterator localIterator1 = equipments.iterator();
        while (localIterator1.hasNext())
        {
          Skill localSkill = (Skill)localIterator1.next();
          if (localSkill.slot.getValue() != -1)
          {
            Iterator localIterator2 = localSkill.effects.iterator();
            while (localIterator2.hasNext())
            {
              UnitStats localUnitStats = (UnitStats)localIterator2.next();
              boolean bool = false;
              for (Map.Entry<Integer, Float> localEntry : localHashMap.entrySet())
              {
                if (localEntry.getKey().intValue() == localUnitStats.getPoints())
                {
                  float f = localEntry.getValue().floatValue();
                  localEntry.setValue(localSkill.getEffectValue(localUnitStats) + f);
                  bool = true;
                  break;
                }
              }
              if (!bool)
                localHashMap.put(localUnitStats.getPoints(), localSkill.getEffectValue(localUnitStats));
            }
          }
        }
        break;
      }
      default:
        break;
    }
  }

    public static void loadTextures()
    {
        // Loads each registered skill's icon, the texture that EquipItem and EquipSlot draw.
        Iterator localIterator = equipments.iterator();
        while (localIterator.hasNext())
        {
            Skill localSkill = (Skill)localIterator.next();
            TextureManager.load(localSkill.iconRes);
        }
    }
}
