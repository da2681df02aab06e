/*
 * Maps each on-screen image or button to a fixed set of int values from v01.MD.R.drawable, one
 * public static final array per item, with no methods and no other state. Each one-dimensional
 * array holds three variants chosen by position 0 to 2, except battleGameOverImages, which holds
 * two. Each two-dimensional array has three rows, and a second index picks one of the row's two or
 * three entries. Every reader gets the same array objects, and final fixes only the reference, so
 * a write to any element is seen everywhere.
 */
package app.core;

/**
 * Declared final, so it cannot be subclassed; every member is static, so code reads the arrays
 * through the class name without creating an instance.
 */
public final class ImageResources {
	/**
	 * Positions 1 and 2 hold the same _en value, so modeEasyButtons[1] == modeEasyButtons[2]; the
	 * four mode arrays below follow the same pattern.
	 */
	public static final int[] modeEasyButtons = { v01.MD.R.drawable.button_worldmap_mode_easy, v01.MD.R.drawable.button_worldmap_mode_easy_en, v01.MD.R.drawable.button_worldmap_mode_easy_en };
	public static final int[] modeNightmareButtons = { v01.MD.R.drawable.button_worldmap_mode_nightmare, v01.MD.R.drawable.button_worldmap_mode_nightmare_en, v01.MD.R.drawable.button_worldmap_mode_nightmare_en };
	public static final int[] modeFlatButtons = { v01.MD.R.drawable.button_worldmap_mode_flat, v01.MD.R.drawable.button_worldmap_mode_flat_en, v01.MD.R.drawable.button_worldmap_mode_flat_en };
	public static final int[] modeChallengeButtons = { v01.MD.R.drawable.button_worldmap_mode_challenge, v01.MD.R.drawable.button_worldmap_mode_challenge_en, v01.MD.R.drawable.button_worldmap_mode_challenge_en };
	public static final int[] modeChallengeNmButtons = { v01.MD.R.drawable.button_worldmap_mode_challenge_nm, v01.MD.R.drawable.button_worldmap_mode_challenge_nm_en, v01.MD.R.drawable.button_worldmap_mode_challenge_nm_en };
	/**
	 * Three distinct entries: position 0 is the unsuffixed name, 1 the _en name and 2 the _kr
	 * name; ikouCodeInputButtons next has the same layout.
	 */
	public static final int[] ikouIdInputButtons = { v01.MD.R.drawable.button_input_ikouid, v01.MD.R.drawable.button_input_ikouid_en, v01.MD.R.drawable.button_input_ikouid_kr };
	public static final int[] ikouCodeInputButtons = { v01.MD.R.drawable.button_input_ikoucode, v01.MD.R.drawable.button_input_ikoucode_en, v01.MD.R.drawable.button_input_ikoucode_kr };
	/**
	 * Position 2 repeats the _en value of position 1, unlike upSwitchButtons next, whose position
	 * 2 is its own _kr entry.
	 */
	public static final int[] upStatusImages = { v01.MD.R.drawable.up_status_img, v01.MD.R.drawable.up_status_img_en, v01.MD.R.drawable.up_status_img_en };
	public static final int[] upSwitchButtons = { v01.MD.R.drawable.up_switch_button, v01.MD.R.drawable.up_switch_button_en, v01.MD.R.drawable.up_switch_button_kr };
	/**
	 * As in the mode arrays, gerira_en fills both positions 1 and 2.
	 */
	public static final int[] geriraButtons = { v01.MD.R.drawable.gerira, v01.MD.R.drawable.gerira_en, v01.MD.R.drawable.gerira_en };
	/**
	 * Here the distinct value is at position 0 (the _kana name), and positions 1 and 2 share the
	 * plain name. So index 0 gives battle_levelup_button_kana, while index 1 gives a plain name
	 * rather than an _en one as in the arrays above.
	 */
	public static final int[] battleLevelUpButtons = { v01.MD.R.drawable.battle_levelup_button_kana, v01.MD.R.drawable.battle_levelup_button, v01.MD.R.drawable.battle_levelup_button };
	/**
	 * All three positions hold the same value, so the result does not depend on which index in
	 * 0..2 is used.
	 */
	public static final int[] battleReinforceButtons = { v01.MD.R.drawable.battle_window_btn_reinforce, v01.MD.R.drawable.battle_window_btn_reinforce, v01.MD.R.drawable.battle_window_btn_reinforce };
	/**
	 * Only two entries, so valid indexes are 0 and 1; index 2, which works for the arrays around
	 * it, throws ArrayIndexOutOfBoundsException here.
	 */
	public static final int[] battleGameOverImages = { v01.MD.R.drawable.battle_gameover0, v01.MD.R.drawable.battle_gameover1 };
	/**
	 * All three positions hold wave_gold_dark.
	 */
	public static final int[] waveGoldDarkImages = { v01.MD.R.drawable.wave_gold_dark, v01.MD.R.drawable.wave_gold_dark, v01.MD.R.drawable.wave_gold_dark };
	/**
	 * Positions 0 and 1 share the plain camera value, and only position 2 differs, using the
	 * _hangul name; the five battle*Buttons arrays that follow use the same layout.
	 */
	public static final int[] battleCameraButtons = { v01.MD.R.drawable.battle_button_camera, v01.MD.R.drawable.battle_button_camera, v01.MD.R.drawable.battle_button_camera_hangul };
	public static final int[] battleConfigButtons = { v01.MD.R.drawable.battle_button_config, v01.MD.R.drawable.battle_button_config, v01.MD.R.drawable.battle_button_config_hangul };
	public static final int[] battleEnemyInfoButtons = { v01.MD.R.drawable.battle_button_enemy_info, v01.MD.R.drawable.battle_button_enemy_info, v01.MD.R.drawable.battle_button_enemy_info_hangul };
	public static final int[] battleFastButtons = { v01.MD.R.drawable.battle_button_fast, v01.MD.R.drawable.battle_button_fast, v01.MD.R.drawable.battle_button_fast_hangul };
	public static final int[] battleMercenaryButtons = { v01.MD.R.drawable.battle_button_mercenary, v01.MD.R.drawable.battle_button_mercenary, v01.MD.R.drawable.battle_button_mercenary_hangul };
	public static final int[] battleNextWaveButtons = { v01.MD.R.drawable.battle_button_nextwave, v01.MD.R.drawable.battle_button_nextwave, v01.MD.R.drawable.battle_button_nextwave_hangul };
	/**
	 * Three identical rows of three entries. For any row r in 0..2,
	 * battleResultClearBonusImages[r][c] gives battle_result_clear_bonus_c, so [1][2] and [2][2]
	 * both give battle_result_clear_bonus_2. The rows are separate array objects, so writing into
	 * one row leaves the others unchanged.
	 */
	public static final int[][] battleResultClearBonusImages = {
		{
			v01.MD.R.drawable.battle_result_clear_bonus_0,
			v01.MD.R.drawable.battle_result_clear_bonus_1,
			v01.MD.R.drawable.battle_result_clear_bonus_2
		},
		{
			v01.MD.R.drawable.battle_result_clear_bonus_0,
			v01.MD.R.drawable.battle_result_clear_bonus_1,
			v01.MD.R.drawable.battle_result_clear_bonus_2
		},
		{
			v01.MD.R.drawable.battle_result_clear_bonus_0,
			v01.MD.R.drawable.battle_result_clear_bonus_1,
			v01.MD.R.drawable.battle_result_clear_bonus_2
		}
	};
	/**
	 * Position 0 is unsuffixed, and positions 1 and 2 share the _en value; resultAllGetButtons
	 * next is laid out the same way.
	 */
	public static final int[] worldMapButtons = { v01.MD.R.drawable.button_worldmap, v01.MD.R.drawable.button_worldmap_en, v01.MD.R.drawable.button_worldmap_en };
	public static final int[] resultAllGetButtons = { v01.MD.R.drawable.button_result_allget, v01.MD.R.drawable.button_result_allget_en, v01.MD.R.drawable.button_result_allget_en };
	/**
	 * Three distinct values (plain, _en, _kr), as in resultRecordTabs below.
	 */
	public static final int[] resultItemTabs = { v01.MD.R.drawable.tab_result_item, v01.MD.R.drawable.tab_result_item_en, v01.MD.R.drawable.tab_result_item_kr };
	public static final int[] resultRecordTabs = { v01.MD.R.drawable.tab_result_seiseki, v01.MD.R.drawable.tab_result_seiseki_en, v01.MD.R.drawable.tab_result_seiseki_kr };
	/**
	 * Three rows of two: the row picks the suffix (none, _en, _kr) and the column picks 0 or 1.
	 * For example, resultMapRewardImages[2][1] is result_mapreward1_kr, and a column index of 2
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[][] resultMapRewardImages = {
		{
			v01.MD.R.drawable.result_mapreward0,
			v01.MD.R.drawable.result_mapreward1
		},
		{
			v01.MD.R.drawable.result_mapreward0_en,
			v01.MD.R.drawable.result_mapreward1_en
		},
		{
			v01.MD.R.drawable.result_mapreward0_kr,
			v01.MD.R.drawable.result_mapreward1_kr
		}
	};
	/**
	 * Three distinct entries, the same layout as the two arrays after it.
	 */
	public static final int[] resultTowerImages = { v01.MD.R.drawable.result_tower, v01.MD.R.drawable.result_tower_en, v01.MD.R.drawable.result_tower_kr };
	public static final int[] resultWeaponImages = { v01.MD.R.drawable.result_weapon, v01.MD.R.drawable.result_weapon_en, v01.MD.R.drawable.result_weapon_kr };
	public static final int[] resultDropGoldImages = { v01.MD.R.drawable.result_dropgold, v01.MD.R.drawable.result_dropgold_en, v01.MD.R.drawable.result_dropgold_kr };
	/**
	 * All positions hold result_attribute_title.
	 */
	public static final int[] resultAttributeTitles = { v01.MD.R.drawable.result_attribute_title, v01.MD.R.drawable.result_attribute_title, v01.MD.R.drawable.result_attribute_title };
	/**
	 * The _kana value sits at position 0, and the plain value fills positions 1 and 2; every array
	 * from here down to sideShopOnButtons uses this layout.
	 */
	public static final int[] equipReinforceButtons = { v01.MD.R.drawable.button_equip_reinforce_kana, v01.MD.R.drawable.button_equip_reinforce, v01.MD.R.drawable.button_equip_reinforce };
	public static final int[] upgradeGoButtons = { v01.MD.R.drawable.button_upgrade_go_kana, v01.MD.R.drawable.button_upgrade_go, v01.MD.R.drawable.button_upgrade_go };
	public static final int[] windowEquipButtons = { v01.MD.R.drawable.button_window_equip_kana, v01.MD.R.drawable.button_window_equip, v01.MD.R.drawable.button_window_equip };
	public static final int[] windowSellEquipButtons = { v01.MD.R.drawable.button_window_sell_equip_kana, v01.MD.R.drawable.button_window_sell_equip, v01.MD.R.drawable.button_window_sell_equip };
	public static final int[] windowUnequipButtons = { v01.MD.R.drawable.button_window_unequip_kana, v01.MD.R.drawable.button_window_unequip, v01.MD.R.drawable.button_window_unequip };
	public static final int[] intermissionBuyButtons = { v01.MD.R.drawable.intermission_buy_kana, v01.MD.R.drawable.intermission_buy, v01.MD.R.drawable.intermission_buy };
	public static final int[] intermissionCancelButtons = { v01.MD.R.drawable.intermission_cancel_kana, v01.MD.R.drawable.intermission_cancel, v01.MD.R.drawable.intermission_cancel };
	public static final int[] intermissionOkButtons = { v01.MD.R.drawable.intermission_ok_kana, v01.MD.R.drawable.intermission_ok, v01.MD.R.drawable.intermission_ok };
	public static final int[] mercenaryButtons = { v01.MD.R.drawable.button_mercenary_kana, v01.MD.R.drawable.button_mercenary, v01.MD.R.drawable.button_mercenary };
	public static final int[] sideAchieveOffButtons = { v01.MD.R.drawable.side_achieve_off_kana, v01.MD.R.drawable.side_achieve_off, v01.MD.R.drawable.side_achieve_off };
	public static final int[] sideAchieveOnButtons = { v01.MD.R.drawable.side_achieve_on_kana, v01.MD.R.drawable.side_achieve_on, v01.MD.R.drawable.side_achieve_on };
	public static final int[] sideRankingOffButtons = { v01.MD.R.drawable.side_ranking_off_kana, v01.MD.R.drawable.side_ranking_off, v01.MD.R.drawable.side_ranking_off };
	public static final int[] sideRankingOnButtons = { v01.MD.R.drawable.side_ranking_on_kana, v01.MD.R.drawable.side_ranking_on, v01.MD.R.drawable.side_ranking_on };
	public static final int[] sideShopOffButtons = { v01.MD.R.drawable.side_shop_off_kana, v01.MD.R.drawable.side_shop_off, v01.MD.R.drawable.side_shop_off };
	public static final int[] sideShopOnButtons = { v01.MD.R.drawable.side_shop_on_kana, v01.MD.R.drawable.side_shop_on, v01.MD.R.drawable.side_shop_on };
	/**
	 * Position 0 is side_worldmap_kana, and positions 1 and 2 are side_worldmap_off; the matching
	 * on variants are in sideWorldMapOnButtons next.
	 */
	public static final int[] sideWorldMapButtons = { v01.MD.R.drawable.side_worldmap_kana, v01.MD.R.drawable.side_worldmap_off, v01.MD.R.drawable.side_worldmap_off };
	public static final int[] sideWorldMapOnButtons = { v01.MD.R.drawable.side_worldmap_on_kana, v01.MD.R.drawable.side_worldmap_on, v01.MD.R.drawable.side_worldmap_on };
	/**
	 * Each shop tab array from here through shopGemTabImages holds three distinct values: plain,
	 * _en and _kr.
	 */
	public static final int[] shopTab1Images = { v01.MD.R.drawable.shop_tab_shop1, v01.MD.R.drawable.shop_tab_shop1_en, v01.MD.R.drawable.shop_tab_shop1_kr };
	public static final int[] shopTab2Images = { v01.MD.R.drawable.shop_tab_shop2, v01.MD.R.drawable.shop_tab_shop2_en, v01.MD.R.drawable.shop_tab_shop2_kr };
	public static final int[] shopBoxTabImages = { v01.MD.R.drawable.shop_tab_box, v01.MD.R.drawable.shop_tab_box_en, v01.MD.R.drawable.shop_tab_box_kr };
	public static final int[] shopGemTabImages = { v01.MD.R.drawable.shop_tab_gem, v01.MD.R.drawable.shop_tab_gem_en, v01.MD.R.drawable.shop_tab_gem_kr };
	/**
	 * Positions 1 and 2 share the _en value here and in shopTowerStorageImages, whereas
	 * shopGachaRateButtons has its own _kr entry.
	 */
	public static final int[] shopWeaponStorageImages = { v01.MD.R.drawable.shop_souko_weapon, v01.MD.R.drawable.shop_souko_weapon_en, v01.MD.R.drawable.shop_souko_weapon_en };
	public static final int[] shopTowerStorageImages = { v01.MD.R.drawable.shop_souko_tower, v01.MD.R.drawable.shop_souko_tower_en, v01.MD.R.drawable.shop_souko_tower_en };
	public static final int[] shopGachaRateButtons = { v01.MD.R.drawable.button_shop_gacha_rate, v01.MD.R.drawable.button_shop_gacha_rate_en, v01.MD.R.drawable.button_shop_gacha_rate_kr };
	/**
	 * Three distinct values, as in configDisplayTabs next.
	 */
	public static final int[] configNormalTabs = { v01.MD.R.drawable.tab_config_normal, v01.MD.R.drawable.tab_config_normal_en, v01.MD.R.drawable.tab_config_normal_kr };
	public static final int[] configDisplayTabs = { v01.MD.R.drawable.tab_config_hyouzi, v01.MD.R.drawable.tab_config_hyouzi_en, v01.MD.R.drawable.tab_config_hyouzi_kr };
	/**
	 * Row 0 uses the battle_config_volume_* names, while rows 1 and 2 both use
	 * config_title_volume_*_en. So configVolumeImages[1][c] == configVolumeImages[2][c] for c in
	 * 0..1, but row 0 differs.
	 */
	public static final int[][] configVolumeImages = {
		{
			v01.MD.R.drawable.battle_config_volume_0,
			v01.MD.R.drawable.battle_config_volume_1
		},
		{
			v01.MD.R.drawable.config_title_volume_0_en,
			v01.MD.R.drawable.config_title_volume_1_en
		},
		{
			v01.MD.R.drawable.config_title_volume_0_en,
			v01.MD.R.drawable.config_title_volume_1_en
		}
	};
	/**
	 * Positions 1 and 2 share the _en value, as in configSoundFxLabels.
	 */
	public static final int[] configMusicLabels = { v01.MD.R.drawable.config_label_music, v01.MD.R.drawable.config_label_music_en, v01.MD.R.drawable.config_label_music_en };
	public static final int[] configSoundFxLabels = { v01.MD.R.drawable.config_label_soundfx, v01.MD.R.drawable.config_label_soundfx_en, v01.MD.R.drawable.config_label_soundfx_en };
	/**
	 * Three distinct entries (plain, _en, _kr), the same layout as the two arrays after it.
	 */
	public static final int[] battleRetryButtons = { v01.MD.R.drawable.button_battle_retry, v01.MD.R.drawable.button_battle_retry_en, v01.MD.R.drawable.button_battle_retry_kr };
	public static final int[] battleGoMapButtons = { v01.MD.R.drawable.button_battle_gomap, v01.MD.R.drawable.button_battle_gomap_en, v01.MD.R.drawable.button_battle_gomap_kr };
	public static final int[] gameOverRecoveryButtons = { v01.MD.R.drawable.button_gameover_kaisyuu, v01.MD.R.drawable.button_gameover_kaisyuu_en, v01.MD.R.drawable.button_gameover_kaisyuu_kr };
	/**
	 * Same row layout as configVolumeImages: row 0 holds the intermission_config_title_credit_*
	 * names, and rows 1 and 2 share config_title_credit_*_en.
	 */
	public static final int[][] configCreditTitleImages = {
		{
			v01.MD.R.drawable.intermission_config_title_credit_0,
			v01.MD.R.drawable.intermission_config_title_credit_1
		},
		{
			v01.MD.R.drawable.config_title_credit_0_en,
			v01.MD.R.drawable.config_title_credit_1_en
		},
		{
			v01.MD.R.drawable.config_title_credit_0_en,
			v01.MD.R.drawable.config_title_credit_1_en
		}
	};
	/**
	 * Position 0 is button_config_credit, while positions 1 and 2 use the differently named
	 * button_config_go_credit_en; configVolumeButtons next follows the same pattern.
	 */
	public static final int[] configCreditButtons = { v01.MD.R.drawable.button_config_credit, v01.MD.R.drawable.button_config_go_credit_en, v01.MD.R.drawable.button_config_go_credit_en };
	public static final int[] configVolumeButtons = { v01.MD.R.drawable.button_config_volume, v01.MD.R.drawable.button_config_go_volume_en, v01.MD.R.drawable.button_config_go_volume_en };
	/**
	 * Three distinct entries; positions 1 and 2 are reused by dataHandoverButtons.
	 */
	public static final int[] dataIkouButtons = { v01.MD.R.drawable.button_data_ikou, v01.MD.R.drawable.button_data_ikou_en, v01.MD.R.drawable.button_data_ikou_kr };
	public static final int[] ikouCodeIssueButtons = { v01.MD.R.drawable.button_ikoucode_hakkou, v01.MD.R.drawable.button_ikoucode_hakkou_en, v01.MD.R.drawable.button_ikoucode_hakkou_kr };
	/**
	 * Only position 0 (button_datahikitugi) is its own. Positions 1 and 2 are the same ints as
	 * dataIkouButtons[1] and dataIkouButtons[2], so the two arrays return equal values at those
	 * positions.
	 */
	public static final int[] dataHandoverButtons = { v01.MD.R.drawable.button_datahikitugi, v01.MD.R.drawable.button_data_ikou_en, v01.MD.R.drawable.button_data_ikou_kr };
	public static final int[] changeUserNameButtons = { v01.MD.R.drawable.button_change_user_name, v01.MD.R.drawable.button_change_user_name_en, v01.MD.R.drawable.button_change_user_name_kr };
	/**
	 * All three positions hold button_coupon; friendInviteImages next likewise repeats one value,
	 * config_friend_invite_kr, at every position, including position 0.
	 */
	public static final int[] couponButtons = { v01.MD.R.drawable.button_coupon, v01.MD.R.drawable.button_coupon, v01.MD.R.drawable.button_coupon };
	public static final int[] friendInviteImages = { v01.MD.R.drawable.config_friend_invite_kr, v01.MD.R.drawable.config_friend_invite_kr, v01.MD.R.drawable.config_friend_invite_kr };
	/**
	 * Each battle config array from here through battleEnemyReportButtons holds three distinct
	 * values (plain, _en, _kr).
	 */
	public static final int[] battleAtEffectButtons = { v01.MD.R.drawable.battle_config_at_effect, v01.MD.R.drawable.battle_config_at_effect_en, v01.MD.R.drawable.battle_config_at_effect_kr };
	public static final int[] battleCameraFarButtons = { v01.MD.R.drawable.battle_config_camera_far, v01.MD.R.drawable.battle_config_camera_far_en, v01.MD.R.drawable.battle_config_camera_far_kr };
	public static final int[] battleCameraNearButtons = { v01.MD.R.drawable.battle_config_camera_near, v01.MD.R.drawable.battle_config_camera_near_en, v01.MD.R.drawable.battle_config_camera_near_kr };
	public static final int[] battleDamagePopButtons = { v01.MD.R.drawable.battle_config_damagepop, v01.MD.R.drawable.battle_config_damagepop_en, v01.MD.R.drawable.battle_config_damagepop_kr };
	public static final int[] battleEnemyFlashButtons = { v01.MD.R.drawable.battle_config_enemy_flash, v01.MD.R.drawable.battle_config_enemy_flash_en, v01.MD.R.drawable.battle_config_enemy_flash_kr };
	public static final int[] battleEnemyReportButtons = { v01.MD.R.drawable.battle_config_tekihoukai, v01.MD.R.drawable.battle_config_tekihoukai_en, v01.MD.R.drawable.battle_config_tekihoukai_kr };
	/**
	 * Position 2 repeats the _en value rather than holding a _kr one.
	 */
	public static final int[] battleAutoButtons = { v01.MD.R.drawable.battle_config_button_auto, v01.MD.R.drawable.battle_config_button_auto_en, v01.MD.R.drawable.battle_config_button_auto_en };
	/**
	 * Three distinct entries, as in doFusionButtons.
	 */
	public static final int[] reinforceLevelUpButtons = { v01.MD.R.drawable.button_reinforce_lvup, v01.MD.R.drawable.button_reinforce_lvup_en, v01.MD.R.drawable.button_reinforce_lvup_kr };
	public static final int[] doFusionButtons = { v01.MD.R.drawable.sub_btn_do_fusion, v01.MD.R.drawable.sub_btn_do_fusion_en, v01.MD.R.drawable.sub_btn_do_fusion_kr };
	/**
	 * Position 0 is button_enchant_fusion_lvup, while positions 1 and 2 use the shorter
	 * button_enchant_fusion_en and _kr names.
	 */
	public static final int[] enchantFusionLevelUpButtons = { v01.MD.R.drawable.button_enchant_fusion_lvup, v01.MD.R.drawable.button_enchant_fusion_en, v01.MD.R.drawable.button_enchant_fusion_kr };
	/**
	 * fusionDeleteButtons and fusionDeleteDisabledButtons each repeat one value at all three
	 * positions.
	 */
	public static final int[] fusionDeleteButtons = { v01.MD.R.drawable.button_fusion_delete, v01.MD.R.drawable.button_fusion_delete, v01.MD.R.drawable.button_fusion_delete };
	public static final int[] fusionDeleteDisabledButtons = { v01.MD.R.drawable.button_fusion_delete_disable, v01.MD.R.drawable.button_fusion_delete_disable, v01.MD.R.drawable.button_fusion_delete_disable };
	/**
	 * Position 0 is button_enchant192x96, and positions 1 and 2 hold button_enchant_220_110_en.
	 * That value is also enchantAttachButtons[1], so the two arrays return the same value at
	 * position 1.
	 */
	public static final int[] enchantButtons = { v01.MD.R.drawable.button_enchant192x96, v01.MD.R.drawable.button_enchant_220_110_en, v01.MD.R.drawable.button_enchant_220_110_en };
	/**
	 * Unlike enchantButtons, position 2 here is its own button_enchant_kr.
	 */
	public static final int[] enchantAttachButtons = { v01.MD.R.drawable.button_enchant_tukeru, v01.MD.R.drawable.button_enchant_220_110_en, v01.MD.R.drawable.button_enchant_kr };
	/**
	 * Position 1 is button_detach_220x110_en and position 2 is button_detach_kr, so neither shares
	 * the enchant_hazusu stem of position 0.
	 */
	public static final int[] enchantDetachButtons = { v01.MD.R.drawable.button_enchant_hazusu, v01.MD.R.drawable.button_detach_220x110_en, v01.MD.R.drawable.button_detach_kr };
	/**
	 * Three distinct entries.
	 */
	public static final int[] enchantAttachMenuButtons = { v01.MD.R.drawable.button_domya_ench_attach, v01.MD.R.drawable.button_attach_enchant_en, v01.MD.R.drawable.button_attach_enchant_kr };
	/**
	 * Position 0 is the _jp name; positions 1 and 2 share button_get_en.
	 */
	public static final int[] getButtons = { v01.MD.R.drawable.button_get_jp, v01.MD.R.drawable.button_get_en, v01.MD.R.drawable.button_get_en };
	/**
	 * The status base type arrays for unit, tower, equip and enchant hold three distinct values
	 * each; statusBaseTypeSoulImages below repeats its single value at all three positions.
	 */
	public static final int[] statusBaseTypeUnitImages = { v01.MD.R.drawable.sub_sutamen_basetype_unit, v01.MD.R.drawable.sub_sutamen_basetype_unit_en, v01.MD.R.drawable.sub_sutamen_basetype_unit_kr };
	public static final int[] statusBaseTypeTowerImages = { v01.MD.R.drawable.sub_sutamen_basetype_tower, v01.MD.R.drawable.sub_sutamen_basetype_tower_en, v01.MD.R.drawable.sub_sutamen_basetype_tower_kr };
	public static final int[] statusBaseTypeEquipImages = { v01.MD.R.drawable.sub_sutamen_basetype_equip, v01.MD.R.drawable.sub_sutamen_basetype_equip_en, v01.MD.R.drawable.sub_sutamen_basetype_equip_kr };
	public static final int[] statusBaseTypeEnchantImages = { v01.MD.R.drawable.sub_sutamen_basetype_enchant, v01.MD.R.drawable.sub_sutamen_basetype_enchant_en, v01.MD.R.drawable.sub_sutamen_basetype_enchant_kr };
	public static final int[] statusBaseTypeSoulImages = { v01.MD.R.drawable.sub_sutamen_basetype_soul, v01.MD.R.drawable.sub_sutamen_basetype_soul, v01.MD.R.drawable.sub_sutamen_basetype_soul };
	/**
	 * Three identical rows of two entries: enchantTitleImages[r][c] is enchant_title_c for any r
	 * in 0..2. The row index has no effect on the result, and c must be 0 or 1.
	 */
	public static final int[][] enchantTitleImages = {
		{
			v01.MD.R.drawable.enchant_title_0,
			v01.MD.R.drawable.enchant_title_1
		},
		{
			v01.MD.R.drawable.enchant_title_0,
			v01.MD.R.drawable.enchant_title_1
		},
		{
			v01.MD.R.drawable.enchant_title_0,
			v01.MD.R.drawable.enchant_title_1
		}
	};
	/**
	 * Same identical-row layout, giving enchant_title_lvup_c for column c.
	 */
	public static final int[][] enchantTitleLevelUpImages = {
		{
			v01.MD.R.drawable.enchant_title_lvup_0,
			v01.MD.R.drawable.enchant_title_lvup_1
		},
		{
			v01.MD.R.drawable.enchant_title_lvup_0,
			v01.MD.R.drawable.enchant_title_lvup_1
		},
		{
			v01.MD.R.drawable.enchant_title_lvup_0,
			v01.MD.R.drawable.enchant_title_lvup_1
		}
	};
	/**
	 * Identical rows again: column 0 gives image_sub_enchant_cant_fusion0 and column 1 gives
	 * image_sub_enchant_cant_fusion1, whatever the row.
	 */
	public static final int[][] enchantCantFusionImages = {
		{
			v01.MD.R.drawable.image_sub_enchant_cant_fusion0,
			v01.MD.R.drawable.image_sub_enchant_cant_fusion1
		},
		{
			v01.MD.R.drawable.image_sub_enchant_cant_fusion0,
			v01.MD.R.drawable.image_sub_enchant_cant_fusion1
		},
		{
			v01.MD.R.drawable.image_sub_enchant_cant_fusion0,
			v01.MD.R.drawable.image_sub_enchant_cant_fusion1
		}
	};
	/**
	 * Identical rows; column 0 gives image_sub_enchant_no_stone0 and column 1 gives
	 * image_sub_enchant_no_stone1.
	 */
	public static final int[][] enchantNoStoneImages = {
		{
			v01.MD.R.drawable.image_sub_enchant_no_stone0,
			v01.MD.R.drawable.image_sub_enchant_no_stone1
		},
		{
			v01.MD.R.drawable.image_sub_enchant_no_stone0,
			v01.MD.R.drawable.image_sub_enchant_no_stone1
		},
		{
			v01.MD.R.drawable.image_sub_enchant_no_stone0,
			v01.MD.R.drawable.image_sub_enchant_no_stone1
		}
	};
	/**
	 * Position 0 is the _test name, 1 is _en and 2 is _kr; sellModeButtons next follows the same
	 * layout.
	 */
	public static final int[] lockModeButtons = { v01.MD.R.drawable.button_sub_lockmode_test, v01.MD.R.drawable.button_sub_lockmode_en, v01.MD.R.drawable.button_sub_lockmode_kr };
	public static final int[] sellModeButtons = { v01.MD.R.drawable.button_sub_sellmode_test, v01.MD.R.drawable.button_sub_sellmode_en, v01.MD.R.drawable.button_sub_sellmode_kr };
	/**
	 * Positions 1 and 2 share the _en value here and in the tower and sword arrays after it.
	 */
	public static final int[] baseTypeChangeUnitButtons = { v01.MD.R.drawable.button_sub_basetypechange_unit, v01.MD.R.drawable.button_sub_basetypechange_unit_en, v01.MD.R.drawable.button_sub_basetypechange_unit_en };
	public static final int[] baseTypeChangeTowerButtons = { v01.MD.R.drawable.button_sub_basetypechange_tower, v01.MD.R.drawable.button_sub_basetypechange_tower_en, v01.MD.R.drawable.button_sub_basetypechange_tower_en };
	public static final int[] baseTypeChangeSwordButtons = { v01.MD.R.drawable.button_sub_basetypechange_sword, v01.MD.R.drawable.button_sub_basetypechange_sword_en, v01.MD.R.drawable.button_sub_basetypechange_sword_en };
	/**
	 * Position 0 is button_sub_basetypechanger_enchant; positions 1 and 2 share
	 * basetypechanger_enchant_en, a name without the button_sub_ prefix.
	 */
	public static final int[] baseTypeChangeEnchantButtons = { v01.MD.R.drawable.button_sub_basetypechanger_enchant, v01.MD.R.drawable.basetypechanger_enchant_en, v01.MD.R.drawable.basetypechanger_enchant_en };
	/**
	 * All three positions hold button_sub_basetypechange_soul.
	 */
	public static final int[] baseTypeChangeSoulButtons = { v01.MD.R.drawable.button_sub_basetypechange_soul, v01.MD.R.drawable.button_sub_basetypechange_soul, v01.MD.R.drawable.button_sub_basetypechange_soul };
	/**
	 * Three distinct entries, as in kaikoButtons next.
	 */
	public static final int[] nameChangeButtons = { v01.MD.R.drawable.button_name_change, v01.MD.R.drawable.button_name_change_en, v01.MD.R.drawable.button_name_change_kr };
	public static final int[] kaikoButtons = { v01.MD.R.drawable.button_kaiko, v01.MD.R.drawable.button_kaiko_en, v01.MD.R.drawable.button_kaiko_kr };
	/**
	 * Every position holds level_button_clear_en, including position 0.
	 */
	public static final int[] levelClearButtons = { v01.MD.R.drawable.level_button_clear_en, v01.MD.R.drawable.level_button_clear_en, v01.MD.R.drawable.level_button_clear_en };
	/**
	 * Three distinct entries (plain, _en, _kr).
	 */
	public static final int[] tutorialTouchImages = { v01.MD.R.drawable.tutorial_touch, v01.MD.R.drawable.tutorial_touch_en, v01.MD.R.drawable.tutorial_touch_kr };
	/**
	 * Unlike tutorialTouchImages, position 2 repeats the _en value.
	 */
	public static final int[] tutorialTouchWhiteImages = { v01.MD.R.drawable.tutorial_touch_white, v01.MD.R.drawable.tutorial_touch_white_en, v01.MD.R.drawable.tutorial_touch_white_en };
}
