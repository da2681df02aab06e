/*
 * Steps through four wave groups, one advance call per tick, moving on once ticks reaches the
 * current group's level. A static MovePattern holds the same four waves and loops. Each instance
 * keeps its own list and loops only if loop is set. Once a non-looping schedule passes its last
 * group, currentGroup returns null and advance does nothing.
 */
package v01.MD.battle;

import java.util.ArrayList;

import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;

public final class WaveSchedule {
    public static MovePattern waveSchedule;
    private ArrayList<Wave> groups;
    private int groupIndex;
    private int ticks;
    public boolean loop;

    static {
        WaveSchedule.waveSchedule = new MovePattern();
        WaveSchedule.waveSchedule.addStep(new Wave(0, 8));
        WaveSchedule.waveSchedule.addStep(new Wave(1, 8));
        WaveSchedule.waveSchedule.addStep(new Wave(0, 8));
        WaveSchedule.waveSchedule.addStep(new Wave(2, 8));
        WaveSchedule.waveSchedule.looping = true;
    }

    public WaveSchedule() {
        this.groups = new ArrayList<Wave>();
        this.addGroup(new Wave(0, 8));
        this.addGroup(new Wave(1, 8));
        this.addGroup(new Wave(0, 8));
        this.addGroup(new Wave(2, 8));
        this.loop = false;
    }

    private void addGroup(final Wave waveGroup) {
        this.groups.add(waveGroup);
    }

    public final void advance() {
        if (this.currentGroup() == null) {
            return;
        }
        ++this.ticks;
        // A group whose level is 8 stays current for 8 calls. A level of 0 or 1 lasts one call,
        // because ticks is at least 1 here.
        if (this.ticks >= this.currentGroup().level) {
            this.ticks = 0;
            ++this.groupIndex;
            // The index wraps only when loop is set. Otherwise groupIndex stays past the end.
            if (this.groupIndex >= this.groups.size() && this.loop) {
                this.groupIndex = 0;
            }
        }
    }

    public final Wave currentGroup() {
        return (this.groupIndex < this.groups.size()) ? this.groups.get(this.groupIndex) : null;
    }
}
