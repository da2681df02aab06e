/*
 * Reads its level cap base from the pearl-yellow stone table at the current tier; on a weapon or
 * tower it runs the inherited step, then sets the blow value to the amount scaled by the current
 * level.
 */
package v01.MD.enchant.skill;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;
import ui.fusion.SkillTable;

/** Enchantment 10 (blow), built by SkillTable.createSkill; written like its siblings in skill/. */
public final class BlowUp extends PercentEnhancement {
    public BlowUp(Rarity rarity) {
        super(10, rarity);
        this.maxLevelBase = SkillTable.stonePearlYellow[tier];
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        w.bonuses.setBlow(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setBlow(scaledValue(amount.getValue(), getLevel()));
    }
}
