/*
 * Mission that advances on each configure call whose stage type equals difficulty, whatever the
 * other arguments. Its text names that stage through StageTitles.
 */
package v01.MD.g.mission;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.mission.Mission;
import v01.MD.mission.MissionType;
import app.stagelabel.StageTitles;

public final class StageClearMission extends Mission {
   public StageClearMission() {
      this.index = MissionType.CLEAR_STAGE;
   }

   @Override
   public final void configure(int stageType, int clearFlag, int rarity, int rank, int restartCount) {
      if (stageType == this.difficulty) {
         this.tick();
      }
   }

   @Override
   public final String describe() {
      String raw = GlobalState.activity.getString(R.string.d_mission__clear_count_decided_stage);
      return String.format(
         raw, StageTitles.getTitle(0, this.difficulty)
      );
   }
}
