/*
 * Drives a barrage skill through three patterns held by one shared instance. Entering sets the
 * burst pattern and stores a shot budget in actor.layer. While on the burst pattern, each tick
 * ramps the battle target's powerValue up. While on the looping shell pattern, every 60 frames a
 * shock-wave shell is spawned, plus a projectile when the unit has a projectile id, and the budget
 * drops by one. At zero the actor moves to the idle pattern, which eases powerValue back toward
 * 1.0. Box patterns set slot E to null, and onExit restores powerValue to 1.0.
 */
package battle.skill;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import app.battle.behavior.ShadowSprite;
import app.battle.behavior.ShockWave;
import app.core.GlobalState;
import app.core.UiMessage;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.input.BattleScene;
import v01.MD.scene.SceneManager;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;

/**
 * Skill state that fires a shell every 60 frames while in the shell pattern,
 * then switches to the recoil pattern once the shot count runs out.
 */
public final class ShellBarrageState extends BaseSkillState
{
    private ShellBarrageState()
    {
        Wave wave;

        burstEffects = new MovePattern();

        wave = new Wave(3, 600000);
        wave.entries.add(new SpawnPoint(6.0f, -27.0f, 0.0f, true));
        burstEffects.addStep(wave);

        // Looping two-step pattern that alternates the spawn point between (5, -27, 2) and (7,
        // -27, -2).
        shellEffects = new MovePattern();
        shellEffects.looping = true;

        wave = new Wave(3, 1);
        wave.entries.add(new SpawnPoint(5.0f, -27.0f, 2.0f, true));

        shellEffects.addStep(wave);

        wave = new Wave(3, 1);
        wave.entries.add(new SpawnPoint(7.0f, -27.0f, -2.0f, true));

        shellEffects.addStep(wave);

        idleEffects = new MovePattern();
        // Adds steps for index 0 up to 7 and back from 6 to 0, 15 in all. The first coordinate
        // goes from 6 to about 14.17 and the third from 0 to -35 at index 7; with the closing
        // Wave(3, 90) there are 16 steps.
        int index = 0;
        boolean down = false;

        // step forward to the far point, then back to the start
        do
        {
            float x = index * 7.0f / 6.0f + 6.0f;
            float y = index * -5.0f;

            wave = new Wave(3, 2);
            wave.entries.add(new SpawnPoint(x, -27.0f, y, true));

            idleEffects.addStep(wave);

            if (!down)
            {
                index++;
            }
            else
            {
                index--;
            }

            if (index >= 7)
            {
                down = true;
            }
        } while (index >= 0);

        wave = new Wave(3, 90);
        wave.entries.add(new SpawnPoint(6.0f, -27.0f, 0.0f, true));

        idleEffects.addStep(wave);
        idleEffects.getStep(0).group = 3;

        power = delayFrames;
    }

    @Override
    public final void onEnter(Actor actor)
    {
        super.onEnter(actor);
        actor.setPattern(burstEffects);
        SceneManager.getGameScene().addActor(actor);

        final BattleScene scene = SceneManager.getGameScene().battleScene;
        scene.showBanner(UiMessage.BATTLE_TOAST_DECIDE_SKILL);
        // Shot budget: onTick spends one per shell and leaves the shell pattern when it reaches 0,
        // so a move range of 2 gives 2 + 4 - 1 = 5 shells.
        actor.layer = actor.unit.getMoveRange() + 4 - 1;
    }

    @Override
    public final void onExit(Actor actor)
    {
        if (actor.unit.battleTarget != null)
        {
            // Puts the target's powerValue back to its 1.0 baseline, which the tick code raises
            // and lowers and which scales the projectile offsets.
            actor.unit.battleTarget.powerValue = 1.0f;
        }

        super.onExit(actor);
    }

    @Override
    public final void onTick(Actor actor)
    {
        if (actor.getPattern() == burstEffects)
        {
            // Climbs 0.05 per tick while under 2.0, so from 1.0 about 20 ticks reach the cap. The
            // test comes before the add, so the value can end slightly above 2.0.
            if ((actor.unit.battleTarget != null) && (actor.unit.battleTarget.powerValue < 2.0f))
            {
                actor.unit.battleTarget.powerValue += 0.05f;
            }
        }
        else if (actor.getPattern() == shellEffects)
        {
            // While shelling, powerValue sinks 0.01 per tick, stopping once it is no longer above
            // 1.8.
            if ((actor.unit.battleTarget != null) && (actor.unit.battleTarget.powerValue > 1.8f))
            {
                actor.unit.battleTarget.powerValue -= 0.01f;
            }

            // Fires once the frame counter reaches 60. Both branches below reset it to 0, so shots
            // come every 60 counted frames.
            if (actor.frameCount >= 60)
            {
                final Vector2 position = actor.unit.anchor;
                final SpriteLayer view = actor.view;
                final Actor spawn;

                // The shell actor and its info record both come from pools on GlobalState.
                spawn = GlobalState.achievementManager.obtain();
                spawn.view = view;
                spawn.cellIndex = 3;
                spawn.flags = R.drawable.battle_shell;
                spawn.animation = TextureCuttingTable.tile24;
                // Drift is half the tile's width and height.
                spawn.drift.x = spawn.animation.width / 2.0f;
                spawn.drift.y = spawn.animation.height / 2.0f;
                spawn.setUniformScale(2.0f);
                spawn.position.set(actor.position);
                spawn.previousPosition.set(position);
                spawn.facing = actor.facing;
                spawn.height = 0.0f;
                spawn.info = GlobalState.enemyManager.obtain();
                spawn.info.owner = actor;
                spawn.info.ownerSerial = actor.serial;
                spawn.speed = 12.0f;
                // Velocity is the unit anchor minus the actor position, divided by its length and
                // scaled by 12, so it points at the anchor with length 12. An offset of (30, 40)
                // has length 50 and becomes (7.2, 9.6). speed is set to 4 only after this.
                spawn.velocity.set(position);
                spawn.velocity.subtract(actor.position);
                spawn.velocity.divide(spawn.velocity.length());
                spawn.velocity.scale(spawn.speed);
                spawn.speed = 4.0f;
                spawn.stateMachine.changeState(ShockWave.getInstance());
                spawn.stateMachine.setRenderer(ShadowSprite.getInstance());

                UnitManager.addItem(spawn);
                SoundManager.playSound(R.raw.se_mm_bom16);

                // -1 means the unit has no projectile, so only the shell is spawned.
                final int type = actor.unit.getActiveStats().getProjectileId();
                if (type != -1)
                {
                    final Actor shot = ProjectileFactory.createProjectileAt(type, actor.position.x, actor.position.y, actor.view);
                    final Vector2 arena;
                    arena = GlobalState.unlockManager.obtain();
                    // The offset is copied from the active skill vector into a pooled Vector2,
                    // mirrored on x when facing is 1, and scaled by powerValue. At powerValue 2.0
                    // a (10, 5) offset becomes (20, 10), or (-20, 10) when facing is 1.
                    arena.set(actor.unit.getActiveSkill());

                    if (actor.facing == 1)
                    {
                        arena.x *= -1.0f;
                    }

                    if (actor.unit.battleTarget != null)
                    {
                        arena.scale(actor.unit.battleTarget.powerValue);
                    }

                    shot.position.add(arena);
                    shot.facing = actor.facing;
                    UnitManager.addItem(shot);
                    // Returned to the pool only after it has been added to the shot position.
                    GlobalState.unlockManager.release(arena);
                }

                // Spends one of the shots budgeted in onEnter.
                actor.layer--;

                if (actor.layer <= 0)
                {
                    actor.setPattern(idleEffects);
                    actor.frameCount = 0;
                }
                else
                {
                    actor.frameCount = 0;
                }
            }
        }
        else if (actor.getPattern() == idleEffects)
        {
            if (actor.unit.battleTarget != null)
            {
                // For the first 10 idle frames, powerValue rises 0.1 per frame while below 2.0.
                // From frame 10 to 60 it holds. After frame 60 it falls 0.05 per frame but stops
                // at 1.0.
                if (actor.frameCount < 10)
                {
                    if (actor.unit.battleTarget.powerValue < 2.0f)
                    {
                        actor.unit.battleTarget.powerValue += 0.1f;
                    }
                }
                else if (actor.frameCount > 60)
                {
                    actor.unit.battleTarget.powerValue -= 0.05f;
                    actor.unit.battleTarget.powerValue = Math.max(1.0f, actor.unit.battleTarget.powerValue);
                }
            }
        }
        else if ((actor.getPattern() == actor.unit.boxB) || (actor.getPattern() == actor.unit.boxA))
        {
            // Reached only when the pattern is none of the three skill patterns.
            actor.stateMachine.setSlotE(null);
        }
    }

    /**
     * Declared before instance so the constructor copies 1800 into power, since static fields
     * initialize in textual order.
     */
    private static int delayFrames = 1800;
    /**
     * Squared radii: 40 squared is 1600 and 80 squared is 6400.
     */
    public static final float shellRangeSq = (float)Math.pow(40.0, 2);
    public static final float hitRangeSq = (float)Math.pow(80.0, 2);
    public static ShellBarrageState instance = new ShellBarrageState();

    public static ShellBarrageState getInstance()
    {
        return instance;
    }

    public MovePattern burstEffects;
    public MovePattern shellEffects;
    public MovePattern idleEffects;
}
