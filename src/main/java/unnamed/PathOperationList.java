package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathOperationList {
    public List<KeyframeValues> operations = new ArrayList<>();

    public PathOperationList() {
    }

    public void add(KeyframeValues values) {
        this.operations.add(values);
    }

    public void applyTo(Path p) {
        // Operations are applied in reverse insertion order, so the last one added runs first.
        for(int i = this.operations.size() - 1; i >= 0; --i) {
            LottieUtils.applyTrimPath(p, this.operations.get(i));
        }

    }
}
