/*
 * Maps each SkillType to a new instance of the matching Skill subclass, and maps numeric ids back
 * to SkillType constants.
 */
package v01.MD.d.battle;

import app.item.attack.AttackPushUpItem;
import app.item.attack.AttackUpItem;
import app.item.attack.RangeUpItem;
import v01.MD.skill.fire.FireGodAllUpSkill;
import v01.MD.skill.fire.FireGodAttackSkill;
import v01.MD.skill.fire.FireGodCriDameSkill;
import v01.MD.skill.fire.FireGodPushSkill;
import v01.MD.skill.fire.FireUltAttackSkill;

public final class SkillFactory {
    /**
     * Each call builds a new object, so callers never share skill state. A null type throws
     * NullPointerException at the enum switch. The final null is returned only for a constant
     * without a case.
     */
    public static Skill createSkill(SkillType type) {
        switch (type) {
            case normal_attack_up:
                return new AttackUpItem();
            case normal_attack_push_up:
                return new AttackPushUpItem();
            case normal_range:
                return new RangeUpItem();
            case fire_ult_attack_up:
                return new FireUltAttackSkill();
            case fire_god_attack:
                return new FireGodAttackSkill();
            case fire_god_attack_push:
                return new FireGodPushSkill();
            case fire_god_cridame:
                return new FireGodCriDameSkill();
            case fire_god_all_up:
                return new FireGodAllUpSkill();
        }

        return null;
    }

    public enum SkillType {
        normal_attack_up(1),
        normal_attack_push_up(2),
        normal_range(3),
        fire_ult_attack_up(4),
        fire_god_attack(5),
        fire_god_attack_push(6),
        fire_god_cridame(7),
        fire_god_all_up(8);


        /**
         * This is the numeric id matched by fromValue; the constants use ids 1 through 8.
         */
        private final int value;

        SkillType(int value) {this.value = value;}

        /**
         * Scans every constant in turn. For example, 6 returns fire_god_attack_push, while 0 or 9
         * throws IllegalArgumentException.
         */
        public static SkillType fromValue(int value) {
            for (SkillType type : SkillType.values()) {
                if (type.value == value) return type;
            }
            throw new IllegalArgumentException("no id " + value);
        }
    }
}
