/*
 * Click action on an info panel that sends a troop as reinforcement. Every progress entry in the
 * current wave that shares the panel troop's way ID has its reinforce count raised by one, and the
 * panel's troop is queued in the battle field's reinforcement list.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import app.stagelabel.StageProgress2;
import v01.MD.util.DebugLog;

/** 兵を援軍に出すアクション
 */
final class ReinforceWayAction
    extends ClickAction
{
    final InfoPanel owner;
    
    /** 兵を援軍に出すアクション
     */
    ReinforceWayAction(InfoPanel owner)
    {
        this.owner = owner;
    }
    
    /** 援軍兵を投入
     */
    @Override
    public final void perform()
    {
        BattleScene battleScene = SceneManager.getGameScene();
        
        StageProgress2 way = owner.troop;
        // Matching uses getCounterD, so the panel's own troop is counted as well if it is in the
        // current wave.
        int wayID = way.getCounterD();
        
        for(StageProgress2 troop : battleScene.currentWave.progresses)
        {
            if(troop.getCounterD() == wayID)
            {
                troop.setReinforceCount(troop.getReinforceCount() + 1);
                DebugLog.log("SceneBattle", "reiforceWayTroops troopID="
                        + troop.getCounterC() + " WayID=" + troop.getCounterD());
            }
        }

        // The troop is added once per click, even when no entry in the wave matched.
        battleScene.battleField.reinforcements.add(way);
    }
}
