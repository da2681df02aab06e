/*
 * Reads its level cap base from the red stone table at the current tier; on a weapon or tower it
 * first runs the inherited step, then sets the attack value to the amount scaled by the current
 * level.
 */
package v01.MD.enchant.skill;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;
import ui.fusion.SkillTable;

/** Enchantment 0 (attack), built by SkillTable.createSkill; written like its siblings in skill/. */
public final class AttackUp extends PercentEnhancement {
    public AttackUp(Rarity rarity) {
        super(0, rarity);
        this.maxLevelBase = SkillTable.stoneRed[tier];
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        w.bonuses.setAttack(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setAttack(scaledValue(amount.getValue(), getLevel()));
    }
}
