/*
 * Tower button for challenge battles that shows a tower's level and a background matching its
 * rarity. The constructor loads the tower from ChallengeBattle.challengeUnits only when the index
 * lies below GameState.towerSlots.size(). setUnit stores the tower, writes its level as "Lv"
 * followed by the number, and picks the base image.
 */
package app.ui.challenge;

import v01.MD.R;
import v01.MD.battle.button.TowerEmployButton;
import app.text.draw.SpriteLayer;
import battle.effects.ChallengeBattle;
import v01.MD.game.GameState;
import app.tower.Tower;

public final class RarityButton extends TowerEmployButton {
    public RarityButton(SpriteLayer renderer, int index) {
        super(renderer, index);
        if (index < GameState.towerSlots.size()) {
            setUnit(ChallengeBattle.challengeUnits.get(index));
        }
    }

    @Override
    public final void setUnit(Tower tower) {
        unit = tower;
        levelText.setText("Lv" + unit.level);
        // A rarity other than the five listed leaves imageId as it was.
        switch (unit.rarity) {
            case NORMAL:
                imageId = R.drawable.battle_button_base_normal;
                break;
            case RARE:
                imageId = R.drawable.battle_button_base_rare;
                break;
            case LEGENDARY:
                imageId = R.drawable.battle_button_base_legend;
                break;
            case ULTIMATE:
                imageId = R.drawable.battle_button_base_ultimate;
                break;
            case GOD:
                imageId = R.drawable.battle_button_base_god;
                break;
        }
    }
}
