/*
 * Tracks ids that expire after a set number of ticks. Entries are taken from and returned to the
 * bulletManager pool. addEntry starts a countdown, tickAndExpire counts every entry down once and
 * frees those at or below zero, and clearAll frees everything.
 */
package v01.MD.battle;

import app.core.GlobalState;

import java.util.Iterator;
import java.util.LinkedList;

public final class TimedEntryList {
   private LinkedList<TimedEntry> entries = new LinkedList<>();

   /**
    * A linear scan that returns true at the first entry with this id and false when none match.
    */
   public final boolean containsId(int id) {
      boolean found = false;
      Iterator<TimedEntry> iterator = this.entries.iterator();

      while(true) {
         if (iterator.hasNext()) {
            TimedEntry entry = iterator.next();
            if (entry.id != id) {
               continue;
            }

            found = true;
         }

         return found;
      }
   }

   /**
    * The same id can be added more than once, and each copy expires on its own.
    */
   public final void addEntry(int id, int duration) {
      TimedEntry entry = (TimedEntry)GlobalState.bulletManager.obtain();
      entry.id = id;
      entry.remainingTime = duration;
      this.entries.add(entry);
   }

   public final void clearAll() {
      Iterator<TimedEntry> iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         TimedEntry entry = iterator.next();
         // Each entry goes back to the pool before the list is cleared.
         GlobalState.bulletManager.release(entry);
      }

      this.entries.clear();
   }

   public final void tickAndExpire() {
      // Every entry is decremented before any is removed. An entry added with a duration of 1 is
      // gone after one call, and an entry added with 0 or less is also removed on the next call.
      Iterator<TimedEntry> iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         TimedEntry entry = iterator.next();
         --entry.remainingTime;
      }

      iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         TimedEntry expired = iterator.next();
         if (expired.remainingTime <= 0) {
            GlobalState.bulletManager.release(expired);
            iterator.remove();
         }
      }

   }
}
