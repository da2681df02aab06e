/*
 * Builds a row of MedalBadges, one for each tier from 2 up to the second-to-last tier, and
 * forwards the reached level to all of them. selectActive starts the unlock reveal on the badge
 * whose medal level equals the last value passed to setBadges.
 */
package app.ui.challenge;

import java.util.ArrayList;

import app.text.draw.SpriteLayer;
import app.util.Vector2;

public final class MedalRow {
    static int levelCount;
    public ArrayList<MedalBadge> badges;
    private int selected;

    public MedalRow(SpriteLayer drawer) {
        badges = new ArrayList<MedalBadge>();
        for (int i = 0; i < levelCount; i++) {
            if (i != Progress.Tier.TIER_1 - 1) {
                Vector2 position = new Vector2();
                // badges are laid out side by side, centred around x = 42
                position.x = -levelCount * 25.0F / 2.0F + i * 25.0F + 42.0F;
                position.y = -20.0F;
                badges.add(new MedalBadge(Progress.Tier.copyTiers()[i], drawer, position));
            }
        }
    }

    public final void setBadges(int s) {
        selected = s;
        for (MedalBadge b : badges) {
            b.setLevel(s);
        }
    }

    public final void selectActive() {
        for (MedalBadge b : badges) {
            if (b.getMedalLevel() == selected) {
                b.playUnlock();
            }
        }
    }

    static {
        levelCount = Progress.Tier.copyTiers().length - 1;
    }
}
