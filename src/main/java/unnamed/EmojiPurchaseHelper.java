/*
 * Handles a tap on an emoji. A purchased emoji is added to the user's collection through
 * EmojiManager, and an unpurchased one opens a confirmation dialog whose confirm button starts the
 * buy request. Both paths update the shared EmojiInfo in place, post an event on LiveEventBus and
 * then invoke the caller's callback with that EmojiInfo. Callers go through the single INSTANCE.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.AddEmotionEvent;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.BuyEmojiModel;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.BuyEmotionEvent;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmojiPurchaseHelper {

    public static final EmojiPurchaseHelper INSTANCE = new EmojiPurchaseHelper();

    public final void onEmojiTapped(final Context context, final EmojiInfo emojiInfo, final Function1<? super EmojiInfo, Unit> buyCallback,
                                    final Function1<? super EmojiInfo, Unit> addCallback) {
        // A null emoji is ignored; the status is refreshed first because the switch below reads
        // it, and status values other than 1001 and 1002 do nothing.
        if (emojiInfo != null) {
            emojiInfo.refreshEmojiStatus();
        } else {
            return;
        }
        switch (emojiInfo.getEmojiStatus()) {
            // 已购买，直接添加
            case 1001:
                addEmoji(context, emojiInfo, addCallback);
                break;
            // 未购买，弹出购买确认
            case 1002:
                showPurchaseDialog(context, emojiInfo, buyCallback);
                break;
        }
    }

    public final void buyEmoji(final Context context, final EmojiInfo emojiInfo, final Function1<? super EmojiInfo, Unit> callback) {
        // A null id is sent as an empty string; only onSuccess is overridden here.
        RequestExtensionsKt.request(HttpClient.instance.create(EmojiApi.class).buyEmotion(emojiInfo.getId() == null ? "" : emojiInfo.getId()), new BaseResponseObserver<BuyEmojiModel>(null, false, 3, null) {
            @Override
            public void onSuccess(BuyEmojiModel data) {
                emojiInfo.setWeight(data.getWeight());
                emojiInfo.setBuy(true);
                emojiInfo.setUserEmotion(true);
                EmojiInfo emojiInfo2 = emojiInfo;
                String soldNum = emojiInfo2.getSoldNum();
                // The sold count is stored as text and bumped numerically, so "12" becomes "13"; a
                // non-numeric value makes Integer.parseInt throw.
                emojiInfo2.setSoldNum(String.valueOf(Integer.parseInt(soldNum) + 1));
                LiveEventBus.get(BuyEmotionEvent.class).post(new BuyEmotionEvent(emojiInfo));
                ToastHelper.INSTANCE.show(context, "购买成功 快去斗图吧～");
                UserUtils userUtils = UserUtils.INSTANCE;
                String price = emojiInfo.getPrice();
                if (price != null) {
                    // Deducts the price from the local gold balance, so a price of "30" calls
                    // addGold(-30), before the updated emoji goes to the callback.
                    userUtils.addGold(-Integer.parseInt(price));
                    if (callback != null) {
                        Unit unit = (Unit) callback.invoke(emojiInfo);
                    }
                } else {
                    throw new NullPointerException();
                }
            }
        });
    }

    public final void addEmoji(final Context context, final EmojiInfo emojiInfo, final Function1<? super EmojiInfo, Unit> callback) {
        EmojiManager.getInstance().addEmotion(emojiInfo, new HttpHelper.ResultCallback2() {
            @Override
            public final void onResult(Object result, HttpHelper.RequestError requestError) {
                if (requestError != null) {
                    // Errors with code 3 or below produce no toast; larger codes show the error
                    // message.
                    if (requestError.code > 3) {
                        ToastHelper.INSTANCE.show(context, requestError.getMessage());
                    }
                } else {
                    // On success the emoji is marked as the user's and announced through
                    // AddEmotionEvent before the callback runs.
                    emojiInfo.setUserEmotion(true);
                    LiveEventBus.get(AddEmotionEvent.class).post(new AddEmotionEvent(emojiInfo));

                    if (callback != null) {
                        Unit unit = (Unit) callback.invoke(emojiInfo);
                    }
                }
            }
        });
    }

    public final void showPurchaseDialog(final Context context, final EmojiInfo emojiInfo, final Function1<? super EmojiInfo, Unit> callback) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setStyle(1);
        builder.setContent(2, "" + emojiInfo.getPrice() + "", null);
        builder.setConfirmClick(new Function1() {
            @Override
            public Object invoke(Object o) {
                onDialogConfirmed((Dialog) o);
                return Unit.INSTANCE;
            }

            // Confirming starts the purchase and dismisses the dialog at once, without waiting for
            // the request to finish.
            public final void onDialogConfirmed(Dialog dialog) {
                buyEmoji(context, emojiInfo, callback);
                dialog.dismiss();
            }
        });
        builder.build().show();
    }
}
