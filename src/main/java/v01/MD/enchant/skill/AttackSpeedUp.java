/*
 * Reads its level cap base from the blue stone table at the current tier; applying it to a
 * weapon's bonuses or a tower's stats runs the inherited step and then writes the amount scaled by
 * the current level into them.
 */
package v01.MD.enchant.skill;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;
import ui.fusion.SkillTable;

/** Enchantment 1 (attack speed), built by SkillTable.createSkill; written like its siblings in skill/. */
public final class AttackSpeedUp extends PercentEnhancement {
    public AttackSpeedUp(Rarity rarity) {
        super(1, rarity);
        this.maxLevelBase = SkillTable.stoneBlue[tier];
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        w.bonuses.setDefense(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setDefense(scaledValue(amount.getValue(), getLevel()));
    }
}
