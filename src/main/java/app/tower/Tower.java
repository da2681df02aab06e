/*
 * Models one tower and the numbers behind it. Type and subtype pick its images, its behavior and
 * its attack action. Base stat fields are filled through setters and read through getters that
 * pass every matching Stat in effects through Modifier, then scale the result by unit stats,
 * equipment bonuses and talent ratings. Upgrades take money from GameState, raise the level,
 * refresh skill effects and store a SHA-1 digest of selected base stats in saveData. recalcValue
 * folds the stats into targetValue, which collectReward pays out. updateStats chooses the display
 * name from three tables using variantA and variantB.
 */
package app.tower;

import java.util.ArrayList;
import java.util.Iterator;

import v01.MD.R;
import v01.MD.achievement.MedalEvents;
import v01.MD.action.Action;
import v01.MD.action.skill.BaseSkillAction;
import v01.MD.action.skill.BosuAction;
import v01.MD.action.skill.BowlAction;
import v01.MD.action.skill.SwingAction;
import app.balance.Modifier;
import app.balance.Stat;
import app.core.GameTypes;
import app.core.GlobalState;
import v01.MD.dungeon.ElementBase;
import v01.MD.dungeon.ElementOwner;
import v01.MD.d.battle.EquipmentRegistry;
import ui.fusion.CardStack;
import ui.fusion.Enhancement;
import v01.MD.game.GameState;
import battle.effects.UnitStats;
import battle.effects.Game.StatKind;
import soul.StoneHand;
import v01.MD.m.skill.SkillEffects;
import unit.behavior.AttackBehavior;
import unit.behavior.Behavior;
import unit.behavior.IdleBehavior;
import app.util.Bytes;
import v01.MD.util.DebugLog;
import app.util.EncryptedDouble;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;
import app.util.Sha1Hash;
import app.util.Vector2;

/**
 * getElement hands out buffs, and several stat getters read buffs.owner, so buffs must be assigned
 * before any of those getters run or they throw NullPointerException.
 */
public final class Tower implements ElementOwner {
	/**
	 * Small icons indexed [type][subtype], read only through getMiniImageId; seven rows of three,
	 * so type must be 0 to 6 and subtype 0 to 2.
	 */
	public static int[][] imageIds = new int[][] {
			  {R.drawable.tower1_mini, R.drawable.tower1black_mini, R.drawable.tower1white_mini}, //アロータワー
			  {R.drawable.tower2_mini, R.drawable.tower2black_mini, R.drawable.tower2white_mini}, //ボウリングタワー
			  {R.drawable.tower3_mini, R.drawable.tower3black_mini, R.drawable.tower3white_mini}, //キャノン
			  {R.drawable.tower4_mini, R.drawable.tower4blue_mini, R.drawable.tower4green_mini}, //アタックオーラタワー
			  {R.drawable.tower5_mini, R.drawable.tower5blue_mini, R.drawable.tower5red_mini}, //スロウボックス
			  {R.drawable.tower6_mini, R.drawable.tower6white_mini, R.drawable.tower6black_mini},
			  {R.drawable.tower7_mini, R.drawable.tower7_mini, R.drawable.tower7_mini}
	};

	/**
	 * Indexed [type][subtype] like imageIds; setTowerType copies the chosen entry into imageId.
	 */
	public static int[][] baseImageIds = new int[][] {
			  {R.drawable.tower1, R.drawable.tower1black, R.drawable.tower1white}, //アロータワー
			  {R.drawable.tower2, R.drawable.tower2black, R.drawable.tower2white}, //ボウリングタワー
			  {R.drawable.tower3, R.drawable.tower3black, R.drawable.tower3white}, //キャノン
			  {R.drawable.tower4, R.drawable.tower4blue, R.drawable.tower4green}, //アタックオーラタワー
			  {R.drawable.tower5, R.drawable.tower5blue, R.drawable.tower5red}, //スロウボックス
			  {R.drawable.tower6, R.drawable.tower6white, R.drawable.tower6black},
			  {R.drawable.tower7, R.drawable.tower7, R.drawable.tower7} //バットタワー
	};

	/**
	 * Indexed [type][subtype]; setTowerType copies the chosen entry into largeImageId.
	 */
	public static int[][] largeImageIds = new int[][] {
			  {R.drawable.tower1b, R.drawable.tower1black_b, R.drawable.tower1white_b}, //アロータワー
			  {R.drawable.tower2b, R.drawable.tower2black_b, R.drawable.tower2white_b}, //ボウリングタワー
			  {R.drawable.tower3b, R.drawable.tower3black_b, R.drawable.tower3white_b}, //キャノン
			  {R.drawable.tower4b, R.drawable.tower4blue_b, R.drawable.tower4green_b}, //アタックオーラタワー
			  {R.drawable.tower5b, R.drawable.tower5blue_b, R.drawable.tower5red_b}, //スロウボックス
			  {R.drawable.tower6b, R.drawable.tower6white_b, R.drawable.tower6black_b},
			  {R.drawable.tower7, R.drawable.tower7, R.drawable.tower7} //バットタワー
	};

	public Behavior behavior;
	public Action attack;
	/**
	 * SHA-1 digest from serialize, rewritten after every completeUpgrade and every setLevel call.
	 */
	public byte[] saveData;
	public ElementBase buffs;
	/**
	 * Scratch state for serialize only: a fresh 128-byte array and a write index that writeFloat
	 * and writeInt advance by four per value.
	 */
	private byte[] saveBuffer;
	private int writePointer;
	public int imageId;
	public int largeImageId;
	public Vector2 upgrades = new Vector2();
	public Vector2 skills = new Vector2();
	public final EncryptedInt kills = new EncryptedInt();
	/**
	 * Stays -1 only until the constructor stores the real slot.
	 */
	public final EncryptedInt slot = new EncryptedInt(-1);
	public boolean selected = false;
	/** Set from the item grid (BattleItem); a locked tower cannot be removed from the deck. */
	public boolean locked = false;

	public String name = "tower";
	public final EncryptedInt type = new EncryptedInt();
	public final EncryptedInt subtype = new EncryptedInt();
	public final EncryptedInt rank = new EncryptedInt();
	public final EncryptedInt level = new EncryptedInt();
	public final EncryptedFloat damageBase = new EncryptedFloat();
	public final EncryptedFloat rangeBase = new EncryptedFloat();
	public final EncryptedFloat speedBase = new EncryptedFloat();
	public final EncryptedFloat critBase = new EncryptedFloat();
	public final EncryptedFloat armorBase = new EncryptedFloat();
	public final EncryptedInt targetCount = new EncryptedInt();
	public final EncryptedFloat splashBase = new EncryptedFloat();
	public final EncryptedFloat cooldownBase = new EncryptedFloat();
	public final EncryptedFloat rangeExtra = new EncryptedFloat();
	public final EncryptedFloat slowBase = new EncryptedFloat();
	public final EncryptedFloat poisonBase = new EncryptedFloat();
	public final EncryptedFloat bonusA = new EncryptedFloat();
	public final EncryptedFloat bonusB = new EncryptedFloat();
	public final EncryptedFloat bonusC = new EncryptedFloat();
	public final EncryptedFloat bonusD = new EncryptedFloat();
	public final EncryptedFloat bonusE = new EncryptedFloat();
	public final EncryptedFloat bonusF = new EncryptedFloat();
	public final EncryptedFloat bonusG = new EncryptedFloat();
	public final EncryptedFloat bonusH = new EncryptedFloat();
	public final EncryptedFloat bonusI = new EncryptedFloat();
	public final EncryptedFloat costBase = new EncryptedFloat();
	public final EncryptedFloat burstBase = new EncryptedFloat();
	/**
	 * The multipliers start at 1.0, so one that is never set leaves any product it enters
	 * unchanged.
	 */
	public final EncryptedFloat speedMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat rangeMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat spreadMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat delayMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat extraMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat damageMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat chargeMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat discountMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat capacityMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat miscMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat auraMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat critMultiplier = new EncryptedFloat(1.0f);
	public final EncryptedFloat lootBase = new EncryptedFloat(0f);
	public final EncryptedInt variantA = new EncryptedInt(-1);
	public final EncryptedInt variantB = new EncryptedInt(-1);
	/** How many of this tower stand built in the battle; each one built raises the next one's cost (getCapacity). */
	public final EncryptedInt targetMode = new EncryptedInt();
	/**
	 * Holds the truncated result of recalcValue; collectReward turns it into money.
	 */
	public final EncryptedInt targetValue = new EncryptedInt();
	/**
	 * Counts upgrades made through completeUpgrade; setLevel does not touch it.
	 */
	public final EncryptedInt ammo = new EncryptedInt();
	public final EncryptedInt ammoMax = new EncryptedInt();
	/**
	 * costAccumulator is the running total of upgrade costs paid. goldAccumulator is leftover
	 * credit from advanceLevels that getUpgradeCost subtracts from the next cost, and every
	 * upgrade resets it to 0.
	 */
	public final EncryptedDouble costAccumulator = new EncryptedDouble();
	public final EncryptedDouble goldAccumulator = new EncryptedDouble();
	/**
	 * Passed as the third argument to Modifier.applyModifierTo for every matching Stat.
	 */
	public final EncryptedInt modifiers = new EncryptedInt();
	public UnitStats stats = new UnitStats();
	public boolean upgraded = false;
	/**
	 * Scanned by applyModifiers on each getter call; only entries whose getKind equals the
	 * requested StatKind take part.
	 */
	public ArrayList<Stat> effects = new ArrayList<Stat>();
	public StoneHand talents = new StoneHand();
	private float pendingBonus = 0.0f;

	public GameTypes.Rarity rarity;
	/**
	 * Holds the attached Enhancement cards; level changes relink them, and collectReward and
	 * flushEffects empty it.
	 */
	public CardStack view;

	/**
	 * Type and subtype are stored first and then read back for setTowerType. view is built last
	 * because CardStack receives this tower. setTowerType indexes the image tables before its
	 * switch, so type must be 0 to 6 and subType 0 to 2, or the constructor throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Tower(int type, int subType, int slot) {
		this.type.setValue(type);
		this.subtype.setValue(subType);
		setTowerType(this.type.getValue(), this.subtype.getValue());
		this.slot.setValue(slot);
		rarity = GameTypes.Rarity.NORMAL;
		view = new CardStack(this);
	}

	/**
	 * Sets both image ids and then picks behavior and attack by type. Types 4 and 5 get a null
	 * attack, so any caller of attack must handle null for boxes and barricades.
	 */
	public void setTowerType(int type, int subType) {
		this.imageId = baseImageIds[type][subType];
		this.largeImageId = largeImageIds[type][subType];

		switch (type) {
		case 0: //ノーマルアタック
			behavior = new AttackBehavior();
			attack = SwingAction.getInstance32();
			break;
		case 1:
			behavior = new IdleBehavior();
			attack = BowlAction.getInstance33();
			break;
		case 2:
			behavior = new AttackBehavior();
			attack = BosuAction.getInstance37();
			break;
		case 3: //オーラ貼り
			behavior = new AttackBehavior();
			attack = SwingAction.getInstance32();
			break;
		case 4: //ボックス
			behavior = new AttackBehavior();
			attack = null;
			break;
		case 5: //バリケード
			behavior = new IdleBehavior();
			attack = null;
			break;
		case 6:
			behavior = new AttackBehavior();
			// Type 6 is the only branch that builds a new action object per tower; the other
			// branches reuse the instances returned by the getInstance methods.
			attack = new BaseSkillAction();
			break;
		default: //ノーマルアタック
			behavior = new AttackBehavior();
			attack = SwingAction.getInstance32();
			DebugLog.log("Tower typeSetting", "typeがdefaultを通ってる");
			break;
		}
	}

	/**
	 * Writes 16 four-byte values, 64 bytes in total, into the 128-byte buffer in a fixed order.
	 * Reordering, adding or removing a field changes every digest, and more than 32 values would
	 * overrun the buffer. The bytes after the written ones keep their zero default and are hashed
	 * along with the rest.
	 */
	public byte[] serialize() {
		saveBuffer = new byte[128];
		writePointer = 0;

		writeFloat(this.damageBase.getValue());
		writeFloat(this.rangeBase.getValue());
		writeFloat(this.speedBase.getValue());
		writeFloat(this.critBase.getValue());
		writeFloat(this.armorBase.getValue());
		writeInt(this.targetCount.getValue());
		writeFloat(this.cooldownBase.getValue());
		writeFloat(this.splashBase.getValue());
		writeFloat(this.bonusC.getValue());
		writeFloat(this.slowBase.getValue());
		writeFloat(this.poisonBase.getValue());
		writeInt(this.type.getValue());
		writeInt(this.subtype.getValue());
		writeFloat(this.bonusF.getValue());
		writeFloat(this.bonusH.getValue());
		writeFloat(this.bonusI.getValue());

		// Returns a digest of the whole buffer rather than the raw bytes, so saveData can be
		// compared but not decoded back into stats.
		return Sha1Hash.sha1(saveBuffer);
	}

	/**
	 * Uses Float.floatToIntBits, which maps every NaN to one canonical bit pattern, then lays out
	 * the four bytes in whatever order Bytes.toBytes returns them.
	 */
	private void writeFloat(float value) {
		byte[] float_bytes = Bytes.toBytes(Float.floatToIntBits(value));
		saveBuffer[writePointer] = float_bytes[0];
		writePointer += 1;
		saveBuffer[writePointer] = float_bytes[1];
		writePointer += 1;
		saveBuffer[writePointer] = float_bytes[2];
		writePointer += 1;
		saveBuffer[writePointer] = float_bytes[3];
		writePointer += 1;
	}

	/**
	 * Same four-byte layout as writeFloat, so ints and floats take equal space in the buffer.
	 */
	private void writeInt(int value) {
		byte[] int_bytes = Bytes.toBytes(value);
		saveBuffer[writePointer] = int_bytes[0];
		writePointer += 1;
		saveBuffer[writePointer] = int_bytes[1];
		writePointer += 1;
		saveBuffer[writePointer] = int_bytes[2];
		writePointer += 1;
		saveBuffer[writePointer] = int_bytes[3];
		writePointer += 1;
	}

	/**
	 * These type codes match the cases in setTowerType: 3 aura, 4 box, 5 barricade, 6 bat.
	 */
	public boolean isBarricade() {
		return type.getValue() == 5;
	}

	public boolean isAura() {
		return type.getValue() == 3;
	}

	public boolean isBox() {
		return type.getValue() == 4;
	}

	public boolean isBat() {
		return type.getValue() == 6;
	}

	@Override
	public ElementBase getElement() {
		return buffs;
	}

	/**
	 * Indexes imageIds directly, so out-of-range arguments throw.
	 */
	public static int getMiniImageId(int type, int subType) {
		return imageIds[type][subType];
	}

	//アップグレード実行系
	public int reinforce() {

		// Return code: 0 means upgraded, 1 means the money is short, 2 means the level is already
		// 435 or more. Affordability is checked first, so a capped tower the player cannot afford
		// to upgrade reports 1, not 2.
		int backValue = 0;

		if (canUpgrade()) {
		   if (level.getValue() >= 435)
		       backValue = 2;
		   else {
		       // The cost is read once, so the amount taken from money and the amount added to
		       // costAccumulator are the same value.
		       long cost = getUpgradeCost();
		       GameState.addMoney(-cost);
		       costAccumulator.addValue(cost);
		       // The credit has already been subtracted inside getUpgradeCost, so it is cleared
		       // before the next cost is computed.
		       goldAccumulator.setValue(0);
			   completeUpgrade();
			   view.relinkCards();
			   GlobalState.billingClient.advance();
			   }
		} else {
			//コスト不足判定
			backValue = 1;
		}
		return backValue;
	}

	/**
	 * Order matters: the level is raised, which relinks the cards; SkillEffects.refreshByType then
	 * sees the new level; and serialize runs last, so the digest covers whatever the refresh set
	 * on this tower.
	 */
	private void completeUpgrade() {
		ammo.addValue(1);
		MedalEvents.reportCount(ammo.getValue());
		applyLevel(level.getValue() + 1);
		SkillEffects.refreshByType(this, level.getValue());
		upgraded = true;
		saveData = serialize();
	}

	/**
	 * Jumps straight to a level without charging money, counting ammo, reporting a medal or
	 * setting upgraded; only the skill refresh and the digest match completeUpgrade.
	 */
	public void setLevel(int targetLevel) {
		applyLevel(targetLevel);
		SkillEffects.refreshByType(this, level.getValue());
		saveData = serialize();
	}

	private void applyLevel(int newLevel) {
		level.setValue(newLevel);
		view.relinkCards();
	}

	/**
	 * Compares current money with the cost after leftover credit is subtracted, so a tower with
	 * enough credit can report true even with little money.
	 */
	public boolean canUpgrade() {
		return (GameState.getMoney() >= getUpgradeCost());
	}

	/**
	 * Base cost from Weapon2.costFor for the current level and rarity, minus the credit. The
	 * credit is capped at 9.99999999999E11 before the cast to long, and the result is floored at
	 * 0. Example: a base of 500 and a credit of 120.7 gives 500 - 120 = 380, because the cast
	 * truncates the fraction. A credit of 600 gives 0.
	 */
	public long getUpgradeCost() {

		double accumulated = goldAccumulator.getValue();
		if (9.99999999999E11d < accumulated) {
			accumulated = 9.99999999999E11d;
		}
		long cost = Weapon2.costFor(level.getValue(), rarity) -
				(long)accumulated;
		if (cost < 0)
			cost = 0;
			return cost;
	}

	/**
	 * Spends a budget on upgrades without touching GameState money. Example: remaining 1000 with
	 * costs 300, 400 and 500 upgrades twice, leaving 300. Because the loop needs the cost to be
	 * strictly less than what is left, it stops at 500 and banks 300 as credit, so the next cost
	 * becomes 200. The loop stops after 1000 upgrades.
	 */
	public void advanceLevels(double remaining){
		int iterations = 0;
		while (getUpgradeCost() < remaining) {
			if (iterations >= 1000)	{
				break;
			}

			// Returning here at the level cap skips the line that banks remaining, so that part of
			// the budget is not kept as credit.
			if (435 <= level.getValue()) {
				return;
			}
			// Both getUpgradeCost calls happen before goldAccumulator is reset, so they see the
			// same credit and subtract and record equal amounts.
			remaining -= getUpgradeCost();
			costAccumulator.addValue(getUpgradeCost());
			goldAccumulator.setValue(0);
			completeUpgrade();
			iterations++;
		}
		goldAccumulator.addValue(remaining);
	}

	/**
	 * Computes a type-specific raw power and then normalizes it. Type 6 and unknown types leave
	 * power at 0, so their value is 0.
	 */
	public void recalcValue() {

		double power = 0.0;


		switch (type.getValue()) {
		// The factor is 2.5 raised to log2(targetCount + 1). targetCount 0 gives 1, 1 gives 2.5,
		// and 3 gives 2.5^2 = 6.25.
		case 0:
		case 2:
			power = (0.0 +
				   speedBase.getValue() +
				   cooldownBase.getValue() +
				   poisonBase.getValue() +
				   slowBase.getValue()) *
				  critBase.getValue() *
				  (armorBase.getValue() / 200.0f + 1.0f) *
				  (bonusC.getValue() / 18.0f + 1.0f) *
				  Math.pow(2.5, (float) (Math.log(targetCount.getValue() + 1) / Math.log(2.0))) *
				  0.8f;
			break;
		// Scales linearly with targetCount, so a bowling tower with targetCount 0 gets power 0.
		case 1:
			power = (0.0 +
				   speedBase.getValue() +
				   cooldownBase.getValue() +
				   poisonBase.getValue() +
				   slowBase.getValue()) *
				  critBase.getValue() *
				  (targetCount.getValue() * 15.0f) *
				  0.7f;
			break;
		case 3:
			power = (0.0 +
				   speedBase.getValue() * 0.5f +
				   cooldownBase.getValue() * 0.5f) *
				  (bonusG.getValue() * 300.0f + 1.0f) *
				  (bonusF.getValue() / 3.0f + 1.0f) *
				  (armorBase.getValue() / 200.0f + 1.0f) *
				  30.0;
			break;
		// The bonusH term grows with its square root, so quadrupling bonusH only doubles that
		// term.
		case 4:
			power = (0.0 +
				   speedBase.getValue() +
				   bonusI.getValue() * 1.5f +
				   poisonBase.getValue() * 1.5f +
				   slowBase.getValue() * 1.5f +
				   Math.sqrt(bonusH.getValue()) * 5.0) *
				  (armorBase.getValue() / 200.0f + 1.0f) *
				  200.0;
			break;
		// Only damageBase counts here: a damageBase of 25 gives sqrt(25) * 40 = 200.
		case 5:
			power = (0.0 +
				   Math.sqrt(damageBase.getValue())) *
				  40.0;
			break;
		default:
			break;
		}
		// The result is ((power / sqrt(costBase)) / 150)^0.75 * 150 * 0.4. Example: power 300 and
		// costBase 4 give 300 / 2 / 150 = 1, 1^0.75 = 1, and 1 * 60 = 60. A costBase of 0 with
		// positive power gives infinity, which the int cast turns into Integer.MAX_VALUE. Zero
		// over zero gives NaN, which casts to 0.
		power =
		Math.pow(power /
		   Math.pow(costBase.getValue(), 0.5) / 150.0,
		   0.75) *
		   150.0 *
		   0.4f
		   ;
		// The cast truncates toward zero, so 59.9 is stored as 59.
		targetValue.setValue((int)(power));
	}

	/**
	 * Example: targetCount 6 and level 2 give (6 + 2) / 2 = 4, log2(4) = 2, and 1.5^2 = 2.25. A
	 * level of 0 divides an int by zero and throws ArithmeticException.
	 */
	public float getLevelMultiplier(int level) {
		// integer division inside the logarithm
		return (float) Math.pow(1.5f, (float) (Math.log((targetCount.getValue() + level) / level) / Math.log(2.0)));
	}

	/**
	 * Pays whatever targetValue recalcValue last stored, scaled by rarity through
	 * Weapon2.rarityScaled. It adds that amount to money, reports it to MedalEvents, detaches
	 * every card from view and returns the amount.
	 */
	public int collectReward() {
		final int goldValue = Weapon2.rarityScaled(rarity, targetValue.getValue());
		GameState.addMoney(goldValue);
		MedalEvents.reportTotal(goldValue);
		view.removeAll();
		return goldValue;
	}

	//スロットへのカードの取り付け
	public void addObserver(Enhancement enhancement) {
		view.addCard(enhancement);
	}

	//タワーの効果をアクティブにする。
	public void flushEffects() {
		for (Enhancement e : view.getCards()) {
			e.detach();
			GameState.pendingEvents.add(e);
		}
		view.clearCards();
	}

	/**
	 * Walks effects in list order, and each matching Stat receives the output of the previous
	 * match; with no match the base value comes back unchanged.
	 */
	private float applyModifiers(int type, float baseValue) {
		for (Iterator it = effects.iterator(); it.hasNext();) {
			final Stat stat = (Stat)it.next();
			if (stat.getKind() == type) {
				baseValue = Modifier.applyModifierTo(stat, baseValue, modifiers.getValue());
			}
		}
		return baseValue;
	}

	/**
	 * Example: damage 50 and attack rate 20 give 50 * 20 * 60 / 1000 = 60.
	 */
	public float getDps() {
		return getDamage() * getAttackRate() * 60.0f / 1000.0f;
	}

	/**
	 * Starts from damageBase, as set by setDamageBase. The unit-stat range is added as a fraction,
	 * so 0.2 scales the result by 1.2.
	 */
	public float getRange () {
		return applyModifiers(StatKind.RANGE, damageBase.getValue())
			  * (1 + stats.getRange());
	}

	public void setDamageBase(float value) {
		damageBase.setValue(value);
	}

	/**
	 * Starts from rangeBase, as set by setRangeBase, and scales by 1 plus the unit-stat attack
	 * speed.
	 */
	public float getAttackSpeed () {
		return applyModifiers(StatKind.ATTACK_SPEED, rangeBase.getValue())
			  * (stats.getAttackSpeed() + 1) ;
	}

	public void setRangeBase(float value) {
		rangeBase.setValue(value);
	}

	/**
	 * Every bonus enters as (1 + fraction). Example: a modified base of 100, attack 0.2, equipment
	 * bonuses 0.1 and 0, and talent rating 0.5 give 100 * 1.2 * 1.1 * 1 * 1.5 = 198. Equipment id
	 * 39 also scales cooldown, poison, crit count, burst and speed bonus.
	 */
	public float getDamage() {
		  return applyModifiers(StatKind.DAMAGE, speedBase.getValue())
				* (stats.getAttack() + 1)
				* (EquipmentRegistry.getBonus(buffs.owner, 0) + 1)
				* (EquipmentRegistry.getBonus(buffs.owner, 39) + 1)
				* (talents.sumRating(0) + 1);
	}

	public void setSpeedBase(float value) {
		speedBase.setValue(value);
	}

	/**
	 * Starts from critBase, as set by setCritBase, and uses the unit-stat defense as its
	 * multiplier.
	 */
	public float getAttackRate() {
		return applyModifiers(StatKind.ATTACK_RATE, critBase.getValue())
				* (stats.getDefense() + 1)
				* (EquipmentRegistry.getBonus(buffs.owner, 1) + 1)
				* (talents.sumRating(1) + 1);
	}

	public void setCritBase(float value) {
		critBase.setValue(value);
	}

	/**
	 * Armor is additive: the unit-stat speed and equipment bonus 21 are added to the modified base
	 * rather than multiplied.
	 */
	public float getArmor() {
		return applyModifiers(StatKind.ARMOR, armorBase.getValue())
		 	  + stats.getSpeed()
			  + EquipmentRegistry.getBonus(buffs.owner, 21);
	}

	public void setArmorBase(float value) {
		armorBase.setValue(value);
	}

	/**
	 * Modifiers work on the count as a float, then Math.round rounds half up before the integer
	 * unit stat is added. Example: 2 modified to 2.5 becomes 3, plus stats 1 gives 4.
	 */
	public int getTargetCount() {
		return Math.round(applyModifiers(StatKind.TARGET_COUNT, targetCount.getValue())) +
			   stats.getTargetCount();
	}

	public void setTargetCount(int value) {
		targetCount.setValue(value);
	}

	public float getSplash() {
		return applyModifiers(StatKind.SPLASH, splashBase.getValue());
	}

	public void setSplashBase(float value) {
		splashBase.setValue(value);
	}

	/**
	 * Mirrors getDamage's chain, using the unit-stat crit, equipment ids 4 and 39, and talent 4.
	 */
	public float getCooldown( ) {
		return applyModifiers(StatKind.COOLDOWN, cooldownBase.getValue())
				*(stats.getCrit() + 1)
				*(EquipmentRegistry.getBonus(buffs.owner, 4) + 1)
				* (EquipmentRegistry.getBonus(buffs.owner, 39) + 1)
			    * (talents.sumRating(4) + 1);
	}

	public void setCooldownBase(float value) {
		cooldownBase.setValue(value);
	}

	/**
	 * Starts from rangeExtra and multiplies by damageMultiplier without running modifiers on the
	 * multiplier.
	 */
	public float getSlowPower() {
		return applyModifiers(StatKind.SLOW_POWER, rangeExtra.getValue())
			 * damageMultiplier.getValue();
	}

	public void setRangeExtra(float value) {
		rangeExtra.setValue(value);
	}

	/**
	 * Its own base gets no modifiers; the modifiers apply through getExtra, which works on
	 * delayMultiplier.
	 */
	public float getPoison ( ) {
		return (slowBase.getValue() + stats.getBonusA()) * getExtra() * (1 + EquipmentRegistry.getBonus(buffs.owner, 39));
	}

	public void setSlowBase(float value) {
		slowBase.setValue(value);
	}

	/**
	 * Its base gets no modifiers either; getDelay, which works on spreadMultiplier, supplies the
	 * modified factor.
	 */
	public float getCritCount( ) {
		return (poisonBase.getValue() + stats.getBonusB()) * getDelay() * (1 + EquipmentRegistry.getBonus(buffs.owner, 39));
	}

	public void setPoisonBase(float value) {
		poisonBase.setValue(value);
	}

	/**
	 * The unit-stat aura is added before the talent 14 factor, so the talent scales both parts.
	 */
	public float getAura() {
		return (applyModifiers(StatKind.AURA, bonusA.getValue()) + stats.getAura()) * (1 + talents.sumRating(14));
	}

	public void setBonusA (float value) {
		bonusA.setValue(value);
	}


	public float getAuraRange() {
		return (applyModifiers(StatKind.AURA_RANGE, bonusB.getValue()) + stats.getAuraRange()) * (1 + talents.sumRating(12));
	}

	public void setBonusB (float value) {
		bonusB.setValue(value);
	}

	/**
	 * The modified bonusC plus the unit-stat move is scaled by getCharge, which works on
	 * chargeMultiplier.
	 */
	public float getLoot() {
		return (applyModifiers(StatKind.LOOT, bonusC.getValue()) + stats.getMove()) * getCharge();
	}

	public void setBonusC (float value) {
		bonusC.setValue(value);
	}

	public float getAuraBoost(){
		return applyModifiers(StatKind.AURA_BOOST, bonusF.getValue());
	}
	/**
	 * Writes bonusF, the field getAuraBoost reads, serialize stores, and recalcValue uses for aura
	 * towers.
	 */
	public void setBonusD (float value) {
		bonusF.setValue(value);
	}

	public float getCrit(){
		return applyModifiers(StatKind.CRIT, bonusG.getValue());
	}

	/**
	 * Writes bonusG, the field getCrit reads and the aura branch of recalcValue uses.
	 */
	public void setBonusE (float value) {
		bonusG.setValue(value);
	}

	public float getCritDamage(){
		return applyModifiers(StatKind.CRIT_DAMAGE, bonusH.getValue());
	}

	/**
	 * Writes bonusH, the field getCritDamage reads and the box branch of recalcValue takes the
	 * square root of.
	 */
	public void setStrikePower (float value) {
		bonusH.setValue(value);
	}

	public float getAttackRange(){
		return applyModifiers(StatKind.ATTACK_RANGE, bonusI.getValue());
	}

	/**
	 * Writes bonusI, the field getAttackRange reads.
	 */
	public void setStrikeBase (float value) {
		bonusI.setValue(value);
	}

	/**
	 * Truncates getCost toward zero, so 79.9 becomes 79.
	 */
	public int getFireRate(){
		return (int) getCost();
	}

	/**
	 * Writes costBase, which getCost starts from and recalcValue divides by.
	 */
	public void setBonusH (float value) {
		costBase.setValue(value);
	}

	/**
	 * Example: costBase 100, discount 0.3 and unit-stat cost 0.1 give 100 * (1 - 0.3 + 0.1) = 80.
	 * Because getDiscount caps at 0.5, discount alone can at most halve the cost.
	 */
	public float getCost() {
		return applyModifiers(StatKind.COST, costBase.getValue()) * (1 - getDiscount() + stats.getCost());
	}


	/**
	 * Starts from the unit stat rather than a Tower field, then scales by getRangeBonus and
	 * equipment id 39.
	 */
	public float getBurst(){
		return applyModifiers(StatKind.BURST, stats.getBonusH()) * getRangeBonus() * (1 + EquipmentRegistry.getBonus(buffs.owner, 39));
	}

	public void setBonusL (float value) {
		burstBase.setValue(value);
	}

	/**
	 * Starts from the unit stat, then scales by getSpread and equipment id 39.
	 */
	public float getSpeedBonus(){
		return applyModifiers(StatKind.SPEED_BONUS, stats.getSpeedBonus()) * getSpread() * (1 + EquipmentRegistry.getBonus(buffs.owner, 39));
	}

	/**
	 * Runs RANGE_BONUS modifiers on speedMultiplier.
	 */
	public float getRangeBonus(){
		return applyModifiers(StatKind.RANGE_BONUS, speedMultiplier.getValue());
	}

	/**
	 * Writes rangeMultiplier, the field getSpread reads.
	 */
	public void setBonusI (float value) {
		rangeMultiplier.setValue(value);
	}

	public float getSpread(){
		return applyModifiers(StatKind.SPREAD, rangeMultiplier.getValue());
	}

	/**
	 * Writes spreadMultiplier, the field getDelay reads.
	 */
	public void setPoisonPower (float value) {
		spreadMultiplier.setValue(value);
	}

	public float getDelay(){
		return applyModifiers(StatKind.DELAY, spreadMultiplier.getValue());
	}

	/**
	 * Writes delayMultiplier, the field getExtra reads.
	 */
	public void setSlowPower (float value) {
		delayMultiplier.setValue(value);
	}

	public float getExtra(){
		return applyModifiers(StatKind.EXTRA, delayMultiplier.getValue());
	}

	/**
	 * Runs MULTI modifiers on extraMultiplier.
	 */
	public float getMulti(){
		return applyModifiers(StatKind.MULTI, extraMultiplier.getValue());
	}

	public float getCharge(){
		return applyModifiers(StatKind.CHARGE, chargeMultiplier.getValue());
	}

	/**
	 * Only the upper bound is enforced: 0.8 becomes 0.5, but a negative discount passes through
	 * and raises getCost. The result is also left in the static clampedCrit.
	 */
	public float getDiscount(){
		clampedCrit = applyModifiers(StatKind.DISCOUNT, stats.getDiscount());
		clampedCrit = 0.5f < clampedCrit ? 0.5f : clampedCrit;
		return clampedCrit;
	}
	/**
	 * Static, so every Tower shares it, and it holds whichever discount was computed last.
	 */
	static float clampedCrit;

	/**
	 * Example: a cost of 80 with targetMode 2 gives 80 * (1 + 0.5 * 2) = 160; targetMode 0 gives
	 * 80.
	 */
	public int getCapacity(){
		return scaleByLevel((int) getCost(), targetMode.getValue());
	}

	/**
	 * The math is done in float and then truncated: base 99 at level 1 gives 148.5, which becomes
	 * 148.
	 */
	public static int scaleByLevel(int base, int level) {
		return (int) (base * (1 + 0.5f * level));
	}

	/**
	 * Indexed [type][subtype][column]. Every entry has three columns, and the middle one holds the
	 * English text.
	 */
	public static String[][][] names = new String[][][] {
		{
			{
				"アロータワー",
				"Arrow Tower",
				"애로우 타워"
			},
			{
				"ヘビー アロータワー",
				"Heavy Arrow Tower",
				"헤비 애로우 타워"
			},
			{
				"レイニング アロータワー",
				"Rain Arrow Tower",
				"레인 애로우 타워"
			}
		},
		{
			{
				"ボウリングタワー",
				"Bowling Tower",
				"볼링 타워"
			},
			{
				"ヘビーボウリングタワー",
				"Heavy Bowling Tower",
				"헤비 볼링 타워"
			},
			{
				"レイニングボウリングタワー",
				"Rain Bowling Tower",
				"레인 볼링 타워"
			}
		},
		{
			{
				"キャノン",
				"Cannon Tower",
				"캐논 타워"
			},
			{
				"ヘビー キャノン",
				"Heavy Cannon Tower",
				"헤비 캐논 타워"
			},
			{
				"レイニング キャノン",
				"Rain Cannon Tower",
				"레인 캐논 타워"
			}
		},
		{
			{
				"アタックオーラタワー",
				"Attack Aura Tower",
				"어택 오라 타워"
			},
			{
				"レンジオーラタワー",
				"Range Aura Tower",
				"레인지 오라 타워"
			},
			{
				"スピードオーラタワー",
				"Speed Aura Tower",
				"스피드 오라 타워"

			}
		},
		{
			{
				"スロウ ボックス",
				"Slow Box",
				"슬로우 박스"
			},
			{
				"アシッド ボックス",
				"Acid Box",
				"애시드 박스"
			},
			{
				"スタン ボックス",
				"Stun Box",
				"스턴 박스"
			}
		},
		{
			{
				"バリケード",
				"Barricade",
				"바리케이트"
			},
			{
				"プッシュバリケード",
				"Bounce Barricade",
				"바운스 바리케이트"
			},
			{
				"スタンバリケード",
				"Stun Barricade",
				"바운스 바리케이트"
			}
		},
		{
			{
				"バット兵の石像",
				"Bat Tower",
				"Bat Tower"
			},
			{
				"バット兵の石像",
				"Bat Tower",
				"Bat Tower"
			},
			{
				"バット兵の石像",
				"Bat Tower",
				"Bat Tower"
			}
		}
	};

	/**
	 * Indexed [type][subtype][variantA][column]. Each subtype holds exactly one entry, so only
	 * variantA 0 resolves, and larger values throw into the catch in updateStats.
	 */
	public static String[][][][] upgradeNames = new String[][][][] {
		{
			{
				{
					"ウィンドアロータワー",
					"Wind Tower",
					"윈드 타워"
				}
			},
			{
				{
					"重虎弩",
					"Blast Tower",
					"블래스트 타워"
				}
			},
			{
				{
					"ハリケーンアロータワー",
					"Hurricane Tower",
					"허리케인 타워"
				}
			}
		},
		{
			{
				{
					"チタンボウリングタワー",
					"Titanium Bowl Tower",
					"티타늄 볼링 타워"
				}
			},
			{
				{
					"スーパーヘビーボウリングタワー",
					"SuperHeavy Bowl Tower",
					"슈퍼헤비 볼링 타워"
				}
			},
			{
				{
					"4thボウリングタワー",
					"4th Bowl Tower",
					"4th 볼링 타워"
				}
			}
		},
		{
			{
				{
					"アドバンスドキャノン",
					"Advanced Cannon",
					"어드밴스드 캐논"
				}
			},
			{
				{
					"ギガヘビーキャノン",
					"GigaHeavy Cannon",
					"기가 헤비 캐논"
				}
			},
			{
				{
					"スプレッドボムキャノン",
					"Spread Bom Cannon",
					"스프레드 봄 캐논"
				}
			}
		},
		{
			{
				{
					"デンジャラスオーラタワー",
					"Dangerous Aura Tower",
					"데인저러스 오라 타워"
				}
			},
			{
				{
					"アンビットオーラタワー",
					"Ambit Aura Tower",
					"앰빗 오라 타워"
				}
			},
			{
				{
					"ウィンドオーラタワー",
					"Wind Aura Tower",
					"윈드 오라 타워"
				}
			}
		},
		{
			{
				{
					"ウィンターボックス",
					"Winter Box",
					"윈터 박스"
				}
			},
			{
				{
					"バイオ ボックス",
					"Bio Box",
					"바이오 박스"
				}
			},
			{
				{
					"サンダー ボックス",
					"Thunder Box",
					"썬더 박스"
				}
			}
		},
		{
			{
				{
					"強化型バリケード",
					"Reinforced Barricade",
					"강화형 바리케이트"
				}
			},
			{
				{
					"バウンスバリケード",
					"Bounce Barricade",
					"바운스 바리케이트"
				}
			},
			{
				{
					"サンダーバリケード",
					"Thunder Barricade",
					"썬더 바리케이트"
				}
			}
		},
		{
			{
				{
					"バット兵の石像",
					"Bat Tower",
					"Bat Tower"
				}
			},
			{
				{
					"バット兵の石像",
					"Bat Tower",
					"Bat Tower"
				}
			},
			{
				{
					"バット兵の石像",
					"Bat Tower",
					"Bat Tower"
				}
			}
		}
	};

	/**
	 * Indexed [type][subtype][variantB][column]. Type 0 subtype 0 and all subtypes of types 3 and
	 * 4 hold two entries; the others hold one. Example: variantB 1 on type 0 subtype 1 is out of
	 * range, so the name falls back to names[0][1].
	 */
	public static String[][][][] evolvedNames = new String[][][][] {
		{
			{
				{
					"ボレアス・タワー",
					"Boreas",
					"보레아스 타워"
				},
				{
					"ゼフィロス・タワー",
					"Zephyr",
					"제피로스 타워"
				}
			},
			{
				{
					"黒竜神弩",
					"BlackDragon",
					"블랙 드래곤"
				}
			},
			{
				{
					"ノトス・ハリケーンタワー",
					"Notos",
					"노토스 허리케인 타워"
				}
			}
		},
		{
			{
				{
					"超合金ボウリングタワー",
					"SuperAlloy Bowl Tower",
					"초합금 볼링 타워"
				}
			},
			{
				{
					"ダークマターボウリングタワー",
					"Dark Matter Bowl Tower",
					"다크 매터 볼링 타워"
				}
			},
			{
				{
					"5thボウリングタワー",
					"5th",
					"5th 볼링 타워"
				}
			}
		},
		{
			{
				{
					"スペリオル・キャノン",
					"Superior Cannon",
					"슈페리어 캐논"
				}
			},
			{
				{
					"アンチマター・キャノン",
					"Anti-Matter Cannon",
					"안티 매터 캐논"
				}
			},
			{
				{
					"アステロイド・キャノン",
					"Asteroids Cannon",
					"아스테로이드 캐논"
				}
			}
		},
		{
			{
				{
					"デビルパワーオーラタワー",
					"Devil Tower",
					"데빌 파워 오라 타워"
				},
				{
					"ゴッドオーラタワー",
					"God Tower",
					"갓 오라 타워"
				}
			},
			{
				{
					"悪魔の目",
					"Eye of Evil",
					"악마의 눈"
				},
				{
					"神の目",
					"Eye of Providence",
					"신의 눈"
				}
			},
			{
				{
					"アンチグラビティ・オーラタワー",
					"Anti-Gravity Tower",
					"안티 그래비티 타워"
				},
				{
					"フェザー・ステップオーラタワー",
					"Feather Step Tower",
					"페더 스텝 오라 타워"
				}
			}
		},
		{
			{
				{
					"アブソリュートゼロボックス",
					"Absolute Zero Box",
					"앱솔루트 제로 박스"
				},
				{
					"ヘル・ストームボックス",
					"Hell Storm Box",
					"헬 스톰 박스"
				}
			},
			{
				{
					"デビルガスボックス",
					"Devil Gas Box",
					"데빌 가스 박스"
				},
				{
					"スーパーケミカルボックス",
					"Super Chemical Box",
					"슈퍼 케미컬 박스"
				}
			},
			{
				{
					"トールサンダーボックス",
					"Thor's Box",
					"토르 썬더 박스"
				},
				{
					"エビルサンダーボックス",
					"Evil Thunder Box",
					"에빌 썬더 박스"
				}
			}
		},
		{
			{
				{
					"イージスバリケード",
					"Aegis",
					"이지스 바리케이트"
				}
			},
			{
				{
					"リフレクトバリケード",
					"Reflect Barricade",
					"리플렉트 바리케이트"
				}
			},
			{
				{
					"トールバリケード",
					"Thor's Chair",
					"토르 바리케이트"
				}
			}
		},
		{
			{
				{
					"バット兵の石像",
					"Bat Tower",
					"Bat Tower"
				}
			},
			{
				{
					"バット兵の石像",
					"Bat Tower",
					"Bat Tower"
				}
			},
			{
				{
					"バット兵の石像",
					"Bat Tower",
					"Bat Tower"
				}
			}
		}
	};

	/**
	 * variantB takes precedence over variantA, and a negative value (the default -1) means that
	 * tier is unset. On any exception the name falls back to the base table. app.core.GameState.busyCount
	 * picks one of the three language columns that every table holds. The fallback indexes names
	 * outside the try, so an out-of-range type, subtype or column still throws from this method.
	 */
	public void updateStats(){

		try {

			if(variantB.getValue() >= 0)
				name = evolvedNames[type.getValue()][subtype.getValue()][variantB.getValue()][app.core.GameState.busyCount];
			else if(variantA.getValue() >= 0)
				name = upgradeNames[type.getValue()][subtype.getValue()][variantA.getValue()][app.core.GameState.busyCount];
			else
				name = names[type.getValue()][subtype.getValue()][app.core.GameState.busyCount];
		}
		catch( Exception e ) {
				name = names[type.getValue()][subtype.getValue()][app.core.GameState.busyCount];
				// Concatenating with the empty string turns a null exception message into the text
				// "null" instead of passing null to the log.
				DebugLog.log("Tower createName", e.getMessage() +"");
		}
	}

	public void setRank(int rank){
		this.rank.setValue(rank);
	}

	/** Sets the upgrade stage (variantA) that updateStats reads for the name; -1 means unset. */
	public void setStage(int stage){
		this.variantA.setValue(stage);
	}
}
