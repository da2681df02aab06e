/*
 * Push enhancement: a level-scaled amount is added as push to a weapon's bonuses or a tower's
 * stats, and the label, description and name texts follow GameState.busyCount. Shown values are
 * that amount times 100 as a whole percent, and getName previews the next level until canLevelUp
 * is false.
 */
package skill;

import java.util.ArrayList;
import app.core.GameState;
import app.core.GameTypes;
import battle.effects.UnitStats;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.EncryptedFloat;

public final class PushSkill extends Enhancement {
    /**
     * Field initialisers run after super(4, rarity) returns, so baseValue is read once from the
     * built Enhancement; the 1.0f factor leaves the amount equal to it.
     */
    private EncryptedFloat baseAmount = new EncryptedFloat(baseValue.getValue() * 1.0f);

    public PushSkill(GameTypes.Rarity rarity) {
        super(4, rarity);
        this.maxLevelBase = SkillTable.stonePearl[tier];
    }

    @Override public final void applyEffect(Weapon2 w) { super.applyEffect(w); 
    UnitStats bonuses = w.bonuses;
    currentBase();
    bonuses.addPush(scaledValue(baseAmount.getValue(), getLevel())); }
    @Override public final void applyEffect(Tower  t) { super.applyEffect(t); 
    UnitStats stats = t.stats;
    currentBase();
    stats.addPush(scaledValue(baseAmount.getValue(), getLevel())); }

    @Override public final String describe() {
        // 0: Japanese, 1: English, 2: Korean
        String s = ""; 
        // Any busyCount other than 0, 1 or 2 falls through every branch and returns the empty
        // string.
        if (GameState.busyCount == 0)      s = "プッシュ"; 
        else if (GameState.busyCount == 1) s = "Push!!"; 
        else if (GameState.busyCount == 2) s = "푸쉬";
        return s;
    }
    @Override public final ArrayList<String> getDescription() {
        ArrayList<String> s = new ArrayList<String>(); 
        if (GameState.busyCount == 0)      { s.add("プッシュを上昇させます。");  s.add(""); }
        else if (GameState.busyCount == 1) { s.add("Push rised."); s.add(""); }
        else if (GameState.busyCount == 2) { s.add("푸쉬를 상승시킵니다."); s.add(""); }
        // The percent comes from getRounded, the same scaled value applyEffect adds, times 100.
        s.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d%%]", getRounded(getLevel()))); 
        return s;
    }
    @Override public final String getName() {
        String s = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] +%d%%", getRounded(getLevel()));
        if (canLevelUp()) { s += " → "; s+= getRounded(getLevel()+1);  s+= "%"; }
        else { s +=  "(MAX)"; }
        return s;
    }
    /**
     * Math.rint rounds ties to even, so a scaled 0.125 becomes 12.5 and then 12; the int cast
     * clamps values beyond int range before widening to long.
     */
    public final long getRounded(int level) { currentBase(); return (int)Math.rint(scaledValue(baseAmount.getValue(), level) * 100f); }
}
