package v01.MD.q.f.slowup;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

/** 
 * This is the 'Slow UP' skill implementation.
 * Each learned level raises the unit's slow stat by the skill multiplier.
 */
public final class SlowUpSkill extends SkillBase {

    //Initialize the 'Slow UP' skill with all its properties.
    public SlowUpSkill() {
        //Set the unique skill ID.
        this.level.setValue(6004);
        //Set maximum upgrade level.
        this.maxLevel.setValue(10);
        this.target = UiMessage.SKILL_ATK_SPD_UP;
        //Set the UI icon using SkillFactory icon index.
        this.setSelectedIndex(SkillFactory.getIcon(5, 5));

        // Multiplier is 1.0 times baseRate. With baseRate 1.0, level 4 adds 4.0 to widthBonus in
        // apply. apply uses add, so each call stacks on earlier ones.
        this.multiplierRange.setValue(1.0f * unitValue.getValue());

        //Set skill names in 3 languages: Japanese, English, Korean.
        this.labels = new String[]{
            "スロウアップ",      //Slow UP (Japanese)
            "Slow UP",          //Slow UP (English)
            "슬로우 업"         //Slow UP (Korean)
        };

        //Build localized description text for each language.
        String[] text = {
            "[スロウ]が上がります。",                   //Japanese: 'Slow' will increase.
            "[Slow] will increase.",                   //English: [Slow] will increase.
            "슬로우 효과가 발생합니다"                  //Korean: Slow will take effect.
        };

        this.history.add(text);

        // The effect value is the multiplier cast to int, which truncates: 1.0 gives 1, and
        // anything below 1.0 gives 0.
        this.effects.add(new SkillEffect((int) this.multiplierRange.getValue(), SkillEffect.slow, false, "+"));
    }

    //Apply this skill's effect to the game's base unit.
    //Raises the slow stat by current level times the multiplier.
    //Args:
    //    unit Base unit struct to modify
    @Override
    public final void apply(Unit unit) {
        //Slow effect scales with level.
        unit.widthBonus.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
    }

    //Generate localized description text for a description line.
    //The second line gets the multiplier formatted in; lines past it get a default suffix.
    //Args:
    //    level index of the description line
    //Returns:
    //    Localized description string
    @Override
    public final String describeLevel(int level) {
        // Row is the description line; GameState.busyCount picks the column and must stay 0 to 2
        // for the three languages. Only row 0 is registered, so level must be 0.
        String text = this.history.get(level)[GameState.busyCount];
        switch (level) {
            case 0:

                break;
            case 1:
                text = String.format(text, (int) this.multiplierRange.getValue());
                break;
            default:
                text = text + " default skill.";
                break;
        }//end switch(level)

        return text;
    }

}//end class SlowUpSkill
