/*
 * Shows decoration items as the user's nickname drawn in each item's color list, with the item in
 * use given a highlighted background and a selected mark, in a four-column grid. A tap on the
 * click area first calls the optional listener, then useDecoration. If disableInfo allows buying,
 * useDecoration only shows a dialog that can open a page. Otherwise it sends a request that turns
 * the decoration on or off. On success it subtracts gold, updates the nickname colors and the
 * using flags, refreshes the changed rows and posts an UpdateCustomDecorationEvent.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.component.base.model.IModel
import com.ralrelio.component.base.model.user.HomeDecorationItem
import com.ralrelio.component.base.view.CommonDialog
import com.ralrelio.component.base.widget.textView.ColorfulTextView
import com.ralrelio.xiaodupi.model.event.UpdateCustomDecorationEvent
import org.json.JSONObject
import android.view.Gravity
import android.view.View

class DecorationColorfulNameAdapter : BaseItemProvider<HomeDecorationItem>() {

    private var clickListener: ((HomeDecorationItem) -> Unit)? = null

    init {
        // Registering this view is what makes onItemChildClick fire for taps on it.
        addChildClickViewIds(R.id.view_click_area)
    }

    override fun onItemChildClick(
        helper: BaseViewHolder,
        view: View,
        data: HomeDecorationItem,
        position: Int
    ) {
        super.onItemChildClick(helper, view, data, position)
        // The listener runs before useDecoration, so it sees the item's using state before any
        // request changes it.
        clickListener?.invoke(data)
        useDecoration(data, position)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_decoration_colorful_name
    }

    override fun getColumnCount(): Int {
        return 4
    }

    override fun convert(helper: BaseViewHolder, item: HomeDecorationItem) {
        val textView = helper.getView<ColorfulTextView>(R.id.tv_content)
        textView.text = UserUtils.getUserInfo()?.nickName
        // When colorList is null, setColorStrings is skipped.
        item.decorationDetail?.colorList?.let { textView.setColorStrings(it) }
        if (item.using) {
            helper.setBackgroundResource(
                R.id.cl_container,
                DrawableRes.img_xiaozhishi_gexingshangdian_di_huangbian
            )
                .setVisible(R.id.iv_selected, true)
        } else {
            helper.setBackgroundResource(R.id.cl_container, DrawableRes.ge_item_tankuang)
                .setVisible(R.id.iv_selected, false)
        }
        textView.applyColors()
    }

    fun setClickListener(onClickItem: (HomeDecorationItem) -> Unit) {
        this.clickListener = onClickItem
    }

    fun useDecoration(data: HomeDecorationItem, position: Int) {
        // In this branch no request is sent; confirming only opens disableInfo's url, or an empty
        // string when it is null.
        if (data.disableInfo != null && data.disableInfo!!.canBuy) {
            // Show the disable message; confirming opens the linked page
            CommonDialog.Builder(context)
                .setStyle(0)
                .setContentHandler(0) {
                    val binding = it as CommonTextDialogBinding
                    binding.tvText.text = data.disableInfo?.message ?: ""
                    binding.tvText.gravity = Gravity.CENTER_HORIZONTAL
                }
                .setCancelable(false)
                .setDimRatio(0.67f)
                .configConfirmButton {
                    it.text = "确认"
                    it.setOnClick { dialog ->
                        BrowserUtils.openUrl(context, data.disableInfo?.url ?: "")
                        dialog.dismiss()
                    }
                }
                .build()
                .show()
        } else {
            val params = HashMap<String, String>()
            // An item already in use sends id "0" and no price fields. The success branch then
            // treats the request as taking the decoration off.
            if (data.using) {
                params["id"] = "0"
                params["type"] = data.type
            } else {
                params["type"] = data.type
                params["id"] = data.id
                params["price_type"] = data.priceType ?: ""
                params["price"] = data.currentPrice ?: ""
            }
            RequestManager(context)
                .requestData("chsHome/setUserDecorationItem",
                    params,
                    JSONObject::class.java,
                    true,
                    true,
                    { response ->
                        val gold = IModel.optInt(response as JSONObject, "gold")
                        // The gold value from the response is subtracted from the user's gold.
                        UserUtils.addGold(-gold)

                        (adapter as CustomDecorationAdapterNew).run {
                            if (data.using) {
                                data.using = false
                                UserUtils.setColorfulNickname(ArrayList())
                            } else {
                                UserUtils.setColorfulNickname(data.decorationDetail.colorList)
                                // Inside run, this.data is the adapter's list, while data is the
                                // tapped item. Clearing the previous item in use keeps at most one
                                // item marked. Example: the item at 2 is in use and item 5 is
                                // tapped, so item 2 is cleared and row 2 + headerLayoutCount is
                                // redrawn.
                                val index = this.data.indexOfFirst { it.using }
                                selectedId = data.id
                                if (index != -1) {
                                    getItem(index).using = false
                                    notifyItemChanged(index + headerLayoutCount)
                                }
                                data.isBought = 1
                                data.using = true
                            }
                            // Rows are offset by headerLayoutCount because adapter positions count
                            // header views.
                            notifyItemChanged(position + headerLayoutCount)

                            org.greenrobot.eventbus.EventBus.getDefault().post(UpdateCustomDecorationEvent())

                            // The message is chosen from using after it has been updated, so it
                            // reflects the new state.
                            ToastHelper.show(if (data.using) "更换成功" else "已取消使用流彩名")
                        }
                    }, null)
        }
    }
}
