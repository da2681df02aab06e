/*
 * Builds a battle menu panel positioned relative to the owning ConfigMenu. It has two volume
 * meters, two buttons beside them, and world-map and retry buttons that neither draw nor take
 * touches while MapBattle.mode is 11. update recomputes each button's position from owner.position
 * before advancing it. onTouch routes a touch through the buttons and meters and copies the meter
 * values into SoundManager, and draw renders the panel; all three do nothing while enabled is
 * false. startConnect separately starts a stamina request and records that it is in flight.
 */
package app.ui.menus;

import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.UiWidget;
import app.map.MapBattle;
import app.stamina.UseStaminaHandler;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;
import v01.MD.game.tile.TileGroup;
import v01.MD.ui.VolumeMeter;

public final class NetworkMenu
{
	// 接続処理を開始する
	static void startConnect( NetworkMenu menu )
	{
		// The new handler is stored and connecting is set before use is called, so both are in
		// place when the handlers built with this menu run.
		menu.connectTask = new UseStaminaHandler();
		menu.connecting = true;
		menu.connectTask.use( new ConnectResultHandler( menu ), new ConnectErrorHandler( menu ) );
	}


	public NetworkMenu( ConfigMenu owner, SpriteLayer layer )
	{
		this.owner	= owner;
		// TEXTURE_ROWS and ICON_SCALE shape the banner, which uses the row of volumeImages
		// selected by GameState.busyCount.
		titleBanner		= new TileGroup( layer, 4, volumeImages[ GameState.busyCount ], ICON_SCALE, TEXTURE_ROWS, 256, 256 );
		titleBanner.setPosition( 120, 370 );

		//----------------------------------------------------
		// ボタンを追加
		//----------------------------------------------------
		backButton = new ChainButton( layer, new ResetListener( this ), null, 5, new Vector2(), new Vector2( 20, 250 ), musicLabels[ GameState.busyCount ] );
		backButton.setScale( 0.8f, 0.8f );

		toggleA = new VolumeMeter( layer, 4 );
		// The meters receive owner.position and start at the current SoundManager volumes; update
		// does not move them.
		toggleA.update( new Vector2( 260, 260 ), owner.position, SoundManager.musicVolume );

		speedButton = new ChainButton( layer, new CloseConfigAction( this ), null, 5, new Vector2(), new Vector2( 20, 80 ), sfxLabels[ GameState.busyCount ] );
		speedButton.setScale( 0.8f, 0.8f );

		toggleB = new VolumeMeter( layer, 4 );
		toggleB.update( new Vector2( 260, 90 ), owner.position, SoundManager.sfxVolume );

		optionButtonA = new ChainButton( layer, new ReturnWorldmapAction( this ), null, 4, new Vector2(), new Vector2( 680, 260 ), goMapButtons[ GameState.busyCount ] );
		optionButtonB = new ChainButton( layer, new RetryBattleAction( this ), null, 4, new Vector2(), new Vector2( 680, 100 ), retryButtons[ GameState.busyCount ] );
	}


	//------------------------------------------
	// タッチイベントを受ける
	//------------------------------------------
	public final boolean onTouch( TouchPoint p )
	{
		if( enabled == false )
		{
			return false;
		}

		// Volumes are copied from the meters after this touch is dispatched.
		// The world-map and retry buttons come first, so they take a touch before the meters do.
		if( MapBattle.mode != 11 && optionButtonA.handleTouch( p ) )
		{
			
		}
		else if( MapBattle.mode != 11 && optionButtonB.handleTouch( p ) )
		{
			
		}
		else if( toggleA.handleTouch( p ) )
		{
		
		}
		else if( toggleB.handleTouch( p ) )
		{
			
		}
		else
		{
			// Reached only when nothing claimed the touch; the volumes are still copied, so
			// SoundManager matches the meters after every enabled call.
			SoundManager.setMusicVolume( SoundManager.musicVolume = toggleA.getValue() );
			SoundManager.sfxVolume = toggleB.getValue();
			return false;
		}

		SoundManager.setMusicVolume( SoundManager.musicVolume = toggleA.getValue() );
		SoundManager.sfxVolume = toggleB.getValue();
		// True marks the touch as consumed, including one a meter used to change a volume.
		return true;
	}


	//------------------------------------------
	// ボタン移動
	//------------------------------------------
	public final void update()
	{
		if( enabled == false )
		{
			return;
		}

		//----------------------------------------------------
		// 表示位置をオフセットする
		//----------------------------------------------------
		placeButton( optionButtonA );
		placeButton( optionButtonB );
		placeButton( backButton );
		placeButton( speedButton );

		//----------------------------------------------------
		// 座標更新
		//----------------------------------------------------
		optionButtonA.update();
		optionButtonB.update();
		backButton.update();
		speedButton.update();
	}


	//------------------------------------------
	// ボタン配置
	//------------------------------------------
	private void placeButton( UiWidget b )
	{
		Vector2 temp = GlobalState.unlockManager.obtain();
		GlobalState.unlockManager.release( temp );
		// An owner at (100, 0) with an offScreen of (20, 250) puts the button at (120, 250).
		temp.set( owner.position );
		temp.add( b.offScreen );
		b.position.set( temp );	// ボタン位置
	}


	//------------------------------------------
	// 描画
	//------------------------------------------
	public final void draw()
	{
		if( enabled == false )
		{
			return;
		}

		//----------------------------------------------------
		// 各種テクスチャ表示
		//----------------------------------------------------
		titleBanner.updateAll();

		if( MapBattle.mode != 11 )
		{
			//----------------------------------------------------
			// ボタン画像を表示
			//----------------------------------------------------
			optionButtonA.draw();
			optionButtonB.draw();
		}

		backButton.draw();
		speedButton.draw();
		
		toggleA.draw();
		toggleB.draw();
	}
	
	
	public static void pause()
	{
		
	}
	
	
	public static void resume()
	{
		
	}
	


	/**
	 * Set by startConnect; null until a connection is first started.
	 */
	UseStaminaHandler	connectTask;
	public boolean	enabled = false;		// デフォルトでは表示しない
	boolean			connecting = false;	// 接続用

	private TileGroup		titleBanner;
	private ChainButton		speedButton, backButton, optionButtonA, optionButtonB;
	private VolumeMeter	toggleA, toggleB;

	ConfigMenu				owner;

	//定数テーブル
	private static final int[][]	volumeImages = ImageResources.configVolumeImages;
	private static final int[]	musicLabels = ImageResources.configMusicLabels;
	private static final int[]	sfxLabels = ImageResources.configSoundFxLabels;
	private static final int[]	goMapButtons = ImageResources.battleGoMapButtons;
	private static final int[]	retryButtons = ImageResources.battleRetryButtons;

	private static final int TEXTURE_ROWS = 2;
	private static final float ICON_SCALE = 0.8f;
}
