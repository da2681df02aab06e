/*
 * Splash enhancement: an amount of baseValue times 100 is scaled by level through the two-argument
 * compute and added as splash to a weapon's bonuses or a tower's stats. Its allowed flags mark a
 * single weapon index and a single tower index as true. Texts follow GameState.busyCount, and the
 * name shows the rounded radius gain, then the next level's value or (MAX).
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

public final class SplashSkill extends Enhancement {
    /**
     * Set once, after super(32, rarity) has filled baseValue.
     */
    private EncryptedFloat amount = new EncryptedFloat(baseValue.getValue()* 20.0f * 5.0f);

    public SplashSkill(GameTypes.Rarity rarity) {
        super(32, rarity);
        this.maxLevelBase = SkillTable.stonePurple[tier];
        // Seven weapon flags, with only index 5 set to true.
        this.weaponAllowed = new boolean[] { false, false, false, false, false, true, false };
        // Six tower flags, with only index 2 set to true.
        this.towerAllowed = new boolean[] { false, false, true, false, false, false };
    }

    @Override public final void applyEffect(Weapon2 w) { super.applyEffect(w); w.bonuses.addSplash(compute(amount.getValue(), getLevel())); }
    @Override public final void applyEffect(Tower  t) { super.applyEffect(t); t.stats.addSplash(compute(amount.getValue(), getLevel())); }

    @Override public final String describe() {
        // 0: Japanese, 1: English, 2: Korean
        String s = ""; 
        // Any busyCount other than 0, 1 or 2 returns the empty string.
        if (GameState.busyCount == 0)      s = "大爆発"; 
        else if (GameState.busyCount == 1) s = "Splash!!"; 
        else if (GameState.busyCount == 2) s = "대폭발";
        return s;
    }
    @Override public final ArrayList<String> getDescription() {
        ArrayList<String> s = new ArrayList<String>(); 
        if (GameState.busyCount == 0)      { s.add("爆発半径を増加させます。");  s.add(""); }
        else if (GameState.busyCount == 1) { s.add("Splash rised."); s.add(""); }
        else if (GameState.busyCount == 2) { s.add("폭발 반경을 증가시킵니다."); s.add(""); }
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
     * Rounds to a whole number with ties to even; values beyond int range clamp before widening to
     * long.
     */
    public final long getRounded(int level) { return (int)Math.rint(compute(this.amount.getValue(), level)); }
}
