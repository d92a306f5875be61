/*
 * Footer with two actions: the add control forwards to an AddPlayerListener if one is set, and the
 * show control toggles playerListShown and swaps gameStartPlayerShowBtn's background to match.
 * Both handlers are wired through ButterKnife after the layout is inflated.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.DrawableIds;
import unnamed.LayoutIds;

public class GroupGameStartFooterView extends RelativeLayout {

  @BindView(5395)
  public ImageView gameStartPlayerShowBtn;
  @BindView(5400)
  public TextView gameStartPlayerNum;

  public AddPlayerListener addPlayerListener;
  public boolean playerListShown = true;

  public GroupGameStartFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public final void initView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(LayoutIds.view_group_game_start_footer, this, true);
    ButterKnife.bind(this);
  }

  @OnClick(5389)
  public void clickAddPlayer() {
    // With no listener set the click does nothing.
    if (addPlayerListener != null) {
      addPlayerListener.onAddPlayer();
    }
  }

  @OnClick(5396)
  public void clickShowPlayer() {
    playerListShown  = !playerListShown;
    // From the initial true, the first click sets false and shows the selected drawable; a second
    // click returns to true and the normal one.
    gameStartPlayerShowBtn.setBackgroundResource(playerListShown ? DrawableIds.qyx_middle_image_juese_normal :  DrawableIds.qyx_middle_image_juese_selected);
  }

  public void setOnAddPlayerListener(AddPlayerListener addPlayerListener) {
    // Replaces any earlier listener; passing null turns add clicks into no-ops.
    this.addPlayerListener = addPlayerListener;
  }

  public interface AddPlayerListener {

    void onAddPlayer();
  }

}
