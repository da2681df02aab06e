package v01.MD.q.f.burst;

import v01.MD.R;
import app.battle.behavior.LightningStrike;
import app.battle.behavior.RotatingSprite;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.scene.SceneManager;
import app.tower.Weapon2;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;

//Swing skill state: holds the swing pose and can launch a slash projectile.
public final class SwingState extends BaseSkillState {
    private static SwingState instance;
    /**
     * Must stay declared above the static block. Java runs static initializers in text order, so
     * moving it below would give the constructor 0 for power.
     */
    private static int duration2 = 14400;
    public static SwingState getInstance() {
        return instance;
    }

    static {
        // Built once at class load; getInstance always returns this shared instance.
        instance = new SwingState();
    }
    //the swing pattern
    MovePattern pat1;
    //the pattern used after launching the projectile
    MovePattern pat2;

    private SwingState() {

        //swing pattern////////////////////////////////
        this.pat1 = new MovePattern();
        //row 0
        Wave m = new Wave(3, 4);
        m.entries.add(new SpawnPoint(-6, -1, -125, true));
        this.pat1.addStep(m);
        //row 1
        m = new Wave(4, 4);
        m.entries.add(new SpawnPoint(-4, -4, -125, true));
        this.pat1.addStep(m);
        //row 2
        m = new Wave(5, 4);
        m.entries.add(new SpawnPoint(-3, -5, -125, true));
        this.pat1.addStep(m);
        //practically endless stop at row 3
        m = new Wave(5, 600000);
        // The 600000-tick last step holds the pose until spawnProjectile switches to pat2 or
        // onTick sees the end pattern.
        m.entries.add(new SpawnPoint(-3, -6, -128, true));
        this.pat1.addStep(m);

        //pattern after launching////////////////////////////////
        this.pat2 = new MovePattern();
        //row 0
        m = new Wave(5, 4);
        m.entries.add(new SpawnPoint(-3, -5, -125, true));
        this.pat2.addStep(m);
        //row 1
        m = new Wave(5, 30);
        m.entries.add(new SpawnPoint(-3, -4, -122, true));
        this.pat2.addStep(m);
        // Only step 0 of pat2 gets a group here.
        this.pat2.getStep(0).group = 2;
        //skill duration
        this.power = duration2;
    }//end constructor

    //Called when actor first enters this state (cast start).
    //Args:
    //    a Actor casting the skill
    @Override
    public final void onEnter(Actor a) {
        super.onEnter(a);
        a.setPattern(this.pat1);
        SceneManager.getGameScene().addActor(a);
    }//end onEnter

    //Called each frame while actor is in this state.
    //Exits state when the unit's end pattern is reached.
    //Args:
    //    a Actor casting the skill
    @Override
    public final void onTick(Actor a) {
        // Compared by reference, so only the exact endPattern instance ends the state.
        if (a.getPattern() == a.unit.boxB) {
            a.stateMachine.setSlotE(null);
        }//end if
    }//end onTick()

    //Spawn a slash projectile from caster toward the destination.
    //Creates projectile, sets its direction and states, adds it to the units, switches the caster's pattern.
    //Args:
    //    a Actor spawning the projectile
    //    destination Vector2 target point for projectile
    public final void spawnProjectile(Actor a, Vector2 destination) {
        Actor addon;
        SpriteLayer view = a.view;
        Weapon2 emitter = a.unit.getActiveStats();

        addon = GlobalState.achievementManager.obtain();
        addon.view = view;
        addon.cellIndex = 3;
        addon.flags = emitter.index;
        addon.texture = emitter.mainSprite;
        // Drift is half the texture size; a 64 by 32 texture gives (32, 16).
        addon.drift.x = addon.texture.width / 2.0f;
        addon.drift.y = addon.texture.height / 2.0f;
        addon.position.set(a.position);
        addon.facing = a.facing;
        addon.info = GlobalState.enemyManager.obtain();

        addon.info.source = a;
        // LightningStrike, the state the strike flies in, reads the caster as the owner.
        addon.info.owner = a;
        //normalized direction times speed
        addon.speed = 4;
        addon.velocity.set(destination);
        addon.velocity.subtract(addon.position);
        // The offset is divided by its own length and then scaled by speed. Offset (30, 40) has
        // length 50, which gives (0.6, 0.8) and then (2.4, 3.2). destination must differ from the
        // caster's position, because the length is the divisor.
        addon.velocity.divide(addon.velocity.length());
        addon.velocity.scale(addon.speed);
        //add the states that control its movement
        addon.stateMachine.changeState(LightningStrike.getInstance());
        addon.stateMachine.setRenderer(RotatingSprite.getInstance());
        addon.info.step = 0;
        UnitManager.addItem(addon);

        // Switching to pat2 ends the long hold of pat1.
        a.setPattern(this.pat2);
        SoundManager.playSound(R.raw.se_mm_swing38);

    }//end spawnProjectile()

}//end class
