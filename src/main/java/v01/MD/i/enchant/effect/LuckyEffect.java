/*
 * Enhancement with skill id 29 that raises luck by rate scaled by level, on a weapon's bonuses or
 * a tower's stats. The rate is 0.1 times the baseValue that super set. getName shows the current
 * percentage and, while canLevelUp is true, the next level's, otherwise "(MAX)".
 */
package v01.MD.i.enchant.effect;

import java.util.ArrayList;

import battle.effects.UnitStats;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.EncryptedFloat;

public final class LuckyEffect extends Enhancement {

    private EncryptedFloat rate = new EncryptedFloat(baseValue.getValue() * 0.1f);

    public LuckyEffect(Rarity rarity) {
        super(29, rarity);
        // Replaces whatever towerAllowed the base constructor set with six false entries.
        this.towerAllowed = new boolean[]{false, false, false, false, false, false};
    }

    @Override
    public final void applyEffect(Weapon2 weapon) {
        super.applyEffect(weapon);
        UnitStats bonus = weapon.bonuses;
        currentBase();
        // currentBase() is called before scaledValue, as in the other apply paths and in
        // getAmountAt.
        bonus.setLuck(scaledValue(this.rate.getValue(), this.getLevel()));
    }

    @Override
    public final void applyEffect(Tower tower) {
        super.applyEffect(tower);
        UnitStats bonus = tower.stats;
        currentBase();
        bonus.setLuck(scaledValue(this.rate.getValue(), this.getLevel()));
    }

    @Override
    public final String describe() {
        String str = "";
        if (GameState.busyCount == 0) {
            str = "幸運";
        } else if (GameState.busyCount == 1) {
            str = "Lucky";
        }
        return str;
    }

    @Override
    public final ArrayList<String> getDescription() {
        ArrayList<String> lines = new ArrayList<>();
        if (GameState.busyCount == 0) {
            lines.add("武器、タワーを敵が落とす確率を"); // Weapon and tower drop rate.
            lines.add("増やします。");
        } else if (GameState.busyCount == 1) {
            lines.add("DropRate rised.");
            lines.add("");
        }
        // The bracketed percentage line is appended for every busyCount, including values that add
        // no text above it.
        lines.add(String.format("[" + SkillTable.skillName(this.skillId.getValue()) + " +%d%%]", this.getAmountAt(this.getLevel())));
        return lines;
    }

    @Override
    public final String getName() {
        // Example: an amount of 10 now and 12 at the next level gives "[name] +10% → 12%", and at
        // the cap it gives "[name] +10%(MAX)".
        String str = String.format("[" + SkillTable.skillName(this.skillId.getValue()) + "] +%d%%", this.getAmountAt(this.getLevel()));
        if (this.canLevelUp()) {
            str = str + " → ";
            str = str + this.getAmountAt(this.getLevel() + 1);
            str = str + "%";
        } else {
            str = str + "(MAX)";
        }
        return str;
    }

    @Override
    public final long getAmountAt(int level) {
        currentBase();
        // Truncated to whole percent; a scaled value of 0.153 reports 15.
        return (int) (scaledValue(this.rate.getValue(), level) * 100);
    }
}
