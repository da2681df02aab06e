/*
 * Enhancement with skill id 11 whose applyEffect adds nothing beyond the base Enhancement
 * behaviour. describe returns a name only when busyCount is 0 and an empty string for any other
 * value. getDescription always returns an empty list.
 */
package v01.MD.i.enchant.effect;

import java.util.ArrayList;

import app.core.GameState;
import app.core.GameTypes.Rarity;
import ui.fusion.Enhancement;
import app.tower.Weapon2;

public final class DoubleStrikeEffect extends Enhancement {

    public DoubleStrikeEffect(Rarity rarity) {
        super(11, rarity);
    }

    @Override
    public final void applyEffect(Weapon2 weapon) {
        super.applyEffect(weapon);
    }

    @Override
    public final String describe() {
        String str = "";
        if (GameState.busyCount == 0) {
            str = "ブロウ２倍";
        } else if (GameState.busyCount == 1) {
            str = "";
        }
        return str;
    }

    @Override
    public final ArrayList<String> getDescription() {
        ArrayList<String> lines = new ArrayList<>();
        return lines;
    }
}
