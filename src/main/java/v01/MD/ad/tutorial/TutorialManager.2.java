package v01.MD.ad.tutorial;

import java.util.ArrayList;
import v01.MD.core.DebugLog;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchInput;
import v01.MD.save.SaveData;
import app.core.GlobalState;

public final class TutorialManager {

	/**
	 * Null until startTutorial() or goTo() runs, so update(), advance(), checkStep(),
	 * checkProgress() and draw() must not be called before that.
	 */
	public TutorialPlayer current;

	private TutorialOverlay listener;

	private ArrayList<TutorialStep> markedStages = new ArrayList<>();

	private final int originX;
	private final int originY;

	private ArrayList<TutorialData> steps;

	public final void startTutorial(final TutorialStep no) {
		DebugLog.log("Tutorial", "createTutorialExe no.ordinal" + no.ordinal());
		// Needs steps to hold an entry at this ordinal. A shorter list throws
		// IndexOutOfBoundsException.
		current = new TutorialPlayer(steps.get(no.ordinal()), listener);
	}

	public final void advance() {
		DebugLog.log("Tutorial",
				"createTutorialExeCurrent no.ordinal"
						+ current.getCategory().ordinal());
		// Builds a new player for the same step, not the following one.
		current = new TutorialPlayer(steps.get(current.getCategory()
				.ordinal()), listener);
	}

	/**
	 * 一つクリアするごとに、次のチュートリアルを設定
	 */
	public final void update() {
		if (current.isCategory(current.getCategory())) {
			current.lock();
		}
		// Saving runs before the end check below, so a marked tutorial_end_last is still saved. A
		// step listed twice saves twice.
		for (final TutorialStep s : markedStages) {
			if (s == current.getCategory()) {
				GlobalState.startStage = s;
				SaveData.save();
			}
		}

		if (current.getCategory() == TutorialStep.tutorial_end_last) {
			return;
		}
		// The next step starts only once the current player is locked. Otherwise the same step
		// stays active.
		if (current.isLocked()) {
			startTutorial(stepAt(current.getCategory().ordinal() + 1));
		}
	}

	public final void goTo(final TutorialStep no) {
		startTutorial(no);
	}

	// Out-of-range ordinals resolve to the last step
	public static TutorialStep stepAt(final int ordinal) {
		final TutorialStep[] steps = TutorialStep.values();
		// Any ordinal at or past values().length yields the final constant, stage3_lose3, not
		// tutorial_end_last. A negative ordinal still throws ArrayIndexOutOfBoundsException.
		if (steps.length <= ordinal) {
			return steps[steps.length - 1];
		}
		return steps[ordinal];
	}

	public final void checkStep(final TutorialStep no) {
		// Events for any step other than the active one are ignored.
		if (no == current.getCategory()) {
			update();
		}
	}

	// After 30 frames the hint is hidden once, and a tap advances the tutorial
	public final void checkProgress() {
		if (30 < current.getFrame()
				&& !current.finished) {
			current.finished = true;
			listener.hideHint();
		}

		// Both checks are strict, so frame 31 is the first that counts. Every fresh tap after that
		// calls update() again, and each call may advance one step.
		if (30 < current.getFrame()
				&& TouchInput.isJustPressed()) {
			update();
		}
	}

	public final void draw(final float x, final float y, final SpriteLayer l) {
		current.addArrow(x, y, true, l);
	}

	/**
	 * Declaration order is load-bearing: each ordinal indexes the steps list, and update() moves
	 * to ordinal + 1. Inserting, removing or reordering constants shifts which TutorialData every
	 * later step plays and what follows each step.
	 */
	public static enum TutorialStep {
		// STAGE 1
		// first time
		stage1_employ1,
		// フォーメーションが出て、
		stage1_employ2,
		// 移動
		stage1_move1,
		stage1_move2,
		stage1_move2_2,
		stage1_move2_3,
		stage1_move2_4,
		stage1_move2_5,
		stage1_move2_6,
		// Start 1st wave.
		stage1_wave_start1,
		stage1_wave_start2,
		stage1_wave_start3,
		// スキルを見つける
		stage1_use_skill1,
		stage1_use_skill2,
		stage1_use_skill2_2,
		stage1_use_skill2_3,
		// 使う
		stage1_use_skill3,
		stage1_use_skill4,
		// ミッションの結果
		stage1_result_maesetu,
		// 結果画面
		stage1_result_get_item1,
		stage1_result_get_item2,
		stage1_result_get_item3,
		stage1_result_get_item4,
		stage1_result_get_item5,
		stage1_result_get_item6,
		stage1_result_get_item7,
		stage1_result_get_item8,
		stage1_result_get_item9,
		// 結果画面
		stage1_result_all_get1,
		stage1_result_all_get1_2,
		// マップ画面で
		stage1_inter_get_maptreasure1,
		stage1_inter_get_maptreasure2,
		stage1_inter_get_maptreasure3,
		stage1_inter_get_maptreasure4,
		stage1_inter_get_maptreasure5,
		stage1_inter_get_maptreasure6,
		stage1_inter_get_maptreasure7,
		// 図鑑で
		stage1_inter_view_medal1,
		stage1_inter_view_medal2,
		stage1_inter_view_medal3,
		stage1_inter_view_medal4,
		stage1_inter_view_medal5,
		stage1_inter_view_medal6,
		// ガチャ引けって誘導
		stage1_inter_buy_gacha1,
		stage1_inter_buy_gacha2,
		stage1_inter_buy_gacha3,
		stage1_inter_buy_gacha4,
		stage1_inter_buy_gacha5,
		stage1_inter_buy_gacha6,
		stage1_inter_buy_gacha7,
		stage1_inter_buy_gacha8,
		stage1_inter_buy_gacha9,
		stage1_inter_buy_gacha10,
		// 装備したほうがよいんじゃない？ってMapとこ導。
		stage1_inter_equip_item1,
		stage1_inter_equip_item2,
		stage1_inter_equip_item3,
		stage1_inter_equip_item4,
		stage1_inter_equip_item5,
		// 強化進化の説明
		stage1_inter_reiforce_weapon1,
		stage1_inter_reiforce_weapon2,
		stage1_inter_reiforce_weapon3,
		stage1_inter_reiforce_weapon4,
		stage1_inter_reiforce_weapon4_2,
		stage1_inter_reiforce_weapon5,
		stage1_inter_reiforce_weapon6,
		// stage2へ
		stage1_inter_go_stage2_1,
		stage1_inter_go_stage2_2,
		stage1_inter_go_stage2_3,
		stage1_inter_go_stage2_4,
		stage1_inter_go_stage2_5,
		stage1_inter_go_stage2_6,

		// STAGE2開始
		// まず配置しようね
		stage2_employ1,
		// 真ん中のタワーの説明
		stage2_employ2,
		stage2_employ3,
		stage2_employ4,

		stage2_employ5,
		stage2_employ6,
		// wave説明
		stage2_wave_start1,
		stage2_wave_start2,
		// リザルト
		stage2_result_go_worldmap1,
		stage2_result_go_worldmap2,
		stage2_result_go_worldmap2_2,
		// ユニットの追加
		// ユニットの配置
		stage2_inter_add_builder1,
		// ユニットの表示
		stage2_inter_view_builder1,
		// EquipTowerの説明
		stage2_inter_equip_tower1,
		stage2_inter_equip_tower2,
		stage2_inter_equip_tower3,
		stage2_inter_equip_tower4,
		stage2_inter_equip_tower5,
		// ステージへ
		stage2_inter_go_stage3_1_1,
		stage2_inter_go_stage3_1_2,

		stage2_inter_go_stage3_2,
		stage2_inter_go_stage3_3,
		// STAGE３（＝ステージ１ EXTRAのこと）
		// 配置（と時短）
		stage3_employ_all1,
		stage3_employ_all2,
		stage3_employ_all3,
		// TOWERを建設させる。
		stage3_build_tower1,
		stage3_build_tower2,
		stage3_build_tower3,
		stage3_build_tower3_2,
		stage3_build_tower3_3,
		stage3_build_tower3_4,
		stage3_build_tower3_5,
		stage3_build_tower3_6,
		stage3_build_tower4,
		stage3_build_tower5,
		stage3_build_tower6,
		stage3_build_tower7,
		stage3_build_tower8,
		stage3_build_tower9,
		stage3_build_tower_3wave1,
		stage3_build_tower_3wave2,

		stage3_build_tower_3wave3,
		stage3_build_tower_3wave3_2,
		stage3_build_tower_3wave4,
		stage3_build_tower_3wave5,
		// リザルト２
		stage3_result_1,
		stage3_result_1_2,
		// ショートカット
		// 1・ヘルプ
		stage3_inter_bunki_setumei1,
		stage3_inter_bunki_setumei2,
		stage3_inter_bunki_setumei3,
		// ▼ヘルプ2　（ゴールドとか、マスタリ・サクションとか説明）
		// 2・ヘルプ
		stage3_inter_buy_gold_sensi1,
		stage3_inter_buy_gold_sensi2,
		stage3_inter_buy_gold_sensi3,
		stage3_inter_buy_gold_sensi3_2,
		stage3_inter_buy_gold_sensi3_3,
		stage3_inter_buy_gold_sensi3_4,
		stage3_inter_buy_gold_sensi3_5,
		stage3_inter_buy_gold_sensi4,
		stage3_inter_buy_gold_sensi5,
		// マスタリヘルプ
		stage3_inter_get_mastery1,
		stage3_inter_get_mastery2,
		stage3_inter_get_mastery3,
		stage3_inter_get_mastery4,
		stage3_inter_get_mastery5,
		stage3_inter_get_mastery6,
		stage3_inter_get_mastery7,
		stage3_inter_get_mastery8,
		stage3_inter_get_mastery9,
		stage3_inter_get_mastery10,
		stage3_inter_get_mastery11,
		stage3_inter_get_mastery12,
		stage3_inter_get_mastery13,
		stage3_inter_get_mastery13_2,
		// チュートリアル終わっちゃうの？？
		stage3_inter_tutorial_mousukosi1,
		// ▼装備強化,進化
		// 装備強化
		stage3_inter_enchant_equip1,
		stage3_inter_enchant_equip2,
		stage3_inter_enchant_equip3,
		// 他武器ドラッグ
		stage3_inter_enchant_equip4,
		stage3_inter_enchant_equip5,
		stage3_inter_enchant_equip5_2,
		// アイテム使って強化しようね
		stage3_inter_enchant_equip6,
		// 強化に進化があるから使わないと最上位にいけないよー
		stage3_inter_enchant_equip7,
		// 強化ラスト。アイテムは買ってねー
		stage3_inter_enchant_equip8,
		// ▼合成進化チュートリアル
		stage3_inter_enchant_equip9,
		// 合成強化
		stage3_inter_enchant_fusion1,
		stage3_inter_enchant_fusion2,
		stage3_inter_enchant_fusion3,
		stage3_inter_enchant_fusion4,
		// ベース武器に強化をして、
		stage3_inter_enchant_fusion5,
		// 合成武器を選ぶと、
		stage3_inter_enchant_fusion6,
		// ベース武器（強化できる武器。今回は、４即死読影を強化）を選択し、
		stage3_inter_enchant_fusion7,
		// 合成武器スロットを一つ消費して、
		stage3_inter_enchant_fusion8,
		// 合成できます。
		stage3_inter_enchant_fusion9,
		// 説明終了
		stage3_inter_enchant_fusion10,
		stage3_inter_enchant_fusion11,

		// ヘルプ終了
		tutorial_end1,
		tutorial_end2,
		tutorial_end3,
		tutorial_end4,

		/**
		 * update() stops advancing here, so the lose steps below are never reached by advancing.
		 * They are entered only through startTutorial() or goTo().
		 */
		tutorial_end_last,

		// STAGE2 死んだらここへ
		stage2_lose1,
		stage2_lose2,
		stage2_lose3,
		// STAGE3（＝ステージ1 EXTRA）死んだらここへ
		stage3_lose1,
		stage3_lose2,
		stage3_lose3,

	}
}
