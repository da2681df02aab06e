/*
 * Models one weapon: most numeric stats sit in EncryptedInt, EncryptedFloat or EncryptedDouble
 * wrappers, and the class derives combat values, upgrade costs and rewards from them. Upgrades go
 * through reinforce or spendTo, which charge upgradeCostNow, add the charge to bankedGold and then
 * call applyLevelUp. applyLevelUp raises level and upgradeCount, reapplies LevelGrowth and
 * refreshes saveData with the hash that toSaveBytes builds. recalculateDamage folds many stat
 * fields, powerMultiplier and a category speed factor into finalDamage, which levelUpReward scales
 * by rarity. Each stat getter first runs applyModifier over modifiers, then adds or multiplies in
 * UnitStats, EquipmentRegistry and skillStats bonuses.
 */
package app.tower;

import java.util.ArrayList;

import v01.MD.achievement.MedalEvents;
import app.balance.Modifier;
import app.balance.Stat;
import v01.MD.game.GameState;
import battle.effects.UnitStats;
import game.fighter.frames.Unit;
import battle.effects.Game.StatKind;
import app.core.GameTypes;
import app.core.GlobalState;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementOwner;
import v01.MD.d.battle.EquipmentRegistry;
import equip.loadout.LevelGrowth;
import ui.fusion.CardStack;
import ui.fusion.Enhancement;
import soul.StoneHand;
import app.util.Bytes;
import app.util.EncryptedDouble;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;
import app.util.GrowthCurves;
import app.util.Sha1Hash;
import app.util.Vector2;

/**
 * Satisfies ElementOwner only through getElement, which hands back spriteSheet; category and
 * subCategory index the static icon and name tables below.
 */
public final class Weapon2 implements ElementOwner {

	/**
	 * Twelve entries, the same count as the bow row of weaponIconIds. The first eight share one
	 * drawable, the ninth uses a second one, and the last three share a third.
	 */
	public static int bowStringIds[] = {
		v01.MD.R.drawable.weapon_bow_string32, v01.MD.R.drawable.weapon_bow_string32,
		v01.MD.R.drawable.weapon_bow_string32, v01.MD.R.drawable.weapon_bow_string32,
		v01.MD.R.drawable.weapon_bow_string32, v01.MD.R.drawable.weapon_bow_string32,
		v01.MD.R.drawable.weapon_bow_string32, v01.MD.R.drawable.weapon_bow_string32,
		v01.MD.R.drawable.weapon_bow_string48, v01.MD.R.drawable.weapon_bow_string64,
		v01.MD.R.drawable.weapon_bow_string64, v01.MD.R.drawable.weapon_bow_string64
	};
	public Unit effects;
	/**
	 * Returned by getElement. Its owner field is also the key for every EquipmentRegistry.getBonus
	 * call in the stat getters, so it must be set before any of those getters run. Neither
	 * constructor sets it.
	 */
	public ElementBase spriteSheet;
	/**
	 * The private constructor stores its first argument here, and the static block passes the
	 * first icon id of the category.
	 */
	public int index;
	/**
	 * Raised by one per applyLevelUp. reinforce and spendTo stop at 435, and costFor uses the
	 * value as an index into GrowthCurves.expTable.
	 */
	public final EncryptedInt level = new EncryptedInt();
	/**
	 * Base for getAttackStat, and the main term of recalculateDamage, where it is weighted by
	 * 0.825.
	 */
	public final EncryptedFloat attackBase = new EncryptedFloat();
	/**
	 * getSpeedStat reads this field. recalculateDamage multiplies the summed damage by it, so a
	 * value of zero gives zero damage.
	 */
	public final EncryptedFloat attackScale = new EncryptedFloat();
	/**
	 * getDefenseStat reads this field. In recalculateDamage it feeds the per-category factor 1 +
	 * speedBonus × rate.
	 */
	public final EncryptedFloat speedBonus = new EncryptedFloat();
	/**
	 * Integer input to getHpStat and to the logarithmic curve in powerMultiplier.
	 */
	public final EncryptedInt tier = new EncryptedInt();
	/**
	 * recalculateDamage adds 20% of damage per unit of this value, so 0.5 multiplies damage by
	 * 1.1.
	 */
	public final EncryptedFloat comboBonus = new EncryptedFloat();
	public final EncryptedFloat powerBase = new EncryptedFloat();
	/**
	 * Raised to the 0.4 power in recalculateDamage. Both constructors start it at 1.0, because a
	 * zero here makes the final damage zero.
	 */
	public final EncryptedFloat enhanceLevel = new EncryptedFloat();
	public final EncryptedFloat skillBase = new EncryptedFloat();
	public final EncryptedFloat extraPower = new EncryptedFloat();
	/**
	 * A percentage: recalculateDamage multiplies by 1 + value/100, so 25 gives ×1.25. Zero skips
	 * the step.
	 */
	public final EncryptedFloat enhancePercent = new EncryptedFloat();
	public final EncryptedFloat bonusA = new EncryptedFloat();
	public final EncryptedFloat bonusB = new EncryptedFloat();
	public final EncryptedFloat bonusC = new EncryptedFloat();
	public final EncryptedFloat bonusD = new EncryptedFloat();
	public final EncryptedFloat bonusE = new EncryptedFloat();
	public final EncryptedFloat bonusF = new EncryptedFloat();
	public final EncryptedFloat bonusG = new EncryptedFloat();
	public final EncryptedFloat bonusH = new EncryptedFloat();
	/**
	 * Scales damage in recalculateDamage only for category 2; getBonusI also reads it.
	 */
	public final EncryptedFloat critMultiplier = new EncryptedFloat();
	/**
	 * Row index 0..6 into the icon and name tables. It also selects the projectile, hit effect,
	 * speed factor and powerMultiplier base.
	 */
	public final EncryptedInt category = new EncryptedInt();
	/**
	 * Second index into weaponNames and specialWeaponNames. getProjectileId, getHitEffectId and
	 * recalculateDamage also test particular values of it.
	 */
	public final EncryptedInt subCategory = new EncryptedInt();
	/**
	 * This field and the eleven after it start at 1.0 and are returned through applyModifier by
	 * the getters near the end of the class, so they act as neutral multipliers until set.
	 */
	public final EncryptedFloat rangeScale = new EncryptedFloat(1.0F);
	public final EncryptedFloat damageBonus = new EncryptedFloat(1.0F);
	public final EncryptedFloat valueN = new EncryptedFloat(1.0F);
	public final EncryptedFloat valueO = new EncryptedFloat(1.0F);
	public final EncryptedFloat valueP = new EncryptedFloat(1.0F);
	public final EncryptedFloat valueQ = new EncryptedFloat(1.0F);
	public final EncryptedFloat valueR = new EncryptedFloat(1.0F);
	public final EncryptedFloat valueS = new EncryptedFloat(1.0F);
	public final EncryptedFloat valueT = new EncryptedFloat(1.0F);
	public final EncryptedFloat valueU = new EncryptedFloat(1.0F);
	public final EncryptedFloat valueV = new EncryptedFloat(1.0F);
	public final EncryptedFloat valueW = new EncryptedFloat(1.0F);
	/**
	 * -1 makes updateName read weaponNames, and any value of zero or more makes it read
	 * specialWeaponNames. resetSubtype moves it to 0 only for ULTIMATE and GOD.
	 */
	public final EncryptedInt subtype = new EncryptedInt(-1);
	public final EncryptedFloat critChance = new EncryptedFloat();
	public final EncryptedFloat critDamage = new EncryptedFloat();
	public final EncryptedFloat extraDamage = new EncryptedFloat();
	/**
	 * Output of recalculateDamage, truncated to int. levelUpReward scales it by rarity.
	 */
	public final EncryptedInt finalDamage = new EncryptedInt();
	/**
	 * Goes up once per applyLevelUp and is reported to MedalEvents. toSaveBytes includes it, while
	 * level itself is not hashed.
	 */
	public final EncryptedInt upgradeCount = new EncryptedInt();
	public final EncryptedInt counter = new EncryptedInt();
	/**
	 * Running total of gold charged for upgrades by reinforce and spendTo.
	 */
	public final EncryptedDouble bankedGold = new EncryptedDouble();
	/**
	 * Partial payment carried between calls. upgradeCostNow subtracts it from the cost, every
	 * level-up resets it to 0, and spendTo adds its leftover here.
	 */
	public final EncryptedDouble pendingGold = new EncryptedDouble();
	/**
	 * Passed to Modifier.applyModifierTo for every modifier lookup, and also hashed by
	 * toSaveBytes.
	 */
	public final EncryptedInt rankBonus = new EncryptedInt();
	public final EncryptedInt spareCount = new EncryptedInt();

	/**
	 * Static, so it is shared by every instance; getCritRate overwrites it on each call.
	 */
	static float critRate;
	/**
	 * Static and shared like critRate; getCritChance overwrites it on each call.
	 */
	static float dodgeRate;
	/**
	 * applyLevelUp sets this to true. Nothing in this class clears it.
	 */
	public boolean dirty = false;
	/** Set from the item grid (BattleItem); a locked weapon cannot be sold or used as fusion material. */
	public boolean locked = false;
	/**
	 * Holds the hash from toSaveBytes, refreshed after each level-up and by setLevel.
	 */
	public byte saveData[];
	public FloatRect mainSprite;
	public FloatRect subSprite;
	/**
	 * Flat or fractional bonuses that the stat getters add or multiply in after applyModifier.
	 */
	public UnitStats bonuses = new UnitStats();
	public Vector2 velocity = new Vector2();
	public Vector2 skillEffect = new Vector2();
	public Vector2 target = new Vector2();
	public float powerValue = 1f;
	/**
	 * applyModifier scans this list in order and applies only the first Stat of a given kind.
	 */
	public ArrayList<Stat> modifiers = new ArrayList<>();
	/**
	 * Per-index ratings summed by sumRating and used as (1 + sum) multipliers. Both constructors
	 * replace this initial instance.
	 */
	public StoneHand skillStats = new StoneHand();
	public SpriteLayer layer;
	private float cachedValue = 0F;
	public GameTypes.Rarity rarity;
	/**
	 * Built with this weapon in both constructors. setLevelRaw, reinforce, levelUpReward and the
	 * skill methods all dereference it.
	 */
	public CardStack listeners;

	/**
	 * Seven two-value rows, the same count as the category rows of weaponIconIds.
	 */
	public static float[][] levelMultipliers = 
		new float[][] {
			{1F, 1F}, {0.5F, 0.5F}, {0.75F, 0.75F}, {0.75F, 0.25F}, {0.75F, 0.75F}, {1F, 0F}, {
				0F, 0F
			}
		};
	/**
	 * Stays "weapon" until updateName replaces it.
	 */
	public String name = "weapon";
	/**
	 * Static scratch value that costFor overwrites and returns, so it always holds the last cost
	 * computed by any instance.
	 */
	public static long upgradeCost;
	/**
	 * One row per category, with row lengths 16, 12, 11, 11, 10, 10 and 7. The static block reads
	 * element [c][0] of each row.
	 */
	public static int weaponIconIds[][] = {
		{
			v01.MD.R.drawable.weapon_sword1, v01.MD.R.drawable.weapon_sword2,
			v01.MD.R.drawable.weapon_sword4, v01.MD.R.drawable.weapon_sword3, v01.MD.R.drawable.weapon_sword6,
			v01.MD.R.drawable.weapon_sword5, v01.MD.R.drawable.weapon_sword7, v01.MD.R.drawable.weapon_sword8,
			v01.MD.R.drawable.weapon_sword9, v01.MD.R.drawable.weapon_sword10, v01.MD.R.drawable.weapon_sword10,
			v01.MD.R.drawable.weapon_sword11, v01.MD.R.drawable.weapon_sword12, v01.MD.R.drawable.weapon_sword13,
			v01.MD.R.drawable.katana_oboro, v01.MD.R.drawable.katana_amaterasu
		}, {
			v01.MD.R.drawable.weapon_bow1, v01.MD.R.drawable.weapon_bow2, v01.MD.R.drawable.weapon_bow3,
			v01.MD.R.drawable.weapon_bow5, v01.MD.R.drawable.weapon_bow6, v01.MD.R.drawable.weapon_bow4,
			v01.MD.R.drawable.weapon_bow7, v01.MD.R.drawable.weapon_bow8, v01.MD.R.drawable.weapon_bow9,
			v01.MD.R.drawable.weapon_bow10, v01.MD.R.drawable.weapon_bow11, v01.MD.R.drawable.weapon_bow_god3
		}, {
			v01.MD.R.drawable.weapon_hammer1, v01.MD.R.drawable.weapon_hammer3, v01.MD.R.drawable.weapon_hammer2,
			v01.MD.R.drawable.weapon_hammer4, v01.MD.R.drawable.weapon_hammer5, v01.MD.R.drawable.weapon_hammer6,
			v01.MD.R.drawable.weapon_hammer7, v01.MD.R.drawable.weapon_hammer8, v01.MD.R.drawable.weapon_hammer9,
			v01.MD.R.drawable.weapon_hammer10, v01.MD.R.drawable.weapon_hammer11
		}, {
			v01.MD.R.drawable.weapon_bat1, v01.MD.R.drawable.weapon_bat2, v01.MD.R.drawable.weapon_bat3,
			v01.MD.R.drawable.weapon_bat4, v01.MD.R.drawable.weapon_bat5, v01.MD.R.drawable.weapon_bat6,
			v01.MD.R.drawable.weapon_bat7, v01.MD.R.drawable.weapon_bat8, v01.MD.R.drawable.weapon_bat9,
			v01.MD.R.drawable.weapon_bat10, v01.MD.R.drawable.weapon_bat11
		}, {
			v01.MD.R.drawable.weapon_gun1, v01.MD.R.drawable.weapon_gun5, v01.MD.R.drawable.weapon_gun6,
			v01.MD.R.drawable.weapon_gun4, v01.MD.R.drawable.weapon_gun7, v01.MD.R.drawable.weapon_gun2,
			v01.MD.R.drawable.weapon_gun3, v01.MD.R.drawable.weapon_gun8, v01.MD.R.drawable.weapon_gun9,
			v01.MD.R.drawable.weapon_gun10
		}, {
			v01.MD.R.drawable.weapon_cannon1, v01.MD.R.drawable.weapon_cannon2, v01.MD.R.drawable.weapon_cannon3,
			v01.MD.R.drawable.weapon_cannon8, v01.MD.R.drawable.weapon_cannon5, v01.MD.R.drawable.weapon_cannon6,
			v01.MD.R.drawable.weapon_cannon4, v01.MD.R.drawable.weapon_cannon7, v01.MD.R.drawable.weapon_cannon9,
			v01.MD.R.drawable.weapon_cannon10
		}, {
			v01.MD.R.drawable.weapon_axe_leg1, v01.MD.R.drawable.weapon_axe_leg2, v01.MD.R.drawable.weapon_axe_ult1,
			v01.MD.R.drawable.weapon_axe_ult2, v01.MD.R.drawable.weapon_axe_god1, v01.MD.R.drawable.weapon_axe_god2,
			v01.MD.R.drawable.weapon_axe_ult1_water
		}
	};
	/**
	 * Seven base weapons, one per category, filled in by the static block.
	 */
	public static Weapon2 weaponInstances[];
	/**
	 * Indexed [category][subCategory][busyCount], with three strings per entry. The row lengths
	 * are 14, 10, 10, 10, 10, 10 and 6, so subCategory must stay below the length of the chosen
	 * row.
	 */
	public static String[][][] weaponNames = {
		{
			{
				"\u307C\u304F\u3068\u3046", "Wood Sword", "\uBAA9\uB3C4"
			}, {
				"\u30A2\u30A4\u30A2\u30F3\u30BD\u30FC\u30C9", "Iron Sword", "\uC544\uC774\uC5B8 \uC18C\uB4DC"
			}, {
				"\u30A2\u30AF\u30A2\u30D6\u30EC\u30FC\u30C9", "Aqua Blade", "\uC544\uCFE0\uC544 \uBE14\uB808\uC774\uB4DC"
			}, {
				"\u30ED\u30F3\u30B0\u30BD\u30FC\u30C9", "Long Sword", "\uB871 \uC18C\uB4DC"
			}, {
				"\u30C9\u30E9\u30B4\u30F3\u30BD\u30FC\u30C9", "Dragon Sword", "\uB4DC\uB798\uACE4 \uC18C\uB4DC"
			}, {
				"\u30EC\u30A4\u30D4\u30A2", "Rapier", "\uB808\uC774\uD53C\uC5B4"
			}, {
				"\u30E1\u30C6\u30AA\u30BD\u30FC\u30C9", "Comet Sword", "\uBA54\uD14C\uC624 \uC18C\uB4DC"
			}, {
				"\u30B5\u30F3\u30B7\u30E3\u30A4\u30F3", "Sunshine", "\uC120\uC0E4\uC778"
			}, {
				"\u30C0\u30FC\u30AF\u30BD\u30FC\u30C9", "Dark Sword", "\uB2E4\uD06C \uC18C\uB4DC"
			}, {
				"\u9577\u8239", "Osafune", "\uC624\uC0AC\uD6C4\uB124"
			}, {
				"\u5B97\u8FD1", "Munechika", "\uBB34\uB124\uCE58\uCE74"
			}, {
				"\u30AF\u30E9\u30C3\u30B7\u30E3\u30FC", "Crusher", "\uD06C\uB7EC\uC154"
			}, {
				"\u8056\u5263\u30DF\u30B9\u30C8\u30EB\u30C6\u30A3\u30F3", "Aldwin", "Aldwin"
			}, {
				"\u7ADC\u5263 \u30C6\u30A3\u30EB\u30D5\u30A3\u30F3\u30B0", "Aldwin2", "Aldwin2"
			}
		}, {
			{
				"\u30A6\u30C3\u30C9\u30DC\u30A6", "Wood Bow", "\uC6B0\uB4DC \uBCF4\uC6B0"
			}, {
				"\u30A2\u30A4\u30A2\u30F3\u30DC\u30A6", "Iron Bow", "\uC544\uC774\uC5B8 \uBCF4\uC6B0"
			}, {
				"\u30ED\u30F3\u30B0\u30DC\u30A6", "Long Bow", "\uB871 \uBCF4\uC6B0"
			}, {
				"\u30A4\u30F3\u30BB\u30AF\u30C8\u30DC\u30A6", "Insect Bow", "\uC778\uC139\uD2B8 \uBCF4\uC6B0"
			}, {
				"\u30B5\u30F3\u30C0\u30FC\u30DC\u30A6", "Thunder Bow", "\uC36C\uB354 \uBCF4\uC6B0"
			}, {
				"\u30A6\u30A3\u30F3\u30B0\u30DC\u30A6", "Wing Bow", "\uC719 \uBCF4\uC6B0"
			}, {
				"\u30C9\u30E9\u30B4\u30F3\u30DC\u30A6", "Dragon Bow", "\uB4DC\uB798\uACE4 \uBCF4\uC6B0"
			}, {
				"\u30A2\u30A4\u30B7\u30AF\u30EB", "Icicle", "\uC544\uC774\uC2DC\uD074"
			}, {
				"\u30DD\u30A4\u30BE\u30CA\u30B9\u30DC\u30A6", "Poisonous Bow", "\uD3EC\uC774\uC988\uB108\uC2A4 \uBCF4\uC6B0"
			}, {
				"\u8056\u5F13\u30C0\u30A4\u30A2\u30E2\u30F3\u30C9\u30D5\u30A7\u30B6\u30FC", "Diamond Feather", "\uD5E4\uB77C\uD074\uB808\uC2A4 \uBCF4\uC6B0"
			}
		}, {
			{
				"\u6728\u306E\u30CF\u30F3\u30DE\u30FC", "Wood Hammer", "\uC6B0\uB4DC \uD574\uBA38"
			}, {
				"\u5373\u5E2D\u30CF\u30F3\u30DE\u30FC", "Speed Hammer", "\uC2A4\uD53C\uB4DC \uD574\uBA38"
			}, {
				"\u9244\u306E\u30CF\u30F3\u30DE\u30FC", "Iron Hammer", "\uC544\uC774\uC5B8 \uD574\uBA38"
			}, {
				"\u30C9\u30EF\u30FC\u30D5\u306E\u30CF\u30F3\u30DE\u30FC", "Dwarf Hammer", "\uB4DC\uC6CC\uD504 \uD574\uBA38"
			}, {
				"\u30C0\u30DE\u30B9\u30AB\u30B9\u30CF\u30F3\u30DE\u30FC", "Damascus Hammer", "\uB2E4\uB9C8\uC2A4\uCEE4\uC2A4 \uD574\uBA38"
			}, {
				"\u8056\u306A\u308B\u30CF\u30F3\u30DE\u30FC", "Holy Hammer", "\uD640\uB9AC \uD574\uBA38"
			}, {
				"\u706B\u5C71\u306E\u30CF\u30F3\u30DE\u30FC", "Volcano Hammer", "\uBCFC\uCF00\uC774\uB178 \uD574\uBA38"
			}, {
				"\u30C7\u30E2\u30F3\u30BA\u30CF\u30F3\u30DE\u30FC", "Demon Hammer", "\uB370\uBAAC \uD574\uBA38"
			}, {
				"\u5DE8\u4EBA\u306E\u30CF\u30F3\u30DE\u30FC", "Giant Hammer", "\uC790\uC774\uC5B8\uD2B8 \uD574\uBA38"
			}, {
				"\u795E\u69CC \u30B4\u30F4\u30CB\u30E5", "Masterpiece", "\uACE0\uBE0C\uB2C8\uC758 \uD574\uBA38"
			}
		}, {
			{
				"\u30D0\u30C3\u30C8", "Wooden Bat", "\uC6B0\uB4E0 \uBC30\uD2B8"
			}, {
				"\u9244\u30D1\u30A4\u30D7", "Iron Pipe", "\uC544\uC774\uC5B8 \uD30C\uC774\uD504"
			}, {
				"\u91D1\u5C5E\u30D0\u30C3\u30C8", "Metal Bat", "\uBA54\uD0C8 \uBC30\uD2B8"
			}, {
				"\u30E1\u30A4\u30B9", "Sting Mace", "\uC2A4\uD305 \uBA54\uC774\uC2A4"
			}, {
				"\u6226\u58EB\u306E\u30E1\u30A4\u30B9", "Warrior Mace", "\uC6CC\uB9AC\uC5B4 \uBA54\uC774\uC2A4"
			}, {
				"\u30C7\u30FC\u30E2\u30F3\u30E1\u30A4\u30B9", "Demon Mace", "\uB370\uBAAC \uBA54\uC774\uC2A4"
			}, {
				"\u30A2\u30C0\u30DE\u30F3\u30E1\u30A4\u30B9", "Adaman Mace", "\uC560\uB4DC\uC554\uC548 \uBA54\uC774\uC2A4"
			}, {
				"\u30B4\u30FC\u30EB\u30C7\u30F3\u30D0\u30C3\u30C8", "Golden Bat", "\uACE8\uB4E0 \uBC30\uD2B8"
			}, {
				"\u30D0\u30FC\u30EB", "Baal", "\uBC14\uC54C"
			}, {
				"\u9B54\u6756 \u30A2\u30F3\u30C1\u30B0\u30E9\u30D3\u30C6\u30A3", "Anti Gravity", "Anti Gravity"
			}
		}, {
			{
				"\u30CF\u30F3\u30C9\u30AC\u30F3", "Handgun", "\uD578\uB4DC\uAC74"
			}, {
				"\u30A2\u30F3\u30C6\u30A3\u30FC\u30AF\u30E9\u30A4\u30D5\u30EB", "Antique Rifle", "\uC548\uD2F0\uD06C \uB77C\uC774\uD50C"
			}, {
				"\u30D7\u30E9\u30BA\u30DE\u30D6\u30E9\u30B9\u30BF\u30FC", "Plasma Blaster", "\uD50C\uB77C\uC988\uB9C8 \uBE14\uB798\uC2A4\uD130"
			}, {
				"\u30B4\u30FC\u30EB\u30C7\u30F3\u30D4\u30B9\u30C8\u30EB", "Golden Pistol", "\uACE8\uB4E0 \uD53C\uC2A4\uD1A8"
			}, {
				"\u30E9\u30AE\u30F3\u30B0\u30B7\u30E7\u30C3\u30C8", "Lagging Shot", "\uB798\uAE45 \uC0F7"
			}, {
				"\u30EA\u30DC\u30EB\u30D0\u30FC", "Revolver", "\uB9AC\uBCFC\uBC84"
			}, {
				"\u30D8\u30C3\u30B8\u30DB\u30C3\u30B0", "Hedgehog", "\uD5F7\uC9C0\uD638\uADF8"
			}, {
				"ATG", "Grenade Gun", "ATG"
			}, {
				"\u30D6\u30EA\u30B6\u30FC\u30C9", "Blizzard", "\uBE14\uB9AC\uC790\uB4DC"
			}, {
				"\u95C7\u9283\u30A8\u30D3\u30EB\u30B9\u30C8\u30FC\u30E0", "Evil Storm", "Evil Storm"
			}
		}, {
			{
				"\u6728\u88FD\u5927\u7832", "Wooden Cannon", "\uC6B0\uB4E0 \uCE90\uB17C"
			}, {
				"\u9244\u30AD\u30E3\u30CE\u30F3", "Iron Cannon", "\uC544\uC774\uC5B8 \uCE90\uB17C"
			}, {
				"\u8D64\u30AD\u30E3\u30CE\u30F3", "Splendid Cannon", "\uC2A4\uD50C\uB80C\uB514\uB4DC \uCE90\uB17C"
			}, {
				"\u30A8\u30CD\u30EB\u30AE\u30FC\u30AD\u30E3\u30CE\u30F3", "Energy Cannon", "\uC5D0\uB108\uC9C0 \uCE90\uB17C"
			}, {
				"\u8056\u306A\u308B\u30AD\u30E3\u30CE\u30F3", "Holy Cannon", "\uD640\uB9AC \uCE90\uB17C"
			}, {
				"\u30DC\u30EB\u30B1\u30FC\u30CE\u7832", "Volcano Cannon", "\uBCFC\uCF00\uC774\uB178 \uCE90\uB17C"
			}, {
				"\u9577\u8DDD\u96E2\u7832", "Long Cannon", "\uB871 \uCE90\uB17C"
			}, {
				"\u30A2\u30A4\u30B9\u30AD\u30E3\u30CE\u30F3", "Water Cannon", "\uC544\uC774\uC2A4 \uCE90\uB17C"
			}, {
				"\u30DE\u30FC\u30C1\u30F3\u30B0\u30AD\u30E3\u30CE\u30F3", "Merching Tank", "\uBA38\uCE6D \uD0F1\uD06C"
			}, {
				"\u738B\u7832\u30E1\u30AC\u30C8\u30F3\u30AD\u30E3\u30CE\u30F3", "Mega-ton Cannon", "Mega-ton Cannon"
			}
		}, {
			{
				"\u30D0\u30C8\u30EB\u30A2\u30AF\u30B9", "Battle Axe", "\uBC30\uD2C0 \uC561\uC2A4"
			}, {
				"\u30B4\u30FC\u30EB\u30C7\u30F3\u30A2\u30AF\u30B9", "Golden Axe", "\uACE8\uB4E0 \uC561\uC2A4"
			}, {
				"\u30D6\u30EB\u30D5\u30A1\u30A4\u30BF\u30FC", "Bull Fighter", "\uBD88 \uD30C\uC774\uD130"
			}, {
				"\u30A8\u30F3\u30B8\u30A7\u30EB\u30A2\u30AF\u30B9", "Angel Axe", "\uC5D4\uC824 \uC561\uC2A4"
			}, {
				"\u7D05\u65A7 \u30D5\u30EC\u30A4\u30A2", "Freya", "\uD504\uB808\uC774\uC544"
			}, {
				"\u9ED2\u65A7 \u30E2\u30FC\u30BA\u30B0\u30BA", "Modgud", "\uBAA8\uB4DC\uAD6C\uB4DC"
			}
		}
	};
	/**
	 * Row lengths are 16, 12, 11, 11, 10, 10 and 7, the same as the rows of weaponIconIds, so
	 * every icon position has a special name.
	 */
	public static String specialWeaponNames[][][][] = {
		{
			{
				{
					"\u795E\u6728\u5200", "Sacred Wood Sword", "Sacred Wood Sword"
				}
			}, {
				{
					"\u30D5\u30A9\u30EB\u30C7\u30A3\u30FC\u30EB", "Faldiil", "Faldiil"
				}
			}, {
				{
					"\u30A2\u30AF\u30A2\u30DE\u30EA\u30F3", "Aqua Marin", "Aqua Marin"
				}
			}, {
				{
					"\u30B7\u30B0\u30E0\u30F3\u30C8", "Sigmunt", "Sigmunt"
				}
			}, {
				{
					"\u30C9\u30E9\u30B4\u30F3\u30D6\u30EC\u30A4\u30AB\u30FC", "Dragon Breaker", "\uB4DC\uB798\uACE4 \uBE0C\uB808\uC774\uCEE4"
				}
			}, {
				{
					"\u30A8\u30A2\u30D5\u30A9\u30FC\u30EB", "Air Fall", "\uC5D0\uC5B4\uD3F4"
				}
			}, {
				{
					"\u30D7\u30E9\u30CD\u30C3\u30C8\u30BD\u30FC\u30C9", "Planet Sword", "\uD50C\uB798\uB2DB \uC18C\uB4DC"
				}
			}, {
				{
					"\u30B9\u30FC\u30D1\u30FC\u30CE\u30F4\u30A1", "Supernova", "\uC288\uD37C\uB178\uBC14"
				}
			}, {
				{
					"\u30C0\u30FC\u30AF\u30D6\u30E9\u30C3\u30C9\u30BD\u30FC\u30C9", "Dark Blood Sword", "\uB2E4\uD06C \uBE14\uB7EC\uB4DC \uC18C\uB4DC"
				}
			}, {
				{
					"\u9577\u8239\u30FB\u96F7\u5207", "Osafune Raikiri", "\uC624\uC0AC\uD6C4\uB124 \uB77C\uC774\uD0A4\uB9AC"
				}
			}, {
				{
					"\u4E09\u65E5\u6708\u5B97\u8FD1", "Mikazuki Munechika", "\uBBF8\uCE74\uC988\uD0A4 \uBB34\uB124\uCE58\uCE74"
				}
			}, {
				{
					"\u9F8D\u306E\u5C3E", "Dragon Tail", "\uC6A9\uC758 \uAF2C\uB9AC"
				}
			}, {
				{
					"\u8056\u5263\u30FB\u30DF\u30B9\u30C8\u30EB\u30C6\u30A3\u30F3", "Mistilteinn", "\uBBF8\uC2A4\uD2F8 \uD14C\uC778"
				}
			}, {
				{
					"\u7adc\u5263\u30fb\u30c6\u30a3\u30eb\u30d5\u30a3\u30f3\u30b0", "Tyrfing", "\ud14c\uc77c\ud551"
				}
			}, {
				{
					"\u6708\u5200\u30FB\u6727", "Oboro", "\uC624\uBCF4\uB85C"
				}
			}, {
				{
					"\u65E5\u5200\u30FB\u5929\u7167", "Amaterasu", "\uC544\uB9C8\uD14C\uB77C\uC2A4"
				}
			}
		}, {
			{
				{
					"\u30BB\u30A4\u30AF\u30EA\u30C3\u30C9\u30DC\u30A6", "Sacred Wood Bow", "Sacred Wood Bow"
				}
			}, {
				{
					"\u30B4\u30FC\u30C9\u30F3\u30DC\u30A6", "Gordon's Bow", "Gordon's Bow"
				}
			}, {
				{
					"\u30ED\u30D3\u30F3\u30BA\u30DC\u30A6", "Robin's Bow", "Robin's Bow"
				}
			}, {
				{
					"\u30D8\u30E9\u30AF\u30EC\u30B9\u30DC\u30A6", "Hercules Bow", "\uD5E4\uB77C\uD074\uB808\uC2A4 \uBCF4\uC6B0"
				}
			}, {
				{
					"\u30C8\u30FC\u30EB\u30DC\u30A6", "Thor Bow", "\uD1A0\uB974 \uBCF4\uC6B0"
				}
			}, {
				{
					"\u30A4\u30FC\u30B0\u30EB\u30DC\u30A6", "Eagle Bow", "\uC774\uAE00 \uBCF4\uC6B0"
				}
			}, {
				{
					"\u30A8\u30EB\u30C0\u30FC\u30C9\u30E9\u30B4\u30F3\u30DC\u30A6", "Elder Dragon Bow", "\uC5D8\uB354 \uB4DC\uB798\uACE4 \uBCF4\uC6B0"
				}
			}, {
				{
					"\u30A2\u30A4\u30B7\u30AF\u30EB\u30B9\u30D7\u30EC\u30C3\u30C0\u30FC", "Icicle Spreader", "\uC544\uC774\uC2DC\uD074 \uC2A4\uD504\uB808\uB354"
				}
			}, {
				{
					"\u30F4\u30A7\u30CE\u30E0\u30D0\u30A4\u30C8", "Venom Bite", "\uBC30\uB188 \uBC14\uC774\uD2B8"
				}
			}, {
				{
					"\u8056\u5F13\u30FB\u30C0\u30A4\u30A2\u30E2\u30F3\u30C9\u30D5\u30A7\u30B6\u30FC", "Diamond Dust", "\uB2E4\uC774\uC544\uBAAC\uB4DC \uD398\uB354"
				}
			}, {
				{
					"\u82b1\u5f13\u30fb\u9326", "Nishiki", "\ub2c8\uc2dc\ud0a4"
				}
			}, {
				{
					"\u8679\u5f13\u30fb\u96e8\u30ce\u6a4b\u7acb", "AmeNoHashidate", "AmeNoHashidate"
				}
			}
		}, {
			{
				{
					"\u5996\u7cbe\u306e\u6728\u69cc", "Fairy Hammer", "Fairy Hammer"
				}
			}, {
				{
					"\u30A4\u30F3\u30C1\u30AD\u30CF\u30F3\u30DE\u30FC", "Cheat Hammer", "Cheat Hammer"
				}
			}, {
				{
					"\u30EA\u30B2\u30EB\u306E\u30CF\u30F3\u30DE\u30FC", "Rigel's Hammer", "Rigel's Hammer"
				}
			}, {
				{
					"\u30F4\u30A9\u30C9\u30EA\u306E\u30CF\u30F3\u30DE\u30FC", "Vodoli's Hammer", "Vodoli's Hammer"
				}
			}, {
				{
					"\u672A\u77E5\u306E\u30CF\u30F3\u30DE\u30FC", "Unknown Hammer", "\uBBF8\uC9C0\uC758 \uD574\uBA38"
				}
			}, {
				{
					"\u30B4\u30C3\u30C9\u30CF\u30F3\u30DE\u30FC", "God Hammer", "\uC2E0\uC758 \uD574\uBA38"
				}
			}, {
				{
					"\u30F4\u30A7\u30B9\u30C8\u30CA\u306E\u30CF\u30F3\u30DE\u30FC", "Vesutona Hammer", "\uBCA0\uC2A4\uD1A0\uB098\uC758 \uD574\uBA38"
				}
			}, {
				{
					"\u30D6\u30EB\u30C3\u30AF\u306E\u30CF\u30F3\u30DE\u30FC", "Bluck's Hammer", "\uBE0C\uB8E9\uC758 \uD574\uBA38"
				}
			}, {
				{
					"\u30BF\u30A4\u30BF\u30F3\u30CF\u30F3\u30DE\u30FC", "Titan Hammer", "\uD0C0\uC774\uD0C4 \uD574\uBA38"
				}
			}, {
				{
					"\u795E\u69CC\u30FB\u30B4\u30F4\u30CB\u30E5", "Goibniu's Hammer", "\uACE0\uBE0C\uB2C8\uC758 \uD574\uBA38"
				}
			}, {
				{
					"\u84BC\u9280\u69CC\u30FB\u30B0\u30EC\u30CA\u30EB\u30C9\u30EB\u30D5", "Gulena Rudolf", "\uADF8\uB808\uB098 \uB8E8\uB3CC\uD504"
				}
			}
		}, {
			{
				{
					"\u30D7\u30ED\u30D0\u30C3\u30C8", "Pro's Bat", "Pro's Bat"
				}
			}, {
				{
					"\u30BF\u30F3\u30B0\u30B9\u30C6\u30F3\u30D1\u30A4\u30D7", "Iron Pipe C", "Iron Pipe C"
				}
			}, {
				{
					"\u91D1\u5C5E\u30D0\u30C3\u30C8\u30FB\u30D5\u30A1\u30A4\u30CA\u30EB", "Metal Bat F", "Metal Bat F"
				}
			}, {
				{
					"\u30AA\u30FC\u30AF\u30AD\u30F3\u30B0\u30E1\u30A4\u30B9", "Orc King's Mace", "Orc King's Mace"
				}
			}, {
				{
					"\u30DF\u30CE\u30BF\u30A6\u30ED\u30B9", "Minotaur Mace", "\uBBF8\uB178\uD0C0\uC6B0\uB85C\uC2A4 \uBA54\uC774\uC2A4"
				}
			}, {
				{
					"\u30AC\u30C9\u30ED\u30B9", "Gadlos", "\uAC00\uB4DC\uB85C\uC2A4"
				}
			}, {
				{
					"\u7384\u6b66\u306e\u7532\u7f85", "Genbu Mace", "\ud604\ubb34\uc758 \uba54\uc774\uc2a4"
				}
			}, {
				{
					"\u30EC\u30B8\u30A7\u30F3\u30C9\u30D0\u30C3\u30C8", "Legend's Bat", "\uB808\uC804\uB4DC \uBC30\uD2B8"
				}
			}, {
				{
					"\u30D0\u30FC\u30EB\u30FB\u30BC\u30D6\u30EB", "Baal Zebul", "\uBC14\uC54C \uC81C\uBD88"
				}
			}, {
				{
					"\u9b54\u6756\u30fb\u30b0\u30e9\u30d3\u30c6\u30a3\u30d6\u30ec\u30a4\u30ab\u30fc", "Gravity Breaker", "\uadf8\ub798\ube44\ud2f0 \ube0c\ub808\uc774\ucee4"
				}
			}, {
				{
					"\u91d1\u68d2\u30fb\u767e\u9b3c\u6bba\u3057", "Hyakki Goroshi", "\uae08\uace4 \ubc31\uadc0\uc0b4"
				}
			}
		}, {
			{
				{
					"\u30cf\u30f3\u30c9\u30de\u30b7\u30f3\u30ac\u30f3", "Automatic", "Automatic"
				}
			}, {
				{
					"\u30C8\u30D1\u30FC\u30BA", "Topaz", "Topaz"
				}
			}, {
				{
					"\u30D5\u30E5\u30FC\u30B8\u30E7\u30F3\u30D6\u30E9\u30B9\u30BF\u30FC", "Fusion Blaster", "Fusion Blaster"
				}
			}, {
				{
					"\u30D7\u30E9\u30C1\u30CA\u30E0\u30FB\u30D4\u30B9\u30C8\u30EB", "Platinum Pistol", "Platinum Pistol"
				}
			}, {
				{
					"\u30D5\u30EA\u30FC\u30BA\u30B7\u30E7\u30C3\u30C8", "Freezing Shot", "\uD504\uB9AC\uC9D5 \uC0F7"
				}
			}, {
				{
					"\u30B0\u30F3\u30B0\u30CB\u30EB", "Gungnir", "\uAD81\uB2C8\uB974"
				}
			}, {
				{
					"\u30D8\u30C3\u30B8\u30DB\u30C3\u30B0\u30FB\u30D5\u30A9\u30FC\u30FB\u30DC\u30B9", "Hedgehog for Chief", "\uD5F7\uC9C0\uD638\uADF8 \uD3EC \uBCF4\uC2A4"
				}
			}, {
				{
					"ATG\u30FB\u30B0\u30EC\u30FC\u30C8", "Grenade Gun Great", "ATG \uADF8\uB808\uC774\uD2B8"
				}
			}, {
				{
					"\u30A2\u30D0\u30E9\u30F3\u30C1", "Avalanche", "\uC544\uBC1C\uB780\uCCB4"
				}
			}, {
				{
					"\u95c7\u9283\u30fb\u30a8\u30d3\u30eb\u30b9\u30c8\u30fc\u30e0", "Evil Ray Burst", "\uc5d0\ube4c \ub808\uc774 \ubc84\uc2a4\ud2b8"
				}
			}
		}, {
			{
				{
					"\u30A8\u30A4\u30F3\u30B7\u30E3\u30F3\u30C8\u30AD\u30E3\u30CE\u30F3", "Ancient Cannon", "Ancient Cannon"
				}
			}, {
				{
					"\u8f5f\u78325\u5f0f", "Goho Type5", "Goho Type5"
				}
			}, {
				{
					"\u3042\u304b\u3079\u3053", "Red Cow", "Red Cow"
				}
			}, {
				{
					"\u30A4\u30F3\u30D5\u30A3\u30CB\u30C6\u30A3\u30AD\u30E3\u30CE\u30F3", "Infinity Cannon", "\uC778\uD53C\uB2C8\uD2F0 \uCE90\uB17C"
				}
			}, {
				{
					"\u8056\u306A\u308B\u7948\u308A", "Holy Prayer", "\uC131\uC2A4\uB7EC\uC6B4 \uAE30\uB3C4"
				}
			}, {
				{
					"\u30D8\u30EB\u30D6\u30EC\u30A4\u30BA\u7832", "Hell Blaze", "\uD5EC \uBE14\uB808\uC774\uC988"
				}
			}, {
				{
					"\u5C16\u78322\u5F0F", "Senho Type2", "\uc13c\ud638 \ud0c0\uc7852"
				}
			}, {
				{
					"\u7D76\u5BFE\u96F6\u5EA6\u7832", "Absolute Zero", "\uC571\uC194\uB8E8\uD2B8 \uC81C\uB85C"
				}
			}, {
				{
					"\u30D5\u30A9\u30FC\u30C8\u30EC\u30B9", "Merching Fortress", "\uD3EC\uD2B8\uB9AC\uC2A4"
				}
			}, {
				{
					"\u738B\u7832\u30FB\u30AE\u30AC\u30C8\u30F3\u30AD\u30E3\u30CE\u30F3", "Giga-ton Cannon", "\uAE30\uAC00\uD1A4 \uCE90\uB17C"
				}
			}
		}, {
			{
				{
					"\u30D0\u30C8\u30EB\u30A2\u30AF\u30B9", "Battle Axe", "\uBC30\uD2C0 \uC561\uC2A4"
				}
			}, {
				{
					"\u30B4\u30FC\u30EB\u30C7\u30F3\u30A2\u30AF\u30B9", "Golden Axe", "\uACE8\uB4E0 \uC561\uC2A4"
				}
			}, {
				{
					"\u30D6\u30EB\u30D5\u30A1\u30A4\u30BF\u30FC", "Bull Fighter", "\uBD88 \uD30C\uC774\uD130"
				}
			}, {
				{
					"\u30A8\u30F3\u30B8\u30A7\u30EB\u30A2\u30AF\u30B9", "Angel Axe", "\uC5D4\uC824 \uC561\uC2A4"
				}
			}, {
				{
					"\u7d05\u65a7\u30fb\u30d5\u30ec\u30a4\u30a2", "Freya", "\ud504\ub808\uc774\uc544"
				}
			}, {
				{
					"\u9ed2\u65a7\u30fb\u30e2\u30fc\u30ba\u30b0\u30ba", "Modgud", "\ubaa8\ub4dc\uad6c\ub4dc"
				}
			}, {
				{
					"\u30d6\u30eb\u30a6\u30a9\u30fc\u30bf\u30fc", "Bull Water", "Bull Water"
				}
			}
		}
	};

	// One base instance per weapon category, using the first icon of that category.
	static {
		// Seven slots, one per category row of weaponIconIds.
		weaponInstances = new Weapon2[7];
		int i = 0;
		do {
			// The loop runs exactly once for each index 0..6.
			if(i >= weaponInstances.length) {
				break;
			}
			// Passes the first icon of the row as index and the row number as category.
			weaponInstances[i] = new Weapon2(weaponIconIds[i][0], i);
			i++;
		} while(true);
	}

	/**
	 * Maps category and subCategory to an id. For example, category 4 with subCategory 9 starts at
	 * 6, skips the check for 8, and returns 18.
	 */
	public int getProjectileId() {
		// The default 11 survives only for category 0 with subCategory 10, because every other
		// case overwrites it.
		int result = 11;
		switch(category.getValue()) {
		case 3:
			result = -1;
			break;

		case 1:
		case 2:
			// Categories 1, 2 and 3 all give -1, the same value as a category outside 0..6.
			result = -1;
			break;

		case 0:
			if(subCategory.getValue() != 10) {
				// subCategory 11 gives 13; any value other than 10 or 11 gives 3.
				result = subCategory.getValue() == 11 ? 13 : 3;
			}
			break;

		case 4:
			result = 6;
			// The two checks are independent, but subCategory can match at most one of them.
			if(subCategory.getValue() == 8) {
				result = 16;
			}
			if(subCategory.getValue() == 9) {
				result = 18;
			}
			break;

		case 5:
			result = 9;
			// Category 5 gives 9, except for subCategory 9, which gives 15.
			if(subCategory.getValue() == 9) {
				result = 15;
			}
			break;

		case 6:
			result = 3;
			break;

		default:
			result = -1;
			break;
		}
		return result;
	}

	/**
	 * Returns -1 for categories 1, 2 and 5 and for any value outside 0..6; only category 4 depends
	 * on subCategory.
	 */
	public int getHitEffectId() {
		int result = -1;
		switch(category.getValue()) {
		case 3:
			result = 10;
			break;

		case 0:
			result = 41;
			break;

		case 4:
			// 7 by default, 17 for subCategory 8 and 19 for subCategory 9.
			result = 7;
			if(subCategory.getValue() == 8) {
				result = 17;
			}
			if(subCategory.getValue() == 9) {
				result = 19;
			}
			break;

		case 6:
			result = 4;
			break;

		default:
			break;
		}
		return result;
	}

	// Returns 0 on success, 1 if the cost cannot be paid, 2 at the maximum level.
	public int reinforce() {
		// Affordability is checked before the level cap, so a weapon at 435 that the player also
		// cannot pay for reports 1, not 2.
		if(canAfford()) {
			if(level.getValue() >= 435) {
				return 2;
			}
			// This cost is already reduced by pendingGold, so pendingGold is cleared next because
			// that payment has now been used.
			long l = upgradeCostNow();
			// The money is deducted before applyLevelUp, so the level rises only after the payment
			// is made.
			GameState.addMoney(-l);
			bankedGold.addValue(l);
			pendingGold.setValue(0L);
			applyLevelUp();
			// setLevelRaw inside applyLevelUp has already relinked the cards once; this runs again
			// after growth and the hash have been updated.
			listeners.relinkCards();
			GlobalState.billingClient.update();
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * The level goes up before LevelGrowth.reapplyGrowth so growth uses the new level, and the
	 * hash is taken last so it covers the stats that growth wrote.
	 */
	private void applyLevelUp() {
		upgradeCount.addValue(1);
		// Reports the new upgradeCount, not the level.
		MedalEvents.reportLevel(upgradeCount.getValue());
		setLevelRaw(level.getValue() + 1);
		LevelGrowth.reapplyGrowth(this, level.getValue());
		dirty = true;
		saveData = toSaveBytes();
	}

	/**
	 * Sets the level to i and then applyLevelUp adds one more, so the weapon ends at level i + 1
	 * with upgradeCount one higher; the hash is computed twice.
	 */
	public void setLevel(int i) {
		setLevelRaw(i);
		applyLevelUp();
		saveData = toSaveBytes();
	}

	private void setLevelRaw(int i) {
		// Writes the value without any cap; only reinforce and spendTo check 435.
		level.setValue(i);
		listeners.relinkCards();
	}

	public boolean canAfford() {
		// Compares against the net cost, so pendingGold counts toward what the player can afford.
		return GameState.getMoney() >= upgradeCostNow();
	}

	public long upgradeCostNow() {
		// Clamps pendingGold below 1e12 before the cast to long.
		double d = pendingGold.getValue();
		d = (9.99999999999E11 < d) ? 9.99999999999E11 : d;
		// Example: a base cost of 500 with pendingGold 120.7 gives 500 − 120 = 380. With
		// pendingGold 600 the difference is −100, and the next line returns 0.
		long l = costFor(level.getValue(), rarity) - (long) d;
		return l >= 0L ? l : 0L;
	}

	/**
	 * i must be a valid index into GrowthCurves.expTable, and weaponRarity must not be null,
	 * because a Java switch on a null enum throws NullPointerException.
	 */
	public static long costFor(int i, GameTypes.Rarity weaponRarity) {
		upgradeCost = 5L;
		// Truncated to long before the rarity factor. Example: expTable[i] = 10 gives 50, then
		// RARE gives 60 and GOD gives 125.
		upgradeCost = (long) (5.0D * GrowthCurves.expTable[i]);
		switch(weaponRarity) {
		// The factors here are the same ones that rarityMultiplier returns.
		case NORMAL:
			upgradeCost = (long) (upgradeCost * 1.0F);
			break;

		case RARE:
			upgradeCost = (long) (upgradeCost * 1.2F);
			break;

		case LEGENDARY:
			upgradeCost = (long) (upgradeCost * 1.5F);
			break;

		case ULTIMATE:
			upgradeCost = (long) (upgradeCost * 2.0F);
			break;

		case GOD:
			upgradeCost = (long) (upgradeCost * 2.5F);
			break;

		default:
			break;
		}
		return upgradeCost;
	}

	// Levels up as long as the gold covers the cost, at most 1000 times; the rest is kept as pending gold.
	public void spendTo(double d) {
		// Loops while the next net cost is strictly below the remaining gold. Example with cost
		// 100, then 150, then 200 and d = 300: it levels twice, leaving 50, which becomes pending.
		for(int i = 0; upgradeCostNow() < d; i++) {
			// Stops after 1000 level-ups in one call; whatever gold is left still goes to
			// pendingGold.
			if(i >= 1000) {
				break;
			}
			// Returning here skips the final pendingGold.addValue, so gold left over at the cap is
			// not carried.
			if(435 <= level.getValue()) {
				return;
			}
			// All three upgradeCostNow calls in one pass return the same value, because nothing
			// changes between them.
			d -= upgradeCostNow();
			bankedGold.addValue(upgradeCostNow());
			pendingGold.setValue(0L);
			applyLevelUp();
		}
		// May also hold an amount equal to the next cost, since the loop test is a strict
		// less-than.
		pendingGold.addValue(d);
	}

	/**
	 * Builds a score from the stat fields and stores it in finalDamage. Example: attackBase 10
	 * with every other input neutral gives 8.25, then ×50 = 412.5, then (412.5/150)^1.5 × 150 ≈
	 * 684.
	 */
	public void recalculateDamage() {
		double d = 0.0D;
		// The combined bonusC + bonusD term is raised to 0.3, so a sum of 1 multiplies this term
		// by about 1.23.
		d += attackBase.getValue()
				* 0.825F
				* Math.pow(bonusD.getValue() + bonusC.getValue() + 1.0F,
						0.30000001192092896D);
		// powerBase, bonusB, bonusA and skillBase each add 17.5% of their value.
		d += powerBase.getValue() * 0.175F;
		d += bonusB.getValue() * 0.175F;
		d += bonusA.getValue() * 0.175F;
		d += skillBase.getValue() * 0.175F;
		d += extraPower.getValue();
		d *= attackScale.getValue();
		d += d * (double) comboBonus.getValue() * 0.20000000298023224D;
		// Example: enhanceLevel 16 multiplies by about 3.03.
		d *= Math.pow(enhanceLevel.getValue(), 0.40000000596046448D);
		if(enhancePercent.getValue() != 0.0F) {
			d *= 1.0F + enhancePercent.getValue() * 0.01F;
		}
		// Example: in category 0 with tier 2, powerMultiplier returns 1.5.
		d *= powerMultiplier();
		float f = 1.0F;
		// Per-point speed rate: 0.003 for category 1, 0.0035 for categories 4 and 5, 0.004 for the
		// rest. With speedBonus 100 these give ×1.3, ×1.35 and ×1.4.
		switch(category.getValue()) {
		case 1:
			f = 1.0F + speedBonus.getValue() * 0.003F;
			break;

		case 5:
			f = 1.0F + speedBonus.getValue() * 0.0035F;
			break;

		case 4:
			f = 1.0F + speedBonus.getValue() * 0.0035F;
			break;

		case 0:
		case 2:
		case 3:
		case 6:
			f = 1.0F + speedBonus.getValue() * 0.004F;
			break;

		default:
			break;
		}
		d *= f;
		// critChance 0.2 adds 20%, then critDamage 1.0 adds another 50% of the new total.
		d += d * (double) critChance.getValue();
		d += d * (double) critDamage.getValue() * 0.5D;
		d *= 100D;
		d *= 0.5D;
		// Only category 2 uses critMultiplier here, and subCategory 2 within it halves the result.
		if(category.getValue() == 2) {
			d *= critMultiplier.getValue();
			if(subCategory.getValue() == 2) {
				d /= 2D;
			}
		}
		// Leaves 150 unchanged and makes larger values grow faster, for example 600 becomes 1200.
		// A negative d yields NaN, which the int cast turns into 0.
		d = Math.pow(d / 1.0D / 150D, 1.5D) * 150D;
		finalDamage.setValue((int) d);
	}

	/**
	 * Computes 1.5 raised to log2((tier + f)/f). Example: tier 2 gives 1.5 with f = 2 (categories
	 * 0, 1, 3) and about 1.90 with f = 1 (categories 2, 4, 5, 6).
	 */
	public float powerMultiplier() {
		float f = 0.0F;
		switch(category.getValue()) {
		case 0:
		case 1:
		case 3:
			f = 2.0F;
			break;

		case 2:
		case 4:
		case 5:
		case 6:
			f = 1.0F;
			break;

		default:
			break;
		}
		return (float) Math.pow(1.5D, (float) (Math.log((tier.getValue() + f) / f) / Math.log(2D)));
	}

	// Serializes the stats into a buffer and returns the hash of it.
	public byte[] toSaveBytes() {
		// A fresh zero-filled 256-byte buffer on every call; the 18 values written below fill only
		// the first 72 bytes, and the rest stay zero inside the hash.
		saveBuffer = new byte[256];
		saveOffset = 0;
		// The write order defines the hashed layout, so reordering, adding or dropping a field
		// changes every resulting hash.
		writeFloat(attackBase.getValue());
		writeFloat(attackScale.getValue());
		writeFloat(speedBonus.getValue());
		writeInt(tier.getValue());
		writeFloat(comboBonus.getValue());
		writeFloat(powerBase.getValue());
		writeFloat(enhanceLevel.getValue());
		writeFloat(skillBase.getValue());
		writeFloat(extraPower.getValue());
		writeFloat(enhancePercent.getValue());
		writeFloat(bonusA.getValue());
		writeFloat(bonusB.getValue());
		writeFloat(extraDamage.getValue());
		writeInt(upgradeCount.getValue());
		writeInt(counter.getValue());
		writeInt(category.getValue());
		writeInt(subCategory.getValue());
		writeInt(rankBonus.getValue());
		// The full 256-byte buffer is hashed, trailing zeros included.
		byte hash[] = Sha1Hash.sha1(saveBuffer);
		return hash;
	}

	/**
	 * Stores the raw IEEE bits, so 0.0 and -0.0 hash differently. The byte order is whatever
	 * Bytes.toBytes returns.
	 */
	private void writeFloat(float f) {
		byte bytes[] = Bytes.toBytes(Float.floatToIntBits(f));
		// Each call advances saveOffset by 4; the 256-byte buffer has room for 64 such writes.
		saveBuffer[saveOffset] = bytes[0];
		saveOffset++;
		saveBuffer[saveOffset] = bytes[1];
		saveOffset++;
		saveBuffer[saveOffset] = bytes[2];
		saveOffset++;
		saveBuffer[saveOffset] = bytes[3];
		saveOffset++;
	}

	private void writeInt(int i) {
		// Same layout as writeFloat, taking the int directly.
		byte bytes[] = Bytes.toBytes(i);
		saveBuffer[saveOffset] = bytes[0];
		saveOffset++;
		saveBuffer[saveOffset] = bytes[1];
		saveOffset++;
		saveBuffer[saveOffset] = bytes[2];
		saveOffset++;
		saveBuffer[saveOffset] = bytes[3];
		saveOffset++;
	}

	public void updateName() {
		if(subtype.getValue() >= 0) {
			// Each specialWeaponNames[c][s] holds a single group, so subtype 0 is the only index
			// that works. Every group has three strings picked by busyCount, which must be 0..2.
			// app.core.GameState is not the imported GameState.
			name = specialWeaponNames[category
					.getValue()][subCategory.getValue()][subtype.getValue()][app.core.GameState.busyCount];
		} else {
			// busyCount must be 0..2 here as well, and subCategory must stay below the length of
			// this category's weaponNames row, which for categories 0–3 and 6 is shorter than the
			// matching icon row.
			name = weaponNames[category.getValue()][subCategory.getValue()][app.core.GameState.busyCount];
		}
	}

	public void resetSubtype() {
		// Rarities other than ULTIMATE and GOD leave subtype as it is, so a value that was already
		// set is not changed back to -1. A null rarity throws here.
		switch(rarity) {
		case ULTIMATE:
		case GOD:
			subtype.setValue(0);
			break;

		default:
			break;
		}
	}

	public int levelUpReward() {
		// Uses whatever finalDamage holds now, so recalculateDamage must run first for the value
		// to be current. Example: 684 at RARE pays 1368.
		int i = rarityScaled(rarity, finalDamage.getValue());
		GameState.addMoney(i);
		MedalEvents.reportTotal(i);
		// Clears the card stack after paying out.
		listeners.removeAll();
		return i;
	}

	/**
	 * Factors are 1, 2, 10, 50 and 250. The float product is cast to int, and Java saturates that
	 * cast, so GOD with 10,000,000 yields 2,147,483,647.
	 */
	public static int rarityScaled(GameTypes.Rarity weaponRarity, int i) {
		int j = 0;
		switch(weaponRarity) {
		case NORMAL:
			j = (int) (1.0F * (float) i);
			break;

		case RARE:
			j = (int) ((float) i * 2.0F);
			break;

		case LEGENDARY:
			j = (int) ((float) i * 10F);
			break;

		case ULTIMATE:
			j = (int) ((float) i * 50F);
			break;

		case GOD:
			j = (int) ((float) i * 250F);
			break;

		default:
			break;
		}
		return j;
	}

	public static float rarityMultiplier(GameTypes.Rarity weaponRarity) {
		// NORMAL and any unlisted rarity keep 1.0.
		float f = 1.0F;
		switch(weaponRarity) {
		case RARE:
			f = 1.2F;
			break;

		case LEGENDARY:
			f = 1.5F;
			break;

		case ULTIMATE:
			f = 2.0F;
			break;

		case GOD:
			f = 2.5F;
			break;

		default:
			break;
		}
		return f;
	}

	public void setSkill(Enhancement enhancement) {
		listeners.addCard(enhancement);
	}

	public void flushListeners() {
		// Each card is detached and queued on GameState.pendingEvents. Clearing only after the
		// loop keeps the stack unchanged while getCards is being iterated.
		for(Enhancement enhancement : listeners.getCards()) {
			enhancement.detach();
			GameState.pendingEvents.add(enhancement);
		}

		listeners.clearCards();
	}

	private float applyModifier(int i, float f) {
		// With no Stat of kind i, f comes back unchanged; a later Stat of the same kind is never
		// applied.
		for(Stat stat : modifiers) {
			if(stat.getKind() == i) {
				f = Modifier.applyModifierTo(stat, f,
						rankBonus.getValue());
				break;
			}
		}
		return f;
	}

	public float getAttackStat() {
		// Every factor is (1 + bonus) and they are multiplied together. Example: 100 × 1.1 × 1.2 ×
		// 1.0 × 1.05 = 138.6.
		float f = applyModifier(StatKind.ATTACK, attackBase.getValue());
		f *= 1.0F + bonuses.getAttack();
		// Registry index 39 is also applied in the crit, luck, bonusA, bonusB, extra damage and
		// unit bonus getters.
		f *= 1.0F + EquipmentRegistry.getBonus(spriteSheet.owner, 0);
		f *= 1.0F + EquipmentRegistry.getBonus(spriteSheet.owner, 39);
		f *= 1.0F + skillStats.sumRating(0);
		return f;
	}

	public void setAttackBase(float f) {
		attackBase.setValue(f);
	}

	public float getSpeedStat() {
		// Starts from attackScale and multiplies by bonuses.getDefense, registry index 1 and skill
		// rating 1.
		float f = applyModifier(StatKind.SPEED, attackScale.getValue());
		f *= 1.0F + bonuses.getDefense();
		f *= 1.0F + EquipmentRegistry.getBonus(spriteSheet.owner, 1);
		f *= 1.0F + skillStats.sumRating(1);
		return f;
	}

	public void setAttackScale(float f) {
		attackScale.setValue(f);
	}

	public float getDefenseStat() {
		// Additive, unlike the multiplicative getters: the speedBonus result, then
		// bonuses.getSpeed, then registry index 21 are summed.
		float f = applyModifier(StatKind.DEFENSE, speedBonus.getValue());
		f += bonuses.getSpeed();
		f += EquipmentRegistry.getBonus(spriteSheet.owner, 21);
		return f;
	}

	public void setSpeedBonus(float f) {
		speedBonus.setValue(f);
	}

	public int getHpStat() {
		// The int tier passes through the float modifier path and is rounded with Math.round
		// before the UnitStats target count is added.
		float f = applyModifier(StatKind.HP, tier.getValue());
		return Math.round(f) + bonuses.getTargetCount();
	}

	public void setTier(int i) {
		tier.setValue(i);
	}

	public float getHpBonus() {
		// Modifies comboBonus, then adds bonuses.getMagic.
		float f = applyModifier(StatKind.MAGIC, comboBonus.getValue());
		f += bonuses.getMagic();
		return f;
	}

	public void setComboBonus(float f) {
		comboBonus.setValue(f);
	}

	public float getCritStat() {
		// Same chain as getAttackStat, but on powerBase, with registry index 4 and skill rating 4.
		float f = applyModifier(StatKind.CRIT, powerBase.getValue());
		f *= 1.0F + bonuses.getCrit();
		f *= 1.0F + EquipmentRegistry.getBonus(spriteSheet.owner, 4);
		f *= 1.0F + EquipmentRegistry.getBonus(spriteSheet.owner, 39);
		f *= 1.0F + skillStats.sumRating(4);
		return f;
	}

	public void setCritChance(float f) {
		critChance.setValue(f);
	}

	public void setPowerBase(float f) {
		powerBase.setValue(f);
	}

	public float getRangeStat() {
		// Modifies enhanceLevel, then adds the UnitStats range bonus.
		float f = applyModifier(StatKind.RANGE, enhanceLevel.getValue());
		f += bonuses.getRange();
		return f;
	}

	public void setRangeScale(float f) {
		rangeScale.setValue(f);
	}

	public void setSkillBase(float f) {
		skillBase.setValue(f);
	}

	/**
	 * Sets enhanceLevel, the level-scaled base that recalculateDamage raises to the 0.4 power
	 * (AdvancedTierSetup writes it).
	 */
	public void setBaseStat(float f) {
		enhanceLevel.setValue(f);
	}

	public float getLuckStat() {
		// The UnitStats luck bonus is added before the modifier runs, so the modifier acts on the
		// sum, unlike getAttackStat.
		float f = applyModifier(StatKind.LUCK, skillBase.getValue() + bonuses.getLuck());
		f *= 1.0F + EquipmentRegistry.getBonus(spriteSheet.owner, 39);
		return f;
	}

	public void setExtraPower(float f) {
		extraPower.setValue(f);
	}

	public float getDodgeBonus() {
		// The modifier acts on extraPower plus the UnitStats bonus; nothing else is added.
		float f = applyModifier(StatKind.EXTRA_POWER, extraPower.getValue() + bonuses.getExtraPower());
		return f;
	}

	public void setEnhancePercent(float f) {
		enhancePercent.setValue(f);
	}

	public float getMoveStat() {
		// Modifies enhancePercent, then adds the UnitStats move bonus.
		float f = applyModifier(StatKind.MOVE, enhancePercent.getValue());
		f += bonuses.getMove();
		return f;
	}

	public float getBonusA() {
		// No applyModifier step: the stored value plus the UnitStats bonus, scaled only by
		// registry index 39.
		float f = bonusA.getValue() + bonuses.getBonusA();
		f *= 1.0F + EquipmentRegistry.getBonus(spriteSheet.owner, 39);
		return f;
	}

	public void setBonusA(float f) {
		bonusA.setValue(f);
	}

	public float getBonusB() {
		// Same shape as getBonusA, using bonusB.
		float f = bonusB.getValue() + bonuses.getBonusB();
		f *= 1.0F + EquipmentRegistry.getBonus(spriteSheet.owner, 39);
		return f;
	}

	public void setBonusB(float f) {
		bonusB.setValue(f);
	}

	public float getBonusC() {
		// The modifier applies to bonusC alone; the aura bonus is added afterwards and skill
		// rating 14 scales the sum.
		float f = applyModifier(StatKind.BONUS_C, bonusC.getValue()) + bonuses.getAura();
		f *= 1.0F + skillStats.sumRating(14);
		return f;
	}

	public void setBonusC(float f) {
		bonusC.setValue(f);
	}

	public float getDamageBonus() {
		// The modifier applies to bonusD alone; the aura range bonus is added afterwards and skill
		// rating 12 scales the sum.
		float f = applyModifier(StatKind.BONUS_D, bonusD.getValue()) + bonuses.getAuraRange();
		f *= 1.0F + skillStats.sumRating(12);
		return f;
	}

	public void setBonusD(float f) {
		bonusD.setValue(f);
	}

	public float getCritRate() {
		// Writes the uncapped sum to the static critRate and then overwrites it with the capped
		// value. Example: 0.5 + 0.2 = 0.7 becomes 0.6.
		return critRate = capCritRate(critRate = applyModifier(StatKind.BONUS_E, bonusE.getValue()) + bonuses.getBonusE());
	}

	public void setBonusE(float f) {
		bonusE.setValue(f);
	}

	public float getDamageBonusB() {
		// Modifies bonusF, adds the UnitStats bonus, then scales by skill rating 17.
		float f = applyModifier(StatKind.BONUS_F, bonusF.getValue()) + bonuses.getBonusF();
		f *= 1.0F + skillStats.sumRating(17);
		return f;
	}

	public void setBonusF(float f) {
		bonusF.setValue(f);
	}

	public float getBonusG() {
		// Modifies bonusG, then adds the UnitStats bonus without further scaling.
		float f = applyModifier(StatKind.BONUS_G, bonusG.getValue());
		f += bonuses.getBonusG();
		return f;
	}

	public void setBonusG(float f) {
		bonusG.setValue(f);
	}

	public float getBonusH() {
		// Modifies bonusH, adds the UnitStats bonus, then scales by skill rating 16.
		float f = applyModifier(StatKind.BONUS_H, bonusH.getValue()) + bonuses.getBonusH();
		f *= 1.0F + skillStats.sumRating(16);
		return f;
	}

	public void setBonusH(float f) {
		bonusH.setValue(f);
	}

	public float getBonusI() {
		// Reads critMultiplier, the same field recalculateDamage uses for category 2.
		float f = applyModifier(StatKind.CRIT_MULTIPLIER, critMultiplier.getValue() + bonuses.getCritMultiplier());
		return f;
	}

	public void setBonusI(float f) {
		critMultiplier.setValue(f);
	}

	public float getExtraDamage() {
		// The modifier applies to extraDamage plus the UnitStats bonus, then registry index 39
		// scales the result.
		float f = applyModifier(StatKind.EXTRA_DAMAGE, extraDamage.getValue() + bonuses.getExtraDamage());
		f *= 1.0F + EquipmentRegistry.getBonus(spriteSheet.owner, 39);
		return f;
	}

	public float getUnitBonusStat() {
		// Has no stored base: only the UnitStats unit bonus goes through the modifier.
		float f = applyModifier(StatKind.UNIT_BONUS, bonuses.getUnitBonus());
		f *= 1.0F + EquipmentRegistry.getBonus(spriteSheet.owner, 39);
		return f;
	}

	public float getCritDamage() {
		// Registry index 26 is added after the modifier, then skill rating 26 scales the total.
		float f = applyModifier(StatKind.CRIT_DAMAGE, critDamage.getValue() + bonuses.getCritDamage());
		f += EquipmentRegistry.getBonus(spriteSheet.owner, 26);
		f *= 1.0F + skillStats.sumRating(26);
		return f;
	}

	public void setCritDamage(float f) {
		critDamage.setValue(f);
	}

	// Capped at 1.0.
	public float getCritChance() {
		// Stored in the static dodgeRate, which every instance shares. There is no lower bound, so
		// a negative sum passes through.
		dodgeRate = applyModifier(StatKind.CRIT_CHANCE, critChance.getValue() + bonuses.getCritChance());
		if(1.0F < dodgeRate) {
			dodgeRate = 1.0F;
		}
		return dodgeRate;
	}

	public float getSkillBonusStat() {
		// No modifier applies; it is the UnitStats bonus plus skill rating 28.
		return bonuses.getSkillBonus() + skillStats.sumRating(28);
	}

	public float getRangeScale() {
		// This getter and the ones below return the modifier result for a field that starts at
		// 1.0.
		return applyModifier(StatKind.RANGE_SCALE, rangeScale.getValue());
	}

	public float getPushMultiplier() {
		// Reads the damageBonus field under kind VALUE_M.
		return applyModifier(StatKind.VALUE_M, damageBonus.getValue());
	}

	public float getBonusK() {
		return applyModifier(StatKind.VALUE_N, valueN.getValue());
	}

	public void setBonusK(float f) {
		valueN.setValue(f);
	}

	public float getBonusJ() {
		return applyModifier(StatKind.VALUE_O, valueO.getValue());
	}

	public void setBonusJ(float f) {
		valueO.setValue(f);
	}

	public float getBonusN() {
		return applyModifier(StatKind.VALUE_P, valueP.getValue());
	}

	public float getStunMultiplier() {
		return applyModifier(StatKind.VALUE_Q, valueQ.getValue());
	}

	public float getSplashMultiplier() {
		return applyModifier(StatKind.VALUE_R, valueR.getValue());
	}

	public float getValueSStat() {
		return applyModifier(StatKind.VALUE_S, valueS.getValue());
	}

	public float getSlowMultiplier() {
		return applyModifier(StatKind.VALUE_T, valueT.getValue());
	}

	public float getValueUStat() {
		return applyModifier(StatKind.VALUE_U, valueU.getValue());
	}

	public float getValueVStat() {
		return applyModifier(StatKind.VALUE_V, valueV.getValue());
	}

	public float getBonusQ() {
		return applyModifier(StatKind.VALUE_W, valueW.getValue());
	}

	// Caps the value at 0.6.
	public static final float capCritRate(float f) {
		// NaN passes through unchanged, because the comparison is false for NaN.
		return 0.6F < f ? 0.6F : f;
	}

	/**
	 * Used only by the static block. It is the only constructor that sets index and category.
	 */
	private Weapon2(int i, int j) {
		index = i;
		category.setValue(j);
		attackBase.setValue(0.0F);
		tier.setValue(0);
		attackScale.setValue(0.0F);
		speedBonus.setValue(0.0F);
		comboBonus.setValue(0.0F);
		powerBase.setValue(0.0F);
		rarity = GameTypes.Rarity.NORMAL;
		// Starting at 1.0 keeps the 0.4 power in recalculateDamage from turning damage into zero.
		enhanceLevel.setValue(1.0F);
		enhancePercent.setValue(0.0F);
		// Created before any level or skill call can reach listeners.
		listeners = new CardStack(this);
		skillStats = new StoneHand();
	}

	/**
	 * Leaves category, index and subCategory at their wrapper defaults, so callers must set them
	 * before using the table lookups.
	 */
	public Weapon2() {
		rarity = GameTypes.Rarity.NORMAL;
		enhanceLevel.setValue(1.0F);
		enhancePercent.setValue(0.0F);
		listeners = new CardStack(this);
		skillStats = new StoneHand();
	}

	/**
	 * Scratch state for toSaveBytes, replaced on every call. Two overlapping calls on the same
	 * instance would share saveOffset.
	 */
	private byte saveBuffer[];
	private int saveOffset;

	@Override
	public ElementBase getElement() {
		// May be null until a caller assigns spriteSheet.
		return spriteSheet;
	}
}
