/*
 * Builds and holds, in static fields, the stage map: a list of main stage nodes joined by trail
 * paths, a list of side nodes hung off chosen main nodes, separate start, special and end nodes,
 * and per-index tower and floor level tables. init() must run first, and only after
 * StageTable.stages is filled, because it sizes the floor tables from that table; every getter and
 * updater reads the lists it creates. Main nodes are appended in id order, so a node's id is also
 * its list index, and later blocks fetch parents through nodes.get and getNode on that basis.
 * setTowerLevel and setFloorLevel write a level and then call updateTower or updateFloor, which
 * recompute the current index and a derived step value. getMaxTowerLevel combines node clear data
 * with that tower state.
 */
package app.stagelabel;

import java.util.ArrayList;

import app.ui.challenge.StatTuner;
import app.core.GameTypes.Rarity;
import v01.MD.game.GameState;
import v01.MD.n.stages.StageTable;
import v01.MD.tables.Stage;
import v01.MD.scene.IntermissionScene2.Phase;
import app.tower.BattleEntityFactory;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.ad.sparkle.MathHelper;

/**
 * All state is static, so a second init() call discards and rebuilds every list rather than adding
 * to them.
 */
public final class StageMap {
    /**
     * Main stage nodes; init adds 34 of them with ids 0 to 33, and each one's list position equals
     * its id, so getNode(id) and nodes.get(id) return that node.
     */
    public static ArrayList<StageProgress> nodes;
    /**
     * Side nodes with ids 0 to 35 in list order; each sits at an offset from a main node, copies
     * that node's area and gets a short trail from it.
     */
    public static ArrayList<StageProgress> sideNodes;
    /**
     * Built by init with the position-only constructor and never added to nodes, so getNode cannot
     * reach it.
     */
    public static StageProgress startNode;
    /**
     * Built last among the nodes in init, after updateFloor; not part of nodes either.
     */
    public static StageProgress endNode;
    /**
     * Per-index tower levels; init fills 100 zeros, and setTowerLevel accepts only indices 0 to 99
     * to match.
     */
    public static ArrayList<Integer> towerLevels;
    /**
     * Counters kept beside towerLevels, also 100 zeros after init, raised by one per call to
     * incrementTowerCount.
     */
    public static ArrayList<Integer> towerCounts;
    /**
     * Highest towerLevels index holding a value above zero, or -1 when none does; recomputed by
     * updateTower, which init does not call.
     */
    public static int currentTower = -1;
    /**
     * Set by updateTower to MathHelper.clamp(currentTower + 2, 1, 13); stays 0 until updateTower
     * first runs.
     */
    public static int towerStep = 0;

    /**
     * Built with the two-argument constructor and 9999; held only in this field.
     */
    public static StageProgress specialNode;
    /**
     * Per-stage floor levels, one entry for each entry of StageTable.stages at the time init ran.
     */
    public static ArrayList<Integer> floorLevels;
    /**
     * Same length as floorLevels; init fills both in one loop.
     */
    public static ArrayList<Integer> floorCounts;
    /**
     * Highest floorLevels index above zero, or -1; the updateFloor call inside init replaces the
     * starting 0.
     */
    public static int currentFloor = 0;
    /**
     * Derived from currentFloor the same way towerStep is from currentTower; updateFloor writes it
     * to DebugLog.
     */
    public static int floorNumber = 0;

    /**
     * Rebuilds the whole map: fresh lists, then the main nodes, then side nodes hung off them,
     * then the start, special and end nodes with the zeroed tower and floor tables between them.
     * Each main-node block runs in the same order: construct with id and position, add troop and
     * enemy indices, attach a TrailAnimator whose path starts at the parent, record counts and
     * rewards, set the region, and only then append, so the list index stays equal to the id.
     * StatTuner.applyStats runs last so it sees every main node.
     */
    public static void init() {
        // Lists are replaced, not cleared, so levels set before a repeated init are lost.
        StageMap.nodes = new ArrayList<>();
        StageMap.sideNodes = new ArrayList<>();
        StageMap.towerLevels = new ArrayList<>();
        StageMap.towerCounts = new ArrayList<>();
        StageMap.floorLevels = new ArrayList<>();
        StageMap.floorCounts = new ArrayList<>();
        // Node 0 is the root of the main chain; its TrailAnimator gets no buildPath call because
        // no node precedes it.
        StageProgress node = new StageProgress(0, new Vector2(365.0f, 450.0f), false);
        // Where a node has a first troop index it is its id plus one (node 0 gets 1, node 29 gets
        // 30); nodes 16, 18, 21, 24, 28, 31, 32 and 33 add none, and some nodes add extra indices
        // after that first one.
        node.addTroopIndex(1);
        // Enemy indices line up with side-node ids: each main node that calls addEnemyIndex(k) is
        // the parent of side node k built further down, and each value 0 to 35 appears once. Here
        // node 0 takes 0 and side node 0 hangs off node 0.
        node.addEnemyIndex(0);
        node.setHandler(new TrailAnimator());
        node.recordCounts(0, 0);
        node.addBonus(2);
        node.addGodClear(2);
        node.addUltimateClear(1);
        // Phase.EARLY is used for nodes 0 to 8 and 17 to 24, MIDDLE for 9 to 13, 32 and 33, and
        // LATE for 14 to 16 and 25 to 31.
        node.setRegion(Phase.EARLY, 12, 3, 600, 1, 60, 0.02f, 0.15f);
        StageMap.nodes.add(node);
        StageProgress node4 = new StageProgress(1, new Vector2(420.0f, 610.0f), false);
        node4.addTroopIndex(2);
        TrailAnimator node5 = new TrailAnimator();
        // buildPath takes the parent first and the new node second; the third argument is 3 on
        // most main links, 4 on the links into nodes 9, 10 and 19, and 2 on every side-node trail.
        node5.buildPath(node, node4, 3);
        node4.setHandler(node5);
        node4.recordCounts(1, 5);
        node4.addBonus(3);
        node4.addGodClear(2);
        node4.addUltimateClear(1);
        node4.setRegion(Phase.EARLY, 12, 3, 600, 1, 60, 0.3f, 0.05f);
        StageMap.nodes.add(node4);
        StageProgress node6 = new StageProgress(2, new Vector2(520.0f, 750.0f), false);
        node6.addTroopIndex(3);
        node6.addTroopIndex(17);
        TrailAnimator node7 = new TrailAnimator();
        node7.buildPath(node4, node6, 3);
        node6.setHandler(node7);
        node6.recordCounts(3, 1);
        node6.addBonus(4);
        node6.addGodClear(3);
        node6.addUltimateClear(1);
        node6.setRegion(Phase.EARLY, 10, 10, 600, 1, 60, 0.4f, 0.1f);
        StageMap.nodes.add(node6);
        StageProgress node8 = new StageProgress(3, new Vector2(680.0f, 840.0f), false);
        node8.addTroopIndex(4);
        TrailAnimator node9 = new TrailAnimator();
        node9.buildPath(node6, node8, 3);
        node8.setHandler(node9);
        node8.recordCounts(2, 2);
        node8.addBonus(4);
        node8.addGodClear(4);
        node8.addUltimateClear(1);
        node8.setRegion(Phase.EARLY, 8, 8, 600, 1, 60, 0.1f, 0.4f);
        StageMap.nodes.add(node8);
        StageProgress node10 = new StageProgress(4, new Vector2(820.0f, 750.0f), false);
        node10.addTroopIndex(5);
        node10.addEnemyIndex(1);
        node10.addEnemyIndex(2);
        TrailAnimator node11 = new TrailAnimator();
        node11.buildPath(node8, node10, 3);
        node10.setHandler(node11);
        node10.recordCounts(4, 0);
        node10.addBonus(7);
        node10.addGodClear(4);
        node10.addUltimateClear(1);
        // Node 4 holds enemy indices 1 and 2, matching the two side nodes later placed around it.
        node10.setRegion(Phase.EARLY, 16, 2, 600, 1, 60, 0.02f, 0.2f);
        StageMap.nodes.add(node10);
        StageProgress node12 = new StageProgress(5, new Vector2(950.0f, 870.0f), false);
        node12.addTroopIndex(6);
        node12.addTroopIndex(19);
        TrailAnimator node13 = new TrailAnimator();
        node13.buildPath(node10, node12, 3);
        node12.setHandler(node13);
        node12.recordCounts(0, 1);
        node12.addBonus(7);
        node12.addGodClear(4);
        node12.addUltimateClear(1);
        node12.setRegion(Phase.EARLY, 5, 12, 600, 1, 60, 0.3f, 0.3f);
        StageMap.nodes.add(node12);
        StageProgress node14 = new StageProgress(6, new Vector2(1100.0f, 780.0f), false);
        node14.addTroopIndex(7);
        TrailAnimator node15 = new TrailAnimator();
        node15.buildPath(node12, node14, 3);
        node14.setHandler(node15);
        node14.recordCounts(1, 2);
        node14.addBonus(7);
        node14.addGodClear(4);
        node14.addUltimateClear(1);
        node14.setRegion(Phase.EARLY, 9, 4, 600, 1, 60, 0.02f, 0.02f);
        StageMap.nodes.add(node14);
        StageProgress node16 = new StageProgress(7, new Vector2(1150.0f, 620.0f), false);
        node16.addTroopIndex(8);
        TrailAnimator node17 = new TrailAnimator();
        node17.buildPath(node14, node16, 3);
        node16.setHandler(node17);
        node16.recordCounts(3, 3);
        node16.addBonus(7);
        node16.addGodClear(5);
        node16.addUltimateClear(1);
        node16.setRegion(Phase.EARLY, 15, 4, 600, 1, 60, 0.1f, 0.02f);
        StageMap.nodes.add(node16);
        StageProgress node18 = new StageProgress(8, new Vector2(1120.0f, 450.0f), false);
        node18.addTroopIndex(9);
        node18.addEnemyIndex(5);
        node18.addEnemyIndex(6);
        TrailAnimator node19 = new TrailAnimator();
        node19.buildPath(node16, node18, 3);
        node18.setHandler(node19);
        node18.recordCounts(2, 4);
        node18.addBonus(7);
        node18.addGodClear(6);
        node18.addUltimateClear(1);
        node18.setRegion(Phase.EARLY, 14, 3, 600, 1, 60, 0.9f, 0.02f);
        StageMap.nodes.add(node18);
        // Node 9 starts the MIDDLE phase and takes path argument 4 from node 8; it is also the
        // parent of branch node 22.
        StageProgress node20 = new StageProgress(9, new Vector2(1330.0f, 320.0f), false);
        node20.addTroopIndex(10);
        node20.addTroopIndex(22);
        TrailAnimator node21 = new TrailAnimator();
        node21.buildPath(node18, node20, 4);
        node20.setHandler(node21);
        node20.recordCounts(4, 0);
        node20.addBonus(8);
        node20.addGodClear(6);
        node20.addUltimateClear(2);
        node20.setRegion(Phase.MIDDLE, 80, 0, 50, 0, 60, 0.02f, 0.3f);
        StageMap.nodes.add(node20);
        StageProgress node22 = new StageProgress(10, new Vector2(1470.0f, 200.0f), false);
        node22.addTroopIndex(11);
        TrailAnimator node23 = new TrailAnimator();
        node23.buildPath(node20, node22, 4);
        node22.setHandler(node23);
        node22.recordCounts(5, 5);
        node22.addBonus(8);
        node22.addGodClear(6);
        node22.addUltimateClear(2);
        node22.setRegion(Phase.MIDDLE, 70, 0, 50, 0, 60, 0.02f, 0.3f);
        StageMap.nodes.add(node22);
        StageProgress node24 = new StageProgress(11, new Vector2(1660.0f, 120.0f), false);
        node24.addTroopIndex(12);
        node24.addEnemyIndex(10);
        node24.addEnemyIndex(11);
        TrailAnimator node25 = new TrailAnimator();
        node25.buildPath(node22, node24, 3);
        node24.setHandler(node25);
        node24.recordCounts(0, 1);
        node24.addBonus(8);
        node24.addGodClear(6);
        node24.addUltimateClear(2);
        node24.setRegion(Phase.MIDDLE, 50, 1, 30, 0, 60, 0.02f, 0.3f);
        StageMap.nodes.add(node24);
        StageProgress node26 = new StageProgress(12, new Vector2(1720.0f, 280.0f), false);
        node26.addTroopIndex(13);
        node26.addTroopIndex(32);
        node26.addTroopIndex(33);
        TrailAnimator node27 = new TrailAnimator();
        node27.buildPath(node24, node26, 3);
        node26.setHandler(node27);
        node26.recordCounts(1, 2);
        node26.addBonus(8);
        node26.addGodClear(6);
        node26.addUltimateClear(2);
        node26.setRegion(Phase.MIDDLE, 30, 1, 30, 2, 60, 0.02f, 0.3f);
        StageMap.nodes.add(node26);
        StageProgress node28 = new StageProgress(13, new Vector2(1720.0f, 440.0f), false);
        node28.addTroopIndex(14);
        node28.addEnemyIndex(19);
        node28.addEnemyIndex(20);
        node28.addEnemyIndex(21);
        TrailAnimator node29 = new TrailAnimator();
        node29.buildPath(node26, node28, 3);
        node28.setHandler(node29);
        node28.recordCounts(3, 3);
        node28.addBonus(8);
        node28.addGodClear(6);
        node28.addUltimateClear(2);
        node28.setRegion(Phase.MIDDLE, 20, 2, 20, 15, 120, 0.05f, 0.3f);
        StageMap.nodes.add(node28);
        // Node 14 starts the LATE phase and is later fetched as the parent of branch node 25.
        StageProgress node30 = new StageProgress(14, new Vector2(1610.0f, 540.0f), false);
        node30.addTroopIndex(15);
        node30.addTroopIndex(25);
        TrailAnimator node31 = new TrailAnimator();
        node31.buildPath(node28, node30, 3);
        node30.setHandler(node31);
        node30.recordCounts(2, 4);
        node30.addBonus(9);
        node30.addGodClear(6);
        node30.addUltimateClear(2);
        node30.setRegion(Phase.LATE, 14, 5, 600, 0, 60, 0.05f, 0.02f);
        StageMap.nodes.add(node30);
        StageProgress node32 = new StageProgress(15, new Vector2(1710.0f, 650.0f), false);
        node32.addTroopIndex(16);
        node32.addTroopIndex(29);
        node32.addEnemyIndex(22);
        TrailAnimator node33 = new TrailAnimator();
        node33.buildPath(node30, node32, 3);
        node32.setHandler(node33);
        node32.recordCounts(4, 5);
        node32.addBonus(9);
        node32.addGodClear(6);
        node32.addUltimateClear(2);
        node32.setRegion(Phase.LATE, 10, 5, 600, 0, 60, 0.1f, 0.06f);
        StageMap.nodes.add(node32);
        // Node 16 ends the main chain 0 to 16, in which every node links to the one before; it has
        // enemy indices 31 and 32 but no troop index.
        StageProgress node34 = new StageProgress(16, new Vector2(1600.0f, 750.0f), false);
        node34.addEnemyIndex(31);
        node34.addEnemyIndex(32);
        TrailAnimator node35 = new TrailAnimator();
        node35.buildPath(node32, node34, 3);
        node34.setHandler(node35);
        node34.recordCounts(5, 1);
        node34.addBonus(9);
        node34.addGodClear(6);
        node34.addUltimateClear(2);
        node34.setRegion(Phase.LATE, 5, 8, 100, 2, 60, 0.1f, 0.4f);
        StageMap.nodes.add(node34);
        // From here parents are no longer the previous node: branch node 17 hangs off node 2,
        // fetched with nodes.get(2), which works because nodes 0 to 16 were appended in id order.
        StageProgress branchNode = new StageProgress(17, new Vector2(650.0f, 650.0f), false);
        branchNode.addTroopIndex(18);
        TrailAnimator node36 = new TrailAnimator();
        node36.buildPath(StageMap.nodes.get(2), branchNode, 3);
        branchNode.setHandler(node36);
        branchNode.recordCounts(5, 5);
        branchNode.addBonus(7);
        branchNode.addGodClear(4);
        branchNode.addUltimateClear(1);
        branchNode.setRegion(Phase.EARLY, 12, 2, 600, 2, 30, -0.8f, 0.2f);
        StageMap.nodes.add(branchNode);
        StageProgress node37 = new StageProgress(18, new Vector2(780.0f, 530.0f), false);
        node37.addEnemyIndex(3);
        node37.addEnemyIndex(4);
        TrailAnimator node38 = new TrailAnimator();
        // nodes.get(17) is branchNode, appended just above, so node 18 extends this branch.
        node38.buildPath(StageMap.nodes.get(17), node37, 3);
        node37.setHandler(node38);
        node37.recordCounts(0, 2);
        node37.addBonus(7);
        node37.addGodClear(4);
        node37.addUltimateClear(1);
        node37.setRegion(Phase.EARLY, 8, 8, 600, 2, 40, -0.2f, 0.3f);
        StageMap.nodes.add(node37);
        // Node 19 opens a second branch from node 5, continued by nodes 20 and 21.
        StageProgress node39 = new StageProgress(19, new Vector2(1050.0f, 660.0f), false);
        node39.addTroopIndex(20);
        TrailAnimator node40 = new TrailAnimator();
        node40.buildPath(StageMap.nodes.get(5), node39, 4);
        node39.setHandler(node40);
        node39.recordCounts(0, 5);
        node39.addBonus(7);
        node39.addGodClear(5);
        node39.addUltimateClear(1);
        node39.setRegion(Phase.EARLY, 8, 6, 600, 0, 60, -0.1f, 0.1f);
        StageMap.nodes.add(node39);
        StageProgress node41 = new StageProgress(20, new Vector2(940.0f, 580.0f), false);
        node41.addTroopIndex(21);
        TrailAnimator node41_mega = new TrailAnimator();
        node41_mega.buildPath(node39, node41, 3);
        node41.setHandler(node41_mega);
        node41.recordCounts(1, 5);
        node41.addBonus(7);
        node41.addGodClear(5);
        node41.addUltimateClear(1);
        node41.setRegion(Phase.EARLY, 22, 1, 600, 0, 60, -0.35f, 0.05f);
        StageMap.nodes.add(node41);
        StageProgress node42 = new StageProgress(21, new Vector2(900.0f, 440.0f), false);
        node42.addEnemyIndex(7);
        node42.addEnemyIndex(8);
        node42.addEnemyIndex(9);
        TrailAnimator node43_beta = new TrailAnimator();
        node43_beta.buildPath(node41, node42, 3);
        node42.setHandler(node43_beta);
        node42.recordCounts(2, 3);
        node42.addBonus(7);
        node42.addGodClear(5);
        node42.addUltimateClear(1);
        node42.setRegion(Phase.EARLY, 8, 8, 600, 0, 60, 0.0f, 0.02f);
        StageMap.nodes.add(node42);
        // Node 22 branches from node 9 and leads through 23 to 24.
        StageProgress node44 = new StageProgress(22, new Vector2(1170.0f, 260.0f), false);
        node44.addTroopIndex(23);
        TrailAnimator node45 = new TrailAnimator();
        node45.buildPath(StageMap.nodes.get(9), node44, 3);
        node44.setHandler(node45);
        node44.recordCounts(0, 4);
        node44.addBonus(7);
        node44.addGodClear(5);
        node44.addUltimateClear(1);
        node44.setRegion(Phase.EARLY, 8, 10, 600, 0, 60, 0.4f, 0.1f);
        StageMap.nodes.add(node44);
        StageProgress node46_phi = new StageProgress(23, new Vector2(1010.0f, 220.0f), false);
        node46_phi.addTroopIndex(24);
        TrailAnimator node47 = new TrailAnimator();
        node47.buildPath(node44, node46_phi, 3);
        node46_phi.setHandler(node47);
        node46_phi.recordCounts(3, 5);
        node46_phi.addBonus(7);
        node46_phi.addGodClear(5);
        node46_phi.addUltimateClear(1);
        node46_phi.setRegion(Phase.EARLY, 5, 8, 600, 0, 60, 0.2f, 0.7f);
        StageMap.nodes.add(node46_phi);
        StageProgress node48 = new StageProgress(24, new Vector2(850.0f, 190.0f), false);
        node48.addEnemyIndex(12);
        node48.addEnemyIndex(13);
        node48.addEnemyIndex(14);
        TrailAnimator node49 = new TrailAnimator();
        node49.buildPath(node46_phi, node48, 3);
        node48.setHandler(node49);
        node48.recordCounts(1, 2);
        node48.addBonus(7);
        node48.addGodClear(5);
        node48.addUltimateClear(1);
        node48.setRegion(Phase.EARLY, 8, 10, 600, 1, 60, 1.2f, 0.2f);
        StageMap.nodes.add(node48);
        // Node 25 branches from node 14 and leads through 26 and 27 to 28.
        StageProgress node50 = new StageProgress(25, new Vector2(1460.0f, 500.0f), false);
        node50.addTroopIndex(26);
        TrailAnimator node51 = new TrailAnimator();
        node51.buildPath(StageMap.nodes.get(14), node50, 3);
        node50.setHandler(node51);
        node50.recordCounts(3, 1);
        node50.addBonus(7);
        node50.addGodClear(5);
        node50.addUltimateClear(1);
        node50.setRegion(Phase.LATE, 6, 10, 600, 1, 60, -0.1f, 0.06f);
        StageMap.nodes.add(node50);
        StageProgress node52_chi_mega = new StageProgress(26, new Vector2(1370.0f, 600.0f), false);
        node52_chi_mega.addTroopIndex(27);
        node52_chi_mega.addEnemyIndex(23);
        node52_chi_mega.addEnemyIndex(24);
        TrailAnimator node53_j = new TrailAnimator();
        node53_j.buildPath(node50, node52_chi_mega, 3);
        node52_chi_mega.setHandler(node53_j);
        node52_chi_mega.recordCounts(4, 0);
        node52_chi_mega.addBonus(7);
        node52_chi_mega.addGodClear(5);
        node52_chi_mega.addUltimateClear(1);
        node52_chi_mega.setRegion(Phase.LATE, 4, 10, 100, 1, 60, -0.45f, 0.05f);
        StageMap.nodes.add(node52_chi_mega);
        StageProgress node54_k = new StageProgress(27, new Vector2(1290.0f, 720.0f), false);
        node54_k.addTroopIndex(28);
        node54_k.addEnemyIndex(35);
        TrailAnimator node55_l = new TrailAnimator();
        node55_l.buildPath(node52_chi_mega, node54_k, 3);
        node54_k.setHandler(node55_l);
        node54_k.recordCounts(2, 2);
        node54_k.addBonus(7);
        node54_k.addGodClear(5);
        node54_k.addUltimateClear(1);
        node54_k.setRegion(Phase.LATE, 6, 10, 600, 3, 60, -0.15f, 0.25f);
        StageMap.nodes.add(node54_k);
        StageProgress node56_m = new StageProgress(28, new Vector2(1230.0f, 850.0f), false);
        node56_m.addEnemyIndex(25);
        node56_m.addEnemyIndex(26);
        node56_m.addEnemyIndex(27);
        TrailAnimator node57_n = new TrailAnimator();
        node57_n.buildPath(node54_k, node56_m, 3);
        node56_m.setHandler(node57_n);
        node56_m.recordCounts(0, 5);
        node56_m.addBonus(7);
        node56_m.addGodClear(5);
        node56_m.addUltimateClear(1);
        node56_m.setRegion(Phase.LATE, 6, 10, 600, 0, 60, -0.02f, 0.01f);
        StageMap.nodes.add(node56_m);
        // Node 29 branches from node 15 and leads through 30 to 31.
        StageProgress node58_o = new StageProgress(29, new Vector2(1850.0f, 670.0f), false);
        node58_o.addTroopIndex(30);
        node58_o.addEnemyIndex(33);
        TrailAnimator node59_p = new TrailAnimator();
        node59_p.buildPath(StageMap.nodes.get(15), node58_o, 3);
        node58_o.setHandler(node59_p);
        node58_o.recordCounts(5, 3);
        node58_o.addBonus(7);
        node58_o.addGodClear(5);
        node58_o.addUltimateClear(1);
        node58_o.setRegion(Phase.LATE, 6, 10, 900, 0, 60, -0.05f, 0.2f);
        StageMap.nodes.add(node58_o);
        StageProgress node60_q = new StageProgress(30, new Vector2(1850.0f, 820.0f), false);
        node60_q.addTroopIndex(31);
        node60_q.addEnemyIndex(34);
        TrailAnimator node61_r = new TrailAnimator();
        node61_r.buildPath(node58_o, node60_q, 3);
        node60_q.setHandler(node61_r);
        node60_q.recordCounts(4, 2);
        node60_q.addBonus(7);
        node60_q.addGodClear(5);
        node60_q.addUltimateClear(1);
        node60_q.setRegion(Phase.LATE, 6, 10, 900, 0, 60, -0.02f, 0.3f);
        StageMap.nodes.add(node60_q);
        StageProgress node62_s = new StageProgress(31, new Vector2(1710.0f, 870.0f), false);
        node62_s.addEnemyIndex(28);
        node62_s.addEnemyIndex(29);
        node62_s.addEnemyIndex(30);
        TrailAnimator node63_t = new TrailAnimator();
        node63_t.buildPath(node60_q, node62_s, 3);
        node62_s.setHandler(node63_t);
        node62_s.recordCounts(2, 4);
        node62_s.addBonus(7);
        node62_s.addGodClear(5);
        node62_s.addUltimateClear(1);
        node62_s.setRegion(Phase.LATE, 6, 10, 900, 0, 60, -0.001f, -0.01f);
        StageMap.nodes.add(node62_s);
        // Nodes 32 and 33 both branch from node 12, so node 12 has three children: 13, 32 and 33.
        StageProgress node64_u = new StageProgress(32, new Vector2(1860.0f, 290.0f), false);
        node64_u.addEnemyIndex(15);
        node64_u.addEnemyIndex(16);
        TrailAnimator node65_v = new TrailAnimator();
        node65_v.buildPath(StageMap.nodes.get(12), node64_u, 3);
        node64_u.setHandler(node65_v);
        node64_u.recordCounts(3, 0);
        node64_u.addBonus(7);
        node64_u.addGodClear(5);
        node64_u.addUltimateClear(1);
        node64_u.setRegion(Phase.MIDDLE, 30, 1, 30, 10, 30, 0.1f, 0.3f);
        StageMap.nodes.add(node64_u);
        StageProgress node66_w = new StageProgress(33, new Vector2(1590.0f, 310.0f), false);
        node66_w.addEnemyIndex(17);
        node66_w.addEnemyIndex(18);
        TrailAnimator node67_x = new TrailAnimator();
        node67_x.buildPath(StageMap.nodes.get(12), node66_w, 3);
        node66_w.setHandler(node67_x);
        node66_w.recordCounts(0, 5);
        node66_w.addBonus(7);
        node66_w.addGodClear(5);
        node66_w.addUltimateClear(1);
        node66_w.setRegion(Phase.MIDDLE, 30, 1, 30, 10, 30, 0.1f, 0.3f);
        // After this append nodes holds 34 entries, and every getNode call below uses an index in
        // 0 to 33.
        StageMap.nodes.add(node66_w);
        // side nodes, placed relative to the main node they branch off
        Vector2 vector2 = new Vector2();
        StageProgress node68 = StageMap.getNode(0);
        // The one vector2 is reset from the parent's pending point before each offset, so offsets
        // never pile up from one side node to the next; here the offset is (-100, -20).
        vector2.set(node68.pending);
        vector2.add(-100.0f, -20.0f);
        // Side ids restart at 0 and, like main ids, match their position in sideNodes; the true
        // flag is passed only by the side-node blocks.
        StageProgress node69 = new StageProgress(0, vector2, true);
        // Each side node carries either an addLoot amount or a unit from BattleEntityFactory,
        // never both in this method; side node 0 is also the only one ranked RARE.
        node69.addLoot(50);
        node69.setRank(Rarity.RARE);
        TrailAnimator node70 = new TrailAnimator();
        node70.buildPath(node68, node69, 2);
        node69.setHandler(node70);
        // The side node takes its parent's area, so it belongs to the same area as the stage it
        // hangs off.
        node69.area = node68.area;
        StageMap.sideNodes.add(node69);
        StageProgress node71 = StageMap.getNode(4);
        vector2.set(node71.pending);
        vector2.add(80.0f, -60.0f);
        StageProgress node72 = new StageProgress(1, vector2, true);
        node72.addLoot(50);
        node72.setRank(Rarity.LEGENDARY);
        TrailAnimator node73 = new TrailAnimator();
        node73.buildPath(node71, node72, 2);
        node72.setHandler(node73);
        node72.area = node71.area;
        StageMap.sideNodes.add(node72);
        // Node 4's second side node is again offset from node 4's pending point, because vector2
        // was reset rather than moved on from (80, -60).
        vector2.set(node71.pending);
        vector2.add(-60.0f, -60.0f);
        StageProgress node74 = new StageProgress(2, vector2, true);
        // In every side block that sets a unit, the Rarity passed to the factory is the same as
        // the rank set on the next line.
        node74.setUnit(BattleEntityFactory.createWeaponEntity(0, 3, Rarity.LEGENDARY, 6));
        node74.setRank(Rarity.LEGENDARY);
        TrailAnimator node75 = new TrailAnimator();
        node75.buildPath(node71, node74, 2);
        node74.setHandler(node75);
        node74.area = node71.area;
        StageMap.sideNodes.add(node74);
        // Side parents are not in id order: after nodes 0 and 4 come 18, 8, 21, 11, 24, 32, 33,
        // 13, 15, 26, 28, 31, 16, 29, 30 and 27, the same order in which those nodes hold enemy
        // indices 0 to 35.
        StageProgress node76 = StageMap.getNode(18);
        vector2.set(node76.pending);
        vector2.add(-90.0f, 20.0f);
        StageProgress node77 = new StageProgress(3, vector2, true);
        node77.addLoot(100);
        node77.setRank(Rarity.LEGENDARY);
        TrailAnimator node78 = new TrailAnimator();
        node78.buildPath(node76, node77, 2);
        node77.setHandler(node78);
        node77.area = node76.area;
        StageMap.sideNodes.add(node77);
        vector2.set(node76.pending);
        vector2.add(-20.0f, -80.0f);
        StageProgress node79 = new StageProgress(4, vector2, true);
        node79.setUnit(BattleEntityFactory.createEnemyEntity(1, 2, Rarity.LEGENDARY, 7));
        node79.setRank(Rarity.LEGENDARY);
        TrailAnimator node80 = new TrailAnimator();
        node80.buildPath(node76, node79, 2);
        node79.setHandler(node80);
        node79.area = node76.area;
        StageMap.sideNodes.add(node79);
        StageProgress node81 = StageMap.getNode(8);
        vector2.set(node81.pending);
        vector2.add(-100.0f, -20.0f);
        StageProgress node82 = new StageProgress(5, vector2, true);
        node82.setUnit(BattleEntityFactory.createWeaponEntity(0, 6, Rarity.LEGENDARY, 10));
        node82.setRank(Rarity.LEGENDARY);
        TrailAnimator node83 = new TrailAnimator();
        node83.buildPath(node81, node82, 2);
        node82.setHandler(node83);
        node82.area = node81.area;
        StageMap.sideNodes.add(node82);
        vector2.set(node81.pending);
        vector2.add(0.0f, -80.0f);
        StageProgress node84 = new StageProgress(6, vector2, true);
        node84.addLoot(200);
        node84.setRank(Rarity.LEGENDARY);
        TrailAnimator node85 = new TrailAnimator();
        node85.buildPath(node81, node84, 2);
        node84.setHandler(node85);
        node84.area = node81.area;
        StageMap.sideNodes.add(node84);
        // Node 21 is one of five parents with three side nodes, together with 24, 13, 28 and 31.
        StageProgress node86 = StageMap.getNode(21);
        vector2.set(node86.pending);
        vector2.add(80.0f, 70.0f);
        StageProgress node87 = new StageProgress(7, vector2, true);
        node87.addLoot(100);
        node87.setRank(Rarity.LEGENDARY);
        TrailAnimator node88 = new TrailAnimator();
        node88.buildPath(node86, node87, 2);
        node87.setHandler(node88);
        node87.area = node86.area;
        StageMap.sideNodes.add(node87);
        vector2.set(node86.pending);
        vector2.add(-40.0f, -70.0f);
        StageProgress node89 = new StageProgress(8, vector2, true);
        node89.setUnit(BattleEntityFactory.createWeaponEntity(3, 3, Rarity.LEGENDARY, 11));
        node89.setRank(Rarity.LEGENDARY);
        TrailAnimator node90 = new TrailAnimator();
        node90.buildPath(node86, node89, 2);
        node89.setHandler(node90);
        node89.area = node86.area;
        StageMap.sideNodes.add(node89);
        vector2.set(node86.pending);
        vector2.add(30.0f, -70.0f);
        StageProgress node91 = new StageProgress(9, vector2, true);
        node91.setUnit(BattleEntityFactory.createEnemyEntity(5, 0, Rarity.LEGENDARY, 11));
        node91.setRank(Rarity.LEGENDARY);
        TrailAnimator node92 = new TrailAnimator();
        node92.buildPath(node86, node91, 2);
        node91.setHandler(node92);
        node91.area = node86.area;
        StageMap.sideNodes.add(node91);
        StageProgress node93 = StageMap.getNode(11);
        vector2.set(node93.pending);
        vector2.add(-60.0f, -30.0f);
        StageProgress node94 = new StageProgress(10, vector2, true);
        node94.addLoot(50);
        node94.setRank(Rarity.LEGENDARY);
        TrailAnimator node95 = new TrailAnimator();
        node95.buildPath(node93, node94, 2);
        node94.setHandler(node95);
        node94.area = node93.area;
        StageMap.sideNodes.add(node94);
        vector2.set(node93.pending);
        vector2.add(80.0f, -30.0f);
        StageProgress node96 = new StageProgress(11, vector2, true);
        node96.setUnit(BattleEntityFactory.createWeaponEntity(2, 6, Rarity.LEGENDARY, 16));
        node96.setRank(Rarity.LEGENDARY);
        TrailAnimator node97 = new TrailAnimator();
        node97.buildPath(node93, node96, 2);
        node96.setHandler(node97);
        node96.area = node93.area;
        StageMap.sideNodes.add(node96);
        StageProgress node98 = StageMap.getNode(24);
        vector2.set(node98.pending);
        vector2.add(-60.0f, 90.0f);
        StageProgress node99 = new StageProgress(12, vector2, true);
        node99.addLoot(100);
        node99.setRank(Rarity.LEGENDARY);
        TrailAnimator node100 = new TrailAnimator();
        node100.buildPath(node98, node99, 2);
        node99.setHandler(node100);
        node99.area = node98.area;
        StageMap.sideNodes.add(node99);
        vector2.set(node98.pending);
        vector2.add(-80.0f, -10.0f);
        StageProgress node101 = new StageProgress(13, vector2, true);
        node101.setUnit(BattleEntityFactory.createWeaponEntity(1, 4, Rarity.LEGENDARY, 17));
        node101.setRank(Rarity.LEGENDARY);
        TrailAnimator node102 = new TrailAnimator();
        node102.buildPath(node98, node101, 2);
        node101.setHandler(node102);
        node101.area = node98.area;
        StageMap.sideNodes.add(node101);
        vector2.set(node98.pending);
        vector2.add(40.0f, -70.0f);
        StageProgress node103 = new StageProgress(14, vector2, true);
        node103.setUnit(BattleEntityFactory.createEnemyEntity(4, 0, Rarity.LEGENDARY, 17));
        node103.setRank(Rarity.LEGENDARY);
        TrailAnimator node104 = new TrailAnimator();
        node104.buildPath(node98, node103, 2);
        node103.setHandler(node104);
        node103.area = node98.area;
        StageMap.sideNodes.add(node103);
        StageProgress node105 = StageMap.getNode(32);
        vector2.set(node105.pending);
        vector2.add(40.0f, -80.0f);
        StageProgress node106 = new StageProgress(15, vector2, true);
        node106.addLoot(50);
        node106.setRank(Rarity.LEGENDARY);
        TrailAnimator node107 = new TrailAnimator();
        node107.buildPath(node105, node106, 2);
        node106.setHandler(node107);
        node106.area = node105.area;
        StageMap.sideNodes.add(node106);
        vector2.set(node105.pending);
        vector2.add(-40.0f, -80.0f);
        StageProgress node108 = new StageProgress(16, vector2, true);
        node108.setUnit(BattleEntityFactory.createWeaponEntity(1, 6, Rarity.LEGENDARY, 17));
        node108.setRank(Rarity.LEGENDARY);
        TrailAnimator node109 = new TrailAnimator();
        node109.buildPath(node105, node108, 2);
        node108.setHandler(node109);
        node108.area = node105.area;
        StageMap.sideNodes.add(node108);
        StageProgress node110 = StageMap.getNode(33);
        vector2.set(node110.pending);
        vector2.add(-80.0f, 20.0f);
        StageProgress node111 = new StageProgress(17, vector2, true);
        node111.addLoot(100);
        node111.setRank(Rarity.LEGENDARY);
        TrailAnimator node112 = new TrailAnimator();
        node112.buildPath(node110, node111, 2);
        node111.setHandler(node112);
        node111.area = node110.area;
        StageMap.sideNodes.add(node111);
        vector2.set(node110.pending);
        vector2.add(0.0f, -80.0f);
        StageProgress node113 = new StageProgress(18, vector2, true);
        node113.setUnit(BattleEntityFactory.createWeaponEntity(4, 3, Rarity.LEGENDARY, 17));
        node113.setRank(Rarity.LEGENDARY);
        TrailAnimator node114 = new TrailAnimator();
        node114.buildPath(node110, node113, 2);
        node113.setHandler(node114);
        node113.area = node110.area;
        StageMap.sideNodes.add(node113);
        StageProgress node115 = StageMap.getNode(13);
        vector2.set(node115.pending);
        vector2.add(90.0f, 50.0f);
        StageProgress node116 = new StageProgress(19, vector2, true);
        node116.addLoot(200);
        node116.setRank(Rarity.LEGENDARY);
        TrailAnimator node117 = new TrailAnimator();
        node117.buildPath(node115, node116, 2);
        node116.setHandler(node117);
        node116.area = node115.area;
        StageMap.sideNodes.add(node116);
        vector2.set(node115.pending);
        vector2.add(-90.0f, 10.0f);
        StageProgress node118 = new StageProgress(20, vector2, true);
        // Side node 20 is the first ULTIMATE-ranked side node; the later ones are 26, 27, 29, 30
        // and 31.
        node118.setUnit(BattleEntityFactory.createWeaponEntity(0, 4, Rarity.ULTIMATE, 21));
        node118.setRank(Rarity.ULTIMATE);
        TrailAnimator node119 = new TrailAnimator();
        node119.buildPath(node115, node118, 2);
        node118.setHandler(node119);
        node118.area = node115.area;
        StageMap.sideNodes.add(node118);
        vector2.set(node115.pending);
        vector2.add(90.0f, -30.0f);
        StageProgress node120 = new StageProgress(21, vector2, true);
        node120.setUnit(BattleEntityFactory.createEnemyEntity(2, 0, Rarity.LEGENDARY, 21));
        node120.setRank(Rarity.LEGENDARY);
        TrailAnimator node121 = new TrailAnimator();
        node121.buildPath(node115, node120, 2);
        node120.setHandler(node121);
        node120.area = node115.area;
        StageMap.sideNodes.add(node120);
        StageProgress node122 = StageMap.getNode(15);
        vector2.set(node122.pending);
        vector2.add(50.0f, -60.0f);
        StageProgress node123 = new StageProgress(22, vector2, true);
        node123.addLoot(50);
        node123.setRank(Rarity.LEGENDARY);
        TrailAnimator node124 = new TrailAnimator();
        node124.buildPath(node122, node123, 2);
        node123.setHandler(node124);
        node123.area = node122.area;
        StageMap.sideNodes.add(node123);
        StageProgress node125 = StageMap.getNode(26);
        vector2.set(node125.pending);
        vector2.add(-80.0f, -20.0f);
        StageProgress node126 = new StageProgress(23, vector2, true);
        node126.addLoot(50);
        node126.setRank(Rarity.LEGENDARY);
        TrailAnimator node127 = new TrailAnimator();
        node127.buildPath(node125, node126, 2);
        node126.setHandler(node127);
        node126.area = node125.area;
        StageMap.sideNodes.add(node126);
        vector2.set(node125.pending);
        vector2.add(80.0f, 60.0f);
        StageProgress node128 = new StageProgress(24, vector2, true);
        node128.setUnit(BattleEntityFactory.createWeaponEntity(0, 4, Rarity.LEGENDARY, 21));
        node128.setRank(Rarity.LEGENDARY);
        TrailAnimator node129 = new TrailAnimator();
        node129.buildPath(node125, node128, 2);
        node128.setHandler(node129);
        node128.area = node125.area;
        StageMap.sideNodes.add(node128);
        StageProgress node130 = StageMap.getNode(28);
        vector2.set(node130.pending);
        vector2.add(90.0f, 50.0f);
        StageProgress node131 = new StageProgress(25, vector2, true);
        node131.addLoot(200);
        node131.setRank(Rarity.LEGENDARY);
        TrailAnimator node132 = new TrailAnimator();
        node132.buildPath(node130, node131, 2);
        node131.setHandler(node132);
        node131.area = node130.area;
        StageMap.sideNodes.add(node131);
        vector2.set(node130.pending);
        vector2.add(-80.0f, 50.0f);
        StageProgress node133 = new StageProgress(26, vector2, true);
        node133.setUnit(BattleEntityFactory.createWeaponEntity(4, 8, Rarity.ULTIMATE, 30));
        node133.setRank(Rarity.ULTIMATE);
        TrailAnimator node134 = new TrailAnimator();
        node134.buildPath(node130, node133, 2);
        node133.setHandler(node134);
        node133.area = node130.area;
        StageMap.sideNodes.add(node133);
        vector2.set(node130.pending);
        vector2.add(90.0f, -30.0f);
        StageProgress node135 = new StageProgress(27, vector2, true);
        node135.setUnit(BattleEntityFactory.createEnemyEntity(1, 0, Rarity.ULTIMATE, 30));
        node135.setRank(Rarity.ULTIMATE);
        TrailAnimator node136 = new TrailAnimator();
        node136.buildPath(node130, node135, 2);
        node135.setHandler(node136);
        node135.area = node130.area;
        StageMap.sideNodes.add(node135);
        StageProgress node137 = StageMap.getNode(31);
        vector2.set(node137.pending);
        vector2.add(-80.0f, 50.0f);
        StageProgress node138 = new StageProgress(28, vector2, true);
        node138.addLoot(200);
        node138.setRank(Rarity.LEGENDARY);
        TrailAnimator node139 = new TrailAnimator();
        node139.buildPath(node137, node138, 2);
        node138.setHandler(node139);
        node138.area = node137.area;
        StageMap.sideNodes.add(node138);
        vector2.set(node137.pending);
        vector2.add(-20.0f, -70.0f);
        StageProgress node140 = new StageProgress(29, vector2, true);
        node140.setUnit(BattleEntityFactory.createWeaponEntity(1, 3, Rarity.ULTIMATE, 30));
        node140.setRank(Rarity.ULTIMATE);
        TrailAnimator node141 = new TrailAnimator();
        node141.buildPath(node137, node140, 2);
        node140.setHandler(node141);
        node140.area = node137.area;
        StageMap.sideNodes.add(node140);
        vector2.set(node137.pending);
        vector2.add(50.0f, -60.0f);
        StageProgress node142 = new StageProgress(30, vector2, true);
        node142.setUnit(BattleEntityFactory.createEnemyEntity(5, 0, Rarity.ULTIMATE, 30));
        node142.setRank(Rarity.ULTIMATE);
        TrailAnimator node143 = new TrailAnimator();
        node143.buildPath(node137, node142, 2);
        node142.setHandler(node143);
        node142.area = node137.area;
        StageMap.sideNodes.add(node142);
        StageProgress node144 = StageMap.getNode(16);
        vector2.set(node144.pending);
        vector2.add(-10.0f, -80.0f);
        StageProgress node145 = new StageProgress(31, vector2, true);
        // Side node 31 has the largest loot amount in the map, 500; the other loot nodes use 50,
        // 100 or 200.
        node145.addLoot(500);
        node145.setRank(Rarity.ULTIMATE);
        TrailAnimator node146 = new TrailAnimator();
        node146.buildPath(node144, node145, 2);
        node145.setHandler(node146);
        node145.area = node144.area;
        StageMap.sideNodes.add(node145);
        vector2.set(node144.pending);
        vector2.add(-90.0f, 0.0f);
        StageProgress node147 = new StageProgress(32, vector2, true);
        // Side node 32 is the only GOD-ranked side node.
        node147.setUnit(BattleEntityFactory.createWeaponEntity(0, 13, Rarity.GOD, 30));
        node147.setRank(Rarity.GOD);
        TrailAnimator node148 = new TrailAnimator();
        node148.buildPath(node144, node147, 2);
        node147.setHandler(node148);
        node147.area = node144.area;
        StageMap.sideNodes.add(node147);
        StageProgress node149 = StageMap.getNode(29);
        vector2.set(node149.pending);
        vector2.add(50.0f, -60.0f);
        StageProgress node150 = new StageProgress(33, vector2, true);
        node150.addLoot(50);
        node150.setRank(Rarity.LEGENDARY);
        TrailAnimator node151 = new TrailAnimator();
        node151.buildPath(node149, node150, 2);
        node150.setHandler(node151);
        node150.area = node149.area;
        StageMap.sideNodes.add(node150);
        StageProgress node152 = StageMap.getNode(30);
        vector2.set(node152.pending);
        vector2.add(80.0f, 60.0f);
        StageProgress node153 = new StageProgress(34, vector2, true);
        node153.addLoot(50);
        node153.setRank(Rarity.LEGENDARY);
        TrailAnimator node154 = new TrailAnimator();
        node154.buildPath(node152, node153, 2);
        node153.setHandler(node154);
        node153.area = node152.area;
        StageMap.sideNodes.add(node153);
        // Node 27 gets the last side node, id 35, so sideNodes ends with 36 entries.
        StageProgress node155 = StageMap.getNode(27);
        vector2.set(node155.pending);
        vector2.add(90.0f, 6.0f);
        StageProgress node156 = new StageProgress(35, vector2, true);
        node156.addLoot(50);
        node156.setRank(Rarity.LEGENDARY);
        TrailAnimator node157 = new TrailAnimator();
        node157.buildPath(node155, node156, 2);
        node156.setHandler(node157);
        node156.area = node155.area;
        StageMap.sideNodes.add(node156);
        // The start node uses the position-only constructor and is kept outside nodes.
        StageMap.startNode = new StageProgress(new Vector2(275.0f, 180.0f));
        // Exactly 100 tower entries, matching the 0 to 99 bounds in setTowerLevel; towerCounts
        // gets the same length, so an index valid for one list is valid for the other.
        for (int i = 0; i < 100; ++i) {
            StageMap.towerLevels.add(0);
            StageMap.towerCounts.add(0);
        }
        // Like the start and end nodes, the special node lives only in its own field and is not
        // passed to StatTuner.
        StageMap.specialNode = new StageProgress(new Vector2(562.0f, 118.0f), 9999);
        // Floor tables are sized from StageTable.stages, so that table must be loaded before init,
        // and setFloorLevel bounds indices by the same size.
        for (int i = 0; i < StageTable.stages.size(); ++i) {
            StageMap.floorLevels.add(0);
            StageMap.floorCounts.add(0);
        }
        // updateFloor must run after the floor lists are filled; with all zeros it sets
        // currentFloor to -1 and passes -1 + 2 = 1 to the clamp for floorNumber. updateTower is
        // not called here, so currentTower and towerStep keep whatever values they had.
        updateFloor();
        StageMap.endNode = new StageProgress(new Vector2(562.0f, 258.0f), 11);
        // Called after the last main node is appended so the tuner receives the full list of 34;
        // side, start, special and end nodes are not passed.
        StatTuner.applyStats(StageMap.nodes);
    }

    /**
     * Returns the main node whose id equals index. ArrayList.get throws IndexOutOfBoundsException
     * outside 0 to nodes.size() - 1, and the null check returns a null element as null; nodes is
     * null until init has run.
     */
    public static StageProgress getNode(final int index) {
        return (StageMap.nodes.get(index) != null) ? StageMap.nodes.get(index) : null;
    }

    /**
     * Same lookup for side nodes, valid for indices 0 to 35 after init.
     */
    public static StageProgress getSideNode(final int index) {
        return (StageMap.sideNodes.get(index) != null) ? StageMap.sideNodes.get(index) : null;
    }

    public static StageProgress getStartNode() {
        return StageMap.startNode;
    }

    public static StageProgress getSpecialNode() {
        return StageMap.specialNode;
    }

    /**
     * Chooses between two sources by GameState.saveLoaded. With a save it compares a reward value
     * from clears with the tower index from updateTower and adds 30; without one it returns the
     * largest startWave among Stage entries named by nodes with normal clears, or 0 if none.
     * Example with a save, no rare clears and no tower level set: maxFloorLevel 0 beats
     * currentTower -1, giving 0 + 30 = 30.
     */
    public static int getMaxTowerLevel() {
        int maxTowerLevel = 0;
        int maxFloorLevel = 0;
        if (GameState.saveLoaded) {
            // the larger of the last cleared stage and the current tower, plus 30
            for (StageProgress node : StageMap.nodes) {
                // Each match overwrites maxFloorLevel, so the value kept comes from the last
                // qualifying node in list order, not the largest rewards value.
                if (node.rareClears.getValue() > 0) {
                    maxFloorLevel = node.rewards.getValue();
                }
            }
            // Besides returning the highest tower index, updateTower resets currentTower and
            // towerStep, so this query has that side effect.
            maxTowerLevel = updateTower();

            // Example: currentTower 5 and maxFloorLevel 3 take the else branch and return 35;
            // equal values also take the else branch, with the same sum.
            if (maxFloorLevel > maxTowerLevel) {
                maxTowerLevel = maxFloorLevel + 30;
            } else {
                maxTowerLevel += 30;
            }
        } else {
            for (StageProgress node : StageMap.nodes) {
                // rewards is used as an index into Stage.stages, so it must be a valid index for
                // each node with normal clears; the comparison keeps the maximum startWave seen so
                // far.
                if (node.normalClears.getValue() > 0 && maxTowerLevel < Stage.stages.get(node.rewards.getValue()).startWave) {
                    maxTowerLevel = Stage.stages.get(node.rewards.getValue()).startWave;
                }
            }
        }
        return maxTowerLevel;
    }

    /**
     * Stores level at index and refreshes currentTower and towerStep; indices outside 0 to 99
     * return without a change. Setting the highest non-zero index back to 0 lets currentTower fall
     * back to the next lower non-zero index.
     */
    public static void setTowerLevel(final int index, final int level) {
        if (index < 0 || index > 99) {
            return;
        }
        StageMap.towerLevels.set(index, level);
        updateTower();
    }


    /**
     * Scans every entry and keeps the last index whose level is above zero, so currentTower ends
     * as the highest such index, or -1 if none. towerStep gets MathHelper.clamp(currentTower + 2,
     * 1, 13): no levels give the argument 1, index 0 gives 2, and index 11 gives 13, the upper
     * bound. Returns currentTower.
     */
    public static int updateTower() {
        StageMap.currentTower = -1;
        for (int i = 0; i < StageMap.towerLevels.size(); ++i) {
            if (StageMap.towerLevels.get(i) > 0) {
                StageMap.currentTower = i;
            }
        }
        StageMap.towerStep = MathHelper.clamp(StageMap.currentTower + 1 + 1, 1, 13);
        return StageMap.currentTower;
    }

    /**
     * Same pattern as setTowerLevel for floors: indices outside 0 to StageTable.stages.size() - 1
     * return without a change, and any accepted write is followed by updateFloor.
     */
    public static void setFloorLevel(final int stageNum, final int floorLevel) {
        if (stageNum < 0 || StageTable.stages.size() <= stageNum) {
            return;
        }
        StageMap.floorLevels.set(stageNum, floorLevel);
        updateFloor();
    }

    /**
     * Mirrors updateTower: currentFloor becomes the highest index with a level above zero, or -1,
     * and floorNumber gets MathHelper.clamp(currentFloor + 2, 1, 13), which is logged before
     * currentFloor is returned.
     */
    public static int updateFloor() {
        StageMap.currentFloor = -1;
        for (int i = 0; i < StageMap.floorLevels.size(); ++i) {
            if (StageMap.floorLevels.get(i) > 0) {
                StageMap.currentFloor =  i;
            }
        }
        StageMap.floorNumber = MathHelper.clamp(StageMap.currentFloor + 1 + 1, 1, 13);
        DebugLog.log("mOmakeCurrentFloor = " + StageMap.floorNumber);
        return StageMap.currentFloor;
    }

    /**
     * Applies the bounds 1 and 13 used for towerStep and floorNumber to a level supplied by the
     * caller.
     */
    public static int clampLevel(final int towerLevel) {
        return MathHelper.clamp(towerLevel, 1, 13);
    }

    /**
     * Adds one with no bound, unlike clampLevel.
     */
    public static int nextLevel(final int towerLevel) {
        return towerLevel + 1;
    }


    /**
     * Writes towerCounts[index] + 1 back at the same index and leaves towerLevels untouched. There
     * is no range check, so an index outside 0 to 99 throws IndexOutOfBoundsException from get.
     */
    public static void incrementTowerCount(final int index) {
        final int count = StageMap.towerCounts.get(index) + 1;
        StageMap.towerCounts.set(index, count);
    }

    /**
     * Null until init builds it.
     */
    public static StageProgress getEndNode() {
        return StageMap.endNode;
    }
}
