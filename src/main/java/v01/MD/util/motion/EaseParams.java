package v01.MD.util.motion;

/** Start value, current value and output scale of an eased fade. */
public final class EaseParams {
    public float start;
    public float current;
    public float scale;
}
