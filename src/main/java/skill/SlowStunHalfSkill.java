/*
 * Combined slow and stun enhancement: one level-scaled value, computed from currentBase() and an
 * amount of baseValue times 1.2, is added both as slow and as stun to a weapon's bonuses or a
 * tower's stats. Texts follow GameState.busyCount, and the name shows the rounded current value,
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

public final class SlowStunHalfSkill extends Enhancement {
    /**
     * Set once, after super(37, rarity) has filled baseValue.
     */
    private EncryptedFloat amount = new EncryptedFloat(baseValue.getValue() * 1.2f);

    public SlowStunHalfSkill(GameTypes.Rarity rarity) {
        super(37, rarity);
        this.maxLevelBase = SkillTable.stoneHalfSlowStun[tier];
    }

    /**
     * compute runs twice with identical arguments, once for each stat, so slow and stun receive
     * the same value.
     */
    @Override public final void applyEffect(Weapon2 w) { super.applyEffect(w); w.bonuses.addSlow(compute(currentBase(), amount.getValue(), getLevel())); w.bonuses.addStun(compute(currentBase(), amount.getValue(), getLevel())); }
    @Override public final void applyEffect(Tower  t) { super.applyEffect(t); t.stats.addSlow(compute(currentBase(), amount.getValue(), getLevel())); t.stats.addStun(compute(currentBase(), amount.getValue(), getLevel())); }

    @Override public final String describe() {
        // 0: Japanese, 1: English, 2: Korean
        String s = ""; 
        // Any busyCount other than 0, 1 or 2 leaves the empty string.
        if (GameState.busyCount == 0)      s = "スロウ・スタン・ハーフ"; 
        else if (GameState.busyCount == 1) s = "Slow Stun Half"; 
        else if (GameState.busyCount == 2) s = "슬로우 스턴 하프";
        return s;
    }
    @Override public final ArrayList<String> getDescription() {
        ArrayList<String> s = new ArrayList<String>(); 
        if (GameState.busyCount == 0)      { s.add("スロウとスタンを上昇させます。");  s.add(""); }
        else if (GameState.busyCount == 1) { s.add("Slow Stun rised."); s.add(""); }
        else if (GameState.busyCount == 2) { s.add("슬로우와 스턴을 상승시킵니다."); s.add(""); }
        s.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d]", getRounded(getLevel()))); 
        return s;
    }
    @Override public final String getName() {
        String s = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] +%d", getRounded(getLevel()));
        if (canLevelUp()) { s += " → "; s += getRounded(getLevel()+1); }
        else { s +=  "(MAX)"; }
        return s;
    }
    /**
     * Rounds the same three-argument compute that applyEffect adds, to a whole number with ties to
     * even, so the displayed bonus matches the applied one.
     */
    public final long getRounded(int level) { return (int)Math.rint(compute(currentBase(), amount.getValue(), level)); }
}
