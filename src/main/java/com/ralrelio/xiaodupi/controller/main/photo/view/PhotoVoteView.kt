/*
 * Draws a two-option vote card: it inflates its own layout, binds the child views with
 * ButterKnife, and shows either the choice buttons or a results row with percentages and animated
 * bars. setData reads the vote from a PhotoItemX and stores the first two options' titles, ids and
 * counts. It then picks a state by comparing mineDetailId with those ids and calls updateVoteState
 * with the stored counts. updateVoteState writes the percentage text and starts animateProgress
 * for each bar, whose HeightUpdater resizes the bar on every frame. The bound views are null until
 * initView has called ButterKnife.bind, so the init block must run before any other method.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.ralrelio.xiaodupi.R2
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX
import unnamed.DensityUtils
import unnamed.LayoutIds
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

class PhotoVoteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //选项一的 文案和id
    var voteOneTitle: String? = null
    var voteTwoTitle: String? = null
    var voteOneId: String? = null
    var voteTwoId: String? = null
    /**
     * Vote counts for the first two options, copied in setData and passed as the totals to
     * updateVoteState.
     */
    var voteOneNum: Int = 0
    var voteTwoNum: Int = 0

    @JvmField
    @BindView(R2.id.voteTwoNumTV)
    var voteTwoNumTV: TextView? = null

    @JvmField
    @BindView(R2.id.voteOneNumTV)
    var voteOneNumTV: TextView? = null

    @JvmField
    @BindView(R2.id.voteSelectTwoIV)
    var voteSelectTwoIV: ImageView? = null

    @JvmField
    @BindView(R2.id.voteSelectOneIV)
    var voteSelectOneIV: ImageView? = null

    @JvmField
    @BindView(R2.id.voteSupOneIV)
    var voteSupOneIV: ImageView? = null

    @JvmField
    @BindView(R2.id.voteSupTwoIV)
    var voteSupTwoIV: ImageView? = null

    @JvmField
    @BindView(R2.id.voteResTwoRl)
    var voteResTwoRl: ConstraintLayout? = null

    @JvmField
    @BindView(R2.id.voteResOneRL)
    var voteResOneRL: ConstraintLayout? = null

    @JvmField
    @BindView(R2.id.voteTwoProIV)
    var voteTwoProIV: ImageView? = null

    @JvmField
    @BindView(R2.id.voteOneProIV)
    var voteOneProIV: ImageView? = null

    @JvmField
    @BindView(R2.id.voteOneTitleTV)
    var voteOneTitleTV: TextView? = null

    @JvmField
    @BindView(R2.id.voteTwoTitleTv)
    var voteTwoTitleTv: TextView? = null

    @JvmField
    @BindView(R2.id.viewIconOne)
    var viewIconOne: View? = null

    @JvmField
    @BindView(R2.id.viewIconTwo)
    var viewIconTwo: View? = null

    /**
     * Height in dp of a bar at 100%; this declaration sits above init, so the value set in
     * initView is not reset to 0 afterwards, and the same ordering keeps the bound fields above
     * from being re-nulled after binding.
     */
    private var barSizeDp = 0

    init {
        initView()
    }

    fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated children become children of this view, and the
        // ButterKnife.bind on the next line can find them by id.
        inflater.inflate(layoutId, this, true)
        ButterKnife.bind(this)
        barSizeDp = 60
    }

    private val layoutId: Int
        get() = LayoutIds.view_photo_vote_item

    /**
     * @voteType  1:已经帮助选一 2:已经帮助选二 0:未投票
     */
    @SuppressLint("SetTextI18n")
    fun updateVoteState(voteType: Int, selectOneNum: Int, selectTwoNum: Int, hasPlus: Boolean) {
        voteSelectOneIV!!.visibility = GONE
        voteSelectTwoIV!!.visibility = GONE
        voteResOneRL!!.visibility = VISIBLE
        voteResTwoRl!!.visibility = VISIBLE
        voteSupOneIV!!.visibility = INVISIBLE
        voteSupTwoIV!!.visibility = INVISIBLE
        // Marks the chosen option by its icon; with type 0 both icons are hidden.
        viewIconOne?.visibility = if (voteType == 1) VISIBLE else INVISIBLE
        viewIconTwo?.visibility = if (voteType == 2) VISIBLE else INVISIBLE
        //计算百分比
        if (hasPlus) {
            // Option one is always rounded up and option two down, so 2 and 1 votes give 67% and
            // 33%, which add up to 100%. With type 0, the text and bars are left as they were.
            when (voteType) {
                1 -> {
                    val oneTxt = ceil(((selectOneNum + 1.0f) * 100).toDouble() / (selectOneNum + selectTwoNum + 1)).toInt().toString() + "%"
                    val twoTxt = floor((selectTwoNum * 100.0f).toDouble() / (selectOneNum + selectTwoNum + 1)).toInt().toString() + "%"
                    voteOneNumTV!!.text = oneTxt
                    voteTwoNumTV!!.text = twoTxt
                    // The start is the old share, before the extra vote; it is 0 for an option
                    // with no votes, which also keeps the division from running on a zero old
                    // total.
                    animateProgress(voteOneProIV, if (selectOneNum == 0) 0 else selectOneNum * 100 / (selectOneNum + selectTwoNum), (selectOneNum + 1) * 100 / (selectOneNum + selectTwoNum + 1))
                    animateProgress(voteTwoProIV, if (selectTwoNum == 0) 0 else selectTwoNum * 100 / (selectOneNum + selectTwoNum), (selectTwoNum) * 100 / (selectOneNum + selectTwoNum + 1))
                }
                2 -> {
                    val twoTxt = floor(((selectTwoNum + 1.0f) * 100).toDouble() / (selectOneNum + selectTwoNum + 1)).toInt().toString() + "%"
                    val oneTxt = ceil((selectOneNum * 100.0f).toDouble() / (selectOneNum + selectTwoNum + 1)).toInt().toString() + "%"
                    voteOneNumTV!!.text = oneTxt
                    voteTwoNumTV!!.text = twoTxt
                    animateProgress(voteOneProIV, if (selectOneNum == 0) 0 else selectOneNum * 100 / (selectOneNum + selectTwoNum), selectOneNum * 100 / (selectOneNum + selectTwoNum + 1))
                    animateProgress(voteTwoProIV, if (selectTwoNum == 0) 0 else selectTwoNum * 100 / (selectOneNum + selectTwoNum), (selectTwoNum + 1) * 100 / (selectOneNum + selectTwoNum + 1))
                }
                else -> {
                }
            }
        } else {
            val oneTxt = ceil((selectOneNum * 100.0f).toDouble() / (selectOneNum + selectTwoNum)).toInt().toString() + "%"
            val twoTxt = floor((selectTwoNum * 100.0f).toDouble() / (selectOneNum + selectTwoNum)).toInt().toString() + "%"
            voteOneNumTV!!.text = oneTxt
            voteTwoNumTV!!.text = twoTxt
            // Without hasPlus there is no earlier state, so both bars grow from zero.
            animateProgress(voteOneProIV, 0, selectOneNum * 100 / (selectOneNum + selectTwoNum))
            animateProgress(voteTwoProIV, 0, selectTwoNum * 100 / (selectOneNum + selectTwoNum))
        }
    }

    /**
     * start and end are percentages of barSizeDp in pixels, with the multiply done before the
     * divide. At density 2, 60dp is 120px, so 80% animates to 96px over 2 seconds, slowing toward
     * the end.
     */
    fun animateProgress(view: ImageView?, start: Int, end: Int) {
        val anim = ValueAnimator.ofInt(
            DensityUtils.dpToPx(context, barSizeDp.toFloat()) * start / 100,
            DensityUtils.dpToPx(
                context,
                barSizeDp.toFloat()
            ) * end / 100
        )
        anim.duration = 2000
        anim.interpolator = DecelerateInterpolator()
        anim.addUpdateListener(HeightUpdater(view))
        anim.start()
    }

    /**
     * Sets the bar's layout height to the current animated pixel value on each frame, and hides
     * the bar while the height is 0 so an empty bar does not show.
     */
    private class HeightUpdater(private val view: ImageView?) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val params = view!!.layoutParams
            val height = animation.animatedValue as Int
            params.height = height
            view.layoutParams = params
            if (params.height != 0) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
            }
        }
    }

    fun setData(photoItem: PhotoItemX) {
        val vote = photoItem.content.vote
        if (vote != null) {
            vote.apply {
                // With fewer than two entries, the fields keep the values from any earlier call,
                // and those values are what the comparisons below use.
                if (voteDetailList.size >= 2) {
                    voteOneTitle = voteDetailList[0].title
                    voteTwoTitle = voteDetailList[1].title
                    voteOneId = voteDetailList[0].id
                    voteTwoId = voteDetailList[1].id
                    voteOneNum = voteDetailList[0].num
                    voteTwoNum = voteDetailList[1].num

                    voteOneTitleTV!!.text = voteOneTitle
                    voteTwoTitleTv!!.text = voteTwoTitle
                }
                if (mineDetailId == voteOneId) {
                    //我选择了选择一
                    updateVoteState(1, voteOneNum, voteTwoNum, false)
                    // updateVoteState set these to GONE; INVISIBLE keeps their space in the
                    // layout, so the rows do not shift.
                    voteSelectOneIV!!.visibility = INVISIBLE
                    voteSelectTwoIV!!.visibility = INVISIBLE
                    viewIconOne?.visibility = VISIBLE
                    viewIconTwo?.visibility = INVISIBLE
                } else if (mineDetailId == voteTwoId) {
                    //我选择了选择二
                    updateVoteState(2, voteOneNum, voteTwoNum, false)
                    voteSelectOneIV!!.visibility = INVISIBLE
                    voteSelectTwoIV!!.visibility = INVISIBLE
                    viewIconOne?.visibility = INVISIBLE
                    viewIconTwo?.visibility = VISIBLE
                } else {
                    //我还没有选择
                    voteResOneRL!!.visibility = INVISIBLE
                    voteResTwoRl!!.visibility = INVISIBLE
                    voteSupOneIV!!.visibility = VISIBLE
                    voteSupTwoIV!!.visibility = VISIBLE
                    voteSelectOneIV!!.visibility = VISIBLE
                    voteSelectTwoIV!!.visibility = VISIBLE
                    viewIconOne?.visibility = INVISIBLE
                    viewIconTwo?.visibility = INVISIBLE
                }
                // Posted so it runs after layout, when the title heights are measured. Both titles
                // are set to the taller height so the two columns line up. After that they keep a
                // fixed height instead of wrapping their text.
                voteOneTitleTV?.post {
                    val nowHeightOne = voteOneTitleTV?.height
                    val nowHeightTwo = voteTwoTitleTv?.height
                    if (nowHeightOne != nowHeightTwo) {
                        var targetHeight = max(voteOneTitleTV?.height ?: 0, voteTwoTitleTv?.height ?: 0)
                        voteOneTitleTV?.apply {
                            var params = voteOneTitleTV?.layoutParams as ConstraintLayout.LayoutParams
                            params.height = targetHeight
                            voteOneTitleTV?.layoutParams = params
                        }
                        voteTwoTitleTv?.apply {
                            var params = voteTwoTitleTv?.layoutParams as ConstraintLayout.LayoutParams
                            params.height = targetHeight
                            voteTwoTitleTv?.layoutParams = params
                        }
                    }
                }
            }
        }
    }

}
