/*
 * Fills a friend-list row from an IMFriend with avatar, VIP-styled name, level, uid and relation
 * value, and hides the check mark; the intimate badge shows only when the relation reaches 50.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

public class IntimateFriendItemView extends FriendListItemView {

    public IntimateFriendItemView(Context context) {
        super(context);
        // The tint is set once here, because setData never touches the separator.
        separateLine.setBackgroundColor(Color.parseColor("#ECF8FB"));
    }

    @Override
    public void setData(IMFriend entity) {
        roundedAvatarView.loadAvatars(entity.getFriend().getAvatarBorder(), entity.getFriend().getAvatarUrl(), entity.getFriend().getVipLevel(), "");
        titleText.setVipName(entity.getFriend().getVipLevel(), entity.getFriend().getNickname());
        subTitleFirst.setText("Lv." + entity.getFriend().getLevel());
        subTitleSecond.setText("ID: " + entity.getFriend().getUid());
        ivCheck.setVisibility(View.INVISIBLE);
        tvRelation.setText("亲密度 " + entity.getFriend().getRelation());
        // At relation 49 the badge is hidden and at 50 it shows; INVISIBLE keeps its space, so
        // rows keep the same layout either way.
        llIntimate.setVisibility(entity.getFriend().getRelation() >= 50 ? View.VISIBLE : View.INVISIBLE);
    }
}
