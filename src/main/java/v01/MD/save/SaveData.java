package v01.MD.save;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.GameTypes.Rarity;
import app.core.GlobalState;
import app.stagelabel.StageMap;
import app.stagelabel.StageProgress;
import app.tower.Weapon2;
import app.util.Bytes;
import app.util.CheckedEncryptedInt;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;
import app.util.Sha1Hash;
import game.fighter.frames.Unit;
import soul.SoulSlot;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;
import v01.MD.achievement.AchievementData;
import v01.MD.ad.gem.GemUseList;
import v01.MD.ad.gem.GemUseRecord;
import v01.MD.ad.gem.GemUseSave;
import v01.MD.ad.tutorial.TutorialManager;
import v01.MD.game.GameState;
import v01.MD.mission.Mission;
import v01.MD.profile.UserProfile;
import v01.MD.util.DebugLog;

/**
 * The player's save. All state is written into one byte buffer at a cursor (offset), little-endian
 * through app.util.Bytes, in fixed sections; UnitSaver, LevelCodec and RewardSaver write and read
 * their sections at the same cursor. The bytes end with their SHA-1 hash. Each save goes to the
 * next of a few slot files in external storage, and load takes the valid slot saved most often
 * (saveTimes), so a broken last write still leaves the slot before it.
 */
public final class SaveData {

    /** The format version this build writes. */
    private static final int CURRENT_VERSION = 3;
    private static final int SLOT_COUNT = 3;
    private static final int HASH_SIZE = 20;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** The format versions at which later sections were added; older saves lack them. */
    public static final class Versions {
        /** Weapon gold stocks are stored as doubles from here on, as floats before. */
        public final int stockFormat = 2;
        /** Weapons carry their soul stone table from here on. */
        public final int stoneFormat = 3;
        /** Towers carry their soul stone table from here on. */
        public final int talentVersion = 3;
    }

    public static final Versions versions = new Versions();

    public static byte[] buffer = new byte[0];
    /** The read and write cursor into buffer. */
    public static int offset;
    /** The format version of the save being read; CURRENT_VERSION while writing. */
    public static int version = CURRENT_VERSION;
    /** How many times this save has been written; load takes the slot with the highest count. */
    public static long saveTimes;
    /** The stage a new game starts at. */
    public static int stage = 1;
    /** Record counts of the tower and weapon sections, read before those sections. */
    public static int unitCount;
    public static int commonCount;
    public static int uncommonCount;
    public static int rareCount;
    public static int epicCount;
    public static int legendCount;
    public static int mythicCount;
    public static int legendaryCount;

    /** False until the save has been loaded (or found absent), so nothing overwrites it unread. */
    private static boolean loaded;
    private static int nextSlot;

    private SaveData() {
    }

    public static synchronized void setLoaded(boolean value) {
        loaded = value;
        // A new game's data (GameState.initGame) is read before any load: the stage map too.
        if (StageMap.nodes == null) {
            StageMap.init();
        }
    }

    /**
     * Writes the current state to the next slot. A save that has not been read yet is loaded
     * first, so the first save after start-up keeps the stored progress.
     */
    public static synchronized void save() {
        if (!loaded) {
            load();
        }
        toBytes();
    }

    /**
     * Writes the current state into a new buffer and to the next slot file, and returns the
     * bytes written (hash included). Returns null while the player data is not set up.
     */
    public static synchronized byte[] toBytes() {
        if (GameState.allUnits == null) {
            return null;
        }
        saveTimes++;
        final byte[] data = serialize();
        writeSlot(data);
        GemUseSave.save(gemUsePath());
        return data;
    }

    /**
     * Reads the newest valid slot into the game state; with none, the state stays as it is. The
     * stage map is built here when nothing has built it yet.
     */
    public static synchronized void load() {
        final ArrayList<byte[]> slots = new ArrayList<>();
        final ArrayList<Integer> slotIndices = new ArrayList<>();
        for (int i = 0; i < SLOT_COUNT; i++) {
            final byte[] data = readFile(slotFile(i));
            if (data != null && hashMatches(data)) {
                slots.add(data);
                slotIndices.add(i);
            }
        }
        boolean restored = false;
        while (!restored && !slots.isEmpty()) {
            int best = 0;
            for (int i = 1; i < slots.size(); i++) {
                if (Bytes.readLong(slots.get(i), 4) > Bytes.readLong(slots.get(best), 4)) {
                    best = i;
                }
            }
            try {
                restored = restore(slots.get(best));
                nextSlot = (slotIndices.get(best) + 1) % SLOT_COUNT;
            } catch (RuntimeException e) {
                DebugLog.logError("SaveData", "slot " + slotIndices.get(best) + " unreadable: " + e);
            }
            slots.remove(best);
            slotIndices.remove(best);
        }
        // A returning player's save: the world map's dungeon node and the sheets' hard mode read it.
        GameState.saveLoaded = restored;
        if (StageMap.nodes == null) {
            StageMap.init();
        }
        // The title's start reads the tutorial step through this manager.
        if (GlobalState.saveData == null) {
            GlobalState.saveData = new TutorialManager();
        }
        loaded = true;
    }

    /**
     * Puts the game state back from bytes that toBytes produced (for example a transferred save).
     * Returns false, changing nothing, when the hash does not match.
     */
    public static synchronized boolean restore(byte[] data) {
        if (data == null || !hashMatches(data)) {
            return false;
        }
        buffer = data;
        offset = 0;
        version = readInt();
        saveTimes = readLong();
        readPlayer();
        readUnits();
        commonCount = readInt();
        uncommonCount = readInt();
        rareCount = readInt();
        epicCount = readInt();
        legendCount = readInt();
        mythicCount = readInt();
        legendaryCount = readInt();
        LevelCodec.resetRegistries();
        unitCount = readInt();
        UnitSaver.loadUnits();
        readEnhancements();
        readSouls();
        RewardSaver.loadRewards();
        readStages();
        readMissions();
        readMedals();
        readGemLedger();
        final int gemLogCount = readInt();
        final File gemFile = new File(gemUsePath());
        if (gemFile.exists()) {
            GemUseSave.load(gemFile.getPath(), gemLogCount);
        }
        version = CURRENT_VERSION;
        GameState.sortCards();
        GameState.sortSquads();
        GameState.sortEvents();
        return true;
    }

    /** Clears the player data and stage progress and saves the cleared state (finishes a reset). */
    public static synchronized void saveReset() {
        GameState.resetAll();
        StageMap.init();
        loaded = true;
        toBytes();
    }

    private static byte[] serialize() {
        version = CURRENT_VERSION;
        buffer = new byte[estimateSize()];
        offset = 0;
        writeInt(version);
        writeLong(saveTimes);
        writePlayer();
        writeUnits();
        writeInt(GameState.commonCards.size());
        writeInt(GameState.uncommonCards.size());
        writeInt(GameState.rareCards.size());
        writeInt(GameState.epicCards.size());
        writeInt(GameState.legendCards.size());
        writeInt(GameState.mythicCards.size());
        writeInt(GameState.legendaryCards.size());
        LevelCodec.writeCards(GameState.commonCards);
        LevelCodec.writeCards(GameState.uncommonCards);
        LevelCodec.writeCards(GameState.rareCards);
        LevelCodec.writeCards(GameState.epicCards);
        LevelCodec.writeCards(GameState.legendCards);
        LevelCodec.writeCards(GameState.mythicCards);
        LevelCodec.writeCards(GameState.legendaryCards);
        unitCount = GameState.parties.size();
        writeInt(unitCount);
        UnitSaver.saveUnits();
        writeEnhancements();
        writeSouls();
        RewardSaver.saveRewards();
        writeStages();
        writeMissions();
        writeMedals();
        writeGemLedger();
        writeInt(GameState.transactionLog.entries.size());
        final byte[] hash = Sha1Hash.sha1(Arrays.copyOf(buffer, offset));
        final byte[] data = Arrays.copyOf(buffer, offset + HASH_SIZE);
        System.arraycopy(hash, 0, data, offset, HASH_SIZE);
        return data;
    }

    /** Room for every section: a fixed part plus a generous share per stored record. */
    private static int estimateSize() {
        int records = GameState.allUnits.size() + GameState.parties.size()
                + GameState.pendingEvents.size() + GameState.eventLog.slots.size();
        records += GameState.commonCards.size() + GameState.uncommonCards.size()
                + GameState.rareCards.size() + GameState.epicCards.size()
                + GameState.legendCards.size() + GameState.mythicCards.size()
                + GameState.legendaryCards.size();
        return 256 * 1024 + records * 4096;
    }

    // Player totals, account values, settings and tutorial progress.
    private static void writePlayer() {
        writeLong(GameState.getMoney());
        writeChecked(GameState.redGems);
        writeChecked(GameState.greenGems);
        writeChecked(GameState.blueGems);
        writeChecked(GameState.coins);
        writeChecked(GameState.bonusA);
        writeChecked(GameState.bonusB);
        writeChecked(GameState.bonusC);
        writeChecked(GameState.counterQ);
        writeChecked(GameState.counterR);
        writeChecked(GameState.counterS);
        writeChecked(GameState.counterT);
        writeChecked(GameState.counterU);
        writeChecked(GameState.counterV);
        writeChecked(GameState.counterW);
        writeChecked(GameState.counterX);
        writeChecked(GameState.counterZ);
        writeInt(GameState.getStaminaTotal());
        writeFloat(GameState.peakPower.getValue());
        writeFloat(GameState.reservePower.getValue());
        writeInt(app.core.GameState.busyCount);
        writeInt(app.core.GameState.pendingCount);
        writeInt(app.core.GameState.activeCount);
        writeLong(app.core.GameState.elapsedFrames);
        writeLong(app.core.GameState.startTime);
        writeInt(app.core.GameState.turnCount);
        writeChecked(app.core.GameState.resources);
        writeInt(GlobalState.startStage.ordinal());
        writeString(UserProfile.userName);
    }

    private static void readPlayer() {
        GameState.setMoney(readLong());
        readChecked(GameState.redGems);
        readChecked(GameState.greenGems);
        readChecked(GameState.blueGems);
        readChecked(GameState.coins);
        readChecked(GameState.bonusA);
        readChecked(GameState.bonusB);
        readChecked(GameState.bonusC);
        readChecked(GameState.counterQ);
        readChecked(GameState.counterR);
        readChecked(GameState.counterS);
        readChecked(GameState.counterT);
        readChecked(GameState.counterU);
        readChecked(GameState.counterV);
        readChecked(GameState.counterW);
        readChecked(GameState.counterX);
        readChecked(GameState.counterZ);
        GameState.setStaminaBase(readInt());
        GameState.setStaminaBonus(0);
        GameState.peakPower.setValue(readFloat());
        GameState.reservePower.setValue(readFloat());
        app.core.GameState.busyCount = readInt();
        app.core.GameState.pendingCount = readInt();
        app.core.GameState.activeCount = readInt();
        app.core.GameState.elapsedFrames = readLong();
        app.core.GameState.startTime = readLong();
        app.core.GameState.turnCount = readInt();
        readChecked(app.core.GameState.resources);
        GlobalState.startStage = TutorialManager.stepAt(readInt());
        GlobalState.adsEnabled = GlobalState.startStage == TutorialManager.TutorialStep.tutorial_end_last;
        UserProfile.userName = readString();
    }

    // Characters in allUnits order (weapons refer to them by that index), then the active roster.
    private static void writeUnits() {
        writeInt(GameState.allUnits.size());
        for (Unit unit : GameState.allUnits) {
            writeInt(unit.unitId.getValue());
            writeInt(unit.classId.getValue());
            writeInt(unit.nameId.getValue());
            writeInt(unit.factionId.getValue());
            writeInt(unit.level.getValue());
            writeDouble(unit.growth.getValue());
            writeString(unit.label);
            writeInt(unit.levelPoints.getValue());
            writeInt(unit.skillPoints.getValue());
            writeInt(unit.statPoints.getValue());
            writeInt(unit.kills.getValue());
            writeInt(unit.buffSlots.size());
            for (int i = 0; i < unit.buffSlots.size(); i++) {
                writeInt(unit.buffSlots.get(i).currentLevel.getValue());
            }
        }
        writeInt(GameState.activeUnits.size());
        for (Unit unit : GameState.activeUnits) {
            writeInt(GameState.allUnits.indexOf(unit));
        }
    }

    private static void readUnits() {
        GameState.allUnits = new ArrayList<>();
        GameState.activeUnits = new ArrayList<>();
        final int count = readInt();
        for (int i = 0; i < count; i++) {
            final int unitId = readInt();
            final int classId = readInt();
            final int nameId = readInt();
            final int factionId = readInt();
            final int level = readInt();
            final double growth = readDouble();
            final Unit unit = new Unit(unitId, classId, nameId, level, growth);
            unit.factionId.setValue(factionId);
            unit.label = readString();
            unit.levelPoints.setValue(readInt());
            unit.skillPoints.setValue(readInt());
            unit.statPoints.setValue(readInt());
            unit.kills.setValue(readInt());
            final int slotCount = readInt();
            for (int j = 0; j < slotCount; j++) {
                final int slotLevel = readInt();
                if (j < unit.buffSlots.size()) {
                    unit.buffSlots.get(j).currentLevel.setValue(slotLevel);
                }
            }
            unit.resetEffects();
            GameState.allUnits.add(unit);
        }
        final int activeCount = readInt();
        for (int i = 0; i < activeCount; i++) {
            final int index = readInt();
            if (0 <= index && index < GameState.allUnits.size()) {
                GameState.activeUnits.add(GameState.allUnits.get(index));
            }
        }
    }

    // Enhancement cards not attached to any item.
    private static void writeEnhancements() {
        writeInt(GameState.pendingEvents.size());
        for (Enhancement card : GameState.pendingEvents) {
            writeInt(card.skillId.getValue());
            writeInt(card.rarity.ordinal());
            writeInt(card.getLevel());
            writeFloat(card.getExp());
            writeInt(card.boostApplied ? 1 : 0);
        }
    }

    private static void readEnhancements() {
        GameState.pendingEvents.clear();
        final int count = readInt();
        for (int i = 0; i < count; i++) {
            final Enhancement card = SkillTable.createSkill(readInt(), Rarity.values()[readInt()]);
            card.setLevel(readInt());
            card.setExp(readFloat());
            card.boostApplied = readInt() != 0;
            GameState.pendingEvents.add(card);
        }
    }

    // Soul stones held in the inventory, one record per slot.
    private static void writeSouls() {
        writeInt(GameState.eventLog.slots.size());
        for (SoulSlot slot : GameState.eventLog.slots) {
            writeInt(slot.stoneId);
            writeInt(slot.tier.ordinal());
            writeInt(slot.count.getValue());
        }
    }

    private static void readSouls() {
        GameState.eventLog.slots.clear();
        final int count = readInt();
        for (int i = 0; i < count; i++) {
            final SoulSlot slot = new SoulSlot(readInt(), Rarity.values()[readInt()]);
            slot.count.setValue(readInt());
            GameState.eventLog.slots.add(slot);
        }
    }

    // Stage progress: the counters of every map node, then the tower and floor records.
    private static void writeStages() {
        final ArrayList<StageProgress> nodes = stageNodes();
        writeInt(nodes.size());
        for (StageProgress node : nodes) {
            for (EncryptedInt counter : countersOf(node)) {
                writeInt(counter.getValue());
            }
        }
        writeIntList(StageMap.towerLevels);
        writeIntList(StageMap.towerCounts);
        writeIntList(StageMap.floorLevels);
        writeIntList(StageMap.floorCounts);
        writeInt(StageMap.currentTower);
        writeInt(StageMap.towerStep);
        writeInt(StageMap.currentFloor);
        writeInt(StageMap.floorNumber);
    }

    private static void readStages() {
        if (StageMap.nodes == null) {
            StageMap.init();
        }
        final ArrayList<StageProgress> nodes = stageNodes();
        final int count = readInt();
        for (int i = 0; i < count; i++) {
            final EncryptedInt[] counters = i < nodes.size() ? countersOf(nodes.get(i)) : null;
            for (int j = 0; j < COUNTERS_PER_NODE; j++) {
                final int value = readInt();
                if (counters != null) {
                    counters[j].setValue(value);
                }
            }
        }
        StageMap.towerLevels = readIntList(StageMap.towerLevels);
        StageMap.towerCounts = readIntList(StageMap.towerCounts);
        StageMap.floorLevels = readIntList(StageMap.floorLevels);
        StageMap.floorCounts = readIntList(StageMap.floorCounts);
        StageMap.currentTower = readInt();
        StageMap.towerStep = readInt();
        StageMap.currentFloor = readInt();
        StageMap.floorNumber = readInt();
    }

    private static final int COUNTERS_PER_NODE = 20;

    private static EncryptedInt[] countersOf(StageProgress node) {
        return new EncryptedInt[] {
                node.rewards, node.normalClears, node.rareClears, node.eliteClears,
                node.finalClears, node.legendaryClears, node.normalGain, node.rareGain,
                node.legendGain, node.timeSpent, node.totalPlays, node.normalPlays,
                node.rarePlays, node.lootCount, node.weaponType, node.towerType, node.tierValue,
                node.godClearCount, node.ultimateClearCount, node.stageMode};
    }

    /** Main nodes, side nodes, then the start, special and end nodes, as far as they exist. */
    private static ArrayList<StageProgress> stageNodes() {
        final ArrayList<StageProgress> nodes = new ArrayList<>();
        if (StageMap.nodes != null) {
            nodes.addAll(StageMap.nodes);
        }
        if (StageMap.sideNodes != null) {
            nodes.addAll(StageMap.sideNodes);
        }
        if (StageMap.startNode != null) {
            nodes.add(StageMap.startNode);
        }
        if (StageMap.specialNode != null) {
            nodes.add(StageMap.specialNode);
        }
        if (StageMap.endNode != null) {
            nodes.add(StageMap.endNode);
        }
        return nodes;
    }

    // The day's missions and their progress.
    // Paid gem grants: free part, grant and expiry times, order label and paid gems left.
    private static void writeGemLedger() {
        writeInt(GameState.gemLedger.getRecordCount());
        for (GemUseRecord record : GameState.gemLedger.getRecords()) {
            writeInt(record.getFreeBalance());
            writeLong(record.getStartTime());
            writeLong(record.getEndTime());
            writeString(record.getLabel());
            writeInt(record.getBillingBalance());
        }
    }

    private static void readGemLedger() {
        GameState.gemLedger = new GemUseList();
        for (int count = readInt(); count > 0; count--) {
            GameState.gemLedger.addRecord(readInt(), readLong(), readLong(), readString(), readInt());
        }
        GameState.gemLedger.totalBalance = GameState.gemLedger.sumBalance();
    }

    private static void writeMissions() {
        final ArrayList<Mission> missions = GlobalState.billingClient != null
                ? GlobalState.billingClient.missions : null;
        if (missions == null) {
            writeInt(0);
            return;
        }
        writeInt(missions.size());
        for (Mission m : missions) {
            writeInt(m.index);
            writeInt(m.progress);
            writeInt(m.completed ? 1 : 0);
            writeInt(m.goal);
            writeInt(m.difficulty);
            writeInt(m.param);
            writeInt(m.extra);
            writeInt(m.counter.getValue());
            writeInt(m.secondCounter.getValue());
            writeInt(m.hasBonus ? 1 : 0);
            writeInt(m.reward);
            writeInt(m.rewardAmount);
            writeInt(m.claimed ? 1 : 0);
        }
    }

    private static void readMissions() {
        final int count = readInt();
        final ArrayList<Mission> missions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final Mission m = Mission.create(readInt());
            m.progress = readInt();
            m.completed = readInt() != 0;
            m.goal = readInt();
            m.difficulty = readInt();
            m.param = readInt();
            m.extra = readInt();
            m.counter.setValue(readInt());
            m.secondCounter.setValue(readInt());
            m.hasBonus = readInt() != 0;
            m.reward = readInt();
            m.rewardAmount = readInt();
            m.claimed = readInt() != 0;
            missions.add(m);
        }
        if (count > 0 && GlobalState.billingClient != null) {
            GlobalState.billingClient.missions = missions;
        }
    }

    // Medal progress: the gauges, then each medal's cleared and claimed grades and the flag rows.
    private static void writeMedals() {
        for (EncryptedFloat gauge : AchievementData.gauges) {
            writeFloat(gauge.getValue());
        }
        for (boolean[] row : medalRows()) {
            for (boolean value : row) {
                writeInt(value ? 1 : 0);
            }
        }
    }

    private static void readMedals() {
        for (EncryptedFloat gauge : AchievementData.gauges) {
            gauge.setValue(readFloat());
        }
        for (boolean[] row : medalRows()) {
            for (int i = 0; i < row.length; i++) {
                row[i] = readInt() != 0;
            }
        }
    }

    private static ArrayList<boolean[]> medalRows() {
        final ArrayList<boolean[]> rows = new ArrayList<>(Arrays.asList(AchievementData.cleared));
        rows.addAll(Arrays.asList(AchievementData.claimed));
        rows.addAll(Arrays.asList(AchievementData.stageFlags, AchievementData.bonusFlags,
                AchievementData.sideFlags, AchievementData.hiddenFlags));
        return rows;
    }

    // Primitive writes and reads at the cursor.

    public static void writeInt(int value) {
        final byte[] bytes = Bytes.toBytes(value);
        System.arraycopy(bytes, 0, buffer, offset, 4);
        offset += 4;
    }

    public static int readInt() {
        final int value = Bytes.readInt(buffer, offset);
        offset += 4;
        return value;
    }

    public static void writeFloat(float value) {
        writeInt(Float.floatToIntBits(value));
    }

    public static float readFloat() {
        final float value = Bytes.readFloat(buffer, offset);
        offset += 4;
        return value;
    }

    private static void writeLong(long value) {
        final byte[] bytes = Bytes.toBytes(value);
        System.arraycopy(bytes, 0, buffer, offset, 8);
        offset += 8;
    }

    private static long readLong() {
        final long value = Bytes.readLong(buffer, offset);
        offset += 8;
        return value;
    }

    private static void writeDouble(double value) {
        writeLong(Double.doubleToLongBits(value));
    }

    public static double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    private static void writeChecked(CheckedEncryptedInt value) {
        writeInt(value.getValue());
    }

    private static void readChecked(CheckedEncryptedInt value) {
        value.setValue(readInt());
    }

    /** A length (-1 for null) and the UTF-8 bytes. */
    private static void writeString(String value) {
        if (value == null) {
            writeInt(-1);
            return;
        }
        final byte[] bytes = value.getBytes(UTF8);
        writeInt(bytes.length);
        System.arraycopy(bytes, 0, buffer, offset, bytes.length);
        offset += bytes.length;
    }

    private static String readString() {
        final int length = readInt();
        if (length < 0) {
            return null;
        }
        final String value = new String(buffer, offset, length, UTF8);
        offset += length;
        return value;
    }

    private static void writeIntList(ArrayList<Integer> list) {
        if (list == null) {
            writeInt(-1);
            return;
        }
        writeInt(list.size());
        for (Integer value : list) {
            writeInt(value);
        }
    }

    /** Reads a list written by writeIntList; a missing list keeps the current one. */
    private static ArrayList<Integer> readIntList(ArrayList<Integer> current) {
        final int size = readInt();
        if (size < 0) {
            return current;
        }
        final ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(readInt());
        }
        return list;
    }

    // Files.

    private static boolean hashMatches(byte[] data) {
        if (data.length < HASH_SIZE + 12) {
            return false;
        }
        final int length = data.length - HASH_SIZE;
        final byte[] hash = Sha1Hash.sha1(Arrays.copyOf(data, length));
        return Arrays.equals(hash, Arrays.copyOfRange(data, length, data.length));
    }

    /** The save folder in external storage, named after the app's package. */
    private static File saveDir() {
        return new File(Environment.getExternalStorageDirectory(),
                GlobalState.activity.getPackageName());
    }

    private static File slotFile(int slot) {
        return new File(saveDir(), "save" + slot + ".dat");
    }

    private static String gemUsePath() {
        return new File(saveDir(), "gemuse.dat").getPath();
    }

    private static void writeSlot(byte[] data) {
        if (GlobalState.readOnly) {
            return;
        }
        final File file = slotFile(nextSlot);
        try {
            file.getParentFile().mkdirs();
            final FileOutputStream out = new FileOutputStream(file, false);
            try {
                out.write(data);
                out.flush();
            } finally {
                out.close();
            }
            nextSlot = (nextSlot + 1) % SLOT_COUNT;
        } catch (IOException e) {
            DebugLog.logError("SaveData", "save failed: " + e);
        }
    }

    private static byte[] readFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            final FileInputStream in = new FileInputStream(file);
            try {
                final byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    final int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        return null;
                    }
                    read += n;
                }
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            DebugLog.logError("SaveData", "load failed: " + e);
            return null;
        }
    }
}
