/*
 * Connects a refresh kernel to a CoordinatorLayout's app bars. It disables the kernel's behavior
 * and, on each offset change of a direct AppBarLayout child, reports whether the bar is fully
 * expanded and whether it is fully collapsed. Other views are left alone, and any throwable during
 * setup is printed rather than passed on.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarHelper {
    public static void bindAppBarListener(View view, RefreshKernel behaviorHolder, final CoordinatorLayoutListener offsetCallback) {
        try {
            if (view instanceof CoordinatorLayout) {
                // The behavior is disabled before the scan, even when no AppBarLayout child turns
                // out to exist.
                behaviorHolder.getBehavior().setEnabled(false);
                ViewGroup group = (ViewGroup) view;
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) child;
                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                                boolean fullyCollapsed = true;
                                // With a total scroll range of 200, offset 0 reports expanded
                                // only, -200 collapsed only, and -100 neither.
                                boolean fullyExpanded = verticalOffset >= 0;
                                if (layout.getTotalScrollRange() + verticalOffset > 0) {
                                    fullyCollapsed = false;
                                }
                                offsetCallback.onCoordinatorUpdate(fullyExpanded, fullyCollapsed);
                            }
                        });
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
