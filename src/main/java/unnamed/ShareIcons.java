/*
 * Maps each ShareContentType to its drawable in an EnumMap filled once when the class loads;
 * iteration follows the enum's declaration order.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * The icon of each share target, as the share sheets show it.
 */
public final class ShareIcons {
    /**
     * All eleven constants have an entry; a new constant without a put here gets null from get,
     * and unboxing that to int throws.
     */
    public static final Map<ShareContentType, Integer> icons = new EnumMap<>(ShareContentType.class);

    static {
        icons.put(ShareContentType.QQ, R.drawable.share_icon_qq);
        icons.put(ShareContentType.QQ_ZONE, R.drawable.share_icon_qzone);
        icons.put(ShareContentType.WECHAT, R.drawable.share_icon_wechat);
        // Moments (WECHAT_GROUP) has its own icon, apart from WeChat chat.
        icons.put(ShareContentType.WECHAT_GROUP, R.drawable.share_icon_moments);
        icons.put(ShareContentType.CHAT, R.drawable.share_icon_chat);
        icons.put(ShareContentType.PHOTO, R.drawable.share_icon_photo);
        icons.put(ShareContentType.SAVE, R.drawable.share_icon_save);
        icons.put(ShareContentType.TOP, R.drawable.share_icon_top);
        icons.put(ShareContentType.CANCLE_TOP, R.drawable.share_icon_cancel_top);
        icons.put(ShareContentType.DELETE, R.drawable.share_icon_delete);
        icons.put(ShareContentType.REPORT, R.drawable.share_icon_report);
    }
}
