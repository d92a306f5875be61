package unnamed;

/**
 * Aliases for the generated R drawable resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class Drawables {
    public static final int btn_zhifu_weixuan = R.drawable.btn_zhifu_weixuan;
    public static final int btn_zhifu_yixuan = R.drawable.btn_zhifu_yixuan;
    public static final int image_zhifu_choukuan = R.drawable.image_zhifu_choukuan;
    public static final int image_zhifu_fuxuankuang_weixuan = R.drawable.image_zhifu_fuxuankuang_weixuan;
    public static final int image_zhifu_fuxuankuang_yixuan = R.drawable.image_zhifu_fuxuankuang_yixuan;
    public static final int image_zhifu_qq = R.drawable.image_zhifu_qq;
    public static final int image_zhifu_weixin = R.drawable.image_zhifu_weixin;
    public static final int image_zhifu_weixinsaoma = R.drawable.image_zhifu_weixinsaoma;
    public static final int image_zhifu_zhifubao = R.drawable.image_zhifu_zhifubao;
    public static final int image_zhifu_zhifubaosaoma = R.drawable.image_zhifu_zhifubaosaoma;
    public static final int pay_qq_quick_icon = R.drawable.pay_qq_quick_icon;
    public static final int xiaozhishi_award_placeholder = R.drawable.xiaozhishi_award_placeholder;
}
