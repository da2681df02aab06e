/*
 * Defines a soul stone type with stat id 40 whose power is 0.4 times DefaultRates.SkillScale and
 * whose effect table comes from the base rateHigh helper. It keeps a second image resource. When
 * its tier is DEVIL, both getName and getLevel switch to the alternate name and image.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import app.util.EncryptedFloat;
import soul.SoulStone;
import soul.DefaultRates;
import soul.SkillIds.SkillId;

public final class MoneySoul extends SoulStone {
    /**
     * The alternate image is returned by getLevel only for the DEVIL tier; it is package-private
     * and set once in the constructor.
     */
    int devilIconRes;
    
    public MoneySoul(Rarity r) {
        super(r);
        stats.setValue(40);
        this.typeId = SkillId.MONEY;
        this.power = new EncryptedFloat(0.4f * DefaultRates.SkillScale.getValue());
        level = R.drawable.soul_money_128;
        this.devilIconRes = R.drawable.soul_money_devil_128;
        flags = new boolean[] { false, false, false, false, false, false };
        addEffect(40, rateHigh());
    }
    
    @Override
	public final String getName() {
    	String name = "";
		if (GameState.busyCount==0) {
			name="幸運のソウル";
		} else if (GameState.busyCount==1) {
			name="Attack Up";
		}  else if (GameState.busyCount==2) {
			name="공격력 상승";
		}
        // This check runs after the busyCount choice, so a DEVIL tier overrides the name for every
        // busyCount value.
        if (tier == Rarity.DEVIL) {
            name = "強欲のソウル";
        }
        return name;
    }
    
    @Override
	public final int getLevel() {
        int r;
        // Every tier except DEVIL falls to default and returns the image stored in level.
        switch (tier) {
            case DEVIL: {
                r = this.devilIconRes;
                break;
            }
            default: {
                r = level;
                break;
            }
        }
        return r;
    }
}
