/*
 * Loads theme assets from one directory: a Lottie animation from its JSON file, with image assets
 * read from the same directory, and single images set as view backgrounds through an image loader.
 * findJsonFile picks the JSON file, the library parses it asynchronously, and the resulting
 * composition plays in a loop on the given view. Missing files are logged and skipped, not thrown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;

public class LottieFileLoader {
    public static final String TAG = "bj1";
    public File directory;

    public LottieFileLoader(File file) {
        this.directory = file;
    }

    /**
     * Prefers data.json; otherwise returns the first file ending in .json in listFiles order,
     * which the platform does not fix. Returns null when the directory cannot be listed or holds
     * no such file.
     */
    public final File findJsonFile() {
        File file = this.directory;
        File dataFile = new File(this.directory, "data.json");
        if (dataFile.isFile() && dataFile.exists()) {
            return dataFile;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return null;
        }
        for (File child : children) {
            if (child.isFile() && child.exists() && child.getName().endsWith(".json")) {
                return child;
            }
        }
        return null;
    }

    public void loadAnimation(final LottieAnimationView lottieAnimationView) {
        final File file = this.directory;
        File jsonFile = findJsonFile();
        if (jsonFile == null) {
            Logger2.error(TAG, "没找到data.json！！！ 目标路径 ：" + file.getAbsolutePath());
            return;
        }
        // Hardware rendering is requested only from API 21 up; older devices keep the view's
        // default mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lottieAnimationView.setRenderMode(RenderMode.HARDWARE);
        }
        final String absolutePath = file.getAbsolutePath();
        lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                Bitmap bitmap = null;
                try {
                    // The path joins the directory, the asset's folder name and its file name, so
                    // dirName must end with its own separator: images/ and img_0.png give
                    // dir/images/img_0.png.
                    File imageFile = new File(absolutePath + "/" + asset.getDirName() + asset.getFileName());
                    FileInputStream imageStream = new FileInputStream(imageFile);
                    try {
                        // Any failure to open or decode the file is printed and returns null for
                        // that asset.
                        bitmap = BitmapFactory.decodeStream(imageStream);
                    } finally {
                        imageStream.close();
                    }
                    return bitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                    return bitmap;
                }
            }
        });
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(jsonFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The directory path serves as the composition cache key, so loads from the same directory
        // share a cached result.
        LottieCompositionFactory.fromJsonInputStream(fileInputStream, absolutePath).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition lottieComposition) {
                lottieAnimationView.setComposition(lottieComposition);
                lottieAnimationView.resumeAnimation();
                // -1 repeats the animation without end.
                lottieAnimationView.setRepeatCount(-1);
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns true once the request is issued, not when the image has loaded, and false for an
     * empty name or a file missing from the directory. On success the drawable becomes the view's
     * background.
     */
    public boolean loadImage(final String fileName, final ImageView imageView) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        final File file = new File(this.directory, fileName);
        if (!file.exists()) {
            Logger2.error(TAG, "没找到主题图片！！！");
            return false;
        }
        Logger2.debug(TAG, "view : " + imageView + " 开始加载图片" + fileName);
        DrawableRequestBuilder request = ImageLoader.with(imageView.getContext()).load(Uri.fromFile(file).getPath());
        request.listener(new DrawableLoadListener() {
            @Override
            public void onLoadFailed() {
                Logger2.debug(LottieFileLoader.getTag(), "view : " + imageView + " 加载" + fileName + "失败");
            }

            @Override
            public void onLoadSuccess(Drawable drawable, String source) {
                Logger2.debug(LottieFileLoader.getTag(), "view : " + imageView + " 加载" + fileName + "成功");
                imageView.setBackground(drawable);
            }
        });
        request.into(imageView);
        return true;
    }

    /**
     * Makes the same checks as the ImageView overload, but submits the request without a target,
     * so the view gets the image only when the listener sets its background.
     */
    public boolean loadImage(final String fileName, final View view) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        final File file = new File(this.directory, fileName);
        if (!file.exists()) {
            Logger2.error(TAG, "没找到主题图片！！！");
            return false;
        }
        Logger2.debug(TAG, "view : " + view + " 开始加载图片" + fileName);
        DrawableRequestBuilder request = ImageLoader.with(view.getContext()).load(Uri.fromFile(file).getPath());
        request.listener(new DrawableLoadListener() {
            @Override
            public void onLoadFailed() {
                Logger2.debug(LottieFileLoader.getTag(), "view : " + view + " 加载" + fileName + "失败");
            }

            @Override
            public void onLoadSuccess(Drawable drawable, String source) {
                Logger2.debug(LottieFileLoader.getTag(), "view : " + view + " 加载" + fileName + "成功");
                view.setBackground(drawable);
            }
        });
        request.submit();
        return true;
    }
}
