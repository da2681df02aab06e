package skill.rage;

import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.mastery.SkillStats;
import skill.beat.ChainAttackBehavior;
import app.util.Vector2;

//Trick Shot skill: adds a chance-based trick attack with its own move pattern.
public final class TrickShotSkill extends SkillBase {

    private float procChance;
    private MovePattern trickHitboxes;

    //Initialize TrickShotSkill with all properties.
    //Sets up the level thresholds, descriptions and the trick attack pattern.
    public TrickShotSkill() {
        // procChance 0.15 is passed to setOffset with the multiplier on every apply.
        procChance = 0.15f;
        this.level.setValue(7006);

        this.setMaxLevel(10);
        // One value per level index 0 to 9: 0, then 20, then 40 more per level up to 340.
        this.levelValues[0].setValue(0);
        this.levelValues[1].setValue(20);
        this.levelValues[2].setValue(60);
        this.levelValues[3].setValue(100);
        this.levelValues[4].setValue(140);
        this.levelValues[5].setValue(180);
        this.levelValues[6].setValue(220);
        this.levelValues[7].setValue(260);
        this.levelValues[8].setValue(300);
        this.levelValues[9].setValue(340);

        this.target = UiMessage.SKILL_ATK_SPD_UP;
        this.setSelectedIndex(SkillFactory.getIcon(6, 2));

        // The effect value becomes (int)(1 * 100) = 100, with an empty suffix.
        this.multiplierRange.setValue(1f);
        
        this.labels = new String[]{
            "トリックショット",
            "Trick Shot",
            "트릭 샷"
        };

        //Build descriptions for each language
        //0:Japanese,1:English,2:Korean
        String[] text = {
            "15%の確率で、強力な攻撃をするようになります。",
            "Additional damage Attack , once to several times.",
            "15%의 확률로 강력한 공격을 하게 됩니다."
        };

        this.history.add(text);

        String[] text1 = {
            "50%の確率で、次の攻撃もトリックショットになります。",
            "A 50% chance, Next attack will be Trick shot.",
            "50%의 확률로 다음 공격도 트릭 샷을 시전합니다."
        };

        this.history.add(text1);
        this.effects.add(new SkillEffect((int) (this.multiplierRange.getValue() * 100f), SkillEffect.damage, true, ""));

        //Create the move pattern used by the trick attack.
        this.trickHitboxes = new MovePattern();
        this.trickHitboxes.looping = false;

        // Ten steps in a non-looping pattern. Step order matters because the group assignment
        // below refers to step 4 by index.
        Wave aWave = new Wave(3, 5);
        aWave.timer = 0.1f;
        aWave.entries.add(new SpawnPoint(-3, 7, -100, false));
        this.trickHitboxes.addStep(aWave);
        aWave = new Wave(3, 6);
        // Timers after the first step are negative multiples of pi: -0.3, -0.6, -0.8, -1 twice,
        // -1.2, -1.4, -1.7 and -2 times pi.
        aWave.timer = -0.9424779f;
        // Only this step sets count.
        aWave.count = 40;
        aWave.entries.add(new SpawnPoint(-10, 0, 15, true));
        this.trickHitboxes.addStep(aWave);
        aWave = new Wave(3, 6);
        aWave.timer = -1.8849558f;
        aWave.entries.add(new SpawnPoint(-10, -5, -16, true));
        this.trickHitboxes.addStep(aWave);
        aWave = new Wave(3, 6);
        aWave.timer = -2.5132742f;
        aWave.entries.add(new SpawnPoint(-10, -10, -15, true));
        this.trickHitboxes.addStep(aWave);
        aWave = new Wave(3, 3);
        aWave.timer = -3.1415927f;
        aWave.entries.add(new SpawnPoint(-10, -15, -15, true));
        aWave.targetA = new Vector2(3, 2);
        this.trickHitboxes.addStep(aWave);
        // Steps 4 and 5 share timer and spawn point and differ only in targetOffset.
        aWave = new Wave(3, 3);
        aWave.timer = -3.1415927f;
        aWave.entries.add(new SpawnPoint(-10, -15, -15, true));
        aWave.targetA = new Vector2(-2, 2);
        this.trickHitboxes.addStep(aWave);
        aWave = new Wave(3, 6);
        aWave.timer = -3.7699115f;
        aWave.targetA = new Vector2(-0.0f, -2);
        aWave.entries.add(new SpawnPoint(-10, -5, -60, true));
        this.trickHitboxes.addStep(aWave);
        aWave = new Wave(3, 6);
        aWave.timer = -4.3982296f;
        aWave.entries.add(new SpawnPoint(-10, 0, -20, true));
        this.trickHitboxes.addStep(aWave);
        aWave = new Wave(3, 6);
        aWave.timer = -5.340708f;
        aWave.entries.add(new SpawnPoint(-10, 0, -15, true));
        this.trickHitboxes.addStep(aWave);

        aWave = new Wave(3, 6);
        aWave.timer = -6.2831855f;
        aWave.entries.add(new SpawnPoint(-10, 0, -15, true));
        this.trickHitboxes.addStep(aWave);

        // Step 4 is the first -pi step, and group 3 sets bits 1 and 2. Adding or removing an
        // earlier step shifts this index.
        this.trickHitboxes.getStep(4).group = 3;
    }//end constructor

    //Apply TrickShotSkill effect to a unit.
    //Adds a chain attack status with this skill's pattern, chance and multiplier.
    //Args:
    //    unit The unit to modify
    @Override
    public final void apply(Unit unit) {
        // Each apply appends a new status, so repeated calls add more entries to statusList.
        SkillStats fifty = new SkillStats(
                this.currentLevel.getValue(), ChainAttackBehavior.getInstance());
        // Every status from this skill shares this one pattern instance as owner.
        fifty.owner = this.trickHitboxes;
        fifty.setOffset(this.procChance, this.multiplierRange.getValue());
        unit.statusList.add(fifty);
    }//end apply

    //Get the localized description line for this skill.
    //Lines past the second get a default suffix.
    //Args:
    //    level index of the description line
    //Returns:
    //    Localized description string
    @Override
    public final String describeLevel(int level) {
        // Rows 0 and 1 exist. Both are returned unformatted, so their literal percent signs are
        // safe only while no String.format is applied.
        String text = this.history.get(level)[GameState.busyCount];
        switch (level) {
            case 0:
            case 1:
                break;
            default:
                text += " default skill.";
                break;
        }//end switch 

        return text;
    }//end describeLevel

}//end class TrickShotSkill
