/*
 * Hosts two NotificationListFragment pages, user and system, in a ViewPager2 with swiping turned
 * off, so pages change only through the two text tabs. onCreate calls initViews, which builds the
 * fragment list before installing the adapter that reads it, wires the clicks, shows both red-dot
 * counts from TaskRedDotManager and registers with EventBus; onDestroy unregisters. selectTab
 * keeps currentTab, moves the pager, recolours both tab texts and re-anchors the selection icon to
 * the chosen tab. updateBadges re-reads both counts whenever the base class reports a badge
 * change.
 */
package com.ralrelio.xiaodupi.controller.main.common.notificationCenter

import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.NotificationCenterBinding as ActivityNotificationCenterBinding
import unnamed.BaseActivity2
import unnamed.ClickGuard
import org.greenrobot.eventbus.EventBus
import unnamed.R
import unnamed.TaskRedDotManager
import unnamed.TaskRedDotManager.RedDotType

@Route(path = "/chs/MessageCenter")
class NotificationCenterActivity : BaseActivity2() {

    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { ActivityNotificationCenterBinding.inflate(layoutInflater) }
    override fun getBinding() = bindingLazy

    /**
     * Starts at 0, matching the pager's first page, so tapping the first tab before any switch
     * returns early in selectTab.
     */
    private var currentTab: Int = 0
    /**
     * Filled in initViews before the adapter is set; the adapter hands out these same instances
     * instead of creating new ones, and its item count is this list's size.
     */
    private val fragmentList = arrayListOf<NotificationListFragment>()

    private fun initViews() {
        setScaleViews(listOf(binding.backButton, binding.tabLayout))

        fragmentList.add(NotificationListFragment(this, "user"))
        fragmentList.add(NotificationListFragment(this, "system"))

        binding.backButton.setOnClickListener {
            // When ClickGuard.onClick returns true the handler ends without going back.
            if (ClickGuard.onClick(it)) return@setOnClickListener
            goBack()
        }

        binding.contentPager.adapter = object: FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        // With swiping off, the shown page only changes through selectTab, so currentTab stays in
        // step with it.
        binding.contentPager.isUserInputEnabled = false
        binding.messageText.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            selectTab(0)
        }
        binding.notificationText.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            selectTab(1)
        }

        updateRedDots()

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    private fun updateRedDots() {
        binding.userRedDot.setRedDotNumber(TaskRedDotManager.getInstance().getNumber(RedDotType.MESSAGE_CENTER_USER))
        binding.systemRedDot.setRedDotNumber(TaskRedDotManager.getInstance().getNumber(RedDotType.MESSAGE_CENTER_SYSTEM))
    }

    override fun updateBadges(types: MutableSet<TaskRedDotManager.Badge>?) {
        updateRedDots()
    }

    private fun selectTab(tab: Int) {
        // Index 0 is the user tab and 1 the system tab; any value other than 0 takes the else
        // branch and is styled as tab 1.
        if (tab == currentTab) return
        currentTab = tab
        binding.contentPager.setCurrentItem(tab, true)
        val lastId: Int
        if (tab == 0) {
            lastId = R.id.tvMessage
            // The selected tab's text takes the second colour and the other tab the first.
            binding.notificationText.setTextColor(Color.parseColor("#896D6D"))
            binding.messageText.setTextColor(Color.parseColor("#800000"))
        } else {
            lastId = R.id.tvNotification
            binding.messageText.setTextColor(Color.parseColor("#896D6D"))
            binding.notificationText.setTextColor(Color.parseColor("#800000"))
        }
        // Align the selection indicator horizontally with the selected tab
        val params : ConstraintLayout.LayoutParams = binding.selectedIcon.layoutParams as ConstraintLayout.LayoutParams
        params.leftToLeft = lastId
        params.rightToRight = lastId
        binding.selectedIcon.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
