/*
 * Builds one row of a photo feed: a user header, a content area that subclasses fill with extra
 * layouts, a comment preview, like and comment counts, a tip badge, a red envelope icon and a
 * tappable egg image. Construction inflates the base layout plus any subclass layouts, binds the
 * views with ButterKnife and sizes the item from the screen width. bindItem then copies a
 * PhotoItemX into the views, and must run before any method that reads photoItem through !!. User
 * actions are passed on to an ItemActionListener. Tapping the egg animates its margins toward the
 * centre of the root, after which an EggAnimatorListener hides it and restores its starting
 * margins.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ralrelio.component.base.widget.RoundedAvatarView
import com.ralrelio.component.base.widget.button.ScaleButton
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoAgreeTipItemView
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoCommentView
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import com.ralrelio.xiaodupi.model.photo.PhotoItem
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX
import com.ralrelio.xiaodupi.view.widget.VipNameView

import unnamed.ClickGuard
import unnamed.ColorRes
import unnamed.CommentTextHelper
import unnamed.DensityUtil2
import unnamed.DensityUtils
import unnamed.DeviceUtils
import unnamed.DrawableRes
import unnamed.ExplosionParticle
import unnamed.FriendManager
import unnamed.ImageLoader
import unnamed.LayoutIds
import unnamed.SoundIds
import unnamed.SoundManager
import unnamed.TimeFormatter
import unnamed.ToastHelper
import unnamed.ViewIds2

/**
 * Also registered as the long-click listener of rlRoot, through setOnLongClickTipListener.
 */
open class PhotoBaseItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnLongClickListener {
    /**
     * Shown code never invokes it.
     */
    @JvmField
    var doneCallback: OnDoneListener? = null
    @JvmField
    var itemClickListener: OnCommonItemChildClickListener? = null
    /**
     * Receives share, head, like, add-friend and egg events. Every call is null-safe, so an unset
     * listener just drops the event.
     */
    @JvmField
    var listener: ItemActionListener? = null
    /**
     * Set by bindItem. Several methods read it with !!, so they throw until an item has been
     * bound.
     */
    @JvmField
    var photoItem: PhotoItemX? = null
    /**
     * Stored by bindItem for callers that need the adapter position.
     */
    var position: Int = 0
    /**
     * Computed once in initView from the screen width. It is not recomputed if the screen changes.
     */
    @JvmField
    var itemWidth: Int = 0
    /**
     * Derived from itemWidth at a fixed 852:564 ratio, so an itemWidth of 852 gives 564 and 426
     * gives 282.
     */
    @JvmField
    var itemHeight: Int = 0
    /**
     * Only read in bindItem to show or hide the agree tip. Subclasses can switch it on.
     */
    protected var showAgreeTip: Boolean = false
    /**
     * Passed unchanged to photoAgreeTipItemView.setData when the tip is shown.
     */
    var agreeTipFlag: Boolean = false

    /**
     * An extra tap target that toggles the like, just as ivLike does.
     */
    @BindView(ViewIds2.view_click_list)
    lateinit var viewClickList: View

    /* 用户信息 */
    @BindView(ViewIds2.rounded_user_head)
    @JvmField
    var roundedAvatarView: RoundedAvatarView? = null

    @BindView(ViewIds2.tv_user_name)
    @JvmField
    var tvUserName: VipNameView? = null

    @BindView(ViewIds2.tv_time)
    @JvmField
    var tvTime: TextView? = null

    @BindView(ViewIds2.iv_add_friend)
    @JvmField
    var ivAddFriend: ImageView? = null

    @BindView(ViewIds2.btn_share)
    lateinit var btnShare: ScaleButton

    /* 回复*/
    @BindView(ViewIds2.photo_introduce_view)
    lateinit var photoIntroduceView: TextView

    @BindView(ViewIds2.ll_content)
    lateinit var llContent: LinearLayout

    @BindView(ViewIds2.comment_view)
    lateinit var commentView: PhotoCommentView

    /* 底部数字*/
    @BindView(ViewIds2.iv_like)
    @JvmField
    var ivLike: ImageView? = null

    @BindView(ViewIds2.tv_common_number)
    @JvmField
    var tvCommonNumber: TextView? = null

    @BindView(ViewIds2.tv_like_number)
    @JvmField
    var tvLikeNumber: TextView? = null

    @BindView(ViewIds2.rr_root)
    @JvmField
    var rlRoot: ConstraintLayout? = null

    @BindView(ViewIds2.rl_like_layout)
    lateinit var rlLikeLayout: RelativeLayout

    @BindView(ViewIds2.space_detail_left)
    lateinit var spaceDetailLeft: Space

    @BindView(ViewIds2.item_space)
    lateinit var itemSpace: View

    /* egg */
    @BindView(ViewIds2.iv_egg)
    lateinit var ivEgg: ImageView

    @BindView(ViewIds2.iv_red_envelope)
    @JvmField
    var ivRedEnvelope: ImageView? = null

    @BindView(ViewIds2.photo_agree_tip_item_view)
    lateinit var photoAgreeTipItemView: PhotoAgreeTipItemView

    @BindView(ViewIds2.tv_get_gold_right)
    @JvmField
    var tvGetGoldRight: TextView? = null

    @JvmField
    var defaultText: String = ""

    init {
        initView()
    }

    /**
     * Runs from the init block, so an override of getSubViewLayoutIdArray runs before the
     * subclass's own properties are initialised and should only return constant layout ids.
     */
    open fun initView() {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the base layout to this view, so ll_content exists before the sub-layouts are
        // inflated into it.
        inflater.inflate(LayoutIds.list_item_photo_base_item, this, true)
        val subViewLayoutIdArray: List<Int> = getSubViewLayoutIdArray()
        if (subViewLayoutIdArray.size > 0) {
            // Assigned by hand because the sub-layouts need their parent before ButterKnife.bind
            // fills the lateinit fields.
            llContent = findViewById(ViewIds2.ll_content)
            subViewLayoutIdArray.forEach {
                inflater.inflate(it, llContent, true)
            }
        }

        // Binding comes after all inflation, so views from the subclass layouts can be bound as
        // well.
        ButterKnife.bind(this)
        // Screens narrower than 700 px lose 105 dp. In the tablet branch the width is first scaled
        // by 0.942 and then loses 140 dp. Other screens lose 100 dp.
        itemWidth = if (DeviceUtils.screenWidth(getContext()) < 700) {
            /* mini pad */
            DeviceUtils.screenWidth(getContext()) - DensityUtils.dpToPx(context, 105f)
        } else if (DeviceUtils.isTablet(getContext())) {
            /* iPad */
            (DeviceUtils.screenWidth(getContext()) * (if (DeviceUtils.isTablet(getContext())) 0.942 else 1.0).toFloat()).toInt() - DensityUtils.dpToPx(
                context,
                140f
            )
        } else {
            /* iPhone */
            DeviceUtils.screenWidth(getContext()) - DensityUtils.dpToPx(context, 100f)
        }
        itemHeight = (itemWidth / 852.0f * 564).toInt()

        // Listeners are set only after bind, since btnShare and viewClickList are lateinit. A
        // click is dropped whenever ClickGuard.onClick returns true.
        btnShare.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) return@setOnClickListener
            listener?.onShareClick(this)
        }

        viewClickList.setOnClickListener { v ->
            if (ClickGuard.onClick(v)) return@setOnClickListener
            clickLike()
        }
    }

    /**
     * Subclasses return layout ids to inflate into llContent in order. An empty list adds nothing.
     */
    open fun getSubViewLayoutIdArray(): List<Int> {
        return ArrayList()
    }

    fun bindItem(
        itemLocal: PhotoItemX,
        position: Int,
        spanClickListener: CommentTextHelper.SpanClickListener?,
        spanLongClickListener: CommentTextHelper.SpanLongClickListener?
    ) {
        // Uses an empty string as the defaultText.
        bindItem(itemLocal, position, spanClickListener, spanLongClickListener, "")
    }

    @SuppressLint("SetTextI18n")
    open fun bindItem(
        itemLocal: PhotoItemX,
        position: Int,
        spanClickListener: CommentTextHelper.SpanClickListener?,
        spanLongClickListener: CommentTextHelper.SpanLongClickListener?,
        defaultText: String
    ) {
        this.position = position
        photoItem = itemLocal
        // Clears the like selection and colour first, so a reused row does not keep the previous
        // item's state before updateLikeState applies this item's.
        resetLikeView()
        roundedAvatarView!!.bindUserInfo(itemLocal.user)
        tvUserName!!.bindUserInfo(itemLocal.user, itemLocal.isStar == 1)
        updateTime()

        tvCommonNumber!!.text = itemLocal.commentNumStr

        updateLikeState(itemLocal)

        updateTipGold(itemLocal)

        // Hidden first so that a row reused for an item without an egg does not show the previous
        // egg.
        ivEgg.visibility = View.GONE
        if (itemLocal.isEgg && itemLocal.eggType != "") {
            val screenWidth = DeviceUtils.screenWidth(context)
            var percent = 0.2
            if (DeviceUtils.isTablet(context)) {
                percent = 0.16
            }
            // The egg is square, a part of the screen's width and truncated, e.g. a width of 1000
            // px gives 200 px on phones and 160 px on tablets.
            val eggLength = (screenWidth * percent).toInt()
            // Each egg type anchors the square to a different corner of the parent. A type
            // matching none of the three keeps its old layout params but is still made visible.
            if (itemLocal.eggType == PhotoItem.EGG_TYPE_1) {
                val params = ConstraintLayout.LayoutParams(eggLength, eggLength)
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.setMargins(
                    DensityUtils.dpToPx(context, 10f),
                    0,
                    0,
                    DensityUtils.dpToPx(context, 10f)
                )
                ivEgg.layoutParams = params
            }
            if (itemLocal.eggType == PhotoItem.EGG_TYPE_2) {
                val params = ConstraintLayout.LayoutParams(eggLength, eggLength)
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.setMargins(0, DensityUtils.dpToPx(context, 30f), 0, 0)
                ivEgg.layoutParams = params
            }
            if (itemLocal.eggType == PhotoItem.EGG_TYPE_3) {
                val params = ConstraintLayout.LayoutParams(eggLength, eggLength)
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.setMargins(
                    0,
                    0,
                    DensityUtils.dpToPx(context, 40f),
                    DensityUtils.dpToPx(context, 5f)
                )
                ivEgg.layoutParams = params
            }
            ivEgg.visibility = View.VISIBLE
            val eggRequest = ImageLoader.with(context)
                .load(itemLocal.eggImage)
            // The placeholder shows until the egg image loads.
            eggRequest.setPlaceholderResId(DrawableRes.qe_imgae_bangbangtang)
            eggRequest.into(
                ivEgg
            )
        }
        if (itemLocal.content.redPacket != null) {
            ivRedEnvelope!!.visibility = View.VISIBLE
        } else {
            ivRedEnvelope!!.visibility = View.GONE
        }

        // The comment preview is shown only when the item has at least one comment.
        if (itemLocal.photoComments.size > 0) {
            commentView.visibility = View.VISIBLE
            val comments = itemLocal.photoComments
            commentView.setData(comments)
        } else {
            commentView.visibility = View.GONE
        }

        if (showAgreeTip) {
            photoAgreeTipItemView.setData(itemLocal, agreeTipFlag, null)
            photoAgreeTipItemView.visibility = VISIBLE
        } else {
            photoAgreeTipItemView.visibility = GONE
        }
    }

    /**
     * A tip of zero or less hides the badge. Otherwise the badge shows the raw number.
     */
    fun updateTipGold(itemLocal: PhotoItemX) {
        if (itemLocal.tipGold > 0) {
            tvGetGoldRight!!.visibility = VISIBLE
            tvGetGoldRight!!.text = itemLocal.tipGold.toString()
        } else {
            tvGetGoldRight!!.visibility = GONE
        }
    }

    /**
     * Counts of 10000 and up are divided by 1000 and shown with a k suffix. Counts from 1 to 9999
     * are shown as they are. A count of zero or less makes the number INVISIBLE, so it still keeps
     * its space.
     */
    fun updateLikeState(itemLocal: PhotoItemX) {
        tvLikeNumber!!.visibility = VISIBLE
        if (itemLocal.agreeNum >= 10000) {
            tvLikeNumber!!.text = "${itemLocal.agreeNum / 1000}k"
        } else if (itemLocal.agreeNum > 0) {
            tvLikeNumber!!.text = itemLocal.agreeNum.toString()
        } else {
            tvLikeNumber!!.visibility = INVISIBLE
        }
        // The colour is rewritten only when the selection actually changes. After resetLikeView
        // this means only liked items change colour, while unliked ones keep the blue set by the
        // reset.
        if (ivLike!!.isSelected != itemLocal.isAgree) {
            ivLike!!.isSelected = itemLocal.isAgree
            tvLikeNumber!!.setTextColor(resources.getColor(if (itemLocal.isAgree) ColorRes.photo_item_like_text_color else ColorRes.photo_item_text_color_blue))
        }
    }

    /** Shows the bound post's like and tip state again. */
    fun refreshState() {
        // Does nothing if no item has been bound yet.
        photoItem?.let {
            updateLikeState(it)
            updateTipGold(it)
        }
    }

    fun hideEgg() {
        ivEgg.visibility = View.GONE
    }

    @OnClick(ViewIds2.iv_add_friend)
    fun clickAddFriend() {
        // The item is captured here because the row may be rebound while the request is in flight.
        val item = photoItem ?: return
        FriendManager.getInstance()
            .addFriend(item.user.uid) { _, errorInfo ->
                if (errorInfo == null) {
                    // The invite flag is stored on the captured item even if the row now shows
                    // another one.
                    item.isInvite = true
                    // The button is updated and the listener notified only if this row still shows
                    // the same item. This keeps a recycled row from being marked wrongly.
                    if (photoItem === item) {
                        ivAddFriend!!.setImageResource(DrawableRes.qe_btn_jiawanhaoyou)
                        ivAddFriend!!.isEnabled = false
                        listener?.onAddFriend(this@PhotoBaseItemView)
                    }
                } else {
                    // On failure only a toast with the error message is shown, and the button
                    // stays enabled.
                    ToastHelper.show(context, errorInfo.message)
                }
            }

    }

    @OnClick(ViewIds2.rounded_user_head)
    fun clickHead() {
        listener?.onHeadClick(this)
    }

    @OnClick(ViewIds2.iv_egg)
    fun clickEgg() {
        // Works on the egg's current params object. For each type, the margins on the egg's
        // anchored sides are animated to centre it in rlRoot, and the other margins keep their
        // current values. For example, with a 1000x600 root and a 200x200 egg, the target margins
        // are 400 and 200.
        val eggIvParams = ivEgg.layoutParams as ViewGroup.MarginLayoutParams
        if (photoItem!!.eggType == PhotoItem.EGG_TYPE_1) {
            // EGG_TYPE_1 is anchored bottom-left, so it animates the left and bottom margins.
            val marginLeft = (rlRoot!!.width / 2) - (ivEgg.width / 2)
            val marginTop = eggIvParams.topMargin
            val marginRight = eggIvParams.rightMargin
            animateEggMargins(
                eggIvParams,
                marginLeft,
                marginTop,
                marginRight,
                (rlRoot!!.height / 2) - (ivEgg.height / 2)
            )
        }
        // EGG_TYPE_2 is anchored top-right, so it animates the top and right margins.
        if (photoItem!!.eggType == PhotoItem.EGG_TYPE_2) {
            val marginLeft = eggIvParams.leftMargin
            val marginTop = (rlRoot!!.height / 2) - (ivEgg.height / 2)
            val marginRight = (rlRoot!!.width / 2) - (ivEgg.width / 2)

            val marginBottom = eggIvParams.bottomMargin
            animateEggMargins(eggIvParams, marginLeft, marginTop, marginRight, marginBottom)
        }
        // EGG_TYPE_3 is anchored bottom-right, so it animates the right and bottom margins.
        if (photoItem!!.eggType == PhotoItem.EGG_TYPE_3) {
            val marginLeft = eggIvParams.leftMargin
            val marginTop = eggIvParams.topMargin
            val marginRight = (rlRoot!!.width / 2) - (ivEgg.width / 2)
            val marginBottom = (rlRoot!!.height / 2) - (ivEgg.height / 2)
            animateEggMargins(eggIvParams, marginLeft, marginTop, marginRight, marginBottom)
        }
    }

    @OnClick(ViewIds2.iv_like)
    fun clickLike() {
        ivLike!!.isSelected = !ivLike!!.isSelected
        tvLikeNumber!!.setTextColor(
            if (ivLike!!.isSelected)
                resources.getColor(ColorRes.photo_item_like_text_color)
            else
                resources.getColor(ColorRes.photo_item_text_color_blue)
        )
        listener?.onLikeChanged(this, ivLike!!.isSelected)
    }

    /**
     * Moves llContent below the avatar and widens the left spacer to 24 dp. The existing params
     * objects are changed in place.
     */
    fun adjustAvatarLayout() {
        val contentParams = llContent.layoutParams as ConstraintLayout.LayoutParams
        contentParams.topToBottom = ViewIds2.rounded_user_head
        val params = spaceDetailLeft.layoutParams as ConstraintLayout.LayoutParams
        params.width = DensityUtil2.dpToPx(24f)
    }

    open fun resetLikeView() {
        ivLike!!.isSelected = false
        tvLikeNumber!!.setTextColor(resources.getColor(ColorRes.photo_item_text_color_blue))
    }

    /**
     * Animates all four margins from their current values to the targets over 500 ms. On each
     * frame the params are reassigned so that the new margins are laid out.
     */
    fun animateEggMargins(
        params: ViewGroup.MarginLayoutParams,
        leftValue: Int,
        topValue: Int,
        rightValue: Int,
        bottomValue: Int
    ) {
        val marginLeft = params.leftMargin
        val marginTop = params.topMargin
        val marginRight = params.rightMargin
        val marginBottom = params.bottomMargin
        val valueAnimator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofInt("margin_left", marginLeft, leftValue),
            PropertyValuesHolder.ofInt("margin_top", marginTop, topValue),
            PropertyValuesHolder.ofInt("margin_right", marginRight, rightValue),
            PropertyValuesHolder.ofInt("margin_bottom", marginBottom, bottomValue)

        )
        valueAnimator.addUpdateListener { animation ->
            val left = animation.getAnimatedValue("margin_left") as Int
            val top = animation.getAnimatedValue("margin_top") as Int
            val right = animation.getAnimatedValue("margin_right") as Int
            val bottom = animation.getAnimatedValue("margin_bottom") as Int
            params.setMargins(left, top, right, bottom)
            ivEgg.layoutParams = params
        }
        valueAnimator.duration = 500
        valueAnimator.start()
        // the listener gets the starting margins so the egg can be put back afterwards
        valueAnimator.addListener(
            EggAnimatorListener(
                this,
                params,
                marginTop,
                marginLeft,
                marginRight,
                marginBottom
            )
        )
    }

    fun updateTime() {
        val time = photoItem!!.time
        // Formats the time with the application context. Throws if no item is bound.
        tvTime!!.text = TimeFormatter.format(time, context.applicationContext)
    }

    fun getPhotoItemId(): String {
        return photoItem!!.id
    }

    fun getVoiceUrl(): String {
        val emotionInfo: EmojiInfo? = photoItem!!.content.emotion
        // Returns an empty string when the post has no emotion attached.
        return if (emotionInfo != null) emotionInfo.voiceUrl else ""
    }

    /**
     * Returns true, so the long click counts as consumed.
     */
    override fun onLongClick(v: View): Boolean {
        return true
    }

    fun setOnLongClickTipListener(listener: OnLongClickTipListener?) {
        // Only whether the argument is null matters, and the argument is not stored. Passing null
        // leaves any listener already set on rlRoot in place.
        if (listener != null) {
            rlRoot!!.setOnLongClickListener(this)
        }
    }

    /**
     * A marker type with no methods.
     */
    interface OnLongClickTipListener

    interface OnDoneListener {
        fun onDone()
    }

    interface OnCommonItemChildClickListener {

        fun onCommonItemChildClick(
            photoCommonItemView: PhotoCommonItemView, position: Int, child: View
        )
    }

    /**
     * The row's actions. Those that a host has no use for do nothing unless it overrides them.
     */
    interface ItemActionListener {
        /**
         * The six methods without a default body here must be implemented by every
         * ItemActionListener.
         */
        fun onShareClick(view: PhotoBaseItemView)
        fun onHeadClick(view: PhotoBaseItemView)
        fun onLikeChanged(view: PhotoBaseItemView, isLike: Boolean)
        fun onCommonItemClick(view: PhotoCommonItemView)
        fun onAddFriend(view: PhotoBaseItemView) {}
        fun onCommonItemAction(view: PhotoCommonItemView)
        fun onEggReset(view: PhotoBaseItemView) {}
        fun onEggAnimationEnd(view: PhotoBaseItemView)
        fun onItemStateChanged(view: PhotoBaseItemView, isRemove: Boolean) {}
        fun onTextOpenChanged(view: PhotoTextItemView, isOpen: Boolean) {}
        fun onItemToggle(view: PhotoBaseItemView, checked: Boolean) {}
        fun onItemClick(view: PhotoBaseItemView) {}
        fun onItemLongClick(view: PhotoBaseItemView) {}
    }

    /**
     * Keeps the egg's starting margins so that it can be put back once the effect is over.
     */
    private class EggAnimatorListener(
        private val owner: PhotoBaseItemView,
        private val params: ViewGroup.MarginLayoutParams,
        private val topMargin: Int,
        private val leftMargin: Int,
        private val rightMargin: Int,
        private val bottomMargin: Int
    ) : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {

        }

        /**
         * Plays the sound, notifies the host, and schedules the reset after
         * ExplosionParticle.DELAY on the egg view's handler.
         */
        override fun onAnimationEnd(animator: Animator) {
            SoundManager.getInstance().playSound(owner.context, SoundIds.egg_bg)
            owner.listener?.onEggAnimationEnd(owner)
            owner.ivEgg.postDelayed(EggResetRunnable(this), ExplosionParticle.DELAY)
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
        }

        private class EggResetRunnable constructor(private val animatorListener: EggAnimatorListener) :
            Runnable {
            /**
             * Restores scale and alpha to 1 and hides the egg. It then reapplies the starting
             * margins, so a later bind or tap starts from the anchored corner again.
             */
            override fun run() {
                val listener = animatorListener
                val owner = listener.owner
                owner.ivEgg.scaleX = 1.0f
                owner.ivEgg.scaleY = 1.0f
                owner.ivEgg.alpha = 1.0f
                owner.ivEgg.visibility = View.GONE
                listener.params.setMargins(
                    listener.leftMargin,
                    listener.topMargin,
                    listener.rightMargin,
                    listener.bottomMargin
                )
                owner.ivEgg.layoutParams = listener.params
                // Tells the host that the egg is back in its resting state.
                owner.listener?.onEggReset(owner)
            }
        }
    }

    companion object
}
