/*
 * Holds four static lists of tip strings, filled once by the static initializer, and returns a
 * random entry from them. Each add helper and the inline enchant entry keep only one of three
 * translations, chosen by GameState.busyCount when the class is initialized, so changing busyCount
 * later does not change the lists. getTip picks a list from the scene's class, and getCombatTip
 * reads the combat list. Both draw an index from GlobalState.randomGenerator.
 */
package app.util;

import java.util.ArrayList;

import app.core.GameState;
import app.core.GlobalState;
import v01.MD.scene.BattleScene;
import v01.MD.scene.Scene;
import v01.MD.scene.StageScene2;

public final class Tips {
	/**
	 * getTip picks this list for a BattleScene; the initializer adds ten entries.
	 */
	private static ArrayList<String> towerTips = new ArrayList<String>();
	/**
	 * The default list for a null scene or any other scene class; it holds nine entries.
	 */
	private static ArrayList<String> generalTips = new ArrayList<String>();
	/**
	 * Only one entry is ever added, so getTip always returns the same string for a StageScene2.
	 */
	private static ArrayList<String> enchantTips = new ArrayList<String>();
	/**
	 * Only getCombatTip reads this list; it holds eight entries.
	 */
	private static ArrayList<String> combatTips = new ArrayList<String>();
	static{
		// Runs once, when the class is first used. Every list gets at least one entry here, which
		// getTip and getCombatTip need because nextInt rejects a bound of zero.
		addGeneralTip("ユニットのレベルの上限は435です。","The max level of your unit is 435.","유닛 레벨의 상한은 420입니다.");
		addGeneralTip("エンチャントは、「付けたアイテムのレベル」で強さが変わります。","Enchant changes the strength of your 'Equipped Item's Level.","인챈트는 \"장착된 아이템의 레벨\"에서 강한 정도가 달라집니다.");
		addGeneralTip("レア以上のエンチャントを売ると、ジェムになります。","If you sell an enchantment which is level \"Rare\" or higher, it becomes a gem.","레어 이상의 인챈트를 판매하면 젬이 됩니다.");
		addGeneralTip("エンチャントを外したい時は、素早く2回タッチ。","If you want to remove an enchantment, tap two times quickly.","인챈트를 제거하고 싶을때에는 재빠르게 2회를 터치합니다.");
		addGeneralTip("エンチャントを付けたい時は、エンチャントウィンドウにエンチャントをスワイプ。","To enchant something, swipe \"Enchant\" in the enchant window.","인챈트 부여하고 싶을 때에는 인챈트 창에 인챈트를 드래그합니다.");
		addGeneralTip("武器の装備方法１：下に8個あるユニット枠に武器をスワイプ。","How to equip weapons 1: Swipe the weapon(s) into the 8 unit frames on the bottom of the screen","무기의 장비 방법 1 : 아래에 8개 있는 유닛창에 무기를 드래그합니다. ");
		addGeneralTip("武器の装備方法２：装備画面に移動した後、武器を左のユニットウィンドウにスワイプ。","How to equip weapons 2: After switching to the equip screen, swipe the weapon(s) into the unit screen on the left.","무기의 장비 방법 2 : 장비화면에 이동시킨 후, 무기를 왼쪽의 유닛창에 드래그합니다.");
		addGeneralTip("マスタリーを振り直したい場合は、スキルリセットを購入後、リセットボタンをタッチ。","To redo a mastery, touch the reset button after purchasing a skill set.","마스터리를 초기화하고 싶은 경우에는, 스킬 리셋을 구입 후 리셋 버튼을 터치합니다.");
		addGeneralTip("武器、タワーのレベルの上限は435です。","Your weapons and towers have no limit.","무기, 타워 레벨의 상한은 435입니다.");
		addTowerTip("タワー建設方法：工兵をタッチして、タワーをマップ上にスワイプ。","How to build a tower: Touch an engineer, and swipe a tower onto the map.","타워 건설 방법 : 공병을 터치하여 타워를 맵 위에 드래그합니다.");
		addTowerTip("建設中のバリケードは、大きなダメージを受けてしまいます。","Barricades under construction take heavy damage.","건설 중인 바리케이트는 커다란 데미지를 받게됩니다.");
		addTowerTip("「クモ」は、大砲、キャノンタワー、ボックスなどの範囲攻撃に弱いです。","\"Spiders\" are weak against artillery, canon towers, boxes, and other ranged attacks.","\"거미\"는 대포, 캐논타워, 박스 등의 범위공격에 약합니다.");
		addTowerTip("「戦車」「攻城塔」は、スタンに弱いです。","\"Tanks\" and \"Siege Towers\" are weak to stunning.","\"전차\", \"공성탑\"은 스턴에 약합니다.");
		addTowerTip("使わなくなったタワーは、壊してコストを取り戻しましょう。","Demolish your unused towers to recover your costs.","사용하지 않게 된 타워는 무너뜨려 코스트를 되돌려 봅시다.");
		addTowerTip("バリケードは、壊してもコストを取り戻せません。","You won't get any money back for demolished barricades.","바리케이트는 무너뜨려도 코스트를 되돌릴 수 없습니다.");
		addTowerTip("同じタワーを建てるほど、次に必要なコストが増えていきます。","The more you build the same tower, the more it will cost each time.","같은 타워를 세울수록 다음에 필요한 코스트가 늘어납니다.");
		addTowerTip("スロウさせると、敵の移動速度、攻撃速度、防御力が落ちます。","If you use 'slow,' the enemies' movements and attacks will slow and their defense will go down.","슬로우를 걸면, 적의 이동 속도, 공격속도, 방어력이 떨어집니다.");
		addTowerTip("スタンしている間、敵の防御力が落ちます。","While stunned, enemies' defense goes down.","스턴이 걸려있는 동안, 적의 방어력이 떨어집니다.");
		addTowerTip("ユニットを素早く2回タッチすることでも、スキルが発動します。","You can also use a skill by tapping a unit twice quickly.","유닛을 빠르게 두 번 터치하는 것만으로도 스킬이 발동됩니다.");
		// The enchant tip skips the helpers but makes the same busyCount choice inline.
		if(GameState.busyCount==0){
			enchantTips.add("レア以上のエンチャントを売ると、ジェムになります。");
		}
		else if(GameState.busyCount==1){
			enchantTips.add("If you sell an enchantment which is level 'rare' or higher, it becomes a gem.");
		}
		else{
			enchantTips.add("레어 이상의 인챈트를 팔면 젬이 됩니다.");
		}
		addCombatTip("建設中のバリケードは、大きなダメージを受けてしまいます。","Barricades under construction take heavy damage.","건설 중인 바리케이트는 커다란 데미지를 받게됩니다.");
		addCombatTip("「クモ」は、大砲、キャノンタワー、ボックスなどの範囲攻撃に弱いです。","\"Spiders\" are weak against artillery, canon towers, boxes, and other ranged attacks.","\"거미\"는 대포, 캐논타워, 박스 등의 범위공격에는 약합니다.");
		addCombatTip("難しい面は、武器やタワーを強化して突破しましょう！！","","어려울 때에는 무기나 타워를 강화시켜 돌파해봅시다.");
		addCombatTip("「戦車」や「ゴーレム」には[対アーマー]が効果的です。","\"Anti-armor\" is effective against \"Tanks\" and \"Golems.\"","\"전차\"나 \"골렘\"에게는 \"안티 아머\"가 효과적입니다.");
		addCombatTip("「鳥」には[対空]が効果的です。","\"Anti-aircraft\" is effective against \"Birds.\"","\"새\"에게는 \"안티 에어리얼\"이 효과적입니다.");
		addCombatTip("「戦車」「攻城塔」は、スタンに弱いです。","\"Tanks\" and \"Siege Towers\" are weak to stunning.","\"전차\", \"공성탑\"은 스턴에 약합니다.");
		addCombatTip("「クモ」「鳥」「スライム」は、スタンに弱いです。","\"Spiders,\" \"Birds,\" and\"Slime\" are weak to stunning.","\"거미\", \"새\", \"슬라임\"은 스턴에 약합니다.");
		addCombatTip("使わなくなったタワーは、壊してコストを取り戻しましょう。 ","Demolish your unused towers to recover your costs. ","사용하지 않는 타워는 무너뜨려 코스트를 되돌려봅시다.");
	}
	// Language selection: 0 is Japanese, 1 is English, anything else is Korean
	private static void addGeneralTip(String textJP,String textEN,String textKO){
		// busyCount is read on each call, but every call comes from the static initializer, so all
		// tips end up in one language.
		if(GameState.busyCount==0){
			generalTips.add(textJP);
		}
		else if(GameState.busyCount==1){
			generalTips.add(textEN);
		}
		else{
			generalTips.add(textKO);
		}
	}
	/**
	 * Makes the same three-way language choice as addGeneralTip and appends to towerTips.
	 */
	private static void addTowerTip(String textJP,String textEN,String textKO){
		if(GameState.busyCount==0){
			towerTips.add(textJP);
		}
		else if(GameState.busyCount==1){
			towerTips.add(textEN);
		}
		else{
			towerTips.add(textKO);
		}
	}
	/**
	 * Makes the same three-way language choice and appends to combatTips.
	 */
	private static void addCombatTip(String textJP,String textEN,String textKO){
		if(GameState.busyCount==0){
			combatTips.add(textJP);
		}
		else if(GameState.busyCount==1){
			combatTips.add(textEN);
		}
		else{
			combatTips.add(textKO);
		}
	}
	// Picks a random tip from the list matching the scene's exact class
	public static String getTip(Scene scene){
		// General tips are the fallback when the scene is null or of any class other than the two
		// checked below.
		ArrayList<String> tipList = generalTips;
		if(scene!=null){
			// Compares Class objects with ==, so a subclass of BattleScene does not match and gets
			// general tips.
			if(scene.getClass()==BattleScene.class){
				tipList = towerTips;
			}
			else if(scene.getClass()==StageScene2.class){
				tipList = enchantTips;
			}
		}
		// nextInt(size) gives 0 to size-1; for the nine general tips that is an index from 0 to 8,
		// always in bounds.
		return tipList.get(GlobalState.randomGenerator.nextInt(tipList.size()));
	}
	public static String getCombatTip(){
		// With eight combat tips, ran lies between 0 and 7.
		int ran = GlobalState.randomGenerator.nextInt(combatTips.size());
		return combatTips.get(ran);
	}
}
