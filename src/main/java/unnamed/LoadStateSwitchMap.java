package unnamed;

/**
 * Maps {@link LoadState} constants to the case numbers of a switch over them.
 */
public final class LoadStateSwitchMap {
    /**
     * Indexed by ordinal, so reordering LoadState is safe; unlisted constants map to 0.
     */
    public static final int[] $SwitchMap$unnamed$LoadState = new int[LoadState.values().length];

    static {
        $SwitchMap$unnamed$LoadState[LoadState.Complete.ordinal()] = 1;
        $SwitchMap$unnamed$LoadState[LoadState.Loading.ordinal()] = 2;
        $SwitchMap$unnamed$LoadState[LoadState.Fail.ordinal()] = 3;
        $SwitchMap$unnamed$LoadState[LoadState.End.ordinal()] = 4;
    }
}
