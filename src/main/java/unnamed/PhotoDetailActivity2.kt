/*
 * Runs a post detail screen that lists the post's comments and has a bottom keyboard for writing
 * new ones. onCreate reads the post, its id and a toast text from the intent, then initKeyboard
 * wires a PublishNavigator whose text and emoji listeners both call postComment. postComment
 * merges the subclass's base parameters with the listener's map and an optional reply target, then
 * puts the new comment at the top of the list held by the inner CommentListController. That
 * controller loads pages, keeps only comments whose parentId matches targetId, and through its
 * adapter opens a menu for each comment. The toUid field is shared: tapping a comment row sets it,
 * and the next successful post clears it.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus
import com.ralrelio.component.base.model.IModel
import com.ralrelio.component.base.model.base.XDPModelMethod
import com.ralrelio.component.base.view.CommonDialog
import com.ralrelio.component.base.widget.LoadMoreView
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.AddEmotionEvent
import com.ralrelio.xiaodupi.controller.main.chat.friend.utils.ChatEmojiUtils
import com.ralrelio.xiaodupi.model.base.Comment
import com.ralrelio.xiaodupi.model.base.VoteComment
import com.ralrelio.xiaodupi.model.event.FriendRefreshEvent
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX
import com.ralrelio.xiaodupi.view.widget.comment.CommentItemView
import com.ralrelio.xiaodupi.view.widget.comment.PhotoCommentItemView

import org.json.JSONObject

/**
 * Subclasses supply the post endpoint and its base parameters, the list controller, how the
 * keyboard is shown, and callbacks for posted and deleted comments.
 */
abstract class PhotoDetailActivity2: BaseListActivity<Comment>() {
    /** The comment list under the post; the page creates it in createNetworkHelper. */
    lateinit var networkTableHelper: CommentListController
    abstract fun createNetworkHelper(): BasePullListPresenter<*>
    override fun createListPresenter(): BasePullListPresenter<*> = createNetworkHelper()
    override fun getLayoutId(): Int = LayoutIds.activity_detail
    /** Hands the post's state back to the opening page; runs when the user leaves the page (back), not when it closes on a post that is gone. */
    open fun setResultData() {}
    /**
     * setResultData runs before the base class's finishing steps, so any result it sets is already
     * in place when the activity closes.
     */
    override fun beforeFinish() {
        setResultData()
        super.beforeFinish()
    }
    var photoItem: PhotoItemX? = null
    var titleView: TextView? = null
    lateinit var footerView: View
    var toastMessage: String? = null
        private set
    /**
     * Assigned only in initKeyboard, which onCreate calls; onDestroy reads it, so it must be set
     * before the activity is destroyed.
     */
    private lateinit var keyboardProvider: PublishNavigator
    /** Binds the layout that BaseListActivity shows (getLayoutId), where the comment list gets its adapter. */
    val binding: ActivityDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDetailBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
    abstract fun getPostUrl(): String
    abstract fun getPostParams(): Map<String, String>
    /**
     * Comes from the intent's "id" extra and is empty when that extra is absent; onModelParsed
     * keeps only comments whose parentId equals it.
     */
    var targetId = ""
        private set
    abstract fun onCommentPosted(comment: Comment)
    /**
     * Holds the reply target. A tap on a comment row sets it to that author's uid, and postComment
     * sends it as to_uid. It is reset to empty only after a successful post, so a failed post
     * keeps the same target for the next try.
     */
    private var toUid = ""
    abstract fun showKeyboard()
    abstract fun onCommentDeleted(itemId: String)
    /**
     * Always returns -1, and the method is not open, so subclasses cannot change it.
     */
    fun getDefaultIndex(): Int {
        return -1
    }

    /**
     * Hides the soft keyboard only when direction is 1; progress is not used.
     */
    fun onScrollProgress(direction: Int, progress: Float) {
        if (direction == 1) KeyboardUtil.hideKeyboard(this)
    }

    /**
     * The default puts each new comment at index 0, so the comment just posted shows first
     * whatever the page order is. Subclasses can override this to place it elsewhere.
     */
    open fun addComment(comment: Comment) {
        networkTableHelper.items.add(0, comment)
    }

    /**
     * Returns at once if ForbiddenManager reports commenting as forbidden. Otherwise it starts
     * from a copy of getPostParams, and the caller's map overwrites matching keys. For example,
     * base {type: a, pid: 9} plus {type: text} posts type=text and pid=9.
     */
    fun postComment(map: Map<String, String>) {
        if (ForbiddenManager.INSTANCE.checkForbidden("comment", true)) return
        val params = HashMap(
            getPostParams()
        )
        for ((key, value) in map) {
            params[key] = value
        }
        // to_uid is added after the caller's map, so a pending reply target replaces any to_uid
        // key the map carried.
        if (!TextUtils.isEmpty(toUid)) {
            params["to_uid"] = toUid
        }
        requestData(
            getPostUrl(),
            params,
            JSONObject::class.java,
            true,
            true,
            RequestManager.SuccessListener { data ->
                val result = data as JSONObject
                // optJSONObject yields null when the response has no comment_info key, and that
                // null is what the Comment constructor then receives.
                val comment = Comment(this@PhotoDetailActivity2, result.optJSONObject("comment_info"))
                addComment(comment)
                networkTableHelper.notifyAdapterChanged()
                // A list that was showing the no-data footer now holds a comment, so the footer
                // goes back to NONE.
                if (networkTableHelper.loadMoreView.loadingType === LoadMoreView.LoadingType.NO_DATA) {
                    networkTableHelper.loadMoreView.loadingType = LoadMoreView.LoadingType.NONE
                }
                networkTableHelper.listView.smoothScrollToPosition(3)
                onCommentPosted(comment)
                // The keyboard panel is dismissed and the reply target cleared only in this
                // success path.
                binding.keyBoardView.dismissCurrent()
                toUid = ""
            },
            RequestManager.ErrorListener { requestError -> })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 300 with RESULT_OK and expects a non-null data Intent there.
        if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            val nickName = "@" + data!!.getStringExtra("AtFriendNickName") + MentionText.SUFFIX
            val style = SpannableString(nickName)
            style.setSpan(
                ForegroundColorSpan(Color.parseColor("")),
                0,
                nickName.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The status and navigation bars are set up first. binding is first touched inside
     * initKeyboard, after super.onCreate has run. A missing toast extra becomes an empty string
     * rather than null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(ColorRes.white) //设置状态栏颜色值
            .navigationBarColor(ColorRes.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
        // Stays null when the intent has no photo_item extra; the blacklist menu action
        // force-unwraps it.
        photoItem = intent.getParcelableExtra("photo_item")
        targetId = intent.getStringExtra("id") ?: ""
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        toastMessage = intent.getStringExtra("toast") ?: ""
        UserUtils.getUserInfo()
        initKeyboard()
    }

    /**
     * Stops the emoji animator and clears the provider's share models after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChatEmojiUtils.stopAnimator()
        keyboardProvider.clearShareModels()
    }

    /**
     * One provider is bound to both the keyboard view and the tab, and the tab is registered as
     * the keyboard's tab and as an animated view. Text posts send comment, text_id and type=text,
     * and emoji posts send emotion_store_id and type=emotion, both through postComment.
     */
    fun initKeyboard() {
        //add keyboard
        keyboardProvider = PublishNavigator(
            supportFragmentManager,
            this,
            "photo_detail"
        )
        binding.keyBoardView.bindProvider(keyboardProvider)
        binding.publishKeyboardTab.provider = keyboardProvider
        binding.keyBoardView.setKeyboardTab(binding.publishKeyboardTab)
        binding.keyBoardView.addAnimatedViews(binding.publishKeyboardTab)
        keyboardProvider.setPhotoTextListener { photoText ->
            postComment(
                mapOf(
                    "comment" to photoText.text,
                    "text_id" to photoText.textId.toString(),
                    "type" to "text"
                )
            )
        }
        keyboardProvider.setEmojiListener { emotion ->
            postComment(
                mapOf(
                    "emotion_store_id" to emotion.getId(),
                    "type" to "emotion"
                )
            )
        }
    }

    companion object {}

    /**
     * Declared inner so it can reach the activity's binding, targetId, toUid, photoItem and
     * footerView. Subclasses supply the request, the parsing, the row view and the delete URL. The
     * open hooks onLoadStarted, onDataLoaded, getParams and onRefresh sit on top of the base
     * presenter's own methods.
     */
    abstract inner class CommentListController(
        activity: Activity?,
        starter: RequestManager.RequestStarter?
    ) :
        BasePullListPresenter<Comment>(
            activity, starter
        ), CommentItemView.OnHeadClickListener {

        override fun initViews(rootView: ViewGroup) {
            // The layout's refresh view is assigned before super.initViews, so the base setup
            // already has it.
            pullRefreshView = binding.listviewRefresh
            super.initViews(rootView)
            pullRefreshView.setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                }

                override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                }
            })
            // footerView lives inside loadMoreView and is looked up after the base setup. Its
            // margins are converted from dp: 15 on the left and right, 50 at the bottom. The cast
            // requires that the view's layout params are RelativeLayout params.
            footerView = loadMoreView.findViewById<View>(ViewIds2.content_view)
            val lp = footerView.layoutParams as RelativeLayout.LayoutParams
            lp.leftMargin =
                DensityUtils.dp2px(this@PhotoDetailActivity2, 15f)
            lp.rightMargin =
                DensityUtils.dp2px(this@PhotoDetailActivity2, 15f)
            lp.bottomMargin =
                DensityUtils.dp2px(this@PhotoDetailActivity2, 50f)
            footerView.layoutParams = lp
            // Item clicks on the list go to this controller.
            listView.onItemClickListener = this
        }

        /**
         * Comments whose parentId differs from targetId are dropped. With targetId "42", a comment
         * whose parent is "7" is not added. When targetId is empty, only comments with an empty
         * parentId pass.
         */
        override fun onModelParsed(model: Comment) {
            if (model.parentId == targetId) {
                items.add(model)
            }
        }

        /** The path that deletes a comment. */
        abstract fun getPhotoId(): String

        abstract fun parseComments(model: BaseModel): List<Comment>
        /**
         * model is force-unwrapped, so a null model throws before parseComments runs; the result
         * is copied into a mutable list.
         */
        override fun parseItems(model: BaseModel?): MutableList<Comment> = parseComments(model!!).toMutableList()

        /**
         * buildRequest and getParams feed the base presenter's createRequest and createParams,
         * passing the parameters through unchanged.
         */
        abstract fun buildRequest(p: Map<*, *>?): XDPModelMethod
        override fun createRequest(params: MutableMap<Any?, Any?>?): XDPModelMethod = buildRequest(params)

        open fun getParams(): MutableMap<String, Any> = HashMap()
        override fun createParams(): MutableMap<String, Any> = getParams()

        open fun onLoadStarted() {}
        /**
         * onLoadStarted runs before every page request, including those made through the
         * one-argument overload, which passes withPopup=false.
         */
        override fun requestPage(page: Long, withPopup: Boolean) {
            onLoadStarted()
            super.requestPage(page, withPopup)
        }
        fun requestPage(page: Long) = requestPage(page, false)

        open fun onDataLoaded(dataList: List<Comment>) {}
        /**
         * A null item list reaches onDataLoaded as an empty list.
         */
        override fun onItemsLoaded(items: MutableList<Comment>?) = onDataLoaded(items.orEmpty())

        open fun onRefresh(updateList: Boolean) = refresh(updateList)

        /**
         * The row tag holds the position that getView set. A comment without a user is cast to
         * VoteComment for its uid, so any other comment type with no user throws here.
         */
        override fun onHeadClick(itemView: CommentItemView) {
            val position = itemView.tag as Int
            val comment: Comment = items[position]
            val uid = if (comment.user != null) comment.user.uid else (comment as VoteComment).uid
            ChatRouter.openChat(this@PhotoDetailActivity2, uid)
        }

        /**
         * Runs the action for a label picked in showCommentMenu, given the comment and its list
         * position. Branches in order: blacklist the author after a confirm dialog, report,
         * delete, copy the text, buy an emotion through EmojiRepository, and buy an emotion
         * through a price dialog.
         */
        fun handleMenuAction(action: String?, comment: Comment, clickPosition: Int) {
            when (action) {
                "" -> {
                    // Uses the Material light alert theme on Lollipop and later, and the Holo
                    // light theme below that.
                    val builder = AlertDialog.Builder(
                        this@PhotoDetailActivity2,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) android.R.style.Theme_Material_Light_Dialog_Alert else AlertDialog.THEME_HOLO_LIGHT
                    )
                    builder.setTitle("")
                    // The wording depends on photoItem.isFriend, and photoItem must be non-null at
                    // this point.
                    builder.setMessage(
                        if (photoItem!!.isFriend) "加入黑名单会解除好友关系，TA将无法给你评论，并无法加你为好友，移出黑名单可恢复。" else "加入黑名单后，TA将无法给你评论，并无法加你为好友，移出黑名单可恢复。"
                    )
                    builder.setNegativeButton(
                        ""
                    ) { dialog, which -> dialog.dismiss() }
                    builder.setPositiveButton(
                        ""
                    ) { dialog, which ->
                        val map: MutableMap<String?, String?> =
                            HashMap()
                        // Blacklists the comment's author. On success the post is marked as not a
                        // friend and a FriendRefreshEvent is posted on EventBus.
                        map["to_uid"] = comment.user.uid
                        requestData(
                            "chsFriend/addBlacklist",
                            map,
                            null,
                            true,
                            true,
                            RequestManager.SuccessListener {
                                photoItem!!.isFriend =
                                    false
                                EventBus.getDefault().post(FriendRefreshEvent())
                                Toast.makeText(
                                    this@PhotoDetailActivity2,
                                    "已加入黑名单",
                                    Toast.LENGTH_SHORT
                                ).show()
                            })
                    }
                    builder.show()
                }
                "" -> {
                    // Opens the report dialog for this comment, passing null as the third
                    // argument.
                    ReportDialogHelper.show(this@PhotoDetailActivity2, comment, null)
                }
                "" -> {
                    val params: MutableMap<String?, String?> =
                        HashMap()
                    // Sends the comment id as channel_id and its parent as photo_id to the URL
                    // that getPhotoId returns. On success the row at clickPosition is removed, so
                    // that index must still point at the same comment when the response arrives.
                    params["channel_id"] = comment.itemId
                    params["photo_id"] = comment.parentId
                    requestData(getPhotoId(), params, null, false, false, RequestManager.SuccessListener {
                        items.removeAt(clickPosition)
                        notifyAdapterChanged()
                        onCommentDeleted(comment.itemId)
                    })
                }
                "" -> {
                    val clipboard =
                        this@PhotoDetailActivity2.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the comment's text to the clipboard as plain text under the label
                    // "text".
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", comment.content))
                    ToastHelper.show(this@PhotoDetailActivity2, "")
                }
                "" -> {
                    val emotionInfo = comment.emotionInfo
                    if (emotionInfo != null) {
                        // Nothing happens when the comment has no emotionInfo. On the result, a
                        // null error counts as success and posts an AddEmotionEvent through
                        // LiveEventBus; the toast shows the error's message on failure.
                        EmojiRepository.getInstance()
                            .buyEmotion(emotionInfo.id,
                                object : HttpHelper.ResultCallback2 {
                                    override fun onResult(result: Any?, error: HttpHelper.RequestError?) {
                                        ToastHelper.show(if (error != null) error.message else "")
                                        if (error == null) LiveEventBus.get(AddEmotionEvent::class.java)
                                            .post(
                                                AddEmotionEvent(comment.emotionInfo!!)
                                            )
                                    }
                                })
                    }
                }
                "" -> {
                    if (comment.emotionInfo == null) return
                    // The icon URI is host, path and fileName joined directly, with no separator
                    // added.
                    comment.entity.iconUri = (comment.entity.host
                            + comment.entity.path + comment.entity.fileName)
                    val builder = CommonDialog.Builder(
                        this@PhotoDetailActivity2
                    )
                    builder.setStyle(1)
                    // The dialog body shows the emotion's price.
                    builder.setContent(
                        2, "" + comment.emotionInfo!!.price + ""
                    )
                    builder.setConfirmClick { dialog ->
                        val map: MutableMap<String?, Any?> =
                            HashMap()
                        map["emotion_id"] = comment.emotionInfo!!.getId()
                        requestData(
                            "chsEmotion/buyEmotionItem",
                            map,
                            JSONObject::class.java,
                            true,
                            true,
                            RequestManager.SuccessListener { data ->
                                val dataObj = data as JSONObject
                                // The purchased emotion id from the response is stored on the
                                // comment's entity. Gold then drops by the price, so a price of 20
                                // calls addGold(-20).
                                val emotionId = IModel.optLargeLong(dataObj, "emotion_id")
                                comment.entity.setId(emotionId)
                                ToastHelper.show(
                                    this@PhotoDetailActivity2,
                                    "购买成功 快去斗图吧～"
                                )
                                LiveEventBus.get(
                                    AddEmotionEvent::class.java
                                ).post(AddEmotionEvent(comment.emotionInfo!!))
                                UserUtils.addGold(-Integer.valueOf(comment.emotionInfo!!.price))
                            })
                        // The dialog closes as soon as the request starts, not when it finishes.
                        dialog.dismiss()
                    }
                    builder.build().show()
                }
            }
        }

        override fun createAdapter(): ModelAdapter {
            return CommentAdapter()
        }

        /**
         * Sets the footer to NO_DATA; postComment puts it back to NONE after a successful post.
         */
        override fun showNoDataView() {
            super.showNoDataView()
            loadMoreView.loadingType = LoadMoreView.LoadingType.NO_DATA
        }

        abstract fun createItemView(): CommentItemView
        inner class CommentAdapter : ModelAdapter() {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val inflatedView = convertView as? CommentItemView
                val itemType = getItemViewType(position)
                val itemView: CommentItemView
                // New rows get the controller as their head click listener, and recycled rows keep
                // the listener they were given when created.
                if (convertView == null) {
                    itemView = createItemView()
                    itemView.headClickListener = this@CommentListController
                } else {
                    itemView = convertView as CommentItemView
                }
                // Only PhotoCommentItemView rows have a separator. With one item it is hidden.
                // With more, the first row shows it, and the last row hides it only when there are
                // at most 5 items. Middle rows, and the last row of a list with 6 or more items,
                // keep whatever visibility the recycled view had.
                if (itemView is PhotoCommentItemView) {
                    if (items.size > 1) {
                        if (itemType == 0) itemView.separatorImg.setVisibility(View.VISIBLE) else if (itemType == 1) {
                            if (items.size <= 5) itemView.separatorImg.setVisibility(View.INVISIBLE)
                        }
                    } else itemView.separatorImg.setVisibility(View.INVISIBLE)
                }
                // Ordinary comments get tap and long-press handlers. VoteComment rows get
                // long-press handlers that return false.
                if (items[position] !is VoteComment) {
                    val comment: Comment = items[position]
                    itemView.setComment(comment)
                    // The position tag is what onHeadClick later reads to find the comment.
                    itemView.setTag(position)
                    // ClickGuard can swallow repeated taps. A tap is also ignored when the content
                    // view has text and a Boolean tag of true. Otherwise it opens the keyboard if
                    // hidden and makes this author the reply target for the next post.
                    val clickListener = View.OnClickListener { v ->
                        if (ClickGuard.onClick(v)) return@OnClickListener
                        if (!TextUtils.isEmpty(itemView.contentView.getText()
                                .toString()) && itemView.contentView.getTag() is Boolean && itemView.contentView
                                .getTag() as Boolean
                        ) return@OnClickListener
                        if (!binding.keyBoardView.isKeyboardVisible()) {
                            showKeyboard()
                        }
                        toUid = comment.user.uid
                    }
                    itemView.setOnClickListener(clickListener)
                    itemView.contentView.setOnClickListener(clickListener)
                    itemView.setOnLongClickListener(View.OnLongClickListener {
                        return@OnLongClickListener showCommentMenu(comment, position)
                    })
                    itemView.contentView
                        .setOnLongClickListener(View.OnLongClickListener { v ->
                            showCommentMenu(
                                comment,
                                position
                            )
                        })
                    itemView.replyZone
                        .setOnLongClickListener(View.OnLongClickListener { v ->
                            showCommentMenu(
                                comment,
                                position
                            )
                        })
                } else {
                    // Vote rows get their content and position tag but no tap handler of their own
                    // here.
                    itemView.setComment(items[position] as VoteComment?)
                    itemView.setTag(position)
                    itemView.setOnLongClickListener { false }
                    itemView.replyZone.setOnLongClickListener { false }
                    itemView.contentView.setOnLongClickListener { false }
                }
                return itemView
            }

            /**
             * Three types match getItemViewType: 0 for the first row, 1 for the last and 2 for the
             * rest.
             */
            override fun getViewTypeCount(): Int {
                return 3
            }
            /**
             * Builds the menu from the comment. It adds an emotion action when the comment has an
             * entity and emotionInfo, a text action when it has content by another user, a delete
             * action when isDelete is set, and one more action when the author is not the current
             * user. The chosen label goes to handleMenuAction with the same position, and the
             * method returns false to the long-click listeners.
             */
            fun showCommentMenu(comment: Comment, position: Int): Boolean {
                val actions: ArrayList<String> =
                    ArrayList()
                if (comment.entity != null) {
                    val emotionInfo = comment.emotionInfo
                    if (emotionInfo != null) {
                        actions.add(if (!emotionInfo.isBuy() && !emotionInfo.isSelf()) "" else "")
                    }
                }
                if (!TextUtils.isEmpty(comment.content)) {
                    if (comment.user.uid != UserUtils.getUserInfo()?.uid) actions.add("")
                }
                if (comment.isDelete) actions.add("")
                if (comment.user.uid != UserUtils.getUserInfo()?.uid) actions.add("")
                val items = actions.toTypedArray()
                val builder = CommonDialog.Builder(
                    this@PhotoDetailActivity2
                )
                builder.setStyle(2)
                builder.setItems(actions
                ) { text ->
                    handleMenuAction(
                        text,
                        comment,
                        position
                    )
                }
                builder.build().show()
                actions.clear()
                return false
            }

            /**
             * Position 0 wins over the last-row check, so a single-item list gets type 0. With 4
             * items, positions 0 to 3 give 0, 2, 2, 1.
             */
            override fun getItemViewType(position: Int): Int {
                if (position == 0) return 0
                return if (position == items.size - 1) 1 else 2
            }
        }
    }
}
