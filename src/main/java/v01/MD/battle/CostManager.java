/*
 * Keeps a running balance between per-wave unit entries, which add their stored cost, and tower
 * entries, which subtract a cost read live from each tower's getFireRate. recalculateTotal
 * rebuilds the balance from both lists and caches it for getTotalCost. addUnit and addTower call
 * it while logging. isAffordable combines the balance with an upgrade's cost change, applied once
 * per matching unit entry. Both units and towers are matched by reference.
 */
package v01.MD.battle;

import android.util.Log;

import game.fighter.frames.Unit;
import app.tower.Tower;
import app.tower.Weapon2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CostManager {
   private ArrayList<UnitEntry> units = new ArrayList<>();
   private ArrayList<TowerEntry> towers = new ArrayList<>();
   /**
    * Scratch map for recalculateTotal, cleared on each call. It counts earlier entries of the same
    * tower.
    */
   private HashMap<Tower, Integer> towerCounts = new HashMap<>();
   /**
    * Holds the last value computed by recalculateTotal, and stays 0 until the first call.
    */
   private int totalCost;

   public CostManager() {
      this.totalCost = 0;
   }

   public final void addUnit(int wave, Unit unit, int cost) {
      // Duplicates are allowed: the same unit and wave can be added more than once, and each entry
      // counts separately.
      this.units.add(new UnitEntry(wave, unit, cost));
      Log.wtf("TowerCostManager", "add Unit--------------------------wave:" + wave);
      Log.wtf("TowerCostManager", "add Unit:" + unit.label);
      Log.wtf("TowerCostManager", "add Unit cost = " + cost);
      Log.wtf("TowerCostManager", "add Unit total =" + this.recalculateTotal());
   }

   /**
    * Removes only the first entry that matches both wave and unit by reference. The log lines and
    * the total recompute run only when no entry matched.
    */
   public final void removeUnit(int wave, Unit unit) {
      Iterator<UnitEntry> iterator = this.units.iterator();

      UnitEntry entry;
      do {
         if (!iterator.hasNext()) {
            Log.wtf("TowerCostManager", "remove Unit---------------------------------");
            Log.wtf("TowerCostManager", "remove Unit:" + unit.label);
            Log.wtf("TowerCostManager", "remove Unit cost = " + unit.getMaxHpInt());
            Log.wtf("TowerCostManager", "remove Unit total =" + this.recalculateTotal());
            return;
         }

         entry = iterator.next();
      } while(!entry.matchesUnit(wave, unit));

      iterator.remove();
   }

   /**
    * Sets the cost of the first matching entry. If none matches, nothing changes and only the log
    * lines run.
    */
   public final void updateUnitCost(int wave, Unit unit, int cost) {
      Iterator<UnitEntry> iterator = this.units.iterator();

      UnitEntry entry;
      do {
         if (!iterator.hasNext()) {
            Log.wtf("TowerCostManager", "remove Unit---------------------------------");
            Log.wtf("TowerCostManager", "remove Unit:" + unit.label);
            Log.wtf("TowerCostManager", "remove Unit cost = " + unit.getMaxHpInt());
            Log.wtf("TowerCostManager", "remove Unit total =" + this.recalculateTotal());
            return;
         }

         entry = iterator.next();
      } while(!entry.matchesUnit(wave, unit));

      entry.setCost(cost);
   }

   public final void addTower(Tower tower) {
      this.towers.add(new TowerEntry(tower));
      Log.wtf("TowerCostManager", "add Tower---------------------------------");
      Log.wtf("TowerCostManager", "add Tower:" + tower.name);
      Log.wtf("TowerCostManager", "add Tower cost = " + tower.getFireRate());
      Log.wtf("TowerCostManager", "add Tower total =" + this.recalculateTotal());
   }

   public final void removeTower(Tower tower) {
      // removes the most expensive entry for this tower
      TowerEntry selected = null;

      // Ties keep the earlier entry, because only a strictly higher cost replaces the selection.
      for(Iterator<TowerEntry> iterator = this.towers.iterator(); iterator.hasNext(); ) {
         TowerEntry entry = iterator.next();
         if (entry.matchesTower(tower)) {
            if (selected == null) {
               selected = entry;
            } else if (selected.getCost() < entry.getCost()) {
               selected = entry;
            }
         }
      }

      // If no entry matches, selected stays null and remove(null) leaves the list unchanged. The
      // exception from reading its cost below is then caught and printed.
      this.towers.remove(selected);

      try {
         Log.wtf("TowerCostManager", "remove Tower---------------------------------");
         Log.wtf("TowerCostManager", "remove Tower:" + tower.name);
         Log.wtf("TowerCostManager", "remove Tower:remove cost = " + selected.getCost());
         Log.wtf("TowerCostManager", "remove Tower:current total =" + this.recalculateTotal());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final int recalculateTotal() {
      this.towerCounts.clear();
      int total = 0;

      UnitEntry unitEntry;
      // Unit costs are summed as stored, with each entry's cost added in the loop's update clause.
      for(Iterator<UnitEntry> unitIterator = this.units.iterator(); unitIterator.hasNext(); total += unitEntry.getCost()) {
         unitEntry = unitIterator.next();
      }

      Iterator<TowerEntry> towerIterator = this.towers.iterator();

      while(towerIterator.hasNext()) {
         TowerEntry towerEntry = towerIterator.next();
         // count repeated towers of the same kind
         if (this.towerCounts.containsKey(towerEntry.tower)) {
            this.towerCounts.put(towerEntry.tower, this.towerCounts.get(towerEntry.tower).intValue() + 1);
         } else {
            this.towerCounts.put(towerEntry.tower, 0);
         }

         // The first entry of a tower is scaled with count 0, the second with 1, and so on. Two
         // entries of one tower subtract scaleByLevel(cost, 0) plus scaleByLevel(cost, 1).
         total -= Tower.scaleByLevel(towerEntry.getCost(), this.towerCounts.get(towerEntry.tower).intValue());
      }
      Log.wtf("TowerCostManager", "totalCost calc = " + total);
      this.totalCost = total;
      return this.totalCost;
   }

   public final int getTotalCost() {
      return this.totalCost;
   }

   /**
    * Multiplies the given per-entry cost by the number of entries matching the wave and unit. The
    * entries' stored costs are ignored.
    */
   public final int costOfMatchingUnits(int wave, int cost, Unit unit) {
      int countTotal = 0;
      Iterator<UnitEntry> iterator = this.units.iterator();

      while(iterator.hasNext()) {
         UnitEntry entry = iterator.next();
         if (entry.matchesUnit(wave, unit)) {
            ++countTotal;
         }
      }

      return cost * countTotal;
   }

   public final boolean isAffordable(int wave, Unit unit, Weapon2 weapon) {
      float upgradeDelta = weapon == null ? 0.0F : weapon.getBonusG();
      float baseCost = unit.getMaxHpFloat();
      float freeBonus = unit.getActiveStats().getBonusG();
      // Each int cast truncates: with an upgrade of 5, a base of 100 and a bonus of 2, (int)103
      // minus 100 gives 3.
      int newCost = (int)(upgradeDelta + (baseCost - freeBonus)) - (int)baseCost;
      // A change of 3 on 2 matching entries gives 6. With a balance of -10 the sum is -4, so the
      // result is true. A sum of 0 counts as not affordable. This call also refreshes the cached
      // total.
      return this.costOfMatchingUnits(wave, newCost, unit) + this.recalculateTotal() < 0;
   }

   private final class TowerEntry {
      private Tower tower;

      public TowerEntry(Tower tower) {
         this.tower = tower;
      }

      public final boolean matchesTower(Tower other) {
         return this.tower == other;
      }

      /**
       * The cost is read live, so if a tower's value changes, the total shifts on the next
       * recalculation.
       */
      public final int getCost() {
         return this.tower.getFireRate();
      }
   }

   private final class UnitEntry {
      private int wave;
      private Unit unit;
      private int cost;

      public UnitEntry(int wave, Unit unit, int cost) {
         this.wave = wave;
         this.unit = unit;
         this.cost = cost;
      }

      public final boolean matchesUnit(int wave, Unit unit) {
         return this.wave == wave && this.unit == unit;
      }

      public final int getCost() {
         return this.cost;
      }

      public final void setCost(int cost) {
         this.cost = cost;
      }
   }
}
