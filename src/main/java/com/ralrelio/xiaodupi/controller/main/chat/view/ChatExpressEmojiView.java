/*
 * A panel with a horizontal list of emoji that slides left almost out of view and back by
 * animating its left margin. Its shown or hidden state is saved under the "isOpenExpressEmoji"
 * preference and restored after the first layout pass. Each item forwards clicks and raw touch
 * down, move and up events, with an x position, to one EmojiActionListener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.photo.ExpressEmoji;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ClickGuard;
import unnamed.DensityUtils;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.PrefsUtil;
import unnamed.ViewIds2;

/**
 * 聊天界面 图文表情封面
 */

public class ChatExpressEmojiView extends RelativeLayout {

    @BindView(ViewIds2.rl_express_emoji)
    public RelativeLayout expressEmojiRL;
    @BindView(ViewIds2.btn_express_emoji_switch)
    public ScaleButton switchIV;
    @BindView(ViewIds2.rl_root_view)
    public RelativeLayout rootView;
    @BindView(ViewIds2.rv_express_emoji)
    public RecyclerView expressEmojiRV;
    /**
     * This is the panel's starting left margin, which is its shown position.
     */
    public int closedMargin = 0; // 默认关闭marginLeft
    /**
     * This is the hidden position, set after layout: with a panel 400px wide it is -392, leaving
     * 8px on screen.
     */
    public int openMargin;
    /**
     * A single params object is read after layout and then changed in place by both the restore
     * step and the animation.
     */
    public LayoutParams expressLayoutParams; // 默认关闭布局
    /**
     * The flag is true while the panel is shown; animateExpand flips it and switchClick saves it.
     */
    public boolean expressOpen = true; // 默认开启表情封面
    public List<ExpressEmoji> emojiList;
    public EmojiActionListener emojiActionListener;

    public ChatExpressEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * ButterKnife.bind must run first, because the fields used below are null until then.
     */
    public final void initView(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(LayoutIds.view_chat_express_emoji,this));

        // The work is posted so that it runs after layout, when the panel has a real width; before
        // then openMargin is still 0.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                expressLayoutParams = (LayoutParams) expressEmojiRL.getLayoutParams();
                closedMargin = expressLayoutParams.leftMargin;
                // 展开操作有左移动画
                openMargin = (int) (expressEmojiRL.getWidth() * -.98);
                expressOpen = PrefsUtil.get(getContext(),"isOpenExpressEmoji",true);
                // A saved hidden state snaps straight to the hidden margin with no animation and
                // shows the same switch icon that the hiding animation leaves.
                if (!expressOpen){
                    expressLayoutParams.leftMargin = (int)(expressEmojiRL.getWidth() * -.98);
                    expressEmojiRL.setLayoutParams(expressLayoutParams);
                    // 默认关闭,加载关闭时的背景
                    switchIV.setBackgroundResource(DrawableIds.dakai);
                }
            }
        });

        emojiList = new ArrayList<>();
        expressEmojiRV.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // The adapter is built over emojiList, so items put into that list show up once the
        // adapter is notified.
        expressEmojiRV.setAdapter(new ExpressEmojiAdapter(emojiList,getContext()));
    }

    /**
     * A true argument hides the panel: the margin goes from closedMargin to openMargin and
     * expressOpen becomes false. A false argument shows it, overshooting 15dp past closedMargin
     * and then settling back.
     */
    public void animateExpand(boolean expanded) { // 过度动画
        switchIV.setBackgroundResource(expanded ? DrawableIds.dakai : DrawableIds.shouhui1);
        expressOpen = !expanded;
        int jianju = DensityUtils.dp2px(getContext(),15f);
        ValueAnimator animator = expanded ?
                ValueAnimator.ofInt(closedMargin,openMargin) :
                ValueAnimator.ofInt(openMargin, closedMargin + jianju, closedMargin);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the shared params and sets them again
                // so that layout picks up the new margin.
                int leftMargin = (int) animation.getAnimatedValue();
                expressLayoutParams.leftMargin = leftMargin;
                expressEmojiRL.setLayoutParams(expressLayoutParams);
            }
        });

        animator.setDuration(220);
        animator.setTarget(expressEmojiRL);
        animator.start();
    }

    public void setOnExpressEmojiClickListener(EmojiActionListener listener){
        this.emojiActionListener = listener;
    }
    @OnClick(ViewIds2.btn_express_emoji_switch)
    public void switchClick() {
        // The current state decides the direction, and the flipped state is saved straight after,
        // so the preference matches the animation's end state.
        animateExpand(expressOpen); // 松开时根据boolean值判断开闭
        PrefsUtil.put(getContext(),"isOpenExpressEmoji",expressOpen);
    }

    public class ExpressEmojiAdapter extends BaseQuickAdapter<ExpressEmoji, BaseViewHolder> {

       public Context context;

        public ExpressEmojiAdapter(List<ExpressEmoji> data,Context context) {
            // The layout id is 0 because onCreateDefViewHolder builds each item view in code.
            super(0, data);
            this.context = context;
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(new ExpressEmojiItemView(getContext()));
        }

        @Override
        public void convert(BaseViewHolder helper, final ExpressEmoji emoji) {
            ExpressEmojiItemView itemView = (ExpressEmojiItemView) helper.itemView;
            itemView.setData(emoji);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickGuard flags are dropped.
                    if (ClickGuard.onClick(v)) {
                        return;
                    }

                    // This assumes a listener was set through setOnExpressEmojiClickListener; the
                    // three-argument click passes the file name, display name and gif of the item.
                    emojiActionListener.onEmojiClick(emoji.getEmojiFileName(),emoji.getEmojiName(),emoji.getEmojiGif());
                }
            });

            // One-element arrays let the touch listener store the down position across events;
            // each bound item gets its own pair.
            final int[] downX = {0};
            final int[] downY = {0};
            itemView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            downX[0] = (int) event.getX();
                            downY[0] = (int) event.getY();
                            int margin = ((LayoutParams) expressEmojiRL.getLayoutParams()).leftMargin;
                            int indexMargin = ((LayoutParams) expressEmojiRV.getLayoutParams()).leftMargin;
                            int itemIndex = helper.getPosition();
                            int width = expressEmojiRV.getWidth();
                            double itemWidth = width * 0.25;
                            //item 在ChatExpressEmojiView中的位置
                            int displayX = (int) (margin + indexMargin + itemWidth * (itemIndex + 0.5)) - expressEmojiRV.computeHorizontalScrollOffset();
                            emojiActionListener.onTouchDown(emoji.getEmojiGif(),displayX);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Movement of more than 10px on either axis counts as a drag, and
                            // onTouchMove fires on every such move event.
                            if (Math.abs(event.getX() - downX[0])> 10 || Math.abs(event.getY() - downY[0])> 10){
                                emojiActionListener.onTouchMove();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            emojiActionListener.onTouchUp();
                            break;
                    }
                    // Returning false leaves the event unconsumed, so click and long-click
                    // handling still run.
                    return false;
                }
            });
            itemView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Consuming the long press means that releasing after it does not also fire
                    // onClick.
                    return true;
                }
            });
        }
    }

    /**
     * Receives emoji taps plus the touch sequence down, move and up; onTouchDown carries the gif
     * and the x position worked out in the adapter.
     */
    public interface EmojiActionListener{
        void onEmojiClick(String emojiFileName, String emojiName, String emojiSrc);
        void onTouchDown(String emojiSrc,int x);
        void onTouchMove();
        void onTouchUp();
    }
}
