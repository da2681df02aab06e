/*
 * A hand of soul stones used for rating and lookups. setStone replaces the contents with a single
 * stone, and sumRating, hasSpecial and containsType scan the list. getStones returns the live
 * list, so StoneBoard.setSmall and Availability.allAvailable read the very stones the hand holds.
 * slotCount is separate from the list size; it starts at 1 and bounds how many cards StoneBoard
 * touches.
 */
package soul;

import java.util.ArrayList;
import java.util.Iterator;

public final class StoneHand {
   private ArrayList<SoulStone> stones = new ArrayList();
   public int slotCount = 1;

   public final ArrayList<SoulStone> getStones() {
      return this.stones;
   }

   public final int count() {
      return this.stones.size();
   }

   /**
    * Clears before adding, so after this call the hand holds exactly one stone.
    */
   public final void setStone(SoulStone stone) {
      this.stones.clear();
      this.stones.add(stone);
   }

   // Sum of the strongest positive and the strongest negative value among the stones
   public final float sumRating(int category) {
      float lowest = 0.0F;
      float highest = 0.0F;
      float material = 0.0F;

      for (SoulStone member : this.stones) {
         boolean hasScoreAll = false;
         Iterator<SkillStats> effectIterator = member.effects.iterator();

         while(effectIterator.hasNext()) {
            SkillStats ec = effectIterator.next();
            if (ec.base.getValue() == 47) {
               hasScoreAll = true;
               break;
            }
         }

         // effect 47 also counts for the even categories 0, 4, 6, 8 and 10
         if (hasScoreAll) {
            switch(category) {
               case 0:
               case 4:
               case 6:
               case 8:
               case 10:
                  material = member.getValueOf(47);
                  break;
               case 1:
               case 2:
               case 3:
               case 5:
               case 7:
               case 9:
               default:
                  material = 0.0F;
                  break;
            }
         }

         // A direct effect for the category replaces any value taken from effect 47.
         if (member.hasEffect(category)) {
            material = member.getValueOf(category);
         }

         // Zero takes the else branch, where it cannot push lowest below its starting 0. Example:
         // values 0.3, 0.5 and -0.2 give highest 0.5 and lowest -0.2, so the result is 0.3.
         if (0.0F < material) {
            highest = highest < material ? material : highest;
         } else {
            lowest = lowest > material ? material : lowest;
         }
      }

      return highest + lowest;
   }

   public final boolean hasStones() {
      return this.stones.size() > 0;
   }

   /**
    * Returns true as soon as any stone carries effect 46, and false for an empty hand.
    */
   public final boolean hasSpecial() {
      Iterator<SoulStone> stoneIterator = this.stones.iterator();

      do {
         if (!stoneIterator.hasNext()) {
            return false;
         }
      } while (!stoneIterator.next().hasEffect(46));

      return true;
   }

   /**
    * Matches on the stone's typeId, not on effect ids, and returns false for an empty hand.
    */
   public final boolean containsType(int typeId) {
      Iterator<SoulStone> stoneIterator = this.stones.iterator();

      do {
         if (!stoneIterator.hasNext()) {
            return false;
         }
      } while (stoneIterator.next().typeId != typeId);

      return true;
   }
}
