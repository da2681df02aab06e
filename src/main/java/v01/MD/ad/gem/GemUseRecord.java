/*
 * One gem grant with start and expiry times, a label, and free and billing balances in
 * CheckedEncryptedInt wrappers. Validity and spending look only at the billing balance. isValid
 * needs a positive balance and an expiry not yet passed, and consume draws the balance down and
 * reports any shortfall. The four-argument constructor gives both balances the same count.
 */
package v01.MD.ad.gem;

import java.util.Calendar;
import java.util.Locale;

import misc.flags.Toggle;
import app.util.CheckedEncryptedInt;

public final class GemUseRecord {
    private long startTime;
    private long endTime;
    private String label;
    private CheckedEncryptedInt freeBalance;
    private CheckedEncryptedInt billingBalance;

    public GemUseRecord(final int totalGems, final long grantTime, final long expiryTime, final String description) {
        this.freeBalance = new CheckedEncryptedInt();
        this.billingBalance = new CheckedEncryptedInt();
        this.initialize(totalGems, grantTime, expiryTime, description, totalGems);
    }

    public GemUseRecord(final int freeGems, final long grantTime, final long expiryTime, final String description, final int paidGems) {
        this.freeBalance = new CheckedEncryptedInt();
        this.billingBalance = new CheckedEncryptedInt();
        this.initialize(freeGems, grantTime, expiryTime, description, paidGems);
    }

    /**
     * Both constructors create the wrappers before calling this, since it sets their values.
     */
    private void initialize(final int freeGems, final long grantTime, final long expiryTime, final String description, final int paidGems) {
        this.startTime = grantTime;
        this.endTime = expiryTime;
        this.freeBalance.setValue(freeGems);
        this.billingBalance.setValue(paidGems);
        this.label = description;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final int getFreeBalance() {
        return this.freeBalance.getValue();
    }

    public final int getBillingBalance() {
        return this.billingBalance.getValue();
    }

    public final String getLabel() {
        return this.label;
    }

    // valid while a billing balance remains and the expiry time has not passed
    public final boolean isValid() {
        // Reaches return false when the billing balance is 0 or less or endTime is before now;
        // getTimeInMillis gives the same instant whatever locale is passed.
        checkBalance: {
            boolean productionMode = true;
            Toggle.disable();
            if (!(this.billingBalance.getValue() <= 0)) {
                final Calendar calendar = Calendar.getInstance(Locale.JAPAN);
                final long currentTime = calendar.getTimeInMillis();
                if (!(this.endTime < currentTime)) {
                    return productionMode;
                }
            }
            break checkBalance;
        }
        return false;
    }

    /**
     * Takes cost from the billing balance only: balance 30 and cost 45 leave 0 and return 15;
     * balance 50 leaves 5 and returns 0.
     */
    public final int consume(final int gemCost) {
        int remainingCost = gemCost;
        if (this.billingBalance.getValue() < gemCost) {
            remainingCost = gemCost - this.billingBalance.getValue();
            this.billingBalance.setValue(0);
        }
        else {
            this.billingBalance.subtractValue(gemCost);
            remainingCost = 0;
        }
        return remainingCost;
    }
}
