package v01.MD.util.color;

/**
 * A stage's drop record: five rarity scale factors that DropManager.setupStage copies into its
 * rarity scales (v01.MD.tables.Stage.textureFor picks the record by stage and mode).
 */
public final class ColorFilter {
    public float scaleA;
    public float scaleB;
    public float scaleC;
    public float scaleD;
    public float scaleE;

    /** Every scale 1, so drops keep their base chances. */
    public ColorFilter() {
        this(1f, 1f, 1f, 1f, 1f);
    }

    /** Every scale set to the same value. */
    public ColorFilter(byte all) {
        this(all, all, all, all, all);
    }

    /** The first two scales given, the rest 1. */
    public ColorFilter(float scaleA, float scaleB) {
        this(scaleA, scaleB, 1f, 1f, 1f);
    }

    public ColorFilter(float scaleA, float scaleB, float scaleC, float scaleD, float scaleE) {
        this.scaleA = scaleA;
        this.scaleB = scaleB;
        this.scaleC = scaleC;
        this.scaleD = scaleD;
        this.scaleE = scaleE;
    }
}
