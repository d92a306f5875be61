/*
 * Integer colour math on packed ARGB ints: screen-style alpha compositing, alpha replacement and
 * linear interpolation, each reading and rebuilding channels through the platform Color helpers.
 */
package unnamed;

import android.graphics.Color;

public final class ColorBlendUtils {
    static {
        new ThreadLocal<>();
    }

    public static int screenChannel(int targetChannel, int sourceChannel) {
        // Screen blend of one 0..255 channel, with integer division: 128 and 128 give 255 -
        // (127*127)/255 = 255 - 63 = 192.
        return 255 - (((255 - sourceChannel) * (255 - targetChannel)) / 255);
    }

    public static int blendColors(int target, int source) {
        int sourceAlpha = Color.alpha(source);
        int targetAlpha = Color.alpha(target);
        int finalAlpha = screenChannel(targetAlpha, sourceAlpha);
        return Color.argb(finalAlpha, blendChannel(Color.red(target), targetAlpha, Color.red(source), sourceAlpha, finalAlpha), blendChannel(Color.green(target), targetAlpha, Color.green(source), sourceAlpha, finalAlpha), blendChannel(Color.blue(target), targetAlpha, Color.blue(source), sourceAlpha, finalAlpha));
    }

    public static int withAlpha(int baseColor, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and puts alpha in the top byte, so withAlpha(0xFF336699, 0x80)
        // gives 0x80336699.
        return (16777215 & baseColor) | (alpha << 24);
    }

    public static int blendChannel(int targetChannel, int targetAlpha, int sourceChannel, int sourceAlpha, int finalAlpha) {
        // When both input alphas are 0 the screened alpha is 0, and this guard avoids dividing by
        // zero.
        if (finalAlpha == 0) {
            return 0;
        }
        return (((targetChannel * 255) * targetAlpha) + ((sourceChannel * sourceAlpha) * (255 - targetAlpha))) / (finalAlpha * 255);
    }

    public static int interpolateColor(int color1, int color2, float ratio) {
        float n = 1.0f - ratio;
        // ratio 0 returns color1 and ratio 1 returns color2. Each channel is truncated, not
        // rounded, and ratio is not range-checked.
        return Color.argb((int) ((Color.alpha(color1) * n) + (Color.alpha(color2) * ratio)), (int) ((Color.red(color1) * n) + (Color.red(color2) * ratio)), (int) ((Color.green(color1) * n) + (Color.green(color2) * ratio)), (int) ((Color.blue(color1) * n) + (Color.blue(color2) * ratio)));
    }
}
