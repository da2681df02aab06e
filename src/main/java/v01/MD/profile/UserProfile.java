package v01.MD.profile;

/** The player's chosen name, set on the name screen and shown there and in the name dialog. */
public final class UserProfile {
    public static String userName = "";

    private UserProfile() {
    }
}
