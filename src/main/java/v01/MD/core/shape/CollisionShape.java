package v01.MD.core.shape;

/** Collision shape slot of an actor; no caller reads or writes anything on it. */
public final class CollisionShape {
}
