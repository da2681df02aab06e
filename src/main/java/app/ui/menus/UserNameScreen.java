/*
 * Runs the user-name tab inside a TabController: a title, a description, the current name and a
 * pulsing input box that opens an Android text dialog, plus a button that returns the owner to tab
 * 0. The dialog is built on a HandlerThread that update starts and release stops. update must
 * therefore run before showNameDialog or release, or their handler is null. confirmName, reached
 * from the dialog's OK button, shortens the entry, checks it with UserNameChecker, then stores it
 * and flags the game for saving.
 */
package app.ui.menus;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.EditText;

import v01.MD.R;
import app.core.GameState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.profile.UserProfile;
import app.util.FadeAnimator;
import app.util.Vector2;
import v01.MD.network.UserNameChecker;

public final class UserNameScreen extends DialogPanel
{
	public UserNameScreen( TabController owner, SpriteLayer layer )
	{
		scene = layer;
		// tabIndex stays 0; the name label and border get tabIndex + 1 where the other widgets get
		// tabIndex.
		tabIndex = 0;
		this.owner = owner;
		
		closeButton = new ChainButton( layer, new SelectFirstListener( this ), null, 0, new Vector2( 500, 34 ),
					new Vector2(), ImageResources.configVolumeButtons[ GameState.busyCount ] );
		closeButton.setScale( 0.7f, 0.7f );
		
		titleLabel = new BitmapLabel(
				scene, 
				Messages.getText( UiMessage.INTER_CONFIG_USERNAME_TITLE ), 
				40, 
				true, 
				true, 
				tabIndex,
				new Vector2( 360, 380 ) );
		titleLabel.alignCenter = true;
		
		descLabel = new BitmapLabel(
				scene, 
				Messages.getText( UiMessage.INTER_CONFIG_USERNAME_DESC ), 
				20, 
				true, 
				true, 
				tabIndex,
				new Vector2( 230, 270 ) );
		
		nameLabel = new BitmapLabel(
				scene, 
				UserProfile.userName, 
				30, 
				true, 
				true, 
				tabIndex + 1,
				new Vector2( 360, 213 ) );
		nameLabel.alignCenter = true;
		
		// The input box is a press target, placed and squashed to a quarter height by hand;
		// pressing it calls showNameDialog.
		textInput = new ChainButton( layer, new OpenNameDialogListener( this ), null, tabIndex, new Vector2( 0, 0 ), 
				new Vector2( 0, 0 ), R.drawable.blackscreen );
		textInput.position.x = 232;
		textInput.position.y = 205;
		textInput.scaleY = 0.25f;
		textInput.color.alpha = 0.6f;
		
		// The border sits at the same point and only pulses; onInput never passes it a touch.
		textInputBorder = new ChainButton( layer, new EmptyListener( this ), null, tabIndex + 1, new Vector2( 0, 0 ), 
				new Vector2( 0, 0 ), R.drawable.button_mercenary_overlay );		
		textInputBorder.position.x = 232;
		textInputBorder.position.y = 205;
		textInputBorder.scaleX = 2;
		textInputBorder.scaleY = 0.5f;
		
		// The border colour is driven in a loop, advanced once per onInput call.
		textInputAlpha = new FadeAnimator( textInputBorder.color );
		textInputAlpha.looping = true;
		textInputAlpha.setRange( 0.02f, 0.12f, 0.1f );
		textInputAlpha.startCycle();
		textInputAlpha.restart();
	}


	@Override
	public final void update()
	{
		// Each call starts a fresh thread and handler; release quits the looper of whichever
		// handler is current.
		workerThread = new HandlerThread( "UserNameDialogThread" );
		workerThread.start();
		workerHandler = new Handler( workerThread.getLooper() );
	}
	
	
	@Override
	public final void release()
	{
		workerHandler.getLooper().quit();
	}
	
	
	@Override
	public final boolean onInput( TouchPoint p )
	{
		// The labels and fader advance on every call, whether or not the touch is taken.
		titleLabel.update();
		descLabel.update();
		nameLabel.update();
		textInputAlpha.update();
		
		// The close button is checked first, so a touch it takes never reaches the input box.
		if( closeButton.handleTouch( p ) )
		{
			return true;
		}
		
		if( textInput.handleTouch( p ) )
		{
			return true;
		}
		
		return false;
	}
	
	
	@Override
	public final void show()
	{	
		closeButton.update();
	}
	
	
	@Override
	public final void hide()
	{
		// Everything draws at zero offset, with the input box before its border.
		titleLabel.draw( Vector2.ZERO );
		descLabel.draw( Vector2.ZERO );
		nameLabel.draw( Vector2.ZERO );
		closeButton.draw();
		textInput.draw();
		textInputBorder.draw();
	}

	
	public final void showNameDialog()
	{
		// The dialog is built and shown on the worker thread, not the caller's.
		workerHandler.post( new ShowNameDialogTask( this ) );
	}

	public final void confirmName()
	{
		// nameField exists only once ShowNameDialogTask has run, so this must follow an opened
		// dialog.
		String name = nameField.getText().toString();
		
		// An empty entry changes nothing.
		if( name != null && !name.equals( "" ) )
		{
			int maxChars = 10;
			int length = name.length();
			// Keeps at most 10 characters: a 12-character entry ABCDEFGHIJKL becomes ABCDEFGHIJ,
			// while a 4-character one is kept whole.
			name = name.substring( 0, ( maxChars >= length  ) ? length : maxChars );

			new UserNameChecker();
			// A rejected name leaves the profile, label and save flag untouched.
			if( UserNameChecker.checkUserName( name ) )
			{
				UserProfile.userName = name;
				nameLabel.setTextAndRefresh( UserProfile.userName );
				// Only an accepted change marks the game as needing a save.
				GameState.needSave = true;
			}
		}
	}
	
	private ChainButton closeButton;
	private BitmapLabel titleLabel;
	private BitmapLabel descLabel;
	private ChainButton textInput;
	private ChainButton textInputBorder;
	private BitmapLabel nameLabel;
	private SpriteLayer scene;
	public FadeAnimator	textInputAlpha;
	AlertDialog.Builder dialogBuilder;
	EditText nameField;
	private Handler workerHandler;
	private HandlerThread workerThread;
	
	private int tabIndex;
	TabController owner;
}
