/*
 * A mode-choice button on a level sheet; each instance stands for one mode number and reports it
 * to its owning LevelPaper when pressed. refreshLock decides from the save state and stage-map
 * progress whether that mode is open for the owner's current level. A locked button shows a lock
 * image and, when pressed, opens only the lock message. select marks the button whose mode
 * matches, which adds an overlay, and modes 20 and 21 also draw a row of medal badges filled by
 * loadSubItems.
 */
package v01.MD.battle.button;

import v01.MD.R;
import app.ui.challenge.MedalBadge;
import app.ui.challenge.MedalRow;
import v01.MD.input.TouchPoint;
import app.core.GlobalState;
import app.core.UiMessage;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.util.DebugLog;
import v01.MD.draw.TextureManager;
import app.util.Vector2;
import v01.MD.game.GameState;
import v01.MD.tables.Stage;
import app.stagelabel.StageMap;
import app.stagelabel.StageProgress;
import v01.MD.window.LevelPaper;

public final class LevelPaperButton extends UiWidget {
	private boolean locked;
	private boolean selected; //モード選択状態の場合にtrue
	private MedalRow subItems; //メダル表示用
	private int mode;
	private LevelPaper owner;

public LevelPaperButton(SpriteLayer spriteLayer, int imageId, int depth, int mode, LevelPaper owner, Vector2 position, Vector2 offScreen)
//======================================================================
{
	super(spriteLayer, imageId, -1);
	
	TextureManager.load(R.drawable.button_subitemicon_overlay);
	
	this.locked = false;
	this.selected = false;
	this.mode = mode;
	this.owner = owner;
	this.layer = depth;
	this.position = new Vector2(position);
	this.offScreen = new Vector2(offScreen);
	// The button is drawn at 0.7 of its image size on both axes.
	this.setScale(0.7f, 0.7f);
	subItems = new MedalRow(spriteLayer);
}
 // end of constructor()
 // ============================================================
 
@Override
public final boolean
onPress(TouchPoint vTouch)
//======================================================================
{
	// A hidden button ignores the press and returns false without reaching the base handler.
	if(!this.visible) return false;

	if(this.locked)
	{
		// A locked mode opens only the lock message; the owner's mode and level stay unchanged.
		UiMessage[] modeTitleTextId = new UiMessage[]
		{
			UiMessage.LEVELPAPER_MODE_LOCK
		};
		this.owner.setTextKeys(modeTitleTextId);
		this.owner.textBuilder.open();
	}
	else
	{
		//選んだ種類の説明を出す
		UiMessage[] modeTitleTextId = new UiMessage[0];
		// Modes 20 and 21 share the challenge text. A mode with no case here, such as 3, opens an
		// empty key list.
		switch (this.mode)
		{
			case 0:
				modeTitleTextId = new UiMessage[]
				{
					UiMessage.LEVELPAPER_MODE_EASY_DESC
				};
				break;
			case 1:
				modeTitleTextId = new UiMessage[]
				{
					UiMessage.LEVELPAPER_MODE_NIGHTMARE_DESC
				};
				break;
			case 2:
				modeTitleTextId = new UiMessage[]
				{
					UiMessage.LEVELPAPER_MODE_FLAT_DESC
				};
				break;
			case 20:
			case 21:
				modeTitleTextId = new UiMessage[]
				{
					UiMessage.LEVELPAPER_MODE_CHALLENGE_DESC
				};
				break;
		}
		// The description opens first, then the owner switches to this mode and lays out its level
		// number for it.
		this.owner.setTextKeys(modeTitleTextId);
		this.owner.textBuilder.open();
		
		int newModeChoice = this.mode;
		this.owner.setMode(newModeChoice);
		
		this.owner.setLevelNoAndLayout(newModeChoice);
	}

	return super.onPress(vTouch);
}
 // end of onPress()
 // ============================================================

@Override
public final void
drawFront()
//================================================================
{
	if (!this.visible) return;

	if (this.getParent() == null || this.getParent().isVisible())
	{
		int iconImageId = this.imageId;
		//ロック中はロック画像
		if (locked)
			iconImageId = R.drawable.lock_levelpaper;

		// The icon is moved by the parent position and tinted by the parent's color. The tint
		// comes from a pool and is returned right after the icon is drawn.
		Vector2 offset = Vector2.ZERO;
		//親から強制的にオーバライドされた色を取得
		Color tint = (Color)GlobalState.scoreManager.obtain();
		tint.copyFrom(this.color);

		if (this.getParent() != null)
		{
			offset = this.getParent().getPosition2();
			tint.multiply(this.getParent().getDrawable());
		}

		//アイコンを描画
		this.renderer.addSpriteTransformed(
			//アイコン画像管理ID
			iconImageId,
			image, layer,
			(position.x + offset.x),
			(position.y + offset.y),
			tint, this.scaleX, this.scaleY, 0f, 0f, 0f);

		//色を返却
		GlobalState.scoreManager.release(tint);

		// The selection overlay uses DIM_TINT instead of the parent-tinted color, at the same spot
		// and scale.
		if (selected)
		{
			//選択中はオーバーレイを重ねる
			this.renderer.addSpriteTransformed(
				R.drawable.button_subitemicon_overlay,
				image, layer,
				(position.x + offset.x),
				(position.y + offset.y),
				DIM_TINT, this.scaleX, this.scaleY, 0f, 0f, 0f);
		}
		
		// space is a pooled vector holding the button's screen corner. It is passed as the origin
		// to each badge and released after the switch.
		Vector2 space = GlobalState.unlockManager.obtain();
		space.x = (position.x + offset.x);
		space.y = (position.y + offset.y);
		switch (mode)
		{
			case 20:
			case 21:
				// Badges appear for modes 20 and 21 only, and only while unlocked.
				if (!locked)
				{
					//ロック中でない時にメダルを描画
					for (MedalBadge badge : subItems.badges)
					{
						badge.draw(space);
					}
				}
				break;
		}
		GlobalState.unlockManager.release(space);
	}
}
// end of drawFront()
//======================================================================

public final void
refreshLock()
//======================================================================
{
	// The level is read from the owner on each call, so the result matches the owner's level at
	// the time of the call.
	int levelNo = owner.getLevelNo();
	switch(mode)
	{
		//easy
		case 0:
			locked = false;
			break;
		//nightmare
		case 1:
			// Nightmare stays locked until save data is loaded. After that, level 0 is open.
			if(!GameState.saveLoaded)
			{
				locked = true;
			}
			else if(levelNo == 0)
			{
				locked = false;
			}
			else
			{
				DebugLog.log("LevelPaper", "level=" + levelNo);
				//ステージデータが存在しない
				if(Stage.stagesByName.get(levelNo) == null)
				{
					// A level with no stage data stays locked.
					locked = true;
				}
				else
				{
					//このレベルを含むノードが解放済ならロックを外す
					locked = true;
					// Nightmare is locked by default and opens when any stage-map node that lists
					// this level among its enemy indices is rare-cleared. A match in a node that
					// is not rare-cleared only ends the scan of that node's list, and the search
					// moves on to the next node.
					nodeLoop:
					for(StageProgress node : StageMap.nodes)
					{
						for(int enemyIndex : node.enemyIndices)
						{
							if(enemyIndex == levelNo)
							{
								//これが解放済だとロック外す
								if(node.isRareCleared())
								{
									locked = false;
									break nodeLoop;
								}
								break;
							}
						}
					}
				}
			}
			break;
		//flat
		case 2:
			// Flat is open at level 0 or below. Above that it is open once the node stored under
			// the level number is normally cleared.
			if(levelNo <= 0)
			{
				locked = false;
			}
			else
			{
				StageProgress progress = StageMap.nodes.get(levelNo);
				//もうクリアしているなら
				if(progress.isNormalCleared())
				{
					locked = false;	
				}
				else
				{
					locked = true;
				}
			}
			break;
		// Mode 3 depends only on whether save data is loaded.
		case 3:
			if(GameState.saveLoaded)
			{
				locked = false;
			}
			else
			{
				locked = true;
			}
			break;
		// Both challenge modes read the node stored under the level number: 20 needs a normal
		// clear and 21 a rare clear.
		case 20:
			if(StageMap.nodes.get(levelNo).isNormalCleared())
			{
				//通常突破済み
				locked = false;
			}
			else
			{
				locked = true;
			}
			break;
		case 21:
			if(StageMap.nodes.get(levelNo).isRareCleared())
			{
				//希少プレイ済み
				locked = false;
			}
			else
			{
				locked = true;
			}
			break;
		// Any other mode number counts as locked.
		default:
			locked = true;
			break;
	}
}
// end of refreshLock()
//======================================================================

public final boolean
isLocked()
//======================================================================
{
	return this.locked;
}

public final void
lock()
//======================================================================
{
	// The forced lock holds until the next refreshLock.
	this.locked = true;
}

public final void
select(int mode)
//======================================================================
{
	// A button whose mode differs has its selection cleared. So calling select with one mode on
	// every button of a sheet leaves only the buttons of that mode marked.
	if(this.mode == mode)
		this.selected = true;
	else
		this.selected = false;
}

public final void
loadSubItems()
//======================================================================
{
	// Mode 20 takes its badge tiers from statsA and mode 21 from statsB of the node for the
	// owner's current level. Other modes leave the badges as they are.
	switch(this.mode)
	{
		case 20:
			this.subItems.setBadges(StageMap.getNode(owner.getLevelNo()).calculator.statsA.tier);
			break;
		case 21:
			this.subItems.setBadges(StageMap.getNode(owner.getLevelNo()).calculator.statsB.tier);
			break;
	}
}

public final void
clearSubItems()
//======================================================================
{
	this.subItems.selectActive();
}


public final int getMode()
{
	return mode;
}
}
