/*
 * Holds typed references to the views of one inflated chat-screen layout, so callers reach them
 * through final fields instead of repeated lookups. The static inflate methods build the view tree
 * from the layout resource and pass its root to bind. bind resolves every child by resource id and
 * constructs the binding only when all of them are found. A missing view ends bind with a
 * NullPointerException naming that field, so a returned binding always has every field set.
 * getRoot hands back the same root that bind received.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageCountNoticeView;
import com.ralrelio.xiaodupi.controller.main.mine.view.ShowHpView;
import com.ralrelio.xiaodupi.view.jyKeyboard.ChatKeyboardTab;
import com.ralrelio.xiaodupi.view.jyKeyboard.ZsKeyBoardView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

public final class FriendChatBinding implements HasRootView {
  @NonNull
  public final ScaleButton btnJubao;

  @NonNull
  public final ScaleButton btnZhuye;

  @NonNull
  public final ChatKeyboardTab chatKeyboardTab;

  @NonNull
  public final VipNameView friendName;

  @NonNull
  public final ImageView headerDitiao;

  @NonNull
  public final ZsKeyBoardView keyBoardView;

  @NonNull
  public final RelativeLayout keyboardIdContent;

  @NonNull
  public final ScaleButton leftBtn;

  /**
   * Typed only as View, so any view class found under network_error_state_view is accepted; the
   * same holds for viewBg and viewInputDecorateTop.
   */
  @NonNull
  public final View networkErrorStateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ScaleButton rightBtn;

  @NonNull
  public final RelativeLayout rlGengduo;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final ShowHpView showGiftView;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewInputDecorateTop;

  @NonNull
  public final ChatMessageCountNoticeView viewMessageCountNotice;

  /**
   * The layout's top-level view; bind casts the root it receives to RelativeLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only stores the given views and checks nothing, so code that calls it directly instead of
   * going through bind must pass the right views itself.
   */
  public FriendChatBinding(@NonNull RelativeLayout rootView, @NonNull ScaleButton btnJubao,
      @NonNull ScaleButton btnZhuye, @NonNull ChatKeyboardTab chatKeyboardTab,
      @NonNull VipNameView friendName, @NonNull ImageView headerDitiao,
      @NonNull ZsKeyBoardView keyBoardView, @NonNull RelativeLayout keyboardIdContent,
      @NonNull ScaleButton leftBtn, @NonNull View networkErrorStateView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ScaleButton rightBtn,
      @NonNull RelativeLayout rlGengduo, @NonNull RecyclerView rvChat,
      @NonNull ShowHpView showGiftView, @NonNull View viewBg, @NonNull View viewInputDecorateTop,
      @NonNull ChatMessageCountNoticeView viewMessageCountNotice) {
    this.rootView = rootView;
    this.btnJubao = btnJubao;
    this.btnZhuye = btnZhuye;
    this.chatKeyboardTab = chatKeyboardTab;
    this.friendName = friendName;
    this.headerDitiao = headerDitiao;
    this.keyBoardView = keyBoardView;
    this.keyboardIdContent = keyboardIdContent;
    this.leftBtn = leftBtn;
    this.networkErrorStateView = networkErrorStateView;
    this.refreshLayout = refreshLayout;
    this.rightBtn = rightBtn;
    this.rlGengduo = rlGengduo;
    this.rvChat = rvChat;
    this.showGiftView = showGiftView;
    this.viewBg = viewBg;
    this.viewInputDecorateTop = viewInputDecorateTop;
    this.viewMessageCountNotice = viewMessageCountNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater generates no layout parameters from a container, and the root
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FriendChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because, with attach true, the inflater would return the parent
    // instead of the layout root, and bind needs the layout root; a non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_friend_chat2, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all of its descendants, so the views may sit at any depth
   * under rootView.
   */
  @NonNull
  public static FriendChatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // missingId is overwritten before each lookup, so when a break leaves the block it still names
    // the field whose view was not found.
    String missingId;
    // Every break skips the constructor call and falls through to the throw after the block; the
    // block is left normally only through the return.
    missingId: {
      id = R.id.btn_jubao;
      missingId = "btnJubao";
      // findViewById is generic, so a view found under this id but of another class fails with
      // ClassCastException here instead of taking the missing-view path; the same holds for each
      // typed lookup below.
      ScaleButton btnJubao = rootView.findViewById(id);
      if (btnJubao == null) {
        break missingId;
      }

      id = R.id.btn_zhuye;
      missingId = "btnZhuye";
      ScaleButton btnZhuye = rootView.findViewById(id);
      if (btnZhuye == null) {
        break missingId;
      }

      id = R.id.chatKeyboardTab;
      missingId = "chatKeyboardTab";
      ChatKeyboardTab chatKeyboardTab = rootView.findViewById(id);
      if (chatKeyboardTab == null) {
        break missingId;
      }

      id = R.id.friend_name;
      missingId = "friendName";
      VipNameView friendName = rootView.findViewById(id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.header_ditiao;
      missingId = "headerDitiao";
      ImageView headerDitiao = rootView.findViewById(id);
      if (headerDitiao == null) {
        break missingId;
      }

      id = R.id.keyBoardView;
      missingId = "keyBoardView";
      ZsKeyBoardView keyBoardView = rootView.findViewById(id);
      if (keyBoardView == null) {
        break missingId;
      }

      id = R.id.keyboard_id_content;
      missingId = "keyboardIdContent";
      RelativeLayout keyboardIdContent = rootView.findViewById(id);
      if (keyboardIdContent == null) {
        break missingId;
      }

      id = R.id.left_btn;
      missingId = "leftBtn";
      ScaleButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.network_error_state_view;
      missingId = "networkErrorStateView";
      View networkErrorStateView = rootView.findViewById(id);
      if (networkErrorStateView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.right_btn;
      missingId = "rightBtn";
      ScaleButton rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.rl_gengduo;
      missingId = "rlGengduo";
      RelativeLayout rlGengduo = rootView.findViewById(id);
      if (rlGengduo == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      missingId = "rvChat";
      RecyclerView rvChat = rootView.findViewById(id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.show_gift_view;
      missingId = "showGiftView";
      ShowHpView showGiftView = rootView.findViewById(id);
      if (showGiftView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      missingId = "viewBg";
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_input_decorate_top;
      missingId = "viewInputDecorateTop";
      View viewInputDecorateTop = rootView.findViewById(id);
      if (viewInputDecorateTop == null) {
        break missingId;
      }

      id = R.id.view_message_count_notice;
      missingId = "viewMessageCountNotice";
      ChatMessageCountNoticeView viewMessageCountNotice = rootView.findViewById(id);
      if (viewMessageCountNotice == null) {
        break missingId;
      }

      // Reached only after all seventeen child lookups succeed; the root itself is cast, not
      // looked up.
      return new FriendChatBinding((RelativeLayout) rootView, btnJubao, btnZhuye, chatKeyboardTab,
          friendName, headerDitiao, keyBoardView, keyboardIdContent, leftBtn, networkErrorStateView,
          refreshLayout, rightBtn, rlGengduo, rvChat, showGiftView, viewBg, viewInputDecorateTop,
          viewMessageCountNotice);
    }
    // Example: if rv_chat is absent, the twelve lookups before it succeed, the thirteenth breaks,
    // the message ends with rvChat, and the views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
