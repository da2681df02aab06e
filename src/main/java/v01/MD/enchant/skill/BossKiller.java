/*
 * Level-scaled anti-boss bonus: each applyEffect overload runs the inherited effect first, then
 * stores scaledValue of amount at the current level on the weapon's bonuses or the tower's stats.
 */
package v01.MD.enchant.skill;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;
import ui.fusion.SkillTable;

/** Enchantment 17 (anti-boss), built by SkillTable.createSkill; written like its siblings in skill/. */
public final class BossKiller extends PercentEnhancement {
    public BossKiller(Rarity rarity) {
        super(17, rarity);
        // The cap base is read at index tier, which is already set once super(...) returns.
        this.maxLevelBase = SkillTable.stoneBlack[tier];
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        w.bonuses.setBossKiller(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setBossKiller(scaledValue(amount.getValue(), getLevel()));
    }
}
