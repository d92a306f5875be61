package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;

import java.util.List;

/**
 * The recommendation cards' swipes and buttons: only the top card (position 0) moves. Swiped or sent to the
 * right, the user is asked to be a friend; to the left, the card is only skipped. The next card's button state
 * follows, and an empty stack asks for more.
 */
public class RecommendSwipeCallback extends ItemTouchHelper.SimpleCallback
        implements CardRecommendFriendView.OnRecommendActionListener {
    public final RecyclerView recyclerView;
    public final CardRecommendFriendView.RecommendAdapter adapter;
    public final List<RecommendInfo> recommendList;

    public RecommendSwipeCallback(RecyclerView recyclerView, CardRecommendFriendView.RecommendAdapter adapter,
                                  List<RecommendInfo> recommendList) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.recommendList = recommendList;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() == 0 ? super.getMovementFlags(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        removeTop(direction == ItemTouchHelper.RIGHT);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The card tilts with the drag, up to 15 degrees.
        float fraction = Math.max(-1f, Math.min(1f, dX / Math.max(1, recyclerView.getWidth())));
        viewHolder.itemView.setRotation(15f * fraction);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }

    public void removeTop(boolean addFriend) {
        if (recommendList.isEmpty()) {
            return;
        }
        RecommendInfo top = recommendList.remove(0);
        adapter.notifyDataSetChanged();
        if (addFriend) {
            adapter.onUserRemoved(top.getUserInfo().uid);
        }
        if (recommendList.isEmpty()) {
            adapter.notifyEmpty();
        } else {
            adapter.onItemBind(recommendList.get(0));
        }
    }

    /**
     * isTop: the top user was asked from elsewhere, so the card only goes; isButton: the add button was tapped.
     */
    @Override
    public void onAddFriend(boolean isTop, boolean isButton) {
        removeTop(isButton);
    }

    @Override
    public void onRefresh(boolean isTop, boolean isButton) {
        removeTop(false);
    }

    @Override
    public void onRecommendsChanged(List<RecommendInfo> recommends) {
        adapter.notifyDataSetChanged();
        if (!recommends.isEmpty()) {
            adapter.onItemBind(recommends.get(0));
        }
    }
}
