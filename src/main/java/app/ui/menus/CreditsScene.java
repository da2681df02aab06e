/*
 * Shows a fixed list of credit lines over a tiled background, with a back button that returns to
 * tab 0. update() rebuilds one BitmapLabel per credits row, choosing the text column with
 * GameState.busyCount, and release() empties that list again. onInput() updates the labels and
 * passes the touch to the back button. show() updates the button, and hide() draws the background,
 * then the labels, then the button on top. Until update() runs the label list is empty, so hide()
 * draws only the background and the button.
 */
package app.ui.menus;

import java.util.ArrayList;

import app.core.GameState;
import app.core.ImageResources;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import app.util.Vector2;
import v01.MD.game.tile.TileGroup;

public final class CreditsScene extends DialogPanel
{
	
	// 背景画像配列（言語別）
	private static final int[][] layoutTable = ImageResources.configCreditTitleImages;

	// 表示用メニュー
	private ArrayList<BitmapLabel> menuItems = new ArrayList<BitmapLabel>();
	
	// クレジット
	private final String[][] credits = {
		//ゲーム内容
		{"Hoshizora:メインプログラム", "Hoshizora:Lead Programmer", "Hoshizora:Lead Programmer"},
		{"マーロウ:画像｛タイトル、マップ、戦闘マップ、その他画像｝", "Marlow(Art)：title, map, battle map, etc", "Marlow(Art)：title, map, battle map, etc"}, 
		{"くも:画像｛ユニット、モンスター、タワー、武器｝", "kumo(Art)：units, monstors, towers, weapons", "kumo(Art)：units, monstors, towers, weapons"}, 
		//区切り
		{"     ----------     ", "     ----------     ", "     ----------     "}, 
		//BGM
		{"魔王魂：BGM", "魔王魂：BGM", "魔王魂：BGM"}, 
		{"煉獄庭園：BGM", "煉獄庭園：BGM", "煉獄庭園：BGM"}, 
		//効果音
		{"ザ・マッチメイカァズ：効果音", "ザ・マッチメイカァズ：SoundFX", "ザ・マッチメイカァズ：SoundFX"}, 
		{"ぴぽや：エフェクト", "pipoya：Effect", "pipoya：Effect"}, 
		{"Obsidian Dawn(www.obsidiandawn.com)：GIMPブラシ", "Obsidian Dawn(www.obsidiandawn.com)：GIMP Brush", "Obsidian Dawn(www.obsidiandawn.com)：GIMP Brush"}, 
		//画像・他
		{"うえぶ壁紙職人：壁紙", "うえぶ壁紙職人：Wallpaper", "うえぶ壁紙職人：Wallpaper"}, 
		{"rivet：銃弾の画像", "rivet：Bullet image", "rivet：Bullet image"}, 
	};

	// テクスチャ描画主
	private SpriteLayer renderer;
	// 言語モード
	private int style;

	// マップ遷移制御
	TabController navigator;
	
	// 背景
	private TileGroup background;
	// 戻るボタン
	private ChainButton backButton;
	
	/*
	 * コンストラクタ
	 */
	public CreditsScene(TabController navigator, SpriteLayer renderer)
	{
		// 変数
		this.renderer = renderer;
		// style is never reassigned in this class, so every label gets style 0.
		this.style = 0;
		
		// マップ遷移制御受け取り
		this.navigator = navigator;

		// 背景
		background = new TileGroup(renderer, 0, layoutTable[GameState.busyCount], 0.8f, 2, 256, 256);
		// The background keeps this fixed position, and the back button below uses fixed
		// coordinates too.
		background.setPosition(225.0f, 410.0f);
		
		// 戻るボタン
		backButton = new ChainButton(renderer, new CreditsBackAction(this), null, 0, new Vector2(500f, 34f), new Vector2(), ImageResources.configVolumeButtons[GameState.busyCount]);
		// The back button is drawn at 70% of its image size.
		backButton.setScale(0.7f, 0.7f);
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
		
		// The list is cleared first, so calling update() again replaces the labels instead of
		// adding a second set.
		for (int i=0; i < credits.length; i++)
		{
			// menuItems.size() equals i here because the list was just cleared. Rows step down 30
			// from 360: row 0 sits at 360, the separator row 3 at 270 and the last of the 11 rows
			// at 60.
			yAdd = 360 - menuItems.size() * 30;
			// Each row holds exactly three columns, so GameState.busyCount must be 0, 1 or 2 or
			// this index throws.
			BitmapLabel item = new BitmapLabel(renderer, credits[i][GameState.busyCount], 20, true, true, style, new Vector2(80f, yAdd));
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
		// メニューアップデート
		for (BitmapLabel item : menuItems)
		{
			// The labels are updated on each touch event, before the button check, whether or not
			// the button takes the touch.
			item.update();
		}
		
		// ボタン判定
		if (backButton.handleTouch(touch))//戻る
		{
			// True tells the caller that the back button consumed this touch.
			return true;
		}
		
		return false;
	};
	
	/*
	 * 更新
	 */
	@Override
	public final void show()
	{
		// 戻るボタン更新
		backButton.update();
	};
	
	/*
	 * 描画
	 */
	@Override
	public final void hide()
	{
		// 背景
		background.updateAll();

		// テキスト内容
		for (BitmapLabel item: menuItems)
		{
			// A zero offset draws each label at the position it was built with.
			item.draw(Vector2.ZERO);
		}

		// 戻るボタン
		backButton.draw();
		
	};
	
}
