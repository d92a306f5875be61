/*
 * Chooses the app font from a stored preference and passes its asset path to Calligraphy or
 * TypefaceUtils. Callers reach it through the lazily created shared instance. Every method
 * resolves the font type again from preferences rather than caching it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class FontManager {

    public enum FontType{
        DFPGB_Y7,
        SYSTEM_DEFAULT;

        public String getFontPath() {
            return "";
        }
    }

    public static FontManager instance;

    public static FontManager getInstance(){
        if(instance == null){
            // The null check is repeated under the class lock, so two threads that both saw null
            // do not each create an instance.
            synchronized (FontManager.class){
                if(instance == null){
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }

    public FontType getFontType(Context context) {
        int type = PrefsUtil.get(context.getApplicationContext(), "xdpAPPFont", FontType.DFPGB_Y7.ordinal());
        FontType[] values = FontType.values();
        // The stored value is an ordinal that defaults to 0, which is DFPGB_Y7; a stored number
        // outside 0..1 throws ArrayIndexOutOfBoundsException.
        return values[type] ;
    }

    @Nullable
    public Typeface loadTypeface(Context context) {
        if( !TextUtils.isEmpty(getFontType(context.getApplicationContext()).getFontPath())){
            return TypefaceUtils.load(context.getApplicationContext().getAssets(), getFontType(context.getApplicationContext()).getFontPath());
        } else {
            return null;
        }
    }

    public void applyFontConfig(Context context) {
        CalligraphyConfig.Builder builder = new CalligraphyConfig.Builder();
        builder.setDefaultFontPath(getFontType(context.getApplicationContext()).getFontPath());
        builder.setFontAttrId(R.attr.fontPath);
        CalligraphyConfig.initDefault(builder.build());
    }

}
