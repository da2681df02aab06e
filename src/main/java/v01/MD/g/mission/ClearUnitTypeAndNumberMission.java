/*
 * Mission that advances when the rarity passed to configure equals reward and clearFlag is at most
 * param. Its text shows MissionDeck's title for reward together with param.
 */
package v01.MD.g.mission;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.mission.Mission;
import v01.MD.mission.MissionDeck;
import v01.MD.mission.MissionType;

public final class ClearUnitTypeAndNumberMission extends Mission {
   public ClearUnitTypeAndNumberMission() {
      this.index = MissionType.CLEAR_UNIT_TYPE_AND_NUMBER;
   }

   @Override
   public final void configure(int stageType, int clearFlag, int rarity, int rank, int restartCount) {
      if (this.reward == rarity && this.param >= clearFlag) {
         this.tick();
      }
   }

   @Override
   public final String describe() {
      String raw = GlobalState.activity
         .getString(R.string.d_mission__clear_decided_unit_type_and_number);
      return String.format(raw, MissionDeck.getTitle(this.reward), "" + this.param);
   }
}
