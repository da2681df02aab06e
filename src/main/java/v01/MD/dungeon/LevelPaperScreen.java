package v01.MD.dungeon;

import v01.MD.R;
import app.core.GameState;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.input.button.PaperButton;
import v01.MD.scene.SceneManager;
import v01.MD.tables.Stage;
import app.stamina.AddStaminaRecord;
import app.stamina.StaminaState;
import app.stamina.UseStaminaHandler;
import app.util.Vector2;
import v01.MD.window.LevelSelectPaper;

public class LevelPaperScreen extends LevelSelectPaper {

	// スタミナ説明の表示色
	protected static final Color highlightColor = new Color(
		1, 0.96f, 0.6f, 1);

	// 影の色
	protected static final Color dimColor = new Color(
		1027408127);

	// 開始を要求済みかどうか
	boolean requested = false;

	int paperDepth = 12;

	BitmapLabel descLabel;

	BitmapLabel staminaLabel;

	private ChainButton refillButton;

	ClickAction staminaClickAction;

	PageSelector pageSelector;

	AddStaminaRecord staminaRecord;

	UseStaminaHandler staminaHandler;

	// タイトル
	private static final Vector2 titlePos = new Vector2(
		250, 385);

	private static final Vector2 subtitlePos = new Vector2(
		250, 330);

	private static final Vector2 labelPos = new Vector2(
		250, 275);

	private static final Vector2 staminaPos = new Vector2(
		80, 20);

	private static final Vector2 staminaSubPos = new Vector2(
		80, 0);

	public LevelPaperScreen(SpriteLayer r) {
		super(r, 12);

		// Start goes through requestStart, which checks state and stamina.
		startButton = new PaperButton(r, new LevelPaperConfirmAction(this), baseLayer);

		closeButton = new ChainButton(r, new PageBackAltAction(this),
			null, 1, new Vector2(610, 390), new Vector2(),
			R.drawable.button_close);

		titleLabel.fontSize = 45;
		titleLabel.setScale(320);

		eventLabel.fontSize = 45;

		// 敵情報を描くラベル
		enemyLabel.color.copyFrom(textColor);
		enemyLabel.shadowColor.copyFrom(textShadowColor);
		enemyLabel.fontSize = 30;
		++enemyLabel.depth;

		descLabel = new BitmapLabel(r);
		descLabel.color.copyFrom(Color.BLACK);
		descLabel.shadowColor.copyFrom(dimColor);
		descLabel.fontSize = 28;
		descLabel.bold = true;
		descLabel.italic = true;
		descLabel.depth = baseLayer + 1;

		staminaLabel = new BitmapLabel(r);
		staminaLabel.color.copyFrom(highlightColor);
		staminaLabel.shadowColor.copyFrom(dimColor);
		staminaLabel.fontSize = 15;
		staminaLabel.bold = true;
		staminaLabel.italic = true;
		staminaLabel.depth = baseLayer + 1;
		staminaLabel.setTextVisible(GlobalState.activity
			.getString(R.string.stamina_levelpaper_desc));

		stageInfoLabel.drawEnabled = false;

		captionLabel.drawEnabled = false;

		refillButton = new ChainButton(r, new ShowRankAction(this),
			null, 2, new Vector2(100, 400), new Vector2(),
			R.drawable.button_kazan_kari);
		refillButton.scale(0.5f, 0.5f);

		staminaClickAction = new StaminaClickAction(this);
		pageSelector = new PageSelector(r, 2, staminaClickAction);
		pageSelector.setIndex(GameState.paperIndex);
		staminaRecord = new AddStaminaRecord();
		staminaHandler = new UseStaminaHandler();

		transition.reset();

		marginX = 60;
		marginY = -10;
	}

	@Override
	public final void showStage(int stage, int event) {
		super.showStage(stage, event);
		// stage indexes stageData.palaces, so it must be a valid index.
		Stage st = stageData.palaces.get(stage);
		String title = stageData.getTitle(stage);

		// タイトルに対する処理
		titleLabel.setTextAndRefresh(title);
		titleLabel.setScale(320);

		eventLabel.setTextAndRefresh("");

		// 戦闘情報（敵情報）に対する処理
		enemyLabel.setTextAndRefresh(Messages
			.getText(UiMessage.LEVELPAPER_ENEMY) + " LV "
			+ st.level);

		// The selector is recreated only if missing, one layer above the paper base.
		if (pageSelector == null) {
			pageSelector = new PageSelector(renderer, baseLayer + 1,
				staminaClickAction);
		}

		// A missing stamina record is submitted each time a stage is shown.
		if (AddStaminaRecord.isRecordMissing()) {
			staminaRecord.submit();
		}

		// スタミナ情報の表記
		descLabel.setTextVisible(String.format(
			GlobalState.activity
				.getString(R.string.stamina_levelpaper_value),
			StaminaState.currentStamina.getValue()));
	}

	@Override
	public final void update() {
		updateBase();
		updateLayout();
		effectLayer.update();

		PageSelector selector = pageSelector;
		// Selector labels and page buttons are updated here, and the selector cooldown drops by
		// one every frame.
		for (ScrollingLabel label : selector.labels) {
			label.update();
		}
		selector.prevButton.tick();
		selector.nextButton.tick();
		selector.cooldown--;
	}

	@Override
	public final boolean handleTouch(TouchPoint touch) {
		// Touch goes to the start, close and refill buttons first, then the page buttons, then the
		// base paper. The first one that takes it ends handling.
		if (startButton.trackTouch(touch) || closeButton.trackTouch(touch)
			|| refillButton.trackTouch(touch)) {
			return true;
		}

		if (pageSelector.prevButton.trackTouch(touch)
			|| pageSelector.nextButton.trackTouch(touch)
			|| handleBaseTouch(touch)) {
			return true;
		}

		return false;
	}

	@Override
	public final void draw() {
		// Nothing is drawn while no level is selected.
		if (selectedIndex == -1) {
			return;
		}
		PageSelector selector = pageSelector;
		Vector2 base = origin;
		for (ScrollingLabel label : selector.labels) {
			label.draw(base);
		}
		selector.prevButton.draw(base);
		selector.nextButton.draw(base);

		descLabel.draw(Vector2.ZERO);
		staminaLabel.draw(Vector2.ZERO);

		// The base is drawn after the selector and stamina labels.
		drawBase();
	}

	@Override
	protected final void updateLayout() {
		super.updateLayout();

		// Positions are re-derived from origin every frame, so the labels follow the paper as it
		// moves.
		titleLabel.position.set(titlePos);
		titleLabel.position.add(origin);

		enemyLabel.position.set(subtitlePos);
		enemyLabel.position.add(origin);

		infoLabel.position.set(labelPos);
		infoLabel.position.add(origin);

		descLabel.position.set(staminaPos);
		descLabel.position.add(origin);

		staminaLabel.position.set(staminaSubPos);
		staminaLabel.position.add(origin);

		if (refillButton != null
			&& refillButton.position != null) {
			refillButton.position.set(origin);
			refillButton.position.add(50, 400);
		}
	}

	// スタミナを消費して開始する。足りない場合は通知する
	void requestStart() {
		// State 2 or a request already sent blocks another start, so repeated taps use stamina
		// only once.
		if (state != 2 && !requested) {
			if (!AddStaminaRecord.isRecordMissing()) {
				// requested is set before use runs, so a tap while the request is pending does
				// nothing.
				requested = true;
				staminaHandler
					.use(new ShowRankPanelAction(this),
						new StaminaShortageAction(this));
			} else {
				// ステージ進行の際にはスタミナ量が必要
				SceneManager
					.getResultView().headerPanel
					.addMessageWithSize(Messages
						.getText(UiMessage.INTER_NOT_ENOUGH_STAMINA),
						150);
				SceneManager
					.getResultView().headerPanel.open();
			}
		}
	}

	void openResultView() {
		// The result view opens only when state is not 2.
		if (state != 2) {
			SceneManager.getResultView().closePaperAttribute();
		}
	}
}
