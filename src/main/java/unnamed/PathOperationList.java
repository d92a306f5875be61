/*
 * Collects Lottie trim-path contents and applies them to a Path in reverse order of addition, so
 * the last one added is applied first.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PathOperationList {
    public List<TrimPathContent> operations = new ArrayList<>();

    public PathOperationList() {
    }

    public void add(TrimPathContent values) {
        this.operations.add(values);
    }

    public void applyTo(Path p) {
        for(int i = this.operations.size() - 1; i >= 0; --i) {
            Utils.applyTrimPathIfNeeded(p, this.operations.get(i));
        }

    }
}
