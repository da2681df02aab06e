/*
 * Mission that advances when configure reports a clear of the stage type held in difficulty with a
 * clearFlag no greater than param. Its text shows that stage's title and param.
 */
package v01.MD.g.mission;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.mission.Mission;
import v01.MD.mission.MissionType;
import app.stagelabel.StageTitles;

public final class ClearUnitNumberMission extends Mission {
   public ClearUnitNumberMission() {
      this.index = MissionType.CLEAR_UNIT_NUMBER;
   }

   @Override
   public final void configure(int stageType, int clearFlag, int rarity, int rank, int restartCount) {
      // Example: with param 3 and difficulty 2, a clear of stage type 2 with clearFlag 2 counts,
      // but one with clearFlag 4 does not.
      if (this.param >= clearFlag && this.difficulty == stageType) {
         this.tick();
      }
   }

   @Override
   public final String describe() {
      String raw = GlobalState.activity.getString(R.string.d_mission__clear_decided_unit_number);
      // The language comes from the system-wide Resources.getSystem configuration, not the app's
      // own.
      String lang = GlobalState.activity
         .getResources()
         .getSystem()
         .getConfiguration()
         .locale
         .getLanguage();
      // The Korean text takes its arguments in reverse order
      return lang.equals("ko")
         ? String.format(raw, "" + this.param, StageTitles.getTitle(0, this.difficulty))
         : String.format(raw, StageTitles.getTitle(0, this.difficulty), "" + this.param);
   }
}
