package v01.MD.window;

import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import game.fighter.frames.Unit;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.EmployeeButton;
import v01.MD.scene.SceneManager;
import app.util.BaseSprite;
import app.util.Vector2;

/**
 * Modal window shown when the player cannot employ the selected unit.
 */
public final class EmploymentLockedWindow extends BaseWindow
{
	private BaseSprite lockedImage;
	private BitmapLabel lockedMessage;
	private BitmapLabel hintMessage;

	/**
	 * Initialize the window.
	 */
	public EmploymentLockedWindow(SpriteLayer renderer)
	{
		// Labels and sprite use depth 0 throughout.
		super(renderer, 0, 0, 500, 480, 0.95F, false);

		addOkButton(new EmploymentLockedOkAction(this));

		lockedMessage = new BitmapLabel(this.renderer);
		lockedMessage.depth = 0;
		lockedMessage.fontSize = 36;
		// With alignCenter, the x of half the width centres the text. Both messages are placed
		// once here and never moved.
		lockedMessage.position.set(getWidth() / 2.0F, 240);
		lockedMessage.outlineColor.copyFrom(Color.NAVY);
		lockedMessage.alignCenter = true;
		lockedMessage.setVisibilityProvider(this);

		hintMessage = new BitmapLabel(this.renderer);
		hintMessage.depth = 0;
		hintMessage.fontSize = 36;
		hintMessage.position.set(getWidth() / 2.0F, 194);
		hintMessage.outlineColor.copyFrom(Color.NAVY);
		hintMessage.alignCenter = true;
		hintMessage.setVisibilityProvider(this);
	}

	/**
	 * Show the locked message for the given employment button.
	 */
	public final void showLocked(EmployeeButton button)
	{
		// The message text is used as a format string whose placeholder receives the unit name for
		// the button's level.
		lockedMessage.setText(String.format(Messages.getText(UiMessage.EMPLOYMENT_UNIT_LOCKED_1), Unit.getUnitName(button.getLevel())));
		hintMessage.setText(Messages.getText(UiMessage.EMPLOYMENT_UNIT_LOCKED_2));

		// Each call creates a new preview sprite. showLocked must run before the first draw, since
		// drawMessages uses lockedImage without a null check.
		lockedImage = new BaseSprite(button.getModel().gridX, renderer, layer);
		lockedImage.baseScale = 2;
		lockedImage.image = TextureCuttingTable.tile48.regions[0][0];

		// Center the preview image horizontally.
		lockedImage.position.x = (getWidth() - lockedImage.getWidth()) / 2.0F;
		// Placed 40 pixels below the window height, measured against the sprite's own height.
		lockedImage.position.y = getHeight() - lockedImage.getHeight() - 40;

		lockedImage.setParent(this);
	}

	/**
	 * Render the locked preview and message.
	 */
	@Override
	public final void drawMessages()
	{
		lockedImage.draw();
		lockedMessage.draw(Vector2.ZERO);
		hintMessage.draw(Vector2.ZERO);
	}
}

/**
 * Close the locked window after acknowledgement.
 */
final class EmploymentLockedOkAction extends ClickAction
{
	/**
	 * The window being closed.
	 */
	final EmploymentLockedWindow owner;

	/**
	 * Bind to the window.
	 */
	EmploymentLockedOkAction(EmploymentLockedWindow owner)
	{
		this.owner = owner;
	}

	/**
	 * Notify the scene and close the window.
	 */
	@Override
	public final void perform()
	{
		// The scene is told before the window starts closing.
		SceneManager.getLoadingView().enableInput();
		owner.startClose();
	}
}
