/*
 * Takes its level cap base from the orange stone table at the current tier; on a weapon or a tower
 * it runs the shared percent step, then stores the amount scaled by the current level as the
 * additional-damage bonus.
 */
package v01.MD.enchant.skill;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;
import ui.fusion.SkillTable;

/** Enchantment 31 (additional damage), built by SkillTable.createSkill; written like its siblings in skill/. */
public final class AdditionalDamage extends PercentEnhancement {
    public AdditionalDamage(Rarity rarity) {
        super(31, rarity);
        this.maxLevelBase = SkillTable.stoneOrange[tier];
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        w.bonuses.setAdditionalDamage(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setAdditionalDamage(scaledValue(amount.getValue(), getLevel()));
    }
}
