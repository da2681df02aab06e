/*
 * Range-up enhancement: an amount of baseValue times 200 is scaled by level through the
 * two-argument compute and passed to setSpeed on a weapon's bonuses or a tower's stats. Texts
 * follow GameState.busyCount, and the name shows the rounded whole number with no percent sign,
 * then the next level's value or (MAX).
 */
package skill;

import java.util.ArrayList;
import app.core.GameState;
import app.core.GameTypes;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.EncryptedFloat;

public final class RangeUpSkill extends Enhancement {
    /**
     * Computed once at construction, after super(21, rarity) has set baseValue; later reads of
     * baseValue do not change it.
     */
    private EncryptedFloat amount = new EncryptedFloat(baseValue.getValue() * 40f * 5f);

    public RangeUpSkill(GameTypes.Rarity rarity) {
        super(21, rarity);
        this.maxLevelBase = SkillTable.stoneLime[tier];
        // Six tower flags: the first five are true and the last is false.
        this.towerAllowed = new boolean[]{ true, true, true, true, true, false };
    }

    @Override public final void applyEffect(Weapon2 w) { super.applyEffect(w); 
        // Weapons whose category is 2 get a tenth of the computed value, so 150 becomes 15.0 by
        // float division; every other category gets it unscaled.
        if (w.category.getValue() == 2) { w.bonuses.setSpeed(compute(this.amount.getValue(), getLevel())/10); }
        else { w.bonuses.setSpeed(compute(this.amount.getValue(), getLevel())); }
    }
    @Override public final void applyEffect(Tower t) { super.applyEffect(t); t.stats.setSpeed(compute(this.amount.getValue(), getLevel())); }

    // 0: Japanese, 1: English, 2: Korean
    @Override public final String describe() { String s = ""; if (GameState.busyCount == 0) { s = "ロングアタック"; } else if (GameState.busyCount == 1) s = "Range Up"; else if (GameState.busyCount == 2) s = "롱 어택"; return s; }
    @Override public final ArrayList<String> getDescription() {
        ArrayList<String> s = new ArrayList();
        if (GameState.busyCount == 0) { s.add("攻撃範囲を増加させます。"); s.add(""); } else if (GameState.busyCount == 1) { s.add("Range rised."); s.add(""); } else if (GameState.busyCount == 2) { s.add("공격 범위를 증가시킵니다."); s.add(""); }
        s.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d]", Long.valueOf(getRounded(getLevel()))));
        return s;
    }

    @Override public final String getName() {
        String s = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] +%d", new Object[]{ Long.valueOf(getRounded(getLevel())) });
        if (canLevelUp()) { s += " → "; s += getRounded(getLevel() + 1); }
        else { s +=  "(MAX)"; }
        return s;
    }
    /**
     * Unlike Push there is no times 100: a computed 37.5 rounds to 38 and is shown as +38.
     */
    public final long getRounded(int level) { return (int)Math.rint(compute(this.amount.getValue(), level)); }
}
