/*
 * Defines numeric stat kinds for item modifiers: forty-four base kinds numbered 1 to 44, then
 * several blocks of alias names that each resolve to one of those base numbers. Aliases add no new
 * values, so names from different blocks often share a number, and code that receives only the int
 * cannot tell which name produced it. values() builds the list from KIND_COUNT rather than from
 * the constants, so a new base kind also needs KIND_COUNT raised.
 */
package battle.effects;

/** Holds the stat kinds that item modifiers (app.balance.Stat) refer to by number. */
public final class Game {

    /**
     * Stat kinds as int constants, numbered from 1 in the order the lookup tables
     * (game.fighter.frames.UnitStatLookup, StatLookup) read them: kind - 1 indexes values().
     * The names after TOXIC_RESIST are the names other classes use for these kinds.
     */
    public static final class StatKind {
        /**
         * The base kinds run from 1 with no gaps or repeats; values() yields exactly 1 to
         * KIND_COUNT, so a skipped or reused number here would no longer line up with its entry
         * there.
         */
        public static final int SPEED_BASE = 1;
        public static final int CRIT_BASE = 2;
        public static final int ARMOR_BASE = 3;
        public static final int TARGET_COUNT = 4;
        public static final int COMBO_BONUS = 5;
        public static final int COOLDOWN_BASE = 6;
        public static final int SPLASH_BASE = 7;
        public static final int SKILL_BASE = 8;
        public static final int EXTRA_POWER = 9;
        public static final int ENHANCE_PERCENT = 10;
        public static final int SLOW_BASE = 11;
        public static final int POISON_BASE = 12;
        public static final int TOWER_BONUS_A = 13;
        public static final int TOWER_BONUS_B = 14;
        public static final int WEAPON_BONUS_E = 15;
        public static final int WEAPON_BONUS_F = 16;
        public static final int WEAPON_BONUS_G = 17;
        public static final int WEAPON_BONUS_H = 18;
        public static final int WEAPON_CRIT_MULTIPLIER = 19;
        public static final int EMPTY_PRIMARY = 20;
        public static final int EMPTY_SECONDARY = 21;
        public static final int LOOT_BASE = 22;
        /**
         * Kind 23 is also EXTRA_RATE, STRIKE_RATE, SNARE, w and T, so any modifier written under
         * one of those names lands on this kind.
         */
        public static final int CRIT_DAMAGE = 23;
        public static final int SPEED_MULTIPLIER = 24;
        public static final int RANGE_MULTIPLIER = 25;
        public static final int SPREAD_MULTIPLIER = 26;
        public static final int DELAY_MULTIPLIER = 27;
        public static final int EXTRA_MULTIPLIER = 28;
        public static final int DAMAGE_MULTIPLIER = 29;
        public static final int CHARGE_MULTIPLIER = 30;
        public static final int DISCOUNT_MULTIPLIER = 31;
        public static final int CAPACITY_MULTIPLIER = 32;
        public static final int BULLET_MULTIPLIER = 33;
        public static final int AURA_MULTIPLIER = 34;
        public static final int CRIT_MULTIPLIER = 35;
        public static final int DAMAGE_BASE = 36;
        public static final int RANGE_BASE = 37;
        public static final int TOWER_BONUS_F = 38;
        public static final int TOWER_BONUS_G = 39;
        public static final int TOWER_BONUS_H = 40;
        public static final int TOWER_BONUS_I = 41;
        public static final int COST_BASE = 42;
        public static final int FIXED_ZERO = 43;
        /**
         * The last base kind; its number equals KIND_COUNT, so it is the final entry of values().
         * Only the short alias R points at it.
         */
        public static final int TOXIC_RESIST = 44;

        // Weapon2 (app.tower) reads these.
        public static final int ATTACK = SPEED_BASE;
        /**
         * Each alias in this block takes the number of the base constant on its right, whatever
         * the two names suggest: ATTACK is kind 1 and SPEED is kind 2 (CRIT_BASE), not SPEED_BASE.
         */
        public static final int SPEED = CRIT_BASE;
        public static final int DEFENSE = ARMOR_BASE;
        public static final int HP = TARGET_COUNT;
        public static final int MAGIC = COMBO_BONUS;
        /**
         * CRIT is kind 39, the same number as CRIT_BONUS, MULTIPLIER, HIGH_RATE, STRIKE and M.
         */
        public static final int CRIT = TOWER_BONUS_G;
        public static final int RANGE = DAMAGE_BASE;
        public static final int LUCK = SKILL_BASE;
        public static final int MOVE = ENHANCE_PERCENT;
        public static final int BONUS_C = TOWER_BONUS_A;
        public static final int BONUS_D = TOWER_BONUS_B;
        public static final int BONUS_E = WEAPON_BONUS_E;
        public static final int BONUS_F = WEAPON_BONUS_F;
        public static final int BONUS_G = WEAPON_BONUS_G;
        public static final int BONUS_H = WEAPON_BONUS_H;
        public static final int EXTRA_DAMAGE = EMPTY_PRIMARY;
        public static final int UNIT_BONUS = EMPTY_SECONDARY;
        public static final int CRIT_CHANCE = LOOT_BASE;
        public static final int RANGE_SCALE = SPEED_MULTIPLIER;
        /**
         * VALUE_M to VALUE_V follow kinds 25 to 34 in order; VALUE_W then steps back to 19.
         */
        public static final int VALUE_M = RANGE_MULTIPLIER;
        public static final int VALUE_N = SPREAD_MULTIPLIER;
        public static final int VALUE_O = DELAY_MULTIPLIER;
        public static final int VALUE_P = EXTRA_MULTIPLIER;
        public static final int VALUE_Q = DAMAGE_MULTIPLIER;
        public static final int VALUE_R = CHARGE_MULTIPLIER;
        public static final int VALUE_S = DISCOUNT_MULTIPLIER;
        public static final int VALUE_T = CAPACITY_MULTIPLIER;
        public static final int VALUE_U = BULLET_MULTIPLIER;
        public static final int VALUE_V = AURA_MULTIPLIER;
        public static final int VALUE_W = WEAPON_CRIT_MULTIPLIER;

        // Tower (app.tower) reads these.
        public static final int DAMAGE = SPEED_BASE;
        /**
         * Tower names overlap Weapon2 names by number: DAMAGE and ATTACK are both kind 1,
         * ATTACK_RATE and SPEED both kind 2, so one modifier on kind 1 reaches whichever of the
         * two reads it.
         */
        public static final int ATTACK_RATE = CRIT_BASE;
        public static final int ARMOR = ARMOR_BASE;
        public static final int COOLDOWN = COOLDOWN_BASE;
        public static final int SPLASH = SPLASH_BASE;
        /**
         * ATTACK_SPEED is kind 37 (RANGE_BASE), a different number from the Spawner name
         * ATTACK_SPEED_UP, which is 30.
         */
        public static final int ATTACK_SPEED = RANGE_BASE;
        public static final int SLOW_POWER = SLOW_BASE;
        public static final int AURA = TOWER_BONUS_A;
        public static final int AURA_RANGE = TOWER_BONUS_B;
        public static final int LOOT = ENHANCE_PERCENT;
        public static final int AURA_BOOST = TOWER_BONUS_F;
        public static final int ATTACK_RANGE = TOWER_BONUS_I;
        public static final int COST = COST_BASE;
        public static final int BURST = FIXED_ZERO;
        /**
         * SPEED_BONUS is 32 and RANGE_BONUS is 24, so the numbers in this block do not follow the
         * order of the names.
         */
        public static final int SPEED_BONUS = CAPACITY_MULTIPLIER;
        public static final int RANGE_BONUS = SPEED_MULTIPLIER;
        public static final int SPREAD = RANGE_MULTIPLIER;
        public static final int DELAY = SPREAD_MULTIPLIER;
        public static final int EXTRA = DELAY_MULTIPLIER;
        public static final int MULTI = EXTRA_MULTIPLIER;
        public static final int CHARGE = CHARGE_MULTIPLIER;
        public static final int DISCOUNT = DISCOUNT_MULTIPLIER;

        // Item setups (equip.loadout) write these to weapons.
        public static final int CRIT_CHANCE_BONUS = LOOT_BASE;
        /**
         * CRIT_CHANCE_BONUS, CRIT_RATE and DODGE are all kind 22, as are CRIT_CHANCE, STUN and v;
         * writing any one of them writes the same kind.
         */
        public static final int CRIT_RATE = LOOT_BASE;
        public static final int DODGE = LOOT_BASE;
        public static final int LUCK_BONUS = SKILL_BASE;
        public static final int CRIT_BONUS = TOWER_BONUS_G;
        public static final int DEFENSE_BONUS = ARMOR_BASE;
        /**
         * DEF_BONUS repeats DEFENSE_BONUS (kind 3), and HEALTH below repeats HP_BONUS (kind 4).
         */
        public static final int DEF_BONUS = ARMOR_BASE;
        public static final int HP_BONUS = TARGET_COUNT;
        public static final int HEALTH = TARGET_COUNT;
        public static final int SKILL_BONUS = COMBO_BONUS;
        public static final int SKILL = COMBO_BONUS;
        public static final int SKILL_POWER = COMBO_BONUS;
        /**
         * BONUS_B is kind 12, the same number as POISON in the skill block.
         */
        public static final int BONUS_B = POISON_BASE;
        public static final int DAMAGE_BONUS = EMPTY_PRIMARY;
        public static final int POWER = EXTRA_POWER;
        public static final int POWER_BONUS = EXTRA_POWER;
        public static final int ATTACK_BONUS = SPEED_BASE;
        public static final int ACCURACY = WEAPON_BONUS_E;
        public static final int COUNTER = WEAPON_BONUS_F;
        public static final int OTHER = WEAPON_BONUS_G;
        public static final int COUNT = WEAPON_BONUS_H;
        /**
         * ENERGY is kind 10, shared with MOVE, LOOT and j.
         */
        public static final int ENERGY = ENHANCE_PERCENT;

        // Skill and rarity effects (v01.MD.m.skill) write these to towers.
        public static final int SLOW = SLOW_BASE;
        public static final int POISON = POISON_BASE;
        public static final int ARMOR_PIERCE = TOWER_BONUS_I;
        /**
         * PRIMARY_RATE, BASE_RATE and RATE are all kind 1, and TERTIARY_RATE, FLAT_BONUS and FLAT
         * are all kind 3, so these pairs of names carry no separate values.
         */
        public static final int PRIMARY_RATE = SPEED_BASE;
        public static final int SECONDARY_RATE = CRIT_BASE;
        public static final int TERTIARY_RATE = ARMOR_BASE;
        public static final int MULTIPLIER = TOWER_BONUS_G;
        public static final int BASE_RATE = SPEED_BASE;
        public static final int PAIRED_RATE = CRIT_BASE;
        public static final int FLAT_BONUS = ARMOR_BASE;
        public static final int HIGH_RATE = TOWER_BONUS_G;
        public static final int EXTRA_RATE = CRIT_DAMAGE;
        public static final int RATE = SPEED_BASE;
        public static final int FLAT = ARMOR_BASE;
        public static final int STRIKE = TOWER_BONUS_G;
        public static final int STRIKE_RATE = CRIT_DAMAGE;

        // Further kinds that Spawner (app.balance) gives a source and operation.
        public static final int FLAME = SPEED_BASE;
        /**
         * Numbers here differ from same-sounding names elsewhere: ATK below is 7 and DEF is 9,
         * while ATTACK is 1 and DEFENSE is 3.
         */
        public static final int COLD = COMBO_BONUS;
        public static final int DASH = COOLDOWN_BASE;
        public static final int ATK = SPLASH_BASE;
        public static final int lightning = SKILL_BASE;
        public static final int DEF = EXTRA_POWER;
        public static final int LCK = SLOW_BASE;
        public static final int lava = TOWER_BONUS_A;
        public static final int MAXHP = TOWER_BONUS_B;
        public static final int RESIST = WEAPON_BONUS_E;
        public static final int DIST = WEAPON_BONUS_F;
        public static final int toxic = WEAPON_BONUS_G;
        public static final int water = WEAPON_BONUS_H;
        public static final int shield = WEAPON_CRIT_MULTIPLIER;
        public static final int SPEED_UP = EMPTY_PRIMARY;
        public static final int SPEED_DOWN = EMPTY_SECONDARY;
        public static final int STUN = LOOT_BASE;
        public static final int SNARE = CRIT_DAMAGE;
        public static final int BURN = SPEED_MULTIPLIER;
        public static final int WHEN_ATTACK_HP_RECOVER = RANGE_MULTIPLIER;
        public static final int WHEN_ATTACK_ATK_UP = SPREAD_MULTIPLIER;
        public static final int SPELL_DEF = DELAY_MULTIPLIER;
        public static final int HP_SHIELD = EXTRA_MULTIPLIER;
        public static final int WHEN_ATTACK_DEF_UP = DAMAGE_MULTIPLIER;
        public static final int ATTACK_SPEED_UP = CHARGE_MULTIPLIER;
        public static final int CD = DISCOUNT_MULTIPLIER;
        public static final int EVICTION = CAPACITY_MULTIPLIER;
        public static final int SIGHT_UP = BULLET_MULTIPLIER;
        public static final int SIGHT_DOWN = AURA_MULTIPLIER;
        public static final int MOVEMENT_DOWN = CRIT_MULTIPLIER;
        public static final int RANGE_DOWN = DAMAGE_BASE;
        public static final int MOVEMENT_UP = RANGE_BASE;
        public static final int HP_DOWN = TOWER_BONUS_F;
        public static final int HP_STEAL = TOWER_BONUS_H;
        public static final int ATK_DOWN = TOWER_BONUS_I;
        public static final int DEF_DOWN = COST_BASE;
        /**
         * This block ends at kind 43; no name in it maps to 44, and it skips some numbers, such as
         * 10 between DASH's neighbours and LCK.
         */
        public static final int BURN_RESIST = FIXED_ZERO;

        // Short names that OrdinalMap (label order) and CompareFusionWindow use.
        public static final int a = SPEED_BASE;
        /**
         * The letters a to z, then A to R, follow kinds 1 to 44 in order, so a letter's place in
         * that sequence is its kind: e is the fifth letter and kind 5, A is the twenty-seventh and
         * kind 27.
         */
        public static final int b = CRIT_BASE;
        public static final int c = ARMOR_BASE;
        public static final int d = TARGET_COUNT;
        public static final int e = COMBO_BONUS;
        public static final int f = COOLDOWN_BASE;
        public static final int g = SPLASH_BASE;
        public static final int h = SKILL_BASE;
        public static final int i = EXTRA_POWER;
        public static final int j = ENHANCE_PERCENT;
        public static final int k = SLOW_BASE;
        public static final int l = POISON_BASE;
        public static final int m = TOWER_BONUS_A;
        public static final int n = TOWER_BONUS_B;
        public static final int o = WEAPON_BONUS_E;
        public static final int p = WEAPON_BONUS_F;
        public static final int q = WEAPON_BONUS_G;
        public static final int r = WEAPON_BONUS_H;
        public static final int s = WEAPON_CRIT_MULTIPLIER;
        public static final int t = EMPTY_PRIMARY;
        public static final int u = EMPTY_SECONDARY;
        public static final int v = LOOT_BASE;
        public static final int w = CRIT_DAMAGE;
        public static final int x = SPEED_MULTIPLIER;
        public static final int y = RANGE_MULTIPLIER;
        public static final int z = SPREAD_MULTIPLIER;
        public static final int A = DELAY_MULTIPLIER;
        public static final int B = EXTRA_MULTIPLIER;
        public static final int C = DAMAGE_MULTIPLIER;
        public static final int D = CHARGE_MULTIPLIER;
        public static final int E = DISCOUNT_MULTIPLIER;
        public static final int F = CAPACITY_MULTIPLIER;
        public static final int G = BULLET_MULTIPLIER;
        public static final int H = AURA_MULTIPLIER;
        public static final int I = CRIT_MULTIPLIER;
        public static final int J = DAMAGE_BASE;
        public static final int K = RANGE_BASE;
        public static final int L = TOWER_BONUS_F;
        public static final int M = TOWER_BONUS_G;
        public static final int N = TOWER_BONUS_H;
        public static final int O = TOWER_BONUS_I;
        public static final int P = COST_BASE;
        public static final int Q = FIXED_ZERO;
        /**
         * R is kind 44, the only alias of TOXIC_RESIST.
         */
        public static final int R = TOXIC_RESIST;
        /**
         * Z and T do not continue past 44; they repeat s (19) and w (23).
         */
        public static final int Z = WEAPON_CRIT_MULTIPLIER;
        public static final int T = CRIT_DAMAGE;

        /**
         * Must equal the highest base kind, since values() sizes its array from it; a larger value
         * would make values() return numbers with no constant behind them.
         */
        private static final int KIND_COUNT = 44;

        /**
         * Only static members; no instance is ever made.
         */
        private StatKind() {
        }

        /** Every kind in numbering order; entry i holds kind i + 1. */
        public static int[] values() {
            // A new array on each call, so a caller that changes its copy does not affect what
            // later calls return.
            final int[] all = new int[KIND_COUNT];
            for (int i = 0; i < KIND_COUNT; i++) {
                // Index i gets i + 1: index 0 holds kind 1 (SPEED_BASE), index 21 holds kind 22
                // (LOOT_BASE), and index 43 holds kind 44 (TOXIC_RESIST).
                all[i] = i + 1;
            }
            return all;
        }
    }
}
