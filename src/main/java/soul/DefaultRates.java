/*
 * Holds shared numeric constants wrapped in EncryptedFloat: a skill scale of 1.0 and six
 * per-position rates, each 1 / 12.5 = 0.08.
 */
package soul;

import app.util.EncryptedFloat;

public final class DefaultRates {
    public static final EncryptedFloat SkillScale = new EncryptedFloat(1.000f);
    public static final EncryptedFloat rateFirst =      new EncryptedFloat(1 / 12.5f);
    public static final EncryptedFloat rateSecond =     new EncryptedFloat(1 / 12.5f);
    public static final EncryptedFloat rateThird =      new EncryptedFloat(1 / 12.5f);
    public static final EncryptedFloat rateFourth =     new EncryptedFloat(1 / 12.5f);
    public static final EncryptedFloat rateFifth =      new EncryptedFloat(1 / 12.5f);
    public static final EncryptedFloat rateSixth =      new EncryptedFloat(1 / 12.5f);
}
