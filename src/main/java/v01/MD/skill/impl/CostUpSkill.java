/*
 * Skill with a fixed step of 1.0 that adds currentLevel times that step to a unit's costBonus; the
 * listed effect shows the step as 1.
 */
package v01.MD.skill.impl;

import game.fighter.frames.Unit;
import app.core.GameState;
import app.core.UiMessage;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class CostUpSkill extends SkillBase {

    public CostUpSkill() {
        level.setValue(3007);
        setMaxLevel(80);
        target = UiMessage.SKILL_3TOWER_CATASTROPHE;
        setSelectedIndex(SkillFactory.getIcon(2, 4));
        multiplierRange.setValue(1.0f);
        labels = new String[]{"\u30b3\u30b9\u30c8\u30fb\u30a2\u30c3\u30d7", "Cost UP", "\ucf54\uc2a4\ud2b8 \uc5c5"};
        String[] ss = {"[\u30b3\u30b9\u30c8]\u304c\u4e0a\u304c\u308a\u307e\u3059\u3002", "[Cost] will increase.", "[\ucf54\uc2a4\ud2b8]\uac00 \uc0c1\uc2b9\ud569\ub2c8\ub2e4."};
        history.add(ss);
        effects.add(new SkillEffect((int) multiplierRange.getValue(), SkillEffect.cost, false, "+"));
    }

    @Override
    public final void apply(Unit unit) {
        // With step 1.0, level 5 adds 5.0.
        unit.costBonus.addValue(currentLevel.getValue() * multiplierRange.getValue());
    }

    @Override
    public final String describeLevel(int i) {
        // Row by i, column by GameState.busyCount; only i == 1 is formatted with the step, 0 is
        // returned as is, and any larger i gets " default skill." appended.
        String s = history.get(i)[GameState.busyCount];
        switch (i) {
            case 0:
                break;
            case 1:
                s = String.format(s, (int) multiplierRange.getValue());
                break;
            default:
                s = s + " default skill.";
                break;
        }
        return s;
    }
}
