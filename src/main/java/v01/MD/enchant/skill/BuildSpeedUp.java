/*
 * Level-scaled build-speed bonus: each applyEffect overload runs the inherited effect, then writes
 * scaledValue of amount at the current level into the weapon's bonuses or the tower's stats.
 */
package v01.MD.enchant.skill;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;
import ui.fusion.SkillTable;

/** Enchantment 36 (build speed), built by SkillTable.createSkill; written like its siblings in skill/. */
public final class BuildSpeedUp extends PercentEnhancement {
    public BuildSpeedUp(Rarity rarity) {
        super(36, rarity);
        this.maxLevelBase = SkillTable.stoneBluePower[tier];
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        // This receives the raw scaled fraction, not the rounded whole percent that getPercentAt
        // shows.
        w.bonuses.setBuildSpeedBonus(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setBuildSpeedBonus(scaledValue(amount.getValue(), getLevel()));
    }
}
