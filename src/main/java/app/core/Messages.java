/*
 * Builds a one-language table of user-interface strings keyed by UiMessage constants when the
 * class is first initialized, then serves entries through getText. The static field creates an
 * empty Hashtable, and the static block calls addText once per key. Each call passes a Japanese,
 * an English and a Korean text, and addText reads GameState.busyCount to store just one of them.
 * The choice is made during class initialization, so busyCount must already hold the wanted value
 * before any code first touches Messages, and changing it later does not rebuild the table.
 * addText is private and called only from the static block, so after initialization the table is
 * only read.
 */
package app.core;

import java.util.Hashtable;

public final class Messages {

    /**
     * This initializer must stay above the static block. Java runs static initializers in textual
     * order, so if the declaration moved below the block, the first addText call would reach a
     * null table and class initialization would fail with NullPointerException. Hashtable
     * synchronizes get and put, and it rejects null keys and values, so every text that gets
     * stored must be a non-null literal.
     */
    private static Hashtable<UiMessage, String> strings = new Hashtable<>();

    static {
        // Every entry has the same shape: key first, then the Japanese, English and Korean texts
        // in that order, and addText keeps one of the three. For example, with busyCount 1 this
        // key maps to its second argument, the English sentence about dragging a weapon onto a
        // unit.
        addText(UiMessage.HOW_TO_EQUIP, "WeaponをUnitにドラッグしてください。", "How to equip. Drag a weapon to Unit.", "무기를 유닛에 드래그 하십시오.");

        // All three columns hold the same word, so the stored value does not depend on busyCount.
        // getText(UiMessage.NONE_STRING) returns "NONE" under every setting.
        addText(UiMessage.NONE_STRING, "NONE", "NONE", "NONE");
        
        // OKやキャンセル
        addText(UiMessage.SYSTEM_OK, "OK", "OK", "OK");
        // The columns differ here. With busyCount 0 the stored value is the Japanese first
        // argument, while busyCount 2 and every other value both end up with "CANCEL" because the
        // English and Korean arguments match.
        addText(UiMessage.SYSTEM_CANCEL, "キャンセル", "CANCEL", "CANCEL");
        
        // 雇用関連
        addText(UiMessage.EMPLOYMENT_CONFIRM_EMPLOY_1, "新たに %s を", "Get a new %s unit", "새롭게 %s을(를)");
        // The confirmation sentence is split over two keys. EMPLOY_1 carries a %s slot and this
        // half a %d slot, so a caller formatting both needs a String for one and an integral
        // number for the other. String.format throws IllegalFormatConversionException if %d
        // receives a String.
        addText(UiMessage.EMPLOYMENT_CONFIRM_EMPLOY_2, "%d で獲得します。", "at %d.", "%d에서 획득합니다.");
        // This half takes one %s. It pairs with EMPLOYMENT_DECIDE_NAME_2 below, which has no
        // placeholder, so that half can be shown exactly as getText returns it.
        addText(UiMessage.EMPLOYMENT_DECIDE_NAME_1, "%s を獲得しました！", "Getting %s complete !", "%s을(를) 획득했습니다!");
        addText(UiMessage.EMPLOYMENT_DECIDE_NAME_2, "名前を決めてください。", "Decide his or her name.", "이름을 정해주세요.");
        // No placeholder in any column, so the looked-up text can be displayed directly without
        // passing through String.format.
        addText(UiMessage.EMPLOYMENT_NOT_ENOUGH_MONEY, "お金が足りません！", "Not enough money !", "골드가 부족합니다!");
        // Each of the three columns contains exactly one %s, so a single argument formats
        // correctly whichever language was selected at initialization.
        addText(UiMessage.EMPLOYMENT_JOIN_MESSAGE, "%s が加入しました！", "%s joined your party !", "%s이(가) 가입했습니다!");
        // This is the first half of a two-key sentence finished by EMPLOYMENT_UNIT_LOCKED_2. The
        // English and Korean columns end in a space after %s and the Japanese one does not, so any
        // spacing between the halves comes from the column that was chosen.
        addText(UiMessage.EMPLOYMENT_UNIT_LOCKED_1, "%s は", "%s ", "%s은(는) ");
        addText(UiMessage.EMPLOYMENT_UNIT_LOCKED_2, "ロックされています。", "is locked.", "잠금되어있습니다.");
        
        // アイテム説明関連
        addText(UiMessage.ITEM_UNLOCK_UNIT_DES, "%sを使用可能な状態にします。", "You will be able to employ %s.", "%s을 사용 가능한 상태로 만듭니다");
        // The unlock description and its confirmation are separate keys, and each holds a single
        // %s in every column, to be filled with the unit's name by whoever formats it.
        addText(UiMessage.ITEM_UNLOCK_UNIT_CONF, "%sが使用可能になりました！", "You can now employ %s!", "%s이 사용 가능하게 되었습니다.");
        
        // The %s is filled by the caller. getText returns the raw pattern and never formats
        // anything itself, so showing the title without String.format would display the literal
        // %s.
        addText(UiMessage.ITEM_GACHA_WEAPON, "%s宝箱", "%s Treasure Chest", "%s보물 상자");
        addText(UiMessage.ITEM_GACHA_WEAPON_DES, "ランダムに%sを３つ獲得します。", "You'll receive 3 random %s.", "무작위로 강력한 %s를 획득합니다.");
        // This key is registered a second time further down with the same three texts.
        // Hashtable.put replaces the earlier value, so the later call decides what is stored;
        // because both calls match, lookups give the same string either way.
        addText(UiMessage.ITEM_GACHA_WEAPON_CONF, "宝箱部屋で開けることができます！", "You can open them in the treasure room!", "보물상자 방에서 열 수 있습니다!");
        
        // These are fixed titles with no placeholders. The ×10 variants are separate keys with
        // their own literal texts rather than being built from these.
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON, "武器宝箱", "Weapon Treasure Chest", "무기 보물 상자");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES, "ランダムに強力な武器を獲得します。", "You'll receive a powerful weapon at random.", "무작위로 강력한 무기를 획득합니다.");

        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_10, "武器宝箱×１０", "10 Weapon Treasure Chests", "무기 보물 상자 X10");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_10, "武器宝箱を１０個まとめ買いします。", "Purchase 10 Weapon Treasure Chests", "무기 보물 상자를 10개 묶음으로 구입합니다.");

        // The multiplier reaches the text through the %d slot as an integer. For example,
        // String.format with 6 on the English pattern yields "Axe Chance x 6 Treasure Chest".
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_AXE6bai, "斧%d倍宝箱", "Axe Chance x %d Treasure Chest", "도끼 10배 보물상자");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_AXE6bai1, "斧の出る確率が%d倍の宝箱です。", "These treasure chests have %d times the chance of containing an axe.", "도끼가 나올 확률이 %d배인 보물상자입니다.");
        // This has nearly the same three texts as ITEM_GACHA_RANDOM_WEAPON_DES_CUSTOM2 and
        // _DES_PICKUP2, but each key is stored on its own, so editing one call leaves the other
        // keys unchanged.
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_AXE6bai2, "※プレゼント宝箱の確立はアップしません。", "* Doesn't increase the chance of a Present Treasure Chest.", "선물로 받은 보물 상자의 확률은 상승하지 않습니다.");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_10_AXE6bai, "斧%d倍宝箱×１０", "10 Axe Chance x%d Treasure Chests", "도끼 10배 보물상자 X 10");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_10_AXE6bai, "斧%d倍宝箱を１０個まとめ買いします。", "Purchase 10 Axe Chance x%d Treasure Chests", "도끼 10배 보물상자를 10개 묶음으로 구입합니다.");

        // The new-item chance chests come as two description lines under separate keys plus a ×10
        // purchase line. None of the three has a placeholder.
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_CUSTOM1, "新アイテムの出る確率がアップした宝箱です。", "These treasure chests have a higher chance of containing new items.", "신 아이템이 나올 확률이 상승한 보물상자입니다");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_CUSTOM2, "※プレゼント宝箱の確立はアップしません。", "* Doesn't increase the chance of a Present Treasure Chest.", "선물 보물상자의 확률은 상승하지 않습니다.");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_10_bai_CUSTOM, "新アイテムの確率アップ宝箱を１０個まとめ買いします。", "Purchase 10 New Item Chance Up Treasure Chests.", "[신아이템 확률이 상승한] 보물상자를 10개 묶음으로 구입했습니다.");

        // Each named chest has a single title key and a ×10 title key, registered back to back.
        // Neither needs formatting.
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_NISHIKI_8bai, "花弓・錦 宝箱", "Nishiki Chest", "화궁・비단 보물 상자");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_10_NISHIKI_8bai, "花弓・錦 宝箱×10", "10 Nishiki Chests", "화궁・비단 보물 상자x10");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_GURENA_8bai_title, "蒼銀槌 宝箱", "Gurena Rudolf Chest", "푸른 은빛 망치 보물 상자");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_10_GURENA_8bai_title, "蒼銀槌 宝箱×10", "10 Gurena Rudolf Chest", "푸른 은빛 망치 보물 상자x10");

        addText(UiMessage.ITEM_GACHA_OBORO_title, "月刀PickUp 宝箱", "Oboro Chest", "월도 픽업 보물 상자");
        addText(UiMessage.ITEM_GACHA_OBORO_title_10, "月刀PickUp 宝箱×10", "10 Oboro Chest", "월도 픽업 보물 상자x10");

        addText(UiMessage.ITEM_GACHA_AMATERASU_title, "日刀PickUp 宝箱", "Amaterasu Chest", "일도 픽업 보물 상자");
        addText(UiMessage.ITEM_GACHA_AMATERASU_title_10, "日刀PickUp 宝箱×10", "10 Amaterasu Chest", "일도 픽업 보물 상자x10");

        // These are the pickup-chest descriptions: two lines and a ×10 purchase line, with no
        // placeholders in any column.
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_PICKUP1, "ピックアップアイテムの出る確率がアップした宝箱です。", "These treasure chests have a higher chance of containing pickup items.", "픽업 아이템이 나올 확률이 상승한 보물상자입니다.");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_PICKUP2, "※プレゼント宝箱の確立はアップしません。", "* Doesn't increase the chance of a Present Treasure Chest.", "※선물 보물상자의 확률은 상승하지 않습니다.");
        addText(UiMessage.ITEM_GACHA_RANDOM_WEAPON_DES_PICKUPx10, "ピックアップアイテムの確率アップ宝箱を１０個まとめ買いします。", "Purchase 10 Pickup Item Chance Up Treasure Chests.", "픽업 아이템의 확률 상승 보물상자를 10개를 전부 구입합니다.");

        // The tower chests follow the same layout as the weapon chests: a title, a description,
        // and ×10 versions of both.
        addText(UiMessage.ITEM_GACHA_RANDOM_TOWER, "タワー宝箱", "Tower Treasure Chest", "워 보물상자");
        addText(UiMessage.ITEM_GACHA_RANDOM_TOWER_DES, "ランダムに強力なタワーを獲得します。", "You'll receive a powerful tower at random.", "무작위로 강력한 워를 획득합니다.");

        addText(UiMessage.ITEM_GACHA_RANDOM_TOWER_10, "タワー宝箱×１０", "10 Tower Treasure Chests", "워 보물상자 X 10");
        addText(UiMessage.ITEM_GACHA_RANDOM_TOWER_DES_10, "タワー宝箱を１０個まとめ買いします。", "Purchase 10 Tower Treasure Chests.", "타워 보물상자를 10개 묶음 구입했습니다.");

        // This is the second registration of ITEM_GACHA_WEAPON_CONF. Its texts are identical to
        // the first, so this put leaves the stored value as it was. If only one of the two calls
        // is edited, this later call is the one that takes effect.
        addText(UiMessage.ITEM_GACHA_WEAPON_CONF, "宝箱部屋で開けることができます！", "You can open them in the treasure room!", "보물상자 방에서 열 수 있습니다!");

        // Both recruitment keys take one %s in each column. For example, formatting the English
        // ITEM_EMPLOY_UNIT with a unit name yields "Recruit " followed by that name.
        addText(UiMessage.ITEM_EMPLOY_UNIT, "%s雇用", "Recruit %s", "%s 고용");
        addText(UiMessage.ITEM_EMPLOY_UNIT_DES, "新たに%sを雇用します。", "This will recruit a new %s.", "새로운 %s를 고용합니다.");

        // The elite-unit description is split across two keys, DES1 and DES2, and neither contains
        // a format slot.
        addText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES1, "精鋭兵は、スキルを覚えることができ、", "Elite units can learn skills,", "정예병은 스킬을 기억하는 것이 가능하고,");
        addText(UiMessage.ITEM_EMPLOY_UNIT_SEIEI_DES2, "通常兵よりも強く、マスタリーが多いです。", "are more powerful than normal units, and have many masteries.", "통상병보다도 강하며, 마스터리가 많습니다.");
        
        addText(UiMessage.ITEM_EMPLOY_UNIT_GEM_DES1, "スキルを覚え、マスタリーが多いです。", "can learn skills, and have many masteries.", "스킬을 기억하고, 마스터리가 많습니다.");

        addText(UiMessage.ITEM_EMPLOY_UNIT_GOLD_DES1, "スキルは覚えず、マスタリーも少ないです。", "cannot learn skills, and have few masteries.", "스킬을 기억할 수 없고, 마스터리도 적습니다.");
        addText(UiMessage.ITEM_EMPLOY_UNIT_CONF, "名前を決めてください。", "Please enter a name.", "이름을 정해주세요.");

        // ITEM_BILLING and ITEM_BILLING_DES each hold one %d. For example, formatting with 100
        // gives "100 gems" when busyCount selected English, and "100ジェム" when it was 0.
        addText(UiMessage.ITEM_BILLING, "%dジェム", "%d gems", "%d젬");

        // The amount is a format argument, while the gem validity in ITEM_BILLING_DES3 is literal
        // text. Changing that period means editing the strings themselves, not any caller.
        addText(UiMessage.ITEM_BILLING_DES, "ジェムを%d個購入します。", "Purchase %d gems.", "젬을 %d개 구입합니다.");
        addText(UiMessage.ITEM_BILLING_DES2, "※Google Play 決済ページに飛びます。", "*You will be sent to the Google Play payment page.", "구글 플레이 결제 페이지로 이동합니다.");
        addText(UiMessage.ITEM_BILLING_DES3, "※購入したジェムの有効期限は180日です。", "*Purchased gems last 180 days.", "");

        addText(UiMessage.ITEM_BILLING_DES_PACK_WEAPON, "武器パックを1個購入します。", "Purchase one weapon pack.", "aaa");
        addText(UiMessage.ITEM_BILLING_DES_PACK_TOWER, "タワーパックを1個購入します。", "Purchase one tower pack.", "aaa");
        addText(UiMessage.ITEM_BILLING_DES_PACK_RARITY_NUMS, "(ゴッド１個、アルティメット３個、レジェンダリー１１個）", "15pieces. (1 Diamond, 3 Rubys, 11 Golds)", "aaa");

        addText(UiMessage.ITEM_GACHA_SOUL, "ソウル宝箱×３", "3 Soul Chests", "aaa");
        addText(UiMessage.ITEM_GACHA_SOUL_DESC1, "ソウル宝箱３つ。", "Purchase 3 Soul Chests", "aaa");
        addText(UiMessage.ITEM_GACHA_SOUL_DESC2, "※デビルレア確率１％", "Purchase 3 Soul Chests", "aaa");

        // ショップのメッセージ
        addText(UiMessage.SHOP_BUY_ITEM, "%sを購入しました！", "You've purchased a %s!", "%s을 구입했습니다!");
        // The two shortage messages have no slots. The SHOP_NOTIFY_GEM and SHOP_NOTIFY_MONEY
        // entries next to them each take one %d for the amount required.
        addText(UiMessage.SHOP_NOT_ENOUGH_GEM, "ジェムが足りません。", "Not enough gems.", "젬이 부족합니다");
        addText(UiMessage.SHOP_NOT_ENOUGH_MONEY, "お金が足りません。", "Not enough gold.", "골드가 부족합니다");
        // As a worked case, String.format on the English pattern with 300 yields "300 gems
        // required to purchase.". Passing a String instead throws
        // IllegalFormatConversionException.
        addText(UiMessage.SHOP_NOTIFY_GEM, "購入するにはジェムが %d 必要です。", "%d gems required to purchase.", "구입하기 위해서는 젬이 %d개 필요합니다.");
        addText(UiMessage.SHOP_NOTIFY_MONEY, "購入するにはお金が %d 必要です。", "%d gold required to purchase.", "구입하기 위해서는  %d골드가 필요 합니다.");
        addText(UiMessage.SHOP_INPUT_UNIT_NAME, "ユニットの名前を入力してください。", "Please input your unit name.", "유닛의 이름을 입력해주십시오.");
        addText(UiMessage.SHOP_CHANGE_UNIT_NAME, "名前変更", "Change unit name", "이름 변경");
        // There is one key per purchase outcome. USER_CANCELLED and UNKNOWN_PURCHASE_RESPONSE
        // share the same English text, so under the English setting their results are equal
        // strings even though the keys differ.
        addText(UiMessage.SHOP_IABHELPER_PURCHASE_FAILED, "購入に失敗しました。", "Purchase was failed.", "구입에 실패하였습니다.");
        addText(UiMessage.SHOP_IABHELPER_USER_CANCELLED, "購入はキャンセルされました。", "Purchase was canceled.", "구입이 취소되었습니다.");
        addText(UiMessage.SHOP_IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "購入できませんでした。", "Purchase was canceled.", "구입할 수 없습니다.");

        // パラメーター表示のメッセージ。
        addText(UiMessage.PARAMETER_TYPE_ARROWSPEED, "矢の速さ", "Arrow Speed", "화살 속도");
        // These are parameter labels with fixed text and no slots. PARAMETER_TYPE_HP is identical
        // in every column, so its value never depends on busyCount.
        addText(UiMessage.PARAMETER_TYPE_ATTACK, "攻撃", "Attack", "공격");
        addText(UiMessage.PARAMETER_TYPE_ATTACKNUMBER, "同時攻撃", "Attack Number", "동시 공격");
        addText(UiMessage.PARAMETER_TYPE_ATTACKSPEED, "攻撃速度", "Attack Speed", "공격 속도");
        addText(UiMessage.PARAMETER_TYPE_RANGE, "範囲", "Range", "범위");
        addText(UiMessage.PARAMETER_TYPE_WEIGHT, "重さ", "Weight", "무게");
        addText(UiMessage.PARAMETER_TYPE_PUSH, "ノックバック", "Push", "푸쉬");
        addText(UiMessage.PARAMETER_TYPE_BUILDTIME, "建設時間", "Build Time", "건설시간");
        addText(UiMessage.PARAMETER_TYPE_STUN, "スタン", "Stun", "스턴");
        addText(UiMessage.PARAMETER_TYPE_SLOW, "スロウ", "Slow", "슬로우");
        addText(UiMessage.PARAMETER_TYPE_SPLASH, "スプラッシュ", "Splash", "스플래쉬");
        addText(UiMessage.PARAMETER_TYPE_BLOW, "打ち上げ", "Blow", "블로우");
        addText(UiMessage.PARAMETER_TYPE_VALUE, "価値", "Value", "가치");
        addText(UiMessage.PARAMETER_TYPE_HP, "HP", "HP", "HP");
        addText(UiMessage.PARAMETER_TYPE_ARMOR, "防御", "Armor", "방어");
        addText(UiMessage.PARAMETER_TYPE_AIR_ATTACK, "対空追加ダメージ", "AntiAir", "안티 에어");
        addText(UiMessage.PARAMETER_TYPE_ARMOR_CRUSH, "アーマーに追加ダメージ", "AntiArmor", "안티 아머");
        addText(UiMessage.PARAMETER_TYPE_DPS, "秒間ダメージ", "DamagePerSecond", "초당 데미지");
        addText(UiMessage.PARAMETER_TYPE_COST_HAMMER, "タワー建設コスト増加", "BuildingCost", "타워 건설 비용 증가");
        addText(UiMessage.PARAMETER_TYPE_COST_TOWER, "必要コスト", "Cost", "필요 비용");
        addText(UiMessage.PARAMETER_TYPE_BUFF_ATTACK, "攻撃アップ", "Attack Up", "공격 업");
        addText(UiMessage.PARAMETER_TYPE_BUFF_MOVESPEED, "移動アップ", "MoveSpeed Up", "이동 업");
        addText(UiMessage.PARAMETER_TYPE_BUFF_PUSH, "プッシュアップ", "Push Up", "푸쉬 업");
        addText(UiMessage.PARAMETER_TYPE_BUFF_RANGE, "範囲アップ", "Range Up", "범위 업");
        addText(UiMessage.PARAMETER_TYPE_DEBUFF_ARMOR, "アーマーダウン", "Armor Down", "아머 다운");
        addText(UiMessage.PARAMETER_TYPE_DEBUFF_ATTACK, "アタックダウン", "Attack Down", "어택 다운");
        // 追加パラメータ
        addText(UiMessage.PARAMETER_TYPE_FIRE_DAMAGE, "炎攻撃", "Fire Damage", "불속성 공격");
        // Registering an additional parameter only needs one more addText call here with a new
        // UiMessage constant. A constant that is never registered makes getText return null.
        addText(UiMessage.PARAMETER_TYPE_ADDITIONAL_DAMAGE, "追加物理ダメージ", "Additional Damage", "추가 물리 데미지");

        addText(UiMessage.PARAMETER_TYPE_CD_REDUCTION, "スキル待ち時間減少", "Skill CD down.", "스킬 ");
        addText(UiMessage.PARAMETER_TYPE_SLOW_DOUBLE, "スロウの強化倍率", "SLOW RATE", "슬로우의 강화 배율");
        addText(UiMessage.PARAMETER_TYPE_STUN_DOUBLE, "スタンの強化倍率", "STUN RATE", "스턴의 강화 배율");
        addText(UiMessage.PARAMETER_TYPE_PUSH_DOUBLE, "プッシュの強化倍率", "PUSH RATE", "푸쉬의 강화 배율");
        addText(UiMessage.PARAMETER_TYPE_SPLASH_DOUBLE, "スプラッシュの強化倍率", "SPLASH RATE", "스플래쉬의 강화 배율");
        addText(UiMessage.PARAMETER_TYPE_FIRE_DOUBLE, "炎攻撃の強化倍率", "FIRE DAMAGE RATE", "화공격의 강화 배율");
        addText(UiMessage.PARAMETER_TYPE_ADDITIONAL_DOUBLE, "追加物理攻撃の強化倍率", "ADDITIONAL DAMAGE RATE", "추가 물리 공격의 강화 배율");
        addText(UiMessage.PARAMETER_TYPE_CRITICAL_DAMAGE, "クリティカルダメージの強化倍率", "CRITICAL DAMAGE RATE", "크리티컬 데미지의 강화 배율");
        addText(UiMessage.PARAMETER_TYPE_CRITICAL_RATE, "クリティカル攻撃の発生確率アップ", "CRITICAL RATE", "크리티컬 공격의 발생확률 업");
        addText(UiMessage.PARAMETER_TYPE_DROP_UP, "宝箱が落ちる確率アップ", "DROP RATE UP", "보물상자가 드랍되는 확률 업");
        addText(UiMessage.PARAMETER_TYPE_EXP_UP, "もらえる経験値アップ", "EXP RATE UP", "획득하는 경험치 업");
        addText(UiMessage.PARAMETER_TYPE_COST_DOWN, "タワーのコストダウン", "COST DOWN", "타워 비용 감소");

        // BATTLE_WAVE stores "Wave" in all three columns and has no slot, so any wave number has
        // to be shown outside this string.
        addText(UiMessage.BATTLE_WAVE, "Wave", "Wave", "Wave");
        addText(UiMessage.BATTLE_GAMEOVER, "ゲームオーバー！！", "Game Over!!", "Game Over!!");
        // Each refusal reason has its own toast key. BATTLE_TOAST_UNIT_UNDEPLOYABLE and
        // BATTLE_TOAST_TOWER_UNDEPLOYABLE have the same English text but stay separate entries, so
        // either can be reworded alone.
        addText(UiMessage.BATTLE_TOAST_SKILL_INTERVAL, "配置中はスキルは使えません。", "Cannot use skills during placement.", "배치중엔 스킬은 사용할 수 없습니다.");
        addText(UiMessage.BATTLE_TOAST_SKILL_DELAY, "スキルはクールダウン中です。", "Skill is on cooldown.", "스킬은 쿨타임 중입니다.");
        addText(UiMessage.BATTLE_TOAST_UNIT_UNDEPLOYABLE, "その場所には配置できません。", "You cannot place a unit here.", "그 장소에 배치할 수 없습니다.");
        addText(UiMessage.BATTLE_TOAST_UNIT_NOLEFT, "ユニットの配置上限です。", "You've placed the maximum number of units.", "배치할 수 있는 유닛을 초과했습니다.");
        addText(UiMessage.BATTLE_TOAST_UNIT_ALREADYDEPLOY, "すでに配置されています。", "Unit already placed.", "이미 배치되어 있습니다.");
        addText(UiMessage.BATTLE_TOAST_TOWER_UNDEPLOYABLE, "その場所には配置できません。", "You cannot place a unit here.", "그 장소에는 배치할 수 없습니다.");
        addText(UiMessage.BATTLE_TOAST_TOWER_NOLEFT, "コストオーバーです。", "Exceeding cost limit.", "코스트 초과입니다");
        addText(UiMessage.BATTLE_TOAST_TOWER_NOPOSITION, "建設するための場所がありません。", "There is no space to construct it.", "건설할 수 있는 장소가 없습니다.");
        addText(UiMessage.BATTLE_TOAST_ENGINEER_BUSY, "他のタワーを建設中です。", "Currently constructing other towers.", "다른 타워를 건설중입니다.");
        addText(UiMessage.BATTLE_TOAST_UNIT_CANTMOVE, "現在移動できません。", "Cannot move it at the moment.", "현재 이동할 수 없습니다.");
        addText(UiMessage.BATTLE_TOAST_UNIT_IRREMOVABLE, "その場所には移動できません。", "Cannot move it there.", "그 장소로 이동할 수 없습니다");
        
        // The two touch prompts differ only in what the touch decides, and both are fixed texts
        // with no slots.
        addText(UiMessage.BATTLE_TOAST_CHANGEDIRECTION, "画面にタッチして向きを決定。", "Touch the screen to choose a direction.", "화면을 터치하여 방향을 결정.");
        addText(UiMessage.BATTLE_TOAST_DECIDE_SKILL, "画面にタッチして位置を決定。", "Touch the screen to select a placement.", "화면을 터치하여 위치를 결정");
        addText(UiMessage.BATTLE_TOAST_NOBODY_HAS_SKILL, "誰も使用できません。", "No one can use it.", "아무도 사용할 수 없습니다.");

        // These toasts are plain strings. The limit in BATTLE_TOAST_BARRICADE_NUM_MAX is part of
        // the literal text, not a format slot, so changing it means editing all three columns.
        addText(UiMessage.BATTLE_TOAST_CANT_BACK_DUE_TO_TOWERCOST, "タワーコストが足りなくなります。", "Will exceed tower cost.", "타워 비용이 부족하게 됩니다.");
        addText(UiMessage.BATTLE_TOAST_BARRICADE_NUM_MAX, "バリケードごとの建設上限数は 99999 です。", "Up to 99999 buildings and barricades can be constructed.", "바리케이트마다 최대 99999개씩 설치할 수 있습니다.");
        addText(UiMessage.BATTLE_CONFIG_RETURN_WORLDMAP, "ワールドマップに撤退しますか？", "Return to the world map?", "월드맵으로 돌아가겠습니까?");

        addText(UiMessage.BATTLE_CONFIG_RETRY, "もう一度、最初からやり直しますか？", "Would you like to retry?", "처음부터 다시 하겠습니까?");

        // The gem amount is written into the text of this key and of GAME_OVER_KAISYUU_QUESTION
        // rather than passed through %d, so both strings need editing if the amount ever changes.
        addText(UiMessage.BATTLE_TOAST_KAISYUU_GEM_LOW, "10ジェム持っていません。", "You do not have 10 gems.", "10젬을 가지고 있지 않습니다.");

        // The challenge-mode message and the no-unit message are single keys, each displayed
        // without formatting.
        addText(UiMessage.BATTLE_TOAST_NO_UNIT_FIELD, "ユニットが一人も出撃していません。", "No units are prepared.", "유닛이 한 사람도 출격하지 않았습니다.");
        addText(UiMessage.BATTLE_TOAST_CANT_OPEN_EQUIP_IN_CHALLENGE, "チャレンジモード中は開けません。", "Can't open in Challenge mode.", "챌린지 모드를 열 수 없습니다.");

        addText(UiMessage.GAME_OVER_TIPS_ARMORENEMY, "-「戦車」や「ゴーレム」には[対アーマー]が効果的です。", "Anti-Armor is effective against tanks and golems.", "「전차」나 「골렘」에는 「안티 아머」가 효과적입니다.");
        addText(UiMessage.GAME_OVER_TIPS_BIRD, "-「鳥」には[対空]が効果的です。", "Anti-Aerial is effective against birds.", "「새」에는 안티 에어리얼이 효과적입니다.");
        // This question key and BATTLE_TOAST_KAISYUU_GEM_LOW repeat the same literal amount in all
        // three languages.
        addText(UiMessage.GAME_OVER_KAISYUU_QUESTION, "10ジェムで、落ちたゴールドと宝箱を回収しますか？", "Will you collect lost gold and treasure chests for 10 gems?", "10젬으로 떨어진 골드와 보물 상자를 회수하겠습니까/");
        
        // The reinforce dialog is spread over several keys. Only SUB_REINFORCE_NEED_MONEY has a
        // slot, and SUB_REINFORCE_NOMONEY is a separate key from SHOP_NOT_ENOUGH_MONEY.
        addText(UiMessage.SUB_REINFORCE_QUESTION, "強化しますか？", "Reinforce Item", "강화하시겠습니까?");
        // One %d fills in the cost. For example, 1500 gives "Cost: $ 1500 " under English, keeping
        // the trailing space that ends every column.
        addText(UiMessage.SUB_REINFORCE_NEED_MONEY, "強化費用：$ %d ", "Cost: $ %d ", "강화 비용 : $ %d ");
        addText(UiMessage.SUB_REINFORCE_SUCCESS, "強化に成功しました！！", "Reinforce Success !", "강화에 성공하였습니다!");
        addText(UiMessage.SUB_REINFORCE_NOMONEY, "お金が足りません。", "Not enough money !", "골드가 부족합니다.");
        addText(UiMessage.SUB_REINFORCE_LIMIT, "強化上限に達しています。", "Item had reached the limit.", "강화 상한에 도달했습니다.");
        addText(UiMessage.SUB_REINFORCE_NONE_ITEM, "アイテムがありません。選択し直して下さい。", "There are no item. Please select again.", "아이템이 없습니다. 다시 선택해주십시오.");

        // SUB_SELL_QUESTION_ITEMNUM ends in a colon and has no slot, so getText returns it
        // unchanged and any count has to be added outside this table.
        addText(UiMessage.SUB_SELL_QUESTION, "売却しますか？", "Sell Item", "매각하겠습니까?");
        addText(UiMessage.SUB_SELL_QUESTION_ITEMNUM, "アイテム数 ：", "Number of items :", "아이템 수 :");
        addText(UiMessage.SUB_OVERRIDE_SOUL_QUESTION1, "すでに付いているソウルはなくなります。", "Sell Item", "매각하겠습니까?");
        addText(UiMessage.SUB_OVERRIDE_SOUL_QUESTION2, "よろしいですか？", "Sell Item", "매각하겠습니까?");
        addText(UiMessage.SUB_ADD_SOUL_ATTEMPT1, "ソウルは外すことができません。", "Sell Item", "매각하겠습니까?");
        addText(UiMessage.SUB_ADD_SOUL_ATTEMPT2, "よろしいですか？", "Sell Item", "매각하겠습니까?");
        addText(UiMessage.SUB_ADD_SOUL_ATTEMPT3, "（上書きは可能です。）", "Sell Item", "매각하겠습니까?");

        // The WAVE 1 lock messages come as two-key pairs for units and for towers. The first
        // halves are identical text stored under different keys.
        addText(UiMessage.SUB_SUTAMENLOCK_UNIT1, "WAVE 1 開始以降は", "After the beginning of WAVE 1,", "웨이브1 개시 이후에는");
        addText(UiMessage.SUB_SUTAMENLOCK_UNIT2, "ユニットを外すことはできません。", "Troops are permanent.", "유닛을 해제할 수 없습니다.");
        addText(UiMessage.SUB_SUTAMENLOCK_TOWER1, "WAVE 1 開始以降は", "After the beginning of WAVE 1,", "웨이브1 개시 이후에는");
        addText(UiMessage.SUB_SUTAMENLOCK_TOWER2, "タワーを外すことはできません。", "Towers are permanent.", "타워를 해제할 수 없습니다.");

        // SUB_EQUIP_CANNOT is a single key, while the cost-shortage message after it is split into
        // _COST_SHORT1 and _COST_SHORT2. None of them has a slot.
        addText(UiMessage.SUB_EQUIP_CANNOT, "装備できないユニットです。", "UnitType is wrong", "장비할 수 없는 유닛입니다.");
        // 装備換えの時、新しい装備のコストを超えたら。
        addText(UiMessage.SUB_EQUIP_CANNOT_COST_SHORT1, "コストが足りなくなるので、", "Not enough cost", "코스트가 부족하기 때문에");
        addText(UiMessage.SUB_EQUIP_CANNOT_COST_SHORT2, "装備を変更できません。", "to change equipment.", "장비를 변경할 수 없습니다.");

        // Lock mode and sell mode each have a start message split over two keys and one end key.
        // SUB_LOCK_CANNOT_SELL1 and 2 form another two-key pair.
        addText(UiMessage.SUB_LOCKMODE_START1, "アイテムのロックモード中、", "LockMode  Start.", "아이템 잠금 모드 중");
        addText(UiMessage.SUB_LOCKMODE_START2, "ロックしたいアイテムをタッチして下さい。", "Touch the item you want to lock.", "잠금하고 싶은 아이템을 터치해주세요.");
        addText(UiMessage.SUB_LOCKMODE_END, "アイテムのロックモード終了。", "LockMode  End.", "아이템 잠금 모드 종료.");
        addText(UiMessage.SUB_LOCK_CANNOT_SELL1, "アイテムがロックされていて、売却できません。", "Item is locked.", "아이템이 잠겨져 있어 매각할 수 없습니다.");
        addText(UiMessage.SUB_LOCK_CANNOT_SELL2, "ロックを外してから、もう一度、売却して下さい。", "Sell \u200b\u200bit after Unlock.", "잠금을 해제하고 다시 한 번 매각해주십시오.");
        addText(UiMessage.SUB_SELLMODE_START1, "アイテムの一括売却モード中、", "SellMode  Start.", "아이템 전체 매각 모드 중");
        addText(UiMessage.SUB_SELLMODE_START2, "売却したいアイテムをタッチして下さい。", "Touch the item you want to sell.", "매각하고 싶은 아이템을 터치해주세요.");
        addText(UiMessage.SUB_SELLMODE_END, "一括売却モード、終了。", "SellMode  End.", "전체 매각 모드 완료.");
        // The bulk-sell confirmation is a single key with no slot. The number of selected items is
        // not part of this text.
        addText(UiMessage.SUB_SELLMODE_IKKATU_SELL, "選択したアイテムを全て売却してもよろしいですか？", "Do you want to sell the items you have selected?", "선택한 아이템을 전부 매각하겠습니까?");
        // The dismissal prompts are four keys: QUESTION1_1 and QUESTION1_2 form one two-line
        // question, QUESTION2 is a separate follow-up, and KAIKO_COMPLETE reports the result.
        addText(UiMessage.SUB_KAIKO_QUESTION1_1, "本当に、ユニットを解雇してもよろしいですか？", "Do you dismiss this solder?", "정말로 유닛을 해고하시겠습니까?");
        addText(UiMessage.SUB_KAIKO_QUESTION1_2, "※解雇すると、このユニットはいなくなります。", "Notice. This solder will be lost.", "※해고하면 이 유닛은 사라집니다.");
        addText(UiMessage.SUB_KAIKO_QUESTION2, "本当に、本当に、解雇しますか？", "Are you sure?", "정말로 해고하시겠습니까?");
        addText(UiMessage.SUB_KAIKO_COMPLETE, "ユニットが解雇されました。", "You have completed the dismissal.", "유닛이 해고되었습니다.");

        // アイテム強化とか。
        addText(UiMessage.SUB_NO_FUSION_MATERIAL, "合成できる素材がありません。", "NO MATERIAL.", "합성할 수 있는 소재가 없습니다.");
        // The reinforce and fusion descriptions are title/body key pairs, and SUB_FUSION_DESC2
        // continues into SUB_FUSION_DESC3. None has a placeholder.
        addText(UiMessage.SUB_CANT_FUSION_WHEN_MAX, "このアイテムはこれ以上合成できません。", "MAX.", "이 아이템은 더 이상 합성할 수 없습니다.");
        addText(UiMessage.SUB_REIN_DESC1, "アイテム強化", "Item Reioforce.", "아이템 강화");
        addText(UiMessage.SUB_REIN_DESC2, "アイテムのLvを上げます。", "Increase the item's level.", "아이템의 레벨을 올립니다.");
        addText(UiMessage.SUB_FUSION_DESC1, "アイテム合成", "Item Fusion.", "아이템 합성");
        addText(UiMessage.SUB_FUSION_DESC2, "同じ色の、同じタイプの武器を合成して、", "Fuse two weapons of the same color and type", "아이템의 기초능력을 올립니다.");
        addText(UiMessage.SUB_FUSION_DESC3, "アイテムの基礎能力を上げます。", "to raise the item's basic stats.", "");
        // The fusion confirmation is split across QUESTION1 and QUESTION2.
        addText(UiMessage.SUB_FUSION_QUESTION1, "合成してよろしいですか？", "Proceed with fusion?", "합성해도 괜찮습니까?");
        addText(UiMessage.SUB_FUSION_QUESTION2, "(合成素材アイテムは無くなってしまいます。)", "(Items used for fusion will be lost.)", "(합성소재 아이템은 사라집니다.)");

        // The points overflow and the slot overflow each have their own multi-key warning. The
        // slot warning runs from AFURERU1 to AFURERU4, and none of them has a placeholder.
        addText(UiMessage.SUB_FUSION_NUM_AFURERU1, "この合成では、合成値が最大値を超えています。", "This fusion exceeds the fusion point maximum.", "최대치를 넘긴 만큼의");
        addText(UiMessage.SUB_FUSION_NUM_AFURERU2, "最大値を超えた分は無くなってしまいます。", "All points over the limit will be lost.", "수치는 사라지게 됩니다.");
        addText(UiMessage.SUB_FUSION_SLOT_AFURERU1, "この合成では、空きスロットが足りないため、", "There are not enough empty slots in this fusion.", "사라져버리는");
        addText(UiMessage.SUB_FUSION_SLOT_AFURERU2, "無くなってしまうエンチャントが有ります。", "An enchantment will be lost.", "인챈트가 있습니다.");
        addText(UiMessage.SUB_FUSION_SLOT_AFURERU3, "よろしいですか？", "Proceed?", "");
        addText(UiMessage.SUB_FUSION_SLOT_AFURERU4, "(無くすエンチャントは後で選択できます。)", "(You can choose which enchantment to remove.)", "");
        addText(UiMessage.SUB_FUSION_LOCK_SARETERU1, "アイテムがロックされています。", "This item is locked.", "잠금을 해제하고 한");
        addText(UiMessage.SUB_FUSION_LOCK_SARETERU2, "ロックを外してから、もう一度選んで下さい。", "Unlock and reselect it.", "번 더 선택해주세요.");
        addText(UiMessage.SUB_FUSION_DELETE_MAX1, "これ以上消すものを選べません。", "You cannot select any more items to remove.", "더 이상 삭제할 수 있는 것을 선택할 수 없습니다.");
        // This is the only fusion key with a slot. %d takes the count still to choose; for
        // example, 2 gives "Select 2 enchants to delete." under English.
        addText(UiMessage.SUB_FUSION_LABEL_NEED_DEL_NUM, "あと%d個、削除するものを選んでください。", "Select %d enchants to delete.", "앞으로 %d개, 해제할 것을 선택해주십시오.");
        addText(UiMessage.SUB_FUSION_COMPLETE, "合成が完了しました。", "Fusion Complete.", "합성이 완료되었습니다.");
        // SUB_FUSION_USABLE_FALSE1 and 2 form one two-key message with no slot.
        addText(UiMessage.SUB_FUSION_USABLE_FALSE1, "この合成では、", "There are enchanted to be erased.", "사라져버린 ");
        addText(UiMessage.SUB_FUSION_USABLE_FALSE2, "消えるエンチャントが有ります。", "An enchantment will be removed.", "인챈트가");
        // YESNO1 and YESNO2 are two confirmation variants, each spread over three keys _1 to _3.
        addText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO1_1, "この合成では、", "An enchantment will be removed", "사라져버린");
        addText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO1_2, "消えてしまうエンチャントがありますが、", "with this fusion.", "인챈트가");
        addText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO1_3, "本当に合成してよろしいですか？", "Are you sure you want to proceed?", "있습니다만,");
        // The second variant reuses the same layout as YESNO1, with its own three keys, so the two
        // can be edited independently.
        addText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO2_1, "この合成では、", "An enchantment will be removed", "사라져버린 ");
        addText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO2_2, "消えてしまうエンチャントがあります。", " with this fusion.", "인챈트가");
        addText(UiMessage.SUB_FUSION_USABLE_FALSE_YESNO2_3, "本当に、本当に、合成してよろしいですか？", "Are you really sure you want to proceed?", "있습니다.");
        // The delete-then-fuse confirmation uses two keys. The Q_DEL_USABLE1 group that follows
        // uses three.
        addText(UiMessage.SUB_FUSION_QUESTION_DEL1, "指定のエンチャントを削除して", "The selected enchantment will be removed.", "합성합니다.");
        addText(UiMessage.SUB_FUSION_QUESTION_DEL2, "合成します。よろしいですか？", "Are you sure you want to proceed?", "괜찮겠습니까?");
        addText(UiMessage.SUB_FUSION_Q_DEL_USABLE1_1, "この合成では、自動的に消えてしまった", "There is an automatically deleted enchantment", "인챈트가 ");
        addText(UiMessage.SUB_FUSION_Q_DEL_USABLE1_2, "エンチャントが有りますが、", "in this fusion.", "있습니다만,");
        addText(UiMessage.SUB_FUSION_Q_DEL_USABLE1_3, "合成を実行してもよろしいですか？", "Are you sure you want to proceed?", "");
        // The enchant-slot and level-limit messages are single keys with fixed texts.
        addText(UiMessage.SUB_ENCH_NO_SLOT, "空きスロットがありません。", "No empty slots", "빈 슬롯이 없습니다.");
        addText(UiMessage.SUB_ENCH_NOT_USABLE_ITEM, "このアイテムには付けられません。", "Cannot attach to this item.", "이 아이템에는 부여할 수 없습니다");
        addText(UiMessage.SUB_ENCH_LV_MAX_ATTENTION, "最大レベルに達しています。", "Achieved max level", "최대 레벨을 달성하였습니다.");
        // SUB_ENCH_ADDREMOVE_TITLE and SUB_ENCH_FUSION_TITLE1 hold the same three texts under
        // different keys.
        addText(UiMessage.SUB_ENCH_ADDREMOVE_TITLE, "エンチャント", "Enchant", "인챈트");
        addText(UiMessage.SUB_ENCH_ADDREMOVE_NO_STONE, "エンチャントストーンがありません。", "You have no enchant.", "스톤이 없습니다.");
        addText(UiMessage.SUB_ADD_SOUL_TITLE, "ソウル", "SOUL", "스톤이 없습니다.");
        addText(UiMessage.SUB_ADD_NO_SOUL, "ソウルがありません。", "You have no enchant.", "스톤이 없습니다.");
        addText(UiMessage.SUB_ENCH_FUSION_TITLE1, "エンチャント", "Enchant", "인챈트");
        addText(UiMessage.SUB_ENCH_FUSION_TITLE2, "レベルアップ合成", "Level Up Fusion", "레벨업 합성");
        // The no-stone message runs over four keys, CANT_NO_STONE1 to 4.
        addText(UiMessage.SUB_ENCH_FUSION_CANT_NO_STONE1, "合成できるエンチャント", "There are no Enchantment Stones", "스톤이 없습니다.");
        addText(UiMessage.SUB_ENCH_FUSION_CANT_NO_STONE2, "ストーンがありません。", "available for fusion.", "");
        addText(UiMessage.SUB_ENCH_FUSION_CANT_NO_STONE3, "(レア度がレジェンダリー以上の", "(You can only fuse with", "(레어도 레전더리 이상만");
        addText(UiMessage.SUB_ENCH_FUSION_CANT_NO_STONE4, "ものだけ合成できます)", "rarity Legendary or higher.)", "합성할 수 있습니다.)");
        
        // ソウル関連
        addText(UiMessage.CANNOT_ATTACH_SOUL__ONLY_ONE, "このソウルは編成に一つまでです。", "aa", "aa");// ダミー
        addText(UiMessage.CANNOT_ATTACH_SOUL__ONLY_ONE_UNIT, "ユニットに付いたソウルは編成に一つまでです。", "aa", "aa");// ダミー
        addText(UiMessage.CANNOT_ATTACH_SOUL__ONLY_ONE_ITEM, "アイテムに付いたソウルは編成に一つまでです。", "aa", "aa");// ダミー

        // skill
        addText(UiMessage.SKILL_ATK_UP, "「攻撃力」をアップさせます。",
                "[ Attack ] UP",
                "[공격력]을 상승시킵니다.");
        // Each skill entry spreads its arguments over three source lines, but it is still one
        // addText call taking the Japanese, English and Korean texts in that order.
        addText(UiMessage.SKILL_ATK_SPD_UP, "「攻撃速度」をアップさせます。",
                "[ AttackSpeed ] UP",
                "[공격 속도]를 상승시킵니다.");
        addText(UiMessage.SKILL_ATK_NUM_UP, "「同時攻撃数」をアップさせます。",
                "[ AttackNum ] UP",
                "[동시 공격력]을 상승시킵니다.");
        addText(UiMessage.SKILL_RANGE_UP, "「攻撃範囲」をアップさせます。",
                "[ Range ] UP",
                "[공격 범위]를 상승시킵니다.");
        addText(UiMessage.SKILL_MOVILITY_UP, "「移動速度」をアップさせます。",
                "[ Speed ] UP",
                "[이동 속도]를 상승시킵니다.");
        addText(UiMessage.SKILL_PUSH_UP, "「ノックバック」をアップさせます。",
                "[ Push ] UP",
                "[푸쉬]를 상승시킵니다.");
        addText(UiMessage.SKILL_TEC_UP, "「建設速度」をアップさせます。",
                "[ BuildTime ] UP",
                "[건설 속도]를 상승시킵니다.");
        addText(UiMessage.SKILL_TOWER_HP_UP, "「バリケードHP」をアップさせます。",
                "[ BarricadeHP ] UP",
                "[바리케이트HP]를 상승시킵니다.");
        addText(UiMessage.SKILL_STUN_UP, "「スタン」をアップさせます。",
                "[ Stun ] UP",
                "[스턴]을 상승시킵니다.");
        // The DOUBLE variants are separate keys from the plain UP keys, so the two can carry
        // different wording.
        addText(UiMessage.SKILL_STUNDOUBLE_UP, "「スタン」を２倍にします。",
                "[ Stun ] DOUBLE UP",
                "[스턴]을 2배로 합니다.");
        addText(UiMessage.SKILL_SLOW_UP, "「スロウ」をアップさせます。",
                "[ Slow ] UP",
                "[슬로우]를 상승시킵니다.");
        addText(UiMessage.SKILL_SLOWDOUBLE_UP, "「スロウ」を２倍にします。",
                "[ Slow ] DOUBLE UP",
                "[슬로우]를 2배로 합니다.");
        addText(UiMessage.SKILL_BLOW_UP, "「打ち上げ」をアップさせます。",
                "[ Blow ] UP",
                "[블로우]를 상승시킵니다.");
        addText(UiMessage.SKILL_BLOWDOUBLE_UP, "「打ち上げ」を２倍にします。",
                "[ Blow ] DOUBLE UP",
                "[블로우]를 2배로 합니다.");


        
        // The drop-rate entries follow the same one-call, three-line layout as the skills above.
        addText(UiMessage.SKILL_DROP_UP, "「ドロップ率」をアップさせます。",
                "[ Drop ] UP",
                "[드랍율]을 상승시킵니다.");

        addText(UiMessage.SKILL_RAREDROP_UP, "「レアドロップ率」をアップさせます。",
                "[ RareDrop ]  UP",
                "[레어드랍율]을 상승시킵니다.");
        addText(UiMessage.SKILL_CRITICAL_RATE_UP, "「クリティカル率」をアップさせます。",
                "[ CriticalRate ]  UP",
                "[크리티컬율]을 상승시킵니다.");


        // SKILL_1SUPER_STAR has its own wording, while the numbered skills from here on share one
        // set of texts.
        addText(UiMessage.SKILL_1SUPER_STAR, "スキルの威力が上がります。",
                "[ SkillLevel ]  UP",
                "스킬의 위력이 상승합니다.");

        // The numbered skill keys hold identical texts in every column, so getText returns equal
        // strings for any of them. A key's text only differs if its own call is edited.
        addText(UiMessage.SKILL_2RAPID_ARROW, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_3TOWER_SCRAMBLE, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_4HOME_RUN, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_5HYPER_CANNON, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_6NINJA, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        
        addText(UiMessage.SKILL_7QUICK_DRAW, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_8RAGE, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_2CURSED_SWAMP, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_3TOWER_CATASTROPHE, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_4POWER_SHOT, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_5STUN_BOMB, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        

        // The remaining numbered skills use the same texts.
        addText(UiMessage.SKILL_6SWORD_BURST, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_7PARALLEL_SHOT, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_7PENETRATION_SHOT, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_8SWORD_THROW, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_9JUMP_STUMP, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        addText(UiMessage.SKILL_9GIANT, "スキルを取得します。",
                "[ SkillLevel ]  UP",
                "스킬을 획득했습니다.");
        
        // UPGRADE_LIMITLEVEL and UPGRADE_LIMITLEVEL2 are separate keys. The required level itself
        // is not a slot in either.
        addText(UiMessage.UPGRADE_LIMITLEVEL, "レベルが足りません。", "Unit level required.", "레벨이 부족합니다.");
        addText(UiMessage.UPGRADE_LIMITLEVEL2, "必要レベル", "Require Level", "필요 레벨");

        addText(UiMessage.UPGRADE_SKILL_MAX_REACHED, "最高レベルです。", "Max Level Reached", "최고 레벨입니다.");

        addText(UiMessage.UPGRADE_NO_SKILL_POINT, "スキルポイントが足りません。", "No Skill Point.", "스킬 포인트가 부족합니다.");
        // The active-skill confirmation spans three keys. The passive confirmation uses two keys,
        // PASSIVE and PASSIVE2.
        addText(UiMessage.UPGRADE_YES_NO_GET_ACTIVE, "このスキルを取ると", "If you get this skill.", "이 스킬을 획득하면");
        addText(UiMessage.UPGRADE_YES_NO_GET_ACTIVE2, "もう一つのスキルを取れなくなります。", "You can't get another skill.", "다른 한가지 스킬을 획득할 수 없게 됩니다.");
        addText(UiMessage.UPGRADE_YES_NO_GET_ACTIVE3, "よろしいですか？", "OK?", "괜찮습니까?");
        addText(UiMessage.UPGRADE_YES_NO_GET_PASSIVE, "", "", "");
        addText(UiMessage.UPGRADE_YES_NO_GET_PASSIVE2, "よろしいですか？", "OK?", "괜찮습니까?");

        
        
        // Each result-screen confirmation is split across two keys. RESULT_ALLSELL2 and
        // RESULT_ALLGET2 carry the same texts.
        addText(UiMessage.RESULT_ALLSELL1, "残りのアイテムを全て売って",  "Sell All Item", "남은 아이템을 전부 매각하고");
        addText(UiMessage.RESULT_ALLSELL2, "ワールドマップへ移動しますか？", "And Exit.", "월드맵으로 이동하시겠습니까?");
        addText(UiMessage.RESULT_ALLGET1, "残りのアイテムを全て獲得して", "Get All Item", "남은 아이템을 전부 획득하고");
        addText(UiMessage.RESULT_ALLGET2, "ワールドマップへ移動しますか？", "And Exit.", "월드맵으로 이동하시겠습니까?");
        // These result-statistic labels contain no slot, so any number is shown outside these
        // strings.
        addText(UiMessage.RESULT_DAMAGE, "与えたダメージ", "Damage dealt", "입힌 데미지");
        addText(UiMessage.RESULT_PUSH, "与えたプッシュ", "Pushes dealt", "입힌 푸쉬");
        addText(UiMessage.RESULT_SLOW, "与えたスロウ", "Slows inflicted", "입힌 슬로우");
        addText(UiMessage.RESULT_STUN, "与えたスタン", "Stuns inflicted", "입힌 스턴");
        addText(UiMessage.RESULT_BEAT, "倒した数", "Enemies defeated", "쓰러뜨린 적 수");

        // There is one key per rarity tier, plus RESULT_GOLD.
        addText(UiMessage.RESULT_RARITY_NORMAL, "ノーマル", "NORMAL", "노멀");
        addText(UiMessage.RESULT_RARITY_RARE, "レア", "RARE", "레어");
        addText(UiMessage.RESULT_RARITY_LEGENDARY, "レジェンダリー", "LEGENDARY", "레전더리");
        addText(UiMessage.RESULT_RARITY_ULTIMATE, "アルティメット", "ULTIMATE", "얼티밋");
        addText(UiMessage.RESULT_RARITY_DIAMOND, "ゴッド", "DIAMOND", "다이아몬드");
        addText(UiMessage.RESULT_GOLD, "ゴールド", "GOLD", "골드");

        // The level paper has labels and one description key per game mode, plus a shared lock
        // message.
        addText(UiMessage.LEVELPAPER_ENEMY, "敵", "Enemy", "적");
        addText(UiMessage.LEVELPAPER_WAVE, "ウェーブ", "Waves", "웨이브");
        addText(UiMessage.LEVELPAPER_MODE_EASY_DESC, "通常のモードです。", "Normal Mode", "노멀 모드입니다.");
        addText(UiMessage.LEVELPAPER_MODE_NORMAL_DESC, "難しいモードです。", "Hard Mode", "하드 모드입니다.");
        addText(UiMessage.LEVELPAPER_MODE_NIGHTMARE_DESC, "敵が非常に強化されているモードです。", "Nightmare Mode", "나이트 메어 모드입니다.");
        addText(UiMessage.LEVELPAPER_MODE_FLAT_DESC, "敵が進行度合によって強化されるモードです。", "Flat Mode", "플랫 모드입니다.");
        addText(UiMessage.LEVELPAPER_MODE_SURVIVAL_DESC, "終わりのないモードです。", "Survival Mode", "서바이벌 모드입니다.");
        addText(UiMessage.LEVELPAPER_MODE_CHALLENGE_DESC, "決められたレベルで挑むモードです。", "Challenge Mode", "챌린지 모드입니다.");
        addText(UiMessage.LEVELPAPER_MODE_MUGEN_DUNGEON_DESC, "果てしなく続くダンジョンです。", "Dungeon", "끝없이 이어지는 던전입니다.");
        
        addText(UiMessage.LEVELPAPER_MODE_LOCK, "ロックされています。", "Locked", "잠금되어있습니다.");

        addText(UiMessage.INTERMISSION_TITLE_WORLDMAP, "ワールドマップ",    "World Map", "월드맵으로 이동하시겠습니까?");
        addText(UiMessage.INTERMISSION_TITLE_ACHIEVEMENT, "アチーブメント",  "Achievement", "달성");
        addText(UiMessage.INTERMISSION_TITLE_RANKING, "ランキング",    "Ranking", "랭킹");

        // Three keys form one message about reset counts. The indented argument lines still belong
        // to a single addText call each.
        addText(UiMessage.SHOP_SKILLPOINT_RESET_COMPLETE, "スキルポイントをリセットできる回数が増えました。",
                                  "SkillPoints was reseted.",
                                "스킬 포인트를 리셋할 수 있는 횟수가 늘었습니다.");
        addText(UiMessage.SHOP_SKILLPOINT_RESET_COMPLETE2, "マスタリー画面でリセットボタンを押すと、",
                                  "Press [Reset] on the Mastery screen ",
                                "마스터리 화면에서 리셋 버튼을 누르면");
        addText(UiMessage.SHOP_SKILLPOINT_RESET_COMPLETE3, "スキルポイントを振りなおすことができます。",
                                  "to redistribute Skill Points.",
                                "스킬 포인트를 리셋할 수 있습니다.");
        // The "10" in SHOP_GOLD_UP_DESCRIPTION and SHOP_GOLD_UP_COMPLETE2 is literal text in every
        // column, not a %d slot.
        addText(UiMessage.SHOP_GOLD_UP_NAME, "ゴールド・経験値 アップ",
                           "Gold/EXP up",
                "골드・경험치 상승");
        addText(UiMessage.SHOP_GOLD_UP_DESCRIPTION, "10ステージだけ、獲得ゴールドと経験値が増えます。",
                                 "Only 10 times. EXP UP & Gold UP",
                               "10 스테이지 동안 획득 골드와 경험치가 증가합니다.");
        addText(UiMessage.SHOP_GOLD_UP_COMPLETE, "「ゴールド・経験値 アップ」の購入に成功しました。",
                               "Purchase Complete!!",
                               "[골드・경험치 상승]의 구입에 성공하였습니다.");
        // Only the Korean column embeds a \n escape. Under busyCount 2 the stored string therefore
        // contains a line break, while the other two settings store a single line.
        addText(UiMessage.SHOP_GOLD_UP_COMPLETE2, "効果の回数が10回増えました。マップの「アップ使用」を押して使って下さい。",
                                "Effect number increased by 10. Please press [Use Boost] on the map.",
                                "효과 횟수가 10회 증가하였습니다. 맵의 '업 사용'을 눌러서 \n사용해주세요.");
        addText(UiMessage.SHOP_EXP_UP_COMPLETE, "「経験値 アップ」の購入に成功しました。",
                               "Purchase completion.",
                               "[경험치 상승]의 구입에 성공하였습니다.");
        addText(UiMessage.SHOP_EXP_UP_COMPLETE2, "効果の発生回数が10回増えました。",
                               "Effect activation number increased by 10.",
                               "효과 발생 횟수가 10배 증가하였습니다.");
        // These shop failure messages are single fixed strings.
        addText(UiMessage.SHOP_NET_NOT_CONNECTED, "ネットに接続されていないので、購入できません。",
                "You are not connected to the internet, so you cannot make purchases.",
                "네트워크에 연결되어 있지 않기 때문에 구입할 수 없습니다");

        addText(UiMessage.SHOP_NOT_HAVE_ID, "IDが無いと、購入できません。",
                "Cannot purchase without an ID.",
                "ID가 없으면 구입할 수 없습니다.");
        
        addText(UiMessage.SHOP_SUCCESS_PURCHASE_GEM, "ジェムの購入に成功しました！",
                "A Purchase successful!",
                "젬 구입에 성공하였습니다.");

        // Each storage kind has a label, a description and a completion key. The increments 2 and
        // 5 are literal text, not slots.
        addText(UiMessage.SHOP_LIMIT_INCREASE_UNIT, "ユニット編成所",
                                    "Unit Edit",
                                  "유닛 편성소");
        addText(UiMessage.SHOP_LIMIT_INCREASE_WEAPON, "武器倉庫",
                                "Weapon Storage",
                              "무기 창고");
        addText(UiMessage.SHOP_LIMIT_INCREASE_TOWER, "タワー倉庫",
                                "Tower Storage",
                              "타워 창고");
        addText(UiMessage.SHOP_LIMIT_INCREASE_UNIT_DESC, "ユニットを持てる数を２増やします。",
                                "This will increase maximum number of units by 2.",
                              "유닛 소지수를 2 늘립니다.");
        addText(UiMessage.SHOP_LIMIT_INCREASE_WEAPON_DESC, "武器を持てる数を５増やします。",
                                "This will increase maximum number of weapons by 5.",
                              "무기 소지수를 5 늘립니다.");
        addText(UiMessage.SHOP_LIMIT_INCREASE_TOWER_DESC, "タワーを持てる数を５増やします。",
                                "This will increase the maximum number of towers by 5.",
                              "타워 소지수를 5 늘립니다.");
        addText(UiMessage.SHOP_LIMIT_INCREASE_UNIT_COMPLETE, "ユニットを持てる数が２増えました。",
                                    "Maximum number of units increased by 2.",
                                  "유닛 소지수를 2 늘립니다.");
        addText(UiMessage.SHOP_LIMIT_INCREASE_WEAPON_COMPLETE, "武器を持てる数が５増えました。",
                                "Maximum number of weapons increased by 5.",
                              "무기 소지수를 5 늘립니다.");
        addText(UiMessage.SHOP_LIMIT_INCREASE_TOWER_COMPLETE, "タワーを持てる数が５増えました。",
                                "Maximum number of towers increased by 5.",
                              "타워 소지수를 5 늘립니다.");
        // BILLING_SUCCESS and SHOP_SUCCESS_PURCHASE_GEM hold the same three texts under separate
        // keys.
        addText(UiMessage.BILLING_SUCCESS, "ジェムの購入に成功しました。",
                   "A Purchase successful!",
                 "젬 구입에 성공하였습니다.");


        addText(UiMessage.UPGRADE_SKILL_RESET_NOT_EXIST_POINT, "リセット回数を持っていません。",
                      "You don't have any resets.",
                    "리셋 회수가 없습니다.");
        addText(UiMessage.UPGRADE_SKILL_RESET_QUESTION1, "スキルポイントを元に戻しますか？",
                         "Reset your skill points?",
                       "스킬 포인트를초기화 하겠습니까?");
        addText(UiMessage.UPGRADE_SKILL_RESET_QUESTION2, "(注意!!　リセットできる回数が減ります。)",
                         "(Warning: This will decrease your reset count.)",
                       "(주의!! 리셋할 수 있는 횟수가 감소합니다.)");
        addText(UiMessage.UPGRADE_SKILL_RESET_SUCCESS, "スキルポイントのリセットに成功しました!!",
                              "Successfully reset skill points!",
                            "스킬 포인트 리셋에 성공하였습니다!");
        addText(UiMessage.UPGRADE_SKILL_RESET_NOT_NEED, "リセットの必要はありません。",
                          "There is no need to reset.",
                        "리셋 할 필요가 없습니다.");

        // Both intermission labels end in a colon and have no slot, so any remaining count is
        // displayed outside these strings.
        addText(UiMessage.INTERMISSION_GOLD_UP_LABEL, "ゴールド・経験値アップ残り:",
                                    "DropRate UP & Gold UP : ",
                                  "골드・경험치 상승 잔여：");

        addText(UiMessage.INTERMISSION_EXP_UP_LABEL, "経験値 アップ残り:",
                                   "EXP Up remaining:",
                                 "경험치 상승까지 남은 수치：");

        // The transfer-code confirmation is asked in two rounds of three keys each, HAKKOU1 to 3
        // and HAKKOU1_2 to 3_2.
        addText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU1, "移行コードを発行します。",
                                            "A transfer code will be create.",
                                                "인계 코드를 발행하였습니다");

        addText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU2, "発行は１ヶ月に１回しかできません。",
                                          "You can only create one per month.",
                                        "정말로 괜찮겠습니까?");

        addText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU3, "本当によろしいですか？",
                                            "Are you sure you want to proceed?",
                                                "");
        
        addText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU1_2, "念のためもう一度お聞きします。",
                                              "Just in case, we'll ask again.",
                                                "정말로 인계 코드를 발행해서");

        addText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU2_2, "本当に移行コードを発行して",
                                             "Are you sure you want to issue ",
                                                "");

        addText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU3_2, "よろしいですか？",
                                               "a transfer code?",
                                                "");

        // The ID and transfer-code input prompts are single keys.
        addText(UiMessage.INTERMISSION_IKOU_ID_NYUURYOKU, "前のIDを入力して下さい。",
                                            "Please enter your previous ID.",
                                          "기존 ID를 입력해주세요.");

        addText(UiMessage.INTERMISSION_IKOU_CODE_NYUURYOKU, "移行コードを入力して下さい。",
                                              "Please enter your transfer code.",
                                            "인계 코드를 입력해주세요");



        
        // SUB USERNAME_DESC states the length limit only as text. Nothing in this class enforces
        // it.
        addText(UiMessage.INTER_CONFIG_USERNAME_TITLE, "ユーザー名・入力", "USER NAME", "유저명 등록");
        addText(UiMessage.INTER_CONFIG_USERNAME_DESC, "ユーザー名:10文字まで", "User Name:Up to 10 characters", "유저명 : 10문자 까지");
        addText(UiMessage.INTER_CONFIG_USERNAME_DIALOG, "ユーザー名を入力してください。", "Input User Name.", "유저명을 입력해주세요.");
        addText(UiMessage.INTER_CONFIG_COUPON, "クーポンコードを入力してください。", "Please enter your coupon code.", "쿠폰 번호를 입력해주세요.");

        // The coupon failure message and the friend-code failure message are separate keys with no
        // slots.
        addText(UiMessage.INTER_CONFIG_COUPON_CODE_FAILED, "クーポンコードが間違っています。", "The coupon code is incorrect.", "쿠폰 번호가 일치하지 않습니다.");

        // 友達招待ダイアログ。
        addText(UiMessage.INTER_CONFIG_FRIEND_CODE_TITLE, "友達招待", "Friend invitation", "친구 추천");
        // The DISPLAY label ends with a space after the colon in all three columns.
        addText(UiMessage.INTER_CONFIG_FRIEND_CODE_DISPLAY, "あなたの招待コード : ", "Your Invitation Code : ", "내 추천코드: ");
        addText(UiMessage.INTER_CONFIG_FRIEND_CODE_INPUT, "招待コードを入力して下さい。 ", "Invitation Code : ", "추천코드 입력해주세요.");
        addText(UiMessage.INTER_CONFIG_FRIEND_CODE_FAILED, "招待コードが間違っています。", "Invitation code is incorrect.", "추천코드가 잘못 되었습니다.");
        // The reward amount is literal text in every column, not a %d slot.
        addText(UiMessage.INTER_CONFIG_FRIEND_CODE_DETAIL, "招待者と招待された人は両方共50ジェムもらえます。",
                "Both invitator and someone to be invitated can get 50 Gem.",
                "추천 하는 사람과 추천받는 사람 모두 50Gem을 얻을 수 있습니다.");
        // Both account alerts have text only in the Korean column. Under busyCount 0 or any value
        // other than 2 they store an empty string, so getText returns "" for them, not null.
        addText(UiMessage.INTER_CONFIG_ACCOUNT_ALERT1, "", "", "* 앱을 지우면 데이터가 함께 지워집니다. ");
        addText(UiMessage.INTER_CONFIG_ACCOUNT_ALERT2, "", "", "* 닉네임을 설정하고 유저코드를 기억해 주세요");

        // ステミナ不足
        addText(UiMessage.INTER_NOT_ENOUGH_STAMINA,
                    "遠征物資が足りません。",
                          "Not enough stamina.",
                  "not enough stamina.");

        // 武器数がいっぱい。
        addText(UiMessage.ETC_FULL_WEAPON_NUM,
                "武器の数がいっぱいです。上限を増やすか、売却してください。",
                "The number of weapons reaching the upper limit.",
                "무기의 수를 초과하였습니다. 상한을 늘리거나 매각해주십시오.");

        // タワー数がいっぱい。
        addText(UiMessage.ETC_FULL_TOWER_NUM,
                "タワーの数がいっぱいです。上限を増やすか、売却して下さい。",
                "The number of towers reaching the upper limit.",
                "타워의 수를 초과하였습니다. 상한을 늘리거나 매각해주십시오.");
        
        //引き継ぎ回数越え。
        addText(UiMessage.HIKITUGI_LIMIT_OVER1,
                    "引き継ぎ最大数を超えています。",
                          "Exceeding maximum transfers.",
                  "aaa");
        // GEM is a bare word with no slot.
        addText(UiMessage.GEM,
                    "ジェム",
                          "Gem",
                  "젬");

        // 引き継ぎのメッセージ。
        addText(UiMessage.MESSAGE_CODEHAKKOU_1,
                    "移行コード発行が完了しました。",
                          "A transfer code creation is complete.",
                  "인계 코드 발행이 완료되었습니다.");
        // The result of issuing a code is reported across three keys, MESSAGE_CODEHAKKOU_1 to 3.
        addText(UiMessage.MESSAGE_CODEHAKKOU_2,
                    "移行コードは開発者にしか分かりませんので、",
                          "The transfer code is known only to the developer",
                  "인계 코드는 개발자만 알 수 있으므로");
        addText(UiMessage.MESSAGE_CODEHAKKOU_3,
                    "移行の際は、開発者に問い合わせ下さい。",
                          "When you want to transfer, please contact the developer.",
                  "이행할 때에는 개발자에게 문의해주십시오.");
        
        // The history-send failure is a single fixed message.
        addText(UiMessage.MESSAGE_GEM_HISTORY_SEND_FAILED,
                    "ジェム履歴送付失敗。", 
                          "transmission failure.",
                  "젬 이력 발송 실패");

        // The floor limit comes from the %d argument; for example, 50 gives "Dungeon until the
        // 50th floor." under English.
        addText(UiMessage.DUNGEON_PAPER_LIMIT_FLOOR,
                    "※ダンジョンは%d階までになっています。",
                          "Dungeon until the %dth floor.",
                  "※던전은%d층까지입니다.");

        // 各ユニットの名前。
        addText(UiMessage.UNIT_NAME_STEPHAN, "ステファン", "Stephan", "스테판");
        // Unit names are stored like any other text, one translation per column, and looked up by
        // their UNIT_NAME_ keys.
        addText(UiMessage.UNIT_NAME_STEPHANY, "ステファニー", "Stephany", "스테파니");
        addText(UiMessage.UNIT_NAME_STEPHABO, "ステファボ", "Stephabo", "스테파보");
        // 個
        addText(UiMessage.KOSUU, "個", "", "개");
    }

    /**
     * This is a plain lookup on the table filled during class initialization. If nothing has
     * touched Messages yet, calling this method is what triggers that initialization and the
     * busyCount choice. It returns the string stored for the selected language, or null for a
     * UiMessage constant that no addText call registered. Hashtable.get(null) throws
     * NullPointerException. Strings containing %s or %d come back unformatted.
     */
    public static String getText(UiMessage message) {
        return strings.get(message);
    }

    // 0: Japanese, 2: Korean, anything else: English
    private static void addText(UiMessage flag, String jaText, String enText, String koText) {
        // busyCount is read again on every call, so if it changed while the static block was
        // running, earlier and later keys would hold different languages. For example, for
        // SYSTEM_CANCEL, a value of 0 stores the Japanese argument, 2 stores the Korean "CANCEL",
        // and 5 or -1 take the else branch and store the English "CANCEL".
        if(GameState.busyCount == 0)
            strings.put(flag, jaText);
        else if(GameState.busyCount == 2)
            strings.put(flag, koText);
        else
            strings.put(flag, enText);
    }
}
