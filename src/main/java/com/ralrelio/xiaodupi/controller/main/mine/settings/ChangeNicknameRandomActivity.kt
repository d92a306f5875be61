/*
 * Shows a list of random nicknames from SetNicknameViewModel, lets the user pick one and confirm
 * it, and returns the outcome to the caller. onCreate styles the status bar, attaches the view
 * model, wires the views and registers the observers before asking for the first list. Each new
 * list replaces the adapter data, preselects its first entry and stores the tip shown in the
 * confirm dialog. Refresh requests another list. Confirming sends the selected name through
 * changeRandomNickname, and the change result closes the page with RESULT_OK.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.controller.main.mine.settings.viewmodel.SetNicknameViewModel
import com.ralrelio.xiaodupi.databinding.ActivityChangeNicknameRandomBinding
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.DialogUtil
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import unnamed.RandomNicknameAdapter
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/chs/ChangeNicknameRandomActivity")
class ChangeNicknameRandomActivity : BaseActivity2() {


    override val mBinding: ActivityChangeNicknameRandomBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChangeNicknameRandomBinding.inflate(
            layoutInflater
        )
    }

    override fun isImmersive(): Boolean {
        return true
    }

    private val mViewModel: SetNicknameViewModel by viewModels()

    /**
     * Shared by the list, the item click listener, the confirm dialog and the list observer. It
     * holds the selection that is read on confirm.
     */
    private val adapter = RandomNicknameAdapter()

    /**
     * Text for the confirm dialog. It stays empty until the first list arrives, so confirming
     * before then shows an empty message.
     */
    private var tipMessage: String = ""

    private fun observeData() {
        mViewModel.getRandomNicknameList().observe(this) {
            tipMessage = it.tipMessage
            // The data is replaced in place, not appended. With an empty result the list is
            // cleared and this code selects nothing.
            adapter.getData().clear()
            adapter.getData().addAll(it.result)
            if (it.result.size > 0) {
                // Preselects the first entry, so a list of five names starts with index 0
                // selected.
                adapter.selectNickname(it.result[0])
            }
        }
        mViewModel.getChangeNicknameResult().observe(this) {
            val intent = Intent()
            // A null result still sets RESULT_OK, only without the extra. closePage then runs.
            it?.let { d ->
                intent.putExtra("extraInitData", d)
            }
            setResult(Activity.RESULT_OK, intent)
            closePage()
        }
    }

    private fun initViews() {
        mBinding.btnBack.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            closePage()
        }
        (mBinding.clTop.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            ImmersionBar.getStatusBarHeight(this@ChangeNicknameRandomActivity)

        mBinding.rvNickname.run {
            layoutManager = LinearLayoutManager(
                this@ChangeNicknameRandomActivity
            )
            // Adds a 25 dp gap above every row except adapter position 0, and this includes the
            // footer added below.
            addItemDecoration(SpacingItemDecoration())
            adapter = this@ChangeNicknameRandomActivity.adapter
            // Selection changes only through child-view clicks. ClickGuard.onItemClick can drop a
            // click before the selection is touched.
            this@ChangeNicknameRandomActivity.adapter.setOnItemChildClickListener(OnItemChildClickListener { clickedAdapter, view, pos ->
                if (ClickGuard.onItemClick(
                        clickedAdapter,
                        view,
                        pos
                    )
                ) return@OnItemChildClickListener
                val nickname = this@ChangeNicknameRandomActivity.adapter.getItem(pos)
                this@ChangeNicknameRandomActivity.adapter.selectNickname(nickname)
            })

            // An empty footer, full width (-1 is MATCH_PARENT) and 100 dp tall, leaves blank space
            // after the last nickname.
            val footView = View(this@ChangeNicknameRandomActivity).apply {
                layoutParams =
                    LinearLayout.LayoutParams(-1, DensityUtil2.dpToPx(100))
            }
            this@ChangeNicknameRandomActivity.adapter.addFooterView(
                footView
            )
        }

        mBinding.btnConfirm.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // The dialog shows the tip from the latest list. The cancel callback does nothing, so
            // dismissing keeps the current selection.
            DialogUtil.showConfirmDialog(
                this, tipMessage, DialogUtil.ConfirmCallback {
                    // Requires a selected nickname. A null from getSelectedNickname() sends
                    // nothing.
                    adapter.getSelectedNickname()?.let { selected ->
                        mViewModel.changeRandomNickname(
                            selected
                        )
                    }
                }, DialogUtil.CancelCallback { }
            )
        }

        mBinding.btnRefresh.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // The new list arrives through the observer in observeData, which replaces the entries
            // and reselects the first one.
            mViewModel.loadRandomNicknames()
        }
    }
    //lifecycle--------------------------------------------------------> start

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for a white status bar with dark icons and fitsSystemWindows. init() applies these
        // settings before the views are wired.
        val statusBarHelper = ImmersionBar.with(this)
        statusBarHelper.statusBarColor(R.color.white)
        statusBarHelper.fitsSystemWindows(true)
        statusBarHelper.statusBarDarkFont(true)
        statusBarHelper.init()
        mViewModel.attach(this)
        initViews()
        observeData()
        // Requested only after observeData, so the observer is already registered when the first
        // list is loaded.
        mViewModel.loadRandomNicknames()
    }

    //lifecycle--------------------------------------------------------< end
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Position 0 gets no top offset, and every later position, such as 1, gets 25 dp
            // converted to pixels.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = DensityUtil2.dpToPx(25f)
            }
        }
    }
}
