/*
 * Holds one shop entry: display data, kind, stats and a price kept in EncryptedInt holders. For
 * unit items, computePrice() sets the price from the unit's class and how many units of that class
 * the player already owns.
 */
package shop2;

import java.util.ArrayList;

import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.text.draw.FloatRect;
import app.util.EncryptedInt;
import v01.MD.ad.billing.BillingCatalog;

public final class ShopItem {
  public String name;
  public final EncryptedInt nameList = new EncryptedInt();
  private final EncryptedInt price = new EncryptedInt();
  public final EncryptedInt hpStat = new EncryptedInt();
  public final EncryptedInt attackStat = new EncryptedInt();
  public final EncryptedInt defenseStat = new EncryptedInt();
  public final EncryptedInt speedStat = new EncryptedInt();
  public final EncryptedInt rangeStat = new EncryptedInt();
  public final EncryptedInt unitId;
  public int imageId;
  public float scale;
  public FloatRect texture;
  public int kind;
  /**
   * Kind codes for the int kind field; values() returns a copy so callers cannot change the shared
   * array.
   */
  public static final class ItemKind {
    public static final int GOLD = 1;
    public static final int GEM = 2;
    public static final int CASH = 3;
    public static final int BLUE_GEM = 4;
    private static final int[] VALUES = {GOLD, GEM, CASH, BLUE_GEM};

    public static int[] values() {
      return VALUES.clone();
    }

    protected ItemKind() {
    }
  }

  public BillingCatalog.ProductId iconInfo;
  public ArrayList<String> choices;
  public ArrayList<String> descriptions;

  public ShopItem() {
    this.unitId = new EncryptedInt();
    this.scale = 1.0F;
    this.choices = new ArrayList<>();
    this.descriptions = new ArrayList<>();
    // -1 marks an item with no unit, whose price computePrice() leaves untouched.
    this.unitId.setValue(-1);
  }

  public final int getPrice() {
    return this.price.getValue();
  }

  public final void setPrice(int value) {
    this.price.setValue(value);
  }

  public final void computePrice() {
    int basePrice = 0;
    if (this.unitId.getValue() >= 0) {
      int owned = 0;
      for (Unit unit : GameState.allUnits) {
        owned = unit.classId.getValue() == this.unitId.getValue() ? owned + 1 : owned;
      }

      // Classes 8 to 12 have base prices; any other class keeps 0 and so sets the price to 0.
      switch (this.unitId.getValue()) {
        case 8:
          basePrice = 3000;
          break;
        case 9:
          basePrice = 4000;
          break;
        case 10:
          basePrice = 10000;
          break;
        case 11:
          basePrice = 6000;
          break;
        case 12:
          basePrice = 20000;
          break;
        default:
          break;
      }

      // the price grows with the square of the units of this class already owned
      int newPrice = (int) Math.pow(owned + 1, 2.0D) * basePrice;
      this.price.setValue(newPrice);
    }

  }
}
