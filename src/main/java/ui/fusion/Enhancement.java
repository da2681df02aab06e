/*
 * Holds one enchantment's rarity, level and experience, and turns them into stat bonuses for the
 * weapon or tower it is attached to. Attachment is exclusive: each applyEffect overload sets one
 * owner and clears the other, and with a tower owner rolledBonus, scaledValue and the
 * three-argument compute multiply their result by lowScale. Each bonus is a per-rarity base factor
 * or a LevelGrowth value, multiplied by levelFactor, which grows linearly with the item rarity
 * passed in. gainExp spends experience against expNeeded one level at a time up to the rarity's
 * cap and refreshes the owner after each level-up.
 */
package ui.fusion;

import java.util.ArrayList;

import app.core.GameTypes.Rarity;
import app.core.GlobalState;
import app.text.draw.Color;
import v01.MD.draw.TextureManager;
import v01.MD.game.GameState;
import app.tower.Tower;
import app.tower.Weapon2;
import equip.loadout.LevelGrowth;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public class Enhancement {
   protected Weapon2 weapon;
   protected Tower tower;
   public Rarity rarity;
   /**
    * Starts at levelOffset (1), so a new enchantment is level 1. levelOffset is declared further
    * down but is static, so class initialisation has set it before any instance is built.
    */
   protected EncryptedInt level = new EncryptedInt(levelOffset.getValue());
   protected EncryptedFloat exp = new EncryptedFloat();
   public EncryptedInt skillId = new EncryptedInt();
   /**
    * One flag per index passed to isCompatible; all seven start allowed, and an index outside 0..6
    * throws ArrayIndexOutOfBoundsException.
    */
   protected boolean[] weaponAllowed = new boolean[]{true, true, true, true, true, true, true};
   /**
    * One flag per index passed to isCompatibleType; all six start allowed, and an index outside
    * 0..5 throws.
    */
   protected boolean[] towerAllowed = new boolean[]{true, true, true, true, true, true};
   /**
    * Set by gainExp when it finishes, whether or not any level was gained.
    */
   public boolean boostApplied = false;
   public boolean locked = false;
   protected int tier = 0;
   protected final float baseScale = 0.2F;
   public static final EncryptedFloat baseValue = new EncryptedFloat(1.0F);
   /**
    * Multiplier applied when the owner is a tower: a bonus of 1.5 becomes 1.5 * 0.2 = 0.3.
    */
   public static final EncryptedFloat lowScale = new EncryptedFloat(0.2F);
   /**
    * Per-rarity base factors returned by baseFactor, from 0.08 for NORMAL up to 0.4 for GOD.
    */
   public static final EncryptedFloat normalBase = new EncryptedFloat(0.08F);
   public static final EncryptedFloat rareBase = new EncryptedFloat(0.12F);
   public static final EncryptedFloat legendaryBase = new EncryptedFloat(0.2F);
   public static final EncryptedFloat ultimateBase = new EncryptedFloat(0.3F);
   public static final EncryptedFloat godBase = new EncryptedFloat(0.4F);
   /**
    * Per-rarity growth per item-rarity step used by levelFactor; all five are 0.1.
    */
   public static final EncryptedFloat normalGrowth = new EncryptedFloat(0.1F);
   public static final EncryptedFloat rareGrowth = new EncryptedFloat(0.1F);
   public static final EncryptedFloat legendaryGrowth = new EncryptedFloat(0.1F);
   public static final EncryptedFloat ultimateGrowth = new EncryptedFloat(0.1F);
   public static final EncryptedFloat godGrowth = new EncryptedFloat(0.1F);
   /**
    * Level caps per rarity checked by canLevelUp; a level can rise only while it is below the cap.
    */
   public static final EncryptedInt normalMaxLevel = new EncryptedInt(5);
   public static final EncryptedInt rareMaxLevel = new EncryptedInt(2);
   public static final EncryptedInt legendaryMaxLevel = new EncryptedInt(4);
   public static final EncryptedInt ultimateMaxLevel = new EncryptedInt(5);
   public static final EncryptedInt godMaxLevel = new EncryptedInt(6);
   private static final EncryptedInt levelOffset = new EncryptedInt(1);
   protected int maxLevelBase;
   public static final Color highlightColor = new Color(0.9F, 0.9F, 0.3F, 1.0F);

   public Enhancement(int enchantId, Rarity rarity) {
      this.skillId.setValue(enchantId);
      this.rarity = rarity;
      // The id from SkillTable.iconId is stored in maxLevelBase, and its texture is loaded during
      // construction.
      this.maxLevelBase = SkillTable.iconId(enchantId);
      TextureManager.load(this.maxLevelBase);
   }

   /**
    * Clearing the tower makes hasTower false, so bonuses computed afterwards are not scaled by
    * lowScale.
    */
   public void applyEffect(Weapon2 weapon) {
      this.weapon = weapon;
      this.tower = null;
   }

   /**
    * Clearing the weapon makes hasWeapon false, and currentBase then reads the tower's level.
    */
   public void applyEffect(Tower tower) {
      this.weapon = null;
      this.tower = tower;
   }

   public final void detach() {
      this.weapon = null;
      this.tower = null;
   }

   /**
    * Multiplies the LevelGrowth roll for this rarity and stat by levelFactor(itemRarity), then by
    * lowScale if a tower is attached.
    */
   public final float rolledBonus(int statId, float baseWeight, int itemRarity) {
      float bonus = LevelGrowth.rollBonus(this.rarity, statId, baseWeight);
      float result = bonus * this.levelFactor(itemRarity);
      return this.hasTower() ? result * lowScale.getValue() : result;
   }

   /**
    * Growth comes from this enchantment's rarity, and itemRarity sets how many growth steps apply.
    */
   private float levelFactor(int itemRarity) {
      float growth = 0.0F;
      switch (this.rarity) {
         case NORMAL:
            growth = this.normalGrowth.getValue();
            break;
         case RARE:
            growth = this.rareGrowth.getValue();
            break;
         case LEGENDARY:
            growth = this.legendaryGrowth.getValue();
            break;
         case ULTIMATE:
            growth = this.ultimateGrowth.getValue();
            break;
         case GOD:
            growth = this.godGrowth.getValue();
            break;
         // Rarities that are not listed use the NORMAL growth.
         default:
            growth = this.normalGrowth.getValue();
      }

      // Example: growth 0.1 and itemRarity 3 give 0.1 * (3 - 1) + 1 = 1.2. An itemRarity of 1
      // gives exactly 1, and 0 gives 0.9.
      return growth * (itemRarity - levelOffset.getValue()) + 1.0F;
   }

   /**
    * Example: RARE, amount 50, itemRarity 3 gives 0.12 * 50 * 1.2 = 7.2, or 7.2 * 0.2 = 1.44 when
    * a tower is attached.
    */
   public final float scaledValue(float amount, int itemRarity) {
      float factor = baseFactor(this.rarity);
      float result = factor * amount * this.levelFactor(itemRarity);
      return this.hasTower() ? result * lowScale.getValue() : result;
   }

   private static float baseFactor(Rarity rarity) {
      switch (rarity) {
         case NORMAL:
            return normalBase.getValue();
         case RARE:
            return rareBase.getValue();
         case LEGENDARY:
            return legendaryBase.getValue();
         case ULTIMATE:
            return ultimateBase.getValue();
         case GOD:
            return godBase.getValue();
         default:
            return normalBase.getValue();
      }
   }

   /**
    * Same product as scaledValue, but never scaled by lowScale, even with a tower owner.
    */
   public final float compute(float amount, int itemRarity) {
      float factor = baseFactor(this.rarity);
      return factor * this.levelFactor(itemRarity) * amount;
   }

   /**
    * Like rolledBonus, but the base value comes from LevelGrowth.levelStat instead of rollBonus.
    */
   public final float compute(int statId, float amount, int itemRarity) {
      float bonus = LevelGrowth.levelStat(this.rarity, statId, amount);
      float result = bonus * this.levelFactor(itemRarity);
      return this.hasTower() ? result * lowScale.getValue() : result;
   }

   /**
    * With RARE's cap of 2, a level-2 enchantment returns false. A rarity that is not listed falls
    * back to the NORMAL cap of 5.
    */
   public final boolean canLevelUp() {
      int current = this.level.getValue();
      int cap = 1;
      switch (this.rarity) {
         case NORMAL:
            cap = normalMaxLevel.getValue();
            break;
         case RARE:
            cap = rareMaxLevel.getValue();
            break;
         case LEGENDARY:
            cap = legendaryMaxLevel.getValue();
            break;
         case ULTIMATE:
            cap = ultimateMaxLevel.getValue();
            break;
         case GOD:
            cap = godMaxLevel.getValue();
            break;
         default:
            cap = normalMaxLevel.getValue();
      }

      return current < cap;
   }

   /**
    * Experience for the next level is the level times 100, 300 or 500 for LEGENDARY, ULTIMATE and
    * GOD. Every other rarity needs 0, so in gainExp a NORMAL or RARE enchantment that holds no
    * experience gains a level on each pass without spending any.
    */
   public static float expNeeded(Rarity rarity, int iconId) {
      switch (rarity) {
         case LEGENDARY:
            return iconId * 100;
         case ULTIMATE:
            return iconId * 300;
         case GOD:
            return iconId * 500;
         default:
            return 0.0F;
      }
   }

   /**
    * The argument only picks the amount granted (100, 500 or 2500; any other rarity grants 0 and
    * the loop is skipped). The enchantment's own rarity still decides the cost of each level and
    * the cap.
    */
   public final void gainExp(Rarity rarity) {
      float totalExp = 0.0F;
      switch (rarity) {
         case LEGENDARY:
            totalExp = 100.0F;
            break;
         case ULTIMATE:
            totalExp = 500.0F;
            break;
         case GOD:
            totalExp = 2500.0F;
      }

      // Spend the gained experience level by level until it runs out or the cap is reached
      while (0.0F < totalExp && this.canLevelUp()) {
         // Example: a LEGENDARY enchantment at level 2 holding 50 exp needs 200 - 50 = 150, so a
         // 500 grant reaches level 3 with 350 left. Level 3 then needs 300, reaching level 4 with
         // 50 left. Level 4 is the cap, so the loop stops and the remaining 50 is not stored.
         float required = expNeeded(this.rarity, this.level.getValue());
         float missing = required - this.exp.getValue();
         if (missing <= totalExp) {
            // Stored exp resets to zero on each level-up, and the surplus is carried in totalExp.
            this.exp.setValue(0.0F);
            this.level.addValue(1);
            this.refreshModel();
            totalExp -= missing;
         } else {
            // The grant is not enough for the next level, so it is banked as partial progress.
            this.exp.addValue(totalExp);
            totalExp = 0.0F;
         }

         GlobalState.billingClient.finish();
      }

      this.boostApplied = true;
   }

   /**
    * Redraws whichever owner is attached. The weapon is checked first, and nothing happens when
    * the enchantment is detached.
    */
   private void refreshModel() {
      if (this.weapon != null) {
         this.weapon.listeners.refresh();
      } else if (this.tower != null) {
         this.tower.view.refresh();
      }
   }

   /**
    * Adds red gems by rarity (0, 1, 3, 10 or 100) through GameState.addRedGems, and 50 money for
    * NORMAL only. It returns the red-gem amount, so NORMAL returns 0 even though it adds money.
    */
   public final int payCost() {
      int redGems = 0;
      switch (this.rarity) {
         case NORMAL:
            redGems = 0;
            break;
         case RARE:
            redGems = 1;
            break;
         case LEGENDARY:
            redGems = 3;
            break;
         case ULTIMATE:
            redGems = 10;
            break;
         case GOD:
            redGems = 100;
      }

      if (redGems > 0) {
         GameState.addRedGems(redGems);
      }

      int money = 0;
      switch (this.rarity) {
         case NORMAL:
            money = 50;
            break;
         default:
            money = 0;
      }

      if (money > 0) {
         GameState.addMoney((long)money);
      }

      return redGems;
   }

   private boolean hasTower() {
      return this.tower != null;
   }

   public final boolean hasWeapon() {
      return this.weapon != null;
   }

   /**
    * Prefers the weapon's level, then the tower's, and returns 1 when detached.
    */
   public final int currentBase() {
      return this.hasWeapon() ? this.weapon.level.getValue() : (this.hasTower() ? this.tower.level.getValue() : 1);
   }

   public final Weapon2 getWeaponModel() {
      return this.weapon;
   }

   public final Tower getTowerModel() {
      return this.tower;
   }

   public final boolean isCompatible(int index) {
      return this.weaponAllowed[index];
   }

   public final boolean isCompatibleType(int index) {
      return this.towerAllowed[index];
   }

   public final int getMaxLevelBase() {
      return this.maxLevelBase;
   }

   public final int getLevel() {
      return this.level.getValue();
   }

   public final String getLevelText() {
      String text = String.valueOf(this.level.getValue());
      // For example, a LEGENDARY enchantment at level 4 shows "4 (MAX)".
      return !this.canLevelUp() ? text + " (MAX)" : text;
   }

   /**
    * No cap check is made; a value at or above the cap simply makes canLevelUp return false.
    */
   public final void setLevel(int value) {
      this.level.setValue(value);
      this.refreshModel();
   }

   public final void setExp(float value) {
      this.exp.setValue(value);
   }

   public final float getExp() {
      return this.exp.getValue();
   }

   /**
    * Returns null at this level, as does getDescription; the numeric getters below return zero.
    */
   public String getName() {
      return null;
   }

   public ArrayList<String> getDescription() {
      return null;
   }

   public String describe() {
      return "base";
   }

   public long getPercentAt(int index) {
      return 0L;
   }

   public float getFloat(int index) {
      return 0.0F;
   }

   public long getAmountAt(int index) {
      return 0L;
   }

   public static int getDefaultValue() {
      return 0;
   }
}
