/*
 * Lays out one FireEffect slot per skill in a grid, passes touches and updates to the slots, and
 * applies cost and registration steps to the skills they hold. start must run first: it fills
 * fireEffects, and every other method loops over that list. Each slot gets a FireEffectMover as
 * its left link, which fills and opens the PurchaseScene stored in owner2. registerUltimateItems
 * clears the owner of each slot it registers, so later cost, payment and registration loops skip
 * that slot.
 */
package v01.MD.dungeon.battle.effect;

import java.util.ArrayList;

import app.core.GameTypes;
import app.util.Vector2;
import v01.MD.dungeon.PurchaseScene;
import v01.MD.d.battle.Skill;
import v01.MD.d.battle.EquipmentRegistry;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchInput;

public final class FireEffectManager {
 	SpriteLayer owner;
	int level;
	/**
	 * Starts empty and is replaced by the list passed to start.
	 */
	ArrayList<Skill> effects = new ArrayList<Skill>();
	ArrayList<FireEffect> fireEffects = new ArrayList<FireEffect>();
	public PurchaseScene owner2;

	public FireEffectManager(){
	}

	public void start(ArrayList<Skill> effects, SpriteLayer owner, float top, int spacingX, PurchaseScene owner2){
		this.effects = effects;
		this.owner = owner;
		this.level = 1;

		this.owner2 = owner2;
		int i = 0;
		for(Skill e:effects){
			FireEffect sitem = new FireEffect(this.owner, this.level);
			sitem.setOwner(e);
			// Column i%spacingX steps 180 right from x 144, and row i/spacingX steps 120 down from
			// top; with spacingX 3, the skill at i 4 lands at x 324, y top - 120.
			float posX = (i%spacingX) * 180 + 144;
			float posY = top - (i/spacingX) * 120;
			sitem.position = new Vector2(posX, posY);
			sitem.setLeftLink(new FireEffectMover(this, sitem));

			// Slots are appended; start does not clear fireEffects first.
			fireEffects.add(sitem);
			i++;
		}
	}

	public void detachAll(){
		for(FireEffect sitem:fireEffects){
			sitem.detach();
		}
	}

	public boolean handleTouch(){
		for(FireEffect sitem:fireEffects){
			// Only the first touch point is tested, and the loop stops at the first slot that
			// consumes it.
			if(sitem.handleTouch(TouchInput.points[0])){
				return true;
			}
		}
		return false;
	}

	public void updateAll(){
		for(FireEffect sitem:fireEffects){
			sitem.update();
		}
	}

	public long getTotalCost(){
		// Sums into a long; slots whose owner has been cleared add nothing.
		long money = 0;
		for(FireEffect sitem:fireEffects){
			if(sitem.owner != null){
				money += sitem.owner.getRequiredCost();
			}
		}
		return money;
	}

	public void payAllCosts(){
		for(FireEffect sitem:fireEffects){
			if(sitem.owner != null){
				sitem.owner.payUpgradeCost();
			}
		}
	}

	public void registerAll(){
		for(FireEffect sitem:fireEffects){
			if(sitem.owner != null){
				EquipmentRegistry.equipments.add(sitem.owner);
			}
		}
	}

	public void registerUltimateItems(){
		for(FireEffect sitem:fireEffects){
			if(sitem.owner != null){
				// Compares enum ordinals, so ULTIMATE and any rarity declared after it qualify;
				// clearing owner stops registerAll from adding the same skill a second time.
				if(sitem.owner.rarity.ordinal() >= GameTypes.Rarity.ULTIMATE.ordinal()){
					EquipmentRegistry.equipments.add(sitem.owner);
					sitem.owner = null;
				}
			}
		}
	}

}
