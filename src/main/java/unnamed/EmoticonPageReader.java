package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an emoticon set file of "icon,text" lines (icons in the app's assets) into a page set of
 * 3 rows by 7 columns with a delete cell.
 */
public class EmoticonPageReader {
    public final Context context;

    public EmoticonPageReader(Context context) {
        this.context = context;
    }

    public EmoticonPage<EmoticonEntity> read(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        EmoticonPage.Builder<EmoticonEntity> builder = new EmoticonPage.Builder<>();
        builder.setColumns(3);
        builder.setRows(7);
        builder.setItems(EmoticonParser.parseEmoticons(lines.toArray(new String[0]), IconType.ASSETS));
        builder.setType(GridWidget.FollowState.LAST);
        return builder.build();
    }
}
