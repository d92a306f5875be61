/*
 * Abstract list adapter that draws each decoration item (image, name, price with discount, action
 * button) and handles clicks on its buy button and click area. getButtonType sorts each item into
 * a DecorationButtonType, and that type drives both the button style in applyButtonType and the
 * branch taken in onItemChildClick. When a row's CustomConstrainsLayout attaches to the window,
 * bindCountDown draws the remaining time and registers an observer, stored in observerMap by item
 * id, on CountdownManager's elapsed-seconds LiveData; detaching removes that observer again. A
 * purchase or change goes from purchaseItem to a network request, then to applyDecoration, which
 * updates the user profile, marks the item as in use, refreshes the visible rows and posts
 * UpdateCustomDecorationEvent.
 */
package unnamed

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.component.base.model.user.HomeDecorationItem
import com.ralrelio.component.base.view.CommonDialog
import com.ralrelio.component.base.widget.button.ScaleButton
import com.ralrelio.xiaodupi.controller.main.mine.settings.CustomDecorationActivity
import com.ralrelio.xiaodupi.model.AwardList
import com.ralrelio.xiaodupi.model.event.UpdateCustomDecorationEvent
import com.ralrelio.xiaodupi.view.Award.CommonAwardDialog
import com.ralrelio.xiaodupi.view.CustomConstrainsLayout
import java.text.NumberFormat
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 描述：个性装扮base
 */
abstract class CustomDecorationBaseAdapter(childFragmentManager: FragmentManager) : BaseSelectAdapter() {

    /**
     * Set through setOnItemClickListener. It is invoked for every clicked item that is not in use,
     * not ended and not crowdfunded, and it runs before any purchase or dialog logic.
     */
    var itemClickListener: ((HomeDecorationItem) -> Unit)? = null
    /**
     * Holds one observer per item id. Registering again for the same id replaces the map entry, so
     * only the latest observer can later be removed through the map.
     */
    private val observerMap = mutableMapOf<String, Observer<Long>>()

    /**
     * Button states produced by getButtonType and used by applyButtonType for styling and by
     * onItemChildClick for behaviour.
     */
    enum class DecorationButtonType {
        TYPE_BUY, TYPE_HAS_BOUGHT, TYPE_USING, TYPE_CHANGE, TYPE_CAN_NOT_BUY,
        TYPE_VIP_DECORATION_ZERO_PRICE, TYPE_DECORATION_ZERO_PRICE, TYPE_CROWD_FUNDING
    }

    /**
     * Both the buy button and the wider click area are registered, so onItemChildClick receives
     * clicks from either view.
     */
    init {
        addChildClickViewIds(ViewIds2.btn_buy, ViewIds2.view_click_area)
    }

    override fun onItemChildClick(helper: BaseViewHolder, view: View, data: Any, position: Int) {
        // Every item is required to be a HomeDecorationItem; any other type makes this cast throw
        // ClassCastException.
        this.onItemChildClick(helper, view, data as HomeDecorationItem, position)
    }

    open fun onItemChildClick(
        helper: BaseViewHolder,
        view: View,
        data: HomeDecorationItem,
        position: Int
    ) {
        super.onItemChildClick(helper, view, data, position)
        // An item already in use ignores all clicks, and the listener is not invoked.
        if (data.using) return
        val type = getButtonType(data)

        // An ended limited-time item only shows the "event ended" toast and stops here, before the
        // listener runs.
        if (type == DecorationButtonType.TYPE_CAN_NOT_BUY) {
            ToastHelper.show("限时活动已结束")
            return
        }

        // Crowdfunded items open their crowdfunding URL instead of any purchase flow, and the
        // listener is not invoked.
        if (type == DecorationButtonType.TYPE_CROWD_FUNDING) {
            BrowserUtils.openUrl(context, data.crowdFundingUrl)
            return
        }

        itemClickListener?.invoke(data)

        val userInfo = UserUtils.getUserInfo()
        when (type) {
            DecorationButtonType.TYPE_CHANGE -> {
                // For the change and zero-price types only the buy button acts; a click on
                // view_click_area just invokes the listener above.
                if (view.id == ViewIds2.btn_buy) {
                    purchaseItem(data, false)
                }
            }
            DecorationButtonType.TYPE_VIP_DECORATION_ZERO_PRICE -> {
                if (view.id == ViewIds2.btn_buy) {
                    // A VIP-only item clicked by a non-VIP user, or when user info is null, gets a
                    // non-cancelable dialog whose confirm opens the VIP page; everyone else
                    // changes to the item for free.
                    if (data.isVip == 1 && userInfo?.isVip != true) {
                        val dialogBuilder = CommonDialog.Builder(context)
                        dialogBuilder.setStyle(0)
                        dialogBuilder.setContentHandler(
                            0,
                            VipDialogTextBinderAlt
                        )
                        dialogBuilder.setCancelable(false)
                        dialogBuilder.setDimRatio(0.67f)
                        dialogBuilder.configConfirmButton {
                            it.text = "确认"
                            it.setOnClick { dialog ->
                                BrowserUtils.openUrl(context, "TinyCheese://chs/Vip")
                                dialog.dismiss()
                            }
                        }
                        dialogBuilder.build().show()
                    } else {
                        // isBuy is false here, so purchaseItem skips the balance check and shows
                        // the change toast on success.
                        purchaseItem(data, false)
                    }
                }
            }
            DecorationButtonType.TYPE_DECORATION_ZERO_PRICE -> {
                if (view.id == ViewIds2.btn_buy) {
                    purchaseItem(data, false)
                }
            }
            // TYPE_BUY has no view id check, so a click on either the button or the click area
            // starts buying.
            DecorationButtonType.TYPE_BUY -> {
                if (data.isVip == 1 && userInfo?.isVip != true) {
                    val dialogBuilder = CommonDialog.Builder(context)
                    dialogBuilder.setStyle(0)
                    dialogBuilder.setContentHandler(
                        0,
                        VipDialogTextBinder
                    )
                    dialogBuilder.setCancelable(false)
                    dialogBuilder.setDimRatio(0.67f)
                    dialogBuilder.configConfirmButton {
                        it.text = "确认"
                        it.setOnClick { dialog ->
                            BrowserUtils.openUrl(context, "TinyCheese://chs/Vip")
                            dialog.dismiss()
                        }
                    }
                    dialogBuilder.build().show()
                    return
                }

                // A current price of exactly "0" buys at once without a confirm dialog, but still
                // goes through the balance check because isBuy is true.
                if (TextUtils.equals(data.currentPrice, "0")) {
                    purchaseItem(data, true)
                    return
                }

                var currencyText: String?
                val dialog = if (data.disableInfo?.canBuy == true) {
                    val dialogBuilder = CommonDialog.Builder(context)
                    dialogBuilder.setStyle(0)
                    dialogBuilder.setContentHandler(0, DisableDialogTextBinder(data))
                    dialogBuilder.setCancelable(false)
                    dialogBuilder.setDimRatio(0.67f)
                    dialogBuilder.configConfirmButton {
                        it.text = "确认"
                        it.setOnClick { dialog ->
                            BrowserUtils.openUrl(context, data.disableInfo?.url ?: "")
                            dialog.dismiss()
                        }
                    }
                    dialogBuilder.build()
                } else {
                    // Only "gold" and "diamond" have a currency label; any other priceType returns
                    // with no dialog and no purchase.
                    currencyText = when (data.priceType) {
                        "gold" -> "芝士条"
                        "diamond" -> "星钻"
                        else -> return
                    }
                    // For example, currentPrice "120" with priceType "gold" gives
                    // "确定花费120芝士条购买吗？", and the price fills the %s.
                    val content = String.format("确定花费%s" + currencyText + "购买吗？", data.currentPrice)
                    val dialogBuilder = CommonDialog.Builder(context)
                    dialogBuilder.setStyle(1)
                    dialogBuilder.setContent(
                        2,
                        content,
                        ""
                    )
                    // The purchase starts only when the confirm button is pressed.
                    dialogBuilder.setConfirmClick { confirmDialog ->
                        purchaseItem(data, true)
                        confirmDialog.dismiss()
                    }
                    dialogBuilder.build()
                }

                dialog.show()
                return
            }
            else -> {}
        }
    }

    /**
     * Every bound item is cast to HomeDecorationItem before bindItemView runs.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        bindItemView(helper, item as HomeDecorationItem)
    }

    /**
     * @param item              解析按钮状态此
     * @return 根据item属性解析按钮
     */
    private fun getButtonType(item: HomeDecorationItem): DecorationButtonType {
        // Checks run in priority order, so an item with a crowdfunding URL is TYPE_CROWD_FUNDING
        // even when it is in use or bought. An unbought, non-zero-price item is TYPE_CAN_NOT_BUY
        // only if it has an end time that TimeProvider reports as passed; otherwise it is
        // TYPE_BUY.
        return when {
            TextUtils.isEmpty(item.crowdFundingUrl).not() -> {
                DecorationButtonType.TYPE_CROWD_FUNDING
            }
            item.using == true -> {
                // This runs as a side effect of classifying an item: every call for an item in
                // use, including calls made while binding rows, marks its id as selected on the
                // adapter cast to CustomDecorationAdapterNew.
                val adapterNew = adapter as CustomDecorationAdapterNew
                adapterNew.selectId(item.id)
                DecorationButtonType.TYPE_USING
            }
            item.isZeroPrice -> {
                if (item.isVip == 1)
                    DecorationButtonType.TYPE_VIP_DECORATION_ZERO_PRICE
                else
                    DecorationButtonType.TYPE_DECORATION_ZERO_PRICE
            }
            item.isBought == 1 -> DecorationButtonType.TYPE_CHANGE
            else -> {
                if (TextUtils.isEmpty(item.countDownInfo?.endDateTime).not()
                    && TimeProvider.isEnded(item.countDownInfo?.endDateTime)
                ) {
                    DecorationButtonType.TYPE_CAN_NOT_BUY
                } else {
                    DecorationButtonType.TYPE_BUY
                }
            }
        }
    }

    /**
     * 根据折扣后价格计算折扣
     */
    private fun calcDiscount(currentPrice: String, curPrice: String): String {
        // The first parameter is the original price and the second is the discounted one. Any
        // non-numeric price yields "", and callers treat that as "no discount".
        val price = currentPrice.toFloatOrNull() ?: return ""
        val curPrice2 = curPrice.toFloatOrNull() ?: return ""
        // Discount in tenths of the original price. Prices 100 and 85 give 8.5 and format as
        // "8.5". Prices 300 and 250 give 8.333… and format as "8.3" because of the one-digit
        // limit. Prices 100 and 80 give "8", with no decimal point.
        val discount = curPrice2 / price * 10
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = 1
        numberFormat.isGroupingUsed = false
        return numberFormat.format(discount)
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        val view = viewHolder.itemView
        // Countdown binding only happens for rows whose root is a CustomConstrainsLayout; other
        // rows never show a live countdown.
        val layout = view as? CustomConstrainsLayout
        layout?.setOnWindowChangeListener(object : CustomConstrainsLayout.OnWindowChangeListener {
            override fun onAttachedToWindow() {
                // adapterPosition is negative when the holder has no bound position, so no item
                // can be looked up.
                if (viewHolder.adapterPosition < 0) return
                adapter?.let {
                    bindCountDown(viewHolder, it.getItem(viewHolder.adapterPosition) as HomeDecorationItem)
                }
            }

            // Removing the observer on detach is what stops ticks for off-screen rows, because
            // observeForever observers are not bound to any lifecycle.
            override fun onDetachedFromWindow() {
                if (viewHolder.adapterPosition < 0) return
                adapter?.let {
                    val item = it.getItem(viewHolder.adapterPosition) as HomeDecorationItem
                    removeCountDownObserver(item)
                }
            }
        })
        val button = viewHolder.getView<ScaleButton>(ViewIds2.btn_buy)
        // Keeps the button from turning gray when disabled, so the styles set in applyButtonType
        // stay as they are.
        button.setGrayOnDisabled(false)
    }

    /**
     * 适配item布局的内容，最后会根据item状态调用[applyButtonType]
     */
    open fun bindItemView(helper: BaseViewHolder, item: HomeDecorationItem) {
        // Avatar borders show the border image itself; every other type shows its preview image.
        val imageUrl = if (item.type == "avatar_border") {
            item.decorationDetail.url
        } else {
            item.previewImage
        }
        val request = ImageLoader.with(context).load(imageUrl)
        request.setListener(ImageLoadCallback(helper))
        request.into(helper.getView<ImageView>(ViewIds2.iv_image))

        // VIP items get a "VIP·" prefix and a gold name colour, so "Star" becomes "VIP·Star".
        if (item.isVip == 1) {
            helper.setText(ViewIds2.tv_name, "VIP·${item.name}")
                .setTextColor(ViewIds2.tv_name, Color.parseColor("#FEBC4D"))
        } else {
            helper.setText(ViewIds2.tv_name, item.name)
                .setTextColor(ViewIds2.tv_name, Color.parseColor("#393B5F"))
        }

        // bindButton must run after bindPriceInfo: applyButtonType hides the price views for every
        // type except TYPE_BUY, which overrides the visibility set here.
        bindPriceInfo(helper, item)
        bindButton(helper, item)
    }

    private fun bindPriceInfo(helper: BaseViewHolder, item: HomeDecorationItem) {
        val layout = helper.getView<FrameLayout>(ViewIds2.fl_limit_buy)
        val countDownInfo = item.countDownInfo
        // The countdown frame gets more left padding and a larger stretch scale when a discount
        // badge must fit: 58dp and 0.85 with a discount, 34dp and 0.825 without.
        if (countDownInfo != null) {
            val hasDiscount = !TextUtils.equals(item.price, item.currentPrice)
            val marginLeft = DensityUtil2.dpToPx(if (hasDiscount) 58 else 34)
            val scale = if (hasDiscount) 0.85f else 0.825f
            layout.setPadding(marginLeft, 0, DensityUtil2.dpToPx(10), DensityUtil2.dpToPx(3))
            val image = countDownInfo.image
            if (image != null) {
                // The drawable arrives through a callback, so the background is set whenever
                // loading finishes, possibly after binding.
                NinePatchDrawableKt.getNinePatchDrawable(image, context, scale, 0.01f + scale, 0.49f, 0.5f) { drawable ->
                    layout.background = drawable
                }
            }
            // The server colour must be a string Color.parseColor accepts; anything else makes it
            // throw IllegalArgumentException.
            if (countDownInfo.color.isNullOrEmpty().not()) {
                helper.setTextColor(ViewIds2.tv_limit_buy, Color.parseColor(countDownInfo.color))
            }
        }
        // An item with id "0" shows no price, no currency icon and no discount badge.
        if (TextUtils.equals(item.id, "0")) {
            helper.setGone(ViewIds2.iv_currency, true)
                .setVisible(ViewIds2.tv_discount_icon, false)
                .setText(
                    ViewIds2.tv_price,
                    ""
                )
                .setText(ViewIds2.tvCurrentPrice, "")
        } else {
            when {
                // VIP zero-price items show the free label in place of a price.
                item.isVip == 1 && item.isZeroPrice -> {
                    helper.setGone(ViewIds2.iv_currency, true)
                        .setVisible(ViewIds2.tv_discount_icon, false)
                        .setText(
                            ViewIds2.tv_price,
                            "免费"
                        )
                        .setText(ViewIds2.tvCurrentPrice, "")
                }
                // Bought items that are not zero-price show no price.
                !item.isZeroPrice && item.isBought == 1 -> {
                    helper.setGone(ViewIds2.iv_currency, true)
                        .setVisible(ViewIds2.tv_discount_icon, false)
                        .setText(
                            ViewIds2.tv_price,
                            ""
                        )
                        .setText(ViewIds2.tvCurrentPrice, "")
                }
                else -> {
                    // The currency icon is visible only for gold or diamond prices; for any other
                    // priceType the gold drawable is still assigned but stays hidden.
                    helper.setVisible(
                        ViewIds2.iv_currency,
                        item.priceType == "gold" || item.priceType == "diamond"
                    )
                        .setBackgroundResource(
                            ViewIds2.iv_currency, when (item.priceType) {
                                "gold" -> DrawableRes.img_xiaozhishi_shangcheng_zhishi
                                "diamond" -> DrawableRes.img_xiaozhishi_shangcheng_zuanshi
                                else -> DrawableRes.img_xiaozhishi_shangcheng_zhishi
                            }
                        )

                    val hasDiscount = !TextUtils.equals(item.price, item.currentPrice)
                    val discount = calcDiscount(item.price, item.currentPrice)
                    val discountTv = helper.getView<TextView>(ViewIds2.tv_discount_icon)
                    // The badge appears only for an item that can still be bought with a real
                    // discount. INVISIBLE rather than GONE keeps its space in the layout.
                    if (hasDiscount && discount.isNotEmpty() && getButtonType(item) == DecorationButtonType.TYPE_BUY) {
                        discountTv.visibility = View.VISIBLE
                    } else {
                        discountTv.visibility = View.INVISIBLE
                    }
                    discountTv.text = "${discount}折"
                    // The smaller size fits badges with a decimal, such as "8.5折", as opposed to
                    // "8折".
                    discountTv.textSize = if (discount.contains(".")) 11f else 12f

                    val dp = item.price
                    // With a discount, the original price is struck through and dimmed in
                    // tv_price, and the current price goes to tvCurrentPrice. For example, price
                    // "100" and current "80" show a struck-out "100" next to "80".
                    if (hasDiscount) {
                        val spannableString = SpannableString(dp)
                        spannableString.setSpan(
                            StrikethroughSpan(),
                            0,
                            dp.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        helper.setText(ViewIds2.tv_price, spannableString)
                        helper.getView<TextView>(ViewIds2.tv_price).alpha = 0.8f
                        helper.setText(ViewIds2.tvCurrentPrice, item.currentPrice)
                    } else {
                        helper.setText(ViewIds2.tv_price, item.currentPrice)
                            .setText(ViewIds2.tvCurrentPrice, "")
                        helper.getView<TextView>(ViewIds2.tv_price).alpha = 1f
                    }
                }
            }
        }
    }

    private fun bindButton(helper: BaseViewHolder, item: HomeDecorationItem) {
        val type = getButtonType(item)
        applyButtonType(helper, type)
    }

    /**
     * 根据[DecorationButtonType]设置按钮上的文字以及样式
     */
    private fun applyButtonType(helper: BaseViewHolder, type: DecorationButtonType) {
        val button = helper.getView<ScaleButton>(ViewIds2.btn_buy)
        val priceTv = helper.getView<TextView>(ViewIds2.tv_price)
        val tvCurrentPrice = helper.getView<TextView>(ViewIds2.tvCurrentPrice)
        val currencyIv = helper.getView<ImageView>(ViewIds2.iv_currency)
        // All price views are hidden first, so a recycled holder does not keep the visibility set
        // for a previous item; only TYPE_BUY shows them again.
        priceTv.visibility = View.GONE
        currencyIv.visibility = View.GONE
        tvCurrentPrice.visibility = View.GONE
        when (type) {
            // Owned items and zero-price items share the same change button style.
            DecorationButtonType.TYPE_CHANGE, DecorationButtonType.TYPE_DECORATION_ZERO_PRICE, DecorationButtonType.TYPE_VIP_DECORATION_ZERO_PRICE -> {
                button.setScaleEnabled(true)
                button.setText("更换")
                button.setTextColor(Color.WHITE)
                button.setBackgroundResource(DrawableRes.shape_custom_btn_change_bg)
            }
            // The buy button has no text of its own; the price and currency views shown below act
            // as its label.
            DecorationButtonType.TYPE_BUY -> {
                button.setScaleEnabled(true)
                button.setText("")
                button.setBackgroundResource(DrawableRes.shape_custom_btn_normal_bg)
                priceTv.visibility = View.VISIBLE
                currencyIv.visibility = View.VISIBLE
                tvCurrentPrice.visibility = View.VISIBLE
            }
            // Ended items keep a buy label with a disabled-look background and no press scaling;
            // the click itself is refused in onItemChildClick.
            DecorationButtonType.TYPE_CAN_NOT_BUY -> {
                button.setScaleEnabled(false)
                button.setText("购买")
                button.setTextColor(Color.WHITE)
                button.setBackgroundResource(DrawableRes.shape_custom_decoration_can_not_buy)
            }
            DecorationButtonType.TYPE_CROWD_FUNDING -> {
                button.setText("求助好友中")
                button.setTextColor(Color.WHITE)
                button.setScaleEnabled(true)
                button.setBackgroundResource(DrawableRes.shape_custom_btn_normal_bg)
            }
            DecorationButtonType.TYPE_HAS_BOUGHT -> {
                button.setText("已购买")
                button.setTextColor(Color.parseColor("#FFD252"))
                button.setScaleEnabled(false)
                button.setBackgroundResource(DrawableRes.shape_custom_btn_yellow_stroke_bg)
            }
            DecorationButtonType.TYPE_USING -> {
                button.setText("使用中")
                button.setTextColor(Color.parseColor("#FFBC13"))
                button.setScaleEnabled(false)
                button.setBackgroundResource(DrawableRes.shape_custom_btn_yellow_stroke_bg)
            }
        }
    }

    /**
     * 更新或观察倒计时，倒计时结束之后会通过[applyButtonType]变换按钮样式
     */
    private fun bindCountDown(holder: BaseViewHolder, item: HomeDecorationItem) {
        val timeIv = holder.getView<ImageView>(ViewIds2.iv_limit_end)
        val layout = holder.getView<FrameLayout>(ViewIds2.fl_limit_buy)
        val textView = holder.getView<TextView>(ViewIds2.tv_limit_buy)
        timeIv.visibility = View.GONE
        // Items without an end time hide the whole countdown frame, using INVISIBLE so the row
        // layout does not shift.
        if (item.countDownInfo?.endDateTime.isNullOrEmpty()) {
            textView.visibility = View.INVISIBLE
            layout.visibility = View.INVISIBLE
        } else {
            layout.visibility = View.VISIBLE
            if (TimeProvider.isEnded(item.countDownInfo?.endDateTime)) {
                textView.visibility = View.VISIBLE
                textView.text = "已结束"
            } else {
                // Remaining time in milliseconds from now to the end time. It is stored on the
                // item so that each tick in observeCountDown counts down from this value.
                val remainTime = TimeFormatter.toMillis(item.countDownInfo?.endDateTime) - TimeProvider.currentTime()
                val countDownTime = CountdownTime()
                countDownTime.millis = remainTime
                val format = textView.context.resources.getString(
                    if (item.isBigItem) StringRes.custom_decoration_limit_time_count_down_big
                    else StringRes.custom_decoration_limit_time_count_down_small
                )
                // The first text is set directly, so the row shows a countdown before the first
                // tick arrives.
                textView.text = String.format(format, countDownTime.days, countDownTime.hours, countDownTime.minutes)
                textView.visibility = View.VISIBLE
                item.remainTime = remainTime
                observeCountDown(holder, item)
            }
        }
    }

    private fun updateCountDownText(holder: BaseViewHolder, item: HomeDecorationItem, timeCount: Long) {
        val model = CountdownTime()
        model.millis = timeCount
        val format = context.resources.getString(
            if (item.isBigItem) StringRes.custom_decoration_limit_time_count_down_big
            else StringRes.custom_decoration_limit_time_count_down_small
        )
        val holderTv = holder.getView<TextView>(ViewIds2.tv_limit_buy)
        // Posting defers the text change to the TextView's message queue instead of setting it
        // inside the observer call.
        holderTv.post(CountDownTextTask(holderTv, format, model))
    }

    private fun observeCountDown(holder: BaseViewHolder, item: HomeDecorationItem) {
        // Each emission either subtracts 1000 ms and redraws the text, or, once remainTime is at
        // or below zero, shows the ended state. Starting from 2500 ms, three emissions lead to
        // 1500, 500 and -500, and the fourth shows the ended state. The ended branch repeats on
        // every later emission until the observer is removed.
        observerMap[item.id] = Observer {
            if (item.remainTime <= 0L) {
                Logger2.log("count_down", "observeTimeCount=====>count down finish, id:${item.id}")
                holder.setText(ViewIds2.tv_limit_buy, "已结束")
                    .setVisible(ViewIds2.tv_discount_icon, false)
                val currentType = getButtonType(item)
                // Only items that are still purchasable switch to the ended button. Bought, in-use
                // and zero-price items keep their button. TYPE_CAN_NOT_BUY is accepted because
                // getButtonType may already report the end time as passed.
                if (currentType == DecorationButtonType.TYPE_BUY || currentType == DecorationButtonType.TYPE_CAN_NOT_BUY) {
                    applyButtonType(holder, DecorationButtonType.TYPE_CAN_NOT_BUY)
                }
            } else {
                item.remainTime -= 1000
                updateCountDownText(holder, item, item.remainTime)
            }
        }
        // The observer was stored under this id on the line above, so the lookup is non-null.
        CountdownManager.INSTANCE.getElapsedSeconds().observeForever(observerMap[item.id]!!)
    }

    private fun removeCountDownObserver(item: HomeDecorationItem) {
        if (observerMap[item.id] != null) {
            // Only the LiveData registration is dropped; the map entry stays until the next
            // observeCountDown for this id replaces it.
            CountdownManager.INSTANCE.getElapsedSeconds().removeObserver(observerMap[item.id]!!)
        }
    }

    private fun purchaseItem(item: HomeDecorationItem, isBuy: Boolean) {
        if (isBuy) {
            val priceType = item.priceType
            // The balance check uses the current price, falling back to the original price. If
            // neither parses as an Int, toInt throws NumberFormatException.
            val price = item.currentPrice.toIntOrNull() ?: item.price.toInt()
            val purchase = IntegratedInputAlertUtil.checkBalance(priceType, price, true, context)
            // When checkBalance returns false, no request is sent.
            if (!purchase) return
        }
        val mapParams = HashMap<String, String>()
        mapParams["type"] = item.type
        mapParams["id"] = item.id
        // The price type and price are sent only when they are non-empty; type and id are always
        // sent.
        if (!TextUtils.isEmpty(item.priceType)) {
            mapParams["price_type"] = item.priceType!!
        }
        if (!TextUtils.isEmpty(item.currentPrice)) {
            mapParams["price"] = item.currentPrice!!
        }
        val manager = RequestManager(context)
        manager.requestData("chsHome/setUserDecorationItem", mapParams, JSONObject::class.java, true,
            true, object : RequestManager.SuccessListener {
                override fun onSuccess(response: Any?) {
                    val json = response as JSONObject
                    val priceInfo = json.optJSONObject("cost_price_info")
                    // The local balance is reduced by the charged amount reported by the server. A
                    // price that fails to parse counts as 0, so no amount is deducted.
                    if (priceInfo != null) {
                        val costPrice = try {
                            priceInfo.optString("price").toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                        when (priceInfo.getString("price_type")) {
                            "diamond" -> UserUtils.addDiamond(-costPrice)
                            "gold" -> UserUtils.addGold(-costPrice)
                        }
                        val awardList = JsonParser.getInstance().fromJson(json.toString(), AwardList::class.java)
                        if (awardList != null && awardList.awardList.size > 0) {
                            val dialog = CommonAwardDialog(context)
                            dialog.setAwards(awardList.awardList)
                            // Showing the award dialog requires the adapter's context to be a
                            // CustomDecorationActivity; any other context makes this cast throw.
                            dialog.show((context as CustomDecorationActivity).supportFragmentManager, "CommonAwardDialog")
                        }
                    }
                    if (!isBuy) {
                        ToastHelper.show("更换成功")
                    }
                    // Only a successful response reaches here; no failure listener is passed, so a
                    // failed request leaves the list unchanged.
                    applyDecoration(item, isBuy)
                }
            }, null
        )
    }

    /**
     * 替换显示的装扮内容
     */
    private fun applyDecoration(item: HomeDecorationItem, isBuy: Boolean) {
        // The profile fields are changed on the LiveData's current value object; no new value is
        // set on it.
        val userProfileInfo = UserUtils.userPageLiveData.value
        when (item.type) {
            "background" -> {
                userProfileInfo?.backgroundInfo = item.decorationDetail
            }
            "bubble" -> {
                if (userProfileInfo != null) {
                    // Choosing the default bubble clears it. Any other bubble replaces it, and
                    // each of its animation archives with a non-empty imageZip is preloaded.
                    if (item.default) {
                        userProfileInfo.bubble = null
                    } else {
                        if (item.decorationDetail != null) {
                            userProfileInfo.bubble = item.decorationDetail
                        }
                        if (item.decorationDetail != null) {
                            if (item.decorationDetail.bubbleAnimations != null) {
                                for (i in 0 until item.decorationDetail.bubbleAnimations.size) {
                                    val bubbleAnimation = item.decorationDetail.bubbleAnimations[i]
                                    if (bubbleAnimation.imageZip != null && bubbleAnimation.imageZip.isNotEmpty()) {
                                        ImagePreloader.getInstance().preload(
                                            bubbleAnimation.imageZip,
                                            bubbleAnimation.imageCount,
                                            true,
                                            null
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            "avatar_border" -> {
                // Choosing the default border sets an empty border.
                val border = if (item.default) "" else item.decorationDetail.url
                UserUtils.setAvatarBorder(border)
            }
            "color_name" -> {
                UserUtils.setColorfulNickname(item.decorationDetail.colorList)
            }
        }

        val adapterNew = adapter as CustomDecorationAdapterNew
        adapterNew.selectId(item.id)
        // Exactly the items whose id matches become bought and in use; every other item in the
        // list is cleared from use.
        adapterNew.items.forEach {
            it.using = false
            if (TextUtils.equals(it.id, item.id)) {
                it.isBought = 1
                it.using = true
            }
        }
        val manager = adapterNew.recyclerView.layoutManager
        var firstItem = -1
        var lastItem = -1
        // GridLayoutManager extends LinearLayoutManager, so the first branch already matches
        // grids.
        firstItem = when (manager) {
            is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
            is GridLayoutManager -> manager.findFirstVisibleItemPosition()
            else -> -1
        }
        lastItem = when (manager) {
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            is GridLayoutManager -> manager.findLastVisibleItemPosition()
            else -> -1
        }
        // Only the visible rows are rebound. For example, first 3 and last 8 refresh 6 rows
        // starting at 3. When either position is unknown, the whole list is redrawn.
        if (firstItem != -1 && lastItem != -1) {
            adapterNew.notifyItemRangeChanged(firstItem, (lastItem - firstItem + 1))
        } else {
            adapterNew.notifyDataSetChanged()
        }
        if (isBuy) {
            // "face" purchases get a plain success toast; other types also say the decoration was
            // applied automatically.
            val textTips = if (TextUtils.equals(item.type, "face")) "购买成功！" else "购买成功！已经自动更换啦～"
            ToastHelper.show(textTips)
        }
        // Other screens listening on EventBus can reload their decorations after this event.
        EventBus.getDefault().post(UpdateCustomDecorationEvent())
    }

    fun setOnTextListener(listener: (String)-> Unit){

    }

    fun setOnItemClickListener(onClickItem: (HomeDecorationItem)-> Unit){
        itemClickListener = onClickItem
    }
}
