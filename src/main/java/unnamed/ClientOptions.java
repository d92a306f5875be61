package unnamed;

/**
 * Per-request options of a DupiHttpClient (its options field); no caller sets any yet.
 */
public class ClientOptions {
}
