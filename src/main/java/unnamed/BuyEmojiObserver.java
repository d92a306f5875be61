/*
 * Reacts to a successful purchase response in three steps. It posts the bought emotion on the
 * LiveEventBus channel for BuyEmotionEvent, shows a confirmation toast, and deducts the price from
 * the user's gold.
 */
package unnamed;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.BuyEmojiModel;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.BuyEmotionEvent;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;

public class BuyEmojiObserver extends BaseResponseObserver<BuyEmojiModel> {

    public final Context mContext;

    public BuyEmojiObserver(android.view.View.OnClickListener listener, Context context) {
        mContext = context;
    }

    @Override
    public void onSuccess(BuyEmojiModel data) {
        LiveEventBus.get(BuyEmotionEvent.class).post(new BuyEmotionEvent(data.getEmotionInfo()));
        ToastHelper.INSTANCE.show(mContext, "购买成功 快去斗图吧～");
        // The price string is parsed as an int and negated, so a price of "20" calls addGold(-20).
        // A non-numeric price throws NumberFormatException after the event and toast have gone
        // out.
        UserUtils.INSTANCE.addGold(-Integer.parseInt(data.getEmotionInfo().getPrice()));
    }

}
