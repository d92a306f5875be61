/*
 * The view is built in code: a 40 dp indicator strip above a pager. Once the view exists, the
 * fragment observes the shared view model's tab list for the view's lifetime. On each non-null
 * emission it rebuilds both the pager adapter and the navigator from the same list, binds them to
 * each other and jumps to the default index. initDefaultTab is called only after the observer is
 * registered, so any emission it causes reaches this page.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.ComponentBaseAppLike
import unnamed.DensityUtil2
import unnamed.NavigatorHelper
import unnamed.UserEmojiViewModel
import unnamed.ViewIds2

/**
 * The keyboard's sticker tab, the emotion page of the publish nav graph (chat and publish keyboards): a strip of
 * SelectEmotionTabView over a pager with one PublishSelectEmotionFragment a tab of the user's sticker tabs
 * (UserEmojiViewModel; its default tab is the user's own set, type id "0"). The "tag" argument names the screen
 * that gets the sticker picked.
 */
class EmotionTabFragment : Fragment() {

    /**
     * The view model comes from the app-wide store, not the fragment's or activity's, so every
     * screen asking that store for UserEmojiViewModel gets one instance and one tab list.
     */
    private val emotionShareViewModel by ViewModelLazy(
        UserEmojiViewModel::class,
        { ComponentBaseAppLike.mAppViewModelStore },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(MagicIndicator(context), LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(40))
            // The fixed id from ViewIds2 gives the pager a stable identity for its saved view
            // state.
            addView(ViewPager2(context).apply { id = ViewIds2.vpEmotion }, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "tag" argument every page gets "default".
        val tag = arguments?.getString("tag") ?: "default"
        // Children are fetched by position, so the indicator must stay first and the pager second
        // in onCreateView.
        val indicator = (view as ViewGroup).getChildAt(0) as MagicIndicator
        val pager = view.getChildAt(1) as ViewPager2
        emotionShareViewModel.tabsLiveData.observe(viewLifecycleOwner, Observer { tabModel ->
            tabModel ?: return@Observer
            val tabs = tabModel.tabList
            // A new adapter on each emission replaces all pages; the captured tabs of that
            // emission map each position to tabs[position].typeId.
            pager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = tabs.size
                override fun createFragment(position: Int): Fragment = PublishSelectEmotionFragment(tabs[position].typeId, tag)
            }
            val navigator = CommonNavigator(context)
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = tabs.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    SelectEmotionTabView(context, null, 0).apply {
                        setData(tabs[index])
                        // A tapped title moves the pager. getIndicator returns null, so only the
                        // title views mark the selected tab.
                        setOnClickListener { pager.currentItem = index }
                    }
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
            indicator.navigator = navigator
            // Runs after the navigator is set on the indicator and the pager has its new adapter,
            // so both sides exist when they are tied together.
            NavigatorHelper.bind(navigator, pager)
            NavigatorHelper.initNavigator(navigator)
            // false jumps straight to the default tab without a scroll animation.
            pager.setCurrentItem(tabModel.defaultIndex, false)
        })
        // The observer is already registered here, so the default tab this loads is not missed.
        emotionShareViewModel.initDefaultTab()
    }
}
