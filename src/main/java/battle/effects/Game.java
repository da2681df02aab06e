package battle.effects;

/** Holds the stat kinds that item modifiers (app.balance.Stat) refer to by number. */
public final class Game {

    /**
     * Stat kinds as int constants, numbered from 1 in the order the lookup tables
     * (game.fighter.frames.UnitStatLookup, StatLookup) read them: kind - 1 indexes values().
     */
    public static final class StatKind {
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
        public static final int TOXIC_RESIST = 44;

        private static final int COUNT = 44;

        private StatKind() {
        }

        /** Every kind in numbering order; entry i holds kind i + 1. */
        public static int[] values() {
            final int[] all = new int[COUNT];
            for (int i = 0; i < COUNT; i++) {
                all[i] = i + 1;
            }
            return all;
        }
    }
}
