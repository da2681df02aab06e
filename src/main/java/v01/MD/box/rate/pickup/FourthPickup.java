package v01.MD.box.rate.pickup;

/** Marks a roll from the fourth pickup lineup (GachaSettings.Pickup); it holds no state. */
public final class FourthPickup {
}
