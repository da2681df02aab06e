/*
 * Builds a fixed sequence of sixteen stage records in a two-column zigzag layout and looks them up
 * by id. initStages must run before findStageById, because the lookup walks the static list that
 * initStages creates. stageX and stageY turn a list slot into a screen position. Every stage after
 * the first gets a one-dot trail toward it from the stage before.
 */
package app.stagelabel;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.Vector2;

public final class StageList {
	public static ArrayList<StageProgress> stages;

	/**
	 * Replaces the list on each call, so records from an earlier call drop out of it. The stages
	 * are built in list order because buildPath reads the positions and flagA of both the previous
	 * stage and the new one. Each stage then gets the same bonus, god-clear and ultimate-clear
	 * values (9, 6, 2), while its troop index, enemy index and recorded counts vary.
	 */
	public static void initStages() {
		stages = new ArrayList<>();
		StageProgress stage0 = new StageProgress(0, new Vector2(stageX(0), stageY(0)));
		stage0.addTroopIndex(1);
		stage0.addEnemyIndex(0);
		// The first stage has no predecessor, so its animator builds no points and draws nothing.
		stage0.handler = new TrailAnimator();
		stage0.recordCounts(0, 0);
		stage0.addBonus(9);
		stage0.addGodClear(6);
		stage0.addUltimateClear(2);
		stages.add(stage0);
		StageProgress stage1 = new StageProgress(1, new Vector2(stageX(1), stageY(1)));
		stage1.addTroopIndex(2);
		stage1.addEnemyIndex(1);
		TrailAnimator path1 = new TrailAnimator();
		path1.buildPath(stage0, stage1, 1);
		stage1.handler = path1;
		stage1.recordCounts(1, 5);
		stage1.addBonus(9);
		stage1.addGodClear(6);
		stage1.addUltimateClear(2);
		stages.add(stage1);
		StageProgress stage2 = new StageProgress(2, new Vector2(stageX(2), stageY(2)));
		stage2.addTroopIndex(3);
		stage2.addEnemyIndex(2);
		TrailAnimator path2 = new TrailAnimator();
		path2.buildPath(stage1, stage2, 1);
		stage2.handler = path2;
		stage2.recordCounts(3, 1);
		stage2.addBonus(9);
		stage2.addGodClear(6);
		stage2.addUltimateClear(2);
		stages.add(stage2);
		StageProgress stage3 = new StageProgress(3, new Vector2(stageX(3), stageY(3)));
		stage3.addTroopIndex(4);
		stage3.addEnemyIndex(3);
		TrailAnimator path3 = new TrailAnimator();
		path3.buildPath(stage2, stage3, 1);
		stage3.handler = path3;
		stage3.recordCounts(2, 2);
		stage3.addBonus(9);
		stage3.addGodClear(6);
		stage3.addUltimateClear(2);
		stages.add(stage3);
		StageProgress stage4 = new StageProgress(4, new Vector2(stageX(4), stageY(4)));
		stage4.addTroopIndex(5);
		stage4.addEnemyIndex(4);
		TrailAnimator path4 = new TrailAnimator();
		path4.buildPath(stage3, stage4, 1);
		stage4.handler = path4;
		stage4.recordCounts(4, 0);
		stage4.addBonus(9);
		stage4.addGodClear(6);
		stage4.addUltimateClear(2);
		stages.add(stage4);
		StageProgress stage5 = new StageProgress(5, new Vector2(stageX(5), stageY(5)));
		stage5.addTroopIndex(6);
		stage5.addEnemyIndex(5);
		TrailAnimator path5 = new TrailAnimator();
		path5.buildPath(stage4, stage5, 1);
		stage5.handler = path5;
		stage5.recordCounts(0, 1);
		stage5.addBonus(9);
		stage5.addGodClear(6);
		stage5.addUltimateClear(2);
		stages.add(stage5);
		StageProgress stage6 = new StageProgress(6, new Vector2(stageX(6), stageY(6)));
		stage6.addTroopIndex(7);
		stage6.addEnemyIndex(6);
		TrailAnimator path6 = new TrailAnimator();
		path6.buildPath(stage5, stage6, 1);
		stage6.handler = path6;
		stage6.recordCounts(1, 2);
		stage6.addBonus(9);
		stage6.addGodClear(6);
		stage6.addUltimateClear(2);
		stages.add(stage6);
		StageProgress stage7 = new StageProgress(7, new Vector2(stageX(7), stageY(7)));
		stage7.addTroopIndex(8);
		stage7.addEnemyIndex(7);
		TrailAnimator path7 = new TrailAnimator();
		path7.buildPath(stage6, stage7, 1);
		stage7.handler = path7;
		stage7.recordCounts(3, 3);
		stage7.addBonus(9);
		stage7.addGodClear(6);
		stage7.addUltimateClear(2);
		stages.add(stage7);
		StageProgress stage8 = new StageProgress(8, new Vector2(stageX(8), stageY(8)));
		stage8.addTroopIndex(9);
		stage8.addEnemyIndex(8);
		TrailAnimator path8 = new TrailAnimator();
		path8.buildPath(stage7, stage8, 1);
		stage8.handler = path8;
		stage8.recordCounts(2, 4);
		stage8.addBonus(9);
		stage8.addGodClear(6);
		stage8.addUltimateClear(2);
		stages.add(stage8);
		StageProgress stage9 = new StageProgress(9, new Vector2(stageX(9), stageY(9)));
		stage9.addTroopIndex(10);
		stage9.addEnemyIndex(9);
		TrailAnimator path9 = new TrailAnimator();
		path9.buildPath(stage8, stage9, 1);
		stage9.handler = path9;
		stage9.recordCounts(4, 0);
		stage9.addBonus(9);
		stage9.addGodClear(6);
		stage9.addUltimateClear(2);
		stages.add(stage9);
		StageProgress stage10 = new StageProgress(10, new Vector2(stageX(10), stageY(10)));
		stage10.addTroopIndex(14);
		stage10.addEnemyIndex(10);
		TrailAnimator path10 = new TrailAnimator();
		path10.buildPath(stage9, stage10, 1);
		stage10.handler = path10;
		stage10.recordCounts(5, 5);
		stage10.addBonus(9);
		stage10.addGodClear(6);
		stage10.addUltimateClear(2);
		stages.add(stage10);
		// From this slot on, the first constructor argument no longer equals the list slot: slots
		// 11 to 15 pass 14, 15, 11, 12, 13. Positions still use the slot number.
		StageProgress stage11 = new StageProgress(14, new Vector2(stageX(11), stageY(11)));
		stage11.addTroopIndex(15);
		stage11.addEnemyIndex(14);
		TrailAnimator path11 = new TrailAnimator();
		path11.buildPath(stage10, stage11, 1);
		stage11.handler = path11;
		stage11.recordCounts(3, 3);
		stage11.addBonus(9);
		stage11.addGodClear(6);
		stage11.addUltimateClear(2);
		stages.add(stage11);
		StageProgress stage12 = new StageProgress(15, new Vector2(stageX(12), stageY(12)));
		stage12.addTroopIndex(11);
		stage12.addEnemyIndex(15);
		TrailAnimator path12 = new TrailAnimator();
		path12.buildPath(stage11, stage12, 1);
		stage12.handler = path12;
		stage12.recordCounts(1, 2);
		stage12.addBonus(9);
		stage12.addGodClear(6);
		stage12.addUltimateClear(2);
		stages.add(stage12);
		StageProgress stage13 = new StageProgress(11, new Vector2(stageX(13), stageY(13)));
		stage13.addTroopIndex(12);
		stage13.addEnemyIndex(11);
		TrailAnimator path13 = new TrailAnimator();
		path13.buildPath(stage12, stage13, 1);
		stage13.handler = path13;
		stage13.recordCounts(1, 1);
		stage13.addBonus(9);
		stage13.addGodClear(6);
		stage13.addUltimateClear(2);
		stages.add(stage13);
		StageProgress stage14 = new StageProgress(12, new Vector2(stageX(14), stageY(14)));
		stage14.addTroopIndex(13);
		stage14.addEnemyIndex(12);
		TrailAnimator path14 = new TrailAnimator();
		path14.buildPath(stage13, stage14, 1);
		stage14.handler = path14;
		stage14.recordCounts(0, 3);
		stage14.addBonus(9);
		stage14.addGodClear(6);
		stage14.addUltimateClear(2);
		stages.add(stage14);
		// The last stage gets an enemy index but no troop index.
		StageProgress stage15 = new StageProgress(13, new Vector2(stageX(15), stageY(15)));
		stage15.addEnemyIndex(13);
		TrailAnimator path15 = new TrailAnimator();
		path15.buildPath(stage14, stage15, 1);
		stage15.handler = path15;
		stage15.recordCounts(2, 4);
		stage15.addBonus(9);
		stage15.addGodClear(6);
		stage15.addUltimateClear(2);
		stages.add(stage15);
	}

	/**
	 * Integer division picks the column before the float conversion: slots 0 to 10 give x = 30,
	 * and slots 11 to 15 give x = 150.
	 */
	private static float stageX(int index) {
		return index / 11 * 120 + 30;
	}

	/**
	 * Example: slot 2 gives k = 0, n = 2, so 2 * 80 + 20 = 180. Slot 13 gives k = 1, n = 2, so 800
	 * - 160 + 20 = 660. Slots 10 and 11 both land at 820, which joins the two columns end to end.
	 */
	private static float stageY(int index) {
		int k = index / 11;
		int n = index % 11;
		// every other row runs in the opposite direction
		float f = k % 2 == 0 ? n * 80 + 20 : 800 - n * 80 + 20;
		return f;
	}

	/**
	 * Returns null when id falls outside 0 to size - 1, or when no stage matches. The range check
	 * uses the list size, but the match compares each stage's rewards value, not its slot.
	 */
	public static StageProgress findStageById(int id) {
		StageProgress found = null;
		if ((id >= stages.size()) || (id < 0)) {
			return found;
		}
		
        Iterator<StageProgress> iterator = stages.iterator();
        // A linear scan that stops at the first stage whose rewards value equals id.
        do {
            if (!iterator.hasNext()) return null;
            
            StageProgress candidate = iterator.next();
            if (candidate.rewards.getValue() != id) continue;
            found = candidate;
            break;
        } while (true);
        
		return found;
	}	
	
}
