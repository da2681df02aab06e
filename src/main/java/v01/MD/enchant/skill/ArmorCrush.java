/*
 * Reads its level cap base from the purple-dark stone table at the current tier, and when applied
 * to a weapon or tower calls the inherited step before storing the level-scaled amount as the
 * armor-crush value.
 */
package v01.MD.enchant.skill;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;
import ui.fusion.SkillTable;

/** Enchantment 14 (anti-armor), built by SkillTable.createSkill; written like its siblings in skill/. */
public final class ArmorCrush extends PercentEnhancement {
    public ArmorCrush(Rarity rarity) {
        super(14, rarity);
        this.maxLevelBase = SkillTable.stonePurpleDark[tier];
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        w.bonuses.setArmorCrush(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setArmorCrush(scaledValue(amount.getValue(), getLevel()));
    }
}
