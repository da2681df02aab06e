/*
 * Lets the player pick a floor number with three digit columns, each with an up and a down button
 * that step the number by 100, 10 or 1. The number is kept as three digits, each shown in its own
 * label. checkFloor tests every step before setFloorNo stores it, and setFloorNo also passes the
 * value to the level-select paper. A refused step leaves the number as it was and shows a limit
 * message on that paper. The stored origin and offset vectors are re-read by updateLayout, so
 * moving them moves the whole selector.
 */
package v01.MD.input;

import java.util.ArrayList;

import v01.MD.R;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.UiWidget;
import app.stagelabel.StageMap;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.window.LevelSelectPaper;

public class FloorSelector
{
	private Vector2 origin, offset;
	private int onesDigit = 0;
	private int tensDigit = 0;
	private int hundredsDigit = 0;
	private ArrayList<ChainButton> buttons = new ArrayList<ChainButton>();
	private BitmapLabel onesLabel;
	private BitmapLabel tensLabel;
	private BitmapLabel hundredsLabel;

	public FloorSelector(SpriteLayer sl, int value, Vector2 startPosition, Vector2 offset, LevelSelectPaper paper)
	{
		onesLabel = new BitmapLabel(sl, "", 40, true, true, 1, offset);
		tensLabel = new BitmapLabel(sl, "", 40, true, true, 1, offset);
		hundredsLabel = new BitmapLabel(sl, "", 40, true, true, 1, offset);

		// screen must be set before setFloorNo, which passes the value on to it.
		screen = paper;
		setFloorNo(StageMap.clampLevel(value));
		origin = startPosition;
		this.offset = offset;
		
		// Up buttons form the row at y 120 and down buttons the row at y 10; the columns at x 10,
		// 70 and 130 are hundreds, tens and ones.
		buttons.add(new ChainButton(sl, new IncHundredsAction(this), null, 1, origin, new Vector2(10,120), R.drawable.button_upgrade_up));
		buttons.add(new ChainButton(sl, new IncTensAction(this), null, 1, origin, new Vector2(70,120), R.drawable.button_upgrade_up));
		buttons.add(new ChainButton(sl, new IncOnesAction(this), null, 1, origin, new Vector2(130,120), R.drawable.button_upgrade_up));
		buttons.add(new ChainButton(sl, new DecHundredsAction(this), null, 1, origin, new Vector2(10,10), R.drawable.button_upgrade_down));
		buttons.add(new ChainButton(sl, new DecTensAction(this), null, 1, origin, new Vector2(70,10), R.drawable.button_upgrade_down));
		buttons.add(new ChainButton(sl, new DecOnesAction(this), null, 1, origin, new Vector2(130,10), R.drawable.button_upgrade_down));

		for(ChainButton button : buttons)
			this.positionWidget(button);
	}

	public final boolean onTouch(TouchPoint touch)
	{
		// The first button that consumes the touch ends the search.
		for (ChainButton button : buttons)
			if (button.handleTouch(touch))
				return true;
		return false;	
	}

	public final void updateLayout()
	{
		// Each label sits 20 right of its column's buttons (x 30, 90 and 150) and at height 70,
		// between the two button rows.
		this.hundredsLabel.position.x = origin.x + offset.x + 30;
		this.hundredsLabel.position.y = origin.y + offset.y + 70;
		this.tensLabel.position.x = origin.x + offset.x + 90;
		this.tensLabel.position.y = origin.y + offset.y + 70;
		this.onesLabel.position.x = origin.x + offset.x + 150;
		this.onesLabel.position.y = origin.y + offset.y + 70;

		for (ChainButton button : buttons)
			positionWidget(button);
		for (ChainButton button : buttons)
			button.update();
	}
	
	private void positionWidget(final UiWidget widget) {
		Vector2 position = GlobalState.unlockManager.obtain();
		GlobalState.unlockManager.release(position);
		position.set(origin);
		position.add(offset);
		// Each button lands at origin plus offset plus its own offScreen.
		position.add(widget.offScreen);
		widget.position.set(position);
	}

	public final void draw()
	{
		for (ChainButton button : buttons)
			button.draw();

		onesLabel.draw(Vector2.ZERO);
		tensLabel.draw(Vector2.ZERO);
		hundredsLabel.draw(Vector2.ZERO);
	}

	public void setFloorNo(int value)
	{
		// Splits the value into digits, so 247 gives 2, 4 and 7; a value of 1000 or more keeps the
		// excess in the hundreds digit, so 1234 gives 12, 3 and 4.
		setHundredsDigit(value/100);
		setTensDigit((value%100)/10);
		setOnesDigit(value%10);
		screen.setLevelNo(value, 10);
		DebugLog.log("setFloorNo = " + value);
	}

	public final void setOnesDigit(int onesDigit)
	{
		this.onesDigit = onesDigit;
		this.onesLabel.setTextAndRefresh(""+this.onesDigit);
	}

	public final void setTensDigit(int tensDigit)
	{
		this.tensDigit = tensDigit;
		this.tensLabel.setTextAndRefresh(""+this.tensDigit);
	}

	public final void setHundredsDigit(int hundredsDigit)
	{
		this.hundredsDigit = hundredsDigit;
		this.hundredsLabel.setTextAndRefresh(""+this.hundredsDigit);
	}
	protected LevelSelectPaper screen;
	private static boolean floorValid;
	protected boolean checkFloor(int toFloor) {
		// Accepts 1 to 13, and no more than one past the next level of the current tower. For
		// example, at floor 9 a tens step gives 19, which is refused, and the floor stays at 9.
		floorValid = 
				0 < toFloor && toFloor <= 13
				&& StageMap.nextLevel(StageMap.currentTower)+1 >= toFloor;
		DebugLog.log("floorNoOK = " + floorValid);
		if(!floorValid) {
			LevelSelectPaper paper = screen;
			String message = Messages.getText(UiMessage.DUNGEON_PAPER_LIMIT_FLOOR);
			// The limit message is filled with the same maximum, 13.
			message = String.format(message, 13);
			paper.setText(message);
			paper.textBuilder.open();
		}
		return floorValid;
	}

	public final int getFloorNo() {
		// Rebuilt from the stored digits, which each setter also writes to its label, so the
		// result matches the display.
		return this.hundredsDigit*100 +this.tensDigit*10+this.onesDigit;
	}
}
