/*
 * A header view that inflates the top comment layout into itself. ButterKnife then binds the
 * comment and vote tab buttons, their count labels and the comment container, using the generated
 * PhotoCommentTopView_ViewBinding to fill the annotated fields.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;
import unnamed.ViewIds2;

public class PhotoCommentTopView extends RelativeLayout {
    public Context context;

    @BindView(ViewIds2.comment_tab_btn)
    public RelativeLayout commentTabBtn;
    @BindView(ViewIds2.vote_tab_btn)
    public RelativeLayout voteTabBtn;
    @BindView(ViewIds2.comment_count)
    public TextView commentCount;
    @BindView(ViewIds2.vote_count)
    public TextView voteCount;
    @BindView(ViewIds2.comment_ll)
    public LinearLayout commentLl;

    public PhotoCommentTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView(){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.view_top_comment, this, true);
        // Must run after inflation, because binding looks up each view by id inside this view and
        // fails if one is missing.
        ButterKnife.bind(this);
    }

}
