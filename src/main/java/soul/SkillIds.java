/*
 * Names the 24 soul stone kinds as ints 1 to 24, with a second set of numbered aliases, and turns
 * a kind and tier into a new stone object. create switches on the base constants; since each
 * SKILL_n alias equals its base constant, either name reaches the same case. values() rebuilds 1
 * to COUNT, so COUNT, the constants and the switch cases have to grow together.
 */
package soul;

import app.core.GameTypes.Rarity;
import soul.skill.AbsorbSkill;
import soul.skill.AirSkill;
import soul.skill.AllSkill;
import soul.skill.ArmorCrushSkill;
import soul.skill.AttackSkill;
import soul.skill.AttackSpeedSkill;
import soul.skill.AxeSkill;
import soul.skill.BatSkill;
import soul.skill.BossKillerSkill;
import soul.skill.BowSkill;
import soul.skill.CannonSkill;
import soul.skill.CriticalSkill;
import soul.skill.ExpSkill;
import soul.skill.ExtendSoul;
import soul.skill.GunSkill;
import soul.skill.HalfSoul;
import soul.skill.HammerSkill;
import soul.skill.HeavyAttackSoul;
import soul.skill.MoneySoul;
import soul.skill.NoSkillAttackSoul;
import soul.skill.PushSoul;
import soul.skill.ShortAttackSoul;
import soul.skill.SlimeSoul;
import soul.skill.SwordSkill;

/** Soul stone kinds (SoulStone.typeId) and the factory that builds a stone of a kind. */
public final class SkillIds {

    /**
     * Stone kinds as int constants numbered from 1; values()[i] holds kind i + 1, so the save
     * data stores typeId - 1. The seven weapon souls come first, as their images are numbered.
     */
    public static final class SkillId {
        /**
         * Kinds run from 1 with no gaps; values() placing kind i + 1 at index i depends on that.
         */
        public static final int SWORD = 1;
        public static final int BOW = 2;
        public static final int HAMMER = 3;
        public static final int BAT = 4;
        public static final int GUN = 5;
        public static final int CANNON = 6;
        public static final int AXE = 7;
        public static final int ATTACK = 8;
        public static final int ATTACK_SPEED = 9;
        public static final int HEAVY_ATTACK = 10;
        public static final int PUSH = 11;
        public static final int AIR = 12;
        public static final int ARMOR_CRUSH = 13;
        public static final int SLIME = 14;
        public static final int BOSS_KILLER = 15;
        public static final int CRITICAL_DAMAGE = 16;
        public static final int EXP = 17;
        public static final int MONEY = 18;
        public static final int SHORT_ATTACK = 19;
        public static final int ABSORB_CD = 20;
        public static final int EXTEND_SKILL = 21;
        public static final int HALF_SOUL = 22;
        public static final int NO_SKILL_ATTACK = 23;
        public static final int ALL_SKILL = 24;

        // The numbered names that the stone tables (StonePicker, Availability) use.
        public static final int SKILL_1 = SWORD;
        /**
         * Every alias SKILL_n equals n, so the number in the name is the kind itself: SKILL_10 is
         * HEAVY_ATTACK, kind 10.
         */
        public static final int SKILL_2 = BOW;
        public static final int SKILL_3 = HAMMER;
        public static final int SKILL_4 = BAT;
        public static final int SKILL_5 = GUN;
        public static final int SKILL_6 = CANNON;
        public static final int SKILL_7 = AXE;
        public static final int SKILL_8 = ATTACK;
        public static final int SKILL_9 = ATTACK_SPEED;
        public static final int SKILL_10 = HEAVY_ATTACK;
        public static final int SKILL_11 = PUSH;
        public static final int SKILL_12 = AIR;
        public static final int SKILL_13 = ARMOR_CRUSH;
        public static final int SKILL_14 = SLIME;
        public static final int SKILL_15 = BOSS_KILLER;
        public static final int SKILL_16 = CRITICAL_DAMAGE;
        public static final int SKILL_17 = EXP;
        public static final int SKILL_18 = MONEY;
        public static final int SKILL_19 = SHORT_ATTACK;
        public static final int SKILL_20 = ABSORB_CD;
        public static final int SKILL_21 = EXTEND_SKILL;
        public static final int SKILL_22 = HALF_SOUL;
        public static final int SKILL_23 = NO_SKILL_ATTACK;
        /**
         * The last alias, equal to ALL_SKILL and to COUNT.
         */
        public static final int SKILL_24 = ALL_SKILL;

        /**
         * Must match the highest kind, ALL_SKILL; values() sizes its array from it.
         */
        private static final int COUNT = 24;

        private SkillId() {
        }

        /** Every kind in numbering order. */
        public static int[] values() {
            // A new array each call, so callers may change it freely.
            final int[] all = new int[COUNT];
            for (int i = 0; i < COUNT; i++) {
                // Index 0 holds 1 (SWORD) and index 23 holds 24 (ALL_SKILL); a saved index of 9
                // reads back as kind 10, HEAVY_ATTACK.
                all[i] = i + 1;
            }
            return all;
        }
    }

    /**
     * Only static members; no instance is made.
     */
    private SkillIds() {
    }

    /** A new stone of the given kind and tier; null for an unknown kind. */
    public static SoulStone create(int id, Rarity tier) {
        // Nothing is cached: two calls with the same kind and tier return two distinct stones,
        // each built with the tier passed in.
        switch (id) {
            // Cases 1 to 7 are the weapon souls, in the same order as their constants.
            case SkillId.SWORD: return new SwordSkill(tier);
            case SkillId.BOW: return new BowSkill(tier);
            case SkillId.HAMMER: return new HammerSkill(tier);
            case SkillId.BAT: return new BatSkill(tier);
            case SkillId.GUN: return new GunSkill(tier);
            case SkillId.CANNON: return new CannonSkill(tier);
            case SkillId.AXE: return new AxeSkill(tier);
            case SkillId.ATTACK: return new AttackSkill(tier);
            case SkillId.ATTACK_SPEED: return new AttackSpeedSkill(tier);
            case SkillId.HEAVY_ATTACK: return new HeavyAttackSoul(tier);
            case SkillId.PUSH: return new PushSoul(tier);
            case SkillId.AIR: return new AirSkill(tier);
            case SkillId.ARMOR_CRUSH: return new ArmorCrushSkill(tier);
            case SkillId.SLIME: return new SlimeSoul(tier);
            case SkillId.BOSS_KILLER: return new BossKillerSkill(tier);
            case SkillId.CRITICAL_DAMAGE: return new CriticalSkill(tier);
            case SkillId.EXP: return new ExpSkill(tier);
            case SkillId.MONEY: return new MoneySoul(tier);
            case SkillId.SHORT_ATTACK: return new ShortAttackSoul(tier);
            case SkillId.ABSORB_CD: return new AbsorbSkill(tier);
            case SkillId.EXTEND_SKILL: return new ExtendSoul(tier);
            case SkillId.HALF_SOUL: return new HalfSoul(tier);
            case SkillId.NO_SKILL_ATTACK: return new NoSkillAttackSoul(tier);
            case SkillId.ALL_SKILL: return new AllSkill(tier);
            // Any id outside 1 to 24, including 0 and negative values, lands here and yields null,
            // so a caller passing an unchecked id gets no stone back and has to handle that.
            default: return null;
        }
    }
}
