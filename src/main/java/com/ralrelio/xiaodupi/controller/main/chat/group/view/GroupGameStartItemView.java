/*
 * Editable row: three buttons forward this row's position to a PlayerEditListener as delete,
 * decrease or increase requests, while the count label and edit area are only bound. position and
 * listener are public fields that nothing here assigns, so they must be set from outside and are
 * read at click time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.LayoutIds;

public class GroupGameStartItemView extends RelativeLayout {
  @BindView(5392)
  public ScaleButton gameStartPlayerEditDelete;
  @BindView(5391)
  public ScaleButton gameStartPlayerDecrease;
  @BindView(5394)
  public TextView gameStartPlayerNum;
  @BindView(5393)
  public ScaleButton gameStartPlayerIncrease;
  @BindView(5871)
  public LinearLayout llEditRoot;

  /**
   * Read on each click, so a reused row reports whatever position was set last.
   */
  public int position;
  public PlayerEditListener listener;

  public GroupGameStartItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public final void initView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(LayoutIds.list_item_game_start, this, true);
    ButterKnife.bind(this);
  }

  @OnClick(5392)
  public void clickDeletePlayer() {
    // listener has no null check here, so it must be assigned before any button is clicked or the
    // click throws NullPointerException.
    listener.deletePlayer(position);
  }

  @OnClick(5391)
  public void clickDecreasePlayerNum() {
    listener.decreasePlayerNum(position);
  }

  @OnClick(5393)
  public void clickIncreasePlayerNum() {
    listener.increasePlayerNum(position);
  }

  public interface PlayerEditListener {
    void increasePlayerNum(int position);

    void decreasePlayerNum(int position);

    void deletePlayer(int position);
  }
}
