package app.wobble;

/** The bob a Bobber takes over in loadSettings: base offset and sine range. */
public class Settings {
    public float amplitude = 0.08F;
    public float range = 0.04F;
}
