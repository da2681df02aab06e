/*
 * Enhancement with skill id 3 that raises attack by attackRate and lowers defense by speedRate,
 * both scaled by level through scaledValue. The weapon overload writes to bonuses and the tower
 * overload to stats. getAmountAt and getSpeedAmountAt turn the same scaled values into whole
 * percentages for the description lines.
 */
package v01.MD.i.enchant.effect;

import java.util.ArrayList;

import battle.effects.UnitStats;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import ui.fusion.Enhancement;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.EncryptedFloat;

public final class HeavyAttackEffect extends Enhancement {

    /**
     * Field initializers run after the super constructor, so they read the baseValue that super(3,
     * rarity) set. For example, a base of 0.1 gives an attack rate of 0.18 and a speed rate of
     * 0.07.
     */
    private EncryptedFloat attackRate = new EncryptedFloat(baseValue.getValue() * 1.8f);
    private EncryptedFloat speedRate = new EncryptedFloat(baseValue.getValue() * 0.7f);

    public HeavyAttackEffect(Rarity rarity) {
        super(3, rarity);
    }

    @Override
    public final void applyEffect(Weapon2 weapon) {
        super.applyEffect(weapon);
        UnitStats bonus = weapon.bonuses;
        // currentBase() is called before every scaledValue call, here and in both amount getters,
        // and its result is not used.
        currentBase();
        bonus.setAttack(scaledValue(this.attackRate.getValue(), this.getLevel()));
        bonus = weapon.bonuses;
        currentBase();
        // speedRate is negated so the defense entry decreases by the scaled amount.
        bonus.setDefense(-scaledValue(this.speedRate.getValue(), this.getLevel()));
    }

    @Override
    public final void applyEffect(Tower tower) {
        super.applyEffect(tower);
        UnitStats bonus = tower.stats;
        currentBase();
        bonus.setAttack(scaledValue(this.attackRate.getValue(), this.getLevel()));
        bonus = tower.stats;
        currentBase();
        bonus.setDefense(-scaledValue(this.speedRate.getValue(), this.getLevel()));
    }

    @Override
    public final String describe() {
        String str = "";
        if (GameState.busyCount == 0) {
            str = "ヘビーアタック";
        } else if (GameState.busyCount == 1) {
            str = "HEAVY ATTACK";
        }
        return str;
    }

    @Override
    public final ArrayList<String> getDescription() {
        ArrayList<String> lines = new ArrayList<>();
        if (GameState.busyCount == 0) {
            lines.add("攻撃速度を犠牲に、強力な攻撃をします。");
            lines.add("");
            // %% prints a literal percent sign. Both amounts are positive numbers, and the minus
            // sign comes from the text itself.
            lines.add(String.format("攻撃力:+%d%%  攻撃速度:-%d%%", this.getAmountAt(this.getLevel()), this.getSpeedAmountAt(this.getLevel())));
        } else if (GameState.busyCount == 1) {
            lines.add("Attack up,");
            lines.add("AttackSpeed down.");
            lines.add(String.format("Attack:+%d%%  AttackSpeed:-%d%%", this.getAmountAt(this.getLevel()), this.getSpeedAmountAt(this.getLevel())));
        }
        return lines;
    }

    @Override
    public final long getAmountAt(int level) {
        currentBase();
        // The scaled value is multiplied by 100 and truncated toward zero, so 0.25 becomes 25 and
        // 0.259 also becomes 25.
        return (int) (scaledValue(this.attackRate.getValue(), level) * 100);
    }

    public final long getSpeedAmountAt(int level) {
        currentBase();
        return (int) (scaledValue(this.speedRate.getValue(), level) * 100);
    }
}
