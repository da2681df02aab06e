/*
 * Builds the account tab inside a TabController. It holds two volume meters for music and sound
 * effects, five buttons that switch the owner to tabs 1 through 5, two text lines and a divider.
 * onInput passes each touch through the meters and buttons in a fixed order, then writes both
 * meter values back to SoundManager. show advances the five buttons and hide draws every widget,
 * all on the one SpriteLayer given to the constructor. Each image is picked by indexing with
 * GameState.busyCount once, when the panel is built, so a later change to it is not reflected.
 */
package app.ui.menus;

import v01.MD.R;
import app.core.GameState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import misc.flags.Toggle;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import app.util.BaseSprite;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;
import v01.MD.game.tile.TileGroup;
import v01.MD.ui.VolumeMeter;

//SOUND
public final class AccountMenu extends DialogPanel
{
	public AccountMenu( TabController owner, SpriteLayer layer )
	{
		this.owner = owner;

		// The banner uses one row of the two-dimensional buttonFrames table, selected by
		// GameState.busyCount.
		title = new TileGroup( layer, 0, buttonFrames[ GameState.busyCount ], 0.8f, 2, 256, 256 );
		title.setPosition( 220, 420 );

		slotA = new BaseSprite( slotFrames[ GameState.busyCount ], layer, 1 );
		slotA.position = new Vector2( 130, 345 );
		slotA.baseScale = 0.7f;

		meterA = new VolumeMeter( layer, 0 );
		// Each meter starts at the current SoundManager value, so writing it back unchanged keeps
		// the volume as it was.
		meterA.update( new Vector2( 350, 361 ), new Vector2(), SoundManager.musicVolume );

		slotB = new BaseSprite( alertFrames[ GameState.busyCount ], layer, 1 );
		slotB.position = new Vector2( 130, 245 );
		slotB.baseScale = 0.7f;

		meterB = new VolumeMeter( layer, 0 );
		meterB.update( new Vector2( 350, 261 ), new Vector2(), SoundManager.sfxVolume );

		// The five buttons sit on two rows: this one alone at y 109, and the other four at y 34,
		// 140 apart from x 500 down to x 80. Each listener calls owner.selectTab with its own
		// index from 1 to 5.
		fiddleButton = new ChainButton( layer, new SelectOneListener( this ), null, 0, new Vector2( 500, 109 ),
					new Vector2(), ImageResources.configCreditButtons[ GameState.busyCount ] );
		fiddleButton.setScale( 0.7f, 0.7f );

		resetButton = new ChainButton( layer, new SelectTwoListener( this ), null, 0, new Vector2( 500, 34 ),
					new Vector2(), ImageResources.dataIkouButtons[ GameState.busyCount ] );
		resetButton.setScale( 0.7f, 0.7f );

		digButton = new ChainButton( layer, new SelectThreeListener( this ), null, 0, new Vector2( 360, 34 ),
					new Vector2(), ImageResources.changeUserNameButtons[ GameState.busyCount ] );
		digButton.setScale( 0.7f, 0.7f );

		confirmButton = new ChainButton( layer, new SelectFourListener( this ), null, 0, new Vector2( 220, 34 ),
					new Vector2(), textFrames[ GameState.busyCount ] );
		confirmButton.setScale( 0.7f, 0.7f );
		
		
		applyButton = new ChainButton( layer, new SelectFiveListener( this ), null, 0, new Vector2( 80, 34 ),
					new Vector2(), ImageResources.friendInviteImages[ GameState.busyCount ] );
		applyButton.setScale( 0.7f, 0.7f );
		
		// Both alert lines share size, scale and a near-white colour, 47 units apart vertically.
		partnerLabel = new BitmapLabel( layer, Messages.getText( UiMessage.INTER_CONFIG_ACCOUNT_ALERT1 ),
				25, true, true, 0, new Vector2( 80, 166 ) );
		partnerLabel.setScale( 380 );
		partnerLabel.color = new Color( 0.95f, 0.95f, 0.95f, 0.95f );

		snowsLabel = new BitmapLabel( layer, Messages.getText( UiMessage.INTER_CONFIG_ACCOUNT_ALERT2 ),
				25, true, true, 0, new Vector2( 80, 119 ) );
		snowsLabel.setScale( 380 );
		snowsLabel.color = new Color( 0.95f, 0.95f, 0.95f, 0.95f );

		// A white line, stretched 17.5 times wide at 20 percent alpha, lies between the meter rows
		// above and the text below.
		lineSprite = new BaseSprite( R.drawable.white_line, layer, 0 );
		lineSprite.position = new Vector2( 80, 216 );
		lineSprite.color = new Color( 1, 1, 1, 0.2f );
		lineSprite.setScale( 17.5f, 1 );
	}


	@Override
	public final boolean onInput( TouchPoint touch )
	{
		// Meter values are copied into SoundManager after this touch is dispatched.
		
		if( meterA.handleTouch( touch ) )
		{
			;
		}
		else if( meterB.handleTouch( touch ) )
		{
			;
		}
		else if( fiddleButton.handleTouch( touch ) )
		{
			;
		}
		else if( resetButton.handleTouch( touch ) )
		{
			;
		}
		else if( digButton.handleTouch( touch ) )
		{
			;
		}
		else if( confirmButton.handleTouch( touch ) )
		{
			;
		}
		else if( applyButton.handleTouch( touch ) )
		{
			;
		}
		else
		{
			// Only a touch that no widget claims advances the two labels and the divider's fader.
			// The meter values are still copied before returning false.
			Toggle.disable();
			Toggle.disable();
			partnerLabel.update();
			snowsLabel.update();
			lineSprite.fader.update();
			// The music volume is stored in SoundManager.musicVolume and passed to setMusicVolume
			// in one step, while the effects volume is only stored.
			SoundManager.setMusicVolume( SoundManager.musicVolume = meterA.getValue() );
			SoundManager.sfxVolume = meterB.getValue();
			return false;
		}
		// Same copy as the unclaimed path, but true tells the caller the touch was consumed; for
		// example, a touch taken by meterA never reaches any button.
		SoundManager.setMusicVolume( SoundManager.musicVolume = meterA.getValue() );
		SoundManager.sfxVolume = meterB.getValue();
		return true;
	}


	@Override
	public final void show()
	{
		fiddleButton.update();
		resetButton.update();
		digButton.update();
		confirmButton.update();
		applyButton.update();
	}


	@Override
	public final void hide()
	{
		// Draws the banner, meter labels and meters, then the buttons, then the text and divider,
		// with each label at zero offset.
		title.updateAll();

		slotA.draw();
		slotB.draw();
		meterA.draw();
		meterB.draw();

		fiddleButton.draw();
		resetButton.draw();
		digButton.draw();
		confirmButton.draw();
		applyButton.draw();

		Toggle.disable();
		partnerLabel.draw( Vector2.ZERO );
		snowsLabel.draw( Vector2.ZERO );
		lineSprite.draw();
	}

	private TileGroup			title;
	private BaseSprite			slotA;
	private BaseSprite			slotB;
	private VolumeMeter		meterA;
	private VolumeMeter		meterB;
	private ChainButton		fiddleButton;
	private ChainButton		resetButton;
	private ChainButton		digButton;
	private ChainButton		confirmButton;
	private ChainButton		applyButton;
	private BitmapLabel		partnerLabel;
	private BitmapLabel		snowsLabel;
	private BaseSprite			lineSprite;

	/**
	 * Tab controller that the five button listeners reach through this field when they fire.
	 */
	TabController		owner;

	/**
	 * Image tables read once at class load; each is indexed by GameState.busyCount in the
	 * constructor.
	 */
	private static final int[][]	buttonFrames = ImageResources.configVolumeImages;
	private static final int[]	slotFrames = ImageResources.configMusicLabels;
	private static final int[]	alertFrames = ImageResources.configSoundFxLabels;
	private static final int[]	rowFrames = ImageResources.changeUserNameButtons;
	private static final int[]	textFrames = ImageResources.couponButtons;
}
