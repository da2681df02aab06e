/*
 * Builds a static table of enemy unit templates, indexed by state and tier, and adds helpers that
 * scale a template to a tier and resize its collider. The static block hand-builds each row's
 * tier-1 entry: stats, effect list, a primary and a secondary MovePattern, and collider margins.
 * For rows 0 to 9 it then makes six more entries by copying that entry with applyFrom and passing
 * each copy through applyLevel, which multiplies stats per tier and, for tiers 4 to 6, rebuilds
 * the collider from hitboxInsets through applyHitbox. Rows 10 to 13 hold a single hand-built
 * entry, and row 14 fills only its first slot. createEnemy and the two int predicates do not read
 * the table.
 */
package v01.MD.enemy;

import android.util.Log;

import v01.MD.R;
import app.util.Vector2;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.ad.drop.PlayerStats;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;

/**
 * Holds only static members, so units is one shared table: a caller that edits a template through
 * it changes that template for every later reader.
 */
public final class EnemyTable {

    /**
     * Fifteen constants, matching enemyTypeCount. The first ten follow the same order as the row
     * comments in hitboxInsets. Nothing in this class reads the enum.
     */
    public enum EnemyKind {
        goblin, spider, bird, slime, wolf, tank, golem, dragon, slime_small, tower, dragon_boss, golem_boss, dragon_boss_last, golem_boss_last, bird_boss_last
    }

    /**
     * Number of rows allocated in units. It must stay declared above the static block, because
     * static initializers run in source order. Below the block, the block would see the default 0,
     * allocate an empty outer array, and fail at units[0]. Within this class only the static block
     * reads it, so changing it later does not resize the table.
     */
    public static int enemyTypeCount = 15;
    /**
     * Slot count for rows 0 to 9 and row 14. The block fills only indexes 0 to 6 of rows 0 to 9
     * and only index 0 of row 14, so the remaining slots hold null. The source-order rule of
     * enemyTypeCount applies here as well.
     */
    public static int levelsPerType = 30;

    /**
     * Jagged template table. The first index equals the value each base entry passes to setState.
     * For rows 0 to 9, the second index is the tier passed to applyLevel minus one, and index 0 is
     * the hand-built base that never goes through applyLevel. Rows 10 to 13 have length 1.
     */
    public static UnitState[][] units;

    /**
     * Collider insets per state, fed to setLeft, setRight, setTop and setBottom in that column
     * order. Each row repeats the four numbers the matching base entry passes to setMargins. Only
     * rows 0 to 9 exist, so a unit handed to applyHitbox or applyHitboxScaled must report a state
     * below 10. A higher state throws ArrayIndexOutOfBoundsException.
     */
    public static final int[][] hitboxInsets = {
            {16, 16, 16, 16},      // goblin
            {12, 12, -4, 24},      // spider
            {16, 16, 16, 16},      // bird
            {16, 16, 4, 20},       // slime
            {16, 16, 8, 20},       // wolf
            {16, 16, -4, 20},      // tank
            {16, 32, 32, 16},      // golem
            {32, 16, 24, 16},      // dragon
            {20, 20, -4, 20},      // slime small
            {24, 24, 24, 16},      // tower
    };

    static {
        // Written once per class initialization, since the JVM runs this static block a single
        // time; every later read of units sees the objects built here.
        Log.wtf("getEPPPPPPP", "EPArray new");
        // Allocates only the outer array. Each row is allocated just before its base entry, with
        // length levelsPerType or 1.
        units= new UnitState[enemyTypeCount][];
        units[0] = new UnitState[levelsPerType];
        UnitState unit00 = new UnitState();
        // The state equals the row index. applyHitbox uses it to pick the hitboxInsets row, and
        // the tier-7 branch of applyLevel uses it to choose the effect entries.
        unit00.setState(0);
        unit00.imageId = R.drawable.unit_enemy2;
        unit00.depth = R.drawable.unit_enemy2_white;
        // 48 hit points at tier 1. applyLevel multiplies the copied value per tier: tier 2 gives
        // 48 × 2.625 = 126, tier 3 gives 312, tier 4 gives 144, tier 5 gives 378, tier 6 gives 936
        // and tier 7 keeps 48. This assumes each copy starts from the base's 48.
        unit00.setMaxHp(24 * 2);
        unit00.setSpeed(0.5f);
        unit00.setWidth(0);
        unit00.setDepthRange(20);
        unit00.setHeight(4);
        unit00.setMaxArmor(6);
        unit00.setStamina(10);
        unit00.setExperience(2);
        unit00.setCooldown(10);
        unit00.setGravity(20);
        // Single effect entry for this row. Tier 7 empties the effect list and adds its own
        // entries instead.
        unit00.addEffect(new PlayerStats(0.1f));

        // Assigns the shared static walkPattern instead of building a new MovePattern. Any change
        // made to this object through one unit reaches every holder of the same reference.
        unit00.primaryShots = MovePattern.walkPattern;

        // Three secondary steps, indexes 0 to 2. The getStep index below must stay under that
        // count.
        unit00.secondaryShots = new MovePattern();
        unit00.secondaryShots.addStep(new Wave(3, 10));
        unit00.secondaryShots.addStep(new Wave(4, 5));
        unit00.secondaryShots.addStep(new Wave(5, 18));
        // Only the last step gets group 2; steps 0 and 1 keep whatever group the Wave constructor
        // gave them.
        unit00.secondaryShots.getStep(2).group = 2;
        // Runs after every addStep, so every step in the pattern ends with delay 0. A step added
        // after this loop would keep its constructed delay.
        for(int j = 0; j < unit00.secondaryShots.getStepCount(); j++) {unit00.secondaryShots.getStep(j).delay = 0;}

        // Margins equal hitboxInsets row 0. Tiers 4 to 6 replace them with 1.5 times that row, not
        // with 1.5 times these literals. Editing one without the other therefore makes tiers 1 to
        // 3 and 4 to 6 disagree.
        unit00.renderer = new Collider();
        unit00.renderer.setMargins(16, 16, 16, 16);
        // Stored before the tiers are built, because each tier copy below reads the base back from
        // units[0][0].
        units[0][0] = unit00;


        UnitState unit01 = new UnitState();
        // Seeds the copy from the finished base. imageId is assigned afterwards, so it replaces
        // whatever the copy received. applyLevel runs last, so it scales the copied base values,
        // not a previous tier's.
        unit01.applyFrom(1, units[0][0]);
        unit01.imageId = R.drawable.unit_enemy2_2;
        // Tier 2 scales stats and effect time only. The collider and scale are left as copied.
        applyLevel(unit01, 2);
        units[0][1] = unit01;

        UnitState unit02 = new UnitState();
        unit02.applyFrom(1, units[0][0]);
        unit02.imageId = R.drawable.unit_enemy2_3;
        applyLevel(unit02, 3);
        units[0][2] = unit02;

        UnitState unit03 = new UnitState();
        unit03.applyFrom(1, units[0][0]);
        unit03.imageId = R.drawable.unit_enemy2;
        // Tier 4 reuses the base image, but applyLevel sets scale 1.5 and rebuilds the collider
        // from hitboxInsets row 0, making every side 16 × 1.5 = 24.
        applyLevel(unit03, 4);
        units[0][3] = unit03;

        UnitState unit04 = new UnitState();
        unit04.applyFrom(1, units[0][0]);
        unit04.imageId = R.drawable.unit_enemy2_2;
        applyLevel(unit04, 5);
        units[0][4] = unit04;

        UnitState unit05 = new UnitState();
        unit05.applyFrom(1, units[0][0]);
        unit05.imageId = R.drawable.unit_enemy2_3;
        applyLevel(unit05, 6);
        units[0][5] = unit05;

        UnitState unit06 = new UnitState();
        unit06.applyFrom(1, units[0][0]);
        // Tier 7 gets its own image. applyLevel 7 zeroes the cooldown, multiplies experience and
        // gravity by 50, and replaces the effect list with one entry for state 0.
        unit06.imageId = R.drawable.unit_enemy_boss2;
        applyLevel(unit06, 7);
        units[0][6] = unit06;

        units[1] = new UnitState[levelsPerType];
        UnitState unit10 = new UnitState();
        // Row 1 follows the same build order as row 0: stats, effect, patterns, collider, then
        // tier copies.
        unit10.setState(1);
        unit10.imageId = R.drawable.unit_enemy3;
        unit10.depth = R.drawable.unit_enemy3_white;
        unit10.setMaxHp(15.000000953674316);
        unit10.setSpeed(2.2f);
        unit10.setWidth(0);
        unit10.setDepthRange(8);
        unit10.setHeight(12);
        unit10.setMaxArmor(2);
        unit10.setStamina(15);
        unit10.setExperience(1);
        unit10.setCooldown(6);
        unit10.setGravity(10);
        // The variable ps00 is reassigned later for row 9. That reassignment does not affect the
        // object already passed to addEffect here.
        PlayerStats ps00 = new PlayerStats(0.05f);
        // Crit rates and bonuses are set before addEffect, so the entry is fully configured when
        // it joins the list.
        ps00.setCritRates(0.3f, 0.3f, 0.4f);
        ps00.setBonuses(1.f, 1.f, 1.f, 0, 10, 1);
        unit10.addEffect(ps00);

        // Row 1 builds its own primary pattern instead of sharing walkPattern, so marking it
        // looping affects only this row and its copies.
        unit10.primaryShots = new MovePattern();
        unit10.primaryShots.looping = true;
        unit10.primaryShots.addStep(new Wave(0, 4));
        unit10.primaryShots.addStep(new Wave(1, 4));
        unit10.primaryShots.addStep(new Wave(2, 4));
        // The four steps run through Wave first arguments 0, 1, 2, 1.
        unit10.primaryShots.addStep(new Wave(1, 4));

        unit10.secondaryShots = new MovePattern();
        unit10.secondaryShots.addStep(new Wave(3, 8));
        unit10.secondaryShots.addStep(new Wave(4, 4));
        unit10.secondaryShots.addStep(new Wave(5, 18));
        unit10.secondaryShots.addStep(new Wave(0, 5));
        // Group 2 goes on step 2 of four. Step 3, the Wave(0, 5), keeps its constructed group.
        unit10.secondaryShots.getStep(2).group = 2;
        // Same zero-delay pass as row 0, covering all four steps.
        for(int j = 0; j < unit10.secondaryShots.getStepCount(); j++) {unit10.secondaryShots.getStep(j).delay = 0;}

        unit10.renderer = new Collider();
        // The negative top inset also appears in hitboxInsets row 1. Scaled at tiers 4 to 6 it
        // becomes -4 × 1.5 = -6.
        unit10.renderer.setMargins(12, 12, -4, 24);
        units[1][0] = unit10;


        UnitState unit11 = new UnitState();
        // Tier copies of row 1 read units[1][0], so row 1's base must be stored before this point.
        unit11.applyFrom(1, units[1][0]);
        unit11.imageId = R.drawable.unit_enemy3_2;
        applyLevel(unit11, 2);
        units[1][1] = unit11;

        UnitState unit12 = new UnitState();
        unit12.applyFrom(1, units[1][0]);
        unit12.imageId = R.drawable.unit_enemy3_3;
        applyLevel(unit12, 3);
        units[1][2] = unit12;

        UnitState unit13 = new UnitState();
        unit13.applyFrom(1, units[1][0]);
        unit13.imageId = R.drawable.unit_enemy3;
        applyLevel(unit13, 4);
        units[1][3] = unit13;

        UnitState unit14 = new UnitState();
        unit14.applyFrom(1, units[1][0]);
        unit14.imageId = R.drawable.unit_enemy3_2;
        applyLevel(unit14, 5);
        units[1][4] = unit14;

        UnitState unit15 = new UnitState();
        unit15.applyFrom(1, units[1][0]);
        unit15.imageId = R.drawable.unit_enemy3_3;
        applyLevel(unit15, 6);
        units[1][5] = unit15;

        UnitState unit16 = new UnitState();
        unit16.applyFrom(1, units[1][0]);
        // Tier 7 of row 1 uses the unit_enemy5_2 image. Tier 7 entries in rows 3 to 8 use the same
        // image.
        unit16.imageId = R.drawable.unit_enemy5_2;
        applyLevel(unit16, 7);
        units[1][6] = unit16;



        units[2] = new UnitState[levelsPerType];
        UnitState unit20 = new UnitState();
        unit20.setState(2);
        unit20.imageId = R.drawable.unit_enemy4;
        unit20.depth = R.drawable.unit_enemy4_white;
        // facingLeft is set on this base and on row 14's base; no other base entry in this block
        // sets it.
        unit20.facingLeft = true;
        unit20.setMaxHp(48 * 2);
        unit20.setSpeed(0.9f);
        unit20.setWidth(0);
        unit20.setDepthRange(20);
        unit20.setHeight(5);
        unit20.setMaxArmor(6);
        unit20.setStamina(15);
        unit20.setExperience(3);
        unit20.setCooldown(12);
        unit20.setGravity(30);
        // Effect entry with a 0.15 argument and a custom weight vector. Tier 7 discards it.
        PlayerStats ps01 = new PlayerStats(0.15f);
        ps01.setWeights(0, 1, 0, 0, 0, 0);
        unit20.addEffect(ps01);

        // Not marked looping, unlike the primary patterns of rows 1, 3, 4 and 5.
        unit20.primaryShots = new MovePattern();
        unit20.primaryShots.addStep(new Wave(0, 10));
        unit20.primaryShots.addStep(new Wave(1, 7));
        unit20.primaryShots.addStep(new Wave(2, 7));
        unit20.primaryShots.addStep(new Wave(3, 10));

        unit20.secondaryShots = new MovePattern();
        unit20.secondaryShots.addStep(new Wave(1, 9));
        unit20.secondaryShots.addStep(new Wave(2, 11));
        unit20.secondaryShots.addStep(new Wave(4, 4));
        unit20.secondaryShots.addStep(new Wave(4, 4));
        // Target offsets go on secondary steps 1 to 3 only. Step 0 keeps the value the Wave
        // constructor gave it.
        unit20.secondaryShots.getStep(1).targetB = new Vector2(5,5);
        unit20.secondaryShots.getStep(2).targetB = new Vector2(-8,-13);
        unit20.secondaryShots.getStep(3).targetB = new Vector2(-10,-15);
        // Group 2 goes on step 2, one of the two identical Wave(4, 4) steps. Step 3 keeps its
        // constructed group.
        unit20.secondaryShots.getStep(2).group = 2;
        for(int j = 0; j < unit20.secondaryShots.getStepCount(); j++) {unit20.secondaryShots.getStep(j).delay = 0;}

        unit20.renderer = new Collider();
        // Matches hitboxInsets row 2, which is the same 16 on all four sides as row 0.
        unit20.renderer.setMargins(16, 16, 16, 16);
        units[2][0] = unit20;


        UnitState unit21 = new UnitState();
        unit21.applyFrom(1, units[2][0]);
        unit21.imageId = R.drawable.unit_enemy4_2;
        applyLevel(unit21, 2);
        units[2][1] = unit21;

        UnitState unit22 = new UnitState();
        unit22.applyFrom(1, units[2][0]);
        unit22.imageId = R.drawable.unit_enemy4_3;
        applyLevel(unit22, 3);
        units[2][2] = unit22;

        UnitState unit23 = new UnitState();
        unit23.applyFrom(1, units[2][0]);
        unit23.imageId = R.drawable.unit_enemy4;
        applyLevel(unit23, 4);
        units[2][3] = unit23;

        UnitState unit24 = new UnitState();
        unit24.applyFrom(1, units[2][0]);
        unit24.imageId = R.drawable.unit_enemy4_2;
        applyLevel(unit24, 5);
        units[2][4] = unit24;

        UnitState unit25 = new UnitState();
        unit25.applyFrom(1, units[2][0]);
        unit25.imageId = R.drawable.unit_enemy4_3;
        applyLevel(unit25, 6);
        units[2][5] = unit25;

        UnitState unit26 = new UnitState();
        unit26.applyFrom(1, units[2][0]);
        // Tier 7 of row 2 gets a distinct treasure image instead of the unit_enemy5_2 image used
        // by rows 3 to 8.
        unit26.imageId = R.drawable.unit_enemy4_treasure;
        applyLevel(unit26, 7);
        units[2][6] = unit26;



        units[3] = new UnitState[levelsPerType];
        UnitState unit30 = new UnitState();
        unit30.setState(3);
        unit30.imageId = R.drawable.unit_enemy5;
        unit30.depth = R.drawable.unit_enemy5_white;
        // locked is set on this base and on row 8's base; setLockedLaneDefault is called only for
        // this row.
        unit30.locked = true;
        unit30.setMaxHp(48 * 2);
        unit30.setSpeed(0.8f);
        unit30.setWidth(1);
        unit30.setDepthRange(30);
        unit30.setHeight(6);
        unit30.setMaxArmor(5);
        unit30.setStamina(50);
        unit30.setExperience(3);
        unit30.setCooldown(8);
        unit30.setGravity(20);
        unit30.setLockedLaneDefault();
        // setScore is called only for this row in the block.
        unit30.setScore(2);
        PlayerStats ps02 = new PlayerStats(0.2f);
        ps02.setBonuses(1, 1, 1, 10, 1, 1);
        unit30.addEffect(ps02);

        unit30.primaryShots = new MovePattern();
        unit30.primaryShots.looping = true;
        // The three-argument Wave form supplies a third value per step: 0.25, 0.75, 1 and 0.5
        // across the four looping steps.
        unit30.primaryShots.addStep(new Wave(0, 10,0.25f));
        unit30.primaryShots.addStep(new Wave(1, 8,0.75f));
        unit30.primaryShots.addStep(new Wave(2, 6,1f));
        unit30.primaryShots.addStep(new Wave(3, 8,0.5f));

        unit30.secondaryShots = new MovePattern();
        unit30.secondaryShots.addStep(new Wave(4, 11));
        unit30.secondaryShots.addStep(new Wave(5, 9));
        unit30.secondaryShots.addStep(new Wave(6, 11));
        unit30.secondaryShots.addStep(new Wave(0, 7));
        // Group 2 goes on step 2, the Wave(6, 11). The other three steps keep their constructed
        // groups.
        unit30.secondaryShots.getStep(2).group = 2;
        for(int j = 0; j < unit30.secondaryShots.getStepCount(); j++) {unit30.secondaryShots.getStep(j).delay = 0;}

        unit30.renderer = new Collider();
        // Matches hitboxInsets row 3; tiers 4 to 6 get 24, 24, 6 and 30.
        unit30.renderer.setMargins(16, 16, 4, 20);
        units[3][0] = unit30;


        UnitState unit31 = new UnitState();
        unit31.applyFrom(1, units[3][0]);
        unit31.imageId = R.drawable.unit_enemy5_2;
        applyLevel(unit31, 2);
        units[3][1] = unit31;

        UnitState unit32 = new UnitState();
        unit32.applyFrom(1, units[3][0]);
        unit32.imageId = R.drawable.unit_enemy5_3;
        applyLevel(unit32, 3);
        units[3][2] = unit32;

        UnitState unit33 = new UnitState();
        unit33.applyFrom(1, units[3][0]);
        unit33.imageId = R.drawable.unit_enemy5;
        applyLevel(unit33, 4);
        units[3][3] = unit33;

        UnitState unit34 = new UnitState();
        unit34.applyFrom(1, units[3][0]);
        unit34.imageId = R.drawable.unit_enemy5_2;
        applyLevel(unit34, 5);
        units[3][4] = unit34;

        UnitState unit35 = new UnitState();
        unit35.applyFrom(1, units[3][0]);
        unit35.imageId = R.drawable.unit_enemy5_3;
        applyLevel(unit35, 6);
        units[3][5] = unit35;

        UnitState unit36 = new UnitState();
        unit36.applyFrom(1, units[3][0]);
        unit36.imageId = R.drawable.unit_enemy5_2;
        applyLevel(unit36, 7);
        units[3][6] = unit36;



        units[4] = new UnitState[levelsPerType];
        UnitState unit40 = new UnitState();
        unit40.setState(4);
        unit40.imageId = R.drawable.unit_enemy6;
        unit40.depth = R.drawable.unit_enemy6_white;
        // Row 4's base values follow the same pattern as earlier rows; tiers scale them through
        // applyLevel.
        unit40.setMaxHp(108.00000762939453);
        unit40.setSpeed(2f);
        unit40.setWidth(0);
        unit40.setDepthRange(20);
        unit40.setHeight(7);
        unit40.setMaxArmor(12);
        unit40.setStamina(10);
        unit40.setExperience(3);
        unit40.setCooldown(11);
        unit40.setGravity(30);
        unit40.addEffect(new PlayerStats(0.2f));

        unit40.primaryShots = new MovePattern();
        unit40.primaryShots.looping = true;
        // Four looping steps using Wave first arguments 1 to 4. No step uses 0 here; 0 appears
        // only in the secondary pattern.
        unit40.primaryShots.addStep(new Wave(1, 7));
        unit40.primaryShots.addStep(new Wave(2, 7));
        unit40.primaryShots.addStep(new Wave(3, 7));
        unit40.primaryShots.addStep(new Wave(4, 7));

        unit40.secondaryShots = new MovePattern();
        unit40.secondaryShots.addStep(new Wave(0, 10));
        unit40.secondaryShots.addStep(new Wave(5, 10));
        unit40.secondaryShots.addStep(new Wave(6, 8));
        // Adds three identical Wave(7, 4) steps at indexes 3, 4 and 5. The secondary pattern ends
        // with nine steps: 0 and 8 are Wave(0, 10), 1 and 7 are Wave(5, 10), 2 and 6 are Wave(6,
        // 8).
        for(int i = 0; i < 3; i++) {
            unit40.secondaryShots.addStep(new Wave(7, 4));
        }
        unit40.secondaryShots.addStep(new Wave(6, 8));
        unit40.secondaryShots.addStep(new Wave(5, 10));
        unit40.secondaryShots.addStep(new Wave(0, 10));
        // Target offsets cover steps 2 to 7. The x values run -8, -13, -15, -13, -8, 0, symmetric
        // around the middle repeat. Steps 0, 1 and 8 keep their constructed targets.
        unit40.secondaryShots.getStep(2).targetB = new Vector2(-8,0);
        unit40.secondaryShots.getStep(3).targetB = new Vector2(-13,2);
        unit40.secondaryShots.getStep(4).targetB = new Vector2(-15,2);
        unit40.secondaryShots.getStep(5).targetB = new Vector2(-13,2);
        unit40.secondaryShots.getStep(6).targetB = new Vector2(-8,0);
        unit40.secondaryShots.getStep(7).targetB = new Vector2(0,-2);
        // Group 2 goes on step 3, the first of the three repeated Wave(7, 4) steps.
        unit40.secondaryShots.getStep(3).group = 2;
        // The zero-delay pass follows all nine addStep calls, so the mirrored tail is covered too.
        for(int j = 0; j < unit40.secondaryShots.getStepCount(); j++) {unit40.secondaryShots.getStep(j).delay = 0;}

        unit40.renderer = new Collider();
        // Matches hitboxInsets row 4.
        unit40.renderer.setMargins(16, 16, 8, 20);
        units[4][0] = unit40;


        UnitState unit41 = new UnitState();
        unit41.applyFrom(1, units[4][0]);
        unit41.imageId = R.drawable.unit_enemy6_2;
        applyLevel(unit41, 2);
        units[4][1] = unit41;

        UnitState unit42 = new UnitState();
        unit42.applyFrom(1, units[4][0]);
        unit42.imageId = R.drawable.unit_enemy6_3;
        applyLevel(unit42, 3);
        units[4][2] = unit42;

        UnitState unit43 = new UnitState();
        unit43.applyFrom(1, units[4][0]);
        unit43.imageId = R.drawable.unit_enemy6;
        applyLevel(unit43, 4);
        units[4][3] = unit43;

        UnitState unit44 = new UnitState();
        unit44.applyFrom(1, units[4][0]);
        unit44.imageId = R.drawable.unit_enemy6_2;
        applyLevel(unit44, 5);
        units[4][4] = unit44;

        UnitState unit45 = new UnitState();
        unit45.applyFrom(1, units[4][0]);
        unit45.imageId = R.drawable.unit_enemy6_3;
        applyLevel(unit45, 6);
        units[4][5] = unit45;

        UnitState unit46 = new UnitState();
        unit46.applyFrom(1, units[4][0]);
        unit46.imageId = R.drawable.unit_enemy5_2;
        applyLevel(unit46, 7);
        units[4][6] = unit46;



        units[5] = new UnitState[levelsPerType];
        UnitState unit50 = new UnitState();
        unit50.setState(5);
        unit50.imageId = R.drawable.unit_enemy7;
        unit50.depth = R.drawable.unit_enemy7_white;
        // Row 5's base sets both invincible and frozen. Among the other base entries, invincible
        // appears on rows 6, 11 and 13, and frozen only on row 9.
        unit50.invincible = true;
        unit50.frozen = true;
        unit50.setMaxHp(54.000003814697266);
        unit50.setSpeed(0.5f);
        // Width 9 at tier 1. applyLevel multiplies the copy's available width by 1.2, 1.4, 1.2,
        // 1.4 and 1.6 for tiers 2 to 6, so tier 2 gives 10.8 if the copy starts at 9.
        unit50.setWidth(9);
        unit50.setDepthRange(60);
        unit50.setHeight(10);
        unit50.setMaxArmor(10);
        unit50.setStamina(8);
        unit50.setExperience(5);
        unit50.setCooldown(21);
        unit50.setGravity(40);
        PlayerStats ps04 = new PlayerStats(0.2f);
        // The last weight is 10 against 1 for the rest; the bonus vector keeps only the third slot
        // at 1.
        ps04.setWeights(1,1,1,1,1,10);
        ps04.setBonuses(0,0,1,0,0,0);
        unit50.addEffect(ps04);

        unit50.primaryShots = new MovePattern();
        unit50.primaryShots.looping = true;
        unit50.primaryShots.addStep(new Wave(0, 8));
        unit50.primaryShots.addStep(new Wave(1, 8));
        unit50.primaryShots.addStep(new Wave(2, 8));

        unit50.secondaryShots = new MovePattern();
        unit50.secondaryShots.addStep(new Wave(3, 6));
        unit50.secondaryShots.addStep(new Wave(4, 6));
        unit50.secondaryShots.addStep(new Wave(5, 20));
        // Group 2 goes on step 1 of three here, not step 2 as in rows 0 to 3.
        unit50.secondaryShots.getStep(1).group = 2;
        for(int j = 0; j < unit50.secondaryShots.getStepCount(); j++) {unit50.secondaryShots.getStep(j).delay = 0;}

        unit50.renderer = new Collider();
        // Matches hitboxInsets row 5; its negative top becomes -6 at tiers 4 to 6.
        unit50.renderer.setMargins(16, 16, -4, 20);
        units[5][0] = unit50;


        UnitState unit51 = new UnitState();
        unit51.applyFrom(1, units[5][0]);
        unit51.imageId = R.drawable.unit_enemy7_2;
        applyLevel(unit51, 2);
        units[5][1] = unit51;

        UnitState unit52 = new UnitState();
        unit52.applyFrom(1, units[5][0]);
        unit52.imageId = R.drawable.unit_enemy7_3;
        applyLevel(unit52, 3);
        units[5][2] = unit52;

        UnitState unit53 = new UnitState();
        unit53.applyFrom(1, units[5][0]);
        unit53.imageId = R.drawable.unit_enemy7;
        applyLevel(unit53, 4);
        units[5][3] = unit53;

        UnitState unit54 = new UnitState();
        unit54.applyFrom(1, units[5][0]);
        unit54.imageId = R.drawable.unit_enemy7_2;
        applyLevel(unit54, 5);
        units[5][4] = unit54;

        UnitState unit55 = new UnitState();
        unit55.applyFrom(1, units[5][0]);
        unit55.imageId = R.drawable.unit_enemy7_3;
        applyLevel(unit55, 6);
        units[5][5] = unit55;

        UnitState unit56 = new UnitState();
        unit56.applyFrom(1, units[5][0]);
        unit56.imageId = R.drawable.unit_enemy5_2;
        applyLevel(unit56, 7);
        units[5][6] = unit56;



        units[6] = new UnitState[levelsPerType];
        UnitState unit60 = new UnitState();
        unit60.setState(6);
        unit60.imageId = R.drawable.unit_enemy_boss1;
        unit60.depth = R.drawable.unit_enemy_boss1_white;
        unit60.invincible = true;
        unit60.visible = true;
        // Row 6's base gets the largest values among rows 0 to 9 for depth range, height and
        // gravity; applyLevel multiplies them further for its tiers.
        unit60.setMaxHp(900.0000610351562);
        unit60.setSpeed(0.7f);
        unit60.setWidth(8);
        unit60.setDepthRange(1000);
        unit60.setHeight(30);
        unit60.setMaxArmor(15);
        unit60.setStamina(25);
        unit60.setExperience(20);
        unit60.setCooldown(99);
        unit60.setGravity(200);
        // The variable is reassigned twice, but each assignment builds a new PlayerStats, so the
        // list ends with three separate entries: 0.4, 0.4 and 0.2.
        PlayerStats ps06a = new PlayerStats(0.4f);
        ps06a.setBonuses(1,1,1,1,1,5);
        unit60.addEffect(ps06a);
        ps06a = new PlayerStats(0.4f);
        ps06a.setBonuses(1,1,1,1,1,5);
        unit60.addEffect(ps06a);
        ps06a = new PlayerStats(0.2f);
        ps06a.setBonuses(1,1,1,1,1,5);
        unit60.addEffect(ps06a);


        unit60.primaryShots = new MovePattern();
        unit60.primaryShots.looping = true;
        // Eight looping steps in two halves. Steps 0 and 4 are the same Wave(0, 17, 1); steps 1 to
        // 3 use first arguments 1, 2, 1 and steps 5 to 7 use 3, 4, 3.
        unit60.primaryShots.addStep(new Wave(0, 17,1));
        unit60.primaryShots.addStep(new Wave(1, 7,0));
        unit60.primaryShots.addStep(new Wave(2, 7,0));
        unit60.primaryShots.addStep(new Wave(1, 17,0));
        unit60.primaryShots.addStep(new Wave(0, 17,1));
        unit60.primaryShots.addStep(new Wave(3, 7,0));
        unit60.primaryShots.addStep(new Wave(4, 7,0));
        unit60.primaryShots.addStep(new Wave(3, 17,0));
        // All six non-Wave(0) steps (1, 2, 3, 5, 6, 7) get the same offset (0, -3). Steps 0 and 4
        // keep their constructed targets.
        unit60.primaryShots.getStep(1).targetB = new Vector2(0,-3);
        unit60.primaryShots.getStep(2).targetB = new Vector2(0,-3);
        unit60.primaryShots.getStep(3).targetB = new Vector2(0,-3);
        unit60.primaryShots.getStep(5).targetB = new Vector2(0,-3);
        unit60.primaryShots.getStep(6).targetB = new Vector2(0,-3);
        unit60.primaryShots.getStep(7).targetB = new Vector2(0,-3);

        unit60.secondaryShots = new MovePattern();
        unit60.secondaryShots.addStep(new Wave(5, 14));
        unit60.secondaryShots.addStep(new Wave(6, 8));
        unit60.secondaryShots.addStep(new Wave(7, 8));
        unit60.secondaryShots.addStep(new Wave(6, 22));
        unit60.secondaryShots.addStep(new Wave(0, 8));
        // Group 2 goes on step 1 of five.
        unit60.secondaryShots.getStep(1).group = 2;
        for(int j = 0; j < unit60.secondaryShots.getStepCount(); j++) {unit60.secondaryShots.getStep(j).delay = 0;}

        unit60.renderer = new Collider();
        // Matches hitboxInsets row 6, which is unequal on each side, so tiers 4 to 6 get 24, 48,
        // 48, 24.
        unit60.renderer.setMargins(16, 32, 32, 16);
        units[6][0] = unit60;


        UnitState unit61 = new UnitState();
        unit61.applyFrom(1, units[6][0]);
        unit61.imageId = R.drawable.unit_enemy_boss1_2;
        applyLevel(unit61, 2);
        units[6][1] = unit61;

        UnitState unit62 = new UnitState();
        unit62.applyFrom(1, units[6][0]);
        unit62.imageId = R.drawable.unit_enemy_boss1_3;
        applyLevel(unit62, 3);
        units[6][2] = unit62;

        UnitState unit63 = new UnitState();
        unit63.applyFrom(1, units[6][0]);
        unit63.imageId = R.drawable.unit_enemy_boss1;
        applyLevel(unit63, 4);
        units[6][3] = unit63;

        UnitState unit64 = new UnitState();
        unit64.applyFrom(1, units[6][0]);
        unit64.imageId = R.drawable.unit_enemy_boss1_2;
        applyLevel(unit64, 5);
        units[6][4] = unit64;

        UnitState unit65 = new UnitState();
        unit65.applyFrom(1, units[6][0]);
        unit65.imageId = R.drawable.unit_enemy_boss1_3;
        applyLevel(unit65, 6);
        units[6][5] = unit65;

        UnitState unit66 = new UnitState();
        unit66.applyFrom(1, units[6][0]);
        unit66.imageId = R.drawable.unit_enemy5_2;
        applyLevel(unit66, 7);
        units[6][6] = unit66;



        units[7] = new UnitState[levelsPerType];
        UnitState unit70 = new UnitState();
        unit70.setState(7);
        unit70.imageId = R.drawable.unit_enemy_boss2;
        unit70.depth = R.drawable.unit_enemy_boss2_white;
        unit70.visible = true;
        // 900 × 6 = 5400, computed in int before the call.
        unit70.setMaxHp(900 * 6);
        unit70.setSpeed(0.7f);
        unit70.setWidth(1);
        unit70.setDepthRange(1500);
        unit70.setHeight(50);
        unit70.setMaxArmor(20);
        unit70.setStamina(50);
        unit70.setExperience(100);
        unit70.setCooldown(300);
        unit70.setGravity(1000);
        // Five entries: the first uses the three-argument constructor, the rest the two-argument
        // one, each a new object despite the reused variable.
        PlayerStats ps07a = new PlayerStats(0.5f,0.3f,0.02f);
        unit70.addEffect(ps07a);
        ps07a = new PlayerStats(0.5f,0.2f);
        unit70.addEffect(ps07a);
        ps07a = new PlayerStats(0.3f,0.2f);
        unit70.addEffect(ps07a);
        ps07a = new PlayerStats(0.2f,0.1f);
        unit70.addEffect(ps07a);
        ps07a = new PlayerStats(0.1f,0.1f);
        unit70.addEffect(ps07a);

        unit70.primaryShots = new MovePattern();
        unit70.primaryShots.looping = true;
        // Eight looping steps. Only steps 1 and 5 carry 1 as the third argument.
        unit70.primaryShots.addStep(new Wave(0, 16,0));
        unit70.primaryShots.addStep(new Wave(2, 16,1));
        unit70.primaryShots.addStep(new Wave(3, 11,0));
        unit70.primaryShots.addStep(new Wave(4, 11,0));
        unit70.primaryShots.addStep(new Wave(3, 16,0));
        unit70.primaryShots.addStep(new Wave(5, 16,1));
        unit70.primaryShots.addStep(new Wave(0, 11,0));
        unit70.primaryShots.addStep(new Wave(1, 11,0));

        unit70.secondaryShots = new MovePattern();
        unit70.secondaryShots.addStep(new Wave(6, 8));
        unit70.secondaryShots.addStep(new Wave(7, 12));
        unit70.secondaryShots.addStep(new Wave(8, 8));
        unit70.secondaryShots.addStep(new Wave(9, 8));
        unit70.secondaryShots.addStep(new Wave(8, 18));
        // Offsets on steps 2 to 4 only: (-9, 0), (-10, 0), (-9, 0).
        unit70.secondaryShots.getStep(2).targetB = new Vector2(-9,0);
        unit70.secondaryShots.getStep(3).targetB = new Vector2(-10,0);
        unit70.secondaryShots.getStep(4).targetB = new Vector2(-9,0);
        // Group 2 goes on step 2, the first Wave(8, 8).
        unit70.secondaryShots.getStep(2).group = 2;
        for(int j = 0; j < unit70.secondaryShots.getStepCount(); j++) {unit70.secondaryShots.getStep(j).delay = 0;}

        unit70.renderer = new Collider();
        // Matches hitboxInsets row 7.
        unit70.renderer.setMargins(32, 16, 24, 16);
        units[7][0] = unit70;


        UnitState unit71 = new UnitState();
        unit71.applyFrom(1, units[7][0]);
        unit71.imageId = R.drawable.unit_enemy_boss2_2;
        applyLevel(unit71, 2);
        units[7][1] = unit71;

        UnitState unit72 = new UnitState();
        unit72.applyFrom(1, units[7][0]);
        unit72.imageId = R.drawable.unit_enemy_boss2_3;
        applyLevel(unit72, 3);
        units[7][2] = unit72;

        UnitState unit73 = new UnitState();
        unit73.applyFrom(1, units[7][0]);
        unit73.imageId = R.drawable.unit_enemy_boss2;
        applyLevel(unit73, 4);
        units[7][3] = unit73;

        UnitState unit74 = new UnitState();
        unit74.applyFrom(1, units[7][0]);
        unit74.imageId = R.drawable.unit_enemy_boss2_2;
        applyLevel(unit74, 5);
        units[7][4] = unit74;

        UnitState unit75 = new UnitState();
        unit75.applyFrom(1, units[7][0]);
        unit75.imageId = R.drawable.unit_enemy_boss2_3;
        applyLevel(unit75, 6);
        units[7][5] = unit75;

        UnitState unit76 = new UnitState();
        unit76.applyFrom(1, units[7][0]);
        unit76.imageId = R.drawable.unit_enemy5_2;
        applyLevel(unit76, 7);
        units[7][6] = unit76;



        units[8] = new UnitState[levelsPerType];
        UnitState unit80 = new UnitState();
        unit80.setState(8);
        unit80.imageId = R.drawable.unit_enemy5b;
        unit80.depth = R.drawable.unit_enemy5b_white;
        unit80.locked = true;
        // 12 × 2 = 24 hit points at tier 1, half of row 0's 48.
        unit80.setMaxHp(12 * 2);
        unit80.setSpeed(2f);
        unit80.setWidth(1);
        unit80.setDepthRange(10);
        unit80.setHeight(2);
        unit80.setMaxArmor(4);
        unit80.setStamina(8);
        unit80.setExperience(1);
        unit80.setCooldown(2);
        unit80.setGravity(10);
        PlayerStats ps08a = new PlayerStats(0.05f);
        ps08a.setBonuses(1,1,1,10,1,1);
        unit80.addEffect(ps08a);

        unit80.primaryShots = new MovePattern();
        unit80.primaryShots.looping = true;
        // Thirteen looping steps. Wave(0, 5, 0) alternates with other steps; only steps 3 and 4
        // carry 1 as the third argument.
        unit80.primaryShots.addStep(new Wave(0, 5,0));
        unit80.primaryShots.addStep(new Wave(1, 5,0));
        unit80.primaryShots.addStep(new Wave(0, 5,0));
        unit80.primaryShots.addStep(new Wave(2, 9,1));
        unit80.primaryShots.addStep(new Wave(3, 9,1));
        unit80.primaryShots.addStep(new Wave(0, 5,0));
        unit80.primaryShots.addStep(new Wave(1, 5,0));
        unit80.primaryShots.addStep(new Wave(0, 5,0));
        unit80.primaryShots.addStep(new Wave(4, 5,0));
        unit80.primaryShots.addStep(new Wave(0, 5,0));
        unit80.primaryShots.addStep(new Wave(4, 5,0));
        unit80.primaryShots.addStep(new Wave(0, 5,0));
        unit80.primaryShots.addStep(new Wave(4, 5,0));
        // Overrides count on step 3, the Wave(2, 9, 1), after it was added. A later change to the
        // step order would move this override onto a different step.
        unit80.primaryShots.getStep(3).count = 18;

        unit80.secondaryShots = new MovePattern();
        unit80.secondaryShots.addStep(new Wave(0, 3));
        unit80.secondaryShots.addStep(new Wave(1, 3));
        unit80.secondaryShots.addStep(new Wave(5, 3));
        unit80.secondaryShots.addStep(new Wave(6, 3));
        unit80.secondaryShots.addStep(new Wave(7, 3));
        unit80.secondaryShots.addStep(new Wave(1, 5));
        unit80.secondaryShots.addStep(new Wave(0, 5));
        unit80.secondaryShots.addStep(new Wave(4, 5));
        // Group 2 goes on step 3, the Wave(6, 3), the fourth of eight secondary steps.
        unit80.secondaryShots.getStep(3).group = 2;
        for(int j = 0; j < unit80.secondaryShots.getStepCount(); j++) {unit80.secondaryShots.getStep(j).delay = 0;}

        unit80.renderer = new Collider();
        // Matches hitboxInsets row 8.
        unit80.renderer.setMargins(20, 20, -4, 20);
        units[8][0] = unit80;


        UnitState unit81 = new UnitState();
        unit81.applyFrom(1, units[8][0]);
        unit81.imageId = R.drawable.unit_enemy5b_2;
        applyLevel(unit81, 2);
        units[8][1] = unit81;

        UnitState unit82 = new UnitState();
        unit82.applyFrom(1, units[8][0]);
        unit82.imageId = R.drawable.unit_enemy5b_3;
        applyLevel(unit82, 3);
        units[8][2] = unit82;

        UnitState unit83 = new UnitState();
        unit83.applyFrom(1, units[8][0]);
        unit83.imageId = R.drawable.unit_enemy5b;
        applyLevel(unit83, 4);
        units[8][3] = unit83;

        UnitState unit84 = new UnitState();
        unit84.applyFrom(1, units[8][0]);
        unit84.imageId = R.drawable.unit_enemy5b_2;
        applyLevel(unit84, 5);
        units[8][4] = unit84;

        UnitState unit85 = new UnitState();
        unit85.applyFrom(1, units[8][0]);
        unit85.imageId = R.drawable.unit_enemy5b_3;
        applyLevel(unit85, 6);
        units[8][5] = unit85;

        UnitState unit86 = new UnitState();
        unit86.applyFrom(1, units[8][0]);
        unit86.imageId = R.drawable.unit_enemy5_2;
        applyLevel(unit86, 7);
        units[8][6] = unit86;



        units[9] = new UnitState[levelsPerType];
        UnitState unit90 = new UnitState();
        unit90.setState(9);
        unit90.imageId = R.drawable.unit_enemy_middleboss1;
        unit90.depth = R.drawable.unit_enemy_middleboss1_white;
        unit90.frozen = true;
        // 36 × 4 × 2.5f evaluates in float to 360.
        unit90.setMaxHp(36 * 4 * 2.5f);
        unit90.setSpeed(0.55f);
        unit90.setWidth(0);
        unit90.setDepthRange(280);
        unit90.setHeight(15);
        unit90.setMaxArmor(50);
        unit90.setStamina(4);
        unit90.setExperience(8);
        unit90.setCooldown(50);
        unit90.setGravity(60);
        // Reuses the ps00 variable declared for row 1 but builds a new object. Row 1's entry is
        // untouched because addEffect already holds its reference.
        ps00 = new PlayerStats(0.4f);
        ps00.setBonuses(0,1,0,0,0,1);
        unit90.addEffect(ps00);

        unit90.primaryShots = new MovePattern();
        unit90.primaryShots.looping = true;
        // Three looping steps, each with 12 and 1 as second and third arguments.
        unit90.primaryShots.addStep(new Wave(0, 12, 1));
        unit90.primaryShots.addStep(new Wave(1, 12, 1));
        unit90.primaryShots.addStep(new Wave(2, 12, 1));

        unit90.secondaryShots = new MovePattern();
        unit90.secondaryShots.addStep(new Wave(3, 9));
        unit90.secondaryShots.addStep(new Wave(4, 3));
        unit90.secondaryShots.addStep(new Wave(5, 3));
        unit90.secondaryShots.addStep(new Wave(4, 18));
        // Group 2 goes on step 2, the Wave(5, 3), between the two Wave(4, ...) steps.
        unit90.secondaryShots.getStep(2).group = 2;
        for(int j = 0; j < unit90.secondaryShots.getStepCount(); j++) {unit90.secondaryShots.getStep(j).delay = 0;}

        unit90.renderer = new Collider();
        // Matches hitboxInsets row 9, the last row that table has.
        unit90.renderer.setMargins(24, 24, 24, 16);
        units[9][0] = unit90;


        UnitState unit91 = new UnitState();
        unit91.applyFrom(1, units[9][0]);
        unit91.imageId = R.drawable.unit_enemy_middleboss1_2;
        applyLevel(unit91, 2);
        units[9][1] = unit91;

        UnitState unit92 = new UnitState();
        unit92.applyFrom(1, units[9][0]);
        unit92.imageId = R.drawable.unit_enemy_middleboss1_3;
        applyLevel(unit92, 3);
        units[9][2] = unit92;

        UnitState unit93 = new UnitState();
        unit93.applyFrom(1, units[9][0]);
        unit93.imageId = R.drawable.unit_enemy_middleboss1;
        applyLevel(unit93, 4);
        units[9][3] = unit93;

        UnitState unit94 = new UnitState();
        unit94.applyFrom(1, units[9][0]);
        unit94.imageId = R.drawable.unit_enemy_middleboss1_2;
        applyLevel(unit94, 5);
        units[9][4] = unit94;

        UnitState unit95 = new UnitState();
        unit95.applyFrom(1, units[9][0]);
        unit95.imageId = R.drawable.unit_enemy_middleboss1_3;
        applyLevel(unit95, 6);
        units[9][5] = unit95;

        UnitState unit96 = new UnitState();
        unit96.applyFrom(1, units[9][0]);
        // Tier 7 of row 9 uses its own treasure image, and applyLevel's tier-7 branch gives state
        // 9 two entries instead of one.
        unit96.imageId = R.drawable.unit_enemy_middleboss_treasure;
        applyLevel(unit96, 7);
        units[9][6] = unit96;



        // Single-slot row: no tier copies and no applyLevel, so these stats are used exactly as
        // written.
        units[10] = new UnitState[1];
        UnitState unit100 = new UnitState();
        // State 10 has no hitboxInsets row, so this unit must not be passed to applyHitbox or
        // applyHitboxScaled.
        unit100.setState(10);
        unit100.imageId = R.drawable.unit_enemy_boss2;
        unit100.depth = R.drawable.unit_enemy_boss2_white;
        unit100.visible = true;
        // 1500 × 6 = 9000, int arithmetic.
        unit100.setMaxHp(1500 * 6);
        unit100.setSpeed(0.5f);
        unit100.setWidth(1);
        unit100.setDepthRange(3000);
        unit100.setHeight(200);
        unit100.setMaxArmor(120);
        unit100.setStamina(100);
        unit100.setExperience(200);
        // setGravity is not called for this row, so gravity stays whatever a new UnitState starts
        // with.
        unit100.setCooldown(600);
        // Ten entries from the normalize-based constructors; the last seven use the two-argument
        // form.
        unit100.addEffect(new PlayerStats(PlayerStats.normalize(1),1,0.05f));
        unit100.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.5f,0.05f));
        unit100.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.5f,0.05f));
        unit100.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.5f));
        unit100.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.1f));
        unit100.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.1f));
        unit100.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.1f));
        unit100.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.05f));
        unit100.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.05f));
        unit100.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.05f));

        unit100.primaryShots = new MovePattern();
        unit100.primaryShots.looping = true;
        unit100.primaryShots.addStep(new Wave(0, 28,0));
        unit100.primaryShots.addStep(new Wave(2, 16,1));
        unit100.primaryShots.addStep(new Wave(3, 5,0));
        unit100.primaryShots.addStep(new Wave(4, 5,0));
        unit100.primaryShots.addStep(new Wave(3, 28,0));
        unit100.primaryShots.addStep(new Wave(5, 16,1));
        unit100.primaryShots.addStep(new Wave(0, 5,0));
        unit100.primaryShots.addStep(new Wave(1, 5,0));
        // Groups on steps 2 and 6 are set to 8. The tripling loop below touches only level, so the
        // two statements could run in either order.
        unit100.primaryShots.getStep(2).group = 8;
        unit100.primaryShots.getStep(6).group = 8;
        // Triples every primary step's constructed level. A step built with level 2 ends at 6; a
        // level of 0 stays 0.
        for(int j = 0; j < unit100.primaryShots.getStepCount(); j++) {unit100.primaryShots.getStep(j).level *= 3;}

        unit100.secondaryShots = new MovePattern();
        unit100.secondaryShots.addStep(new Wave(6, 4));
        unit100.secondaryShots.addStep(new Wave(7, 18));
        unit100.secondaryShots.addStep(new Wave(8, 4));
        unit100.secondaryShots.addStep(new Wave(9, 4));
        unit100.secondaryShots.addStep(new Wave(8, 24));
        unit100.secondaryShots.getStep(2).targetB = new Vector2(-9,0);
        unit100.secondaryShots.getStep(3).targetB = new Vector2(-10,0);
        unit100.secondaryShots.getStep(4).targetB = new Vector2(-9,0);
        // Group 18 on step 2, larger than the 2 used by row 7's matching step.
        unit100.secondaryShots.getStep(2).group = 18;
        // One pass zeroes delay and triples level on every secondary step; it must follow all
        // addStep calls to reach each of the five.
        for(int j = 0; j < unit100.secondaryShots.getStepCount(); j++) {unit100.secondaryShots.getStep(j).delay = 0; unit100.secondaryShots.getStep(j).level *= 3;}

        unit100.renderer = new Collider();
        // Hand-set margins with no hitboxInsets row behind them.
        unit100.renderer.setMargins(96, 48, 72, 48);
        units[10][0] = unit100;



        // Single slot, so row 11 is never scaled by applyLevel.
        units[11] = new UnitState[1];
        UnitState unit110 = new UnitState();
        unit110.setState(11);
        unit110.imageId = R.drawable.unit_enemy_boss1_2;
        unit110.depth = R.drawable.unit_enemy_boss1_white;
        unit110.invincible = true;
        unit110.visible = true;
        // 4000 × 6 = 24000.
        unit110.setMaxHp(4000 * 6);
        unit110.setSpeed(0.6f);
        unit110.setWidth(20);
        unit110.setDepthRange(15000);
        unit110.setHeight(150);
        unit110.setMaxArmor(150);
        unit110.setStamina(200);
        unit110.setExperience(200);
        unit110.setCooldown(1000);
        unit110.setGravity(4000);
        // Ten entries; the second uses 1 as its middle argument where row 10's second uses 0.5.
        unit110.addEffect(new PlayerStats(PlayerStats.normalize(1),1,0.05f));
        unit110.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),1,0.05f));
        unit110.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.5f,0.05f));
        unit110.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.2f));
        unit110.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.1f));
        unit110.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.1f));
        unit110.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.1f));
        unit110.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.05f));
        unit110.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.05f));
        unit110.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.05f));

        unit110.primaryShots = new MovePattern();
        unit110.primaryShots.looping = true;
        unit110.primaryShots.addStep(new Wave(0, 17,1));
        unit110.primaryShots.addStep(new Wave(1, 7,0));
        unit110.primaryShots.addStep(new Wave(2, 7,0));
        unit110.primaryShots.addStep(new Wave(1, 17,0));
        unit110.primaryShots.addStep(new Wave(0, 17,1));
        unit110.primaryShots.addStep(new Wave(3, 7,0));
        unit110.primaryShots.addStep(new Wave(4, 7,0));
        unit110.primaryShots.addStep(new Wave(3, 17,0));
        // The same six target offsets as row 6's primary pattern, on steps 1, 2, 3, 5, 6 and 7.
        unit110.primaryShots.getStep(1).targetB = new Vector2(0,-3);
        unit110.primaryShots.getStep(2).targetB = new Vector2(0,-3);
        unit110.primaryShots.getStep(3).targetB = new Vector2(0,-3);
        unit110.primaryShots.getStep(5).targetB = new Vector2(0,-3);
        unit110.primaryShots.getStep(6).targetB = new Vector2(0,-3);
        unit110.primaryShots.getStep(7).targetB = new Vector2(0,-3);
        // Groups on steps 2 and 6 are set to 8, then the loop triples each step's level; the two
        // touch different fields.
        unit110.primaryShots.getStep(2).group = 8;
        unit110.primaryShots.getStep(6).group = 8;
        for(int j = 0; j < unit110.primaryShots.getStepCount(); j++) {unit110.primaryShots.getStep(j).level *= 3;}

        unit110.secondaryShots = new MovePattern();
        unit110.secondaryShots.addStep(new Wave(5, 14));
        unit110.secondaryShots.addStep(new Wave(6, 8));
        unit110.secondaryShots.addStep(new Wave(7, 8));
        unit110.secondaryShots.addStep(new Wave(6, 22));
        unit110.secondaryShots.addStep(new Wave(0, 8));
        // Group 18 on secondary step 1, the first Wave(6, 8).
        unit110.secondaryShots.getStep(1).group = 18;
        for(int j = 0; j < unit110.secondaryShots.getStepCount(); j++) {unit110.secondaryShots.getStep(j).delay = 0;unit110.secondaryShots.getStep(j).level *= 3;}

        unit110.renderer = new Collider();
        // Hand-set margins with no hitboxInsets row; the same values appear for row 13.
        unit110.renderer.setMargins(40, 80, 80, 40);
        units[11][0] = unit110;



        // Single slot, so row 12 is never scaled by applyLevel.
        units[12] = new UnitState[1];
        UnitState unit120 = new UnitState();
        unit120.setState(12);
        unit120.imageId = R.drawable.unit_enemy_boss2_3;
        unit120.depth = R.drawable.unit_enemy_boss2_white;
        unit120.visible = true;
        // 24000 × 6 = 144000, well within int range.
        unit120.setMaxHp(24000 * 6);
        unit120.setSpeed(0.3f);
        unit120.setWidth(1);
        unit120.setDepthRange(36000);
        unit120.setHeight(300);
        unit120.setMaxArmor(1200);
        unit120.setStamina(1000);
        unit120.setExperience(2000);
        unit120.setCooldown(10000);
        unit120.setGravity(25000);
        unit120.addEffect(new PlayerStats(PlayerStats.normalize(1),1,0.05f));
        unit120.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.3f,0.05f));
        unit120.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.3f,0.05f));
        unit120.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.2f));
        unit120.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.1f));
        unit120.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.1f));
        unit120.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.1f));
        unit120.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.05f));
        unit120.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.05f));
        unit120.addEffect(new PlayerStats(PlayerStats.normalize(0.2f),0.05f));

        unit120.primaryShots = new MovePattern();
        unit120.primaryShots.looping = true;
        unit120.primaryShots.addStep(new Wave(0, 28,0));
        unit120.primaryShots.addStep(new Wave(2, 16,1));
        unit120.primaryShots.addStep(new Wave(3, 5,0));
        unit120.primaryShots.addStep(new Wave(4, 5,0));
        unit120.primaryShots.addStep(new Wave(3, 28,0));
        unit120.primaryShots.addStep(new Wave(5, 16,1));
        unit120.primaryShots.addStep(new Wave(0, 5,0));
        unit120.primaryShots.addStep(new Wave(1, 5,0));
        // Same group and tripling steps as row 10's primary pattern, applied to an identical step
        // list.
        unit120.primaryShots.getStep(2).group = 8;
        unit120.primaryShots.getStep(6).group = 8;
        for(int j = 0; j < unit120.primaryShots.getStepCount(); j++) {unit120.primaryShots.getStep(j).level *= 3;}

        unit120.secondaryShots = new MovePattern();
        unit120.secondaryShots.addStep(new Wave(6, 4));
        unit120.secondaryShots.addStep(new Wave(7, 18));
        unit120.secondaryShots.addStep(new Wave(8, 4));
        unit120.secondaryShots.addStep(new Wave(9, 4));
        unit120.secondaryShots.addStep(new Wave(8, 24));
        unit120.secondaryShots.getStep(2).targetB = new Vector2(-9,0);
        unit120.secondaryShots.getStep(3).targetB = new Vector2(-10,0);
        unit120.secondaryShots.getStep(4).targetB = new Vector2(-9,0);
        // Group 18 on step 2, as in row 10.
        unit120.secondaryShots.getStep(2).group = 18;
        for(int j = 0; j < unit120.secondaryShots.getStepCount(); j++) {unit120.secondaryShots.getStep(j).delay = 0; unit120.secondaryShots.getStep(j).level *= 3;}

        unit120.renderer = new Collider();
        // Hand-set margins, each close to 1.08 times row 10's (96, 48, 72, 48).
        unit120.renderer.setMargins(104, 52, 78, 52);
        units[12][0] = unit120;


        // Single slot, so row 13 is never scaled by applyLevel.
        units[13] = new UnitState[1];
        UnitState unit130 = new UnitState();
        unit130.setState(13);
        unit130.imageId = R.drawable.unit_enemy_boss1_3;
        unit130.depth = R.drawable.unit_enemy_boss1_white;
        unit130.invincible = true;
        unit130.visible = true;
        // 8000 × 6 = 48000.
        unit130.setMaxHp(8000 * 6);
        unit130.setSpeed(0.5f);
        unit130.setWidth(30);
        unit130.setDepthRange(25000);
        unit130.setHeight(150);
        unit130.setMaxArmor(500);
        unit130.setStamina(600);
        unit130.setExperience(1000);
        unit130.setCooldown(1000);
        unit130.setGravity(6000);
        // Five entries; all but the first use 0.05 as the second argument.
        unit130.addEffect(new PlayerStats(PlayerStats.normalize(1),1,0.05f));
        unit130.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.05f));
        unit130.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.05f));
        unit130.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.05f));
        unit130.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.05f));

        unit130.primaryShots = new MovePattern();
        unit130.primaryShots.looping = true;
        unit130.primaryShots.addStep(new Wave(0, 17,1));
        unit130.primaryShots.addStep(new Wave(1, 7,0));
        unit130.primaryShots.addStep(new Wave(2, 7,0));
        unit130.primaryShots.addStep(new Wave(1, 17,0));
        unit130.primaryShots.addStep(new Wave(0, 17,1));
        unit130.primaryShots.addStep(new Wave(3, 7,0));
        unit130.primaryShots.addStep(new Wave(4, 7,0));
        unit130.primaryShots.addStep(new Wave(3, 17,0));
        unit130.primaryShots.getStep(1).targetB = new Vector2(0,-3);
        unit130.primaryShots.getStep(2).targetB = new Vector2(0,-3);
        unit130.primaryShots.getStep(3).targetB = new Vector2(0,-3);
        unit130.primaryShots.getStep(5).targetB = new Vector2(0,-3);
        unit130.primaryShots.getStep(6).targetB = new Vector2(0,-3);
        unit130.primaryShots.getStep(7).targetB = new Vector2(0,-3);
        // Same group and tripling steps as row 11's primary pattern.
        unit130.primaryShots.getStep(2).group = 8;
        unit130.primaryShots.getStep(6).group = 8;
        for(int j = 0; j < unit130.primaryShots.getStepCount(); j++) {unit130.primaryShots.getStep(j).level *= 3;}

        unit130.secondaryShots = new MovePattern();
        unit130.secondaryShots.addStep(new Wave(5, 14));
        unit130.secondaryShots.addStep(new Wave(6, 8));
        unit130.secondaryShots.addStep(new Wave(7, 8));
        unit130.secondaryShots.addStep(new Wave(6, 22));
        unit130.secondaryShots.addStep(new Wave(0, 8));
        // Group 2 on secondary step 1 here, where row 11 uses 18; the tripling in the next loop
        // applies in both rows.
        unit130.secondaryShots.getStep(1).group = 2;
        for(int j = 0; j < unit130.secondaryShots.getStepCount(); j++) {unit130.secondaryShots.getStep(j).delay = 0;unit130.secondaryShots.getStep(j).level *= 3;}

        unit130.renderer = new Collider();
        unit130.renderer.setMargins(40, 80, 80, 40);
        units[13][0] = unit130;

        // Allocates levelsPerType slots but fills only index 0, so indexes 1 to 29 of row 14 stay
        // null.
        units[14] = new UnitState[levelsPerType];
        UnitState unit140 = new UnitState();
        // State 14 has no hitboxInsets row, so this unit must not be passed to applyHitbox or
        // applyHitboxScaled.
        unit140.setState(14);
        unit140.imageId = R.drawable.unit_enemy4_3;
        unit140.depth = R.drawable.unit_enemy4_white;
        unit140.facingLeft = true;
        unit140.visible = true;
        // Hit points set far above every other single-slot row except row 12.
        unit140.setMaxHp(30000.001953125);
        unit140.setSpeed(0.8f);
        unit140.setWidth(0);
        unit140.setDepthRange(10000);
        unit140.setHeight(100);
        unit140.setMaxArmor(200);
        unit140.setStamina(400);
        unit140.setExperience(600);
        unit140.setCooldown(800);
        unit140.setGravity(5000);
        unit140.addEffect(new PlayerStats(PlayerStats.normalize(1),1,0.05f));
        unit140.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.05f));
        unit140.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.05f));
        unit140.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.05f));
        unit140.addEffect(new PlayerStats(PlayerStats.normalize(0.5f),0.05f));

        // Primary and secondary step lists, target offsets and group repeat row 2's exactly. Both
        // primary patterns are left non-looping.
        unit140.primaryShots = new MovePattern();
        unit140.primaryShots.addStep(new Wave(0, 10));
        unit140.primaryShots.addStep(new Wave(1, 7));
        unit140.primaryShots.addStep(new Wave(2, 7));
        unit140.primaryShots.addStep(new Wave(3, 10));

        unit140.secondaryShots = new MovePattern();
        unit140.secondaryShots.addStep(new Wave(1, 9));
        unit140.secondaryShots.addStep(new Wave(2, 11));
        unit140.secondaryShots.addStep(new Wave(4, 4));
        unit140.secondaryShots.addStep(new Wave(4, 4));
        unit140.secondaryShots.getStep(1).targetB = new Vector2(5,5);
        unit140.secondaryShots.getStep(2).targetB = new Vector2(-8,-13);
        unit140.secondaryShots.getStep(3).targetB = new Vector2(-10,-15);
        unit140.secondaryShots.getStep(2).group = 2;
        for(int j = 0; j < unit140.secondaryShots.getStepCount(); j++) {unit140.secondaryShots.getStep(j).delay = 0;}

        unit140.renderer = new Collider();
        // Hand-set 40 on each side; nothing in the table derives these from another row.
        unit140.renderer.setMargins(40, 40, 40, 40);
        units[14][0] = unit140;
    }


    /**
     * Returns true for 27, 28 and 29 and false for every other int, negatives included. It reads
     * no state.
     */
    public static boolean isSpecialKind(int k) {
        switch (k) {
            case 27:
            case 28:
            case 29:
                return true;
            default:
                return false;
        }
    }

    // Scales a unit copied from its base entry to the given tier; tiers 4-6 also enlarge it, tier 7 replaces its drops.
    private static void applyLevel(UnitState unit, int mode) {
        // Recorded before the switch, so a mode outside 2 to 7 still sets the mode but changes
        // nothing else.
        unit.setMode(mode);

        switch (mode) {
            // Multiplies the copied base values, not a lower tier's, because every tier copy reads
            // units[row][0]. Row 0 example: hp 48 → 126, armor 6 → 15, stamina 10 → 25, cooldown
            // 10 → 25, gravity 20 → 50, experience 2 → 4.
            case 2:
                unit.setHeight(unit.getAvailableHeight() * 2.0);
                unit.setMaxHp(unit.getMaxHp() * 2.625);
                unit.setMaxArmor(unit.getMaxArmor() * 2.5);
                unit.setStamina(unit.getStamina() * 2.5);
                unit.setWidth(unit.getAvailableWidth() * 1.2f);
                unit.setDepthRange(unit.getDepthRange() * 2.6f);
                // The L suffix keeps the product in long arithmetic, so large experience values
                // cannot wrap as they would in int.
                unit.setExperience(unit.getExperience() * 2L);
                unit.setCooldown(unit.getCooldown() * 2.5);
                unit.setGravity(unit.getGravity() * 2.5);
                // Tier 2 leaves scale and the collider as copied; only tiers 4 to 6 touch them.
                unit.setEffectTime(1.2f);
                break;
            // Row 0 example: hp 48 × 6.5 = 312, armor 6 × 4.2 ≈ 25.2, experience 2 × 3 = 6,
            // cooldown 10 × 4 = 40.
            case 3:
                unit.setHeight(unit.getAvailableHeight() * 3.0);
                unit.setMaxHp(unit.getMaxHp() * 6.5);
                unit.setMaxArmor(unit.getMaxArmor() * 4.2f);
                unit.setStamina(unit.getStamina() * 4.2f);
                unit.setWidth(unit.getAvailableWidth() * 1.4f);
                unit.setDepthRange(unit.getDepthRange() * 5.2f);
                unit.setExperience(unit.getExperience() * 3L);
                unit.setCooldown(unit.getCooldown() * 4.0);
                unit.setGravity(unit.getGravity() * 4.0);
                unit.setEffectTime(1.4f);
                break;
            // Row 0 example: hp 48 × 3 = 144, lower than tier 3's 312, while experience 2 × 6 = 12
            // and cooldown 10 × 6 = 60 exceed tier 3's.
            case 4:
                unit.setHeight(unit.getAvailableHeight() * 3.0);
                unit.setMaxHp(unit.getMaxHp() * 3.0);
                unit.setMaxArmor(unit.getMaxArmor() * 3.0);
                unit.setStamina(unit.getStamina() * 3.0);
                unit.setWidth(unit.getAvailableWidth() * 1.2f);
                unit.setDepthRange(unit.getDepthRange() * 3.0);
                unit.setExperience(unit.getExperience() * 6L);
                unit.setCooldown(unit.getCooldown() * 6.0);
                unit.setGravity(unit.getGravity() * 3.0);
                unit.setEffectTime(1.5f);
                // scale is set before applyHitbox, but applyHitbox uses its own constant 1.5 and
                // never reads scale. Changing this value alone therefore leaves the collider at
                // 1.5 times the insets; applyHitboxScaled(unit, unit.scale) would follow it.
                unit.scale = 1.5f;
                applyHitbox(unit);
                break;
            // Row 0 example: hp 48 × 7.875 = 378, armor 6 × 7.5 = 45, experience 2 × 12 = 24,
            // cooldown 10 × 12 = 120.
            case 5:
                unit.setHeight(unit.getAvailableHeight() * 3.6f);
                unit.setMaxHp(unit.getMaxHp() * 7.875);
                unit.setMaxArmor(unit.getMaxArmor() * 7.5);
                unit.setStamina(unit.getStamina() * 7.5);
                unit.setWidth(unit.getAvailableWidth() * 1.4f);
                unit.setDepthRange(unit.getDepthRange() * 7.875);
                unit.setExperience(unit.getExperience() * 12L);
                unit.setCooldown(unit.getCooldown() * 12.0);
                unit.setGravity(unit.getGravity() * 7.5);
                unit.setEffectTime(2f);
                unit.scale = 1.5f;
                applyHitbox(unit);
                break;
            // Row 0 example: hp 48 × 19.5 = 936, armor 6 × 12 = 72, experience 2 × 18 = 36,
            // gravity 20 × 12 = 240, depth range 20 × 14.8 = 296.
            case 6:
                unit.setHeight(unit.getAvailableHeight() * 4.2f);
                unit.setMaxHp(unit.getMaxHp() * 19.5);
                unit.setMaxArmor(unit.getMaxArmor() * 12.0);
                unit.setStamina(unit.getStamina() * 12.0);
                unit.setWidth(unit.getAvailableWidth() * 1.6f);
                unit.setDepthRange(unit.getDepthRange() * 14.8f);
                unit.setExperience(unit.getExperience() * 18L);
                unit.setCooldown(unit.getCooldown() * 18.0);
                unit.setGravity(unit.getGravity() * 12.0);
                unit.setEffectTime(2.5f);
                unit.scale = 1.5f;
                applyHitbox(unit);
                break;

            case 7:
            {
                // The × 1.0 calls leave height, hp and depth range at the copied values. Armor,
                // stamina, width, effect time, scale and collider are not touched in this tier at
                // all.
                unit.setHeight(unit.getAvailableHeight() * 1.0);
                unit.setMaxHp(unit.getMaxHp() * 1.0);
                unit.setDepthRange(unit.getDepthRange() * 1.0);
                // Row 0 example: experience 2 × 50 = 100 and gravity 20 × 50 = 1000.
                unit.setExperience(unit.getExperience() * 50L);
                // Multiplying by 0.0 sets cooldown to 0 whatever the base value was.
                unit.setCooldown(unit.getCooldown() * 0.0);
                unit.setGravity(unit.getGravity() * 50.0);
                // Empties the effect list first, so the entries added below are the only ones the
                // tier-7 unit ends with.
                unit.getEffects().recycleNodes();
                // Only the listed states receive new entries. For any other state, the list stays
                // as cleared.
                switch(unit.getState()) {
                    // States 0 to 5 and 8 each get one entry built with normalize(1) and luck 0.2.
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 8: {
                        PlayerStats ps = new PlayerStats(PlayerStats.normalize(1),1,1);
                        ps.setLuck(0.2f);
                        unit.addEffect(ps);
                    } break;
                    // State 6 gets three identical entries, each a new object so they stay
                    // independent.
                    case 6: {
                        for(int i = 0; i < 3; i++) {
                            PlayerStats ps = new PlayerStats(PlayerStats.normalize(1),1,1);
                            ps.setLuck(0.2f);
                            unit.addEffect(ps);
                        }
                    } break;
                    // State 7 gets four identical entries, one more than state 6.
                    case 7: {
                        for(int i = 0; i < 4; i++) {
                            PlayerStats ps = new PlayerStats(PlayerStats.normalize(1),1,1);
                            ps.setLuck(0.2f);
                            unit.addEffect(ps);
                        }
                    } break;
                    // State 9 gets two entries: the first uses normalize(1), the second
                    // normalize(0.5), both with luck 0.2.
                    case 9: {
                        PlayerStats ps = new PlayerStats(PlayerStats.normalize(1),1,1);
                        ps.setLuck(0.2f);
                        unit.addEffect(ps);
                        ps = new PlayerStats(PlayerStats.normalize(0.5f),1,1);
                        ps.setLuck(0.2f);
                        unit.addEffect(ps);
                    } break;
                }
            } break;
        }
    }

    /**
     * Passes type, level and element through unchanged to UnitFactory.createUnit, with a fixed
     * third argument of 1. No lookup into units happens here.
     */
    public static final UnitState createEnemy(int type, int level, Element element) {
        return UnitFactory.createUnit(type, level, 1, element);
    }

    /**
     * Equivalent to applyHitboxScaled(unit, 1.5f). unit.renderer must be non-null and getState
     * must be 0 to 9, or the call throws.
     */
    public static void applyHitbox(UnitState unit) {
        Collider r = unit.renderer;
        // Row 6 example: insets 16, 32, 32, 16 become 24, 48, 48, 24. Each side is read from the
        // row selected by the unit's current state, so setState must have run first.
        r.setLeft(hitboxInsets[unit.getState()][0] * 1.5f);
        r.setRight(hitboxInsets[unit.getState()][1] * 1.5f);
        r.setTop(hitboxInsets[unit.getState()][2] * 1.5f);
        r.setBottom(hitboxInsets[unit.getState()][3] * 1.5f);
    }

    /**
     * Same as applyHitbox with the factor as a parameter. Scale 1 restores the base margins, and
     * scale 2 turns row 9's 24, 24, 24, 16 into 48, 48, 48, 32. A negative inset stays negative
     * for any positive factor.
     */
    public static void applyHitboxScaled(UnitState unit, float scale) {
        Collider r = unit.renderer;
        r.setLeft(hitboxInsets[unit.getState()][0] * scale);
        r.setRight(hitboxInsets[unit.getState()][1] * scale);
        r.setTop(hitboxInsets[unit.getState()][2] * scale);
        r.setBottom(hitboxInsets[unit.getState()][3] * scale);
    }

    /**
     * Returns true for 8, 9 and 10 and false for every other int. It reads no state.
     */
    public static boolean isMidTier(int k) {
        switch (k) {
            case 8:
            case 9:
            case 10:
                return true;
            default:
                return false;
        }
    }
}
