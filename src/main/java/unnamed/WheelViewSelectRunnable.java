/*
 * Reports the wheel's current item to its onItemSelectedListener. The index is read when run
 * executes, not when the runnable is built.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.main.mine.view.datepicker.wheelview.WheelView;

public final class WheelViewSelectRunnable implements Runnable {
    public final WheelView wheelView;

    public WheelViewSelectRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        this.wheelView.onItemSelectedListener.onItemSelected(this.wheelView.getCurrentItem());
    }
}
