/*
 * Holds a static list of stage progress records that any code can reach.
 */
package app.stagelabel;

import java.util.ArrayList;

public final class SavedStages {
  public static ArrayList<StageProgress> stages;
}
