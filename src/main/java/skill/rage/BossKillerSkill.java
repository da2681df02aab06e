package skill.rage;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

//Boss killer: raises damage against dragons and golems.
public final class BossKillerSkill extends SkillBase {

    //Initialize the 'Boss killer' skill with all its properties.
    public BossKillerSkill() {
        //Set the unique skill ID for database and serialization.
        this.level.setValue(7005);
        //Set maximum upgrade level and the value of each level.
        this.setMaxLevel(10);
        // One value per level index 0 to 9, rising unevenly from 0 to 420.
        this.levelValues[0].setValue(0);
        this.levelValues[1].setValue(10);
        this.levelValues[2].setValue(20);
        this.levelValues[3].setValue(35);
        this.levelValues[4].setValue(55);
        this.levelValues[5].setValue(80);
        this.levelValues[6].setValue(150);
        this.levelValues[7].setValue(220);
        this.levelValues[8].setValue(300);
        this.levelValues[9].setValue(420);

        this.target = UiMessage.SKILL_1SUPER_STAR;
        //Set the UI icon using SkillFactory icon index.
        this.setSelectedIndex(SkillFactory.getIcon(6, 5));

        // 0.8 times baseRate; with baseRate 1.0 the effect value is 80.
        this.multiplierRange.setValue(0.80f * unitValue.getValue());

        //Set skill names in 3 languages: Japanese, English, Korean.
        this.labels = new String[]{
            "ボス・キラー",
            "Boss killer",
            "보스 사냥꾼"
        };

        //Build localized description text for each language.
        String[] text = {
            "ドラゴン、ゴーレムに対して、",
            "Increase damage against Dragons and Golems.",
            "드래곤, 골렘에 대해서"
        };

        // Register the description text in skill's history.
        this.history.add(text);
        // Row 1 continues row 0 in Japanese and Korean. English fits in row 0, so its row 1 entry
        // is empty but must stay to keep three columns.
        String[] text1 = {
            "与えるダメージが上がります。",
            "",
            "부여하는 데미지가 상승합니다."
        };

        this.history.add(text1);
        //Register the displayed effect value.
        this.effects.add(new SkillEffect((int) this.getDamagePercent(), SkillEffect.stop, true, "+"));
    }//end constructor

    //Apply this skill's effect to the game's base unit.
    //Raises the boss damage bonus by current level times the multiplier.
    //Args:
    //    unit Base unit struct to modify
    @Override
    public final void apply(Unit unit) {
        // Level 5 with multiplier 0.8 adds 4.0 to bossDamageBonus, and add stacks on each call.
        unit.extraI.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
    }//end apply

    private float getDamagePercent() {
        return this.multiplierRange.getValue() * 100f;
    }

    //Generate localized description text for a description line.
    //The second line gets the percentage formatted in; lines past it get a default suffix.
    //Args:
    //    level index of the description line
    //Returns:
    //    Localized description string
    @Override
    public final String describeLevel(int level) {
        // Rows 0 and 1 exist, so level must be 0 or 1. Row 1 passes through String.format, so a
        // literal percent sign there needs %%.
        String text = this.history.get(level)[GameState.busyCount];
        switch (level) {
            case 0:
                break;
            case 1:
                text = String.format(text,
                        (int) this.getDamagePercent());
                break;
            default:
                text = text + " default skill.";
                break;
        }//end switch 

        return text;
    }//end describeLevel

}//end class BossKillerSkill
