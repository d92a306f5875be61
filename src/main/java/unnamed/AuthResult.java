package unnamed;

/**
 * Why a sign-in with an outside platform failed: the authorisation, or reading the profile.
 */
public enum AuthResult {
    AUTH,
    INFO_ERROR
}
