/*
 * Keeps a stack-per-kind inventory of soul stones, where each SoulSlot stands for one (typeId,
 * tier) pair with a count. add and removeStone adjust that count, create or drop the slot, then
 * re-sort the list with LevelComparator. containsStone and findSlot share the same linear match on
 * both id and tier.
 */
package soul;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import v01.MD.x.fusion.LevelComparator;
import v01.MD.util.DebugLog;

public final class SoulInventory {
   public ArrayList<SoulSlot> slots = new ArrayList();
   private LevelComparator comparator = new LevelComparator();

   /**
    * A new pair starts a slot whose count is already 1 from the SoulSlot constructor, so that path
    * needs no addValue.
    */
   public final void add(SoulStone ss) {
      if (this.containsStone(ss)) {
         this.findSlot(ss).count.addValue(1);
      } else {
         this.slots.add(new SoulSlot(ss.typeId, ss.tier));
      }

      this.sortSlots();
   }

   /**
    * Removing an absent stone changes nothing except a re-sort, and a slot whose count reaches 0
    * or below is dropped from the list.
    */
   public final void removeStone(SoulStone member) {
      if (this.containsStone(member)) {
         SoulSlot slot = this.findSlot(member);
         slot.count.addValue(-1);
         if (slot.count.getValue() <= 0) {
            this.slots.remove(slot);
         }
      }

      this.sortSlots();
   }

   public final void sortSlots() {
      Collections.sort(this.slots, this.comparator);
   }

   private boolean containsStone(SoulStone member) {
      Iterator<SoulSlot> slotIterator = this.slots.iterator();

      SoulSlot slot;
      do {
         if (!slotIterator.hasNext()) {
            return false;
         }

         slot = slotIterator.next();
      } while (slot.stoneId != member.typeId || slot.tier != member.tier);

      return true;
   }

   private SoulSlot findSlot(SoulStone member) {
      Iterator<SoulSlot> slotIterator = this.slots.iterator();

      SoulSlot slot;
      do {
         if (!slotIterator.hasNext()) {
            // Logs a message and returns null when no slot matches; add and removeStone call this
            // only after containsStone has succeeded.
            DebugLog.log("非常にまずいやつ SoulBundle");
            return null;
         }

         slot = slotIterator.next();
      } while (slot.stoneId != member.typeId || slot.tier != member.tier);

      return slot;
   }
}
