/*
 * Shared text and percentage logic for these enchantments: the shown percent is scaledValue of
 * amount at a level, times 100 and rounded, and getName and getDescription build their labels from
 * it and the table's skill name.
 */
package v01.MD.enchant.skill;

import java.util.ArrayList;

import app.core.GameTypes.Rarity;
import app.util.EncryptedFloat;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;

/**
 * Base of the enchantments SkillTable builds in this package: a percentage bonus that grows with
 * the level; each subclass applies it to its own stat.
 */
abstract class PercentEnhancement extends Enhancement {
    /**
     * Field initializers run after Enhancement's constructor, so baseValue is already set here.
     */
    protected final EncryptedFloat amount = new EncryptedFloat(baseValue.getValue() * 1.0f);

    PercentEnhancement(int skillId, Rarity rarity) {
        super(skillId, rarity);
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
            // Shows the next level's percent after an arrow while the level can still rise.
            s += " \u2192 " + getPercentAt(getLevel() + 1) + "%";
        } else {
            s += "(MAX)";
        }
        return s;
    }

    @Override
    public final long getPercentAt(int level) {
        // Math.rint rounds half to even: a scaled value of 0.125 gives 12.5, shown as 12.
        return (int) Math.rint(scaledValue(amount.getValue(), level) * 100.0f);
    }
}
