package v01.MD.enchant.skill;

import java.util.ArrayList;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.EncryptedFloat;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;

/** Enchantment 14 (anti-armor), built by SkillTable.createSkill; written like its siblings in skill/. */
public final class ArmorCrush extends Enhancement {
    private EncryptedFloat amount = new EncryptedFloat(baseValue.getValue() * 1.0f);

    public ArmorCrush(Rarity rarity) {
        super(14, rarity);
        this.maxLevelBase = SkillTable.stonePurpleDark[tier];
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        w.bonuses.setArmorCrush(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setArmorCrush(scaledValue(amount.getValue(), getLevel()));
    }

    @Override
    public final String describe() {
        return SkillTable.skillName(skillId.getValue());
    }

    @Override
    public final ArrayList<String> getDescription() {
        ArrayList<String> lines = new ArrayList<String>();
        lines.add(describe());
        lines.add("");
        lines.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d%%]", getPercentAt(getLevel())));
        return lines;
    }

    @Override
    public final String getName() {
        String s = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] +%d%%", getPercentAt(getLevel()));
        if (canLevelUp()) {
            s += " \u2192 " + getPercentAt(getLevel() + 1) + "%";
        } else {
            s += "(MAX)";
        }
        return s;
    }

    @Override
    public final long getPercentAt(int level) {
        return (int) Math.rint(scaledValue(amount.getValue(), level) * 100.0f);
    }
}
