/*
 * Shows a user's picture gallery as a paged three-column grid under a sticky header, and lets the
 * owner upload new pictures or delete selected ones. SelectionManager holds the loaded items and
 * the edit and selection state, renders the cells and handles taps on their child views;
 * loadImages appends each fetched page to its item list and hands that list to the adapter.
 * pages.searchId is the paging cursor: resetAndReload clears the items and the cursor so the next
 * fetch starts from the first page. Pull-to-refresh, report and upload events, and the matching
 * activity results all lead to resetAndReload. onCreate must set userId and userInfo before
 * initViews, because the owner-only controls depend on them.
 */
package com.ralrelio.xiaodupi.controller.main.mine.picWarehouse

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.component.base.widget.button.ScaleButton
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView
import unnamed.ActivityPictureWarehouseBinding
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryInitIndexModel
import unnamed.DPLoadMoreView
import unnamed.ApiCache
import unnamed.JsonParser
import org.json.JSONObject
import unnamed.ApiService
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.ForbiddenManager
import unnamed.GridAdapter
import unnamed.GsonManager
import unnamed.BaseActivity2
import unnamed.HttpClient
import unnamed.DPLoadMoreView as LoadMoreFooterView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import unnamed.PictureUploadedEvent
import unnamed.ReportParams
import unnamed.RequestManager
import unnamed.SelectionManager
import com.gyf.immersionbar.ImmersionBar
import unnamed.ToastHelper
import unnamed.UserUtils
import unnamed.applyIoToMain
import unnamed.request

/**
 * ARouter opens this screen by this path; callers may pass the PARAMS_USER_ID and USER_INFO
 * extras, which onCreate reads.
 */
@Route(path = "/chs/PictureWarehouse")
class PictureWarehouseActivity : BaseActivity2(),
    OnItemClickListener, SelectionManager.Listener {

    override fun isImmersive() = true

    /**
     * Inflated on first access; the NONE mode skips the lazy lock.
     */
    override val mBinding: ActivityPictureWarehouseBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPictureWarehouseBinding.inflate(layoutInflater)
    }

    /**
     * Its items list is the single backing list the adapter is given after every load or delete.
     */
    private val selectionManager: SelectionManager = SelectionManager()
    private lateinit var mAdapter: GridAdapter
    /**
     * Paging state from the last response; its searchId goes out as search_id, and an empty
     * searchId marks a first-page request.
     */
    private var pages: Pages = Pages()
    /**
     * Replaced by each response's tag list and passed to the photo picker as classifyList.
     */
    var classifyTags = ArrayList<String>()
    private lateinit var mHeaderView: PictureWarehouseHeaderView
    /**
     * Whose gallery is shown; comparing it with UserUtils.userId2 decides whether the add, edit
     * and selection controls are available.
     */
    private var userId = ""
    /**
     * True until the first page of a load cycle arrives. If the first page is also the last, the
     * "no more" footer stays hidden.
     */
    private var firstLoad = true
    private lateinit var userInfo: UserInfo

    /**
     * Wires the back, add, edit, cancel and delete buttons, builds the grid adapter with its
     * header, empty view and load-more footer, and subscribes to report and upload events; reads
     * userId, so onCreate sets that first.
     */
    private fun initViews() {
        mBinding.backBtn.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            onBackPressed()
        }
        // The screen is immersive, so the back button is pushed below the status bar, and the
        // params are assigned back so the new margin is applied.
        findViewById<ScaleButton>(R.id.backBtn).layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).topMargin =
                ImmersionBar.getStatusBarHeight(this@PictureWarehouseActivity)
        }.also {
            findViewById<ScaleButton>(R.id.backBtn).layoutParams = it
        }
        mBinding.addBtn.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // Either forbidden check returning true blocks the upload.
            if (ForbiddenManager.checkForbidden("update_gallery")) return@setOnClickListener
            if (ForbiddenManager.INSTANCE.checkDisableGreen()) return@setOnClickListener
            // Opens the picker in upload mode with at most 3 pictures and the current classify
            // tags.
            ARouter.getInstance().build("/chs/PhotoPickLocalActivity")
                    .withInt("extraMaxCount", 3)
                    .withBoolean("isUpload", true)
                    .withStringArrayList("classifyList", classifyTags)
                    .navigation(this, 100)
        }
        mHeaderView = PictureWarehouseHeaderView(this)
        mHeaderView.adjustTopMargins()
        mAdapter = GridAdapter.Builder().apply {
            setSpanCount(3)
            setTopSpacing(DensityUtil2.dp(12f))
            setBottomSpacing(DensityUtil2.dp(12f))
            setEdgeLeft(DensityUtil2.dp(18f))
            setEdgeRight(DensityUtil2.dp(18f))
            setItemWidth(DensityUtil2.dp(15f))
            setItemHeight(DensityUtil2.dp(15f))
            setRecyclerView(findViewById(R.id.rvPictureList))
        }.build()
        // Keeps the header visible when there are no items, so the empty view appears beneath it.
        mAdapter.headerWithEmptyEnable = true
        mAdapter.stickyHeader = true
        mAdapter.addHeaderView(mHeaderView)
        // The selection manager both renders the cells and receives child clicks, which is how
        // selection toggles in edit mode.
        mAdapter.addItemProvider(selectionManager)
        mAdapter.setOnItemChildClickListener(selectionManager)
        // Selection is only possible in the viewer's own gallery.
        selectionManager.enabled = userId == UserUtils.userId2
        selectionManager.listener = this
        val emptyView = CommonEmptyView(this)
        // Posted so the header has been measured; the empty view is then shifted down by the
        // header height plus 10dp.
        mHeaderView.post {
            // 手动将 CommonEmptyView 向下平移
            emptyView.adjustHeight(mHeaderView.height + DensityUtil2.dp(10),
                ImmersionBar.getStatusBarHeight(this))
            mAdapter.setEmptyView(emptyView)
        }
        if (!TextUtils.equals(userId, UserUtils.userId2)) {
            mHeaderView.mBinding.titleText.visibility = View.GONE
        }

        // 加载更多部分
        mAdapter.loadMoreModule.loadMoreView = DPLoadMoreView().apply {
            setHeight(DensityUtil2.dp(60))
        }
        // Each load-more trigger fetches with the current cursor, so the next page is appended.
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadImages()
            }
        })
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mHeaderView.editButton.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            setEditMode(true)
        }
        mBinding.btnCancel.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener

            setEditMode(false)
        }
        mBinding.btnDelete.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener

            deleteSelectedImages()
        }
        mAdapter.setOnItemClickListener(this)
        if (TextUtils.equals(userId, UserUtils.userId2)) {
            mBinding.addBtn.visibility = View.VISIBLE
            mHeaderView.mBinding.btnEdit.visibility = View.VISIBLE
        } else {
            mBinding.addBtn.visibility = View.GONE
            mHeaderView.mBinding.btnEdit.visibility = View.GONE
        }

        mBinding.refreshOuter.setOnRefreshListener {
            resetAndReload()
        }

        //监听的主要作用就是在举报的时候，如果举报了当前页面的item，那么当前页面的列表就要刷新
        LiveEventBus.get<ReportParams>(ReportParams::class.java).observe(
                this,
                Observer {
                    resetAndReload()
                })
        // An upload from the picker (UploadPictureActivity) brings its new pictures into the list.
        LiveEventBus.get<PictureUploadedEvent>(PictureUploadedEvent::class.java).observe(this, Observer { resetAndReload() })
    }

    /**
     * Clears the items, the selection and the cursor, so loadImages fetches the first page and its
     * success callback ends the pull-to-refresh.
     */
    private fun resetAndReload() {
        selectionManager.items.clear()
        selectionManager.clearSelection()
        pages.searchId = ""
        firstLoad = true
        (mAdapter.loadMoreModule.loadMoreView as DPLoadMoreView).setShowNoMore(true)
        loadImages()
    }

    /**
     * Sends uid and the cursor; the last request flag is true only for a first-page fetch. Results
     * are appended to selectionManager.items, so pages accumulate until resetAndReload clears
     * them.
     */
    private fun loadImages() {
        val map = HashMap<String, Any>()
        map["uid"] = userId
        if (pages.searchId != null){
            map["search_id"] = pages.searchId
        }
        HttpClient.create(ApiService::class.java)
            .getImageList(map)
            .applyIoToMain()
            .request(this@PictureWarehouseActivity, true, TextUtils.isEmpty(pages.searchId))
            .subscribe(object : BaseResponseObserver<JSONObject>() {
                override fun onSuccess(data: JSONObject) {
                    val getImageListModel = JsonParser.getInstance().fromJson(data.toString(), GalleryInitIndexModel::class.java)
                    // Checked before pages is replaced below, so only a first-page fetch ends the
                    // refresh spinner; appended pages leave it alone.
                    if (pages == null || TextUtils.isEmpty(pages.searchId)){//上拉加载的时候因为不刷新列表，下拉刷新的时候才刷新列表
                        mBinding.refreshOuter.finishRefresh()
                    }
                    // The new cursor is what the next load-more call sends.
                    pages = getImageListModel.imageList.pages
                    selectionManager.items.addAll(getImageListModel.imageList.result)
                    mAdapter.setList(selectionManager.items)
                    mAdapter.notifyDataSetChanged()
                    classifyTags = getImageListModel.classifyTagList as ArrayList<String>
                    // An empty gallery hides the edit button; the owner sees it again once items
                    // exist and editing is off.
                    if (mAdapter.data.isEmpty()) {
                        mHeaderView.editButton.visibility = View.GONE
                    } else if (TextUtils.equals(userId, UserUtils.userId2) && !selectionManager.isEditing) {
                        mHeaderView.editButton.visibility = View.VISIBLE
                    }
                    // On the last page the footer ends load-more, showing "no more" unless this
                    // was the first page; otherwise loadMoreComplete lets the next scroll trigger
                    // another fetch.
                    if (pages.isFinish) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                        (mAdapter.loadMoreModule.loadMoreView as? LoadMoreFooterView)?.setShowNoMore(!firstLoad)
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                    if (mAdapter.data.isEmpty()) {
                        mHeaderView.editButton.visibility = View.GONE
                    }
                    firstLoad = false
                }

                // Stops the refresh spinner so a failed pull does not keep spinning.
                override fun onFailed(e: Throwable) {
                    super.onFailed(e)
                    mBinding.refreshOuter.finishRefresh()
                }
            })
    }

    /**
     * Kept so a TAG_SUCCESS result can update the image that opened the detail dialog.
     */
    private var clickedPosition = 0
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View, position: Int
    ) {
        // Auditing images get a toast even in edit mode; other taps in edit mode are ignored here,
        // because selection goes through the child-click listener.
        if (ClickGuard.onItemClick(adapter, view, position)) return
        val galleryImage = mAdapter.getItem(position) as GalleryImage
        if (galleryImage.isAuditing) {
            ToastHelper.show("图片还在审核中")
            return
        }
        if (selectionManager.isEditing) return
        clickedPosition = position
        // Gives the dialog the gallery owner's info.
        galleryImage.userInfo = userInfo
        // 弹出图片详情
        val pictureDetailDialog = PictureDetailDialog(this)
        pictureDetailDialog.galleryImage = galleryImage
        pictureDetailDialog.show(supportFragmentManager, "PictureDetailDialog")
    }

    /**
     * Switches the selection manager's editing flag, swaps the edit button, delete bar and add
     * button, and rebinds every cell so each one reflects the new state.
     */
    private fun setEditMode(edit: Boolean) {
        selectionManager.isEditing = edit
        if (edit) {
            mHeaderView.editButton.visibility = View.GONE
            mBinding.clDelete.visibility = View.VISIBLE
            mBinding.addBtn.visibility = View.GONE
        } else {
            selectionManager.clearSelection()
            mHeaderView.editButton.visibility = View.VISIBLE
            mBinding.clDelete.visibility = View.GONE
            mBinding.addBtn.visibility = View.VISIBLE
            selectionManager.selectAll()
            mBinding.btnDelete.textView.text = "删除"
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the count on the delete button, e.g. with 2 selected the label reads "删除(2)".
     */
    override fun onSelectionChanged() {
        mBinding.btnDelete.textView.text = "删除(${selectionManager.selectedCount})"
    }

    /**
     * Nothing is sent when no image is selected. The selected list is sent as a JSON string under
     * image_id_list. On success the adapter is re-fed the manager's items, edit mode ends, and the
     * cached list and index responses are dropped so later requests fetch fresh data. A failure
     * changes nothing.
     */
    private fun deleteSelectedImages() {
        val map = HashMap<String, Any>()
        val pictureList = selectionManager.selected
        if (pictureList == null || pictureList.isEmpty()) {
            return
        }
        val array = GsonManager.getInstance().toJson(pictureList)
        map["image_id_list"] = array
        requestData(
            "chsGallery/delUserImageList",
            map,
            null,
            false,
            true,
            object : RequestManager.SuccessListener {
                override fun onSuccess(o: Any?) {
                    selectionManager.clear()
                    mAdapter.setList(selectionManager.items)
                    mAdapter.notifyDataSetChanged()
                    setEditMode(false)
                    ApiCache.clear("chsGallery/getImageList")
                    ApiCache.clear("chsGallery/initIndex")
                    ToastHelper.show("删除成功")
                }
            },
            RequestManager.ErrorListener { }
        )
    }

    /**
     * Request codes and result codes share values, but each is matched in its own when, so they do
     * not clash.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REFRESH_REQUEST -> resetAndReload()
            DETAIL_REQUEST -> when (resultCode) {
                REPORT_SUCCESS -> {
                    resetAndReload()
                }
                TAG_SUCCESS -> {
                    if (data == null) return
                    val imageId = data.getStringExtra("id")
                    val image = mAdapter.getItem(clickedPosition) as GalleryImage
                    // Updates the image only if the returned id still matches the one at the
                    // remembered position.
                    if (image.imageId == imageId.toInt()) {
                        image.canTag = false
                        // Adapter positions count the header, so the header count is added to the
                        // data index.
                        mAdapter.notifyItemChanged(clickedPosition + mAdapter.headerLayoutCount)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the current user when no user id was passed, making this the viewer's own
        // gallery.
        userId = if (intent.getStringExtra(PARAMS_USER_ID) != null) {
            intent.getStringExtra(PARAMS_USER_ID)
        } else {
            UserUtils.userId2
        }
        // Needed before any item click, which attaches it to the image.
        userInfo = intent.getParcelableExtra<UserInfo>(USER_INFO) ?:
                UserUtils.getUserInfo()!!
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        // initViews builds mAdapter, which loadImages uses, so it must run first.
        initViews()
        loadImages()
    }

    companion object {
        const val PARAMS_USER_ID = "user_id"
        const val USER_INFO = "user"
        const val REPORT_SUCCESS = 101
        const val TAG_SUCCESS = 102
        const val REFRESH_REQUEST = 101
        const val DETAIL_REQUEST = 102
    }
}
