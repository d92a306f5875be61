/*
 * Turns text into emoticon data. parseEmoticons reads lines of the form name,value into
 * EmoticonEntity objects. loadEmoticons reads a whole EmoticonPage from an asset file through
 * EmoticonPageReader. Both return null rather than throwing when parsing or opening fails.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

import java.io.IOException;
import java.util.ArrayList;

public class EmoticonParser {
    public static ArrayList<EmoticonEntity> parseEmoticons(String[] inputs, IconType iconType) {
        try {
            ArrayList<EmoticonEntity> emoticons = new ArrayList<>();
            for (int i = 0; i < inputs.length; i++) {
                if (TextUtils.isEmpty(inputs[i])) {
                    continue;
                }
                // A line is kept only if it has exactly one comma: "smile.png,[smile]" splits into
                // two parts and is used, while "a,b,c" gives three parts and is skipped.
                String[] content = inputs[i].trim().split(",");
                if (content.length == 2) {
                    String name = content[0];
                    if (iconType == IconType.DRAWABLE) {
                        if (name.contains(".")) {
                            // For drawables the extension is cut at the last dot, so "smile.png"
                            // becomes "smile" and "a.b.png" becomes "a.b" before resolveName is
                            // called.
                            name = name.substring(0, name.lastIndexOf("."));
                        }
                    }
                    String value = content[1];
                    EmoticonEntity emoticonEntity = new EmoticonEntity(iconType.resolveName(name), value);
                    emoticons.add(emoticonEntity);
                }
            }
            return emoticons;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static EmoticonPage<EmoticonEntity> loadEmoticons(Context context, String filePath) {
        EmoticonPageReader pageReader = new EmoticonPageReader(context);
        try {
            return pageReader.read(context.getAssets().open(filePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
