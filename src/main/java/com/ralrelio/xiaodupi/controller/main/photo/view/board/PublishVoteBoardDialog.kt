/*
 * One layout serves both kinds of entry. The type fixed at construction decides which group shows,
 * the headings, and what the shared list holds: the fixed day choices, or the recommended board
 * titles fetched in onCreate. A tap on a list row either stores the day or copies a recommended
 * board into the fields. A text watcher on all five fields recomputes whether confirm is enabled.
 * Confirm passes the entry to the matching listener and dismisses; listeners are read only at that
 * moment, so they may be set before or after show.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrelio.xiaodupi.model.photo.GetRecommendMessageBoard
import com.ralrelio.xiaodupi.model.photo.PhotoBoardDetail
import com.ralrelio.xiaodupi.model.photo.PhotoPublishBoard
import com.ralrelio.xiaodupi.model.photo.RecommendBoardModel
import org.json.JSONObject
import unnamed.JsonParser
import unnamed.R
import unnamed.RequestManager
import unnamed.StyleIds
import unnamed.TextItemAdapter
import unnamed.UserUtils
import unnamed.VoteBoardBinding

/**
 * The publish page's dialog for a poll (two options and how many days it runs) or a new message
 * board (a title and one or two sides, or one of the recommended boards). Confirm is enabled only
 * when the entry is complete: both poll options, or a title and at least one side.
 */
class PublishVoteBoardDialog(context: Context, private val type: DialogType) : Dialog(context, StyleIds.DialogTheme) {

    enum class DialogType { VOTE, MESSAGE_BOARD }

    /**
     * Inflated at construction, so the binding exists before onCreate sets it as content.
     */
    private val binding = VoteBoardBinding(null, LayoutInflater.from(context).inflate(R.layout.base_vote_board, null, false))
    private val listAdapter = TextItemAdapter()
    private val requester = RequestManager(context)
    private var recommendBoards: List<RecommendBoardModel> = emptyList()
    /**
     * One day unless a row is tapped.
     */
    private var voteDay = VOTE_DAYS[0]
    private var onVoteSubmit: ((Int, String, String) -> Unit)? = null
    private var onBoardSubmit: ((PhotoPublishBoard) -> Unit)? = null

    fun setOnVoteSubmitListener(listener: (voteDay: Int, option1: String, option2: String) -> Unit) {
        onVoteSubmit = listener
    }

    fun setOnBoardSubmitListener(listener: (PhotoPublishBoard) -> Unit) {
        onBoardSubmit = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The dialog spans the screen's width: a dialog window wraps its content, which squeezed the form to a strip.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // type never changes, so these choices hold for the dialog's whole life.
        val isVote = type == DialogType.VOTE
        binding.clVote.visibility = if (isVote) View.VISIBLE else View.GONE
        binding.clBoard.visibility = if (isVote) View.GONE else View.VISIBLE
        binding.tvTitle.text = if (isVote) "发起投票" else "发起留名表"
        binding.tvListTitle.text = if (isVote) "投票天数" else "推荐留名表"
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = listAdapter
        if (isVote) {
            listAdapter.setList(VOTE_DAYS.map { "${it}天" })
        } else {
            loadRecommendBoards()
        }
        // position indexes the list the adapter holds: VOTE_DAYS for a poll, recommendBoards for a
        // board. Until the request answers, the board list is empty and has no rows to tap.
        listAdapter.setOnItemChildClickListener { _, _, position ->
            if (isVote) {
                voteDay = VOTE_DAYS[position]
                // Tapping the third row sets voteDay to 7 and the heading to "投票天数：7天".
                binding.tvListTitle.text = "投票天数：${voteDay}天"
            } else {
                val board = recommendBoards[position]
                binding.tvBoardTitle.setText(board.title)
                // getOrNull lets a board with fewer than two sides fill the missing field with "".
                // setText fires the watcher, so confirm updates too.
                binding.etBoard1.setText(board.boardDetail?.getOrNull(0)?.content ?: "")
                binding.etBoard2.setText(board.boardDetail?.getOrNull(1)?.content ?: "")
            }
        }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateConfirmButton()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        // Fields of both kinds get the watcher, but updateConfirmButton reads only this type's
        // fields, so edits to hidden fields change nothing.
        listOf(binding.tvVote1, binding.tvVote2, binding.tvBoardTitle, binding.etBoard1, binding.etBoard2)
            .forEach { it.addTextChangedListener(watcher) }
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            if (isVote) {
                onVoteSubmit?.invoke(voteDay, binding.tvVote1.text.toString(), binding.tvVote2.text.toString())
            } else {
                // Blank sides are dropped before numbering, so ids count from 1 over what remains:
                // with only the second side filled, the board has one side with id 1.
                val sides = listOf(binding.etBoard1.text.toString(), binding.etBoard2.text.toString())
                    .filter { it.isNotBlank() }
                    .mapIndexed { index, content -> PhotoBoardDetail((index + 1).toLong(), content) }
                onBoardSubmit?.invoke(PhotoPublishBoard(binding.tvBoardTitle.text.toString(), sides, null, UserUtils.getUserInfo()))
            }
            // Dismisses even when no listener is set, in which case the entry is simply dropped.
            dismiss()
        }
        // Sets the starting state: disabled while the fields are empty.
        updateConfirmButton()
    }

    private fun updateConfirmButton() {
        binding.btnConfirm.isEnabled = if (type == DialogType.VOTE) {
            binding.tvVote1.text.isNotBlank() && binding.tvVote2.text.isNotBlank()
        } else {
            // A title with only the second side filled enables confirm; sides without a title do
            // not. Text of only spaces counts as empty.
            binding.tvBoardTitle.text.isNotBlank() && (binding.etBoard1.text.isNotBlank() || binding.etBoard2.text.isNotBlank())
        }
    }

    private fun loadRecommendBoards() {
        // No failure listener is passed, so a failed request leaves the list empty.
        requester.requestData("chs/getRecommendMessageBoard", HashMap<String, String>(), JSONObject::class.java, false, false, RequestManager.SuccessListener {
            val result = JsonParser.getInstance().fromJson(it.toString(), GetRecommendMessageBoard::class.java)
            // A response without a list becomes an empty list, so later indexing and mapping see
            // no null.
            recommendBoards = result.recommendBoards ?: emptyList()
            listAdapter.setList(recommendBoards.map { board -> board.title })
        }, null)
    }

    companion object {
        private val VOTE_DAYS = listOf(1, 3, 7)
    }
}
