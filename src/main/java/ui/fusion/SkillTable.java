/*
 * Maps an integer skill type code to three things: a new Enhancement of the matching class for a
 * given rarity, a display name in one of three text variants, and a stone icon drawable id. The
 * three switches cover overlapping but different code sets, so one code can be handled by one
 * method and fall through in another: an unknown code yields an AttackUp, the name "a" and the red
 * stone respectively. preloadImages loads the hall image and every stone texture, which covers
 * each id iconId can return.
 */
package ui.fusion;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import v01.MD.draw.TextureManager;
import v01.MD.enchant.skill.AdditionalDamage;
import v01.MD.enchant.skill.AirHunting;
import v01.MD.enchant.skill.ArmorCrush;
import v01.MD.enchant.skill.AttackSpeedUp;
import v01.MD.enchant.skill.AttackUp;
import v01.MD.enchant.skill.BlowUp;
import v01.MD.enchant.skill.BossKiller;
import skill.BuildCostReduction;
import v01.MD.enchant.skill.BuildSpeedUp;
import skill.CriticalDamage;
import skill.CriticalRate;
import skill.ExpBonus;
import skill.FireDamage;
import skill.HealthAndBuildSpeed;
import skill.PushSkill;
import skill.RangeUpSkill;
import skill.SkillCooldownReduction;
import v01.MD.enchant.skill.SlimeKiller;
import skill.SlowStunHalfSkill;
import skill.SlowUpSkill;
import skill.SpeedMoveSkill;
import skill.SplashSkill;
import skill.StunUpSkill;
import skill.TowerCostIncrease;
import v01.MD.i.enchant.effect.DoubleStrikeEffect;
import v01.MD.i.enchant.effect.EmptySlotEffect;
import v01.MD.i.enchant.effect.HeavyAttackEffect;
import v01.MD.i.enchant.effect.LuckyEffect;

/**
 * Holds only static members; the public stone arrays are drawable id tables read by iconId and
 * preloadImages.
 */
public final class SkillTable {
   /**
    * Every stone array repeats one drawable id in both slots, and code in this class reads only
    * slot 0, so both entries must change together if the arrays are to stay uniform.
    */
   public final static int[] stoneRed = { R.drawable.e_stone_red, R.drawable.e_stone_red };
   public final static int[] stoneBlue = { R.drawable.e_stone_blue, R.drawable.e_stone_blue };
   public final static int[] stonePearl = { R.drawable.e_stone_pearl, R.drawable.e_stone_pearl };
   public final static int[] stoneWater = { R.drawable.e_stone_water, R.drawable.e_stone_water };
   public final static int[] stoneYellow = { R.drawable.e_stone_yellow, R.drawable.e_stone_yellow };
   public final static int[] stonePearlYellow = { R.drawable.e_stone_pearl_yellow, R.drawable.e_stone_pearl_yellow };
   public final static int[] stonePearlAqua = { R.drawable.e_stone_pearl_aqua, R.drawable.e_stone_pearl_aqua };
   public final static int[] stonePurpleDark = { R.drawable.e_stone_purple_dark, R.drawable.e_stone_purple_dark };
   public final static int[] stonePearlBlue = { R.drawable.e_stone_pearl_blue, R.drawable.e_stone_pearl_blue };
   public final static int[] stoneBlack = { R.drawable.e_stone_black, R.drawable.e_stone_black };
   public final static int[] stonePink = { R.drawable.e_stone_pink, R.drawable.e_stone_pink };
   public final static int[] stoneRedFire = { R.drawable.e_stone_redfire, R.drawable.e_stone_redfire };
   public final static int[] stoneLime = { R.drawable.e_stone_lime, R.drawable.e_stone_lime };
   public final static int[] stoneGrey = { R.drawable.e_stone_grey, R.drawable.e_stone_grey };
   public final static int[] stoneYellow2 = { R.drawable.e_stone_yellow2, R.drawable.e_stone_yellow2 };
   public final static int[] stoneWhiteExp = { R.drawable.e_stone_white_exp, R.drawable.e_stone_white_exp };
   public final static int[] stoneOrange = { R.drawable.e_stone_orange, R.drawable.e_stone_orange };
   public final static int[] stonePurple = { R.drawable.e_stone_purple, R.drawable.e_stone_purple };
   public final static int[] stoneOrangeDark = { R.drawable.e_stone_orange_dark, R.drawable.e_stone_orange_dark };
   public final static int[] stonePearlPink = { R.drawable.e_stone_pearl_pink, R.drawable.e_stone_pearl_pink };
   public final static int[] stoneGreen = { R.drawable.e_stone_green, R.drawable.e_stone_green };
   public final static int[] stoneBluePower = { R.drawable.e_stone_blue_power, R.drawable.e_stone_blue_power };
   /**
    * The icon for code 37, the highest code iconId handles.
    */
   public final static int[] stoneHalfSlowStun = { R.drawable.e_stone_half_slow_stun, R.drawable.e_stone_half_slow_stun };
   /**
    * Instances carry no state, since every member is static.
    */
   public SkillTable () {

   }
   /**
    * Calls TextureManager.load once for the hall image and once for slot 0 of each of the 23 stone
    * arrays; this covers every id iconId can return, including its red fallback.
    */
   static public void preloadImages () {
      TextureManager.load( R.drawable.enchant_hall_80x80 );
      TextureManager.load( stoneRed[0] );
      TextureManager.load( stoneBlue[0] );
      TextureManager.load( stonePearl[0] );
      TextureManager.load( stoneWater[0] );
      TextureManager.load( stoneYellow[0] );
      TextureManager.load( stonePearlYellow[0] );
      TextureManager.load( stonePearlAqua[0] );
      TextureManager.load( stonePurpleDark[0] );
      TextureManager.load( stonePearlBlue[0] );
      TextureManager.load( stoneBlack[0] );
      TextureManager.load( stonePink[0] );
      TextureManager.load( stoneRedFire[0] );
      TextureManager.load( stoneLime[0] );
      TextureManager.load( stoneGrey[0] );
      TextureManager.load( stoneYellow2[0] );
      TextureManager.load( stoneWhiteExp[0] );
      TextureManager.load( stoneOrange[0] );
      TextureManager.load( stonePurple[0] );
      TextureManager.load( stoneOrangeDark[0] );
      TextureManager.load( stonePearlPink[0] );
      TextureManager.load( stoneGreen[0] );
      TextureManager.load( stoneBluePower[0] );
      TextureManager.load( stoneHalfSlowStun[0] );

   }
   /** 
    * 生成対応。
    */
   public static Enhancement createSkill (int type, Rarity rarity) {
      // Builds the Enhancement class for the code with the given rarity and never returns null,
      // because the default branch also builds one. Codes missing from the switch, such as 2, 5,
      // 7, 40 or 44, give an AttackUp exactly as code 0 does, so an unknown code cannot be told
      // apart from attack up by the result's class. Adding a code means adding a case here, a name
      // in skillName and, if it needs its own stone, a case in iconId.
      Enhancement skill = null;
      switch (type) {
      case 0:
         skill = new AttackUp(rarity);
         break;
      case 1:
         skill = new AttackSpeedUp(rarity);
         break;
      case 3:
         // Codes 3, 11, 29 and 30 build classes from the effect package rather than the skill
         // packages, and iconId has no case for any of them, so all four show the red stone.
         skill = new HeavyAttackEffect(rarity);
         break;
      case 4:
         skill = new PushSkill(rarity);
         break;
      case 6:
         skill = new SlowUpSkill(rarity);
         break;
      case 8:
         skill = new StunUpSkill(rarity);
         break;
      case 10:
         skill = new BlowUp(rarity);
         break;
      case 11:
         skill = new DoubleStrikeEffect(rarity);
         break;
      case 12:
         skill = new AirHunting(rarity);
         break;
      case 14:
         skill = new ArmorCrush(rarity);
         break;
      case 16:
         skill = new SlimeKiller(rarity);
         break;
      case 17:
         skill = new BossKiller(rarity);
         break;
      case 18:
         skill = new TowerCostIncrease(rarity);
         break;
      case 19:
         skill = new FireDamage(rarity);
         break;
      case 21:
         skill = new RangeUpSkill(rarity);
         break;
      case 23:
         skill = new SpeedMoveSkill(rarity);
         break;
      case 25:
         skill = new CriticalRate(rarity);
         break;
      case 26:
         skill = new CriticalDamage(rarity);
         break;
      case 28:
         skill = new ExpBonus(rarity);
         break;

      case 29:
         skill = new LuckyEffect(rarity);
         break;
      case 30:
         skill = new EmptySlotEffect(rarity);
         break;
      case 31:
         skill = new AdditionalDamage(rarity);
         break;
      case 32:
         skill = new SplashSkill(rarity);
         break;
      case 33:
         skill = new HealthAndBuildSpeed(rarity);
         break;
      case 34:
         skill = new BuildCostReduction(rarity);
         break;
      case 35:
         skill = new SkillCooldownReduction(rarity);
         break;
      case 36:
         skill = new BuildSpeedUp(rarity);
         break;
      case 37:
         skill = new SlowStunHalfSkill(rarity);
         break;
      // Reached for every code not listed above; the rarity is still passed through, so an unknown
      // code at a high rarity becomes a high-rarity AttackUp.
      default:
         skill = new AttackUp(rarity);
         break;
      }
      return skill;
   }
   /** 
    * 各エンチャントの、ステータス文字列対応。
    */
   public static String skillName (int type) {
      // Stays as the placeholder "a" for any code without a case, such as 2 or 38, since this
      // switch has no default branch, unlike createSkill.
      String name = "a";
      switch (type) {
      case 0:
         // Each case chooses by GameState.busyCount: 1 selects the first string and 2 the second,
         // while any other value, including 0 or 3, falls to the third. For example, code 4 with
         // busyCount 0 returns the third of its three strings, not the first.
         if (GameState.busyCount == 1) name = "Attack";
         else if (GameState.busyCount == 2) name = "공격";
         else name = "攻撃力";
         break;
      case 1:
         if (GameState.busyCount == 1) name = "AttackSpeed";
         else if (GameState.busyCount == 2) name = "공격 속도";
         else name = "攻撃速度";
         break;
      case 3:
         // Code 3 returns the same text for busyCount 1 and 2; only the third branch differs.
         // Codes 11, 28, 29 and 30 follow the same pattern, so changing one of those names for
         // busyCount 2 means editing that branch alone.
         if (GameState.busyCount == 1) name = "HeavyAttack";
         else if (GameState.busyCount == 2) name = "HeavyAttack";
         else name = "重攻撃";
         break;
      case 4:
         if (GameState.busyCount == 1) name = "Push";
         else if (GameState.busyCount == 2) name = "푸쉬";
         else name = "プッシュ";
         break;
      case 6:
         if (GameState.busyCount == 1) name = "Slow";
         else if (GameState.busyCount == 2) name = "슬로우";
         else name = "スロウ";
         break;
      case 8:
         if (GameState.busyCount == 1) name = "Stun";
         else if (GameState.busyCount == 2) name = "스턴";
         else name = "スタン";
         break;
      case 10:
         if (GameState.busyCount == 1) name = "Blow";
         else if (GameState.busyCount == 2) name = "블로우";
         else name = "打ち上げ";
         break;
      case 11:
         if (GameState.busyCount == 1) name = "BlowRate";
         else if (GameState.busyCount == 2) name = "BlowRate";
         else name = "打ち上げ強化";
         break;
      case 12:
         if (GameState.busyCount == 1) name = "AntiAir";
         else if (GameState.busyCount == 2) name = "안티 에어";
         else name = "対空";
         break;
      case 14:
         if (GameState.busyCount == 1) name = "AntiArmor";
         else if (GameState.busyCount == 2) name = "안티 아머";
         else name = "対アーマー";
         break;
      case 16:
         if (GameState.busyCount == 1) name = "AntiSlime";
         else if (GameState.busyCount == 2) name = "안티 슬라임";
         else name = "対スライム";
         break;
      case 17:
         if (GameState.busyCount == 1) name = "AntiBoss";
         else if (GameState.busyCount == 2) name = "안티 보스";
         else name = "対ボス";
         break;
      case 18:
         if (GameState.busyCount == 1) name = "Cost";
         else if (GameState.busyCount == 2) name = "코스트";
         else name = "コスト";
         break;
      case 19:
         if (GameState.busyCount == 1) name = "FireDamage";
         else if (GameState.busyCount == 2) name = "불속성 공격";
         else name = "炎攻撃";
         break;
      case 21:
         if (GameState.busyCount == 1) name = "Range";
         else if (GameState.busyCount == 2) name = "범위";
         else name = "範囲";
         break;
      case 23:
         if (GameState.busyCount == 1) name = "MoveUp";
         else if (GameState.busyCount == 2) name = "이동 업";
         else name = "移動速度";
         break;
      case 25:
         if (GameState.busyCount == 1) name = "CriticalRate";
         else if (GameState.busyCount == 2) name = "크리티컬율";
         else name = "クリ率アップ";
         break;
      case 26:
         if (GameState.busyCount == 1) name = "CriticalDamage";
         else if (GameState.busyCount == 2) name = "크리티컬 데미지";
         else name = "クリダメ上昇";
         break;
      case 28:
         if (GameState.busyCount == 1) name = "Exp Up";
         else if (GameState.busyCount == 2) name = "Exp Up";
         else name = "経験値";
         break;
      case 29:
         if (GameState.busyCount == 1) name = "Drop";
         else if (GameState.busyCount == 2) name = "Drop";
         else name = "ドロップ";
         break;
      case 30:
         if (GameState.busyCount == 1) name = "AddSlot";
         else if (GameState.busyCount == 2) name = "AddSlot";
         else name = "追加スロット";
         break;
      case 31:
         if (GameState.busyCount == 1) name = "AdditionalDamage";
         else if (GameState.busyCount == 2) name = "추가 물리";
         else name = "追加物理";
         break;
      case 32:
         if (GameState.busyCount == 1) name = "Splash";
         else if (GameState.busyCount == 2) name = "스플래쉬";
         else name = "スプラッシュ";
         break;
      case 33:
         // Code 33 returns the same text for every busyCount value, so all three branches give one
         // result.
         if (GameState.busyCount == 1) name = "HP";
         else if (GameState.busyCount == 2) name = "HP";
         else name = "HP";
         break;
      case 34:
         if (GameState.busyCount == 1) name = "CostDown";
         else if (GameState.busyCount == 2) name = "비용 감소";
         else name = "コストダウン";
         break;
      case 35:
         if (GameState.busyCount == 1) name = "CoolDown";
         else if (GameState.busyCount == 2) name = "스킬";
         else name = "スキル待ち";
         break;
      case 36:
         if (GameState.busyCount == 1) name = "BuildSpeed";
         else if (GameState.busyCount == 2) name = "건설시간";
         else name = "建設速度";
         break;
      case 37:
         if (GameState.busyCount == 1) name = "Slow Stun";
         else if (GameState.busyCount == 2) name = "슬로우 스턴";
         else name = "スタン・スロウ";
         break;
      // Codes 40 and 44 are named here, with the same text, but have no case in createSkill or
      // iconId, so createSkill builds an AttackUp and iconId returns the red stone for them.
      case 40:
         if (GameState.busyCount == 1) name = "Gold up";
         else if (GameState.busyCount == 2) name = "Gold up";
         else name = "ゴールド";
         break;
      case 44:
         if (GameState.busyCount == 1) name = "Gold up";
         else if (GameState.busyCount == 2) name = "Gold up";
         else name = "ゴールド";
         break;
      }
      return name;
   }
   /** 
    * スキルアイコンの画像リソースID。
    */
   public static int iconId (int type) {
      // Unlisted codes return red. For example, 3, 11, 29 and 30 all show the red stone.
      // Codes 25 and 26 share stoneYellow2.
      int rt = stoneRed[0];
      // Case 0 assigns the same red stone as the preset. Every other listed code reads slot 0 of
      // its own stone array, except 25 and 26, which share one; so from code 1 upward, each listed
      // code except that pair gets a distinct icon.
      switch (type) {
      case 0:
         rt = stoneRed[0];
         break;
      case 1:
         rt = stoneBlue[0];
         break;
      case 4:
         rt = stonePearl[0];
         break;
      case 6:
         rt = stoneWater[0];
         break;
      case 8:
         rt = stoneYellow[0];
         break;
      case 10:
         rt = stonePearlYellow[0];
         break;
      case 12:
         rt = stonePearlAqua[0];
         break;
      case 14:
         rt = stonePurpleDark[0];
         break;
      case 16:
         rt = stonePearlBlue[0];
         break;
      case 17:
         rt = stoneBlack[0];
         break;
      case 18:
         rt = stonePink[0];
         break;
      case 19:
         rt = stoneRedFire[0];
         break;
      case 21:
         rt = stoneLime[0];
         break;
      case 23:
         rt = stoneGrey[0];
         break;
      case 25:
         rt = stoneYellow2[0];
         break;
      case 26:
         rt = stoneYellow2[0];
         break;
      case 28:
         rt = stoneWhiteExp[0];
         break;
      case 31:
         rt = stoneOrange[0];
         break;
      case 32:
         rt = stonePurple[0];
         break;
      case 33:
         rt = stoneOrangeDark[0];
         break;
      case 34:
         rt = stonePearlPink[0];
         break;
      case 35:
         rt = stoneGreen[0];
         break;
      case 36:
         rt = stoneBluePower[0];
         break;
      case 37:
         rt = stoneHalfSlowStun[0];
         break;
      }
      // The result is always slot 0 of one of the stone arrays, each of which preloadImages has
      // already passed to TextureManager.load.
      return rt;
   }
}
