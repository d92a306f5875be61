/*
 * Hosts a single BoardContentView inside the photo board item layout and passes board data
 * straight through to it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.model.photo.newPhoto.MessageBoard

class PhotoBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.boardContent)
    @JvmField
    var boardContent: BoardContentView? = null

    init {
        initView()
    }

    fun initView() {
        val setView = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setView.inflate(R.layout.view_photo_board_item, this, true)
        // Binding must follow inflation, or boardContent stays null and setData fails on the !!
        // access.
        ButterKnife.bind(this)
    }

    fun setData(messageBoardInfo: MessageBoard) {
        boardContent!!.setData(messageBoardInfo)
    }

}
