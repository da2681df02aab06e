/*
 * Plain data holder grouping EncryptedInt counters, two EncryptedFloat values, two Progress
 * objects and one boolean flag. All wrapper and Progress fields are final and created at
 * construction, so they are never null, and callers change their contents in place.
 */
package v01.MD.save;

import app.ui.challenge.Progress;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public final class PlayerStats {
   public final EncryptedInt counterA = new EncryptedInt();
   public final EncryptedInt counterB = new EncryptedInt();
   public final EncryptedInt counterC = new EncryptedInt();
   public final EncryptedInt counterD = new EncryptedInt();
   /**
    * flagE starts false.
    */
   public boolean flagE = false;
   public final EncryptedInt counterF = new EncryptedInt();
   public final EncryptedInt counterG = new EncryptedInt();
   public final EncryptedInt counterH = new EncryptedInt();
   public final EncryptedInt counterI = new EncryptedInt();
   public final EncryptedInt counterJ = new EncryptedInt();
   public final EncryptedFloat gaugeK = new EncryptedFloat();
   public final EncryptedFloat gaugeL = new EncryptedFloat();
   /**
    * trackM and trackN are separate Progress instances, so changing one does not affect the other.
    */
   public final Progress trackM = new Progress();
   public final Progress trackN = new Progress();
}
