/*
 * A RelativeLayout that shows a photo's tipping strip: a row of tipper avatars, a gold count, a
 * tip button, an arrow and a lock icon. Construction inflates the layout, binds the views, shrinks
 * the text on narrow screens and works out how many avatars fit. setData fills the views and
 * stores the photo item. Both click handlers read that item with !!, so setData must run before
 * any tap. The button either shows a toast or passes a request to the registered listener, and the
 * root opens the full tipper list only when there are more tippers than fit.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.widget.button.ScaleButton
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX

import unnamed.ClickGuard
import unnamed.DensityUtils
import unnamed.ScreenUtils
import unnamed.UserManager

class PhotoTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in initView. It limits how many avatars are shown and decides whether the arrow and
     * the list navigation apply.
     */
    private var maxVisibleTips: Int = 0
    private var photoItem: PhotoItemX? = null

    @BindView(R.id.rl_root)
    lateinit var rlRoot: ConstraintLayout

    @BindView(R.id.ll_content)
    @JvmField
    var llContent: LinearLayout? = null

    @BindView(R.id.tip_btn)
    @JvmField
    var tipBtn: ScaleButton? = null

    @BindView(R.id.tv_get_gold_left)
    @JvmField
    var tvGetGoldLeft: TextView? = null

    @BindView(R.id.tv_get_gold_right)
    @JvmField
    var tvGetGoldRight: TextView? = null

    @BindView(R.id.iv_arrow)
    @JvmField
    var ivArrow: ImageView? = null

    @BindView(R.id.iv_lock)
    @JvmField
    var ivLock: ImageView? = null

    init {
        initView()
    }

    private fun setTipUserData(photoItem: PhotoItemX) {
        // Clearing first keeps repeated setData calls from adding duplicate avatars.
        llContent!!.removeAllViews()
        var max = photoItem.tipUser.size
        // With 12 tippers and a max of 4, only the first 4 are shown. With no tippers, the row
        // stays empty.
        if (max > maxVisibleTips) max = maxVisibleTips
        for (i in 0 until max) {
            val item = photoItem.tipUser[i]
            val tipView   = PhotoTipItemView(context, "tipDetail")
            tipView.setData(item)
            llContent!!.addView(tipView)
        }
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.photo_detail_tip_view, this, true)
        // Binding must come before any view field is used, because the !! fields are null until
        // then.
        ButterKnife.bind(this)
        if (ScreenUtils.getScreenWidth(context) < 700) {
            tvGetGoldLeft!! .setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            tvGetGoldRight!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        }

        tipBtn!!.setGrayOnDisabled(false)
        // Integer division drops any partial slot. For example, (1080 - 96) / 228 = 4 avatars when
        // 32dp is 96px and 76dp is 228px.
        maxVisibleTips = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(context,32f)) / DensityUtils.dpToPx(context,76f)
        if (ScreenUtils.isTablet(context)) {
            // 如果是平板,最多显示10张头像
            maxVisibleTips = 10
        }

        rlRoot.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            // The tap does nothing when every tipper is already shown in the row.
            if (photoItem!!.tipNum <= maxVisibleTips ) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/chs/PhotoTipUserList").withString("photo_id", photoItem!!.id).navigation()
        }

    }

    @OnClick(R.id.tip_btn)
    fun clickTipBtn() {
        if (photoItem!!.isTipEnough) {
            Toast.makeText(context, context.getString(R.string.dialog_enough),Toast.LENGTH_SHORT).show()
        }
        else {
            onClickTipListener?.onTipRequest(5)
        }
    }

    /**
     * 设置控件数据
     * @param photoItem 图片的数据
     */
    fun setData(photoItem: PhotoItemX) {
        this.photoItem = photoItem
        setTipUserData(photoItem)

        tvGetGoldRight!!.text = photoItem.tipGold.toString()
        // The lock is hidden again on every setData call.
        ivLock!!.visibility = View.INVISIBLE
        if (photoItem.isTipEnough) {
            tipBtn!!.setDrawable(R.drawable.yf_btn_yiman)
        }
        // When both flags are true, this drawable replaces the one set just above.
        if (photoItem.isFinishTip) {
            tipBtn!!.setDrawable(R.drawable.qd_btn_yishang)
            tipBtn!!.setEnabled(false)
        }
        // This uses the same test as the root click, so the arrow appears exactly when tapping
        // opens the list.
        if (photoItem.tipNum > maxVisibleTips) {
            ivArrow!!.visibility = View.VISIBLE
        }
        else {
            ivArrow!!.visibility = View.GONE
        }

        // 自己的图片是无法自己打赏的
        if (photoItem.user.uid == UserManager.instance.userId2) {
            // INVISIBLE keeps the button's layout space, so the other views do not move.
            tipBtn!!.visibility = View.INVISIBLE
            ivLock!!.visibility = View.INVISIBLE
        }
    }

    interface OnClickTipListener {
        fun onTipRequest(type: Int)
    }

    /**
     * This listener is optional. When it is null, a tip request is dropped silently.
     */
    private var onClickTipListener: OnClickTipListener? = null

    fun setOnClickTipListener(listener: OnClickTipListener?) {
        onClickTipListener = listener
    }
}
