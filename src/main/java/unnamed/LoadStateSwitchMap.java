package unnamed;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

/**
 * Maps {@link LoadMoreStatus} constants to the case numbers of a switch over them.
 */
public final class LoadStateSwitchMap {
    /**
     * Indexed by ordinal, so reordering LoadMoreStatus is safe; unlisted constants map to 0.
     */
    public static final int[] $SwitchMap$unnamed$LoadState = new int[LoadMoreStatus.values().length];

    static {
        $SwitchMap$unnamed$LoadState[LoadMoreStatus.Complete.ordinal()] = 1;
        $SwitchMap$unnamed$LoadState[LoadMoreStatus.Loading.ordinal()] = 2;
        $SwitchMap$unnamed$LoadState[LoadMoreStatus.Fail.ordinal()] = 3;
        $SwitchMap$unnamed$LoadState[LoadMoreStatus.End.ordinal()] = 4;
    }
}
