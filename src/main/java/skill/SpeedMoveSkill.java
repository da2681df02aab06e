/*
 * Move-speed enhancement: an amount of baseValue times 2.5 is scaled by level through the
 * two-argument compute and added as move speed. Unlike the integer skills, getFloat supplies the
 * shown values, which are formatted to one decimal place in the description and in the name's
 * next-level preview. Texts follow GameState.busyCount.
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

public final class SpeedMoveSkill extends Enhancement {
    /**
     * Set once, after super(23, rarity) has filled baseValue.
     */
    private EncryptedFloat amount = new EncryptedFloat(baseValue.getValue() * 0.5f * 5f);

    public SpeedMoveSkill(GameTypes.Rarity rarity) {
        super(23, rarity);
        this.maxLevelBase = SkillTable.stoneGrey[tier];
        // Every one of the six tower flags is false.
        this.towerAllowed = new boolean[] { false, false, false, false, false, false };
    }

    @Override public final void applyEffect(Weapon2 w) { super.applyEffect(w);  w.bonuses.addMoveSpeed(compute(amount.getValue(), getLevel())); }
    /**
     * The tower overload still adds move speed to t.stats whenever it is called.
     */
    @Override public final void applyEffect(Tower  t) { super.applyEffect(t); t.stats.addMoveSpeed(compute(amount.getValue(), getLevel())); }

    @Override public final String describe() {
        // 0: Japanese, 1: English, 2: Korean
        String s = ""; 
        if (GameState.busyCount == 0)      s = "高速移動"; 
        else if (GameState.busyCount == 1) s = "Speed Move"; 
        else if (GameState.busyCount == 2) s = "고속 이동";
        return s;
    }
    @Override public final ArrayList<String> getDescription() {
        ArrayList<String> s = new ArrayList<String>(); 
        if (GameState.busyCount == 0)      { s.add("移動速度を上昇させます。");  s.add(""); }
        else if (GameState.busyCount == 1) { s.add("MoveSpeed rised."); s.add(""); }
        else if (GameState.busyCount == 2) { s.add("이동 속도를 상승시킵니다."); s.add(""); }
        // String.format uses the default locale, so the decimal separator can differ; a value of
        // 1.25 is shown as +1.3.
        s.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%.1f]", getFloat(getLevel()))); 
        return s;
    }
    @Override public final String getName() {
        String s = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] +%.1f", getFloat(getLevel()));
        if (canLevelUp()) { s += " → "; s += String.format("%.1f", getFloat(getLevel() + 1)); }
        else { s +=  "(MAX)"; }
        return s;
    }
    /**
     * Exposes the unrounded compute result that both text methods format.
     */
    @Override public final float getFloat(int level) { return compute(amount.getValue(), level); }
}
