/*
 * Gives thirty-two view ids as static int fields, each copied from the R.id field of the same
 * name; a change in the layouts' ids shows up here as a compile error.
 */
package unnamed;

/**
 * Aliases for the generated R view id resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class IdRes2 {
    /**
     * btn_back and btnBack are two different resources whose values differ, as are iv_bg and
     * iv_icon.
     */
    public static final int btn_back = R.id.btn_back;
    public static final int btn_buy = R.id.btn_buy;
    public static final int btn_close = R.id.btn_close;
    public static final int btn_sure = R.id.btn_sure;
    public static final int btnBack = R.id.btnBack;
    public static final int btnTeenager = R.id.btnTeenager;
    public static final int cl_container = R.id.cl_container;
    public static final int clPay = R.id.clPay;
    public static final int clTeenager = R.id.clTeenager;
    public static final int code_content = R.id.code_content;
    public static final int et_describe = R.id.et_describe;
    public static final int expire_text = R.id.expire_text;
    public static final int iv_bg = R.id.iv_bg;
    public static final int iv_check_state = R.id.iv_check_state;
    public static final int iv_icon = R.id.iv_icon;
    /**
     * ll_pay_method and ll_pay_method_bottom are separate ids, as are tv_more_hide and
     * tv_more_show.
     */
    public static final int ll_pay_method = R.id.ll_pay_method;
    public static final int ll_pay_method_bottom = R.id.ll_pay_method_bottom;
    public static final int pay_text = R.id.pay_text;
    public static final int rav_user_head = R.id.rav_user_head;
    public static final int root_view = R.id.root_view;
    public static final int rv_share_source = R.id.rv_share_source;
    public static final int space_2 = R.id.space_2;
    public static final int tv_complete = R.id.tv_complete;
    public static final int tv_explain = R.id.tv_explain;
    public static final int tv_good_name = R.id.tv_good_name;
    public static final int tv_more_hide = R.id.tv_more_hide;
    public static final int tv_more_show = R.id.tv_more_show;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_object_name = R.id.tv_object_name;
    public static final int tv_price = R.id.tv_price;
    public static final int tv_raise_describe = R.id.tv_raise_describe;
    public static final int view_more_pay_method = R.id.view_more_pay_method;
}
