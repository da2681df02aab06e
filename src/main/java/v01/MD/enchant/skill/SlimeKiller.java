/*
 * Level-scaled anti-slime bonus: each applyEffect overload calls the inherited effect first, then
 * sets scaledValue of amount at the current level on the weapon's bonuses or the tower's stats.
 */
package v01.MD.enchant.skill;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;
import ui.fusion.SkillTable;

/** Enchantment 16 (anti-slime), built by SkillTable.createSkill; written like its siblings in skill/. */
public final class SlimeKiller extends PercentEnhancement {
    public SlimeKiller(Rarity rarity) {
        super(16, rarity);
        // The cap base is read from stonePearlBlue at this enchantment's tier.
        this.maxLevelBase = SkillTable.stonePearlBlue[tier];
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        w.bonuses.setSlimeKiller(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setSlimeKiller(scaledValue(amount.getValue(), getLevel()));
    }
}
