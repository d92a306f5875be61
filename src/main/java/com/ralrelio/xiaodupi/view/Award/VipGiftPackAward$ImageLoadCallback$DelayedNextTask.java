/*
 * Runnable posted after an award image loads successfully; when run, it asks the dialog to load
 * the award after the callback's index.
 */
package com.ralrelio.xiaodupi.view.Award;

public final class VipGiftPackAward$ImageLoadCallback$DelayedNextTask implements Runnable {

    public final VipGiftPackAward$ImageLoadCallback callback;

    public VipGiftPackAward$ImageLoadCallback$DelayedNextTask(VipGiftPackAward$ImageLoadCallback vipGiftPackAward$ImageLoadCallback) {
        this.callback = vipGiftPackAward$ImageLoadCallback;
    }

    @Override
    public final void run() {
        VipGiftPackAward$ImageLoadCallback vipGiftPackAward$ImageLoadCallback = this.callback;
        // index + 1 moves the sequence on; once past the last entry, loadAward shows the click
        // area and stops.
        VipGiftPackAward.access$loadAward(vipGiftPackAward$ImageLoadCallback.award, vipGiftPackAward$ImageLoadCallback.index + 1);
    }
}
