/*
 * Builds the header above a photo list: two tabs backed by a PhotoListViewModel, a shop entry with
 * badge dots, and a banner carousel loaded from the network. Construction inflates the layout,
 * wires the tabs into a CommonNavigator and the shop button, sets the dots and requests banners.
 * bindViewModel must follow, because tab taps read the view model and its tab position drives the
 * navigator's selection. A banner response refills the banners list and calls setupBannerLoop,
 * which binds the pager, page dots and auto scroll. Callers refresh through reloadBanners,
 * updateRedDots and updateTabTitles.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.IModel
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.controller.main.photo.publish.SelectPhotoTabView as PhotoTabViewNew
import com.ralrelio.xiaodupi.model.photo.Banner
import org.json.JSONException
import org.json.JSONObject
import unnamed.BannerPagerAdapter
import unnamed.BrowserUtils
import unnamed.ClickGuard
import unnamed.ConfigHolder
import unnamed.TaskRedDotManager as MessageCenter
import unnamed.PhotoApi
import unnamed.HttpClient
import unnamed.HomeHeaderBinding as ViewPhotoHeaderBinding
import unnamed.applyIoToMain
import unnamed.PhotoListViewModel
import unnamed.SPUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class PhotoHeaderView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Set in bindViewModel
    private lateinit var mViewModel: PhotoListViewModel

    /**
     * Tracks window attachment through the two overrides at the end; isAttached reports it.
     */
    private var attached = false


    /**
     * Inflated into this layout during construction, so its views exist before the init block
     * runs.
     */
    val mBinding = ViewPhotoHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Filled by loadBanners and passed to the adapter in setupBannerLoop; the page-change listener
     * reads its size.
     */
    private val banners: ArrayList<Banner> = ArrayList()
    /**
     * The same two tab views are returned by every getTitleView call.
     */
    private val friendTab = PhotoTabViewNew(context)
    private val discoverTab = PhotoTabViewNew(context)
    private val indicatorNavigator = CommonNavigator(context)

    init {
        // Needs friendTab and discoverTab, which are declared above. Kotlin runs property
        // initializers and init blocks in declaration order.
        updateTabTitles()

        friendTab.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            // mViewModel is lateinit, so bindViewModel must run before a tab is tapped. A tap
            // requests the tab only when it is not already selected or no position is known yet.
            val tabPosition = mViewModel.tabPositionLiveData.value
            if (tabPosition == null || tabPosition != TAB_FRIEND) {
                mViewModel.changeTab(context, PhotoListViewModel.PhotoTab.FRIEND)
            }
        }
        discoverTab.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            val tabPosition = mViewModel.tabPositionLiveData.value
            if (tabPosition == null || tabPosition != TAB_DISCOVER) {
                mViewModel.changeTab(context, PhotoListViewModel.PhotoTab.DISCOVER)
            }
        }
        indicatorNavigator.isFollowTouch = false
        indicatorNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The count comes from the view model's titles, but getTitleView maps index 0 to
                // friendTab and every other index to discoverTab.
                return PhotoListViewModel.tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return if (index == 0) {
                    friendTab
                } else {
                    discoverTab
                }
            }

            // No indicator is supplied for the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mBinding.tabIndicator.navigator = indicatorNavigator

        mBinding.btnShopMall.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            // updateRedDots hides the button on the same flag. The flag is read again here so that
            // a tap is ignored if the shop has closed since then.
            val isCloseShop: Boolean = SPUtils.get("isCloseShop", false) as Boolean
            if (isCloseShop) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/chs/ShopMallActivity").navigation()
        }
        // The carousel is built only when the banner response arrives, in setupBannerLoop.
        updateRedDots()
        loadBanners()
    }

    fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: PhotoListViewModel) {
        this.mViewModel = viewModel
        // Forwards each tab position to the navigator, so the highlighted title follows the view
        // model, including changes made by the tab clicks above.
        viewModel.tabPositionLiveData.observe(lifecycleOwner, Observer { position ->
            indicatorNavigator.onPageSelected(position)
        })
    }

    private fun setupBannerLoop() {
        // Pages advance every 5000 ms once auto scroll starts below.
        mBinding.vpAutoLoop.setInterval(5000L)
        mBinding.vpAutoLoop.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (banners.size > 0) {
                    // Maps the pager item to a dot index; with 3 banners, item 7 gives dot 1. The
                    // size check avoids dividing by zero.
                    mBinding.pageControl.setCurrentPage(mBinding.vpAutoLoop.currentItem % banners.size)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The adapter is created once. Later loads set the same adapter again and notify it that
        // banners changed.
        if (bannerAdapter == null) {
            bannerAdapter = BannerPagerAdapter(context, banners)
            bannerAdapter?.setOnBannerClickListener(object : BannerPagerAdapter.OnBannerClickListener {
                override fun onBannerClick(banner: Banner) {
                    BrowserUtils.openUrl(context, banner.url)
                }
            })
            mBinding.vpAutoLoop.setAdapter(bannerAdapter)
        } else {
            mBinding.vpAutoLoop.setAdapter(bannerAdapter)
            bannerAdapter?.notifyDataSetChanged()
        }

        // Each load restarts at the first page and resets the dots to the new banner count.
        mBinding.vpAutoLoop.setCurrentItem(0)

        mBinding.pageControl.setNumberOfPages(banners.size)
        mBinding.pageControl.setCurrentPage(0)
        // A single banner is shown without auto scrolling.
        if (banners.size > 1) {
            mBinding.vpAutoLoop.startAutoScroll()
        }
    }

    /**
     * Declared after the init block, so this null initializer runs after init has already started
     * loadBanners; setupBannerLoop assigns it when a response arrives.
     */
    private var bannerAdapter: BannerPagerAdapter? = null

    private fun loadBanners() {
        HttpClient.instance.create(PhotoApi::class.java).getBanners().applyIoToMain()
            .subscribe(object : BaseResponseObserver<JSONObject>() {
                override fun onSuccess(data: JSONObject) {
                    // Handle banners
                    banners.clear()

                    // Entries that throw JSONException are logged and skipped, so the carousel
                    // shows only the rest.
                    val bannerArray = IModel.optJSONArray(data, "result")
                    if (bannerArray.length() > 0) {
                        mBinding.clBannerBg.visibility = VISIBLE
                        for (i in 0 until bannerArray.length()) {
                            try {
                                val bannerObj = bannerArray.get(i) as JSONObject
                                val banner = Banner(this@PhotoHeaderView.context, bannerObj)
                                banners.add(banner)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        setupBannerLoop()
                    } else {
                        // INVISIBLE keeps the banner area's space in the layout. setupBannerLoop
                        // is not called in this case.
                        mBinding.clBannerBg.visibility = INVISIBLE
                    }

                    // Handle publish default text
                    val publishDefaultArray = IModel.optJSONArray(data, "photo_texts")
                    // The texts are stored as the array's JSON string, and only when the array is
                    // non-empty, so an empty array leaves any value stored earlier.
                    if (publishDefaultArray.length() > 0) {
                        SPUtils.put("photoPublishDefaultText", "$publishDefaultArray")
                    }
                }
            })
    }

    fun isAttached(): Boolean {
        return attached
    }

    fun reloadBanners() {
        // The success handler in loadBanners clears the list again before refilling it.
        banners.clear()
        loadBanners()
    }

    fun updateRedDots() {
        // The shop dot sums three counts, so a nonzero count in any one of them shows it.
        val shopRedDotCount = MessageCenter.getInstance().getCount(MessageCenter.RedDotType.SHOP_ACTIVITY) +
                MessageCenter.getInstance().getCount(MessageCenter.RedDotType.SHOP_CLOTH) +
                MessageCenter.getInstance().getCount(MessageCenter.RedDotType.SHOP_EXPRESSION)
        mBinding.shopRedDot.visibility = if (shopRedDotCount > 0) VISIBLE else GONE

        val messageRedDotCount = MessageCenter.getInstance().getCount(MessageCenter.RedDotType.MESSAGE_CENTER)
        mBinding.messageRedDot.visibility = if (messageRedDotCount > 0) VISIBLE else GONE

        val giftRedDotCount = MessageCenter.getInstance().getCount(MessageCenter.RedDotType.DAILY_GIFT_BAG)
        mBinding.giftRedDot.visibility = if (giftRedDotCount > 0) VISIBLE else GONE

        // The same flag the shop button's click handler checks.
        val isCloseShop: Boolean = SPUtils.get("isCloseShop", false) as Boolean
        mBinding.btnShopMall.visibility = if (isCloseShop) GONE else VISIBLE
    }

    fun updateTabTitles() {
        // A configured text replaces each default title; a null or empty text falls back to
        // tabTitles at 0 and 1.
        val friendText = ConfigHolder.getText("photo_friend_title")
        if (!TextUtils.isEmpty(friendText)) {
            friendTab.setData(friendText)
        } else {
            friendTab.setData(PhotoListViewModel.tabTitles[0])
        }

        val discoverText = ConfigHolder.getText("photo_recommend_title")
        if (!TextUtils.isEmpty(discoverText)) {
            discoverTab.setData(discoverText)
        } else {
            discoverTab.setData(PhotoListViewModel.tabTitles[1])
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    companion object {
        /**
         * Compared with values from tabPositionLiveData; 0 and 1 match the navigator's title
         * order.
         */
        private const val TAB_FRIEND = 0
        private const val TAB_DISCOVER = 1
    }
}
