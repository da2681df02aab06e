/*
 * Defines a soul stone type with stat id 16, an effect table from the base rateMid helper and its
 * first three flags set. getName picks a string from GameState.busyCount and returns empty for
 * other values.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.SoulStone;
import soul.SkillIds.SkillId;

public final class SlimeSoul extends SoulStone {
    public SlimeSoul(Rarity r) {
        super(r);
        stats.setValue(16);
        this.typeId = SkillId.SLIME;
        level = R.drawable.soul_slime_128;
        addEffect(16, rateMid());
        flags = new boolean[] { true, true, true, false, false, false };
    }
    
    @Override
	public final String getName() {
    	String name = "";
		if (GameState.busyCount==0) {
			name="浄化のソウル";
		} else if (GameState.busyCount==1) {
			name="Attack Up";
		}  else if (GameState.busyCount==2) {
			name="공격력 상승";
		}
		return name;
	}
}
