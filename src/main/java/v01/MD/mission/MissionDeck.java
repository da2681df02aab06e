/*
 * Builds a fresh pool of daily mission candidates in four tiers and deals them out by weighted
 * random draw. The constructor fills basic, common, uncommon and rare lists, rolling some targets
 * and levels at build time, so each new deck differs. drawMission removes what it returns, so one
 * deck never deals the same candidate twice. MissionManager takes the basic mission directly and
 * the rest through drawMission.
 */
package v01.MD.mission;

import java.util.ArrayList;

import app.core.GameState;
import app.core.GlobalState;
import app.stagelabel.StageMap;
import v01.MD.n.stages.StageTable;
import game.fighter.frames.Unit;
import v01.MD.ad.sparkle.MathHelper;
import v01.MD.g.mission.ClearCountMission;
import v01.MD.g.mission.ClearUnitNumberMission;
import v01.MD.g.mission.ClearUnitTypeMission;
import v01.MD.g.mission.OnlyTowerTypeMission;
import v01.MD.g.mission.ReinforceEnchantMission;
import v01.MD.g.mission.ReinforceTowerMission;
import v01.MD.g.mission.ReinforceWeaponMission;
import v01.MD.g.mission.StageClearMission;

//レアミッションは報酬も高く発生率も低い

public final class MissionDeck
{
	public ArrayList<Mission> basicMissions=new ArrayList<Mission>();
	public ArrayList<Mission> commonMissions=new ArrayList<Mission>();
	public ArrayList<Mission> uncommonMissions=new ArrayList<Mission>();
	public ArrayList<Mission> rareMissions=new ArrayList<Mission>();
	
	/**
	 * Thresholds for drawMission: a roll up to 0.05 is rare and a roll up to 0.35 is uncommon,
	 * which leaves about 65 percent for common.
	 */
	public final float rareChance=0.05f;
	public final float uncommonChance=0.3f;
	
	public MissionDeck()
	{
		//基本ミッション
		//レベル不問
		{
			{
				Mission m=new ClearCountMission();
				m.goal=3;
				m.counter.setValue(5);
				basicMissions.add(m);
			}
			{
				Mission m=createSpendMission(1,3);
				basicMissions.add(m);
			}
			{
				Mission m=createSpendMission(3,5);
				basicMissions.add(m);
			}
			{
				Mission m=createWinMission(1,3);
				basicMissions.add(m);
			}
			{
				Mission m=createWinMission(3,5);
				basicMissions.add(m);
			}
		}
		//コモンミッションは補助報酬なし
		//倒す対象はレベル補正
		{
			{
				Mission m=new StageClearMission();
				m.goal=1;
				m.difficulty=maxAllowedLevel();
				m.counter.setValue(10);
				commonMissions.add(m);
			}
			{
				// Picks one of the listed values at random and stores it in reward for the
				// subclass to read.
				final int[] r=new int[]{0,1,3,4,7,6,5,13};
				int i=GlobalState.randomGenerator.nextInt(8);
				i=r[i];
				Mission m=new ClearUnitTypeMission();
				m.goal=1;
				m.difficulty=randomLevel();
				m.reward=i;
				m.counter.setValue(10);
				commonMissions.add(m);
			}
			{
				Mission m=createLevelMission(4,6);
				commonMissions.add(m);
			}
			{
				Mission m=createLevelMission(3,10);
				commonMissions.add(m);
			}
		}
		//アンコモン・レアミッション
		{
			{
				// One of five listed values goes into rewardAmount and reward is fixed at 2; this
				// is the only candidate that sets hasBonus.
				final int[] r=new int[]{0,1,2,4,5};
				int i=GlobalState.randomGenerator.nextInt(5);
				i=r[i];
				Mission m=new OnlyTowerTypeMission();
				m.goal=1;
				m.hasBonus=true;
				m.reward=2;
				m.rewardAmount=i;
				m.counter.setValue(10);
				uncommonMissions.add(m);
			}
			{
				Mission m=createPlayMission(1,5);
				uncommonMissions.add(m);
			}
			{
				Mission m=createLevelMission(2,15);
				rareMissions.add(m);
			}
			{
				Mission m=createPlayMission(3,15);
				rareMissions.add(m);
			}
		}

	}
	
	/**
	 * Shared builder: i becomes param and r the gem counter, with goal 1 and a random level as
	 * difficulty.
	 */
	private static Mission createLevelMission(int i,int r)
	{
		Mission m=new ClearUnitNumberMission();
		m.goal=1;
		m.difficulty=randomLevel();
		m.param=i;
		m.counter.setValue(r);
		return m;
	}

	private static Mission createSpendMission(int i,int r)
	{
		Mission m=new ReinforceWeaponMission();
		m.goal=i;
		m.counter.setValue(r);
		return m;
	}

	private static Mission createWinMission(int i,int r)
	{
		Mission m=new ReinforceTowerMission();
		m.goal=i;
		m.counter.setValue(r);
		return m;
	}
	
	private static Mission createPlayMission(int i,int r)
	{
		Mission m=new ReinforceEnchantMission();
		m.goal=i;
		m.counter.setValue(r);
		return m;
	}
	

	public final Mission drawMission()
	{
		Mission m;
		
		// The list for the tier that is hit must be non-empty, since nextInt(0) throws; with two
		// rare and two uncommon candidates, a deck supports two draws from any tier.
		float g=(float)GlobalState.randomGenerator.nextDouble();
		
		if(g<=rareChance)
		{
			int t=GlobalState.randomGenerator.nextInt(rareMissions.size());
			m=rareMissions.remove(t);
		}
		else
		{
			if(g<=rareChance+uncommonChance)
			{
				int t=GlobalState.randomGenerator.nextInt(uncommonMissions.size());
				m=uncommonMissions.remove(t);
			}
			else
			{
				int t=GlobalState.randomGenerator.nextInt(commonMissions.size());
				m=commonMissions.remove(t);
			}
		}
		
		return m;
	}
	
	/**
	 * Returns the first index from 0 to 16 whose stage startWave is above the highest tower level.
	 * It returns 16 when that level exceeds 30 or when no stage is above it.
	 */
	private static int maxAllowedLevel()
	{
		int c=StageMap.getMaxTowerLevel();
		
		if(30<c)
			return 16;
		for(int i=0;i<=16;++i)
		{
			if(c<StageTable.stages.get(i).startWave)
				return i;
		}
		
		return 16;//カバー外
	}
	
	
	private static int randomLevel()
	{
		int m=maxAllowedLevel();

		// nextInt(m+1) yields 0 to m inclusive, so with m 4 the level is one of 0, 1, 2, 3 or 4.
		int i=GlobalState.randomGenerator.nextInt(m+1);

		// 0<=i<=m
		i=MathHelper.clamp(i, 0, m);
		return i;
	}

	public static String getTitle(int type)
	{
		//ID別のキャラクター名を取得
    	int i=0;
    	
    	// Pairs of ids share one name row, for example 1 and 9 both read row 9; any id not listed
    	// reads row 0.
    	switch(type)
    	{
    	case 1:
    	case 9:  i=9; break;
    	case 2:
    	case 10: i=10; break;
    	case 3:
    	case 11: i=11; break;
    	case 4:
    	case 12: i=12; break;
    	case 5:  i=5; break;
    	case 6:  i=6; break;
    	case 7:
    	case 8:  i=8; break;
    	case 13: i=13; break;
    	}
			
    	return Unit.unitNames[i][GameState.busyCount];
	}
}
