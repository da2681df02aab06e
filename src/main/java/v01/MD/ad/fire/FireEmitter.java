/*
 * Spawns and runs pooled fire particles. Each update may take one particle from the pool, place it
 * at a random point away from live particles, and copy the emitter's timing, size and motion
 * settings into it before starting it on a map layer. It then returns finished particles to the
 * pool and advances the rest. The public tuning fields are read at spawn time, so changes affect
 * only particles started afterwards; draw only sets each live sprite's layer mode.
 */
package v01.MD.ad.fire;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.GlobalState;
import app.map.MapBattle;
import v01.MD.draw.DrawManager;
import app.text.draw.SpriteEntry;
import app.util.Vector2;

public final class FireEmitter {

    /**
     * Live particles; each stays here from its spawn until the update after it finishes.
     */
    ArrayList<FireParticle> particles;
    FireParticlePool pool;
    public Vector2 initialVelocity;
    private float spreadY;
    private float spreadX;
    int frameCounter;
    public int spawnInterval;
    public int riseFrames;
    public int fallFrames;
    public float sizeMin;
    public float sizeMax;
    public int waveCount;
    public int waveFrames;
    public float riseStart;
    public float riseEnd;
    public float waveFloor;
    public float fallEnd;
    public float drag;
    /**
     * spawnX, spawnY, sizeFactor and particleSize hold the values of the most recent spawn.
     */
    float spawnX;
    float spawnY;
    float sizeFactor;
    float particleSize;
    Vector2 spawnPoint;

    public FireEmitter(final int poolSize, final float spreadX, final float spreadY, final int minLife, final int maxLife, final int spawnInterval, final float minSize, final float maxSize, final int waves, final int waveFrames, final float riseEnd, final float waveFloor) {
        super();
        this.particles = new ArrayList<FireParticle>();
        this.frameCounter = 0;
        this.initialVelocity = new Vector2();
        this.spawnPoint = new Vector2();
        this.pool = new FireParticlePool(poolSize);
        this.spreadX = spreadX;
        this.spreadY = spreadY;
        // minLife and maxLife become the rise and fall durations; riseStart and fallEnd are 0, so
        // particles fade in from and out to zero.
        this.riseFrames = minLife;
        this.fallFrames = maxLife;
        this.spawnInterval = spawnInterval;
        this.sizeMin = minSize;
        this.sizeMax = maxSize;
        this.waveCount = waves;
        this.waveFrames = waveFrames;
        this.riseStart = 0.0f;
        this.riseEnd = riseEnd;
        this.waveFloor = waveFloor;
        this.fallEnd = 0.0f;
        // Each particle starts with y velocity 0.38 per frame, reduced by drag (0.3%) every frame.
        this.initialVelocity.y = 0.38f;
        this.drag = 0.003f;
    }

    public final void update() {
        ++this.frameCounter;
        // A spawn is attempted once the counter exceeds spawnInterval, that is every spawnInterval
        // + 1 frames; the counter resets even when the pool gives nothing.
        if (this.spawnInterval < this.frameCounter) {
            final FireParticle particle = (FireParticle) this.pool.obtain();
            if (particle != null) {
                this.randomizeSpread(this.spawnPoint);
                // retry up to 20 times to avoid spawning close to an existing particle
                int retryCount = 0;
                // candidate is spawnPoint itself, so each randomizeSpread changes it; after 20
                // rejections the last point is kept even within 150 of a particle.
                while (retryCount < 20) {
                    final Vector2 candidate = this.spawnPoint;
                    boolean nearAny = false;
                    for (final FireParticle other : this.particles) {
                        if (other.sprite.position.distance(candidate) < 150.0f) {
                            nearAny = true;
                            break;
                        }
                    }
                    if (!nearAny) {
                        break;
                    }
                    this.randomizeSpread(this.spawnPoint);
                    ++retryCount;
                }
                this.spawnX = this.spawnPoint.x;
                this.spawnY = this.spawnPoint.y;
                particle.riseFrames = this.riseFrames;
                particle.fallFrames = this.fallFrames;
                particle.riseStart = this.riseStart;
                particle.riseEnd = this.riseEnd;
                particle.waveFloor = this.waveFloor;
                particle.fallEnd = this.fallEnd;
                particle.velocity.set(this.initialVelocity);
                particle.drag = this.drag;
                particle.waveCount = this.waveCount;
                particle.waveFrames = this.waveFrames;
                // Depth rises one step per 12 pixels of distance below mapPixelSize: spawnY 120
                // less than mapPixelSize gives 10 + 2 = 12.
                final int depth = (int)((MapBattle.mapPixelSize - this.spawnY) / 12.0f) + 2;
                particle.start(DrawManager.mapLayer2, depth, this.spawnX, this.spawnY);
                final float minSize = this.sizeMin;
                final float sizeRange = this.sizeMax - this.sizeMin;
                // Scale is uniform between sizeMin and sizeMax: 0.5 and 1.5 with factor 0.25 give
                // 0.75.
                this.sizeFactor = (float)GlobalState.randomGenerator.nextDouble();
                this.particleSize = minSize + sizeRange * this.sizeFactor;
                particle.sprite.setScale(this.particleSize, this.particleSize);
                this.particles.add(particle);
            }
            this.frameCounter = 0;
        }
        // Removal goes through the iterator so the list can shrink while walked; particles
        // finishing in this frame's updates are removed next frame.
        final Iterator<FireParticle> iterator = this.particles.iterator();
        while (iterator.hasNext()) {
            final FireParticle particle2 = iterator.next();
            if (particle2.finished) {
                this.pool.release(particle2);
                iterator.remove();
            }
        }
        for (final FireParticle particle3 : this.particles) {
            particle3.update();
        }
    }

    public final void draw() {
        for (final FireParticle particle : this.particles) {
            particle.sprite.setLayer(SpriteEntry.MODE_ALIGNED);
        }
    }

    /**
     * Writes into v in place, x in [0, spreadX) and y in [0, spreadY).
     */
    private void randomizeSpread(final Vector2 v) {
        v.x = (float)GlobalState.randomGenerator.nextDouble() * this.spreadX;
        v.y = (float)GlobalState.randomGenerator.nextDouble() * this.spreadY;
    }
}
