/*
 * Static 2D camera over a rectangular map, with pan, zoom and bounds shared by every caller.
 * initCamera sets the bounds and the zoom presets. update runs once per frame: it eases zoom
 * toward the selected preset while keeping the view centre fixed, applies touch drag with one unit
 * of friction so movement coasts after release, advances any shake, and clamps the pan. saveState
 * then snapshots pan plus the shake offset and the zoom, and MapRenderer2 reads that snapshot to
 * translate and scale the map layers.
 */
package app.text.draw;

import app.core.GameState;
import app.core.GlobalState;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import app.util.Vector2;

public final class MapCamera {
    private static float shakePhaseX;
    private static float shakePhaseY;
    private static float shakeSpeedX;
    private static float shakeSpeedY;
    private static float shakeAmplitudeX;
    private static float shakeAmplitudeY;
    private static int shakeFrames;
    private static boolean shakeDecaying;
    /**
     * Last drag delta in screen pixels; update applies it as pan every frame and then shrinks it,
     * which gives momentum after the finger lifts.
     */
    public static float dragX;
    public static float dragY;
    public static float zoom;
    /**
     * -1, 0 or 1 per axis, set by updateEdgeScroll to give the direction of edge scrolling.
     */
    public static int edgeStateX;
    public static int edgeStateY;
    private static float panX;
    private static float panY;
    private static int zoomIndex;
    /**
     * Zoom presets; zoomIndex selects the target that update eases zoom toward.
     */
    private static float[] zoomLevels;
    private static int minX;
    private static int minY;
    private static int maxX;
    private static int maxY;
    private static boolean initialized;
    private static float viewWidth;
    private static float viewHeight;
    /**
     * Screen margins used in the pan limits; resetInset's -96 for y moves both vertical limits
     * down by 96/zoom map units.
     */
    private static float insetX;
    private static float insetY;
    private static boolean wasTouching;
    private static float savedPanX;
    private static float savedPanY;
    private static float savedZoom;
    /**
     * Read by setZoomPresets with GameState.speed and GameState.multiplier + 1 as indexes.
     */
    private static final float[] presetScales = {1.5f, 1.0f, 0.75f, 0.5f, 0.33f};
    private static final float[] altPresetScales = {1.0f, 0.5f};
    private static final float[] fallbackScales = {1.0f};
    public static boolean suppressDrag = false;

    public static void startCamera(int mapMinY, int mapMaxX, int mapMaxY) {
        initCamera(mapMinY, mapMaxX, mapMaxY, -1);
    }

    /**
     * presetType 0 takes presets from setZoomPresets and 2 takes {0.5, 1.0}; any other value, such
     * as startCamera's -1, gives a single 1.0.
     */
    public static void initCamera(int mapMinY, int mapMaxX, int mapMaxY, int presetType) {
        panX = 0.0f;
        panY = mapMinY;
        zoomIndex = 1;
        switch (presetType) {
            case 0:
                setZoomPresets();
                break;
            case 2:
                zoomLevels = new float[2];
                zoomLevels[1] = altPresetScales[0];
                zoomLevels[0] = altPresetScales[1];
                setZoomLevel(zoomIndex, false);
                break;
            default:
                zoomLevels = new float[fallbackScales.length];
                for (int i = 0; i < zoomLevels.length; i++) {
                    zoomLevels[i] = fallbackScales[i];
                }
                break;
        }
        // Starts at the last preset and assigns zoom directly, so there is no easing on the first
        // update.
        zoomIndex = zoomLevels.length - 1;
        zoom = zoomLevels[zoomIndex];
        suppressDrag = false;
        minX = 0;
        minY = mapMinY;
        maxX = mapMaxX;
        maxY = mapMaxY;
        initialized = true;
        viewWidth = GlobalState.designWidth;
        viewHeight = GlobalState.designHeight;
        insetX = 0.0f;
        insetY = 0.0f;
    }

    public static float getPanX() {
        return panX;
    }

    public static float getPanY() {
        return panY;
    }

    /**
     * Clamps to [minX + insetX/zoom, maxX − (viewWidth − insetX)/zoom], applying min before max,
     * so if the map is narrower than the view the lower limit wins, whereas clampToBounds would
     * centre. Example: maxX 2000, viewWidth 800, zoom 2 and no inset give an upper limit of 1600.
     */
    public static void setPanX(float x) {
        float margin = insetX;
        float lower = minX + (margin / zoom);
        float upper = maxX - ((viewWidth - margin) / zoom);
        panX = x;
        x = Math.min(x, upper);
        panX = x;
        x = Math.max(x, lower);
        panX = x;
    }

    public static void setPanY(float y) {
        float margin = insetY;
        float lower = minY + (margin / zoom);
        float upper = maxY - ((viewHeight - margin) / zoom);
        panY = y;
        y = Math.min(y, upper);
        panY = y;
        y = Math.max(y, lower);
        panY = y;
    }

    /**
     * Divides a screen-pixel delta by zoom to get map units; subtracting makes the map follow the
     * finger. A 30 px drag at zoom 1.5 moves the pan 20 units. Nothing is clamped here, so callers
     * clamp afterwards.
     */
    private static void panBy(float dx, float dy) {
        panX -= dx / zoom;
        panY -= dy / zoom;
    }

    /**
     * If the visible span on an axis is larger than the map, the pan is centred between the two
     * limits instead of being clamped.
     */
    private static void clampToBounds() {
        float rightLimit = maxX - ((viewWidth - insetX) / zoom);
        float bottomLimit = maxY - ((viewHeight - insetY) / zoom);
        float leftLimit = minX + (insetX / zoom);
        float topLimit = minY + (insetY / zoom);
        if (rightLimit > leftLimit) {
            if (panX < leftLimit) {
                panX = leftLimit;
            } else if (panX > rightLimit) {
                panX = rightLimit;
            }
        } else {
            panX = (rightLimit + leftLimit) / 2.0f;
        }
        if (bottomLimit > topLimit) {
            if (panY < topLimit) {
                panY = topLimit;
            } else if (panY > bottomLimit) {
                panY = bottomLimit;
            }
        } else {
            panY = (topLimit + bottomLimit) / 2.0f;
        }
    }

    public static void update() {
        // Zoom changes by 2% per frame and snaps to the target when the next step would overshoot;
        // going from 1.0 to 1.5 takes about 21 frames.
        float target = zoomLevels[zoomIndex];
        float newZoom = zoom;
        boolean zoomChanged = false;
        if (newZoom > target) {
            float next = newZoom / 1.02f;
            newZoom = next < target ? target : next;
            zoomChanged = true;
        } else if (newZoom < target) {
            float next = newZoom * 1.02f;
            newZoom = next > target ? target : next;
            zoomChanged = true;
        }
        if (zoomChanged) {
            // keep the view centre fixed while zooming
            float centerX = panX + ((viewWidth - insetX) / zoom) / 2.0f;
            float centerY = panY + ((viewHeight - insetY) / zoom) / 2.0f;
            panX = centerX - ((viewWidth - insetX) / newZoom) / 2.0f;
            panY = centerY - ((viewHeight - insetY) / newZoom) / 2.0f;
            zoom = newZoom;
        }
        if (!suppressDrag) {
            // Only touch point 0 is read. A zero delta while down keeps the previous drag the
            // first time, so one still frame keeps the momentum, but a second still frame in a row
            // sets the drag to zero.
            TouchPoint pt = TouchInput.points[0];
            if (pt.wasDown) {
                float dx = pt.x - pt.prevX;
                float dy = pt.y - pt.prevY;
                boolean idleZero = dx == 0.0f && dy == 0.0f;
                if (!idleZero || wasTouching) {
                    dragX = dx;
                    dragY = dy;
                }
                wasTouching = idleZero;
            }
            // Runs whether or not the finger is down, so a drag left from the last touch keeps
            // moving the map.
            panBy(dragX, dragY);
        }
        // Phases wrap at 2π. With decay on, each amplitude loses 1/shakeFrames of itself per
        // frame, which falls linearly: an amplitude of 9 over 3 frames goes 6, 3, 0.
        if (shakeFrames > 0) {
            shakePhaseX += shakeSpeedX;
            shakePhaseY += shakeSpeedY;
            if (shakePhaseX > 6.2831855f) {
                shakePhaseX -= 6.2831855f;
            }
            if (shakePhaseY > 6.2831855f) {
                shakePhaseY -= 6.2831855f;
            }
            if (shakeDecaying) {
                shakeAmplitudeX -= shakeAmplitudeX / shakeFrames;
                shakeAmplitudeY -= shakeAmplitudeY / shakeFrames;
            }
            shakeFrames--;
            if (shakeFrames == 0) {
                shakeAmplitudeX = 0.0f;
                shakeAmplitudeY = 0.0f;
            }
        }
        // Finds the drag direction in degrees, measured from +y toward +x, from atan(|dx|/|dy|),
        // with 57.3 as degrees per radian; the checks below move the angle into the right
        // quadrant.
        Vector2 tmp = GlobalState.unlockManager.obtain();
        float dx = dragX;
        float dy = dragY;
        float abx = Math.abs(dx);
        float aby = Math.abs(dy);
        float angle = 0.0f;
        if (aby == 0.0f) {
            if (abx == 0.0f) {
                angle = 0.0f;
            } else if (abx > 0.0f) {
                angle = 90.0f;
            } else {
                angle = 270.0f;
            }
        } else {
            float ratio = abx / aby;
            angle = (float) Math.atan(ratio) * 57.3f;
        }
        if (dx >= 0.0f && dy < 0.0f) {
            angle = 180.0f - angle;
        }
        if (dx < 0.0f && dy >= 0.0f) {
            angle = 360.0f - angle;
        }
        if (dx < 0.0f && dy < 0.0f) {
            angle += 180.0f;
        }
        // slow the drag down by one unit along its direction, without crossing zero
        float sx = dragX;
        float sy = dragY;
        float rad = angle / 57.3f;
        // Records each sign before the subtraction so the clamps below stop at zero instead of
        // reversing. A drag of (3, 4) becomes (2.4, 3.2); (0.3, 0.4) becomes (0, 0).
        int sgnX = sx >= 0.0f ? 1 : 0;
        int sgnY = sy >= 0.0f ? 1 : 0;
        float slow = 1.0f;
        sx -= (float) Math.sin(rad) * slow;
        sy -= (float) Math.cos(rad) * slow;
        if (sgnX != 0) {
            if (sx < 0.0f) {
                sx = 0.0f;
            }
        } else if (sx > 0.0f) {
            sx = 0.0f;
        }
        if (sgnY != 0) {
            if (sy < 0.0f) {
                sy = 0.0f;
            }
        } else if (sy > 0.0f) {
            sy = 0.0f;
        }
        // The pooled vector only carries the result into dragX and dragY and is released at once.
        tmp.x = sx;
        tmp.y = sy;
        dragX = tmp.x;
        dragY = tmp.y;
        GlobalState.unlockManager.release(tmp);
        // Clamps after the zoom step and the drag step, since either can push the pan outside its
        // limits.
        clampToBounds();
    }

    /**
     * Moves to the previous preset, wrapping from index 0 to the last; update then eases zoom
     * there.
     */
    public static void prevZoomLevel() {
        setZoomLevel(zoomIndex - 1, true);
    }

    /**
     * With clamp true an index out of range wraps to the other end; with false it is pinned to the
     * nearest end. Only zoomIndex changes.
     */
    private static void setZoomLevel(int level, boolean clamp) {
        zoomIndex = level;
        if (level >= zoomLevels.length) {
            if (clamp) {
                zoomIndex = 0;
            } else {
                zoomIndex = zoomLevels.length - 1;
            }
        }
        if (zoomIndex < 0) {
            if (clamp) {
                zoomIndex = zoomLevels.length - 1;
            } else {
                zoomIndex = 0;
            }
        }
    }

    /**
     * Each axis has hysteresis. Scrolling starts when the touch moves right inside the outer 12%
     * band on the right, or does not move right inside the left band, and likewise with 15% bands
     * for y. It stops once the touch leaves that band.
     */
    public static void updateEdgeScroll() {
        TouchPoint pt = TouchInput.points[0];
        if (edgeStateX == 0) {
            if (pt.x - pt.prevX > 0.0f) {
                if (isNearRight(pt)) {
                    edgeStateX = 1;
                }
            } else if (isNearLeft(pt)) {
                edgeStateX = -1;
            }
        } else if (edgeStateX > 0) {
            if (!isNearRight(pt)) {
                edgeStateX = 0;
            }
        } else if (!isNearLeft(pt)) {
            edgeStateX = 0;
        }
        if (edgeStateY == 0) {
            if (pt.y - pt.prevY > 0.0f) {
                if (isNearBottom(pt)) {
                    edgeStateY = 1;
                }
            } else if (isNearTop(pt)) {
                edgeStateY = -1;
            }
        } else if (edgeStateY > 0) {
            if (!isNearBottom(pt)) {
                edgeStateY = 0;
            }
        } else if (!isNearTop(pt)) {
            edgeStateY = 0;
        }
        // Each active axis pans by 1.5% of screenWidth per call, and this width is used for y too.
        // At screenWidth 800 and zoom 2, state 1 adds 6 map units.
        panBy((-GlobalState.screenWidth) * 0.015f * edgeStateX, (-GlobalState.screenWidth) * 0.015f * edgeStateY);
        clampToBounds();
    }

    private static boolean isNearRight(TouchPoint pt) {
        return pt.x > GlobalState.designWidth * 0.88f;
    }

    private static boolean isNearLeft(TouchPoint pt) {
        return pt.x < GlobalState.designWidth * 0.120000005f;
    }

    private static boolean isNearBottom(TouchPoint pt) {
        return pt.y > GlobalState.designHeight * 0.85f;
    }

    private static boolean isNearTop(TouchPoint pt) {
        return pt.y < GlobalState.designHeight * 0.14999998f;
    }

    public static void snapToLowerLimit() {
        panY = getLowerPanLimit();
    }

    /**
     * Uses designHeight with no inset, unlike clampToBounds, which uses viewHeight and insetY.
     */
    private static float getLowerPanLimit() {
        float visibleHeight = GlobalState.designHeight / zoom;
        float lowerLimit = maxY - visibleHeight;
        return lowerLimit;
    }

    /**
     * 0 at minY and 1 at getLowerPanLimit. Example: minY 0, maxY 1000, designHeight 480 and zoom 1
     * give a limit of 520, so panY 260 yields 0.5.
     */
    public static float getPanYRatio() {
        float lowerLimit = getLowerPanLimit();
        float range = lowerLimit - minY;
        float currentOffset = panY - minY;
        float ratio = currentOffset / range;
        return ratio;
    }

    public static void clearDrag() {
        dragX = 0.0f;
        dragY = 0.0f;
    }

    public static void setViewSize(float w, float h) {
        viewWidth = w;
        viewHeight = h;
    }

    public static void resetInset() {
        insetX = 0.0f;
        insetY = -96.0f;
    }

    /**
     * Index 1 is 1.5 × presetScales[speed] and index 0 is 1.5 × presetScales[multiplier + 1], so
     * speed must be 0–4 and multiplier −1–3. Speed 1 with multiplier 1 gives {1.125, 1.5}. Zoom
     * itself is left for update to ease.
     */
    public static void setZoomPresets() {
        zoomLevels = new float[2];
        zoomLevels[1] = 1.5f * presetScales[GameState.speed];
        zoomLevels[0] = 1.5f * presetScales[GameState.multiplier + 1];
        setZoomLevel(zoomIndex, false);
    }

    public static void setMaxX(int mx) {
        maxX = mx;
    }

    public static void setMinY(int my) {
        minY = my;
    }

    /**
     * The map renderer reads this snapshot. During a shake the pan is offset by the sine of each
     * phase times its amplitude, with the y offset subtracted.
     */
    public static void saveState() {
        // The shake offset goes only into the snapshot, so a shake never moves the pan itself and
        // is not clamped.
        savedPanX = panX;
        savedPanY = panY;
        savedZoom = zoom;
        if (shakeFrames > 0) {
            savedPanX += (float) Math.sin(shakePhaseX) * shakeAmplitudeX;
            savedPanY -= (float) Math.sin(shakePhaseY) * shakeAmplitudeY;
        }
    }

    public static float getSavedPanX() {
        return savedPanX;
    }

    public static float getSavedPanY() {
        return savedPanY;
    }

    public static float getSavedZoom() {
        return savedZoom;
    }

    /**
     * The per-frame step assumes 60 updates per second: frequency 5 advances the phase by 2π·5/60
     * ≈ 0.524 rad per frame, and 0.5 seconds lasts 30 frames.
     */
    public static void startShake(float ampX, float freqX, float ampY, float freqY, float seconds) {
        shakeAmplitudeX = ampX;
        shakeSpeedX = 6.2831855f * freqX / 60.0f;
        shakeAmplitudeY = ampY;
        shakeSpeedY = 6.2831855f * freqY / 60.0f;
        shakeFrames = (int) (seconds * 60.0f);
        shakeDecaying = true;
        shakePhaseX = 0.0f;
        shakePhaseY = 0.0f;
    }
}
