package app.wobble;

/** Something a Bobber can lift: it says whether it takes part and receives the Body. */
public interface Visitor {
    boolean accepts();

    void apply(Body body);
}
