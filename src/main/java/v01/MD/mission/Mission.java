/*
 * Base for daily missions: it holds the shared progress, completion, reward and claim state, while
 * subclasses fill in the onStart, onTick, onEnd and describe hooks, which do nothing here. The
 * create factory maps a type constant to a subclass, and callers set goal, difficulty and reward
 * fields afterwards. tick is the one shared step that counts progress and marks completion.
 */
package v01.MD.mission;

import app.core.GlobalState;
import app.util.EncryptedInt;
import v01.MD.g.mission.ClearCountMission;
import v01.MD.g.mission.ClearUnitNumberMission;
import v01.MD.g.mission.ClearUnitTypeAndNumberMission;
import v01.MD.g.mission.ClearUnitTypeMission;
import v01.MD.g.mission.GlobalClearCountMission;
import v01.MD.g.mission.OnlyTowerTypeMission;
import v01.MD.g.mission.ReinforceEnchantMission;
import v01.MD.g.mission.ReinforceTowerMission;
import v01.MD.g.mission.ReinforceWeaponMission;
import v01.MD.g.mission.StageClearMission;

//デイリーミッションのスーパークラス

public class Mission
{
	public int index;
	
	public int progress;
	public boolean completed=false;
	
	//達成に必要な進行数
	public int goal;
	public int difficulty;//倒すべきユニットの強さ
	public int param;//ミッションごとに異なるパラメータ
	public int extra;//ミッションごとに異なるパラメータ
	
	/**
	 * Paid as red gems on claim; a card shows this with a gem icon when it is above zero, and
	 * otherwise shows secondCounter with a gold icon.
	 */
	public EncryptedInt counter=new EncryptedInt();//報酬の多さ
	public EncryptedInt secondCounter=new EncryptedInt();
	public boolean hasBonus=false;
	public int reward;
	public int rewardAmount;
	public boolean claimed=false;//報酬を受け取り済みか

	
	public void configure(int i, int r, int c, int e, int d)
	{
		
	}
	
	public void onStart()
	{
	}
	
	public void onTick()
	{
	}
	
	public void onEnd()
	{
		
	}
	
	//目標ミッションの説明文を返す
	public String describe()
	{
		return "";
	}
	
	//達成済みでなければ進行させる
	public final void tick()
	{
		// Progress stops once completed and only advances while GlobalState.adsEnabled is true;
		// with goal 3, the third counted tick sets completed.
		if(!completed)
		{
			if(!GlobalState.adsEnabled)
				return;
		 	//進行
			++progress;
			
			//達成
			if(goal<=progress)
			{
				completed=true;
				
			}
		}
	}
	
	
	//生成
	public static Mission create(int type)
	{
		// Only the subclass is picked here; goal and the reward fields keep their defaults until
		// the caller sets them.
		Mission mission;
		switch(type)
		{
		case MissionType.CLEAR_COUNT:
			mission= new ClearCountMission();
			break;
		case MissionType.CLEAR_STAGE:
			mission= new StageClearMission();
			break;
		case MissionType.CLEAR_UNIT_TYPE:
			mission= new ClearUnitTypeMission();
			break;
		case MissionType.CLEAR_UNIT_NUMBER:
			mission= new ClearUnitNumberMission();
			break;
		case MissionType.CLEAR_UNIT_TYPE_AND_NUMBER:
			mission= new ClearUnitTypeAndNumberMission();
			break;
		case MissionType.ONLY_TOWER_TYPE:
			mission= new OnlyTowerTypeMission();
			break;
		case MissionType.GLOBAL_CLEAR_COUNT:
			mission= new GlobalClearCountMission();
			break;
		case MissionType.REINFORCE_WEAPON:
			mission= new ReinforceWeaponMission();
			break;
		case MissionType.REINFORCE_TOWER:
			mission= new ReinforceTowerMission();
			break;
		case MissionType.REINFORCE_ENCHANT:
			mission= new ReinforceEnchantMission();
			break;
		// Any unlisted type falls back to ClearCountMission rather than failing.
		default:
			mission= new ClearCountMission();
			break;
		}
		
		return mission;
	}
}
