package v01.MD.window;

import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import game.fighter.frames.Unit;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.LabelButton;
import v01.MD.scene.EmploymentScene;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.ShopScene;
import app.util.BaseSprite;
import app.util.Vector2;

/**
 * Confirmation window for replacing units.
 */
public final class ChangeUnitWindow extends BaseWindow
{
	LabelButton changeUnitButton;

	BaseSprite unitImage;
	BitmapLabel unitInfoLabel;
	Unit unit;

	/**
	 * Initialize the window with change-unit actions.
	 */
	public ChangeUnitWindow(SpriteLayer renderer, int depth)
	{
		// The window closes through startClose; nothing is kept after a cancel beyond the last
		// unit set.
		super(renderer, depth, 0, 500, 480, 0.9f, false);

		addOkButton(new ChangeUnitCancelAction(this));

		ChangeUnitConfirmAction confirmAction = new ChangeUnitConfirmAction(this);
		changeUnitButton = new LabelButton(renderer, depth, Messages.getText(UiMessage.SHOP_CHANGE_UNIT_NAME), confirmAction);
		changeUnitButton.setParent(this);
		// Centred from the button's own width, e.g. a 200-pixel button in a 500-pixel window
		// starts at x = 150.
		changeUnitButton.position.x = (getWidth() - changeUnitButton.getWidth()) / 2.0f;
		changeUnitButton.position.y = 150;
		changeUnitButton.wrapText();

		unitInfoLabel = new BitmapLabel(renderer);
		unitInfoLabel.depth = depth;
		unitInfoLabel.fontSize = 38;
		unitInfoLabel.position.y = 250;
		unitInfoLabel.setVisibilityProvider(this);
	}

	/**
	 * Show details for the unit that would be replaced.
	 */
	public final void setUnit(Unit value)
	{
		// Call this before the window is drawn, because drawMessages dereferences unitImage, which
		// stays null until then. A null value fails at unit.gridX. Each call builds a fresh
		// sprite.
		unit = value;

		unitImage = new BaseSprite(unit.gridX, renderer, layer);
		unitImage.setParent(this);
		unitImage.image = TextureCuttingTable.tile48.regions[0][0];
		unitImage.baseScale = 2;
		// Center horizontally, 20 pixels from the window height.
		unitImage.position.x = (getWidth() - unitImage.getWidth()) / 2.0f;
		unitImage.position.y = getHeight() - unitImage.getHeight() - 20;

		refreshUnitInfo();
	}

	/**
	 * Requires setUnit to have run. The label is re-centred because its width changes with the
	 * text.
	 */
	public final void refreshUnitInfo()
	{
		unitInfoLabel.setText(unit.label);
		unitInfoLabel.position.x = (getWidth() - unitInfoLabel.getWidth()) / 2.0f;
	}

	/**
	 * Forward touches to the change-unit button.
	 *
	 * @param touch The incoming touch event.
	 * @return True if consumed, false otherwise.
	 */
	@Override
	public final boolean onUnhandledTouch(TouchPoint touch)
	{
		return changeUnitButton.handleTouch(touch);
	}

	/**
	 * Draw the unit preview, the info label and the button.
	 */
	@Override
	public final void drawMessages()
	{
		// Recomputed every frame, so the y of 250 set in the constructor is always replaced by
		// height minus 180.
		unitInfoLabel.position.x = (getWidth() - unitInfoLabel.getWidth()) / 2.0f;
		unitInfoLabel.position.y = getHeight() - 180;

		unitImage.draw();
		unitInfoLabel.draw(Vector2.ZERO);
		changeUnitButton.draw();
	}
}

/**
 * Close the change-unit window.
 */
final class ChangeUnitCancelAction extends ClickAction
{
	/**
	 * The owning window.
	 */
	final ChangeUnitWindow owner;

	/**
	 * Bind to the window.
	 */
	ChangeUnitCancelAction(ChangeUnitWindow owner)
	{
		this.owner = owner;
	}

	/**
	 * Close the change-unit window and notify the current scene.
	 */
	@Override
	public final void perform()
	{
		// The window closes first. The scene is then notified only for the employment and shop
		// scenes, and other inner scenes get the close alone.
		owner.startClose();

		// Assumes the current scene is an IntermissionScene; any other scene throws
		// ClassCastException here.
		IntermissionScene scene = (IntermissionScene) SceneManager.getCurrent();
		if (scene.getCurrentScene() instanceof EmploymentScene)
		{
			SceneManager.getLoadingView().showJoinMessage();
		}
		else if (scene.getCurrentScene() instanceof ShopScene)
		{
			SceneManager.getLoadingPanel().showEmploymentMessage();
		}
	}
}

/**
 * Confirm the pending unit replacement.
 */
final class ChangeUnitConfirmAction extends ClickAction
{
	/**
	 * The owning window.
	 */
	final ChangeUnitWindow owner;

	/**
	 * Bind to the window.
	 */
	ChangeUnitConfirmAction(ChangeUnitWindow owner)
	{
		this.owner = owner;
	}

	/**
	 * Confirm the unit replacement.
	 */
	@Override
	public final void perform()
	{
		// This does not close the window, and it always goes to the loading panel whatever the
		// current scene is.
		SceneManager.getLoadingPanel().postRefresh();
	}
}
