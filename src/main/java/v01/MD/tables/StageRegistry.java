/*
 * Maps ids 0 through 33 to one newly built stage each, 34 entries in all, and Stage.stages is
 * built from it. Construction runs every stage constructor but calls no populate(). The
 * PrologueStage and OnslaughtStage constructors leave waves and routes empty, so those wait for
 * populate(). Ids follow list order, with PrologueStage at 0 and OnslaughtStage at 2.
 */
package v01.MD.tables;

import java.util.HashMap;

final class StageRegistry extends HashMap<Integer, Stage> {

	StageRegistry() {
       put(Integer.valueOf(0), new PrologueStage());
       put(Integer.valueOf(1), new Stage01());
       put(Integer.valueOf(2), new OnslaughtStage());
       put(Integer.valueOf(3), new Stage03());
       put(Integer.valueOf(4), new Stage04());
       put(Integer.valueOf(5), new Stage05());
       put(Integer.valueOf(6), new Stage06());
       put(Integer.valueOf(7), new Stage07());
       put(Integer.valueOf(8), new Stage08());
       put(Integer.valueOf(9), new Stage09());
       put(Integer.valueOf(10), new Stage10());
       put(Integer.valueOf(11), new Stage11());
       put(Integer.valueOf(12), new Stage12());
       put(Integer.valueOf(13), new Stage13());
       put(Integer.valueOf(14), new Stage14());
       put(Integer.valueOf(15), new Stage15());
       put(Integer.valueOf(16), new Stage16());
       put(Integer.valueOf(17), new Stage17());
       put(Integer.valueOf(18), new Stage18());
       put(Integer.valueOf(19), new Stage19());
       put(Integer.valueOf(20), new Stage20());
       put(Integer.valueOf(21), new Stage21());
       put(Integer.valueOf(22), new Stage22());
       put(Integer.valueOf(23), new Stage23());
       put(Integer.valueOf(24), new Stage24());
       put(Integer.valueOf(25), new Stage25());
       put(Integer.valueOf(26), new Stage26());
       put(Integer.valueOf(27), new Stage27());
       put(Integer.valueOf(28), new Stage28());
       put(Integer.valueOf(29), new Stage29());
       put(Integer.valueOf(30), new Stage30());
       put(Integer.valueOf(31), new Stage31());
       put(Integer.valueOf(32), new Stage32());
       put(Integer.valueOf(33), new Stage33());
	}

}
