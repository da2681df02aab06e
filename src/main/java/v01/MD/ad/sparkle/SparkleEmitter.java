/*
 * Spawns Sparkles at random points in a box around an offset, advances their animations and draws
 * them. start must run first: it turns spawning on and builds the SpawnConfig. The outer
 * resetInterval is the per-tick update: it spawns when the counter reaches a random interval,
 * advances every sparkle and sweeps out finished ones. spawn draws all sparkles in list order.
 * Sparkles already in the list keep advancing even while spawning is off.
 */
package v01.MD.ad.sparkle;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import app.util.Renderable;
import app.util.Vector2;
import v01.MD.game.anim.Animation;
import v01.MD.game.anim.Channels;

public final class SparkleEmitter {
    private static Vector2 scratch = new Vector2();
    private SpawnConfig config;
    private boolean active = false;
    /**
     * Sets the number of ticks between sweeps of finished sparkles. tick restarts at a random 0 to
     * 19, so sweeps come 41 to 60 updates apart.
     */
    int interval = 60;
    ArrayList<Sparkle> sparkles = new ArrayList<>();
    private Renderable target;
    int tick = 0;

    public final class SpawnConfig {
        public float baseSpeed;
        public int rate;
        public float speedRange;
        public float maxX;
        public float maxY;
        public float minX;
        public float minY;
        public int rotation;
        public int rotationRange;
        public int spawnCounter = 0;
        public int spawnInterval = 0;
        public Vector2 offset = new Vector2();
        private int spriteKind;
        private SpriteLayer texture;

        public SpawnConfig(SpriteLayer texture, int spriteKind, Vector2 offset, int rate, float baseSpeed, float speedRange, int rotation, int rotationRange, float maxY, float minY, float minX, float maxX) {
            this.texture = texture;
            this.spriteKind = spriteKind;
            this.offset.set(offset);
            this.rate = rate;
            this.baseSpeed = baseSpeed;
            this.speedRange = speedRange;
            this.rotation = rotation;
            this.rotationRange = rotationRange;
            this.maxY = maxY;
            this.minY = minY;
            this.minX = minX;
            this.maxX = maxX;
            resetInterval();
        }

        public final void resetInterval() {
            // rate must be between 1 and 60, because 0 divides by zero and anything above 60
            // passes 0 to nextInt, which throws. With rate 4 the interval is 0 to 14 plus 7,
            // giving 7 to 21 ticks.
            spawnInterval = GlobalState.randomGenerator.nextInt(60 / rate) + 60 / rate / 2;
        }

        public final Sparkle spawn() {
            Vector2 vector = new Vector2();
            // The position is uniform in [minX, maxX) by [minY, maxY) and then shifted by offset.
            // baseSpeed and speedRange set the size passed to Sparkle, and rotation and
            // rotationRange set the frame count.
            vector.x = (float) GlobalState.randomGenerator.nextDouble() * (this.maxX - this.minX) + this.minX;
            vector.y = (float) GlobalState.randomGenerator.nextDouble() * (this.maxY - this.minY) + this.minY;
            vector.add(offset);
            float size = baseSpeed + (float) GlobalState.randomGenerator.nextDouble() * this.speedRange;
            int start = rotation;
            int frames = (int) ((float) GlobalState.randomGenerator.nextDouble() * this.rotationRange) + start;
            Sparkle sparkle = new Sparkle(texture, spriteKind, vector, size);
            int easeKind = Animation.EaseKind.LINEAR;
            int playModeKind = Animation.PlayModeKind.ONCE;
            // Both channels get the same settings and frame count, so the alpha and the size
            // change together.
            sparkle.animator.startChannelA(easeKind, playModeKind, 1.0f, 0.0f, frames);
            sparkle.animator.rewindChannelA();
            sparkle.animator.startChannelB(easeKind, playModeKind, 1.0f, 0.0f, frames);
            sparkle.animator.rewindChannelB();
            return sparkle;
        }
    }

    public SparkleEmitter() {
        tick = GlobalState.randomGenerator.nextInt(20);
    }

    public final void setTarget(Renderable renderable) {
        target = renderable;
    }

    public final void start(SpriteLayer spriteLayer, int spriteKind, Vector2 vector, int rate, float baseSpeed, float speedRange, int rotation, int rotationRange, float maxY, float minY, float minX, float maxX) {
        active = true;
        config = new SpawnConfig(spriteLayer, spriteKind, vector, rate, baseSpeed, speedRange, rotation, rotationRange, maxY, minY, minX, maxX);
    }

    public final void resetInterval() {
        if (active) {
            // The counter is incremented after this check, so after a reset to 0 it reads 1 on the
            // next tick. Spawns therefore come exactly spawnInterval updates apart, and an
            // interval of 0 spawns on every update.
            if (config.spawnInterval <= config.spawnCounter) {
                Sparkle spawn = config.spawn();
                if (target != null) {
                    spawn.setTarget(target);
                }
                sparkles.add(spawn);
                config.spawnCounter = 0;
                config.resetInterval();
            }
            SpawnConfig spawnConfig = config;
            spawnConfig.spawnCounter++;
        }
        Iterator<Sparkle> it = sparkles.iterator();
        while (it.hasNext()) {
            Sparkle next = it.next();
            next.animator.advanceAll();
            Channels channels = next.animator.channels;
            // A sparkle is done once every channel in use has finished.
            if ((!channels.hasA || channels.channelA.finished) && (!channels.hasB || channels.channelB.finished) && (!channels.hasC || channels.channelC.finished)) {
                next.finished = true;
            }
        }
        tick++;
        // Finished sparkles stay in the list until this sweep. Removal goes through the iterator
        // so the loop avoids a ConcurrentModificationException.
        if (tick >= interval) {
            tick = GlobalState.randomGenerator.nextInt(20);
            Iterator<Sparkle> it2 = sparkles.iterator();
            while (it2.hasNext()) {
                if (it2.next().finished) {
                    it2.remove();
                }
            }
        }
    }

    /**
     * Draws every sparkle currently in the list, in spawn order.
     */
    public final void spawn() {
        Iterator<Sparkle> it = sparkles.iterator();
        while (it.hasNext()) {
            it.next().draw();
        }
    }
}
