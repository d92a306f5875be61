package unnamed;

/**
 * The server environments that ServerEnvironment picks; each reads the settings that
 * ServerEnvironment.setEnvironment wrote for it.
 */
public enum AppEnvironment {
    RELEASE,
    TEST;

    /** The token salt of the environment's requests. */
    public String getSecretKey() {
        return DupiHttpClient.secretKey;
    }
}
