/*
 * Maps a Rarity to a colour, a darker shade and a drawable resource id, with fallbacks for values
 * that have no case of their own.
 */
package v01.MD.rarity;

import v01.MD.R;
import app.core.GameTypes.Rarity;
import app.text.draw.Color;

public final class RarityStyle {

    /**
     * These shared Color instances are returned by reference from colorOf and shadeOf, not as
     * copies.
     */
    public static final Color godColor = new Color(0.85F, 1.0F, 1.0F);
    public static final Color godDark      = new Color(0.35F, 0.45F, 0.45F);
    public static final Color devilColor = new Color(0.65F, 0.0F, 0.65F);
    public static final Color devilDark      = new Color(0.2F, 0.0F, 0.2F);

    public static Color colorOf(Rarity rarity) {
        switch (rarity) {
            // default shares NORMAL's branch, so any rarity without its own case gets white; a
            // null rarity throws NullPointerException at the switch.
            default:
            case NORMAL:    return Color.WHITE;
            case RARE:      return Color.CYAN;
            case LEGENDARY: return Color.SALMON;
            case ULTIMATE:  return Color.BLUE;
            case GOD:       return godColor;
            case DEVIL:     return devilColor;
        }
    }

    public static Color shadeOf(Rarity rarity) {
        switch (rarity) {
            case GOD:   return godDark;
            case DEVIL: return devilDark;
            // Only GOD and DEVIL have their own shade; every other rarity gets NAVY.
            default:    return Color.NAVY;
        }
    }

    public static int iconOf(Rarity rarity) {
        switch (rarity) {
            case RARE:      return R.drawable.win_128x128_rare;
            case LEGENDARY: return R.drawable.win_128x128_legendary;
            case ULTIMATE:  return R.drawable.win_128x128_ult;
            case GOD:       return R.drawable.win_128x128_god;
            case DEVIL:     return R.drawable.win_128x128_devil;
            default:        return R.drawable.win_128x128;
        }
    }
}
