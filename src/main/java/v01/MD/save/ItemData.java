/*
 * Plain data holder with no behaviour beyond its constructor. It groups many EncryptedInt,
 * EncryptedFloat and EncryptedDouble fields with five lists, a flag, a count and a Rarity. Most
 * wrappers are created with their no-argument constructor where they are declared. Twelve float
 * fields are left blank at declaration and filled in the constructor with a starting value of 1.0,
 * so a new ItemData never has a null wrapper.
 */
package v01.MD.save;

import java.util.ArrayList;

import app.core.GameTypes.Rarity;
import app.util.EncryptedDouble;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public final class ItemData {
   /**
    * Wrapper fields are final: their holder objects cannot be replaced, only their values changed.
    */
   public final EncryptedInt counterA = new EncryptedInt();
   public final EncryptedInt counterB = new EncryptedInt();
   public final EncryptedInt counterC = new EncryptedInt();
   public final EncryptedInt counterD = new EncryptedInt();
   public final EncryptedFloat gaugeE = new EncryptedFloat();
   public final EncryptedFloat gaugeF = new EncryptedFloat();
   public final EncryptedFloat gaugeG = new EncryptedFloat();
   public final EncryptedInt counterH = new EncryptedInt();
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
   public final EncryptedInt counterT = new EncryptedInt();
   public final EncryptedInt counterU = new EncryptedInt();
   public final EncryptedInt counterV = new EncryptedInt();
   /**
    * flagW starts false and countY starts at 0.
    */
   public boolean flagW = false;
   public int countY = 0;
   /**
    * The five lists start empty and are not final, so callers may replace them as well as fill
    * them.
    */
   public ArrayList<Integer> listZ = new ArrayList<>();
   /**
    * listA holds Rarity constants; the other lists hold boxed Integer, Float or Boolean values.
    */
   public ArrayList<Rarity> listA = new ArrayList<>();
   public ArrayList<Integer> listB = new ArrayList<>();
   public ArrayList<Float> listC = new ArrayList<>();
   public ArrayList<Boolean> listD = new ArrayList<>();
   public final EncryptedFloat gaugeE2 = new EncryptedFloat();
   public final EncryptedFloat gaugeF2 = new EncryptedFloat();
   public final EncryptedFloat gaugeG2 = new EncryptedFloat();
   public final EncryptedFloat gaugeH2 = new EncryptedFloat();
   public final EncryptedInt counterI2 = new EncryptedInt();
   public final EncryptedInt counterJ2 = new EncryptedInt();
   public final EncryptedFloat gaugeK2 = new EncryptedFloat();
   /**
    * trackL and trackM are the only double-precision fields.
    */
   public final EncryptedDouble trackL = new EncryptedDouble();
   public final EncryptedDouble trackM = new EncryptedDouble();
   /**
    * gaugeN2 through gaugeY2 are blank finals. Java requires the constructor to assign each of
    * them exactly once, which is why they have no initializer here.
    */
   public final EncryptedFloat gaugeN2;
   public final EncryptedFloat gaugeO2;
   public final EncryptedFloat gaugeP2;
   public final EncryptedFloat gaugeQ2;
   public final EncryptedFloat gaugeR2;
   public final EncryptedFloat gaugeS2;
   public final EncryptedFloat gaugeT2;
   public final EncryptedFloat gaugeU2;
   public final EncryptedFloat gaugeV2;
   public final EncryptedFloat gaugeW2;
   public final EncryptedFloat gaugeX2;
   public final EncryptedFloat gaugeY2;
   /**
    * From gaugeZ2 on, the floats use the no-argument constructor again, like the earlier ones.
    */
   public final EncryptedFloat gaugeZ2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAa2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAb2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAc2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAd2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAe2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAf2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAg2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAh2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAi2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAj2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAk2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAl2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAm2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAn2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAo2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAp2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAq2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAr2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAs2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAt2 = new EncryptedFloat();
   public final EncryptedFloat gaugeAu2 = new EncryptedFloat();
   /**
    * rarity stays null until assigned.
    */
   public Rarity rarity;

   /**
    * Unlike the other float fields, the twelve fields assigned here start at 1.0f. Any new field
    * added to this blank group must also be assigned here, or compilation fails.
    */
   public ItemData() {
      this.gaugeN2 = new EncryptedFloat(1.0F);
      this.gaugeO2 = new EncryptedFloat(1.0F);
      this.gaugeP2 = new EncryptedFloat(1.0F);
      this.gaugeQ2 = new EncryptedFloat(1.0F);
      this.gaugeR2 = new EncryptedFloat(1.0F);
      this.gaugeS2 = new EncryptedFloat(1.0F);
      this.gaugeT2 = new EncryptedFloat(1.0F);
      this.gaugeU2 = new EncryptedFloat(1.0F);
      this.gaugeV2 = new EncryptedFloat(1.0F);
      this.gaugeW2 = new EncryptedFloat(1.0F);
      this.gaugeX2 = new EncryptedFloat(1.0F);
      this.gaugeY2 = new EncryptedFloat(1.0F);
   }
}
