/*
 * Builds an in-battle settings panel of six rows, each an icon at x 50 beside a group of toggle
 * nodes, and keeps each group's chosen index in a GameState field. The constructor lays out the
 * rows with rowY and selects each group's current value from GameState. onTouch writes back
 * whichever group took the touch, and update draws everything. Both do nothing while enabled is
 * false. The first two groups are linked so the second group's index never falls below the
 * first's, and a change to either rebuilds the camera zoom presets.
 */
package app.ui.menus;

import v01.MD.R;
import app.core.GameState;
import app.core.ImageResources;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.OptionGroup;
import v01.MD.battle.button.ToggleIconNode;
import v01.MD.battle.button.UiWidget;
import app.util.BaseSprite;

public final class BattleConfigMenu
{
	//--------------------------------------------------------------------------------------------------------
	// 戦闘中の設定
	//--------------------------------------------------------------------------------------------------------
	public boolean			enabled = false;

	public BattleConfigMenu( ConfigMenu owner, SpriteLayer layer )
	{
		this.owner = owner;

		// 各アイコン
		speedIcon = new BaseSprite( ImageResources.battleCameraNearButtons[ GameState.busyCount	], layer, 4 );
		speedIcon.position.set( 50, rowY( 0 ) - 3 );
		speedIcon.baseScale = 0.8f;

		// Four nodes join the group in the order they are created, giving indexes 0 to 3; the loop
		// places them at x 250, 330, 410 and 490.
		speedOptions = new OptionGroup();
		new ToggleIconNode( layer, R.drawable.battle_config_button_150per, speedOptions );
		new ToggleIconNode( layer, R.drawable.battle_config_button_100per, speedOptions );
		new ToggleIconNode( layer, R.drawable.battle_config_button_75per, speedOptions );
		new ToggleIconNode( layer, R.drawable.battle_config_button_50per, speedOptions );
		int j;
		for( j = 0; j < speedOptions.size(); j ++ )
		{
			UiWidget ui = speedOptions.getButton( j );
			ui.position.set( 250 + j * 80, rowY( 0 ) );
			ui.setScale( 1, 1.2f );
		}

		attackIcon = new BaseSprite( ImageResources.battleCameraFarButtons[ GameState.busyCount], layer, 4 );
		attackIcon.position.set( 50, rowY( 1 ) - 3 );
		attackIcon.baseScale = 0.8f;

		attackOptions = new OptionGroup();
		new ToggleIconNode( layer, R.drawable.battle_config_button_100per, attackOptions );
		new ToggleIconNode( layer, R.drawable.battle_config_button_75per, attackOptions );
		new ToggleIconNode( layer, R.drawable.battle_config_button_50per, attackOptions );
		new ToggleIconNode( layer, R.drawable.battle_config_button_33per, attackOptions );
		for( j = 0; j < attackOptions.size(); j ++ )
		{
			UiWidget ui = attackOptions.getButton( j );
			// Shifted one slot right of the first row: index 0 sits at x 330 under the first row's
			// index 1, and index 3 reaches x 570.
			ui.position.set( 250 + ( j + 1 ) * 80, rowY( 1 ) );
			ui.setScale( 1, 1.2f );
		}

		defenseIcon = new BaseSprite( ImageResources.battleAtEffectButtons[ GameState.busyCount	], layer, 4 );
		defenseIcon.position.set( 50, rowY( 2 ) - 3 );
		defenseIcon.baseScale = 0.8f;

		// Each of the remaining four groups holds three nodes at x 250, 330 and 410, the third
		// using an image from battleAutoButtons.
		defenseOptions = new OptionGroup();
		new ToggleIconNode( layer, R.drawable.battle_config_button_on, defenseOptions );
		new ToggleIconNode( layer, R.drawable.battle_config_button_off, defenseOptions );
		new ToggleIconNode( layer, ImageResources.battleAutoButtons[ GameState.busyCount ], defenseOptions );
		for( j = 0; j < defenseOptions.size(); j ++ )
		{
			UiWidget ui = defenseOptions.getButton( j );
			ui.position.set( 250 + j * 80, rowY( 2 ) );
			ui.setScale( 1, 1.2f );
		}

		magicIcon = new BaseSprite( ImageResources.battleEnemyFlashButtons[ GameState.busyCount ], layer, 4 );
		magicIcon.position.set( 50, rowY( 3 ) - 3 );
		magicIcon.baseScale = 0.8f;

		magicOptions = new OptionGroup();
		new ToggleIconNode( layer, R.drawable.battle_config_button_on, magicOptions );
		new ToggleIconNode( layer, R.drawable.battle_config_button_off, magicOptions );
		new ToggleIconNode( layer, ImageResources.battleAutoButtons[ GameState.busyCount ], magicOptions );
		for( j = 0; j < magicOptions.size(); j ++ )
		{
			UiWidget ui = magicOptions.getButton( j );
			ui.position.set( 250 + j * 80, rowY( 3 ) );
			ui.setScale( 1, 1.2f );
		}

		healIcon = new BaseSprite( ImageResources.battleEnemyReportButtons[ GameState.busyCount ], layer, 4 );
		healIcon.position.set( 50, rowY( 4 ) - 3 );
		healIcon.baseScale = 0.8f;
		healOptions = new OptionGroup();
		new ToggleIconNode( layer, R.drawable.battle_config_button_on, healOptions );
		new ToggleIconNode( layer, R.drawable.battle_config_button_off, healOptions );
		new ToggleIconNode( layer, ImageResources.battleAutoButtons[ GameState.busyCount ], healOptions );
		for( j = 0; j < healOptions.size(); j ++ )
		{
			UiWidget ui = healOptions.getButton( j );
			ui.position.set( 250 + j * 80, rowY( 4 ) );
			ui.setScale( 1, 1.2f );
		}

		itemIcon = new BaseSprite( ImageResources.battleDamagePopButtons[ GameState.busyCount ], layer, 4 );
		itemIcon.position.set( 50, rowY( 5 ) - 3 );
		itemIcon.baseScale = 0.8f;
		itemOptions = new OptionGroup();
		new ToggleIconNode( layer, R.drawable.battle_config_button_on, itemOptions );
		new ToggleIconNode( layer, R.drawable.battle_config_button_off, itemOptions );
		new ToggleIconNode( layer, ImageResources.battleAutoButtons[ GameState.busyCount ], itemOptions );
		for( j = 0; j < itemOptions.size(); j ++ )
		{
			UiWidget ui = itemOptions.getButton( j );
			ui.position.set( 250 + j * 80, rowY( 5 ) );
			ui.setScale( 1, 1.2f );
		}

		// 現在の設定値をスライダーに反映する
		speedOptions.setSelected(		GameState.speed		);
		// Each GameState field is used directly as its group's selected index.
		attackOptions.setSelected(		GameState.multiplier		);
		defenseOptions.setSelected(	GameState.score		);
		magicOptions.setSelected(		GameState.combo			);
		healOptions.setSelected(		GameState.lives			);
		itemOptions.setSelected(		GameState.level			);
	}

	public final boolean onTouch( TouchPoint p )
	{
		if( enabled == false )
		{
			return false;
		}

		// Groups are tried in row order, and the first to take the touch ends the call, so one
		// touch changes at most one group's choice.
		if( speedOptions.dispatchTouch( p ) )
		{
			// Keeps attack at or above speed: moving speed to 2 while attack is 1 raises attack to
			// 2. Both fields are then saved, since either may have changed, before the zoom
			// presets are rebuilt.
			if( attackOptions.getSelected() < speedOptions.getSelected() )
			{
				attackOptions.setSelected( speedOptions.getSelected() );
			}

			GameState.speed		= speedOptions.getSelected();
			GameState.multiplier		= attackOptions.getSelected();
			MapCamera.setZoomPresets();
			return true;
		}

		if( attackOptions.dispatchTouch( p ) )
		{
			// The mirror rule: choosing attack 0 while speed is 2 lowers speed to 0.
			if( speedOptions.getSelected() > attackOptions.getSelected() )
			{
				speedOptions.setSelected( attackOptions.getSelected() );
			}

			GameState.speed		= speedOptions.getSelected();
			GameState.multiplier		= attackOptions.getSelected();
			MapCamera.setZoomPresets();
			return true;
		}

		// The last four groups are independent; each writes only its own GameState field and
		// leaves the camera alone.
		if( defenseOptions.dispatchTouch( p ) )
		{
			GameState.score		= defenseOptions.getSelected();
			return true;
		}

		if( magicOptions.dispatchTouch( p ) )
		{
			GameState.combo		= magicOptions.getSelected();
			return true;
		}

		if( healOptions.dispatchTouch( p ) )
		{
			GameState.lives		= healOptions.getSelected();
			return true;
		}

		if( itemOptions.dispatchTouch( p ) )
		{
			GameState.level		= itemOptions.getSelected();
			return true;
		}
		
		// False lets the caller pass the touch on when no group claimed it.
		return false;
	}

	public final void update()
	{
		if( enabled == false )
		{
			return;
		}

		// スライダー設定の更新と表示
		speedIcon.draw();
		// Only draws; the positions were fixed in the constructor.
		attackIcon.draw();
		speedOptions.draw();
		attackOptions.draw();
		defenseIcon.draw();
		magicIcon.draw();
		healIcon.draw();
		itemIcon.draw();
		defenseOptions.draw();
		magicOptions.draw();
		healOptions.draw();
		itemOptions.draw();
	}

	private static float rowY( int index ) //vertical position of each row
	{
		// Rows step down by 70 from the top: rowY(0) is 380 and rowY(5) is 30.
		return 380 - index * 70;
	}
	private BaseSprite		speedIcon;
	private OptionGroup	speedOptions;
	private BaseSprite		attackIcon;
	private OptionGroup	attackOptions;
	private BaseSprite		defenseIcon;
	private OptionGroup	defenseOptions;
	private BaseSprite		magicIcon;
	private OptionGroup	magicOptions;
	private BaseSprite		healIcon;
	private OptionGroup	healOptions;
	private BaseSprite		itemIcon;
	private OptionGroup	itemOptions;
	ConfigMenu			owner;
}
