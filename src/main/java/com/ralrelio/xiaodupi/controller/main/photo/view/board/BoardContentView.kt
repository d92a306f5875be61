/*
 * Renders a message board summary card and opens the board's detail screen when the card is
 * tapped. setData picks a layout from the number of content entries: two titled columns for two or
 * more entries, one centred title with names split over both columns for one entry, and everything
 * hidden for none. Each column shows up to six nicknames, one per line, each cut to fit the column
 * width. The click handler reuses the board stored by setData, so setData must run before the
 * first tap.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardActivity
import com.ralrelio.xiaodupi.model.photo.newPhoto.MessageBoard
import com.ralrelio.xiaodupi.model.photo.newPhoto.MessageBoardContent

import unnamed.ClickGuard

class BoardContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    @BindView(R.id.clContent)
    @JvmField
    var clContent: ConstraintLayout? = null
    @BindView(R.id.tvBoard1Title)
    @JvmField
    var tvBoard1Title: TextView? = null
    @BindView(R.id.tvBoard1Name1)
    @JvmField
    var tvBoard1Name1: TextView? = null
    @BindView(R.id.tvBoard2Title)
    @JvmField
    var tvBoard2Title: TextView? = null
    @BindView(R.id.tvBoard2Name1)
    @JvmField
    var tvBoard2Name1: TextView? = null
    @BindView(R.id.tvBoardTitle)
    @JvmField
    var tvBoardTitle: TextView? = null
    @BindView(R.id.tvSingleBoardTitle)
    @JvmField
    var tvSingleBoardTitle: TextView? = null
    /**
     * Pixel width of one name column, read once from resources and used as the ellipsize budget in
     * joinNicknames.
     */
    private val textViewWidth: Int

    /**
     * Last board passed to setData; onClick reads its id and entry count.
     */
    private var messageBoard: MessageBoard? = null

    init {
        val setView = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflation must come before ButterKnife.bind, because bind looks up the view ids among
        // these inflated children.
        setView.inflate(R.layout.view_board_content, this, true)
        ButterKnife.bind(this)
        textViewWidth =
            resources.getDimensionPixelSize(R.dimen.photo_board_multi_text_view_width)
        // The whole card is the click target, not any single child view.
        setOnClickListener(this)
    }


    private fun getTestUserList(): List<UserInfo> {

        val list = arrayListOf<UserInfo>()
        val userInfo = UserInfo()
        userInfo.nickname = "wewvdvrevfdbfdbfdbdfbdfyntymutymtuher"
        list.add(userInfo)
        list.add(userInfo)
        list.add(userInfo)
        list.add(userInfo)
        list.add(userInfo)
        list.add(userInfo)
        return list
    }

    /**
     * Single-entry mode: one entry's users are dealt alternately into the two name columns so they
     * fill side by side. An empty or null user list hides both name views.
     */
    private fun setSingleBoardNameList(singleList: MessageBoardContent) {
        val list = singleList.userList
        if (list == null || list.size == 0) {
            tvBoard1Name1!!.visibility = View.GONE
            tvBoard2Name1!!.visibility = View.GONE
            return
        }

        tvBoard1Name1!!.visibility = View.VISIBLE
        tvBoard2Name1!!.visibility = View.VISIBLE
        val listLeft = arrayListOf<UserInfo>()
        val listRight = arrayListOf<UserInfo>()
        // Even positions fill the left column, odd positions the right one
        for (i in 0..5) {
            val boardItem1 = if (list.size > i * 2) {
                list[i * 2]
            } else {
                null
            }
            val boardItem2 = if (list.size > i * 2 + 1) {
                list[i * 2 + 1]
            } else {
                null
            }
            if (null != boardItem1) {
                listLeft.add(boardItem1)
            }
            if (null != boardItem2) {
                listRight.add(boardItem2)
            }
        }
        tvBoard1Name1!!.text = joinNicknames(listLeft)
        tvBoard2Name1!!.text = joinNicknames(listRight)
    }

    /**
     * Builds newline-separated nicknames, capped at six. Each name is cut with a trailing ellipsis
     * to 90% of textViewWidth, measured with tvBoard1Name1's paint for both columns. For example,
     * a 200 px column allows 180 px per name.
     */
    fun joinNicknames(list: List<UserInfo>): String {
        val size = if (list.size >= 6) {
            6
        } else {
            list.size
        }
        val sb = StringBuilder()
        for (i in 0 until size) {
            val userList: UserInfo = list[i]
            sb.append(
                TextUtils.ellipsize(
                    userList.nickName,
                    tvBoard1Name1!!.paint,
                    textViewWidth * 9.toFloat() / 10,
                    TextUtils.TruncateAt.END
                ).toString()
            )
            // No separator after the last name, so the text has no trailing blank line.
            if (i != size - 1) {
                sb.append("\n")
            }
        }
        return sb.toString()
    }

    /**
     * Multi-entry mode: slot 0 fills the left name view and slot 1 the right, each from its own
     * entry's users. An empty list hides only that slot's view. Any other slot value changes
     * nothing.
     */
    fun bindNameSlot(data: MessageBoardContent, slotPosition: Int) {
        val userList = data.userList
        if (userList == null || userList.size == 0) {
            when (slotPosition) {
                0 -> {
                    tvBoard1Name1!!.visibility = View.GONE
                }
                1 -> {
                    tvBoard2Name1!!.visibility = View.GONE
                }
            }
            return
        }
        val joinNicknames = joinNicknames(userList)
        when (slotPosition) {
            0 -> {
                tvBoard1Name1!!.visibility = View.VISIBLE
                tvBoard1Name1!!.text = joinNicknames
            }
            1 -> {
                tvBoard2Name1!!.visibility = View.VISIBLE
                tvBoard2Name1!!.text = joinNicknames
            }
        }
    }

    override fun onClick(v: View) {
        // When ClickGuard.onClick returns true, the tap is dropped without launching.
        if (ClickGuard.onClick(v)) return
        val messageBoardId = messageBoard!!.id
        val messageBoardContentList = messageBoard!!.messageBoardContentList
        // The boolean passed to launch is true only when the board has two or more entries,
        // matching the two-column layout.
        PhotoBoardActivity.launch(context, messageBoardId, (messageBoardContentList?.size ?: 0) > 1)
    }

    fun setData(messageBoardInfo: MessageBoard) {
        this.messageBoard = messageBoardInfo
        tvBoardTitle!!.text = messageBoardInfo.title
        val msgList = messageBoardInfo.messageBoardContentList
        // With two or more entries only the first two are shown. Later entries are not displayed.
        if (msgList != null && !msgList.isEmpty()) {
            if (msgList.size > 1) {
                // INVISIBLE rather than GONE keeps the hidden titles' space in the constraint
                // layout, so the visible views keep their positions.
                tvSingleBoardTitle!!.visibility = View.INVISIBLE
                tvBoard1Title!!.text = msgList[0].content
                tvBoard1Title!!.visibility = View.VISIBLE
                tvBoard2Title!!.text = msgList[1].content
                tvBoard2Title!!.visibility = View.VISIBLE
                bindNameSlot(msgList[0], 0)
                bindNameSlot(msgList[1], 1)
            } else {
                tvBoard1Title!!.visibility = View.INVISIBLE
                tvBoard2Title!!.visibility = View.INVISIBLE
                tvBoard1Title!!.text = msgList[0].content
                tvSingleBoardTitle!!.text = msgList[0].content
                tvSingleBoardTitle!!.visibility = View.VISIBLE
                setSingleBoardNameList(msgList[0])
            }
        } else {
            // With no entries every text view is GONE, so only the board title stays.
            tvSingleBoardTitle!!.visibility = View.GONE
            tvBoard1Title!!.visibility = View.GONE
            tvBoard2Title!!.visibility = View.GONE
            tvBoard1Name1!!.visibility = View.GONE
            tvBoard2Name1!!.visibility = View.GONE

        }
    }
}
