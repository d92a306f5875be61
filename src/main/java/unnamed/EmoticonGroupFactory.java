package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the emoticon groups of the chat keyboard from what the app keeps: the user's own stickers
 * (with the add button first), the small emoji that text names as "[name]" (EmojiConfig), and the
 * stickers that ship with the app.
 */
public class EmoticonGroupFactory {

    public static EmoticonGroup createCustomGroup() {
        EmoticonGroup group = new EmoticonGroup();
        group.iconRes = DrawableRes.custom_add_btn;
        group.emoticons.add(EmoticonHelper.createAddButtonEntity());
        group.emoticons.addAll(CustomExpression.getValuableDataList(context()));
        return group;
    }

    public static EmoticonGroup createDefaultGroup() {
        EmoticonGroup group = new EmoticonGroup();
        group.iconRes = DrawableRes.talk_btn_biaoqing_normal;
        group.defaultGroup = true;
        for (Map.Entry<String, String> emoji : EmojiConfig.EMOJI_RESOURCES.entrySet()) {
            group.emoticons.add(new EmoticonEntity(IconType.DRAWABLE.toUri(emoji.getValue()), emoji.getKey()));
        }
        return group;
    }

    /**
     * The animated stickers that ship with the app (after the user's own in the full list).
     */
    public static EmoticonGroup createStickerGroup() {
        EmoticonGroup group = new EmoticonGroup();
        group.iconRes = DrawableRes.bq_btn_rujoutubiao;
        group.showContent = true;
        int own = CustomExpression.getValuableDataList(context()).size();
        List<? extends EmoticonEntity> all = CustomExpression.getDataListContansDefault(context());
        group.emoticons.addAll(all.subList(own, all.size()));
        return group;
    }

    /**
     * Groups of bought sticker packs: the app keeps none on the device (the shop lists them from
     * the server), so there are none.
     */
    public static List<EmoticonGroup> createExtraGroups() {
        return new ArrayList<>();
    }

    private static Context context() {
        return SampleApplicationLike.getAppContext();
    }
}
