/*
 * Plain data holder with integer stats, a label string, a double, a fixed array of six integer
 * slots and a run of float fields. The constructor fills the slot array, so every element is a
 * usable EncryptedInt from the start.
 */
package v01.MD.save;

import app.util.EncryptedDouble;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public final class UnitData {
   public final EncryptedInt statA = new EncryptedInt();
   public final EncryptedInt statB = new EncryptedInt();
   public final EncryptedInt statC = new EncryptedInt();
   public final EncryptedInt statD = new EncryptedInt();
   /**
    * label has no initializer and is null until assigned.
    */
   public String label;
   public final EncryptedDouble trackE = new EncryptedDouble();
   /**
    * Not final, so the array can be replaced. The constructor creates it with length 6.
    */
   public EncryptedInt[] slots;
   /**
    * The float fields run from gaugeH to gaugeZ and end with gaugeCapA, each created with the
    * no-argument constructor.
    */
   public final EncryptedFloat gaugeH = new EncryptedFloat();
   public final EncryptedFloat gaugeI = new EncryptedFloat();
   public final EncryptedFloat gaugeJ = new EncryptedFloat();
   public final EncryptedFloat gaugeK = new EncryptedFloat();
   public final EncryptedFloat gaugeL = new EncryptedFloat();
   public final EncryptedFloat gaugeM = new EncryptedFloat();
   public final EncryptedFloat gaugeN = new EncryptedFloat();
   public final EncryptedFloat gaugeO = new EncryptedFloat();
   public final EncryptedFloat gaugeP = new EncryptedFloat();
   public final EncryptedFloat gaugeQ = new EncryptedFloat();
   public final EncryptedFloat gaugeR = new EncryptedFloat();
   public final EncryptedFloat gaugeS = new EncryptedFloat();
   public final EncryptedFloat gaugeT = new EncryptedFloat();
   public final EncryptedFloat gaugeU = new EncryptedFloat();
   public final EncryptedFloat gaugeV = new EncryptedFloat();
   public final EncryptedFloat gaugeW = new EncryptedFloat();
   public final EncryptedFloat gaugeX = new EncryptedFloat();
   public final EncryptedFloat gaugeY = new EncryptedFloat();
   public final EncryptedFloat gaugeZ = new EncryptedFloat();
   public final EncryptedFloat gaugeCapA = new EncryptedFloat();

   /**
    * Without the loop the six array elements would be null, and any setValue or getValue call on a
    * slot would throw NullPointerException.
    */
   public UnitData() {
      this.slots = new EncryptedInt[6];

      // Uses slots.length rather than 6, so changing the array size above keeps the loop in step.
      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i] = new EncryptedInt();
      }
   }
}
