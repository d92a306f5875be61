package unnamed;

public interface ThrowableChecker extends fe2 {
    /**
     * Returns true when the given throwable is one this checker accepts.
     */
    boolean accepts(Throwable throwable);
}
