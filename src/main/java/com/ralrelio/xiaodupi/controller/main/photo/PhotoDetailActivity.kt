/*
 * Shows one photo post as a list header above its paged comment list, and handles likes, votes,
 * tips, share-menu actions and posting or deleting comments for it. onStart calls loadPhotoDetail
 * while no header exists. A successful fetch goes through updateItemState, then setupItemView
 * builds the header, starts the first comment load and finally sets isHeaderReady. From then on, a
 * pull-to-refresh in CommentListHelper fetches the post detail again instead of the comments.
 * Loaded and posted comments are copied into the comments list, which setResultData turns into
 * short previews returned to the caller with the updated photoItem; most callbacks dereference
 * photoItem with !!, so they expect the detail to be loaded.
 */
package com.ralrelio.xiaodupi.controller.main.photo

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.base.XDPModelMethod
import com.ralrelio.component.base.model.event.LevelEvent
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.component.base.widget.LoadMoreView
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoBaseItemView
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoCommonItemView
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoTextItemView
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTipView
import com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope.PhotoRedEnvelopeView
import com.ralrelio.xiaodupi.model.base.Comment
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent
import com.ralrelio.xiaodupi.model.event.PictureViewSycEvent
import com.ralrelio.xiaodupi.model.event.PictureViewerDeleteEvent
import com.ralrelio.xiaodupi.model.event.SetPhotoTopEvent
import com.ralrelio.xiaodupi.model.photo.PhotoItemType
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem
import com.ralrelio.xiaodupi.model.photo.PhotoUserInfo
import com.ralrelio.xiaodupi.model.photo.newPhoto.AgreeTipUser
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoComment
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX
import com.ralrelio.xiaodupi.model.photo.newPhoto.Vote
import com.ralrelio.xiaodupi.model.reward.Reward
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog
import com.ralrelio.xiaodupi.view.widget.comment.CommentItemView
import com.ralrelio.xiaodupi.view.widget.comment.PhotoCommentItemView
import kotlin.math.min
import org.json.JSONObject
import unnamed.ActivityStack
import unnamed.BasePullListPresenter
import unnamed.BrowserUtils
import unnamed.ChatRouter
import unnamed.ClickGuard
import unnamed.CommentListResponse
import unnamed.CommentTextHelper
import unnamed.DensityUtil2 as DensityUtil
import unnamed.DeviceUtils
import unnamed.DrawableIds
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker
import unnamed.HttpClient
import unnamed.HttpHelper
import unnamed.ImageCaptureUtil
import unnamed.JsonParser
import unnamed.PhotoAgreeEvent
import unnamed.PhotoApi
import unnamed.PhotoBrowserItem
import unnamed.PhotoDetailActivity2
import unnamed.PhotoShareUtil
import unnamed.RequestManager
import unnamed.BaseModel
import unnamed.ShareCallback
import unnamed.ShareContentType
import unnamed.ShareListener
import unnamed.ShareManager
import unnamed.StringIds
import unnamed.StatIds
import unnamed.SoundPlayer
import unnamed.TipResponseModel
import unnamed.ToastHelper
import unnamed.UrlCodec
import unnamed.UserUtils
import unnamed.ViewIds
import unnamed.applyIoToMain
import unnamed.request

/**
 * Reached through ARouter at this path. The listener interfaces let the header item view, the
 * share menu, comment spans and the tip views report straight back to this activity.
 */
@Route(path = "/chs/PhotoDetail")
class PhotoDetailActivity : PhotoDetailActivity2(), PhotoBaseItemView.ItemActionListener, ShareListener, PhotoBaseItemView.OnCommonItemChildClickListener, CommentTextHelper.SpanClickListener, CommentTextHelper.SpanLongClickListener, View.OnTouchListener, PhotoBaseItemView.OnLongClickTipListener, PhotoTipView.OnClickTipListener {
    /**
     * Set only by a REPORT menu action, and sent back to the caller as "isReport" by
     * setResultData.
     */
    var isReported: Boolean = false
    /**
     * Created lazily by showCommonBar and then reused. While it runs, clicks on sbCommon are
     * ignored; showKeyboard and onDestroy cancel it.
     */
    private var fadeAnimator: ValueAnimator? = null
    /**
     * Turns true only as the last step of setupItemView. Before that, CommentListHelper.onRefresh
     * runs the base comment refresh; after it, a refresh re-fetches the post detail.
     */
    private var isHeaderReady: Boolean = false
    /**
     * Header built by setupItemView. It stays null until the detail loads, and onStart uses that
     * to decide whether to call loadPhotoDetail.
     */
    private var itemView: PhotoBaseItemView? = null
    private var tipView: PhotoTipView? = null
    private val initialPage: Int = 1
    /**
     * Maximum characters kept in each comment preview built by setResultData. A 40-character
     * comment becomes its first 25 characters plus "...".
     */
    private val maxCommentLength: Int = 25

    /**
     * Only read by the empty-list check in onDataLoaded.
     */
    private val commentCache = ArrayList<Comment>()
    /**
     * Copy of the comments known to this screen. Loaded pages are appended and locally posted
     * comments are inserted at the front; onCommentDeleted removes entries by itemId and
     * setResultData reads it.
     */
    private val comments = ArrayList<Comment>()
    private var lastId = "0"
    /** X,Y asix */
    private val touchPoint: FloatArray = FloatArray(2);
    /**
     * Endpoint returned by getPostUrl for posting a new comment; getPostParams supplies the photo
     * id.
     */
    private val addCommentUrl = "chsPhoto/addUserPhotoComment"

    /**
     * autoLoad is off, so no comment page is requested until setupItemView calls onRefresh(true)
     * once the header exists.
     */
    override fun createNetworkHelper(): BasePullListPresenter<*> {
        networkTableHelper = CommentListHelper(this, this)
        networkTableHelper.autoLoad = false
        return networkTableHelper
    }

    /**
     * Optimistic toggle: the counter and flag change before the request, and the error listener
     * reverses them. For example, agreeNum 5 with isAgree false and selected true becomes 6 and
     * true; a failed request returns it to 5 and false.
     */
    override fun onLikeChanged(view: PhotoBaseItemView, selected: Boolean) {
        SoundPlayer.getInstance().play(this, StatIds.button)

        // The count is adjusted from the old isAgree value, so this step must run before isAgree
        // is overwritten on the next line.
        photoItem!!.agreeNum = if (photoItem!!.isAgree) photoItem!!.agreeNum - 1 else photoItem!!.agreeNum + 1
        photoItem!!.isAgree = selected
        view.updateLikeState(photoItem!!)

        val p = HashMap<String, Any?>()
        p["user_photo_id"] = photoItem!!.id
        // On success, the list of likers is brought in line with the final state. A
        // PhotoAgreeEvent then broadcasts the id, count and flag so other screens can sync.
        requestData("chsPhoto/agreeUserPhoto", p, null, false, false, object : RequestManager.SuccessListener {

            override fun onSuccess(result: Any?) {
                if (photoItem != null && photoItem!!.isAgree) {
                    if (photoItem != null && photoItem!!.agreeUserList != null) {
                        // A like puts the current user at the front of the likers list,
                        // timestamped now.
                        photoItem!!.agreeUserList.add(0, AgreeTipUser(UserUtils.getUserInfo(), System.currentTimeMillis()))
                    }
                } else {
                    if (photoItem != null && photoItem!!.agreeUserList != null) {
                        // An unlike removes the first liker entry whose uid matches the current
                        // user, if there is one.
                        val matchedTipUser = photoItem!!.agreeUserList.firstOrNull { it -> (it.getUserInfo())?.uid == UserUtils.getUserId() }
                        if (matchedTipUser != null && photoItem != null && photoItem!!.agreeUserList != null) {
                            photoItem!!.agreeUserList.remove(matchedTipUser)
                        }
                    }
                }
                LiveEventBus.get(PhotoAgreeEvent::class.java).post(PhotoAgreeEvent(photoItem!!.id, photoItem!!.agreeNum, photoItem!!.isAgree))
            }
        }, RequestManager.ErrorListener { error ->
            photoItem!!.agreeNum = if (photoItem!!.isAgree) photoItem!!.agreeNum - 1 else photoItem!!.agreeNum + 1
            photoItem!!.isAgree = !photoItem!!.isAgree
            view.updateLikeState(photoItem!!)
        })
        // The analytics service is looked up through ARouter and cast directly. The event is
        // tracked as soon as the request is sent, whatever its outcome.
        val iModuleShareAnalyticService = ARouter.getInstance().build("/moduleShare/AnalyticService").navigation() as IModuleShareAnalyticService
        iModuleShareAnalyticService.trackEvent("photo_detail_like_click")
    }

    /**
     * index is a 1-based option position (1 or 2 from the two callbacks below) and maps to
     * voteDetailList[index - 1]. Nothing is sent when the post has no vote.
     */
    fun voteOption(commonItemView: PhotoCommonItemView, index: Int) {
        val p = HashMap<String, Any?>()
        val vote = photoItem!!.content.vote
        if (vote != null) {
            p["channel_id"] = vote.voteDetailList[index - 1].id
            requestData("chsPhoto/voteUserPhoto", p, null, true, true, VoteSuccessCallback(vote, this, p, index, commonItemView))
        }
    }

    override fun onCommonItemClick(photoItem: PhotoCommonItemView) {
        voteOption(photoItem, 1)
    }

    override fun onCommonItemAction(photoItem: PhotoCommonItemView) {
        voteOption(photoItem, 2)
    }

    /**
     * Builds a browser entry for every image of the post and opens the dialog at index. Width and
     * height come from the image URL's query parameters and are used only when both parse as
     * numbers. Each visibleRect comes from the matching on-screen rect; images beyond rectList get
     * none.
     */
    override fun onCommonItemChildClick(commonItemView: PhotoCommonItemView, index: Int, v: View) {
        val photoBrowserItems = ArrayList<PhotoBrowserItem>()
        val rectList = ImageCaptureUtil.getViewRects(v)
        val imageList = photoItem!!.content.image
        for (i in imageList.indices) {
            val browserItem = PhotoBrowserItem()
            val cameraImage = imageList[i]
            val w = UrlCodec.getParam(cameraImage.image, "width")?.toFloatOrNull()
            val h = UrlCodec.getParam(cameraImage.image, "height")?.toFloatOrNull()
            if (w != null && h != null) {
                browserItem.width = w.toInt()
                browserItem.height = h.toInt()
            }
            browserItem.originUrl = cameraImage.image
            browserItem.detailUrl = cameraImage.image
            browserItem.thumbUrl = cameraImage.smallImage

            if (i < rectList.size) {
                browserItem.visibleRect = rectList[i]
            }
            photoBrowserItems.add(browserItem)
        }

        val dialog = PhotoBrowserDialog(this, photoBrowserItems, index, false)
        dialog.show()
    }

    /**
     * Applies a successful vote. It refreshes the vote view, adds the returned comment_info to the
     * list through addComment, then records the chosen option in the activity's current photoItem
     * and raises that option's count.
     */
    class VoteSuccessCallback(private val vote: Vote, private val activity: PhotoDetailActivity, private val map: Map<String, Any?>, private val index: Int, private val photoItem: PhotoCommonItemView) : RequestManager.SuccessListener {

        override fun onSuccess(result: Any?) {
            val r = result as JSONObject
            // Reads the counts of options 0 and 1 from the vote captured when the request was
            // made, before the loop below raises the chosen one.
            photoItem.voteView.updateVoteState(index, vote.voteDetailList[0].num, vote.voteDetailList[1].num, true)
            // comment
            val comment = Comment(activity, r.optJSONObject("comment_info"))
            activity.addComment(comment)

            // The vote is read again from activity.photoItem, which a refresh may have replaced
            // since the request was sent.
            val pi = activity.photoItem!!.content.vote
            if (pi != null) {
                // The chosen option's id is stored as mineDetailId, and every option with that id
                // gets its count raised by one.
                pi.mineDetailId = pi.voteDetailList[index - 1].id
                for (voteDetail in pi.voteDetailList) {
                    if (voteDetail.id == pi.mineDetailId) {
                        voteDetail.num = voteDetail.num + 1
                    }
                }
            }

        }

    }

    /**
     * Used when the topic URL lookup in openTopicActivity fails: it opens the topic through
     * ActivityStack instead.
     */
    class TopicErrorCallback(private val topic: String) : RequestManager.ErrorListener {
        override fun onError(error: HttpHelper.RequestError?) {
            ActivityStack.openTopic(topic)
        }

    }

    /**
     * Comment list presenter for this activity. Pages come from userPhotoCommentTimeList with
     * user_photo_id and are parsed as CommentListResponse. Rows are PhotoCommentItemView, with
     * span listeners pointing back at the activity.
     */
    inner class CommentListHelper(activity: Activity, starter: RequestManager.RequestStarter) : PhotoDetailActivity2.CommentListController(activity, starter) {

        override fun parseComments(model: BaseModel): List<Comment> {
            return (model as CommentListResponse).dataList
        }

        override fun createItemView(): CommentItemView {
            val view = PhotoCommentItemView(this@PhotoDetailActivity)
            view.setSpanListeners(this@PhotoDetailActivity, null)
            return view
        }

        override fun initViews(rootView: ViewGroup) {
            super.initViews(rootView)
        }

        override fun buildRequest(p: Map<*, *>?): XDPModelMethod {
            // The request body is declared as JSONObject and the response is mapped to
            // CommentListResponse, which parseComments then casts to.
            return XDPModelMethod("chsPhoto/userPhotoCommentTimeList", p, JSONObject::class.java, CommentListResponse::class.java)
        }

        override fun createLoadMoreView(context: Context): LoadMoreView {
            val loadMoreView = LoadMoreView(this@PhotoDetailActivity)
            loadMoreView.setLoadTextColor("#57577c")
            return loadMoreView
        }

        /**
         * Returns the comment-deletion endpoint path.
         */
        override fun getPhotoId(): String {
            return "chsPhoto/deletePhotoComment"
        }

        /**
         * After the base class stores the page, the load-more footer shows NO_DATA when the
         * adapter is empty and NONE otherwise. The page is also appended to the activity's
         * comments so setResultData sees it.
         */
        override fun onDataLoaded(dataList: List<Comment>) {
            super.onDataLoaded(dataList)
            if (this@PhotoDetailActivity.networkTableHelper.items.size == 0) {
                this@PhotoDetailActivity.networkTableHelper.setLoadMoreType(LoadMoreView.LoadingType.NO_DATA)
            } else {
                this@PhotoDetailActivity.networkTableHelper.setLoadMoreType(LoadMoreView.LoadingType.NONE)
            }

            this@PhotoDetailActivity.comments.addAll(dataList.filterNotNull())
            // A second NO_DATA check, this time based on the activity-side lists rather than the
            // adapter items.
            if (this@PhotoDetailActivity.commentCache.size == 0 && this@PhotoDetailActivity.comments.size == 0) {
                this@PhotoDetailActivity.networkTableHelper.setLoadMoreType(LoadMoreView.LoadingType.NO_DATA)
            }
        }

        override fun onLoadStarted() {
            super.onLoadStarted()
        }

        /**
         * Until the header is ready, this is the normal comment refresh. Afterwards it re-fetches
         * the post instead: it replaces photoItem through updateItemState and pushes the new data
         * into the vote view, like state, comment count, tip view and keyboard tab. finishRefresh
         * ends the pull on both success and error.
         */
        override fun onRefresh(updateList: Boolean) {
            if (!this@PhotoDetailActivity.isHeaderReady) {
                super.onRefresh(updateList)
            }

            if (this@PhotoDetailActivity.isHeaderReady) {
                val p = HashMap<String, Any?>()
                p["type"] = "photo"
                p["channel_id"] = this@PhotoDetailActivity.targetId
                // Tablets send limit 10; phones leave the parameter out.
                if (DeviceUtils.isTablet(this@PhotoDetailActivity)) {
                    p["limit"] = 10
                }
                this@PhotoDetailActivity.requestData("chsPhoto/userPersonalCenterDetail", p, null, true, true, object : RequestManager.SuccessListener {

                    override fun onSuccess(result: Any?) {
                        val r = result as JSONObject

                        val newItem = JsonParser.getInstance().parse(r.toString(), PhotoItemX::class.java)
                        updateItemState(newItem)
                        if (getItemView() is PhotoCommonItemView) {
                            (getItemView() as PhotoCommonItemView).voteView.setData(newItem)
                        }
                        // The like state and the comment count label are updated only when the new
                        // count is above zero.
                        if (newItem.agreeNum > 0) {
                            getItemView()!!.updateLikeState(newItem)
                        }
                        if (newItem.commentNum > 0) {
                            getItemView()!!.tvCommonNumber!!.text = newItem.commentNumStr
                        }
                        if (tipView != null) {
                            tipView!!.setData(newItem)
                        }
                        binding.publishKeyboardTab.setData(newItem)
                        finishRefresh()
                    }
                }, object : RequestManager.ErrorListener {
                    override fun onError(error: HttpHelper.RequestError?) {
                        finishRefresh()
                    }
                }, true)
            }
        }

        /**
         * Query parameters for each comment page; targetId identifies the photo.
         */
        override fun getParams(): MutableMap<String, Any> {
            val p: MutableMap<String, Any> = HashMap()
            p["user_photo_id"] = this@PhotoDetailActivity.targetId
            return p
        }

        /**
         * After the base no-data view is shown, the footer is set to NONE so it does not also show
         * its own state.
         */
        override fun showNoDataView() {
            super.showNoDataView()
            this.loadMoreView.loadingType = LoadMoreView.LoadingType.NONE
        }
    }

    fun getItemView(): PhotoBaseItemView? {
        return this.itemView
    }

    /**
     * Wires up the back button, the more button (opens the share menu for the header, and does
     * nothing before the header exists), the comment bar and the keyboard-close callback. A click
     * is dropped whenever ClickGuard.onClick returns true. Any non-empty toastMessage is shown
     * once.
     */
    private fun initListeners() {
        binding.viewBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (ClickGuard.onClick(view)) return
                onBackPressed()
            }
        })
        binding.btnMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (ClickGuard.onClick(view)) return

                getItemView()?.let { onShareClick(it) }
            }

        })
        binding.sbCommon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickGuard.onClick(v)) return
                // Ignored while the fade-in runs, so the bar cannot be hidden partway through its
                // animation.
                if (fadeAnimator != null && fadeAnimator!!.isRunning) return
                binding.sbCommon.visibility = View.INVISIBLE
                binding.publishKeyboardTab.resetTabs()
            }
        })

        // When the keyboard closes, the comment bar fades back in through showCommonBar.
        binding.publishKeyboardTab.setKeyBoardOpenListener { isOpen ->
            if (!isOpen) {
                showCommonBar()
            }
        }

        if (!TextUtils.isEmpty(toastMessage)) {
            ToastHelper.show(toastMessage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListeners()
    }

    /**
     * Animations are cancelled before super.onDestroy so their update callbacks stop touching
     * binding views.
     */
    override fun onDestroy() {
        fadeAnimator?.cancel()
        binding.publishKeyboardTab.cancelAnimation()
        super.onDestroy()
    }

    override fun getPostUrl(): String {
        return addCommentUrl
    }

    override fun getPostParams(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        // Dereferences photoItem, so a comment can only be posted once the detail has loaded.
        map["user_photo_id"] = this@PhotoDetailActivity.photoItem!!.id
        return map
    }

    /**
     * Adds the tip view below item_space inside the header root. It gets id_photo_tip_view so
     * addRedEnvelopeView can anchor below it. The keyboard tab's tip button calls onTipRequest(5),
     * and clicks on the tip view come back through OnClickTipListener.
     */
    fun addTipView() {
        tipView = PhotoTipView(this)
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.topToBottom = ViewIds.item_space
        tipView!!.layoutParams = lp
        tipView!!.id = ViewIds.id_photo_tip_view
        itemView!!.rlRoot!!.addView(tipView)
        tipView!!.setData(photoItem!!)
        binding.publishKeyboardTab.setData(photoItem!!)
        binding.publishKeyboardTab.setClickTipListener {
            onTipRequest(5)
        }

        tipView!!.setOnClickTipListener(this)
    }

    /**
     * The animator is built once: 300 ms, linear, alpha from 0 to 1. The bar becomes visible on
     * the first frame, so a hidden bar fades in from transparent. Each call restarts the animation
     * from the beginning.
     */
    private fun showCommonBar() {
        if (fadeAnimator == null) {
            fadeAnimator = ValueAnimator.ofFloat(0f, 1f)
            fadeAnimator?.duration = 300
            fadeAnimator?.interpolator = LinearInterpolator()
            fadeAnimator?.addUpdateListener { anim ->
                binding.sbCommon.alpha = (anim.animatedValue as Float)
                if (binding.sbCommon.visibility != View.VISIBLE) {
                    binding.sbCommon.visibility = View.VISIBLE
                }
            }
        }
        fadeAnimator?.start()
    }

    /**
     * Builds the header from photoItem, falling back to a plain PhotoBaseItemView when the type
     * gives another view. The order matters: the header is added to listView, then onRefresh(true)
     * runs while isHeaderReady is still false, so the first comment page loads. The tip view, red
     * envelope and divider follow, and isHeaderReady is set last.
     */
    private fun setupItemView() {
        val item = PhotoItemType.getItemView(photoItem!!, null, this)
        itemView = if (item is PhotoBaseItemView) item else PhotoBaseItemView(this)

        itemView!!.adjustAvatarLayout()
        itemView!!.itemSpace.visibility = View.INVISIBLE
        itemView!!.btnShare.visibility = View.GONE
        itemView!!.listener = this
        itemView!!.setOnLongClickTipListener(this)

        // The comment count label; onCommentPosted and onCommentDeleted later update its text.
        // Tapping it acts like tapping the comment bar.
        titleView = itemView!!.findViewById<View>(ViewIds.tv_common_number) as TextView
        titleView?.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) {
                return@setOnClickListener
            } else {
                binding.sbCommon.performClick()
            }
        }
        itemView!!.itemClickListener = this
        networkTableHelper.listView.addHeaderView(itemView)
        if (itemView is PhotoTextItemView) {
            (itemView as PhotoTextItemView).setShowType("photoTypeDetail")
        }

        itemView!!.bindItem(photoItem!!, 0, this, this)
        itemView!!.refreshState()
        // Inline comment previews and the envelope icon are hidden in the header, since the list
        // below and the separate envelope view replace them.
        itemView!!.commentView.visibility = View.GONE
        itemView!!.ivRedEnvelope!!.visibility = View.INVISIBLE
        networkTableHelper.onRefresh(true)

        addTipView()
        if (photoItem!!.content.redPacket != null) {
            addRedEnvelopeView()
        }

        val divider = View(this)
        // A 1 dp divider pinned to the bottom of the header root, with 20 dp margins on each side.
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(1f))
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        divider.layoutParams = lp
        // This cast works because ConstraintLayout.LayoutParams extends MarginLayoutParams.
        val mlp = divider.layoutParams as ViewGroup.MarginLayoutParams
        mlp.leftMargin = DensityUtil.dp(20f)
        mlp.rightMargin = DensityUtil.dp(20f)
        divider.layoutParams = mlp
        divider.setBackgroundColor(Color.parseColor("#F7F6FC"))

        itemView!!.rlRoot!!.addView(divider)
        isHeaderReady = true
    }

    /**
     * Anchored below the tip view by its id, so it depends on addTipView having run first.
     * setupItemView calls it only when redPacket is non-null, which the !! below relies on.
     */
    fun addRedEnvelopeView() {
        val redEnvelopeView = PhotoRedEnvelopeView(this)
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.topToBottom = ViewIds.id_photo_tip_view
        redEnvelopeView.layoutParams = lp
        itemView!!.rlRoot!!.addView(redEnvelopeView)
        redEnvelopeView.id = ViewIds.id_photo_red_envelope_view
        redEnvelopeView.setData(photoItem!!.content.redPacket!!)
    }

    /**
     * Builds the result for the caller. It posts sync events, turns each known comment into a
     * PhotoComment preview and stores those on photoItem. It then returns ItemIndex (-1 when
     * absent), the item and the report flag with RESULT_OK.
     */
    override fun setResultData() {
        super.setResultData()
        val currentItem = photoItem
        if (currentItem != null) {
            EventBus.getDefault().post(PhotoSycEvent(currentItem))
            EventBus.getDefault().post(PictureViewSycEvent(currentItem))
        }
        val itemIndex = intent.getIntExtra("ItemIndex", -1)

        // photoComments is replaced only when at least one comment is known; otherwise the item
        // keeps its earlier list.
        if (comments.size > 0) {
            val commentInfos = mutableListOf<PhotoComment>()
            for (i in comments.indices) {
                val comment = comments[i]
                val fromUser = comment.user
                val userInfo2 = UserInfo()
                userInfo2.uid = fromUser.uid
                userInfo2.nickName = fromUser.nickName
                userInfo2.avatar = fromUser.avatarUrl
                var fromUserInfo: PhotoUserInfo? = null

                if (comment.toUserInfo != null) {
                    val fromUserName = comment.toUserInfo.uid
                    val toUID = comment.toUserInfo.uid
                    val toUserName = comment.toUserInfo.nickName
                    EventTracker.trackUser(toUID, toUserName)
                    fromUserInfo = PhotoUserInfo(fromUserName, toUserName)
                }

                var content = ""
                // Emotion and gif comments use text built from entity.name; when the name is
                // empty, fixed placeholder text is used instead.
                if (comment.type == "emotion" || comment.type == "gif") {
                    if (TextUtils.isEmpty(comment.entity.name)) {
                        content = "发了一个表情"
                    } else {
                        for (index in 0 until 30) {
                            content += comment.entity.name
                        }
                    }
                } else {
                    content = comment.content
                }
                // Example: 30 characters of content become the first 25 plus "...".
                if (content.length > maxCommentLength) {
                    content = content.substring(0, min(content.length, maxCommentLength)) + "..."
                }
                val photoComment = PhotoComment("text", content, userInfo2, fromUserInfo)
                commentInfos.add(photoComment)
            }
            photoItem?.photoComments = commentInfos
        }
        val intent = Intent()
        intent.putExtra("ItemIndex", itemIndex)
        intent.putExtra("PhotoItem", photoItem as Parcelable?)
        intent.putExtra("isReport", isReported)
        setResult(RESULT_OK, intent)
    }

    /**
     * The detail is fetched only while no header exists, so returning to this screen does not
     * rebuild it.
     */
    override fun onStart() {
        super.onStart()
        if (itemView == null) {
            loadPhotoDetail()
        }
    }

    /**
     * DELETE removes the photo, shows a toast, posts delete events for list and viewer screens,
     * then finishes. REPORT only sets isReported. TOP and CANCLE_TOP call the pin or unpin
     * endpoint, and CHAT shares the photo.
     */
    override fun handleMenuAction(shareType: ShareContentType) {
        if (shareType == ShareContentType.DELETE) {
            val p = mutableMapOf<String, Any>()
            p["photo_id"] = photoItem!!.id
            HttpClient.instance.getNewApi(PhotoApi::class.java).deletePhoto(p).applyIoToMain()
                .request(this, true)
                .subscribe(object : BaseResponseObserver<Any>() {
                    override fun onSuccess(data: Any) {
                        ToastHelper.show(this@PhotoDetailActivity, this@PhotoDetailActivity.getString(StringIds.delete_success))
                        EventBus.getDefault().post(PhotoDeleteEvent(photoItem!!.id))
                        EventBus.getDefault().post(PictureViewerDeleteEvent(photoItem!!.shareKey))
                        this@PhotoDetailActivity.finish()
                    }
                })
        } else if (shareType == ShareContentType.REPORT) {
            isReported = true
        } else if (shareType == ShareContentType.TOP || shareType == ShareContentType.CANCLE_TOP) {
            val url: String?
            if (shareType == ShareContentType.TOP) {
                url = "chsPhoto/stickPersonalPhoto"
            } else {
                url = "chsPhoto/cancelPersonalPhotoStick"
            }
            val param = HashMap<String, Any?>()
            param.put("type_id", photoItem!!.id)
            param.put("type", "photo")
            requestData(url, param, JSONObject::class.java, true, true, object : RequestManager.SuccessListener {
                override fun onSuccess(result: Any?) {
                    // isTop is flipped locally only after the server succeeds. The toast text
                    // follows the new value, and SetPhotoTopEvent tells other screens to react.
                    photoItem!!.isTop = if (photoItem!!.isTop == 1) 0 else 1
                    val hintStr = if (photoItem!!.isTop == 1) "\u5c01\u9762\u8bbe\u7f6e\u6210\u529f^O^" else "\u5df2\u53d6\u6d88\u5c01\u9762"
                    ToastHelper.show(this@PhotoDetailActivity, hintStr)
                    EventBus.getDefault().post(SetPhotoTopEvent())
                }
            })
        } else if (shareType == ShareContentType.CHAT) {
            PhotoShareUtil.sharePhoto(this, photoItem!!)
        }
    }

    override fun onEggAnimationEnd(view: PhotoBaseItemView) {

    }

    override fun onItemToggle(view: PhotoBaseItemView, checked: Boolean) {

    }

    override fun onItemClick(view: PhotoBaseItemView) {

    }

    override fun onItemLongClick(view: PhotoBaseItemView) {

    }

    override fun onHeadClick(view: PhotoBaseItemView) {
        ChatRouter.openChat(this, photoItem!!.user.uid)
    }

    /**
     * The menu always offers chat. It adds delete for your own post and report for anyone else's,
     * and for your own post also pin or unpin depending on isTop. This activity is registered as
     * the share listener, so the choice arrives in handleMenuAction.
     */
    override fun onShareClick(view: PhotoBaseItemView) {
        val supportTypes = ArrayList<ShareContentType>()

        supportTypes.add(ShareContentType.CHAT)
        supportTypes.add(if (photoItem!!.isMine) ShareContentType.DELETE else ShareContentType.REPORT)
        if (photoItem!!.isMine) {
            supportTypes.add(if (photoItem!!.isTop == 1) ShareContentType.CANCLE_TOP else ShareContentType.TOP)
        }
        ShareManager.get().shareContentWithTagAndCallback(this, "", photoItem!!.content.text, "", DrawableIds.share_photo_icon, photoItem!!.shareUrl, photoItem, null, supportTypes, false, "photo_share_click_detail", true, view.photoItem!!.content.text, ShareCallback.DIALOG)
        ShareManager.get().setShareListener(this)
    }

    override fun onMenuShown(shareType: ShareContentType) {

    }

    /**
     * Cancels a running fade-in so it cannot show the comment bar again while the keyboard opens.
     */
    override fun showKeyboard() {
        if (fadeAnimator != null && fadeAnimator!!.isRunning) {
            fadeAnimator?.cancel()
        }
        binding.sbCommon.visibility = View.INVISIBLE
        binding.publishKeyboardTab.resetTabs()

    }

    /**
     * Inserts at the top of both the mirror list and the adapter so the two stay in the same
     * order. The footer becomes NONE because the list is no longer empty.
     */
    override fun addComment(comment: Comment) {
        comments.add(0, comment)
        networkTableHelper.items.add(0, comment)
        networkTableHelper.notifyAdapterChanged()
        networkTableHelper.setLoadMoreType(LoadMoreView.LoadingType.NONE)
    }

    /**
     * Raises the comment count and tags the comment as a photo comment of targetId. When the post
     * belongs to someone else, it posts a "PhotoComment" LevelEvent and records the id through
     * Reward.saveOthersId. Novice authors also trigger "PhotoCommentNew".
     */
    override fun onCommentPosted(comment: Comment) {
        photoItem!!.commentNum++
        titleView?.text = photoItem!!.commentNumStr
        if (photoItem!!.commentNum != 0) {
            StringBuilder().append("\u8bc4\u8bba(").append(UrlCodec.formatCount(photoItem!!.commentNum)).append(")").toString()
        }
        comment.commentType = Comment.CommentType.Photo
        comment.parentId = targetId
        if (photoItem!!.user.uid != UserUtils.getUserId()) {
            val event = LevelEvent("PhotoComment")
            event.id = photoItem!!.id
            EventBus.getDefault().post(event)
            Reward.saveOthersId(this, "PhotoComment", photoItem!!.id)
            if (photoItem!!.isNoviceUser) {
                val newUserEvent = LevelEvent("PhotoCommentNew")
                newUserEvent.id = photoItem!!.id
                EventBus.getDefault().post(newUserEvent)
                Reward.saveOthersId(this, "PhotoCommentNew", photoItem!!.id)
            }
        }
    }

    /**
     * Lowers the count and removes the first comment with a matching itemId from the mirror list
     * only; the adapter list is not changed here.
     */
    override fun onCommentDeleted(itemId: String) {
        photoItem!!.commentNum--
        titleView?.text = photoItem!!.commentNumStr
        if (photoItem!!.commentNum != 0) {
            StringBuilder().append("\u8bc4\u8bba(").append(UrlCodec.formatCount(photoItem!!.commentNum)).append(")").toString()
        }
        for (i in 0 until comments.size) {
            if (TextUtils.equals(comments[i].itemId, itemId)) {
                comments.removeAt(i)
                break
            }
        }
    }

    /**
     * Resolves the nickname to a uid on the server and opens a chat only when the response
     * contains "uid".
     */
    override fun openUserByNickname(nickname: String) {
        val p = HashMap<String, Any?>()
        p["nickname"] = nickname
        requestData("chs/getUidByNickname", p, JSONObject::class.java, true, true, object : RequestManager.SuccessListener {
            override fun onSuccess(result: Any?) {
                val jsonObject = result as JSONObject
                if (jsonObject.has("uid")) {
                    val uid = jsonObject.optString("uid")

                    ChatRouter.openChat(this@PhotoDetailActivity, uid)
                }
            }
        })
    }

    /**
     * Looks up a URL for the topic and opens it in the browser when the response has one. A
     * request error falls back to TopicErrorCallback.
     */
    override fun openTopicActivity(topic: String) {
        val p = HashMap<String, Any?>()

        p.put("content", topic)
        requestData("chsInfo/getActivityUrlByTopicName", p, JSONObject::class.java, true, true, object : RequestManager.SuccessListener {
            override fun onSuccess(result: Any?) {
                val p = result as JSONObject
                if (p.has("url")) {
                    val contentUrl = p.optString("url")

                    BrowserUtils.openUrl(this@PhotoDetailActivity, contentUrl)
                }
            }
        }, PhotoDetailActivity.TopicErrorCallback(topic), false)
    }

    /**
     * The fresh server item takes the local-only and list fields from the current photoItem before
     * replacing it. This keeps text expansion, friend flags, the liker and tip lists and the pin
     * state across a refresh. On the first load photoItem is null, so nothing is copied.
     */
    private fun updateItemState(it: PhotoItemX) {
        if (photoItem != null) {
            it.isTextOpen = photoItem!!.isTextOpen
            it.isTextMore = photoItem!!.isTextMore
            it.isInvite = photoItem!!.isInvite
            it.isFriend = photoItem!!.isFriend
            it.isFriendItem = photoItem!!.isFriendItem
            it.user = photoItem!!.user
            it.agreeUserList = photoItem!!.agreeUserList
            it.tipUserList = photoItem!!.tipUserList
            it.isTop = photoItem!!.isTop
        }
        photoItem = it
    }

    override fun onTipRequest(time: Int) {
        val p = HashMap<String, Any?>()
        p["channel_id"] = targetId
        // The server returns the tipped gold amount, and the success path applies it locally. It
        // raises tipGold by that amount and tipNum by one, and records the user in both tip lists.
        // It then refreshes the tip view, keyboard tab and header, and subtracts the amount from
        // the user's own gold.
        requestData("chsPhoto/tipPhoto", p, JSONObject::class.java, true, true, object : RequestManager.SuccessListener {
            override fun onSuccess(result: Any?) {
                val gold: Int = JsonParser.getInstance().parse((result as JSONObject).toString(), TipResponseModel::class.java).gold
                photoItem!!.tipGold += gold
                photoItem!!.tipNum += 1
                photoItem!!.tipUserList.add(AgreeTipUser(UserUtils.getUserInfo(), System.currentTimeMillis()))
                photoItem!!.isFinishTip = true
                val tipUserInfo = UserUtils.getUserInfo()
                if (tipUserInfo != null) {
                    val uid = tipUserInfo.uid
                    val avatarUrl = tipUserInfo.avatarUrl
                    val tipItem = PhotoTipItem(uid, gold, avatarUrl)
                    photoItem!!.tipUser.add(0, tipItem)
                    // Refreshes the tip view only when user info is available, after the new entry
                    // has been placed first.
                    tipView!!.setData(photoItem!!)
                }
                binding.publishKeyboardTab.setData(photoItem!!)
                binding.publishKeyboardTab.playTipAnimation()
                getItemView()!!.updateTipGold(photoItem!!)
                UserUtils.addGold(-gold)
                ToastHelper.show("\u4e00\u987f\u7206\u5938\u5e76\u9001\u51fa" + gold + "\u829d\u58eb\u6761\uff5e")
                EventBus.getDefault().post(LevelEvent("TipPhoto"))
                SoundPlayer.getInstance().play(this@PhotoDetailActivity, StatIds.task_get_award)
            }
        })

    }

    /**
     * Stores the raw screen position of each ACTION_DOWN in touchPoint. Returning false lets the
     * event continue to normal handling.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {

        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            touchPoint[0] = event.rawX
            touchPoint[1] = event.rawY
        }
        return false
    }

    /**
     * Hides the list while the request runs. On success, the result goes through updateItemState,
     * then the screen closes with a toast if isSuccess is not 1 or the post is disabled; otherwise
     * setupItemView builds the header. On error only the list is shown again, so itemView stays
     * null and the next onStart retries.
     */
    fun loadPhotoDetail() {
        val p = HashMap<String, Any?>()
        p["type"] = "photo"
        p["channel_id"] = targetId
        if (DeviceUtils.isTablet(this)) {
            p["limit"] = 10
        }
        val list = networkTableHelper.listView
        list.visibility = View.INVISIBLE

        requestData("chsPhoto/userPersonalCenterDetail", p, null, true, true, object : RequestManager.SuccessListener {
            override fun onSuccess(result: Any?) {
                val resultModel = JsonParser.getInstance().parse((result as JSONObject).toString(), PhotoItemX::class.java)
                networkTableHelper.listView.visibility = View.VISIBLE
                updateItemState(resultModel)
                if (resultModel.isSuccess != 1) {
                    ToastHelper.show(this@PhotoDetailActivity, resultModel.text)
                    finish()
                    return
                } else if (resultModel.disabled) {
                    ToastHelper.show(this@PhotoDetailActivity, "\u8be5\u5e16\u5df2\u88ab\u5220\u9664\u54af")
                    finish()
                    return
                }
                setupItemView()
            }
        }, object : RequestManager.ErrorListener {
            override fun onError(error: HttpHelper.RequestError?) {
                networkTableHelper.listView.visibility = View.VISIBLE
            }
        }, true)

    }

}
