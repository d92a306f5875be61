/*
 * Shows the device's local photos in a grid with a slide-down album list, lets the user pick up to
 * a routed maximum number of photos, and returns them as an activity result. onCreate injects
 * routed extras before building the views, because the picker reads extraMaxCount during setup. It
 * then wires clicks, builds both lists, observes the view model and finally asks it to load
 * photos. Album loads fill the album list and show the first album's non-GIF photos, and tapping
 * an album swaps the grid contents and toggles the list. On confirm, the selection is cleared, an
 * upload screen is opened if isUpload is set, and the chosen items are returned.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photopick

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.xiaodupi.databinding.ActivityPhotoPickLocalBinding
import com.ralrelio.xiaodupi.model.picker.Photo
import kotlin.math.abs
import kotlin.math.min
import unnamed.AlbumAdapter
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.DeviceUtils
import unnamed.GalleryItem
import unnamed.GridAdapter
import unnamed.PhotoPickAdapter
import unnamed.EaseInterpolator
import unnamed.LocalPhotoViewModel
import unnamed.ToastHelper

@Route(path = "/chs/PhotoPickLocalActivity")
class PhotoPickLocalActivity : BaseActivity2() {

    /**
     * Becomes the picker's maxSelectCount; the default of 1 applies when no extra is sent.
     */
    @Autowired(name = "extraMaxCount")
    @JvmField
    var extraMaxCount = 1

    /**
     * Forwarded as tag_list to the upload screen; injection may set it to null.
     */
    @Autowired(name = "classifyList")
    @JvmField
    var classifyList: ArrayList<String>? = arrayListOf()

    /**
     * When true, confirming also opens the upload screen before the result is returned.
     */
    @Autowired(name = "isUpload")
    @JvmField
    var isUpload: Boolean = false

    fun isBaseFeatureEnabled(): Boolean {
        return false
    }

    /**
     * Unsynchronized lazy; the binding is inflated on first access.
     */
    override val mBinding: ActivityPhotoPickLocalBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPhotoPickLocalBinding.inflate(layoutInflater)
    }
    fun provideBinding(): ActivityPhotoPickLocalBinding {
        return mBinding
    }
    private val mViewModel by viewModels<LocalPhotoViewModel>()

    private val albumAdapter = AlbumAdapter()
    private lateinit var mPhotoAdapter: GridAdapter
    /**
     * Whether the album list is shown; toggleAlbumList flips it before it computes the animation
     * target.
     */
    private var isExpanded = false
    /**
     * Holds the latest album-list animation; each toggle replaces it without cancelling the
     * previous one.
     */
    private var animator: ValueAnimator? = null
    /**
     * Lateinit, so observeViewModel must run after setupPhotoList has assigned it.
     */
    private lateinit var mPhotoPickProvider: PhotoPickAdapter
    private fun observeViewModel() {
        // Each emission resets the grid to the first album, even if another album was chosen
        // earlier.
        mViewModel.albums.observe(this) { albumList ->
            albumAdapter.setData(albumList)
            val photos = arrayListOf<GalleryItem>()
            // GIFs are left out of the first album's photo list
            photos.addAll(albumList.getOrNull(0)?.photos?.filter { p->
                return@filter !(p?.photoPath?.endsWith(".gif") == true)
            } ?: emptyList())
            mPhotoAdapter.setList(photos)
        }
        // Any selection change redraws every grid item with the UPDATE_ITEM_CHANGED payload
        // instead of a plain full change.
        mPhotoPickProvider.changeEvent.observe(this) {
            mPhotoAdapter.notifyItemRangeChanged(0, mPhotoAdapter.itemCount, "UPDATE_ITEM_CHANGED")
        }
    }

    private fun setupPhotoList() {
        val pv = mBinding.rvAlbumPick
        pv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first album gets 15dp of top padding, and every album gets 15dp below
                // it, so rows sit 15dp apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtil2.dp2px(15f)
                }
                outRect.bottom = DensityUtil2.dp2px(15f)
            }
        })
        pv.layoutManager = LinearLayoutManager(this)
        pv.adapter = albumAdapter
        albumAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (ClickGuard.isFastClick(adapter, view, position))
                return@setOnItemChildClickListener
            val album = albumAdapter.getItem(position)
            mBinding.tvTitle.text = album.name
            val list = arrayListOf<GalleryItem>()
            // Photos are added unfiltered here, so GIFs appear, unlike in the list built from the
            // first load.
            list.addAll(album.photos)
            mPhotoAdapter.setList(list)
            toggleAlbumList()
        }

        mPhotoAdapter = GridAdapter.Builder().let {
            // Pads get 5 columns and phones get 3; the 10dp values go to the builder's item width
            // and bottom spacing.
            it.spanCount = if (DeviceUtils.isPad()) 5 else 3
            it.itemWidth = DensityUtil2.dp2px(10f)
            it.bottomSpacing = DensityUtil2.dp2px(10f)
            it.recyclerView = mBinding.rvPhoto
            it.build()
        }
        mPhotoPickProvider = PhotoPickAdapter()
        mPhotoPickProvider.showSelect = true
        mPhotoPickProvider.maxSelectCount = extraMaxCount
        val maxPic = min(DeviceUtils.getScreenWidth(this), DeviceUtils.getScreenHeight(this))
        // rejects images whose sides differ by more than 4:1
        mPhotoPickProvider.selectChecker = checker@{ _, width, height ->
            if (width > height && width.toFloat() / height > 4) {
                // For a 2000x400 image, 2000/400 = 5 > 4, so this branch fires; 1600x400 gives
                // exactly 4 and passes.
                ToastHelper.show("图片太宽啦~")
                return@checker false
            } else if (width < height && height.toFloat() / width > 4) {
                ToastHelper.show("图片太高啦~")
                return@checker false
            }
            // Square images and ratios up to 4 are accepted.
            true
        }
        mPhotoAdapter.addItemProvider(mPhotoPickProvider)

        // The bottom bar follows the provider's selection for as long as this activity's lifecycle
        // allows.
        mBinding.photoPickBottom.observeSelection(this, mPhotoPickProvider)
        mBinding.photoPickBottom.setOnConfirmListener { result ->
            mPhotoPickProvider.clearSelection()
            if (isUpload) {
                val lists = mutableListOf<Photo>()
                result.forEach {
                    // Every result item is cast to Photo, and any other type throws here.
                    lists.add(it as Photo)
                }
                openUpload(lists)
            }
            // The result is set and the activity finishes whether or not the upload screen was
            // opened.
            val intent = Intent()
            intent.putExtra(
                EXTRA_RESULT_PHOTOS, ArrayList(result)
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    private fun setupClickListeners() {
        mBinding.ivBack.setOnClickListener {
            // A true return from ClickGuard drops the click.
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            onBackPressed()
        }
        mBinding.llTitle.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            toggleAlbumList()
        }
        mBinding.viewMask.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            toggleAlbumList()
        }
    }
    private fun toggleAlbumList() {
        isExpanded = !isExpanded
        // Expanding targets the list's height minus 1dp, and collapsing targets 0; for example, a
        // 600px list at density 2 targets 598.
        val y = if (isExpanded) mBinding.rvAlbumPick.height - DensityUtil2.dp2px(1f) else 0
        animator = ObjectAnimator.ofInt(
            mBinding.rvAlbumPick.translationY.toInt(),
            y
        ).apply {
            interpolator = EaseInterpolator()
            duration = 300
            addUpdateListener {
                val yc = (it.animatedValue as Int).toFloat()
                mBinding.rvAlbumPick.translationY = yc
                // Mask opacity follows travel, so being halfway along a 600px list (300) gives
                // alpha 0.5.
                mBinding.viewMask.alpha = abs(yc / mBinding.rvAlbumPick.height)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The mask becomes visible at the start so that it can fade in while
                    // expanding.
                    mBinding.viewMask.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // After collapsing, the mask turns INVISIBLE so it no longer receives taps.
                    mBinding.viewMask.visibility =
                        if (isExpanded) View.VISIBLE else View.INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    mBinding.viewMask.visibility =
                        if (isExpanded) View.VISIBLE else View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }
    private fun openUpload(list: List<Photo>) {
        // Opens the upload screen for a result with request code 101, passing the photos and
        // classifyList.
        ARouter.getInstance()
            .build("/chs/UploadPicture")
            .withParcelableArrayList("photo_list", ArrayList<Photo>(list))
            .withStringArrayList("tag_list", classifyList)
            .navigation(this, 101)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setupPhotoList, which reads extraMaxCount.
        ARouter.getInstance().inject(this)
        setupClickListeners()
        setupPhotoList()
        observeViewModel()
        // Loading comes last, after the observers are registered.
        mViewModel.loadLocalPhotos(this)

    }

    companion object {
        /**
         * Intent key under which the chosen items are returned as an ArrayList.
         */
        const val EXTRA_RESULT_PHOTOS = "extraResultPhotos"
    }
}
