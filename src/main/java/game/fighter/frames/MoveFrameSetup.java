/*
 * Fills a unit's move data from hard-coded tables chosen by its class id. loadMoveFrames reads
 * u.classId and calls one of nine private loaders, several of which serve two ids. Each loader
 * writes only into u: one Wave into boxA, four into boxB and a longer chain into boxC. Only once
 * boxC is complete does it set a group number on one or two chosen boxC steps, or set
 * boxC.looping, and append Vector2 values to skillList. Loaders share no state with each other,
 * and u's boxes and skillList must already exist before the call.
 */
package game.fighter.frames;

import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import app.util.Vector2;

/**
 * 载入各个Fighter Class的WaveEvent
 */
public final class MoveFrameSetup {

    /**
     * Dispatches on the raw classId value; the paired cases (1 and 9, 2 and 10, 3 and 11, 4 and
     * 12, 7 and 8) give both ids identical data. There is no default branch, so any value outside
     * 0 to 13 returns without adding anything to u.
     */
    public static void loadMoveFrames(Unit u) {
        switch (u.classId.getValue()) {
            case 0:
                loadIllusion(u);
                break;
            case 1:
            case 9:
                loadNightmare(u);
                break;
            case 2:
            case 10:
                loadAntares(u);
                break;
            case 3:
            case 11:
                loadGloriosus(u);
                break;
            case 4:
            case 12:
                loadNessarose(u);
                break;
            case 5:
                loadDreamla(u);
                break;
            case 6:
                loadCharmuse(u);
                break;
            case 7:
            case 8:
                loadVicia(u);
                break;
            case 13:
                loadIncubus(u);
                break;
        }
    }

    //ID: 0
    private static void loadIllusion(Unit u) {
        // The single local w is reassigned to a new Wave for every step. Reassigning it only
        // rebinds the variable, so a Wave already handed to addStep keeps its own entries and
        // count.
        Wave w;

        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(15, 12, 0, true));
        // Only boxB's second and fourth waves (first arguments 1 and 2) get count 6 here; its
        // other two waves keep whatever count Wave's constructor leaves.
        u.boxA.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(15, 12, 0, true));
        u.boxB.addStep(w);
        w = new Wave(1, 13);
        w.entries.add(new SpawnPoint(15, 11, 0, true));
        w.count = 6;
        u.boxB.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(15, 12, 0, true));
        u.boxB.addStep(w);
        w = new Wave(2, 13);
        w.entries.add(new SpawnPoint(15, 11, 0, true));
        w.count = 6;
        u.boxB.addStep(w);
        w = new Wave(3, 3);
        w.entries.add(new SpawnPoint(3, 32, -165, false));
        u.boxC.addStep(w);
        w = new Wave(3, 3);
        w.entries.add(new SpawnPoint(4, 34, -180, false));
        u.boxC.addStep(w);
        w = new Wave(3, 5);
        w.entries.add(new SpawnPoint(5, 32, -195, false));
        u.boxC.addStep(w);
        w = new Wave(3, 4);
        // The y argument is the constant expression -2 + 24, which is 22; the three steps that use
        // it differ only in the angle argument (-90, -80, -40).
        w.entries.add(new SpawnPoint(-1, -2 + 24, -90, true));
        u.boxC.addStep(w);
        w = new Wave(3, 2);
        w.entries.add(new SpawnPoint(-1, -2 + 24, -80, true));
        u.boxC.addStep(w);
        w = new Wave(3, 2);
        w.entries.add(new SpawnPoint(-1, -2 + 24, -40, true));
        u.boxC.addStep(w);
        w = new Wave(4, 2);
        w.entries.add(new SpawnPoint(3, -2 + 19, 0, true));
        u.boxC.addStep(w);
        w = new Wave(4, 2);
        w.entries.add(new SpawnPoint(3, -2 + 19, 60, true));
        u.boxC.addStep(w);
        w = new Wave(5, 2);
        // -4 + 20 evaluates to 16 at compile time and is the y argument for the last three boxC
        // steps.
        w.entries.add(new SpawnPoint(25, -4 + 20, 120, true));
        u.boxC.addStep(w);
        w = new Wave(5, 2);
        w.entries.add(new SpawnPoint(25, -4 + 20, 128, true));
        u.boxC.addStep(w);
        w = new Wave(5, 10);
        w.entries.add(new SpawnPoint(25, -4 + 20, 120, true));
        u.boxC.addStep(w);
        // Appends one Vector2, (-25, 15), since 10 + 5 is 15.
        u.skillList.add(new Vector2(-25, 10 + 5));
        // Runs after all eleven boxC steps have been added, so getStep(3) finds an existing step
        // to set the group on.
        u.boxC.getStep(3).group = 3;
    }

    //ID: 1, 9
    private static void loadNightmare(Unit u) {
        // Every wave in this loader carries two entries: one built with a boolean last argument
        // and one with an int last argument (0 to 3), so each add picks a different SpawnPoint
        // constructor overload.
        Wave w;

        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(-4, -4, 0, true));
        w.entries.add(new SpawnPoint(-4, -4, 0, 0));
        u.boxA.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(-4, -4, 0, true));
        w.entries.add(new SpawnPoint(-4, -4, 0, 0));
        u.boxB.addStep(w);
        w = new Wave(1, 13);
        w.entries.add(new SpawnPoint(-3, -3, 10, true));
        w.entries.add(new SpawnPoint(-3, -3, 10, 0));
        // As in the other loaders, count is set only on boxB's second and fourth waves; here it is
        // 4.
        w.count = 4;
        u.boxB.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(-4, -4, 0, true));
        w.entries.add(new SpawnPoint(-4, -4, 0, 0));
        u.boxB.addStep(w);
        w = new Wave(2, 13);
        w.entries.add(new SpawnPoint(-6, -4, -10, true));
        w.entries.add(new SpawnPoint(-6, -4, -10, 0));
        w.count = 4;
        u.boxB.addStep(w);
        w = new Wave(3, 4);
        w.entries.add(new SpawnPoint(-6, -1, -125, true));
        // -0.0f is float negative zero; it compares equal to 0 under ==, so it gives the same
        // value as the plain 0 used elsewhere unless a sign-sensitive float operation reads it.
        w.entries.add(new SpawnPoint(-2, -1, -0.0f, 3));
        u.boxC.addStep(w);
        w = new Wave(4, 4);
        w.entries.add(new SpawnPoint(-4, -4, -125, true));
        w.entries.add(new SpawnPoint(0, -4, -0.0f, 1));
        u.boxC.addStep(w);
        w = new Wave(5, 4);
        w.entries.add(new SpawnPoint(-3, -5, -125, true));
        w.entries.add(new SpawnPoint(1, -5, -0.0f, 2));
        u.boxC.addStep(w);
        w = new Wave(5, 8);
        w.entries.add(new SpawnPoint(-3, -6, -128, true));
        w.entries.add(new SpawnPoint(1, -6, -3, 2));
        u.boxC.addStep(w);
        w = new Wave(5, 4);
        w.entries.add(new SpawnPoint(-3, -5, -125, true));
        w.entries.add(new SpawnPoint(1, -5, -0.0f, 3));
        u.boxC.addStep(w);
        w = new Wave(5, 15);
        w.entries.add(new SpawnPoint(-3, -4, -122, true));
        w.entries.add(new SpawnPoint(1, -4, 3, 3));
        u.boxC.addStep(w);
        // boxC has six steps at this point, so index 4 is in range whether getStep counts from
        // zero or one.
        u.boxC.getStep(4).group = 2;
    }

    //ID: 2, 10
    private static void loadAntares(Unit u) {
        // Adds no skillList entries and sets no group. Instead it marks boxC as looping once the
        // chain is built.
        Wave w;

        w = new Wave(0, 13);
        // 4 * 2 is 8; the boxB wave with first argument 2 uses 4 * 2 + 3, which is 11.
        w.entries.add(new SpawnPoint(4 * 2, -11, 0, true));
        u.boxA.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(4 * 2, -11, 0, true));
        u.boxB.addStep(w);
        w = new Wave(1, 13);
        w.entries.add(new SpawnPoint(3, -11, -15, true));
        w.count = 4;
        u.boxB.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(4 * 2, -11, 0, true));
        u.boxB.addStep(w);
        w = new Wave(2, 13);
        w.entries.add(new SpawnPoint(4 * 2 + 3, -10, 20, true));
        w.count = 4;
        u.boxB.addStep(w);
        w = new Wave(3, 3);
        // The first three boxC steps share one position, (-1, 15), and step the angle down by 5
        // each time: 150, 145, 140.
        w.entries.add(new SpawnPoint(-1, 15, 150, true));
        u.boxC.addStep(w);
        w = new Wave(3, 3);
        w.entries.add(new SpawnPoint(-1, 15, 145, true));
        u.boxC.addStep(w);
        w = new Wave(3, 3);
        w.entries.add(new SpawnPoint(-1, 15, 140, true));
        u.boxC.addStep(w);
        w = new Wave(4, 3);
        w.entries.add(new SpawnPoint(-8, -12, 10, true));
        u.boxC.addStep(w);
        w = new Wave(5, 3);
        w.entries.add(new SpawnPoint(-7, -12, 0, true));
        u.boxC.addStep(w);
        w = new Wave(5, 12);
        w.entries.add(new SpawnPoint(-7, -12, -5, true));
        u.boxC.addStep(w);
        // This loader is the only one that sets looping, so the other classes' boxC chains keep
        // whatever value boxC already had.
        u.boxC.looping = true;
    }

    //ID: 3, 11
    private static void loadGloriosus(Unit u) {
        // Unlike most loaders, count 3 goes on the boxB waves with first argument 0, while the
        // waves with 1 and 2 keep the default.
        Wave w;

        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(1, -13, 10, true));
        u.boxA.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(1, -13, 10, true));
        w.count = 3;
        u.boxB.addStep(w);
        w = new Wave(1, 13);
        w.entries.add(new SpawnPoint(0, -11, 0, true));
        u.boxB.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(1, -13, 10, true));
        w.count = 3;
        u.boxB.addStep(w);
        w = new Wave(2, 13);
        w.entries.add(new SpawnPoint(3, -14, 20, true));
        u.boxB.addStep(w);
        w = new Wave(3, 3);
        // The first seven boxC steps all use first argument 3 and sweep the angle -50, -40, -34,
        // -29, -25, -40, -90 with small x changes.
        w.entries.add(new SpawnPoint(11, 3, -50, true));
        u.boxC.addStep(w);
        w = new Wave(3, 3);
        w.entries.add(new SpawnPoint(10, 3, -40, true));
        u.boxC.addStep(w);
        w = new Wave(3, 3);
        w.entries.add(new SpawnPoint(9, 3, -34, true));
        u.boxC.addStep(w);
        w = new Wave(3, 3);
        w.entries.add(new SpawnPoint(9, 3, -29, true));
        u.boxC.addStep(w);
        w = new Wave(3, 3);
        w.entries.add(new SpawnPoint(9, 3, -25, true));
        u.boxC.addStep(w);
        w = new Wave(3, 2);
        w.entries.add(new SpawnPoint(10, 3, -40, true));
        u.boxC.addStep(w);
        w = new Wave(3, 2);
        w.entries.add(new SpawnPoint(11, 3, -90, true));
        u.boxC.addStep(w);
        w = new Wave(4, 4);
        w.entries.add(new SpawnPoint(-10, -14, 150, true));
        u.boxC.addStep(w);
        w = new Wave(4, 2);
        w.entries.add(new SpawnPoint(-10, -14, 60, true));
        u.boxC.addStep(w);
        w = new Wave(5, 2);
        // From here the last argument switches to false for the remaining four steps.
        w.entries.add(new SpawnPoint(-14, -5, 0, false));
        u.boxC.addStep(w);
        w = new Wave(5, 2);
        w.entries.add(new SpawnPoint(-5, 5, -105, false));
        u.boxC.addStep(w);
        w = new Wave(5, 2);
        w.entries.add(new SpawnPoint(-5, 5, -110, false));
        u.boxC.addStep(w);
        w = new Wave(5, 15);
        w.entries.add(new SpawnPoint(-5, 5, -115, false));
        u.boxC.addStep(w);
        // boxC holds thirteen steps, so index 7 lands in the middle of the chain.
        u.boxC.getStep(7).group = 2;
    }

    //ID: 4, 12
    private static void loadNessarose(Unit u) {
        // x here is 3 * 2, which is 6, and y is -7 + 2 - 22, which is -27. Only x changes across
        // this loader.
        Wave w;

        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(3 * 2, -7 + 2 - 22, 0, true));
        u.boxA.addStep(w);
        // The boxB waves run through first arguments 3, 2, 1, 2 instead of the 0, 1, 0, 2 order
        // the other loaders use. Their x values are 6, 7, 8, 7.
        w = new Wave(3, 13);
        w.entries.add(new SpawnPoint(3 * 2, -7 + 2 - 22, 0, true));
        u.boxB.addStep(w);
        w = new Wave(2, 13);
        w.entries.add(new SpawnPoint(3 * 2 + 1, -7 + 2 - 22, 0, true));
        u.boxB.addStep(w);
        w = new Wave(1, 13);
        w.entries.add(new SpawnPoint(3 * 2 + 2, -7 + 2 - 22, 0, true));
        u.boxB.addStep(w);
        w = new Wave(2, 13);
        w.entries.add(new SpawnPoint(3 * 2 + 1, -7 + 2 - 22, 0, true));
        u.boxB.addStep(w);
        w = new Wave(3, 20);
        w.entries.add(new SpawnPoint(3 * 2, -7 + 2 - 22, 0, true));
        u.boxC.addStep(w);
        // sweep the x offset from 0 up to 7 and back down, one frame per step
        for (int i = 0, s = 0; i >= 0; ) {
            w = new Wave(3, 1);
            // i * 7 is an int, but dividing by the float 6.f makes the result a float. For
            // example, i = 1 gives 6 + 7/6, about 7.1667, and i = 6 gives exactly 13.
            w.entries.add(new SpawnPoint(3 * 2 + i * 7 / 6.f, -7 + 2 - 22, 0, true));
            u.boxC.addStep(w);
            if (s == 0) {
                i++;
            } else {
                i--;
            }
            if (i >= 6) s = 1;
        }
        // This closes the chain with the same 20-step wave that opened it, giving fifteen boxC
        // steps in total.
        w = new Wave(3, 20);
        w.entries.add(new SpawnPoint(3 * 2, -7 + 2 - 22, 0, true));
        u.boxC.addStep(w);
        // The three skillList values work out to (-18, 5), (-34, 18) and (-50, 30).
        u.skillList.add(new Vector2(-9 * 2, 5));
        u.skillList.add(new Vector2(-17 * 2, 18));
        u.skillList.add(new Vector2(-25 * 2, 30));
        // The group is set on index 1, which follows the opening 20-step wave and falls among the
        // first steps added by the loop.
        u.boxC.getStep(1).group = 3;
    }

    //ID: 5
    private static void loadDreamla(Unit u) {
        Wave w;

        // The second argument is 8 for all of this loader's boxA and boxB waves, where most
        // loaders use 13.
        w = new Wave(0, 8);
        w.entries.add(new SpawnPoint(9, -5, 90, true));
        u.boxA.addStep(w);
        w = new Wave(0, 8);
        w.entries.add(new SpawnPoint(9, -5, 90, true));
        u.boxB.addStep(w);
        w = new Wave(1, 8);
        w.entries.add(new SpawnPoint(9, -5, 90, true));
        u.boxB.addStep(w);
        w = new Wave(0, 8);
        w.entries.add(new SpawnPoint(9, -5, 90, true));
        u.boxB.addStep(w);
        w = new Wave(2, 8);
        w.entries.add(new SpawnPoint(8, -5, 90, true));
        u.boxB.addStep(w);
        w = new Wave(3, 3);
        // -6 * 2 + 1 is -11, and the next step's -6 * 2 + 2 is -10.
        w.entries.add(new SpawnPoint(1, -6 * 2 + 1, -70, false));
        u.boxC.addStep(w);
        w = new Wave(3, 3);
        w.entries.add(new SpawnPoint(1, -6 * 2 + 2, -90, false));
        u.boxC.addStep(w);
        w = new Wave(4, 3);
        w.entries.add(new SpawnPoint(-11, -1, -160, false));
        u.boxC.addStep(w);
        w = new Wave(4, 5);
        w.entries.add(new SpawnPoint(-11, -1, -170, false));
        u.boxC.addStep(w);
        w = new Wave(4, 5);
        w.entries.add(new SpawnPoint(-11, -1, -90, false));
        u.boxC.addStep(w);
        w = new Wave(5, 2);
        w.entries.add(new SpawnPoint(-3, -4, -50, true));
        u.boxC.addStep(w);
        w = new Wave(5, 2);
        w.entries.add(new SpawnPoint(-3, -4, -10, true));
        u.boxC.addStep(w);
        // This loader is the only one whose boxC reaches first argument 6, over its last four
        // steps.
        w = new Wave(6, 2);
        w.entries.add(new SpawnPoint(8, -7, 40, true));
        u.boxC.addStep(w);
        w = new Wave(6, 2);
        w.entries.add(new SpawnPoint(8, -7, 100, true));
        u.boxC.addStep(w);
        w = new Wave(6, 2);
        w.entries.add(new SpawnPoint(8, -7, 110, true));
        u.boxC.addStep(w);
        w = new Wave(6, 10);
        w.entries.add(new SpawnPoint(8, -7, 100, true));
        u.boxC.addStep(w);
        // Adds one skill vector (-25, -8); the group is then set on step index 4 of eleven.
        u.skillList.add(new Vector2(-25, -8));
        u.boxC.getStep(4).group = 3;
    }

    //ID: 6
    private static void loadCharmuse(Unit u) {
        // Every boxA and boxB entry here passes false as the last argument, and boxC switches to
        // true from its fourth step onward.
        Wave w;

        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(-4, 0, 0, false));
        u.boxA.addStep(w);
        // count 3 is set on the waves with first argument 0, the same pattern Gloriosus uses.
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(-4, 0, 0, false));
        w.count = 3;
        u.boxB.addStep(w);
        w = new Wave(1, 13);
        w.entries.add(new SpawnPoint(-4, 0, 10, false));
        u.boxB.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(-4, 0, 0, false));
        w.count = 3;
        u.boxB.addStep(w);
        w = new Wave(2, 13);
        w.entries.add(new SpawnPoint(-3, 0, -10, false));
        u.boxB.addStep(w);
        w = new Wave(3, 4);
        w.entries.add(new SpawnPoint(-3, 7, -100, false));
        u.boxC.addStep(w);
        w = new Wave(3, 4);
        w.entries.add(new SpawnPoint(-3, 7, -110, false));
        u.boxC.addStep(w);
        w = new Wave(3, 6);
        w.entries.add(new SpawnPoint(-3, 7, -120, false));
        u.boxC.addStep(w);
        w = new Wave(4, 3);
        w.entries.add(new SpawnPoint(-10, 1, -10, true));
        u.boxC.addStep(w);
        w = new Wave(4, 3);
        w.entries.add(new SpawnPoint(-10, 1, -5, true));
        u.boxC.addStep(w);
        w = new Wave(5, 3);
        w.entries.add(new SpawnPoint(-10, 0, -10, true));
        u.boxC.addStep(w);
        w = new Wave(5, 5);
        w.entries.add(new SpawnPoint(-10, 0, -15, true));
        u.boxC.addStep(w);
        w = new Wave(5, 20);
        w.entries.add(new SpawnPoint(-10, 0, -15, true));
        u.boxC.addStep(w);
        // -14 - 7 evaluates to -21, so the last two vectors are (-51, -21) and (-52, -21).
        u.skillList.add(new Vector2(-35, -12));
        u.skillList.add(new Vector2(-51, -14 - 7));
        u.skillList.add(new Vector2(-52, -14 - 7));
        // Two steps get groups here: index 6 gets group 1 and index 7 gets group 2. With eight
        // boxC steps, both indexes are in range.
        u.boxC.getStep(6).group = 1;
        u.boxC.getStep(7).group = 2;
    }

    //ID: 7, 8
    private static void loadVicia(Unit u) {
        Wave w;

        // x starts at 11 and the angle at -10. boxB's two counted waves move to (7, -8, -20) and
        // (12, -6, 0).
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(11, -6, -10, true));
        u.boxA.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(11, -6, -10, true));
        u.boxB.addStep(w);
        w = new Wave(1, 13);
        w.entries.add(new SpawnPoint(7, -8, -20, true));
        w.count = 4;
        u.boxB.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(11, -6, -10, true));
        u.boxB.addStep(w);
        w = new Wave(2, 13);
        w.entries.add(new SpawnPoint(12, -6, 0, true));
        w.count = 4;
        u.boxB.addStep(w);
        w = new Wave(3, 3);
        // 3 * 2 gives y = 6 for the first four boxC steps. Their angles go -170, -180, -190, then
        // back to -135.
        w.entries.add(new SpawnPoint(-4, 3 * 2, -170, true));
        u.boxC.addStep(w);
        w = new Wave(3, 3);
        w.entries.add(new SpawnPoint(-4, 3 * 2, -180, true));
        u.boxC.addStep(w);
        w = new Wave(3, 6);
        w.entries.add(new SpawnPoint(-4, 3 * 2, -190, true));
        u.boxC.addStep(w);
        w = new Wave(3, 5);
        w.entries.add(new SpawnPoint(-4, 3 * 2, -135, true));
        u.boxC.addStep(w);
        w = new Wave(4, 2);
        w.entries.add(new SpawnPoint(-3, -2, -90, true));
        u.boxC.addStep(w);
        w = new Wave(4, 2);
        w.entries.add(new SpawnPoint(-3, -2, -45, true));
        u.boxC.addStep(w);
        w = new Wave(5, 2);
        // -4.5f * 2 is the float -9.0, used for both x and y in the last three steps.
        w.entries.add(new SpawnPoint(-4.5f * 2, -4.5f * 2, 0, true));
        u.boxC.addStep(w);
        w = new Wave(5, 2);
        w.entries.add(new SpawnPoint(-4.5f * 2, -4.5f * 2, -4, true));
        u.boxC.addStep(w);
        w = new Wave(5, 12);
        w.entries.add(new SpawnPoint(-4.5f * 2, -4.5f * 2, -8, true));
        u.boxC.addStep(w);
        // -20 * 2 is -40, so the vector is (-40, 0); Incubus appends the same value.
        u.skillList.add(new Vector2(-20 * 2, 0));
        u.boxC.getStep(3).group = 3;
    }

    //ID: 13
    private static void loadIncubus(Unit u) {
        Wave w;

        // All entries in this loader pass false as the last argument, and boxB uses angles 45, 48,
        // 45, 42 at a fixed position.
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(-11, -25, 45, false));
        u.boxA.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(-11, -25, 45, false));
        u.boxB.addStep(w);
        w = new Wave(1, 13);
        w.entries.add(new SpawnPoint(-11, -25, 48, false));
        w.count = 4;
        u.boxB.addStep(w);
        w = new Wave(0, 13);
        w.entries.add(new SpawnPoint(-11, -25, 45, false));
        u.boxB.addStep(w);
        w = new Wave(2, 13);
        w.entries.add(new SpawnPoint(-11, -25, 42, false));
        w.count = 4;
        u.boxB.addStep(w);
        w = new Wave(3, 6);
        w.entries.add(new SpawnPoint(-11, -8, 35, false));
        u.boxC.addStep(w);
        w = new Wave(4, 8);
        // -8 * 2 and -1 * 2 give (-16, -2); the next two steps use (-12, 2).
        w.entries.add(new SpawnPoint(-8 * 2, -1 * 2, 15, false));
        u.boxC.addStep(w);
        w = new Wave(4, 8);
        w.entries.add(new SpawnPoint(-6 * 2, 1 * 2, -10, false));
        u.boxC.addStep(w);
        w = new Wave(4, 5);
        w.entries.add(new SpawnPoint(-6 * 2, 1 * 2, -20, false));
        u.boxC.addStep(w);
        // The first argument returns to 3 after the 4 steps, so boxC's first arguments run 3, 4,
        // 4, 4, 3, 3, 5, 5 rather than rising steadily.
        w = new Wave(3, 6);
        w.entries.add(new SpawnPoint(-9, -7, 65, false));
        u.boxC.addStep(w);
        w = new Wave(3, 2);
        w.entries.add(new SpawnPoint(-7, -4, 140, false));
        u.boxC.addStep(w);
        w = new Wave(5, 5);
        // -7.5f * 2 is -15.0. The last two steps share that y and differ by 10 degrees in the
        // angle argument.
        w.entries.add(new SpawnPoint(-10, -7.5f * 2, 175, false));
        u.boxC.addStep(w);
        w = new Wave(5, 9);
        w.entries.add(new SpawnPoint(-10, -7.5f * 2, 185, false));
        u.boxC.addStep(w);
        u.skillList.add(new Vector2(-20 * 2, 0));
        // The group goes on index 4 of eight boxC steps, which is the first wave after the run
        // with first argument 4.
        u.boxC.getStep(4).group = 3;
    }
}
