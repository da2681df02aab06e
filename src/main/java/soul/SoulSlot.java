/*
 * One inventory stack that stores the stone id, the tier and a count starting at 1, and builds one
 * SoulStone through SkillIds.create for getStone to return.
 */
package soul;

import app.core.GameTypes;
import app.util.EncryptedInt;

public final class SoulSlot {
    public EncryptedInt count = new EncryptedInt(0);
    public int stoneId;
    public GameTypes.Rarity tier;
    private SoulStone stone;

    public SoulSlot(int id, GameTypes.Rarity tier) {
        this.stoneId = id;
        this.tier = tier;
        count.setValue(1);
        stone = SkillIds.create(stoneId, tier);
    }

    public final SoulStone getStone() {
        return stone;
    }
}
