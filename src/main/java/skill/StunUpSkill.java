/*
 * Stun enhancement: currentBase() and an amount of baseValue times 2 go through the three-argument
 * compute for the current level, and the result is added as stun to a weapon's bonuses or a
 * tower's stats. The description and name show that value rounded to a whole number, with the next
 * level's value or (MAX).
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

public final class StunUpSkill extends Enhancement {
    /**
     * Set once, after super(8, rarity) has filled baseValue.
     */
    private EncryptedFloat amount = new EncryptedFloat(baseValue.getValue() * 2.0f);

    public StunUpSkill(GameTypes.Rarity rarity) {
        super(8, rarity);
        this.maxLevelBase = SkillTable.stoneYellow[tier];
    }

    /**
     * The same formula serves both overloads; only the receiving stats object differs.
     */
    @Override public final void applyEffect(Weapon2 w) { super.applyEffect(w); w.bonuses.addStun(compute(currentBase(), amount.getValue(), getLevel())); }
    @Override public final void applyEffect(Tower  t) { super.applyEffect(t); t.stats.addStun(compute(currentBase(), amount.getValue(), getLevel())); }

    @Override public final String describe() {
        // 0: Japanese, 1: English, 2: Korean
        String s = ""; 
        // Any busyCount other than 0, 1 or 2 returns the empty string.
        if (GameState.busyCount == 0)      s = "スタン"; 
        else if (GameState.busyCount == 1) s = "STUN"; 
        else if (GameState.busyCount == 2) s = "스턴";
        return s;
    }
    @Override public final ArrayList<String> getDescription() {
        ArrayList<String> s = new ArrayList<String>(); 
        if (GameState.busyCount == 0)      { s.add("スタンを上昇させます。");  s.add(""); }
        else if (GameState.busyCount == 1) { s.add("Stun rised."); s.add(""); }
        else if (GameState.busyCount == 2) { s.add("스턴을 상승시킵니다."); s.add(""); }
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
     * Rounds the applied value with ties to even, so a computed 2.5 shows as 2.
     */
    public final long getRounded(int level) { return (int)Math.rint(compute(currentBase(), amount.getValue(), level)); }
}
