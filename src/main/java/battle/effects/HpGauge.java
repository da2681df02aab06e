/*
 * Holds a current and a target HP value, both kept in EncryptedFloat, and two rects: hpFrame,
 * taken from the gauge texture's region, and gauge, which starts with the frame's bounds.
 */
package battle.effects;

import v01.MD.R;
import app.util.EncryptedFloat;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;

public final class HpGauge {
    private EncryptedFloat hpCurrent = new EncryptedFloat();
    private EncryptedFloat hpTarget = new EncryptedFloat();
    public FloatRect hpFrame;
    public FloatRect gauge;

    public HpGauge() {
        hpFrame = TextureManager.load(R.drawable.battle_base_hp_gauge).region;
        // The float bounds are truncated to ints, so a left of 10.7 becomes 10.
        gauge = new FloatRect((int) hpFrame.left, (int) hpFrame.top, (int) hpFrame.width, (int) hpFrame.height, false);
    }

    public final float getHp() {
        return hpCurrent.getValue();
    }

    public final float getTargetHp() {
        return hpTarget.getValue();
    }

    public final void setHp(float value) {
        hpCurrent.setValue(value);
    }

    public final void setTargetHp(float value) {
        hpTarget.setValue(value);
    }

    /**
     * Clamps at zero: HP 5 hit for 8 goes to -3 and is then reset to 0, so isDead returns true.
     */
    public final void damage(float amount) {
        setHp(hpCurrent.getValue() - amount);
        if (hpCurrent.getValue() < 0.0f) {
            setHp(0.0f);
        }
    }

    public final boolean isDead() {
        return hpCurrent.getValue() <= 0.0f;
    }

    /**
     * True when the target is at or below the current value, such as target 30 with current 50.
     */
    public final boolean isTargetAbove() {
        return hpTarget.getValue() <= hpCurrent.getValue();
    }
}
