package skill.rage;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import skill.beat.BeatGunAttack;

/* 
 * Penetration Bullet skill.
 * Once learned, the unit attacks with the penetrating shot.
 */
public final class PenetrationSkill extends SkillBase {

    //Initialize the 'Penetration' skill with all its properties.
    public PenetrationSkill() {
        //Set the unique skill ID for database and serialization.
        this.level.setValue(7007);
        //Set maximum upgrade level.
        this.maxLevel.setValue(1);
        this.target = UiMessage.SKILL_7PENETRATION_SHOT;
        //Set the UI icon using SkillFactory icon index.
        this.setSelectedIndex(SkillFactory.getIcon(6, 0));

        // getDamagePercent gives 0.30 * 100, and the int cast makes the effect value 30.
        this.multiplierRange.setValue(0.30f);

        this.enabled = true;

        this.labels = new String[]{
            "貫通弾",
            "Penetration Bullet",
            "관통탄"
        };

        //Build localized description text for each language.
        String[] text = {
            "敵を貫通する弾丸を発射します。",
            "He fired a bullet that penetrates enemies",
            "적을 관통하는 탄알을 발사합니다. "
        };

        //Register String description in the skill's history.
        this.history.add(text);

        //Register the displayed effect value.
        this.effects.add(new SkillEffect((int) this.getDamagePercent(), SkillEffect.skillDamage, true, "+"));
    }

    //Apply this skill's effect to the game's base unit.
    //Sets the special shot level and, once learned, the penetrating attack.
    //Args:
    //    unit Base unit struct to modify
    @Override
    public final void apply(Unit unit) {
        // This is set even at level 0, so an unlearned skill writes 0 to specialShotLevel.
        unit.extraG.setValue(this.currentLevel.getValue());
        // At level 0 the animation is left as it was, not reset.
        if (0 < this.currentLevel.getValue()) {
            unit.animation = BeatGunAttack.getInstance();
        }
    }//end apply

    /**
     * Callers cast this to int, which drops any fraction.
     */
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
        // Row is the description line; GameState.busyCount picks the column and must stay 0 to 2.
        // Only row 0 exists, so level must be 0.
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

}//end class PenetrationSkill
