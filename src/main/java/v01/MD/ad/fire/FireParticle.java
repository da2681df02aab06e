/*
 * Drives one fire particle's sprite: it moves with decaying y velocity and sways sideways around
 * its spawn x. Its opacity follows three phases: a linear rise, waveCount dips toward waveFloor,
 * then a linear fall. The emitter fills the public timing fields, calls start, then calls update
 * each frame until finished becomes true.
 */
package v01.MD.ad.fire;

import v01.MD.R;
import app.util.BaseSprite;
import app.util.Vector2;
import app.text.draw.SpriteLayer;

public final class FireParticle {

    enum FireState {rise, wave, fall}

    public BaseSprite sprite;
    public int fallFrames;
    public int riseFrames;
    public int waveCount;
    public int waveFrames;
    private int frameCounter;
    private int waveCycles = 0;
    public int age;
    private int totalFrames;
    private int phase;
    public float riseEnd;
    public float riseStart;
    public float waveFloor;
    public float fallEnd;
    public float waveValue;
    private float size;
    public Vector2 velocity;

    public Vector2 drift;
    public float drag;
    public float swayAmplitude = 2.0f;
    public float swayPeriod = 67.0f;

    boolean finished = false;

    public FireParticle() {
        super();
        this.drift = new Vector2();
        this.velocity = new Vector2();
    }

    public final void start(final SpriteLayer renderer, final int layer, final float x, final float y) {
        this.finished = false;
        this.sprite = new BaseSprite(R.drawable.float_kira_fire, renderer, layer);
        this.sprite.position.set(x, y);
        this.drift.set(x, y);
        this.size = 0.0f;
        this.phase = FireState.rise.ordinal();
        // Lifetime cap: rise 10, fall 10 and two 20-frame waves give 60 frames.
        this.totalFrames = this.riseFrames + this.fallFrames + this.waveFrames * this.waveCount;
        this.age = 0;
        this.frameCounter = 0;
        this.waveCycles = 0;
    }

    final void update() {
        ++this.age;
        if (this.age < this.totalFrames) {
            this.sprite.position.y += this.velocity.y;
            // x becomes drift.x plus 2 * sin(age * pi / 67), a swing of 2 either way around the
            // spawn x repeating every 134 frames with the default fields.
            final float rad = (float)this.age * 3.1415927f / this.swayPeriod;
            this.sprite.position.x = (float)Math.sin(rad) * this.swayAmplitude;
            final FireParticle fireParticle = this;
            fireParticle.sprite.position.x = fireParticle.sprite.position.x + this.drift.x;
            final Vector2 velocity = this.velocity;
            // Velocity shrinks by drag each frame: 0.38 becomes about 0.3789 at drag 0.003.
            velocity.y -= this.velocity.y * this.drag;
            ++this.frameCounter;
            // size grows, pulses waveCount times, then shrinks
            switch (FireState.values()[this.phase]) {
                case rise: {
                    this.size = this.riseStart + (this.riseEnd - this.riseStart) * ((float) this.frameCounter / this.riseFrames);
                    // The switch happens only after frameCounter exceeds riseFrames: with 10,
                    // frame 10 reaches riseEnd and frame 11 overshoots before switching.
                    if (this.riseFrames < this.frameCounter) {
                        this.frameCounter = 0;
                        this.phase = FireState.wave.ordinal();
                        break;
                    }
                    break;
                }
                case wave: {
                    // Over one wave the sine goes 0 to 1 and back, so size dips to waveFloor
                    // mid-wave: waveFrames 20, frame 10.
                    this.waveValue = (float)Math.sin(this.frameCounter * 3.1415927f / this.waveFrames);
                    this.size = this.riseEnd - this.waveValue * (this.riseEnd - this.waveFloor);
                    if (this.waveFrames < this.frameCounter) {
                        ++this.waveCycles;
                        this.frameCounter = 0;
                    }
                    if (this.waveCount <= this.waveCycles) {
                        this.frameCounter = 0;
                        this.phase = FireState.fall.ordinal();
                        break;
                    }
                    break;
                }
                case fall: {
                    this.size = this.riseEnd - (this.riseEnd - this.fallEnd) * this.frameCounter / this.fallFrames;
                    break;
                }
            }
            // The computed size sets only the sprite's alpha; its scale is fixed by the emitter at
            // spawn.
            this.sprite.color.alpha = this.size;
        }
        else {
            this.size = 0.0f;
            this.finished = true;
        }
    }
}
