package com.ralrelio.xiaodupi.controller.main.photo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** What the board, notice, shop, phrase, tribunal and footprint tests share: the screens' PNGs and the pages started. */
public final class Screens {
    private Screens() {
    }

    /** Saves the activity's screen as target/screens/name.png, to be looked at, once its animations have run. */
    public static void save(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File screens = new File("target/screens");
        screens.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The intent of the last page of this class that the app started, or null; the pages before it are passed. */
    public static Intent started(Class<?> type) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    /** Lays a list out at 720 by the given height, so that its rows exist. */
    public static void layOut(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, height);
    }
}
