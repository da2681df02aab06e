/*
 * Holds one shop entry: an index and price fixed at construction, plus a unit and a battle item
 * set later.
 */
package shop;

import v01.MD.battle.button.BattleItem;
import game.fighter.frames.Unit;

public final class ShopItem {

    private int index;

    private float price;

    /**
     * Null until setUnit is called.
     */
    private Unit unit;

    /**
     * Null until setItem is called.
     */
    private BattleItem detail;


    public ShopItem(int index, float price) {
        this.index = index;
        this.price = price;
    }

    public final int getIndex() {
        return this.index;
    }

    public final float getPrice() {
        return this.price;
    }

    public final Unit getUnit() {
        return this.unit;
    }

    public final void setUnit(Unit unit) {
        this.unit = unit;
    }

    public final BattleItem getDetail() {
        return this.detail;
    }

    public final void setItem(BattleItem detail) {
        this.detail = detail;
    }

}
