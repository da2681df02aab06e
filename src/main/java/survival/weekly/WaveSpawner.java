/*
 * Plans and spawns one survival wave. generate fills entries with random enemy types, kinds and
 * spawn ticks until the summed max HP reaches totalDuration. spawnFor is called with the current
 * tick and spawns the entries whose lane equals it, setting each entry's level from its kind and
 * the wave counter. nextWave raises that counter; entries stay unspawned until their exact tick is
 * passed in.
 */
package survival.weekly;

import java.util.ArrayList;

import v01.MD.actor.EnemyFactory;
import v01.MD.actor.UnitManager;
import app.core.GlobalState;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.scene.SceneManager;

public final class WaveSpawner
{
    final class SpawnEntry
    {
        public boolean spawned;
        public int type;
        public int kind;
        /**
         * Holds the spawn tick inside the wave, in the range 0 to about 929.
         */
        public int lane;

        public SpawnEntry(final int type, final int kind, final int lane)
        {
            this.spawned = false;
            this.type = type;
            this.kind = kind;
            this.lane = lane;
        }
    }

    public ArrayList<SpawnEntry> entries;
    private final double totalDuration;
    private final int spawnInterval;
    private double elapsed;
    int currentOffset;
    public final int baseLevel;
    private final int lowWaveLimit;
    private final int midWaveLimit;
    private final int highWaveLimit;
    private final int topWaveLimit;
    private int wave;

    public WaveSpawner(int waveNo)
    {
        entries = new ArrayList<SpawnEntry>();
        totalDuration = 4500.0f;
        spawnInterval = 900;
        elapsed = 0.0f;
        baseLevel = 0;
        lowWaveLimit = 10;
        midWaveLimit = 20;
        highWaveLimit = 30;
        topWaveLimit = 50;

        wave = waveNo;

        // A wave of 0 or less starts at 1, so the level tables always see a positive wave.
        if (wave <= 0)
            wave = 1;
    }

    public final void nextWave()
    {
        wave++;
    }

    public final void spawnFor(final int tick)
    {
        final ArrayList<SpawnEntry> batch = new ArrayList<SpawnEntry>();
        for (final SpawnEntry entry : entries)
        {
            if (entry.lane == tick)
            {
                batch.add(entry);
            }
        }
        if (batch.size() > 0)
        {
            applyEntries(batch);
        }
    }

    /**
     * The parameter is the tick's batch, not the entries field it shadows.
     */
    private void applyEntries(final ArrayList<SpawnEntry> entries)
    {
        for (final SpawnEntry entry : entries)
        {
            // 種類とウェーブ数から敵のレベルを決める。
            int level = baseLevel;

            // Kind 1 maps waves up to 10, 20 and 30 to levels 1, 2 and 3, and higher waves to 11;
            // kind 4 maps them to 4, 5, 6 and 12. For example, kind 4 at wave 15 gives level 5.
            // Any other kind keeps baseLevel.
            switch (entry.kind)
            {
                case 1:
                {
                    if (wave <= lowWaveLimit)
                    {
                        level = 1;
                    }
                    else
                    {
                        if (wave <= midWaveLimit)
                        {
                            level = 2;
                        }
                        else
                        {
                            if (wave <= highWaveLimit)
                            {
                                level = 3;
                            }
                            else
                            {
                                level = 11;
                            }
                        }
                    }

                    break;
                }
                case 4:
                {
                    if (wave <= lowWaveLimit)
                    {
                        level = 4;
                    }
                    else
                    {
                        if (wave <= midWaveLimit)
                        {
                            level = 5;
                        }
                        else
                        {
                            if (wave <= highWaveLimit)
                            {
                                level = 6;
                            }
                            else
                            {
                                level = 12;
                            }
                        }
                    }

                    break;
                }
            }

            UnitManager.spawnEnemy ( entry.type, level, wave, 0, 0, EnemyFactory.EnemyCategory.ONE, 0, null );

            entry.spawned = true;
            // Each spawn pushes the timeout to 7200 past its own tick, so the last entry of a
            // batch sets it.
            SceneManager.getGameScene () .waveTimeout = entry.lane + 7200;
        }
    }

    public final void generate()
    {
        elapsed = 0.0f;
        entries.clear();

        // The budget is enemy max HP: each single spawn adds its enemy's max HP to elapsed until
        // 4500 is reached.
        while (elapsed < totalDuration)
        {
            int type;
            // Draws 0 to 7 keep their value and a draw of 8 gives type 9, so generate never yields
            // type 8.
            switch (GlobalState.randomGenerator.nextInt(9))
            {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
                case 4:
                    type = 4;
                    break;
                case 5:
                    type = 5;
                    break;
                case 6:
                    type = 6;
                    break;
                case 7:
                    type = 7;
                    break;
                case 8:
                    type = 9;
                    break;
                default:
                    type = 0;
                    break;
            }
            int kind;
            // An even split between kind 1 and kind 4.
            if (GlobalState.randomGenerator.nextInt(100) < 50)
            {
                kind = 1;
            }
            else
            {
                kind = 4;
            }
            // フォーメーションで出現
            if (type == 1)
            {
                // Type 1 arrives as seven entries 5 ticks apart, e.g. start 100 gives 100, 105 up
                // to 130; these entries add nothing to elapsed.
                final int startOffset = GlobalState.randomGenerator.nextInt(spawnInterval);
                for (int i = 0; i < 7; i++)
                {
                    currentOffset = startOffset + i * 5;
                    addEntry(type, kind, currentOffset);
                }
            }
            else
            {
                addEntry(type, kind, GlobalState.randomGenerator.nextInt(spawnInterval));
                elapsed += EnemyTable.createEnemy(type, kind, Element.Nothing).getMaxHp();
            }
        }
    }

    private void addEntry(final int type, final int kind, final int time)
    {
        final SpawnEntry entry = new SpawnEntry(type, kind, time);
        entries.add(entry);
    }
}
