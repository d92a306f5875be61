/*
 * Shows a name board with one column, or two side-by-side boards, for a board id. It loads the
 * names page by page as the list reaches its bottom, lets the user add their own name, share the
 * board, or swipe the screen away. ARouter injects boardId, multiBoard and canShare in onCreate.
 * loadBoardPage then fetches the first page, and bindBoardDetail turns it into a header followed
 * by rows; later pages go through updateSearchState and appendBoardContent, using the per-board
 * cursors searchContent1 and searchContent2. The adapter's data list is the shared state: the
 * header comes first and each later entry is a row of up to two users. Signing patches that list
 * in place instead of reloading it, and finish posts the leading names on EventBus.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.ContentMap;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.MessageBoardMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareMessageActivity;
import com.ralrelio.xiaodupi.model.photo.AddUserMessageBoard;
import com.ralrelio.xiaodupi.model.photo.BoardContent;
import com.ralrelio.xiaodupi.model.photo.GetUserMessageBoardListModel;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardDetail;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardListHeader;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardListItem;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardSearchContent;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishBoard;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.zztcp.ZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import unnamed.AnimRes;
import unnamed.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ClickGuard;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.HttpHelper;
import unnamed.JsonParser;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.ShareCallback;
import unnamed.ShareContentType;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.StringRes;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import androidx.core.view.ViewCompat;
import unnamed.ViewIds2;
import unnamed.ChatRouter;

@Route(path = "/chs/PhotoBoard")
public class PhotoBoardActivity extends BaseActivity implements OnItemChildClickListener {

    /**
     * Same as the four-argument launch with canShare set to true.
     */
    public static void launch(Context context,
                              String boardId,
                              boolean isMultiBoard) {
        launch(context, boardId, isMultiBoard, true);
    }

    public static void launch(
            Context context,
            String boardId,
            boolean isMultiBoard,
            boolean canShare) {
        ARouter.getInstance()
                .build("/chs/PhotoBoard")
                .withString("extraBoardId", boardId)
                .withBoolean("extraIsMultiBoard", isMultiBoard)
                .withBoolean("extraCanShare", canShare)
                .navigation(context);
    }

    /**
     * If this is empty once injection is done, onCreate logs the problem and finishes without
     * sending any request.
     */
    @Autowired(name = "extraBoardId")
    public String boardId;

    @Autowired(name = "extraIsMultiBoard")
    public boolean multiBoard = false;

    @Autowired(name = "extraCanShare")
    public boolean canShare = true;

    /**
     * Sent as the "limit" of each page request. onCreate replaces it with 30 for two boards or 60
     * for one board, so this initial value is only seen before that.
     */
    public int pageLimit = 60;

    @BindView(R2.id.cl_root)
    public ConstraintLayout clRoot;

    @BindView(R2.id.rv_board)
    public RecyclerView rvBoard;

    public LinearLayoutManager layoutManager;

    /**
     * Created in initViews. After the first page it holds the PhotoBoardListHeader at index 0 and
     * PhotoBoardListItem rows after it. In single mode a row holds two consecutive users of board
     * 1; in dual mode the left slot belongs to board 1 and the right slot to board 2.
     */
    public PhotoBoardAdapter adapter;

    @BindView(R2.id.btn_commit)
    public ScaleButton btnCommit;

    @BindView(R2.id.btn_commit_board1)
    public ScaleButton btnCommitBoard1;

    @BindView(R2.id.btn_commit_board2)
    public ScaleButton btnCommitBoard2;

    @BindView(R2.id.rav_user_head)
    public RoundedAvatarView ravUserHead;

    @BindView(R2.id.vnv_initiator)
    public VipNameView vnvInitiator;

    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    /**
     * Taken from the first page and reused in the share text and in the chat message.
     */
    public String boardTitle;

    @BindView(R2.id.btn_more)
    public ScaleButton btnMore;

    @BindView(R2.id.tv_load_more)
    public TextView tvLoadMore;

    @BindView(R2.id.view_board2)
    public View viewBoard2;

    @BindView(R2.id.tv_expired_tip)
    public TextView tvExpiredTip;

    /**
     * Stays null until bindBoardDetail runs, so sharing and taps on the initiator do nothing
     * before the first page arrives.
     */
    public UserInfo initiatorInfo;

    public boolean loadingMore = false;

    // 是否已留名，已留名时提交按钮改为分享
    public boolean userSignature = false;

    /**
     * Refreshed from every page response, and set to true when adding a name reports an expired
     * board. While it is true, updateCommitButtons hides all three commit buttons.
     */
    public boolean expired;

    /**
     * One paging cursor per board. onCreate tags them with content ids "1" and "2". Each response
     * sets their finish flag and search id. Only unfinished cursors are sent with the next page,
     * and only in dual mode is the second one used.
     */
    public PhotoBoardSearchContent searchContent1 = new PhotoBoardSearchContent();
    public PhotoBoardSearchContent searchContent2 = new PhotoBoardSearchContent();

    @Override
    public boolean useDefaultTransition() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_photo_board;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R2.id.iv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R2.id.btn_commit)
    public void clickCommit() {
        commitBoardContent(1);
    }

    @OnClick(R2.id.btn_commit_board1)
    public void clickCommitBoard1() {
        commitBoardContent(1);
    }

    @OnClick(R2.id.btn_commit_board2)
    public void clickCommitBoard2() {
        commitBoardContent(2);
    }

    @OnClick(R2.id.btn_more)
    public void clickMore() {
        if (initiatorInfo == null) {
            return;
        }
        final List<ShareContentType> shareList = new ArrayList<>();
        shareList.add(ShareContentType.PHOTO);
        shareList.add(ShareContentType.CHAT);

        ShareManager.getInstance().share(this,
                boardTitle + "快来玩留名！小芝士App·超好玩的00后小窝",
                "", "",
                DrawableRes.share_photo_icon,
                "https://www.share-home.example",
                null, null, shareList, false, "photo_share_click_detail", true,
                "",
                ShareCallback.DIALOG);

        final String finalDeepLink = "XiaoDuPi://MessageBoardDetail?id=" + boardId + "&isMultiList=" + multiBoard;
        final String finalShareTxt = initiatorInfo.getNickName() + "发起了" + tvTitle.getText().toString();

        ShareManager.getInstance().setShareListener(new ShareListener() {
            @Override
            public void onShareClick(ShareContentType shareContentType) {
                if (shareContentType == ShareContentType.PHOTO) {
                    // Each board that exists adds one detail entry, so a single board produces a
                    // one-item list and two boards produce two items in board order.
                    final PhotoBoardListHeader header = (PhotoBoardListHeader) adapter.getItem(0);

                    final List<PhotoBoardDetail> list = new ArrayList<>();
                    if (header.getBoardContent1() != null) {
                        final BoardContent b = header.getBoardContent1();
                        list.add(new PhotoBoardDetail(b.getContentId(), b.getContent()));
                    }

                    if (header.getBoardContent2() != null) {
                        final BoardContent b = header.getBoardContent2();
                        list.add(new PhotoBoardDetail(b.getContentId(), b.getContent()));
                    }

                    final PhotoPublishBoard board = new PhotoPublishBoard(
                            tvTitle.getText().toString(),
                            list);
                    board.setBoardId(boardId);
                    board.setUserInfo(initiatorInfo);

                    // Passes the assembled board, with its id and initiator, to the publish screen
                    // as a parcelable extra.
                    ARouter.getInstance()
                            .build("/chs/PhotoPublishActivity")
                            .withParcelable("extraPhotoBoardInfo", board)
                            .navigation();
                } else if (shareContentType == ShareContentType.CHAT) {
                    // buildBoardMessage returns null when index 0 is not the header, in which case
                    // no chat screen opens.
                    final MessageBoardMessage message = buildBoardMessage();
                    if (message != null) {
                        ConversationShareMessageActivity.start(PhotoBoardActivity.this, message);
                    }
                }
            }

            @Override
            public void onShareComplete(ShareContentType shareContentType) {

            }
        });
    }

    @OnClick({R2.id.rav_user_head, R2.id.vnv_initiator})
    public void clickUserHead() {
        if (initiatorInfo == null) {
            return;
        }
        openUserProfile(initiatorInfo.uid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        initViews();

        pageLimit = multiBoard ? 30 : 60;
        adapter.setDualBoard(multiBoard);

        if (TextUtils.isEmpty(boardId)) {
            ZLog.logE("PhotoBoardActivity", "photo board id is null");
            finish();
            return;
        }

        // These ids go out inside search_content so the server can tell which board each cursor
        // belongs to.
        searchContent1.setContentId("1");
        searchContent2.setContentId("2");

        // On the first load no cursors are sent, only board_id and limit.
        loadBoardPage(false);
    }

    /**
     * When a board comes back without paging info, updateSearchState treats it as finished.
     */
    public final boolean hasPages(final BoardContent b) {
        return b.getUserList() != null && b.getUserList().getPages() != null;
    }

    /**
     * In single mode only the first cursor counts; in dual mode both boards must be exhausted.
     */
    public final boolean isSearchFinished() {
        if (multiBoard) {
            return searchContent1.isFinish() && searchContent2.isFinish();
        }

        return searchContent1.isFinish();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        btnMore.setVisibility(canShare ? View.VISIBLE : View.INVISIBLE);

        // Once every page has been loaded, the last row gets a 120dp bottom margin. While paging
        // is still open, no offset is added. The check runs on each layout, so the margin appears
        // on the layout that follows the final page's notify.
        rvBoard.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (!isSearchFinished()) {
                    return;
                }

                final int count = adapter.getItemCount();
                final int offset = AutoSizeUtils.dp2px(view.getContext(), 120);
                final int index = parent.getChildAdapterPosition(view);

                if (index == count - 1) {
                    outRect.bottom = offset;
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        rvBoard.setLayoutManager(layoutManager);

        adapter = new PhotoBoardAdapter();
        rvBoard.setAdapter(adapter);
        // Requests the next page once the list can no longer scroll down. loadingMore blocks a
        // second request while one is in flight, and it is reset when the request succeeds or fails.
        rvBoard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!ViewCompat.canScrollVertically(recyclerView, 1) && !loadingMore) {
                    if (isSearchFinished()) {
                        return;
                    }

                    loadingMore = true;
                    loadBoardPage(true);
                }
            }
        });

        adapter.setOnItemChildClickListener(this);

        // Swipe threshold is the system's scaled touch slop times touchSlopScale. For example, a
        // slop of 16px gives a 48px minimum swipe.
        touchSlop = (int) (ViewConfiguration.get(PhotoBoardActivity.this.getApplicationContext()).getScaledTouchSlop() * touchSlopScale);

        // Swiping down while the list is at its top, or swiping right, plays the exit animation.
        // onScroll records the farthest distance reached on each axis. If the finger later moves
        // back toward its start on an axis, that axis is locked, so a swipe that reverses is not
        // treated as a dismiss.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            float minDeltaY;
            float minDeltaX;
            boolean yLocked;
            boolean xLocked;
            boolean atListTop;

            @Override
            public boolean onDown(MotionEvent e) {
                yLocked = false;
                xLocked = false;
                minDeltaX = 0;
                minDeltaY = 0;
                // Captured at touch-down: vertical dismissal is only allowed if the first item was
                // fully visible then. This keeps a downward scroll inside a scrolled list from
                // closing the screen.
                atListTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                return super.onDown(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();

                final boolean positive;
                final boolean pass;

                // The dominant axis decides. For example, with dx=30, dy=100, a threshold of 48
                // and the list at its top, the gesture is vertical, downward, and longer than the
                // threshold, so the exit starts.
                if (Math.abs(dy) > Math.abs(dx)) {
                    // y方向
                    if (!atListTop) {
                        return false;
                    }

                    if (yLocked) {
                        return false;
                    }

                    positive = dy > 0;
                    pass = Math.abs(dy) > touchSlop;
                } else {
                    // x方向
                    if (xLocked) {
                        return false;
                    }
                    positive = dx > 0;
                    pass = Math.abs(dx) > touchSlop;
                }

                // Only downward or rightward movement dismisses; an upward or leftward fling is
                // ignored.
                if (!positive) {
                    return false;
                }

                if (!pass) {
                    return false;
                }

                startExitAnimation();
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Example: the finger reaches 80px down, then moves back to 60px. Since 60 < 80,
                // yLocked is set and the later fling on that axis is rejected.
                final float deltaY = Math.abs(e2.getY() - e1.getY());
                if (deltaY < minDeltaY) {
                    yLocked = true;
                }

                if (!yLocked) {
                    minDeltaY = deltaY;
                }

                final float deltaX = Math.abs(e2.getX() - e1.getX());
                if (deltaX < minDeltaX) {
                    xLocked = true;
                }

                if (!xLocked) {
                    minDeltaX = deltaX;
                }

                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    /**
     * A first load sends board_id and limit. A load-more also sends the unfinished cursors as a
     * JSON list under search_content. If the response has no boards, the method shows a toast and
     * returns without touching the cursors or the list. Otherwise it refreshes the expiry flag and
     * cursors, then either rebuilds the list or appends to it.
     */
    public final void loadBoardPage(final boolean loadMore) {
        final Map<String, Object> data = new HashMap<>();
        data.put("board_id", boardId);

        if (loadMore) {
            // 显示“正在加载更多”
            tvLoadMore.setVisibility(View.VISIBLE);

            final List<PhotoBoardSearchContent> searchContentList = new ArrayList<>();

            if (!searchContent1.isFinish()) {
                searchContentList.add(searchContent1);
            }

            // The second board's cursor is sent only in dual mode, so a single board never asks
            // for board 2.
            if (multiBoard && !searchContent2.isFinish()) {
                searchContentList.add(searchContent2);
            }

            // When every cursor is finished the key is left out entirely; the scroll listener
            // normally stops before that point.
            if (searchContentList.size() > 0) {
                data.put("search_content", JsonParser.getInstance().toJson(searchContentList));
            }
        }

        data.put("limit", pageLimit);

        requestData("chsPhoto/getUserMessageBoardList",
                data,
                null,
                !loadMore, !loadMore, new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        if (loadMore) {
                            loadingMore = false;
                            // 隐藏“正在加载更多”
                            tvLoadMore.setVisibility(View.INVISIBLE);
                        }

                        final GetUserMessageBoardListModel model = JsonParser.getInstance().fromJson(response.toString(),
                                GetUserMessageBoardListModel.class);
                        if (model.getBoardContentList() == null
                                || model.getBoardContentList().size() == 0) {
                            ToastHelper.INSTANCE.show("无数据");
                            return;
                        }

                        expired = model.isExpireBoard();
                        tvExpiredTip.setVisibility(expired ? View.VISIBLE : View.INVISIBLE);

                        // Cursors are updated before rows are built, so the item decoration and
                        // addSelfToBoard see the new finish state during the layout that the
                        // following notify triggers.
                        updateSearchState(model);

                        // A first load replaces the whole list through bindBoardDetail, while a
                        // later page is appended to the existing rows.
                        if (loadMore) {
                            appendBoardContent(model);
                        } else {
                            bindBoardDetail(model);
                        }
                    }
                }, new RequestManager.ErrorListener() {
                    @Override
                    public void onError(HttpHelper.RequestError errorInfo) {
                        if (loadMore) {
                            loadingMore = false;
                            // 隐藏“正在加载更多”
                            tvLoadMore.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * In dual mode a response may hold one or two boards, each identified by content id 1 or 2.
     * The first entry is routed by its id; a second entry is applied only when its id is 2.
     * Example: when board 1 is finished and only board 2 is requested, the reply's first entry has
     * id 2, so searchContent2 advances and searchContent1 keeps its finished state.
     */
    public final void updateSearchState(final GetUserMessageBoardListModel model) {
        if (multiBoard) {
            final BoardContent b0 = model.getBoardContentList().get(0);
            final BoardContent b1;
            if (model.getBoardContentList().size() > 1) {
                b1 = model.getBoardContentList().get(1);
            } else {
                b1 = null;
            }

            if (b0.getContentId() == 1L) {
                // 第1个榜的搜索词
                if (!hasPages(b0)) {
                    searchContent1.setFinish(true);
                } else {
                    searchContent1.setFinish(b0.getUserList().getPages().isFinish());
                    searchContent1.setSearchId(b0.getUserList().getPages().getSearchId());
                }
            } else if (b0.getContentId() == 2L) {
                // 第2个榜的搜索词
                if (!hasPages(b0)) {
                    searchContent2.setFinish(true);
                } else {
                    searchContent2.setFinish(b0.getUserList().getPages().isFinish());
                    searchContent2.setSearchId(b0.getUserList().getPages().getSearchId());
                }
            }

            if (b1 != null) {
                if (b1.getContentId() == 2L) {
                    if (hasPages(b1)) {
                        searchContent2.setFinish(b1.getUserList().getPages().isFinish());
                        searchContent2.setSearchId(b1.getUserList().getPages().getSearchId());
                    } else {
                        searchContent2.setFinish(true);
                    }
                }
            }
        } else {
            final BoardContent b0 = model.getBoardContentList().get(0);

            if (hasPages(b0)) {
                searchContent1.setFinish(b0.getUserList().getPages().isFinish());
                searchContent1.setSearchId(b0.getUserList().getPages().getSearchId());
            } else {
                searchContent1.setFinish(true);
            }
        }
    }

    /**
     * True for a missing board, a missing user list, or a missing result, so callers can
     * substitute an empty list.
     */
    public final boolean isUserListEmpty(BoardContent b) {
        return b == null || b.getUserList() == null || b.getUserList().getResult() == null;
    }

    @Override
    public void onItemChildClick(
            BaseQuickAdapter baseAdapter, View view, int position) {
        if (ClickGuard.shouldIgnoreClick(baseAdapter, view, position)) {
            return;
        }

        if (baseAdapter != adapter) {
            return;
        }

        final PhotoBoardAdapter.BoardListModel boardListModel =
                (PhotoBoardAdapter.BoardListModel) adapter.getItem(position);
        if (!(boardListModel instanceof PhotoBoardListItem)) {
            return;
        }

        PhotoBoardListItem item = (PhotoBoardListItem) boardListModel;
        UserInfo user;
        if (view.getId() == ViewIds2.tv_left) {
            user = item.getBoard1User();
        } else if (view.getId() == ViewIds2.tv_right) {
            user = item.getBoard2User();
        } else {
            return;
        }

        openUserProfile(user.uid);
    }

    /**
     * TextUtils.equals also treats two nulls as equal, so a missing uid matching a missing current
     * id opens nothing.
     */
    public final void openUserProfile(String otherUid) {
        if (!TextUtils.equals(UserUtils.INSTANCE.getUserId2(), otherUid)) {
            ChatRouter.openUserHome(PhotoBoardActivity.this, otherUid);
        }
    }

    /**
     * Handles the first page. It stores the title and initiator, draws the initiator's avatar and
     * name, sets the commit buttons (reading the expired flag that loadBoardPage has just
     * refreshed), and replaces the adapter data with a header followed by rows.
     */
    public final void bindBoardDetail(final GetUserMessageBoardListModel model) {
        boardTitle = model.getBoardTitle();
        initiatorInfo = model.getUserInfo();
        tvTitle.setText(model.getBoardTitle());

        // initiator
        final UserInfo userInfo = model.getUserInfo();
        ravUserHead.loadAvatars(
                userInfo.getAvatarBorder(),
                userInfo.getAvatarUrl(),
                userInfo.isVip(),
                "");
        vnvInitiator.setUserName(userInfo);

        // update commit buttons
        updateCommitButtons(model.isUserSignature());

        final List<PhotoBoardAdapter.BoardListModel> boardList = new ArrayList<>();

        final List<PhotoBoardAdapter.BoardListModel> list;
        if (multiBoard) {
            viewBoard2.setVisibility(View.VISIBLE);

            final BoardContent b0 = model.getBoardContentList().get(0);
            // Dual mode reads entries 0 and 1 as board 1 and board 2, so the first response has to
            // carry both boards.
            final BoardContent b1 = model.getBoardContentList().get(1);

            boardList.add(new PhotoBoardListHeader(b0, b1));
            // The adapter still holds its old data at this point, which is empty on the first
            // load, so the last-row top-up inside toBoardItemsPair does not run.
            list = toBoardItemsPair(b0, b1);
        } else {
            viewBoard2.setVisibility(View.GONE);

            final BoardContent b0 = model.getBoardContentList().get(0);
            boardList.add(new PhotoBoardListHeader(b0, null));
            list = toBoardItems(b0);
        }

        boardList.addAll(list);

        adapter.setNewData(boardList);
    }

    /**
     * Records the signed state first, even when canShare is false and the buttons are then left as
     * they are. For an expired board every button is hidden. Once signed, only the single button
     * shows, relabelled as the share action. Before signing, dual mode shows the two per-board
     * buttons and single mode shows the one button.
     */
    public final void updateCommitButtons(boolean isUserSignature) {
        userSignature = isUserSignature;
        if (expired) {
            btnCommit.setVisibility(View.INVISIBLE);
            btnCommitBoard1.setVisibility(View.INVISIBLE);
            btnCommitBoard2.setVisibility(View.INVISIBLE);
        } else {
            if (!canShare) {
                return;
            }

            btnCommit.setText(isUserSignature ? "传下去" : "留名");

            if (isUserSignature) {
                btnCommit.setVisibility(View.VISIBLE);
                btnCommitBoard1.setVisibility(View.INVISIBLE);
                btnCommitBoard2.setVisibility(View.INVISIBLE);
            } else {
                btnCommit.setVisibility(multiBoard ? View.INVISIBLE : View.VISIBLE);
                btnCommitBoard1.setVisibility(
                        multiBoard ? View.VISIBLE : View.INVISIBLE);
                btnCommitBoard2.setVisibility(
                        multiBoard ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * After signing, the commit buttons open the share dialog instead. Otherwise the method sends
     * board_id and content_id. A success flag of 1 inserts the user's own name locally and marks
     * them as signed. An expire flag of 1 shows a toast, marks the board expired and hides the
     * buttons. Any other reply changes nothing.
     */
    public final void commitBoardContent(final int contentId) {
        if (userSignature) {
            clickMore();
            return;
        }

        final Map<String, Object> data = new HashMap<>();
        data.put("board_id", boardId);
        data.put("content_id", contentId);

        requestData("chsPhoto/addUserMessageBoard",
                data, null, true, true, new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        AddUserMessageBoard resp = JsonParser.getInstance().fromJson(response.toString(),
                                AddUserMessageBoard.class);
                        if (resp.isSuccess() == 1) {
                            if (multiBoard) {
                                // Dual mode places the name in the chosen board's column; single
                                // mode always counts the name against board 1.
                                addSelfToBoard(contentId);
                            } else {
                                appendSelfToLastItem();
                            }
                            updateCommitButtons(true);
                        } else if (resp.isExpireBoard() == 1) {
                            ToastHelper.INSTANCE.show(getString(StringRes.board_expired));
                            expired = true;
                            tvExpiredTip.setVisibility(View.VISIBLE);
                            updateCommitButtons(userSignature);
                        }
                    }
                });
    }

    /**
     * The inserted user carries only the current user's nickname. If the list has only the header,
     * a new row is added. Otherwise the name is placed only when that board has no more pages: it
     * goes in a new row if the last row's slot for that column is taken, or in the first empty
     * slot of that column. While pages remain, nothing is inserted locally.
     */
    public final void addSelfToBoard(int contentId) {
        final String selfNames = UserUtils.INSTANCE.getUserInfo().nickName;
        final UserInfo user = new UserInfo();
        user.setNickname(selfNames);

        final PhotoBoardAdapter.BoardListModel last = adapter.getData().get(adapter.getData().size() - 1);
        if (last instanceof PhotoBoardListHeader) {
            appendUserItem(contentId, user);
        } else {
            PhotoBoardListItem item = (PhotoBoardListItem) last;
            if (contentId == 1) {
                if (searchContent1.isFinish()) {
                    if (item.getBoard1User() != null) {
                        appendUserItem(contentId, user);
                    } else {
                        fillUserSlot(contentId, user);
                    }
                }
            } else if (contentId == 2) {
                if (searchContent2.isFinish()) {
                    if (item.getBoard2User() != null) {
                        appendUserItem(contentId, user);
                    } else {
                        fillUserSlot(contentId, user);
                    }
                }
            }
        }
    }

    /**
     * Raises the header's user count for board 1, or for board 2 when any other id is given. It
     * does nothing if index 0 is not the header.
     */
    public final void incrementUserNum(final int contentId) {
        final PhotoBoardAdapter.BoardListModel header = adapter.getItem(0);
        if (!(header instanceof PhotoBoardListHeader)) {
            return;
        }

        final PhotoBoardListHeader h = (PhotoBoardListHeader) header;

        if (contentId == 1) {
            h.getBoardContent1().setUserNum(h.getBoardContent1().getUserNum() + 1);
        } else {
            h.getBoardContent2().setUserNum(h.getBoardContent2().getUserNum() + 1);
        }
    }

    /**
     * Adds a row with only the given board's slot filled, increases that board's count, and
     * redraws the list.
     */
    public final void appendUserItem(final int contentId, final UserInfo user) {
        PhotoBoardListItem item = new PhotoBoardListItem();
        if (contentId == 1) {
            item.setBoard1User(user);
        } else if (contentId == 2) {
            item.setBoard2User(user);
        }

        adapter.getData().add(item);

        incrementUserNum(contentId);

        adapter.notifyDataSetChanged();
    }

    /**
     * Used in single mode, and only once every page has been loaded. The name goes into the last
     * row's left slot, then its right slot, and otherwise into a new row. Example: if the last row
     * holds only a left user, the name takes the right slot and board 1's count rises by one.
     */
    public final void appendSelfToLastItem() {
        final String selfNames = UserUtils.INSTANCE.getUserInfo().nickName;
        final UserInfo user = new UserInfo();
        user.setNickname(selfNames);

        // add self to last item
        final PhotoBoardAdapter.BoardListModel last = adapter.getData().get(adapter.getData().size() - 1);
        if (last instanceof PhotoBoardListHeader) {
            appendUserItem(user);
        } else {
            PhotoBoardListItem item = (PhotoBoardListItem) last;
            if (isSearchFinished()) {
                if (item.getBoard1User() == null) {
                    item.setBoard1User(user);
                } else {
                    if (item.getBoard2User() == null) {
                        item.setBoard2User(user);
                    } else {
                        appendUserItem(user);
                        return;
                    }
                }

                incrementUserNum(1);

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Single-board variant: the new row's left slot holds the user, and the count is added to
     * board 1.
     */
    public final void appendUserItem(final UserInfo user) {
        PhotoBoardListItem item = new PhotoBoardListItem();
        item.setBoard1User(user);

        adapter.getData().add(item);

        incrementUserNum(1);

        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a later page. In dual mode a reply with one board is mapped by its content id, so a
     * lone board-2 page fills only the right column. An unknown id leaves both boards null, and no
     * rows are added.
     */
    public final void appendBoardContent(GetUserMessageBoardListModel model) {
        final List<BoardContent> boardContentList = model.getBoardContentList();
        final List<PhotoBoardAdapter.BoardListModel> list;
        if (multiBoard) {
            final BoardContent b0;
            final BoardContent b1;
            if (boardContentList.size() > 1) {
                b0 = model.getBoardContentList().get(0);
                b1 = model.getBoardContentList().get(1);
            } else {
                if (boardContentList.get(0).getContentId() == 1L) {
                    b0 = model.getBoardContentList().get(0);
                    b1 = null;
                } else if (boardContentList.get(0).getContentId() == 2L) {
                    b0 = null;
                    b1 = model.getBoardContentList().get(0);
                } else {
                    b0 = null;
                    b1 = null;
                }
            }

            list = toBoardItemsPair(b0, b1);
        } else {
            // 只有一个留言板
            final BoardContent board = boardContentList.get(0);
            list = toBoardItems(board);
        }

        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans from the top for the first row whose slot in the given column is empty. Example: with
     * 3 names in board 1 and 5 in board 2, rows 4 and 5 hold only right-hand names, so a new
     * board-1 name lands on the left of row 4. The count is raised only if a slot was found.
     */
    public final void fillUserSlot(final int contentId, final UserInfo user) {
        PhotoBoardListItem item = null;
        for (PhotoBoardAdapter.BoardListModel m : adapter.getData()) {
            if (m instanceof PhotoBoardListItem) {
                final PhotoBoardListItem candidate = (PhotoBoardListItem) m;
                if (contentId == 1) {
                    if (candidate.getBoard1User() == null) {
                        candidate.setBoard1User(user);
                        item = candidate;
                        break;
                    }
                } else if (contentId == 2) {
                    if (candidate.getBoard2User() == null) {
                        candidate.setBoard2User(user);
                        item = candidate;
                        break;
                    }
                }
            }
        }

        if (item != null) {
            incrementUserNum(contentId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Packs single-board users two per row. Before that, it tops up the last existing row's empty
     * right slot, removing that user from the response's own result list. Example: if the last row
     * holds only a left user and the page brings 5 users, the first fills that right slot and the
     * other 4 form two new rows.
     */
    public final List<PhotoBoardAdapter.BoardListModel> toBoardItems(BoardContent b) {
        final List<PhotoBoardAdapter.BoardListModel> boardList = new ArrayList<>();

        if (b.getUserList() == null) {
            return boardList;
        }

        List<UserInfo> userList = b.getUserList().getResult();

        if (userList != null) {
            // 先填满最后一行用户
            if (adapter.getData().size() > 1) {
                final PhotoBoardAdapter.BoardListModel last = adapter.getData().get(adapter.getData().size() - 1);
                if (last instanceof PhotoBoardListItem) {
                    PhotoBoardListItem item = (PhotoBoardListItem) last;
                    if (userList.size() > 0) {
                        if (item.getBoard2User() == null) {
                            item.setBoard2User(userList.get(0));
                            userList.remove(0);
                        }
                    }
                }
            }

            // Takes users in pairs. With 3 users this gives rows (u0, u1) and (u2, empty).
            for (int i = 0; i < userList.size(); i += 2) {
                PhotoBoardListItem item = new PhotoBoardListItem();
                item.setBoard1User(userList.get(i));
                if (i + 1 < userList.size()) {
                    item.setBoard2User(userList.get(i + 1));
                }

                boardList.add(item);
            }
        }

        return boardList;
    }

    /**
     * Builds two-column rows where index i of each board shares a row. First, each column's empty
     * slot in the last existing row is filled. Example: with a last row of (A, empty), l0=[B,C]
     * and l1=[X,Y,Z], X fills that row's right slot, and the new rows are (B,Y) and (C,Z).
     */
    public final List<PhotoBoardAdapter.BoardListModel> toBoardItemsPair(
            BoardContent b0, BoardContent b1) {
        final List<PhotoBoardAdapter.BoardListModel> boardList = new ArrayList<>();

        // A missing board or list becomes a fresh empty list, so a page for one board still
        // produces rows with the other side empty.
        final List<UserInfo> l0 = isUserListEmpty(b0) ?
                new ArrayList<>() : b0.getUserList().getResult();

        final List<UserInfo> l1 = isUserListEmpty(b1) ?
                new ArrayList<>() : b1.getUserList().getResult();

        int count = l0.size();
        if (l1.size() > count) {
            count = l1.size();
        }

        if (adapter.getData().size() > 1) {
            final PhotoBoardAdapter.BoardListModel last = adapter.getData().get(adapter.getData().size() - 1);
            if (last instanceof PhotoBoardListItem) {
                PhotoBoardListItem item = (PhotoBoardListItem) last;
                if (l0.size() > 0) {
                    if (item.getBoard1User() == null) {
                        item.setBoard1User(l0.get(0));
                        l0.remove(0);
                    }
                }

                if (l1.size() > 0) {
                    if (item.getBoard2User() == null) {
                        item.setBoard2User(l1.get(0));
                        l1.remove(0);
                    }
                }
            }
        }

        // Recomputed after the top-up, since that may have removed one user from either list.
        count = Math.max(l0.size(), l1.size());
        for (int i = 0; i < count; i++) {
            PhotoBoardListItem item = new PhotoBoardListItem();
            if (l0.size() > i) {
                item.setBoard1User(l0.get(i));
            }

            if (l1.size() > i) {
                item.setBoard2User(l1.get(i));
            }

            boardList.add(item);
        }

        return boardList;
    }

    /**
     * While the exit animation runs, every touch is swallowed. Otherwise the views receive the
     * event first, the gesture detector then sees the same event, and the detector's result is
     * what gets returned.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (exitAnimator != null) {
            if (exitAnimator.isRunning()) {
                return true;
            }
        }

        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    public GestureDetector gestureDetector;
    public int touchSlop;

    public float touchSlopScale = 3.0f;

    public ObjectAnimator exitAnimator;

    /**
     * Built only once, so later swipes do nothing while it is set. It slides the root view down by
     * its own height over 200ms, then finishes with the custom exit transition.
     */
    public final void startExitAnimation() {
        if (exitAnimator == null) {
            exitAnimator = ObjectAnimator.ofFloat(clRoot,
                    "translationY", clRoot.getTop(), clRoot.getTop() + clRoot.getHeight());
            exitAnimator.setDuration(200);
            exitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    PhotoBoardActivity.this.finish();
                    overridePendingTransition(0, AnimRes.photo_board_activity_special_exit_anim);
                }
            });
            exitAnimator.start();
        }
    }

    /**
     * Every exit path passes through here, including back, swipe and a missing id, so the update
     * event is posted on each of them.
     */
    @Override
    public void finish() {
        super.finish();
        postUpdateEvent();
    }

    /**
     * Collects preview names from the rows in order. In dual mode it takes up to 6 per board by
     * column; in single mode up to 12 from board 1, reading each row left then right. Example: 7
     * full rows in single mode give 14 users, of which the first 12 are kept. Nothing is posted
     * when both lists are empty.
     */
    public final void postUpdateEvent() {
        final List<UserInfo> list0 = new ArrayList<>();
        final List<UserInfo> list1 = new ArrayList<>();

        for (PhotoBoardAdapter.BoardListModel m : adapter.getData()) {
            if (m instanceof PhotoBoardListItem) {
                PhotoBoardListItem item = (PhotoBoardListItem) m;
                if (multiBoard) {
                    if (item.getBoard1User() != null) {
                        if (list0.size() < 6) {
                            list0.add(item.getBoard1User());
                        }
                    }

                    if ((item.getBoard2User() != null) && !(list1.size() >= 6)) {
                        list1.add(item.getBoard2User());
                    }
                } else {
                    if (item.getBoard1User() != null) {
                        if (list0.size() < 12) {
                            list0.add(item.getBoard1User());
                        }
                    }

                    if (item.getBoard2User() != null) {
                        if (list0.size() < 12) {
                            list0.add(item.getBoard2User());
                        }
                    }
                }
            }
        }

        if ((list0.size() > 0) || (list1.size() > 0)) {
            EventBus.getDefault().post(new PhotoBoardUpdateEvent(boardId, list0, list1));
        }
    }

    /**
     * Builds the chat share message. It uses each board's content text and, from the rows in
     * order, up to 6 nicknames per board in dual mode or 12 in single mode. It returns null before
     * the header exists. boardId must be numeric, because Long.valueOf throws
     * NumberFormatException otherwise.
     */
    public final MessageBoardMessage buildBoardMessage() {
        if (!(adapter.getItem(0) instanceof PhotoBoardListHeader)) {
            return null;
        }

        final PhotoBoardListHeader header = (PhotoBoardListHeader) adapter.getItem(0);

        final ContentMap contentMap0 = new ContentMap();
        contentMap0.setContent(header.getBoardContent1().getContent());

        List<String> names0 = new ArrayList<>();
        List<String> names1;

        final ContentMap contentMap1;

        if (multiBoard) {
            contentMap1 = new ContentMap();
            contentMap1.setContent(header.getBoardContent2().getContent());

            names1 = new ArrayList<>();

            // 联合留名板，各填满6个名字
            for (PhotoBoardAdapter.BoardListModel m : adapter.getData()) {
                if (m instanceof PhotoBoardListHeader) {
                    continue;
                }

                // Every entry after the header is a row, so this cast holds for the data this
                // class builds.
                PhotoBoardListItem item = (PhotoBoardListItem) m;
                if (item.getBoard1User() != null) {
                    names0.add(item.getBoard1User().nickName);
                }

                if (item.getBoard2User() != null) {
                    names1.add(item.getBoard2User().nickName);
                }
            }

            // subList keeps the first six names in row order.
            if (names0.size() >= 6) {
                names0 = names0.subList(0, 6);
            }

            if (names1.size() >= 6) {
                names1 = names1.subList(0, 6);
            }

            contentMap0.setNames(names0);
            contentMap1.setNames(names1);
        } else {
            contentMap1 = null;

            // 单留名板
            for (PhotoBoardAdapter.BoardListModel m : adapter.getData()) {
                if (m instanceof PhotoBoardListHeader) {
                    continue;
                }

                PhotoBoardListItem item = (PhotoBoardListItem) m;
                if (item.getBoard1User() != null) {
                    names0.add(item.getBoard1User().nickName);
                }

                if (item.getBoard2User() != null) {
                    names0.add(item.getBoard2User().nickName);
                }
            }

            if (names0.size() >= 12) {
                names0 = names0.subList(0, 12);
            }

            contentMap0.setNames(names0);
        }

        final List<ContentMap> contentList = new ArrayList<>();
        contentList.add(contentMap0);
        if (contentMap1 != null) {
            contentList.add(contentMap1);
        }

        final MessageBoardMessage message = MessageBoardMessage.obtain(Long.valueOf(boardId),
                boardTitle, contentList);

        return message;
    }
}
