package skill.rage;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

//Power Powder: attack increase skill.
public final class PowerPowderSkill extends SkillBase {

    //Initialize the 'Power Powder' skill with all its properties.
    public PowerPowderSkill() {
        //Set the unique skill ID for database and serialization.
        this.level.setValue(7008);
        //Set maximum upgrade level.
        this.setMaxLevel(80);
        this.target = UiMessage.SKILL_1SUPER_STAR;
        //Set the UI icon using SkillFactory icon index.
        this.setSelectedIndex(SkillFactory.getIcon(6, 4));
        // 0.2 times baseRate; with baseRate 1.0 the effect value is 20.
        this.multiplierRange.setValue(0.2f * unitValue.getValue());

        //Set skill names in 3 languages: Japanese, English, Korean.
        this.labels = new String[]{
            "強火薬",
            "Power Powder",
            "강화탄"
        };

        //Build localized description text for each language.
        String[] text = {
            "[攻撃力]が上がります。",
            "[Attack] will increase.",
            "[공격력]이 상승합니다."
        };

        // Register the description text in skill's history.
        this.history.add(text);

        //Register the displayed effect value.
        this.effects.add(new SkillEffect((int) this.getDamagePercent(), SkillEffect.attack, true, "+"));
    }//end constructor

    //Apply this skill's effect to the game's base unit.
    //Raises attack percent by current level times the multiplier.
    //Args:
    //    unit Base unit struct to modify
    @Override
    public final void apply(Unit unit) {
        // Level 10 with multiplier 0.2 adds 2.0, and add stacks on each call.
        unit.attackPercent.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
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
        // Only row 0 exists, so level must be 0; GameState.busyCount picks the column and must
        // stay 0 to 2.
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

}//end class PowerPowderSkill
