/*
 * Keeps the best weekly wave reached in an EncryptedInt that only grows: setAtLeast and ensure
 * raise it and never lower it.
 */
package survival.weekly;

import v01.MD.stage.layout.StageLayout;
import v01.MD.tables.Stage;
import app.util.EncryptedInt;

public final class WeeklyProgress
{
    private static EncryptedInt counter = new EncryptedInt ();

    public static int get()
    {
        return counter.getValue();
    }

    public static void setAtLeast(final int floorNo)
    {
        if (counter.getValue() < floorNo)
            counter.setValue(floorNo);
    }

    public static Stage createLayout()
    {
        return new StageLayout();
    }

    public static void ensure(final int floorNo)
    {
        setAtLeast(floorNo);
    }
}
