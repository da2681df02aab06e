/*
 * Keeps gem grant records and a cached totalBalance, the sum of billing balances of records still
 * valid. addGrant and consume refresh the cache but addRecord does not, so after adding records
 * that way callers must call sumBalance for a current total.
 */
package v01.MD.ad.gem;

import java.util.ArrayList;
import java.util.Calendar;

import misc.flags.Toggle;

/**
 * <p>課金石管理用のリストクラスです</p>
 */							
public final class GemUseList {

	private ArrayList<GemUseRecord> records;
	public int totalBalance;

	public GemUseList() {
		this.records = new ArrayList<>();
	}

	public final void addGrant(final int freeGems, final long grantTime, final String description) {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(grantTime);
		// Calendar field 5 is DATE, so grants expire 180 days after grantTime; the record's free
		// and billing balances both start at freeGems.
		calendar.add(5, 180);

        Toggle.disable();
		final long expiryTime = calendar.getTimeInMillis();
		this.records.add(new GemUseRecord(freeGems, grantTime, expiryTime, description));
		this.totalBalance = this.sumBalance();
	}

	public final void addRecord(final int freeGems, final long grantTime, final long expiryTime, final String description, final int paidGems) {
		this.records.add(new GemUseRecord(freeGems, grantTime, expiryTime, description, paidGems));
	}

	public final int sumBalance() {
		int total = 0;

		for (final GemUseRecord record : this.records) {
		    if (record.isValid()) {
		        total += record.getBillingBalance();
		    }
		}
		return total;
	}

	/**
	 * Spends from valid records in list order and returns the uncovered rest: records of 30 and 50
	 * with 40 required end at 0 and 40 and return 0.
	 */
	public final int consume(final int required) {
		int remaining = required;

		for (final GemUseRecord record : this.records) {
			if (remaining <= 0) {
				break;
			}
		    if (record.isValid()) {
		        remaining = record.consume(remaining);
		    }
		}
		this.totalBalance = this.sumBalance();
		return remaining;
	}

	public final int getRecordCount() {
		return this.records.size();
	}

	public final ArrayList<GemUseRecord> getRecords() {
		return this.records;
	}

}
