package v01.MD.ad.drop;

final class DropStageTypeMap {
    /**
     * Length equals the number of stage types. Each type minus 1 maps to the case number, 1 to 4,
     * used by DropManager's switches.
     */
    static final int[] switchMap = new int[DropManager.DropStageType.copyValues().length];

    static {
        // Each entry is set in its own try, so a failure on one leaves the others set.
        try {
            switchMap[DropManager.DropStageType.typeNormal - 1] = 1;
        } catch (NoSuchFieldError e) {
            // Intentionally ignore missing enum fields
        }
        try {
            switchMap[DropManager.DropStageType.typeElite - 1] = 2;
        } catch (NoSuchFieldError e) {
            // Intentionally ignore missing enum fields
        }
        try {
            switchMap[DropManager.DropStageType.typeBoss - 1] = 3;
        } catch (NoSuchFieldError e) {
            // Intentionally ignore missing enum fields
        }
        try {
            switchMap[DropManager.DropStageType.typeFinal - 1] = 4;
        } catch (NoSuchFieldError e) {
            // Intentionally ignore missing enum fields
        }
    }
}
