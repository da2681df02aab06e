/*
 * Skill that adds a level-scaled amount to a unit's defensePercent; the per-level step is fixed at
 * construction as 15 percent of unitValue and also feeds the listed effect and the level text.
 */
package v01.MD.skill.impl;

import game.fighter.frames.Unit;
import app.core.GameState;
import app.core.UiMessage;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class AttackSpeedSkill extends SkillBase {

    public AttackSpeedSkill() {
        level.setValue(99001);
        setMaxLevel(80);
        target = UiMessage.SKILL_ATK_SPD_UP;
        setSelectedIndex(SkillFactory.getIcon(1, 5));
        // unitValue is read once here; with unitValue 1 the step is 0.15, shown as 15 percent.
        multiplierRange.setValue(unitValue.getValue() * 0.15f);
        labels = new String[]{"\u6226\u95d8\u8a13\u7df4", "Boot Camp", "\uc804\ud22c \ud6c8\ub828"};
        String[] ss = {"[\u653b\u6483\u901f\u5ea6]\u304c\u4e0a\u304c\u308a\u307e\u3059\u3002", "[AttackSpeed] will increase.", "[\uacf5\uaca9 \uc18d\ub3c4]\uac00 \uc0c1\uc2b9\ud569\ub2c8\ub2e4."};
        history.add(ss);
        effects.add(new SkillEffect((int) percentValue(), SkillEffect.attackSpeed, true, "+"));
    }

    @Override
    public final void apply(Unit unit) {
        // Adds currentLevel times the step: level 4 with step 0.15 adds 0.6.
        unit.defensePercent.addValue(currentLevel.getValue() * multiplierRange.getValue());
    }

    private float percentValue() {
        return multiplierRange.getValue() * 100.0f;
    }

    @Override
    public final String describeLevel(int i) {
        // The text row is chosen by i and the column by GameState.busyCount; i == 1 is formatted
        // with the whole-number percent, and any i above 1 gets " default skill." appended.
        String s = history.get(i)[GameState.busyCount];
        switch (i) {
            case 0:
                break;
            case 1:
                s = String.format(s, (int) percentValue());
                break;
            default:
                s = s + " default skill.";
                break;
        }
        return s;
    }
}
