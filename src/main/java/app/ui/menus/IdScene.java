/*
 * Screen for data transfer: four text lines, three buttons and two overlay windows. saveButton
 * runs a confirmation chain in the shared BattleMessageWindow: ShowIntermissionAction, then
 * ShowSecondIntermissionAction, then ShowCodeMessageAction. idButton closes that window and opens
 * the InputDialog, which is built on the IkouManager. mainButton returns to tab 0. The action
 * classes reach the package-visible fields navigator, saveManager, particleSystem and
 * messageWindow. onInput() gives both windows priority, so touches reach the labels and buttons
 * only when neither window is visible.
 */
package app.ui.menus;

import java.util.ArrayList;

import app.core.GameState;
import app.core.ImageResources;
import app.text.draw.BitmapLabel;
import v01.MD.draw.DrawManager;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.window.BattleMessageWindow;
import v01.MD.window.InputDialog;
import app.util.Vector2;
import v01.MD.ad.ikou.IkouManager;

public final class IdScene extends DialogPanel
{
	
	// 表示用メニュー
	private ArrayList<BitmapLabel> menuItems = new ArrayList<BitmapLabel>();
	
	// 言葉
	private final String[][] messages = {
			{"たまに、移行操作をしておいてください。", 
			 "Sometimes, please do the transition operation.", 
			 "가끔 마이그레이션 작업을해야합니다."}, 
			{"機体が壊れた時などに、データを戻せるようになります。", 
			 "When the airframe is broken, it will be possible to return the data to that point.", 
			 "기체가 고장 났을 때 등에 데이터를 복구 할 수 있도록합니다."}, 
			{"IDをどこかにメモしておいてください。", 
			 "Please write down your ID somewhere.", 
			 "ID를 어딘가에 적어 두십시오."}, 
			{"ID：" + GameState.pendingCount, 
			 "ID：" + GameState.pendingCount, 
			 "ID：" + GameState.pendingCount},  
	};

	// ボタン
	private ChainButton mainButton;//戻る（メニュー）
	/**
	 * Opens the first step of the code-issuing confirmation.
	 */
	private ChainButton saveButton;//移行コード発行
	/**
	 * Swaps the confirmation window for the ID dialog.
	 */
	private ChainButton idButton;//ID表示
	
	// テクスチャ描画主
	private SpriteLayer renderer;
	// 言語モード
	private int mode;
	
	// マップ遷移制御
	TabController navigator;
	
	// メッセージ
	BattleMessageWindow saveManager;
	// コード管理
	IkouManager particleSystem;
	// メッセージ
	InputDialog messageWindow;
	
	/*
	 * コンストラクタ
	 */
	public IdScene(TabController navigator, BattleMessageWindow saveManager, SpriteLayer renderer)
	{		
		// 変数
		this.renderer = renderer;
		// mode is never reassigned, so every label gets style 0.
		this.mode = 0;
		
		// マップ遷移制御受け取り
		this.navigator = navigator;
		// The message window comes from the caller rather than being built here. Each action class
		// rewires its confirm and cancel actions on this shared instance.
		this.saveManager = saveManager;
		
		// コード発行
		particleSystem = new IkouManager();

		// IDメッセージ
		messageWindow = new InputDialog(DrawManager.mapLayer8, particleSystem);
		// The ID dialog shares this scene's IkouManager, the same one ShowCodeMessageAction tells
		// to issue a code.
		messageWindow.position.set(60f, 20f);

		// 戻るボタン
		mainButton = new ChainButton(renderer, new IdBackAction(this), null, 0, new Vector2(500f, 34f), new Vector2(), ImageResources.configVolumeButtons[GameState.busyCount]);
		mainButton.setScale(0.7f, 0.7f);
		
		// 移行コード発行ボタン
		saveButton = new ChainButton(renderer, new ShowIntermissionAction(this), null, 0, new Vector2(60f, 30f), new Vector2(), ImageResources.ikouCodeIssueButtons[GameState.busyCount]);
		// The two action buttons keep their full image size, while the back button is shrunk to
		// 70%.
		saveButton.setScale(1f, 1f);

		// ID表示ボタン
		idButton = new ChainButton(renderer, new ExitIntermissionAction(this), null, 0, new Vector2(260f, 30f), new Vector2(), ImageResources.dataHandoverButtons[GameState.busyCount]);
		idButton.setScale(1f, 1f);
	};

	/*
	 * 開く
	 */
	@Override
	public final void update()
	{
		// メニュー内容変更
		menuItems.clear();
		int yAdd;
		float textBoxScale = 550f;
		
		for (int i=0; i < messages.length; i++)
		{
			// Rows step down 35 from 460, so the four lines sit at 460, 425, 390 and 355. The ID
			// line's text was fixed when the messages array was built at construction, so
			// rebuilding here does not refresh it.
			yAdd = 460 - menuItems.size() * 35;
			BitmapLabel item = new BitmapLabel(renderer, messages[i][GameState.busyCount], 18, true, true, mode, new Vector2(80f, yAdd));
			item.setScale(textBoxScale);
			menuItems.add(item);
		}
		
	};

	/*
	 * 閉じる
	 */
	@Override
	public final void release()
	{
		// 開放
		menuItems.clear();
	};

	/*
	 * タッチ処理
	 */
	@Override
	public final boolean onInput(TouchPoint touch)
	{
		// メッセージ判定（セーブ）
		if (saveManager.handleTouch(touch))
		{
			// A touch handled by the confirmation window stops here.
			return true;
		}
		else if (saveManager.isVisible())
		{
			// While the confirmation window is visible it blocks every touch, even ones it did not
			// handle.
			return true;
		}

		// メッセージ判定（ID）
		if (messageWindow.handleTouch(touch))
		{
			return true;
		}
		else if (messageWindow.isVisible())
		{
			// The ID dialog blocks input in the same way while it is visible.
			return true;
		}
		
		// メニューアップデート
		for (BitmapLabel item: menuItems)
		{
			// Labels are updated only when no window is visible, since the checks above return
			// early.
			item.update();
		}

		// ボタン判定
		if (mainButton.handleTouch(touch))//戻る
		{
			// The else-if chain gives the touch to at most one button, checked in the order back,
			// issue, ID.
			return true;
		}
		else if (saveButton.handleTouch(touch))//移行コード発行
		{
			return true;
		}
		else if (idButton.handleTouch(touch))//ID表示
		{
			return true;
		}
		
		// False means no window or button took the touch.
		return false;
	};

	/*
	 * 更新
	 */
	@Override
	public final void show()
	{
		// ボタン判定を戻す処理
		mainButton.update();
		saveButton.update();
		idButton.update();
		
		// メッセージ更新
		saveManager.update();
		// Both windows get update() on each call, whether or not they are open.
		messageWindow.update();
	};

	/*
	 * 描画
	 */
	@Override
	public final void hide()
	{
		// メッセージ表示（セーブ）
		saveManager.draw();
		// メッセージ表示（ＩＤ）
		messageWindow.draw();

		// テキスト内容
		for (BitmapLabel item: menuItems)
		{
			// The labels and buttons are drawn after both windows, at their own positions.
			item.draw(Vector2.ZERO);
		}
		
		// ボタン
		mainButton.draw();
		saveButton.draw();
		idButton.draw();
	};

}
