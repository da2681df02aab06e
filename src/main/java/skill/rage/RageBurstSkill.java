package skill.rage;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import skill.beat.BeatCannonAttack;

//Rage Burst skill.
//Once learned, the unit attacks with the rage burst attack.
public final class RageBurstSkill extends SkillBase {

    //Initialize RageBurstSkill with all game properties.
    //Sets up multi-language text and the displayed effect.
    public RageBurstSkill() {
        this.level.setValue(7001);
        this.maxLevel.setValue(1);
        this.target = UiMessage.SKILL_7QUICK_DRAW;
        this.setSelectedIndex(SkillFactory.getIcon(6, 1));

        // The effect value becomes (int)(0.20 * 100) = 20.
        this.multiplierRange.setValue(0.20f);

        this.enabled = true;

        this.labels = new String[]{
            "バーストレイジ",
            "Rage Burst",
            "버스트 레이지"
        };

        //Build descriptions for each language
        //0:Japanese,1:English,2:Korean
        String[] text = {
            "スキル使用前に敵を倒した回数と、同じ回数の",
            "Attack by consuming the stack defeat ",
            "스킬 사용 전에 적을 쓰러뜨린 횟수와, 같은 횟수의"
        };

        // Rows 0 and 1 form one sentence split across two lines, so keep them in this order.
        this.history.add(text);

        String[] text1 = {
            "攻撃を短時間の間にします。(MAX100スタック)",
            "the enemy.(Max100times)",
            "공격을 단시간에 해냅니다.(MAX100회)"
        };

        this.history.add(text1);
        this.effects.add(new SkillEffect((int) this.getDamagePercent(), SkillEffect.skillDamage, true, "+"));
    }//end constructor

    //Apply RageBurstSkill to a unit.
    //Sets the special shot level and, once learned, the rage burst attack.
    //Args:
    //    unit The unit struct to modify
    @Override
    public final void apply(Unit unit) {
        // This is set even at level 0. The animation changes only once learned and is never reset
        // here.
        unit.extraG.setValue(this.currentLevel.getValue());
        if (0 < this.currentLevel.getValue()) {
            unit.animation = BeatCannonAttack.getInstance();
        }
    }//end overriden apply()

    private float getDamagePercent() {
        return this.multiplierRange.getValue() * 100f;
    }

    //Get the localized description line for this skill.
    //The second line gets the percentage formatted in; lines past it get a default suffix.
    //Args:
    //    level index of the description line
    //Returns:
    //    Localized description string
    @Override
    public final String describeLevel(int level) {
        // Rows 0 and 1 exist, so level must be 0 or 1; busyCount picks the language column, 0 to
        // 2.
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

}//end class RageBurstSkill
