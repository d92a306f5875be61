package unnamed;

/**
 * The server environment in use, as ServerEnvironment sets it; requests read its settings.
 */
public final class EnvType {
    public static final EnvType INSTANCE = new EnvType();

    private AppEnvironment environment = AppEnvironment.RELEASE;

    private EnvType() {
    }

    public void setEnvironment(AppEnvironment environment) {
        this.environment = environment;
    }

    public AppEnvironment getConfig() {
        return environment;
    }
}
