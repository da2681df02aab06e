/*
 * Holds gem use entries, each keeping the amount used, the free and billing balances left
 * afterwards and a time, with the numbers in EncryptedInt wrappers. GemUseSave writes and rebuilds
 * this list, and logUsage prints every entry to the debug log.
 */
package v01.MD.ad.gem;

import java.util.ArrayList;

import v01.MD.util.DebugLog;
import app.util.EncryptedInt;

/**
 * <p>課金石使用履歴を記録するクラス.</p>
 */								
public final class GemUseLog {
	public ArrayList<UseEntry> entries;

	public GemUseLog() {
		this.entries = new ArrayList<>();
	}

	public final void addEntry(final int num, final int lastFree, final int lastPaid, final long recordTime) {
		this.entries.add(new UseEntry(num, lastFree, lastPaid, recordTime));
	}

	public final void logUsage() {
		for (final UseEntry entry : this.entries) {
			DebugLog.log("use num = " + entry.useCount.getValue() + ":::free after use = " + entry.freeLeft.getValue() + 
			":::billing after use = " + entry.billingLeft.getValue() + ":::use time = " + entry.useTime);
		}
	}

	/**
	 * Non-static inner class, so each entry belongs to a GemUseLog instance; addEntry is where the
	 * shown code creates them.
	 */
	public final class UseEntry {
		public EncryptedInt useCount;
		public EncryptedInt freeLeft;
		public EncryptedInt billingLeft;
		public long useTime;
		
		public UseEntry(final int num, final int lastFree, final int lastPaid, final long recordTime) {
			this.useCount = new EncryptedInt();
			this.freeLeft = new EncryptedInt();
			this.billingLeft = new EncryptedInt();
			this.useCount.setValue(num);
			this.freeLeft.setValue(lastFree);
			this.billingLeft.setValue(lastPaid);
			this.useTime = recordTime;
		}
	}
}
