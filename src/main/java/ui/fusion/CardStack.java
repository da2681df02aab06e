/*
 * Holds the enchant cards attached to one owner, either a Tower or a Weapon2, and keeps the
 * owner's stats and the slot capacity in step with them. Each constructor registers the stack on
 * its owner and computes capacity. Adding a card applies its effect directly. Removing one
 * rebuilds the owner's stats from a fresh UnitStats by re-applying every remaining card. The board
 * and hand views read capacity and getCards to decide how many slots to show and what goes in
 * them.
 */
package ui.fusion;

import java.util.ArrayList;
import java.util.Iterator;

import battle.effects.UnitStats;
import app.core.GameTypes;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.fusion.control.EnchantFrame;
import app.tower.Tower;
import app.tower.Weapon2;

public final class CardStack {
	private ArrayList<Enhancement> cards = new ArrayList<>();
	public int capacity = 0;

	private final int maxSize = 21;
	private final float spacing = 0.25f;
	public Tower playerOwner;
	public Weapon2 enemyOwner;

	public CardStack(Tower owner) {
		this.playerOwner = owner;
		playerOwner.view = this;
		recalcCount();
	}

	public CardStack(Weapon2 e) {
		this.enemyOwner = e;
		enemyOwner.listeners = this;
		recalcCount();
	}

	public final ArrayList<Enhancement> getCards() {
		return cards;
	}

	public final void addCard(Enhancement ench) {
		cards.add(ench);
		attachOwner(ench);
		recalcCount();
	}

	private void attachOwner(Enhancement ench) {
		// enemyOwner takes priority when set, so a stack built from a Weapon2 routes every effect
		// to the weapon.
		if(enemyOwner != null)
			ench.applyEffect(enemyOwner);
		else
			ench.applyEffect(playerOwner);
	}

	public final boolean removeCard(Enhancement ench) {
		if (cards.contains(ench)) {
			cards.remove(ench);
			// Effects are applied on top of the owner's stats, so dropping one card means starting
			// over from blank stats and re-applying the rest.
			relinkCards();
			recalcCount();
			return true;
		}
		return false;
	}

	public final void relinkCards() {
		resetOwnerQueue();
		for(Enhancement card : cards)
			attachOwner(card);
	}

	public final void clearCards() {
		cards.clear();
		resetOwnerQueue();
		recalcCount();
	}

	private void resetOwnerQueue() {
		if(enemyOwner != null)
			enemyOwner.bonuses = new UnitStats();
		else
			playerOwner.stats = new UnitStats();
	}

	public final int size() {
		return cards.size();
	}

	// Capacity is the owner's rarity level plus the default value for each card.
	private void recalcCount() {
		GameTypes.Rarity rar = GameTypes.Rarity.NORMAL;

		if (enemyOwner != null)
			rar = enemyOwner.rarity;
		else if (playerOwner != null)
			rar = playerOwner.rarity;

		int baseSlots;
		// RARE with two cards gives 2 + 2 × getDefaultValue(). A rarity outside the five listed
		// starts from 0.
		switch (rar) {
			case NORMAL: baseSlots = 1; break;
			case RARE: baseSlots = 2; break;
			case LEGENDARY: baseSlots = 3; break;
			case ULTIMATE: baseSlots = 4; break;
			case GOD: baseSlots = 5; break;
			default: baseSlots = 0; break;
		}

		for (Object o : cards)
			baseSlots += Enhancement.getDefaultValue();

		capacity = baseSlots;
	}

	public final void refresh() {
		recalcCount();
	}

	public final boolean isEnemy() {
		return enemyOwner != null;
	}

	public final int removeAll() {
		Iterator<Enhancement> it = cards.iterator();
		int refund = 0;

		while(it.hasNext()) {
			Enhancement card = it.next();
			// The result is the sum of payCost over every removed card, and an empty stack returns
			// 0.
			refund += card.payCost();
			it.remove();
		}

		return refund;
	}

	public final boolean hasSpare() {
		// Capacity 3 with 3 cards gives false, and so does any capacity below the card count.
		return capacity - cards.size() > 0;
	}

	static int drawIndex = 0;

	public final void drawCards(SpriteLayer R, int layer, Color tint, float origin_x, float origin_y) {
		drawIndex = 0;
		for (Enhancement e : cards) {
			// Cards are drawn left to right, 21 units apart at quarter scale: the icon first, then
			// its frame at the same position and layer.
			R.addSpriteTransformed(e.getMaxLevelBase(), null, layer, origin_x + 21 * drawIndex, origin_y, tint, spacing, spacing, 0.0F, 0.0F, 0.0F);
			EnchantFrame.drawFrame(e, R, layer, origin_x + 21 * drawIndex, origin_y, tint, spacing, spacing, 0.0F, 0.0F);
			++drawIndex;
		}
	}
}
