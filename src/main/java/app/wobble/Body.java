package app.wobble;

/** The vertical offset a Bobber hands to the items it visits. */
public final class Body {
    public float value;
}
