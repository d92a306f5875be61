/*
 * Shows an old account's properties as a full-screen list, built from a JSON string kept in
 * preferences. onCreate styles the status bar, wires the RecyclerView to PropertyAdapter and then
 * calls loadOldAccountInfo. loadOldAccountInfo parses the stored value into OldAccountInfo and
 * flattens it into SeniorPropertyModel rows: one title row, then one row per map entry. It hands
 * the rows to the adapter and removes the preference. SpacingDecoration gives the first row extra
 * space, and the confirm button closes the screen with a fade.
 */
package com.ralrelio.xiaodupi.controller.guide

import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.ralrelio.xiaodupi.R
import unnamed.ActivitySeniorPropertyBinding
import unnamed.BaseActivity2
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.CenterImageSpan
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.JsonUtils
import unnamed.PrefsUtil
import com.gyf.immersionbar.ImmersionBar

class SeniorPropertyActivity : BaseActivity2() {

    override fun isFullScreen(): Boolean {
        return true
    }
    /**
     * The binding is built on first access with no locking, so the first read must come from the
     * main thread; getBinding returns this same instance.
     */
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySeniorPropertyBinding.inflate(layoutInflater)
    }

    override fun getBinding(): ActivitySeniorPropertyBinding {
        return mBinding
    }
    /**
     * Created once with the activity and attached in setupRecyclerView; loadOldAccountInfo
     * replaces its whole list.
     */
    private val adapter = PropertyAdapter()

    /**
     * Rows come in a fixed order: the title row first, then each key of each content map in list
     * and key-iteration order. For example, content [{A:1},{B:2}] yields three rows: the title,
     * A=1 and B=2. If parsing gives null, the method returns before the adapter or the preference
     * is touched, so the stored value is removed only after a successful parse.
     */
    private fun loadOldAccountInfo() {
        val oldAccountInfoJson = PrefsUtil.getString(this, "old_account_info", "")
        // The anonymous TypeToken subclass keeps the full generic type available at runtime for
        // Gson.
        val oldAccountInfoType = object : TypeToken<OldAccountInfo>() {

        }.type
        val oldAccountInfo = JsonUtils.gson.fromJson<OldAccountInfo>(oldAccountInfoJson, oldAccountInfoType) ?: return
        val dataList = mutableListOf<SeniorPropertyModel>()
        // Title row: name and value are empty, so in the adapter only tvFirstTitle gets text.
        dataList.add(SeniorPropertyModel(oldAccountInfo.title, "", ""))
        val contentList = oldAccountInfo.content as ArrayList<Map<String, String>>
        for (index in 0 until contentList.size) {
            val contentItem = contentList[index] as Map<String, Any>
            for (entry in contentItem.keys) {
                val name = SpannableStringBuilder(entry).apply {
                    when (entry) {
                        "芝士条" -> {
                            // The appended x is a placeholder that the span draws as an image. 芝士条
                            // has length 3 and becomes 4, so the span covers 3..4, which is only
                            // the x.
                            append("x")
                            val centerImageSpan = CenterImageSpan(context = this@SeniorPropertyActivity, drawableResourceId = R.drawable.img_xiaozhishi_yuyueh5_duihuan1)
                            setSpan(centerImageSpan, entry.length, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        "收到手信（礼物）" -> {
                            val centerImageSpan = CenterImageSpan(context = this@SeniorPropertyActivity, drawableResourceId = R.drawable.img_xiaozhishi_yuyueh5_duihuan2)
                            // There is no placeholder here. The span starts at index 4 of the
                            // 8-character label, so the image covers （礼物） and the first four
                            // characters stay as text.
                            setSpan(centerImageSpan, 4, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        else -> {
                        }
                    }
                }
                // Property rows leave title empty. The value is the map value's toString, so a
                // JSON null value is shown as the text null.
                val seniorPropertyModel = SeniorPropertyModel("", name, contentItem[entry].toString())
                dataList.add(seniorPropertyModel)
            }
        }
        // setList is followed by a full refresh so the new list is drawn.
        adapter.setList(dataList)
        adapter.notifyDataSetChanged()

        // 清空本地缓存的旧账号信息
        PrefsUtil.remove(this, "old_account_info")
    }

    private fun setupRecyclerView() {
        with(getBinding().rlContent) {
            adapter = this@SeniorPropertyActivity.adapter
            layoutManager = LinearLayoutManager(this@SeniorPropertyActivity, RecyclerView.VERTICAL, false)
        }
        // The decoration is added once here; each further call to setupRecyclerView would add
        // another spacing decoration.
        getBinding().rlContent.addItemDecoration(SpacingDecoration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding().btnConfirm.setOnClickListener {
            // Taps that ClickGuard.onClick reports as true are ignored.
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            finish()
            // The fade pair is applied right after finish, so the exit uses these animations.
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        // Sets a white status bar with dark icons; fitsSystemWindows keeps the content out from
        // under it.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        setupRecyclerView()
        // The list is wired to the adapter before loadOldAccountInfo fills it.
        loadOldAccountInfo()
    }

    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.run {
                // 0是title的space
                if (parent.getChildAdapterPosition(view) == 0) {
                    // Position 0, the title row, gets 13 above and 10 below, both passed through
                    // dp2px. Every other row gets 2 below and nothing above. A view without an
                    // adapter position (-1) takes the else branch.
                    top = DensityUtil2.dp2px(13)
                    bottom = DensityUtil2.dp2px(10)
                } else {
                    bottom = DensityUtil2.dp2px(2)
                }
            }
        }
    }

    /**
     * Every row sets all three TextViews and assigns empty strings rather than hiding views, so
     * title rows and property rows share one layout and differ only in which fields hold text.
     */
    inner class PropertyAdapter : BaseQuickAdapter<SeniorPropertyModel, BaseViewHolder>(R.layout.item_senior_property) {
        override fun convert(holder: BaseViewHolder, item: SeniorPropertyModel) {
            val tvName = holder.getView<TextView>(R.id.tvTitle)
            tvName.text = item.name
            val tvValue = holder.getView<TextView>(R.id.tvContent)
            tvValue.text = item.value
            val tvTitle = holder.getView<TextView>(R.id.tvFirstTitle)
            tvTitle.text = item.title
        }
    }

    /**
     * Parsed from the old_account_info preference; a field missing from the JSON stays null.
     */
    data class OldAccountInfo(
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("content")
            var content: List<Map<String, String>>? = null, //key 为item name， value 为 item value
    ) {
    }

    /**
     * name is a CharSequence so that the image spans built in loadOldAccountInfo reach the
     * TextView.
     */
    data class SeniorPropertyModel(
            @SerializedName("title") var title: String?,
            @SerializedName("name") var name: CharSequence?,
            @SerializedName("value") var value: String?,
    )
}
