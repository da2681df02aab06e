/*
 * Stores a grid position and normalizes a raw frame code: codes 4 to 6 become frame 4 with variant
 * 0 to 2, and codes 7 and 8 become frames 5 and 6.
 */
package v01.MD.battle;

public final class AnimFrame {
   public int posX;
   public int posY;
   public int frame;
   public int variant;

   public AnimFrame(int posX, int posY, int frame) {
      this.posX = posX;
      this.posY = posY;
      int v = 0;
      // Codes outside 4 to 8 keep their value and get variant 0. For example, 5 becomes frame 4
      // with variant 1.
      switch (frame) {
         case 4:
            v = 0;
            frame = 4;
            break;
         case 5:
            v = 1;
            frame = 4;
            break;
         case 6:
            v = 2;
            frame = 4;
            break;
         case 7:
            frame = 5;
            break;
         case 8:
            frame = 6;
            break;
      }

      this.frame = frame;
      this.variant = v;
   }
}
