/*
 * Plain data holder with no methods of its own. It groups many EncryptedInt, EncryptedFloat and
 * EncryptedDouble fields with several lists, a few primitive fields and a Rarity. Every wrapper
 * field is created with its no-argument constructor at construction, so none of them is ever null.
 * Callers read and change values through the wrappers, which stay in place for the object's life.
 */
package v01.MD.save;

import java.util.ArrayList;

import app.core.GameTypes.Rarity;
import app.util.EncryptedDouble;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public final class CharacterData {
   /**
    * Wrapper fields are final, so the holder objects cannot be replaced; only their stored values
    * change.
    */
   public final EncryptedInt counterA = new EncryptedInt();
   public final EncryptedInt counterB = new EncryptedInt();
   public final EncryptedInt counterC = new EncryptedInt();
   public final EncryptedInt counterD = new EncryptedInt();
   public final EncryptedInt counterE = new EncryptedInt();
   public final EncryptedFloat gaugeF = new EncryptedFloat();
   public final EncryptedFloat gaugeG = new EncryptedFloat();
   public final EncryptedFloat gaugeH = new EncryptedFloat();
   public final EncryptedFloat gaugeI = new EncryptedFloat();
   public final EncryptedInt counterJ = new EncryptedInt();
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
   public final EncryptedInt counterZ = new EncryptedInt();
   public final EncryptedInt counterA2 = new EncryptedInt();
   /**
    * flagD starts false; countG starts at 0.
    */
   public boolean flagD = false;
   public final EncryptedInt counterE2 = new EncryptedInt();
   /**
    * levelB and levelC have no initializer and so start at the int default of 0.
    */
   public int levelB;
   public int levelC;
   public int countG = 0;
   /**
    * The five lists start empty. They are not final, so callers may replace a whole list as well
    * as change its contents.
    */
   public ArrayList<Integer> listH = new ArrayList<>();
   /**
    * listI holds Rarity constants; the other lists hold boxed Integer, Float and Boolean values.
    */
   public ArrayList<Rarity> listI = new ArrayList<>();
   public ArrayList<Integer> listJ = new ArrayList<>();
   public ArrayList<Float> listK = new ArrayList<>();
   public ArrayList<Boolean> listL = new ArrayList<>();
   public final EncryptedInt counterM = new EncryptedInt();
   public final EncryptedFloat gaugeN2 = new EncryptedFloat();
   /**
    * trackO and trackP are the only double-precision fields here.
    */
   public final EncryptedDouble trackO = new EncryptedDouble();
   public final EncryptedDouble trackP = new EncryptedDouble();
   public final EncryptedFloat gaugeQ2 = new EncryptedFloat();
   public final EncryptedFloat gaugeR2 = new EncryptedFloat();
   public final EncryptedFloat gaugeS2 = new EncryptedFloat();
   public final EncryptedFloat gaugeT2 = new EncryptedFloat();
   public final EncryptedFloat gaugeU2 = new EncryptedFloat();
   public final EncryptedFloat gaugeV2 = new EncryptedFloat();
   public final EncryptedFloat gaugeW2 = new EncryptedFloat();
   public final EncryptedFloat gaugeX2 = new EncryptedFloat();
   public final EncryptedFloat gaugeY2 = new EncryptedFloat();
   public final EncryptedFloat gaugeZ = new EncryptedFloat();
   public final EncryptedFloat gaugeAa = new EncryptedFloat();
   public final EncryptedFloat gaugeAb = new EncryptedFloat();
   public final EncryptedFloat gaugeAc = new EncryptedFloat();
   public final EncryptedFloat gaugeAd = new EncryptedFloat();
   public final EncryptedFloat gaugeAe = new EncryptedFloat();
   public final EncryptedFloat gaugeAf = new EncryptedFloat();
   public final EncryptedFloat gaugeAg = new EncryptedFloat();
   public final EncryptedFloat gaugeAh = new EncryptedFloat();
   public final EncryptedFloat gaugeAi = new EncryptedFloat();
   public final EncryptedFloat gaugeAj = new EncryptedFloat();
   public final EncryptedFloat gaugeAk = new EncryptedFloat();
   /**
    * rarity has no initializer and stays null until something assigns it.
    */
   public Rarity rarity;
}
