/*
 * Plays a short sprite animation for a map accessory chosen by a (section, index) pair: the
 * constructor picks drawable ids and per-frame tick counts, optionally jitters the counts, and
 * preloads the textures. Each call to advance moves one tick; frame 0 is shown during an idle wait
 * of frameTimes[0] ticks, then frames 1 onward play once and it returns to frame 0. getImageId
 * returns the drawable to draw for the current tick.
 */
package app.map;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.draw.TextureManager;

public final class FrameAnimation {
    /**
     * True while the frames after the first are playing; false during the idle wait on frame 0.
     */
    boolean animating = false;
    int frameIndex;
    /**
     * Set for the pairs whose frame times get jittered; the three ura002 pairs keep their exact
     * times.
     */
    boolean scaled = false;
    /**
     * Tick counts indexed like frames; entry 0 is the idle wait, not a play time.
     */
    int[] frameTimes;
    int idleTimer;
    int[] frames;
    int frameTimer;

    public FrameAnimation(int section, int index) {
        if (section == 0 && (index == 7 || index == 8 || index == 14)) {
            frames = new int[]{R.drawable.acce_s015, R.drawable.acce_s015_2, R.drawable.acce_s015, R.drawable.acce_s015_2};
            frameTimes = new int[]{120, 20, 20, 20};
            scaled = true;
        }

        if (section == 0 && index == 13) {
            frames = new int[]{R.drawable.acce_s014, R.drawable.acce_s014_2, R.drawable.acce_s014, R.drawable.acce_s014_2};
            frameTimes = new int[]{120, 15, 15, 15};
            scaled = true;
        }

        if (section == 1 && index == 0) {
            frames = new int[]{R.drawable.acce_i001_2, R.drawable.acce_i001_3, R.drawable.acce_i001_4};
            frameTimes = new int[]{10, 10, 10};
            scaled = true;
        }

        if (section == 1 && index == 7) {
            frames = new int[]{R.drawable.acce_ura002, R.drawable.acce_ura002_2, R.drawable.acce_ura002_3, R.drawable.acce_ura002_2};
            frameTimes = new int[]{150, 15, 15, 15};
        }

        if (section == 2 && index == 0) {
            frames = new int[]{R.drawable.acce_setugen001, R.drawable.acce_setugen001_2, R.drawable.acce_setugen001, R.drawable.acce_setugen001_2};
            frameTimes = new int[]{120, 15, 30, 15};
            scaled = true;
        }

        if (section == 2 && index == 1) {
            frames = new int[]{R.drawable.acce_setugen002, R.drawable.acce_setugen002_2, R.drawable.acce_setugen002, R.drawable.acce_setugen002_2};
            frameTimes = new int[]{120, 15, 30, 15};
            scaled = true;
        }

        if (section == 2 && index == 7) {
            frames = new int[]{R.drawable.acce_ura002, R.drawable.acce_ura002_2, R.drawable.acce_ura002_3, R.drawable.acce_ura002_2};
            frameTimes = new int[]{150, 15, 15, 15};
        }

        if (section == 3 && index == 1) {
            frames = new int[]{R.drawable.acce_ura002, R.drawable.acce_ura002_2, R.drawable.acce_ura002_3, R.drawable.acce_ura002_2};
            frameTimes = new int[]{150, 15, 15, 15};
        }

        if (section == 3 && index == 6) {
            frames = new int[]{R.drawable.acce_ura007, R.drawable.acce_ura007_2, R.drawable.acce_ura007_3, R.drawable.acce_ura007_2};
            frameTimes = new int[]{20, 20, 20, 20};
            scaled = true;
        }

        if (scaled) {
            scaleFrameTimes();
        }

        preloadFrames();
    }

    // Jitters each frame time randomly by about 20 percent.
    private void scaleFrameTimes() {
        // With 120 ticks, l2 is 24 and the result lies from 96 to 143; with 15 ticks it lies from
        // 12 to 17.
        for (int fi = 0; fi < frameTimes.length; fi++) {
            int l = frameTimes[fi];
            int l2 = (int)(l * 0.2F);
            int d = l - l2 + GlobalState.randomGenerator.nextInt(l2 * 2);
            frameTimes[fi] = d;
        }
    }

    private void preloadFrames() {
        for (int tex : frames) {
            TextureManager.load(tex);
        }
    }

    public final void advance() {
        if (animating) {
            frameTimer++;

            // Each frame from 1 on lasts frameTimes[frameIndex] ticks; after the last one the
            // animation returns to frame 0 and restarts the idle count.
            if (frameTimer >= frameTimes[frameIndex]) {
                if ((frameIndex + 1 < frames.length)) {
                    frameIndex++;
                    frameTimer = 0;
                } else {
                    animating = false;
                    frameIndex = 0;
                    idleTimer = 0;
                }
            }
        } else {
            idleTimer++;

            // With frameTimes[0] of 120, the idle count reaches 121 before frame 1 shows; play
            // starts at index 1 because frame 0 was the idle image.
            if (frameTimes[0] < idleTimer) {
                animating = true;
                frameIndex = 1;
                frameTimer = 0;
            }
        }
    }

    public final int getImageId() {
        return frames[frameIndex];
    }
}
