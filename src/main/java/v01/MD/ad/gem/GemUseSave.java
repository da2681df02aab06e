/*
 * Writes GameState.transactionLog to a file and reads it back into a new log. The layout is a
 * 4-byte count, 20 bytes per entry (three 4-byte ints and an 8-byte time), then 20 bytes of
 * checksum over everything before it. save and load share the static buffer and offset, and the
 * helpers advance offset as they go. Each must therefore run its steps in order, and calls must
 * not overlap.
 */
package v01.MD.ad.gem;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import v01.MD.game.GameState;
import app.core.GlobalState;
import app.util.Bytes;
import v01.MD.util.DebugLog;
import app.util.Sha1Hash;

/**
 * <p>課金石使用履歴のセーブ処理</p>
 * 
 */
public final class GemUseSave {

	/**
	 * Scratch bytes for the current save or load; offset is the next byte to write or read.
	 */
	public static byte[] buffer;
	public static int offset = 0;

	public static void save(String mSavePathNo) {
        try {
        	final File saveFile = new File(mSavePathNo);
            // Append is false, so an existing file is overwritten.
            FileOutputStream SaveStream = new FileOutputStream(saveFile, false);
            // Example: 3 entries need 3 * 20 + 4 + 20 = 84 bytes.
            GemUseSave.buffer = new byte[(GameState.transactionLog.entries.size() * 20) + 4  + 20];
            GemUseSave.offset = 0;

            writeEntries();
            writeChecksum();

            // With GlobalState.readOnly set, the bytes are built but not written.
            if (!GlobalState.readOnly) {
            	SaveStream.write(buffer,0,GemUseSave.offset);
            	SaveStream.flush();
            	SaveStream.close();
				DebugLog.log("save", "PurchaseGemUseSave OK");
            }
        } catch (FileNotFoundException e) {
        	DebugLog.log("save", "savefile FileNotFoundException");
            Crashlytics.logException(e);
            e.printStackTrace();
        } catch (IOException e) {
        	DebugLog.log("save", "savefile IOException");
        	Crashlytics.logException(e);
        	e.printStackTrace();
        }
    }
	
	private static void writeEntries() {
		GemUseSave.writeInt(GameState.transactionLog.entries.size());
		for (final GemUseLog.UseEntry entry : GameState.transactionLog.entries) {
			GemUseSave.writeInt(entry.useCount.getValue());
			GemUseSave.writeInt(entry.freeLeft.getValue());
			GemUseSave.writeInt(entry.billingLeft.getValue());
			// The eight time bytes are copied in index order; load reads them with Bytes.readLong
			// at the same offset.
			byte[] byteLong = Bytes.toBytes(entry.useTime);
			GemUseSave.buffer[GemUseSave.offset] = byteLong[0];
			GemUseSave.offset++;
			GemUseSave.buffer[GemUseSave.offset] = byteLong[1];
			GemUseSave.offset++;
			GemUseSave.buffer[GemUseSave.offset] = byteLong[2];
			GemUseSave.offset++;
			GemUseSave.buffer[GemUseSave.offset] = byteLong[3];
			GemUseSave.offset++;
			GemUseSave.buffer[GemUseSave.offset] = byteLong[4];
			GemUseSave.offset++;
			GemUseSave.buffer[GemUseSave.offset] = byteLong[5];
			GemUseSave.offset++;
			GemUseSave.buffer[GemUseSave.offset] = byteLong[6];
			GemUseSave.offset++;
			GemUseSave.buffer[GemUseSave.offset] = byteLong[7];
			GemUseSave.offset++;
		}
	}
	
	private static void writeChecksum() {
		// Hashes bytes 0 to offset - 1, the count and entries, then appends the digest into the 20
		// reserved bytes.
		final byte checkSum[] = new byte[GemUseSave.offset];
		for (int i = 0; i < GemUseSave.offset; i++) {
			checkSum[i] = GemUseSave.buffer[i];
		}
		final byte temp[] = Sha1Hash.sha1(checkSum);
		DebugLog.log("checkSum byte.size=" + temp.length);
		for (int i = 0; i < temp.length; i++) {
			GemUseSave.buffer[GemUseSave.offset] = temp[i];
			GemUseSave.offset++;
		}
	}
	
	private static void writeInt(final int val) {
		final byte[] byteInt = Bytes.toBytes(val);
		GemUseSave.buffer[GemUseSave.offset] = byteInt[0];
		GemUseSave.offset++;
		GemUseSave.buffer[GemUseSave.offset] = byteInt[1];
		GemUseSave.offset++;
		GemUseSave.buffer[GemUseSave.offset] = byteInt[2];
		GemUseSave.offset++;
		GemUseSave.buffer[GemUseSave.offset] = byteInt[3];
		GemUseSave.offset++;
	}

	/**
	 * The buffer is sized from logConut, which must match the stored entry count; the stored count
	 * then drives readEntries.
	 */
	public static void load(String mSavePathNo, int logConut) {
		try {
            final File save_file = new File(mSavePathNo);
            FileInputStream loadStream = new FileInputStream(save_file);
            GemUseSave.buffer = new byte[(logConut * 20) + 4 + 20];
            loadStream.read(GemUseSave.buffer);
            GemUseSave.offset = 0;
            readEntries();
            
            // On mismatch, the entries just read are dropped and transactionLog becomes an empty
            // log.
            if (verifyChecksum()) {
            	DebugLog.log("Save", "checkSum OK!!!!");
            } else {
                Log.e("Save", "checkSum NG.... mSavePathNo=" + mSavePathNo);
                GameState.transactionLog = new GemUseLog();
            }
            loadStream.close();
        } catch (FileNotFoundException e) {
        	DebugLog.logError("error  load gem use history", "loadFile FileNotFoundException");
        	e.printStackTrace();
        	Crashlytics.logException(e);
        } catch (IOException e) {
        	DebugLog.logError("error load gem use history", "loadFile IOException");
        	e.printStackTrace();
        	Crashlytics.logException(e);
        }
    }
	
	private static void readEntries() {
		// The global log is replaced before reading, so the old one is gone even if the checksum
		// later fails.
		GameState.transactionLog = new GemUseLog();
		final int logCount = GemUseSave.readInt();
		for (int i = 0; i < logCount; i++) {
			final GemUseLog purchaseGemUseLog = GameState.transactionLog;
			final int num = GemUseSave.readInt();
			final int lastFree = GemUseSave.readInt();
			final int lastPaid = GemUseSave.readInt();
			final long recordTime = Bytes.readLong(GemUseSave.buffer, GemUseSave.offset);
			GemUseSave.offset += 8;
			purchaseGemUseLog.addEntry(num, lastFree, lastPaid, recordTime);
		}
		DebugLog.log("PurchaseGemUseSave load file ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::");
		GameState.transactionLog.logUsage();
	}
	
	private static boolean verifyChecksum() {
		// Recomputes the hash over the count and entries just read and compares it with the
		// following bytes; offset ends past the stored checksum.
		final byte checkSum[] = new byte[GemUseSave.offset];
		for (int i = 0; i < GemUseSave.offset; i++) {
			checkSum[i] = GemUseSave.buffer[i];
		}
		final byte temp[] = Sha1Hash.sha1(checkSum);
		final byte temp2[] = new byte[temp.length];
		for (int i = 0; i < temp.length; i++) {
			temp2[i] = GemUseSave.buffer[GemUseSave.offset];
			GemUseSave.offset++;
		}
		return Arrays.equals(temp2, temp);
	}
	
	private static int readInt() {
		final int val = Bytes.readInt(GemUseSave.buffer, GemUseSave.offset);
		GemUseSave.offset += 4;
		return val;
	}
}
