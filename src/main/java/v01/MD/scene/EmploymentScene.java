/*
 * Runs the hiring screen: a row of open basic employee buttons, a row of locked special ones, and
 * overlay windows for a candidate, a locked notice, a message dialog and the hired unit. Picking a
 * button opens the candidate window or the locked window and sets canSelect to false, so the
 * buttons take no touches until enableInput is called. confirmEmployment charges 10000, appends a
 * new Unit to GameState.allUnits and opens the dialog. That dialog's listener,
 * EmploymentConfirmListener, then shows the unit in employmentPanel. Each update sends the first
 * touch point to the windows before the buttons and updates every window, unless locked is set.
 */
package v01.MD.scene;

import java.util.ArrayList;

import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import v01.MD.draw.DrawManager;
import app.text.draw.SpriteLayer;
import shop2.MoneyCounter;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.EmployeeButton;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.util.Vector2;
import v01.MD.window.ChangeUnitWindow;
import v01.MD.window.EmploymentDialog;
import v01.MD.window.EmploymentLockedWindow;
import v01.MD.window.MessageListWindow;

public final class EmploymentScene extends Scene {
	
	private ArrayList<EmployeeButton> basicUnits;
	private ArrayList<EmployeeButton> specialUnits;
	private BitmapLabel basicTitle;
	private BitmapLabel specialTitle;
	
	private EmploymentDialog unitPanel;
	private EmploymentLockedWindow        infoPanel;
	private MessageListWindow   dialog;
	ChangeUnitWindow employmentPanel;
	private ClickAction confirmListener;
	private ClickAction cancelListener;
	Unit selectedEmployee;
	private boolean canSelect;
	private MoneyCounter moneyLabel;
	
	private boolean locked;
	private final int cardWidth = 200;
	private final int typeBasic = 0;
	private final int typeSpecial = 1;
	private final int typeEmpty = 2;
	private final int maxUnits = 200;
	private final int minUnits = 0;
	private final int defaultCount = 2;
	
	@Override
	public final void onReload(){
		// Both layers are replaced first. Every label, button and window below is bound to
		// mapLayer1 or mapLayer4, so creating them before this call would attach them to the old
		// layers.
		this.initDrawManager();
		
		this.basicTitle = new BitmapLabel(DrawManager.mapLayer1);
		this.basicTitle.fontSize = 40;
		this.basicTitle.depth = 1;
		this.basicTitle.position.set(180 + 70, 385);
		this.basicTitle.setText("Basic units");
		
		this.specialTitle = new BitmapLabel(DrawManager.mapLayer1);
		this.specialTitle.fontSize = 40;
		this.specialTitle.depth = 1;
		this.specialTitle.position.set(180 + 70, 175);
		this.specialTitle.setText("Special units");

		//ボタンを作る
		SpriteLayer page = DrawManager.mapLayer1;
		this.basicUnits = new ArrayList<EmployeeButton>();
		this.basicUnits.add(new EmployeeButton(page, 1));
		this.basicUnits.add(new EmployeeButton(page, 2));
		this.basicUnits.add(new EmployeeButton(page, 4));
		
		// Basic buttons sit in one row 140 apart, starting at x = 300, so indices 0, 1 and 2 land
		// at 300, 440 and 580, all at y 246.
		for(int index = 0;index < this.basicUnits.size();index++){
			this.basicUnits.get(index).layer = 1;
			this.basicUnits.get(index).position.set((index) * 140 + 300, 246);
		}
		
		this.specialUnits = new ArrayList<EmployeeButton>();
		this.specialUnits.add(new EmployeeButton(page, 3));
		this.specialUnits.add(new EmployeeButton(page, 5));
		for(int index = 0;index < this.specialUnits.size();index++){
			this.specialUnits.get(index).layer = 1;
			this.specialUnits.get(index).position.set((index) * 140 + 300, 36);
			// Special buttons start locked, so tapping one reaches the locked-info window in
			// selectUnit instead of the candidate window.
			this.specialUnits.get(index).locked = true;
		}
		
		//枠を管理する変数を初期化
		this.unitPanel = new EmploymentDialog(DrawManager.mapLayer4);
		// Centers the window in the area to the right of a 180-wide left strip. With a design
		// width of 1280 and a 400-wide window, x = (1100 - 400) / 2 + 180 = 530.
		this.unitPanel.position.x = ((GlobalState.designWidth - 180) - this.unitPanel.getWidth()) / 2 + 180;
		this.unitPanel.position.y = (GlobalState.designHeight - this.unitPanel.getHeight()) / 2;
		this.infoPanel = new EmploymentLockedWindow(DrawManager.mapLayer4);
		this.infoPanel.position.x = ((GlobalState.designWidth - 180) - this.infoPanel.getWidth()) / 2 + 180;
		this.infoPanel.position.y = (GlobalState.designHeight - this.infoPanel.getHeight()) / 2;
		
		this.dialog = new MessageListWindow(DrawManager.mapLayer4, 0);
		this.dialog.position.x = ((GlobalState.designWidth - 180) - this.dialog.getWidth()) / 2 + 180;
		this.dialog.position.y = (GlobalState.designHeight - this.dialog.getHeight()) / 2;
		this.confirmListener = new EmploymentConfirmListener(this);
		this.cancelListener = new RefreshTask(this);
		
		this.employmentPanel = new ChangeUnitWindow(DrawManager.mapLayer4, 0);
		// Unlike the other windows, this one is centered on the full screen width, not on the area
		// right of the strip.
		this.employmentPanel.position.x = (GlobalState.designWidth - this.employmentPanel.getWidth()) / 2;
		this.employmentPanel.position.y = (GlobalState.designHeight - this.employmentPanel.getHeight()) / 2;
		
		this.moneyLabel = new MoneyCounter(DrawManager.mapLayer1, 1);
		this.moneyLabel.position.x = GlobalState.designWidth - this.moneyLabel.getWidth() - 5;
		this.moneyLabel.position.y = 5;
		
		this.canSelect = true;
		this.locked = false;
	}
	
	
	@Override
	public final void initDrawManager(){
		DrawManager.mapLayer1 = new SpriteLayer(200, 2);
		DrawManager.mapLayer4 = new SpriteLayer(200, 2);
	}
	
	//ボタンに反応
	public final void selectUnit(EmployeeButton unit){
		if(unit.locked == false){
			this.unitPanel.setCandidate(unit);
			this.unitPanel.open();
		}else{
			this.infoPanel.showLocked(unit);
			this.infoPanel.open();
		}
		// The flag is set in both branches, so tapping a locked button blocks selection just as an
		// open one does.
		this.canSelect = false;
	}
	
	public final void confirmEmployment(int type){
		// Money must exceed 10000. A balance of exactly 10000 takes the not-enough-money branch,
		// and nothing is charged.
		if(GameState.getMoney() > 10000){
			//採用する
			this.selectedEmployee = new Unit(GameState.allUnits.size(), type, -1, 1, 0.0);
			GameState.addMoney(-10000L);
			GameState.allUnits.add(this.selectedEmployee);
			
			this.dialog.clear();
			this.dialog.addLine(String.format(Messages.getText(UiMessage.EMPLOYMENT_DECIDE_NAME_1), Unit.getUnitName(this.selectedEmployee.classId.getValue())));
			this.dialog.addLine(Messages.getText(UiMessage.EMPLOYMENT_DECIDE_NAME_2));
			// When this dialog is closed, EmploymentConfirmListener runs and shows
			// selectedEmployee in employmentPanel.
			this.dialog.setListener(this.confirmListener);
			this.dialog.open();
		}else{
			this.dialog.replaceText(Messages.getText(UiMessage.EMPLOYMENT_NOT_ENOUGH_MONEY));
			// Both this failure path and showJoinMessage give the dialog cancelListener, a
			// RefreshTask on this scene.
			this.dialog.setListener(this.cancelListener);
			this.dialog.open();
		}
	}
	
	@Override
	public final void update() {
		// While locked is true the scene freezes: there is no touch handling and no window or
		// money-label update.
		if(this.locked == false){
			this.handleInput();
			this.unitPanel.update();
			this.dialog.update();
			this.employmentPanel.update();
			this.infoPanel.update();
			this.moneyLabel.update();
		}
	}
	
    @Override
    public final void handleInput() {
        TouchInput.processEvents();
		
        //開閉処理の場合は不可
		if(this.unitPanel.handleTouch(TouchInput.points[0]) == true || 
		   this.dialog.handleTouch(TouchInput.points[0]) == true || 
		   this.employmentPanel.handleTouch(TouchInput.points[0]) == true || 
		   this.infoPanel.handleTouch(TouchInput.points[0]) == true || 
		   this.canSelect == false){
			return;
		}
		
		for(EmployeeButton unit : this.basicUnits){
			unit.handleTouch(TouchInput.points[0]);
		}
		for(EmployeeButton unit : this.specialUnits){
			unit.handleTouch(TouchInput.points[0]);
		}
	}
	
	@Override
	public final void draw(){
		this.basicTitle.draw(Vector2.ZERO);
		this.specialTitle.draw(Vector2.ZERO);
		for(EmployeeButton unit : this.basicUnits){
			unit.draw();
		}
		
		for(EmployeeButton unit : this.specialUnits){
			unit.draw();
		}
		
		
		this.unitPanel.draw();
		this.infoPanel.draw();
		this.dialog.draw();
		this.employmentPanel.draw();
		this.moneyLabel.draw();
	}
	
	public final void enableInput(){
		this.canSelect = true;
	}
	
	public final void showJoinMessage(){
		// This reads selectedEmployee, so it needs a successful confirmEmployment first; before
		// any hire the field is null.
		this.dialog.replaceText(String.format(Messages.getText(UiMessage.EMPLOYMENT_JOIN_MESSAGE), this.selectedEmployee.label));
		this.dialog.setListener(this.cancelListener);
		this.dialog.open();
	}
}
