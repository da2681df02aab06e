/*
 * Maps skill ids to new skill objects and mastery grid cells to icon drawables. idTable gives the
 * skill id for each row and column of a fourteen-row, six-column grid, and createSkill turns one
 * id into a fresh SkillBase subclass instance. getIcon takes a cell's drawable from iconTable when
 * GameState.busyCount is 0, or from iconEnTable otherwise. loadIcons walks the icon grid and
 * passes each selected drawable to TextureManager.load, so it depends on busyCount being set
 * before it runs.
 */
package app.mastery;

import v01.MD.R;
import app.core.GameState;
import v01.MD.draw.TextureManager;

public final class SkillFactory
{
	/**
	 * group must be within the nine rows of the icon tables and index within six columns; rows 9
	 * to 13 of idTable have no icon row, and an out-of-range cell throws
	 * ArrayIndexOutOfBoundsException. Any busyCount other than 0, not only 1, selects iconEnTable.
	 */
	public static int getIcon(int group,int index){
		return GameState.busyCount==0?iconTable[group][index]:iconEnTable[group][index];
	}
	/**
	 * Cells holding -1 reach the default branch of createSkill and yield an EmptySkill. The same
	 * id can sit in several rows (8003, 99001 and others), and each lookup builds its own
	 * object.
	 */
	public static int[][]idTable={
			{
					1001,
					1005,
					1002,
					1003,
					1008,
					1007,
			},
			{
					2001,
					2002,
					2008,
					2004,
					2005,
					2007,
			},
			{
					3001,
					3002,
					3005,
					3003,
					3007,
					3004,
			},
			{
					4001,
					4002,
					4005,
					4006,
					4003,
					4004,
			},
			{
					5001,
					5002,
					5006,
					5004,
					5003,
					5005,
			},
			{
					6001,
					6002,
					6005,
					6007,
					6006,
					6004,
			},
			{
					7007,
					7001,
					7006,
					7003,
					7008,
					7005,
			},
			{
					8001,
					8002,
					8004,
					8003,
					8006,
					8005,
			},
			{
					8003,
					99001,
					-1,
					-1,
					-1,
					-1,
			},
			{
					2004,
					99001,
					-1,
					-1,
					-1,
					-1,
			},
			{
					3007,
					-1,
					-1,
					-1,
					-1,
					-1,
			},
			{
					4005,
					99001,
					-1,
					-1,
					-1,
					-1,
			},
			{
					5006,
					99001,
					-1,
					-1,
					-1,
					-1,
			},
			{
					9001,
					9002,
					9004,
					9006,
					9005,
					9003,
			},
	};
	public static void loadIcons(){
		// Bounds come from iconTable while getIcon may read iconEnTable; this works because both
		// tables are 9 × 6. Only the table matching busyCount at call time is passed to
		// TextureManager.load by this call.
		for(int i=0,N=iconTable.length;i<N;++i){
			for(int j=0,M=iconTable[0].length;j<M;++j){
				int id=getIcon(i,j);
				TextureManager.load(id);
			}
		}
	}
    /**
     * Nine rows of six drawable resource ids, indexed [group][index] by getIcon when busyCount is
     * 0.
     */
    public static int[][] iconTable = {
            {
                R.drawable.mastery1_1,
                R.drawable.mastery1_2,
                R.drawable.mastery1_3,
                R.drawable.mastery1_4,
                R.drawable.mastery1_5,
                R.drawable.mastery1_6,
            },
            {
                R.drawable.mastery2_1,
                R.drawable.mastery2_2,
                R.drawable.mastery2_3,
                R.drawable.mastery2_4,
                R.drawable.mastery2_5,
                R.drawable.mastery2_6,
            },
            {
                R.drawable.mastery3_1,
                R.drawable.mastery3_2,
                R.drawable.mastery3_3,
                R.drawable.mastery3_4,
                R.drawable.mastery3_5,
                R.drawable.mastery3_6,
            },
            {
                R.drawable.mastery4_1,
                R.drawable.mastery4_2,
                R.drawable.mastery4_3,
                R.drawable.mastery4_4,
                R.drawable.mastery4_5,
                R.drawable.mastery4_6,
            },
            {
                R.drawable.mastery5_1,
                R.drawable.mastery5_2,
                R.drawable.mastery5_3,
                R.drawable.mastery5_4,
                R.drawable.mastery5_5,
                R.drawable.mastery5_6,
            },

            {
                R.drawable.mastery6_1,
                R.drawable.mastery6_2,
                R.drawable.mastery6_3,
                R.drawable.mastery6_4,
                R.drawable.mastery6_5,
                R.drawable.mastery6_6,
            },
                {
                R.drawable.mastery7_1,
                R.drawable.mastery7_2,
                R.drawable.mastery7_3,
                R.drawable.mastery7_4,
                R.drawable.mastery7_5,
                R.drawable.mastery7_6,
            },
                {
                R.drawable.mastery8_1,
                R.drawable.mastery8_2,
                R.drawable.mastery8_3,
                R.drawable.mastery8_4,
                R.drawable.mastery8_5,
                R.drawable.mastery8_6,
            },
                {
                R.drawable.mastery9_1,
                R.drawable.mastery9_2,
                R.drawable.mastery9_3,
                R.drawable.mastery9_4,
                R.drawable.mastery9_5,
                R.drawable.mastery9_6,
            },
    };
    /**
     * Same 9 × 6 shape as iconTable and equal to it except in some cells, mostly columns 4 and 5,
     * plus columns 2 to 4 of row 4. Several of those cells share one drawable, such as
     * mastery_atk_en in rows 0, 1, 2, 4 and 6.
     */
    public static int[][] iconEnTable = {
            {
                R.drawable.mastery1_1,
                R.drawable.mastery1_2,
                R.drawable.mastery1_3,
                R.drawable.mastery1_4,
                R.drawable.mastery_atk_en,
                R.drawable.mastery1_6,
            },
            {
                R.drawable.mastery2_1,
                R.drawable.mastery2_2,
                R.drawable.mastery2_3,
                R.drawable.mastery2_4,
                R.drawable.mastery_atk_en,
                R.drawable.mastery_attack_speed_en,
            },
            {
                R.drawable.mastery3_1,
                R.drawable.mastery3_2,
                R.drawable.mastery3_3,
                R.drawable.mastery3_4,
                R.drawable.mastery_cost_en,
                R.drawable.mastery_atk_en,
            },
            {
                R.drawable.mastery4_1,
                R.drawable.mastery4_2,
                R.drawable.mastery4_3,
                R.drawable.mastery4_4,
                R.drawable.mastery_armor_break_en,
                R.drawable.mastery_blow_en,
            },
            {
                R.drawable.mastery5_1,
                R.drawable.mastery5_2,
                R.drawable.mastery_range_en,
                R.drawable.mastery_atk_en,
                R.drawable.mastery_slime_en,
                R.drawable.mastery5_6,
            },

            {
                R.drawable.mastery6_1,
                R.drawable.mastery6_2,
                R.drawable.mastery6_3,
                R.drawable.mastery6_4,
                R.drawable.mastery_crit_en,
                R.drawable.mastery_slow_en,
            },
                {
                R.drawable.mastery7_1,
                R.drawable.mastery7_2,
                R.drawable.mastery7_3,
                R.drawable.mastery7_4,
                R.drawable.mastery_atk_en,
                R.drawable.mastery_boss_en,
            },
                {
                R.drawable.mastery8_1,
                R.drawable.mastery8_2,
                R.drawable.mastery8_3,
                R.drawable.mastery8_4,
                R.drawable.mastery_push_en,
                R.drawable.mastery_weapon_en,
            },
                {
                R.drawable.mastery9_1,
                R.drawable.mastery9_2,
                R.drawable.mastery9_3,
                R.drawable.mastery9_4,
                R.drawable.mastery_boss_en,
                R.drawable.mastery_push_en,
            },
    };


	/**
	 * スキルを生成する
	 *
	 * @param skillId_ スキルID
	 * @return SkillBase 未知のIDでは空スキル
	 */
	public static SkillBase createSkill(int skillId_)
	{
		// Every path through the switch assigns returned exactly once before its break, which
		// Java's definite-assignment check requires for the final return.
		SkillBase returned;
		// Classes are written fully qualified because they come from many packages and several
		// share a simple name: DefenderSkill (1007, 8003), BossKillerSkill (7005, 9005) and
		// PushUpSkill (8006, 9006) are each two different classes.
		switch (skillId_)
		{
			// Example: idTable row 0, column 1 holds 1005, so that cell builds HawkAttackSkill.
			case 1001:
			{
				returned = new v01.MD.q.skill.ArvacrRushSkill();
				break;
			}
			case 1002:
			{
				returned = new v01.MD.q.skill.GobakuryuKenjutsuSkill();
				break;
			}
			case 1003:
			{
				returned = new v01.MD.q.skill.HeroAuraSkill();
				break;
			}
			case 1005:
			{
				returned = new v01.MD.q.skill.HawkAttackSkill();
				break;
			}
			case 1006:
			{
				// This CooldownSkill differs in package and spelling from the CoolDownSkill built
				// for 2006.
				returned = new v01.MD.q.cooldown.CooldownSkill();
				break;
			}
			case 1007:
			{
				returned = new v01.MD.q.skill.DefenderSkill();
				break;
			}
			case 1008:
			{
				returned = new v01.MD.q.skill.SwordWordSkill();
				break;
			}
			// Ids 2001 to 2008 draw on two packages: app.skill.archer and, for 2003 and 2006,
			// v01.MD.q.b.support.
			case 2001:
			{
				returned = new app.skill.archer.RapidArrowSkill();
				break;
			}
			case 2002:
			{
				returned = new app.skill.archer.CursedSwampSkill();
				break;
			}
			case 2003:
			{
				returned = new v01.MD.q.b.support.SkyHunterSkill();
				break;
			}
			// 2004 also sits at row 9, column 0 of idTable, so that cell builds the same class as
			// row 1, column 3.
			case 2004:
			{
				returned = new app.skill.archer.HawkEyeSkill();
				break;
			}
			case 2005:
			{
				returned = new app.skill.archer.PowerDrawSkill();
				break;
			}
			case 2006:
			{
				returned = new v01.MD.q.b.support.CoolDownSkill();
				break;
			}
			case 2007:
			{
				returned = new app.skill.archer.SpeedDrawSkill();
				break;
			}
			case 2008:
			{
				returned = new app.skill.archer.DoubleShotSkill();
				break;
			}
			// The 3xxx ids come from v01.MD.q.tower, except 3006, which uses
			// v01.MD.q.c.buildspeed.
			case 3001:
			{
				returned = new v01.MD.q.tower.TowerScrambleSkill();
				break;
			}
			case 3002:
			{
				returned = new v01.MD.q.tower.CatastropheSkill();
				break;
			}
			case 3003:
			{
				returned = new v01.MD.q.tower.BuffTowerSkill();
				break;
			}
			case 3004:
			{
				returned = new v01.MD.q.tower.TowerDamageSkill();
				break;
			}
			case 3005:
			{
				returned = new v01.MD.q.tower.BarricadeUpgradeSkill();
				break;
			}
			case 3006:
			{
				returned = new v01.MD.q.c.buildspeed.BuildSpeedSkill();
				break;
			}
			// 3007 is the only id in idTable row 10; the other five cells there are -1 and build
			// EmptySkill.
			case 3007:
			{
				returned = new v01.MD.q.tower.CostUpSkill();
				break;
			}
			case 4001:
			{
				returned = new v01.MD.q.skills.TornadeSwingSkill();
				break;
			}
			case 4002:
			{
				returned = new v01.MD.q.skills.PowerSwingSkill();
				break;
			}
			case 4003:
			{
				returned = new v01.MD.q.skills.ArmorCrushUpSkill();
				break;
			}
			case 4004:
			{
				returned = new v01.MD.q.skills.BlowUpSkill();
				break;
			}
			// 4005 also opens idTable row 11, followed by 99001.
			case 4005:
			{
				returned = new v01.MD.q.skills.ContinuousBattingSkill();
				break;
			}
			case 4006:
			{
				returned = new v01.MD.q.skills.HardHittingSkill();
				break;
			}
			case 5001:
			{
				returned = new app.skill.artillery.HyperCannonSkill();
				break;
			}
			case 5002:
			{
				returned = new app.skill.artillery.StunBombSkill();
				break;
			}
			case 5003:
			{
				returned = new app.skill.artillery.SlimeSquadSkill();
				break;
			}
			case 5004:
			{
				returned = new app.skill.artillery.NewPowderSkill();
				break;
			}
			case 5005:
			{
				returned = new app.skill.artillery.WideSplashPowderSkill();
				break;
			}
			// 5006 opens idTable row 12 in the same way.
			case 5006:
			{
				returned = new app.skill.artillery.LongRangePowderSkill();
				break;
			}
			case 6001:
			{
				returned = new v01.MD.q.f.skill.NinpoKaminariSkill();
				break;
			}
			case 6002:
			{
				returned = new v01.MD.q.f.skill.NinpoTobakukenSkill();
				break;
			}
			// 6004 comes from v01.MD.q.f.slowup, while the other 6xxx ids come from
			// v01.MD.q.f.skill.
			case 6004:
			{
				returned = new v01.MD.q.f.slowup.SlowUpSkill();
				break;
			}
			case 6005:
			{
				returned = new v01.MD.q.f.skill.KyuusyoZukiSkill();
				break;
			}
			case 6006:
			{
				returned = new v01.MD.q.f.skill.ShurikenSkill();
				break;
			}
			case 6007:
			{
				returned = new v01.MD.q.f.skill.CriticalUpSkill();
				break;
			}
			// The 7xxx ids come from skill.rage, except 7004 from skill.dropup; 7002 has no case
			// and would build EmptySkill.
			case 7001:
			{
				returned = new skill.rage.RageBurstSkill();
				break;
			}
			case 7003:
			{
				returned = new skill.rage.RageSkill();
				break;
			}
			case 7004:
			{
				returned = new skill.dropup.DropUpSkill();
				break;
			}
			case 7005:
			{
				returned = new skill.rage.BossKillerSkill();
				break;
			}
			case 7006:
			{
				returned = new skill.rage.TrickShotSkill();
				break;
			}
			case 7007:
			{
				returned = new skill.rage.PenetrationSkill();
				break;
			}
			case 7008:
			{
				returned = new skill.rage.PowerPowderSkill();
				break;
			}
			// 8003 is also column 0 of idTable row 8, whose other cells are 99001 and four -1
			// entries.
			case 8001:
			{
				returned = new v01.MD.q.skill2.RagingShredderSkill();
				break;
			}
			case 8002:
			{
				returned = new v01.MD.q.skill2.TornadoSwordSkill();
				break;
			}
			case 8003:
			{
				returned = new v01.MD.q.skill2.DefenderSkill();
				break;
			}
			case 8004:
			{
				returned = new v01.MD.q.skill2.NinokataSkill();
				break;
			}
			case 8005:
			{
				returned = new v01.MD.q.skill2.PowerSkill();
				break;
			}
			case 8006:
			{
				returned = new v01.MD.q.skill2.PushUpSkill();
				break;
			}
			// The 9xxx ids form the last idTable row (row 13); their classes come from package
			// skills, distinct from BossKillerSkill in skill.rage and PushUpSkill in
			// v01.MD.q.skill2.
			case 9001:
			{
				returned = new skills.StampSkill();
				break;
			}
			case 9002:
			{
				returned = new skills.GiantSkill();
				break;
			}
			case 9003:
			{
				returned = new skills.BossDefenderSkill();
				break;
			}
			case 9004:
			{
				returned = new skills.RollingSlashSkill();
				break;
			}
			case 9005:
			{
				returned = new skills.BossKillerSkill();
				break;
			}
			case 9006:
			{
				returned = new skills.PushUpSkill();
				break;
			}
			// 99001 fills column 1 of idTable rows 8, 9, 11 and 12.
			case 99001:
			{
				returned = new v01.MD.skill.impl.AttackSpeedSkill();
				break;
			}
			case 99002:
			{
				returned = new v01.MD.mastery.common.Mastery99002();
				break;
			}
			default:
			{
				// Reached by -1, by 0 and by any id without a case, such as 7002 or 99003, so
				// callers get a non-null passive skill instead of null.
				returned = new EmptySkill();
				break;
			}
		}
		return returned;
	}
}
