/*
 * A small fading card showing an animated troop sprite, a count label and an invisible portrait
 * button that opens the battle info panel for the troop. setTroop must run before the card is
 * drawn, because it picks the sprite sheet, icon, offsets, card size and scale from the troop's
 * counters. Each update advances the looping WaveSchedule, and onRender uses its current group
 * kind to choose the sheet cell drawn over the background.
 */
package v01.MD.window;

import app.core.GlobalState;
import app.stagelabel.StageProgress2;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.R;
import v01.MD.battle.WaveSchedule;
import v01.MD.battle.button.ChainButton;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitFactory;
import v01.MD.enemy.UnitState;
import v01.MD.n.adjust.DungeonAdjuster;

public final class TroopInfoCard extends FadeWindow{

	private BitmapLabel panel;
	public Color bgColor;
	
	private WaveSchedule animator;
	private UnitState troopData;
	
	public StageProgress2 troop;
	
	private TextureCuttingTable troopClass;
	private int iconIndex;
	
	private ChainButton portrait;

	float scale = 1.0f;
	private int offsetX,offsetY;
	int mode;
	private int frameSize;
	
	public TroopInfoCard(SpriteLayer mn, int depth, int mode) {
		super(mn, depth);
		
		this.mode = mode;
		
		TextureManager.load(R.drawable.troop_window2);
		TextureManager.load(R.drawable.troop_window2big);
		
		TextureManager.load(R.drawable.alpha0_96_96);
		TextureManager.load(R.drawable.alpha0_192_192);
		
		// Starts off-screen until a caller moves it.
		position = (new Vector2(-1000, -1000));
		
		panel = new BitmapLabel(mn);
		panel.setTextAndRefresh("");
		panel.depth = depth;
		panel.fontSize = 16;
		panel.alignRight = true;
		panel.setVisibilityProvider(this);
		panel.color.alpha = 0.4f;
		panel.position = (new Vector2(24, 0));
		panel.bold = true;
		labels.add(panel);
		
		animator = new WaveSchedule();
		animator.loop = true;
		
		// At 0.012 per update, a full fade-in takes 84 updates, since 83 steps reach only 0.996.
		fadeSpeed = 0.012f;
		
		
		bgColor = new Color();
		bgColor.copyFrom(Color.WHITE);
		
		// alpha also acts as a layout factor: the portrait collider here is 96 * 0.5 = 48 pixels,
		// and setTroop scales label offsets and colliders by it.
		alpha = 0.5f;
		
		
		frameSize = 96;
			portrait = new ChainButton(mn, null, new TroopInfoCardAction(TroopInfoCard.this), depth, new Vector2(), new Vector2(), R.drawable.alpha0_96_96);
			portrait.position = new Vector2();
			portrait.setScale(0.5f, 0.5f);
			portrait.setParent(this);
			portrait.collider.width = frameSize * alpha;
			portrait.collider.height = frameSize * alpha;
			this.widgets.add(portrait);		
		
	}
	
	@Override
	public final void onUpdate() {
		animator.advance();
	}
	
	@Override
	public final void onRender() {
		FloatRect[][] cutTable = troopClass.regions;		
		// The kind maps to a cell by kind % 3 and kind / 3, so kind 4 draws cutTable[1][1]. The x
		// position centres a cell of width cw on the frame; frameSize 96 adds 48 * 0.5 = 24. The
		// sprite is drawn at 0.9 times scale.
		int index = animator.currentGroup().kind;
		int frameIndex = index % 3;
		int row = index / 3;
		float cw = cutTable[0][0].width;
		
		stage.addSpriteScaled(iconIndex, cutTable[frameIndex][row], depth , position.x - cw/2F + frameSize/2 * alpha + 2 + this.offsetX, position.y + 2 + this.offsetY, bgColor, alpha * 1.8f * scale);
	}
	
	public final void setTroop(StageProgress2 troop){
		
		this.troop = troop;
		
		// The UnitState comes from the player pool and is filled from the troop's counters before
		// any mode-specific adjustment.
		this.troopData = GlobalState.playerManager.obtain();
		this.troopData.applyFrom(troop.getCounterB(), UnitFactory.createUnit(troop.getCounterC(), troop.getCounterF(), troop.getStageType()));
		this.troopData.setMode(troop.getCounterF());
		this.troopData.setState(troop.getCounterC());
		
		if(mode == 10 && EnemyTable.isMidTier(troopData.getMode())){
			DungeonAdjuster.adjustDungeon(troopData);
			DebugLog.log("TroopInfoCard setTroop type=" + troopData.getState());
		}
		
		switch(troop.getCounterC()){
			case 0:
			case 2:
			case 3:
			case 4:
			case 6:
			case 9:
				offsetX = 0;
				offsetY = 0;
			
				break;
				
			case 1:
			case 5:
				offsetX = 0;
				offsetY = 12;
			
				break;
				
			case 7:
				offsetX = 10;
				offsetY = 0;
			
				break;
				
			default:
				offsetX = 0;
				offsetY = 0;
			
				break;
		}
		
		this.troopClass = TextureCuttingTable.forKind(troop.getCounterC());
		
		iconIndex = troopData.imageId;
		
		// Sheets wider than 80 switch to the big layout: label x 182 * 0.5 = 91, a 96 by 96
		// collider and frameSize 192. Otherwise the label x is 43 and the collider is 48 by 48.
		if(troopClass.width > 80){
			backgroundId = R.drawable.troop_window2big;
			panel.position.x = 182 * alpha;
			panel.position.y = 0 * alpha;
			panel.fontSize = 24;
			portrait.collider.width = 192 * alpha;
			portrait.collider.height = 192 * alpha;
			portrait.setImageId(R.drawable.alpha0_192_192);
			portrait.collider.offsetX = 0;
			portrait.collider.offsetY = 0;
			frameSize = 192;
		}else{
			backgroundId = R.drawable.troop_window2;
			panel.position.x = 86 * alpha;
			panel.position.y = 0 * alpha;
			panel.fontSize = 16;
			portrait.collider.width = 96 * alpha;
			portrait.collider.height = 96 * alpha;
			portrait.setImageId(R.drawable.alpha0_96_96);
			portrait.collider.offsetX = 0;
			portrait.collider.offsetY = 0;
			frameSize = 96;
		}
		
		switch(this.troop.getCounterF()){
			case 4:
			case 5:
			case 6:
			case 9:
			case 12:
			case 24:
			case 28:
				scale = 1.5f;
				break;
			default:
				scale = 1.0f;
				break;
		}
		
		// Larger sprites are shifted left so they stay inside the card
		if(troop.getCounterF() >= 3){
			// offsetX is an int, so the product is truncated. Scale 1.5 and width 100 give 0.5 *
			// -100 * 0.4 = -20, while scale 1.0 adds nothing.
			offsetX += (scale - 1f) * -troopClass.width * 0.4f;
		}
		
		
		// The label shows the number of entries in the troop's history.
		panel.setTextAndRefresh("" + troop.history.size());

	}
}
