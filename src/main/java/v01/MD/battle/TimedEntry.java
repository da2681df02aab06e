package v01.MD.battle;

/**
 * Pooled record pairing an id with the number of ticks it has left.
 */
public final class TimedEntry {
   public int id;
   public int remainingTime;
}
