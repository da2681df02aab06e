/*
 * Enhancement with skill id 21 that sets a slot count of one on a weapon's bonuses or a tower's
 * stats. Its amount does not depend on level, because getAmountAt returns slotBonus for any level.
 * The level cap base comes from the stoneLime table indexed by tier.
 */
package v01.MD.i.enchant.effect;

import java.util.ArrayList;

import app.core.GameState;
import app.core.GameTypes.Rarity;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.EncryptedInt;

public final class EmptySlotEffect extends Enhancement {

    /**
     * Holds the fixed value 1, used both by the apply methods and as the displayed amount.
     */
    private EncryptedInt slotBonus = new EncryptedInt(1);

    public EmptySlotEffect(Rarity rarity) {
        super(21, rarity);
        // The table lookup reads this.tier after the super constructor has run, so tier must
        // already index within stoneLime.
        this.maxLevelBase = SkillTable.stoneLime[this.tier];
    }

    @Override
    public final void applyEffect(Weapon2 weapon) {
        super.applyEffect(weapon);
        // The slot count is written after the base applyEffect has run on the same weapon.
        weapon.bonuses.setSlotCount(slotBonus.getValue());
    }

    @Override
    public final void applyEffect(Tower tower) {
        super.applyEffect(tower);
        tower.stats.setSlotCount(this.slotBonus.getValue());
    }

    @Override
    public final String describe() {
        String str = "";
        if (GameState.busyCount == 0) {
            str = "空き枠 枠が1個上昇します。この説明は見えないはず";
        } else if (GameState.busyCount == 1) {
            str = "Empty Slot";
        }
        return str;
    }

    @Override
    public final ArrayList<String> getDescription() {
        // busyCount 0 and 1 add the same two lines and any other value adds none. The bracketed
        // amount line is appended in every case, for example "[name +1]".
        ArrayList<String> lines = new ArrayList<>();
        if (GameState.busyCount == 0) {
            lines.add("枠が1個上昇します。この説明は見えないはず");
            lines.add("");
        } else if (GameState.busyCount == 1) {
            lines.add("枠が1個上昇します。この説明は見えないはず");
            lines.add("");
        }
        lines.add(String.format("[" + SkillTable.skillName(this.skillId.getValue()) + " +%d]", this.getAmountAt(this.getLevel())));
        return lines;
    }

    @Override
    public final long getAmountAt(int level) {
        return this.slotBonus.getValue();
    }
}
