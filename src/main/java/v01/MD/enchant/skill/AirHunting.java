/*
 * Takes its level cap base from the pearl-aqua stone table at the current tier; applying it to a
 * weapon or tower runs the inherited step first and then sets the air-attack value to the amount
 * scaled by level.
 */
package v01.MD.enchant.skill;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;
import ui.fusion.SkillTable;

/** Enchantment 12 (anti-air), built by SkillTable.createSkill; written like its siblings in skill/. */
public final class AirHunting extends PercentEnhancement {
    public AirHunting(Rarity rarity) {
        super(12, rarity);
        this.maxLevelBase = SkillTable.stonePearlAqua[tier];
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        w.bonuses.setAirAttack(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setAirAttack(scaledValue(amount.getValue(), getLevel()));
    }
}
