/*
 * Runs a customer-feedback chat screen: chatItems holds messages and Date separators in display
 * order, and FeedbackAdapter renders that list under a loading header. History comes from
 * chs/feedbackList in pages of ten: older pages load when the list is scrolled to the top, and
 * newer ones come from a ten-second poll started in onStart and stopped in onStop. Sending appends
 * a pending item at once. A pooled DupiHttpClient then posts it on a worker thread, and
 * handleSendResult stores the server id and time or marks a failure. Server ids serve both as
 * paging cursors and as the key that stops a polled copy of a sent message from showing twice.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatImageBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.FeedBackChatImageMessageLeftView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.FeedBackChatImageMessageRightView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.FeedBackChatLeftView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.FeedBackChatRightView;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;
import com.ralrelio.xiaodupi.view.dialog.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.XhsEmoticonsKeyBoard;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.FuncLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppsPanelView;
import unnamed.BaseActivity3;
import unnamed.ClickGuard;
import unnamed.DrawableRes;
import unnamed.DupiHttpClient;
import unnamed.EmoticonHelper;
import unnamed.EmoticonItem;
import unnamed.EmoticonListener;
import unnamed.HttpHelper;
import unnamed.IconType;
import unnamed.LayoutIds;
import unnamed.LoadingDialog;
import unnamed.PermissionDeniedHandler;
import unnamed.PermissionRequest;
import unnamed.PhotoQueryUtils;
import unnamed.RequestManager;
import unnamed.RequestPool;
import unnamed.ResponseHandler;
import unnamed.StringRes;
import unnamed.TaskRedDotManager;
import unnamed.TimeFormatter;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.ViewIds2;

/**
 * 客服反馈
 */
@Route(path = "/chs/Feedback")
public class FeedbackActivity extends BaseActivity3 implements ListView.OnScrollListener, AdapterView.OnItemClickListener, FuncLayout.OnFuncListener, ChatImageBaseView.OnImageClickListener {
    /**
     * Added as an entry when history first loads, attributed to uid "0" by addWelcomeItem; the
     * link is built from the HTTP client's base URL.
     */
    public static final String OFFICIAL_GUIDE_TEXT = "有事找芝士？快点这里吧→_→ " + DupiHttpClient.baseUrl+"act/web/official-guide";
    public ListView listView;
    public XhsEmoticonsKeyBoard keyboard;
    public EditText chatEditText;

    public View loadingHeader;
    public RelativeLayout loadingLayout;
    public TextView loadingText;
    public TextView progressText;
    /**
     * Created in onStart, then cancelled and nulled in onStop, because a cancelled Timer cannot
     * schedule again.
     */
    public Timer pollTimer;

    public UserInfo userInfo;
    /**
     * Set by updateLoadingState or appendItem; while true, reaching the top of the list fetches no
     * older page.
     */
    public boolean allPagesLoaded = false;

    /**
     * Raw list mixing Date separators and FriendChatItem messages in display order; the adapter
     * reads it directly, so each change must be followed by refreshAdapter or a row rebind.
     */
    public List chatItems = new ArrayList();
    /**
     * Shown by onCreate for the first load and dismissed and nulled by either load callback, so
     * later loads find null and skip it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Camera output target, set just before the capture intent is launched and read back in
     * onActivityResult.
     */
    public Uri imageUri;
    /**
     * Filled from the route's "type" extra by ARouter injection, and sent with every text message
     * when not null.
     */
    @Autowired(name = "type")
    public String type = "";

    /**
     * Clears the feedback red-dot count and subscribes this screen to further feedback red-dot
     * updates, in addition to the base class receivers.
     */
    @Override
    public void registerMessageReceiver() {
        super.registerMessageReceiver();

        Set<TaskRedDotManager.RedDotType> redDotTypeSet = new HashSet<>();
        redDotTypeSet.add(TaskRedDotManager.RedDotType.FEEDBACK);
        TaskRedDotManager.getInstance().setRedDot(TaskRedDotManager.RedDotType.FEEDBACK, 0);
        TaskRedDotManager.getInstance().register(this, redDotTypeSet);
    }

    /**
     * Drops a Date separator that is the last entry, so that after a message is removed no
     * separator is left with nothing after it.
     */
    public final void removeLastDateItem() {
        int size = chatItems.size();
        if (size > 0) {
            if (chatItems.get(size - 1) instanceof Date) {
                chatItems.remove(size - 1);
            }
        }
    }

    /**
     * Counts messages only, ignoring separators; updateLoadingState shows the end-of-history text
     * only when this exceeds five.
     */
    public final int countChatItems() {
        int cnt = 0;
        for (int i = 0; i < chatItems.size(); i++) {
            if (chatItems.get(i) instanceof FriendChatItem) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Walks back from the end past separators and returns null when the list holds no message;
     * appendItem and newer-page loads measure the ten-minute gap from it.
     */
    public final FriendChatItem findLastChatItem() {
        int size = chatItems.size();
        if (size > 0) {
            for (int i = size - 1; i >= 0; i--) {
                if (chatItems.get(i) instanceof FriendChatItem) {
                    return (FriendChatItem) chatItems.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Assumes a non-empty list whose last entry is a message; otherwise the get or the cast
     * throws.
     */
    public final FriendChatItem getLastItem() {
        return (FriendChatItem) this.chatItems.get(this.chatItems.size() - 1);
    }

    /**
     * The message with this server id, or null; keeps a message that a poll and a send both bring
     * from showing twice.
     */
    public final FriendChatItem findItemById(String id) {
        for (Object obj : this.chatItems) {
            if (obj instanceof FriendChatItem && id != null && id.equals(((FriendChatItem) obj).id)) {
                return (FriendChatItem) obj;
            }
        }
        return null;
    }

    /**
     * Newest message whose id is neither null nor "0"; the poll uses it as the start cursor for
     * newer messages.
     */
    public final FriendChatItem getLastValidItem() {
        if (this.chatItems.size() > 0) {
            int cur = this.chatItems.size() - 1;
            while (cur >= 0) {
                Object obj = this.chatItems.get(cur);
                // time separators are skipped
                if (obj instanceof FriendChatItem) {
                    FriendChatItem item = (FriendChatItem) obj;
                    if (item.id != null && !item.id.equals("0")) {
                        return item;
                    }
                }
                cur--;
            }
        }

        return null;
    }

    // a time separator goes before a message sent more than ten minutes after the previous one
    public final List insertTimeSeparators(List<FriendChatItem> chatItems, FriendChatItem lastChatItem) {
        ArrayList itemList = new ArrayList();
        if (chatItems.size() > 0) {
            FriendChatItem firstItem = (FriendChatItem) chatItems.get(0);
            Long duration = 0L;
            if (null != lastChatItem) {
                duration = (firstItem.time.getTime() - lastChatItem.time.getTime()) / 1000;
            }

            if (lastChatItem == null || duration > 10 * 60L) {
                itemList.add(firstItem.time);
            }
            itemList.add(firstItem);
        }
        int i = 0;
        // Runs size-1 times, so an empty or single-item batch adds nothing more.
        while (i < chatItems.size() - 1) {
            FriendChatItem item = (FriendChatItem) chatItems.get(i++);
            FriendChatItem nextItem = (FriendChatItem) chatItems.get(i);
            Long duration = (nextItem.time.getTime() - item.time.getTime()) / 1000;
            if (duration >= 10 * 60) {
                itemList.add(nextItem.time);
            }
            itemList.add(nextItem);
        }

        return itemList;
    }

    /**
     * position is a data index. Subtracting the header count from the visible range makes it
     * comparable with position. Only a visible row is rebound in place; other rows redraw when
     * scrolled in.
     */
    public final void refreshItemView(ListView listView, int position) {
        if (listView != null) {
            int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
            int last = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
            if (position >= first && position <= last) {
                // getChildAt takes an index among the visible children, hence position minus
                // first.
                View v = listView.getChildAt(position - first);
                ListAdapter adapter = listView.getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }

                if (adapter instanceof BaseAdapter) {
                    // Passing the existing row as convertView makes getView rebind it in place,
                    // without a full notifyDataSetChanged.
                    adapter.getView(position, v, listView);
                }
            }

        }
    }

    /**
     * Opens the photo browser on every image message in the chat, starting at the tapped one.
     * Example: images A, B and C with B tapped gives urls [A, B, C] and index 1. The placeholder
     * is the local file for a just-sent image and the default drawable otherwise.
     */
    @Override
    public void onImageClick(FriendChatItem item) {
        ArrayList<String> imageUrls = new ArrayList<>();
        int imageIndex = 0;
        int i = 0;

        for (Object obj : this.chatItems) {
            if (obj instanceof FriendChatItem) {
                FriendChatItem chatItem = (FriendChatItem) obj;
                if (chatItem.type != null && chatItem.type.equals("image")) {
                    if (item == chatItem) {
                        imageIndex = i;
                    }
                    imageUrls.add(this.getImageUrl(chatItem));
                    i++;
                }
            }
        }

        final PhotoBrowserDialog mbpbd = new PhotoBrowserDialog(this, imageUrls, imageIndex, false);
        mbpbd.placeholder = item.isJustFromSelf() ? Drawable.createFromPath(item.localPath) : this.getResources().getDrawable(DrawableRes.default_image);
        mbpbd.show();
    }

    /**
     * startTime -1 marks a new message, which is appended and shown as pending first. A null
     * request means a pooled one is obtained, given its callback and posted here; a
     * caller-supplied request only gets its callback set and is left for the caller to post.
     */
    public final synchronized void sendItem(FriendChatItem item, long startTime, DupiHttpClient request) {
        boolean newReq = false;

        if (startTime == -1L) {
            this.appendItem(item);
        }

        if (request == null) {
            newReq = true;
            request = RequestPool.getInstance().obtainRequest();
        }

        // Types other than text and image get no callback.
        if (item.type.equals("text")) {
            this.configureTextRequest(item, request);
        } else if (item.type.equals("image")) {
            this.configureImageRequest(item, request);
        }

        if (newReq) {
            this.postRequest(item, request);
        }

    }

    /**
     * Installs the callback that applies the send result and then returns the request to the pool.
     */
    public final void configureImageRequest(final FriendChatItem item, final DupiHttpClient request) {
        request.responseHandler = new ResponseHandler("0");
        request.listener = new HttpHelper.ResultCallback2() {
            public void onResult(Object result, HttpHelper.RequestError error) {
                FeedbackActivity.this.handleSendResult(result, error, item);
                RequestPool.getInstance().releaseRequest(request);
            }
        };
        request.marker = (new HttpHelper.Marker() {
        });
    }

    /**
     * Runs from the request callback. On success the item takes the server id, the creation time
     * and sendStatus 0; on error it gets sendStatus 2 and the error message is shown as a toast.
     */
    public final void handleSendResult(Object result, HttpHelper.RequestError error, FriendChatItem item) {
        JSONObject jsonObject = result != null && result instanceof JSONObject ? (JSONObject) result : null;
        // Taken before any removal, as a data index, which is what refreshItemView expects.
        final int index = this.chatItems.indexOf(item);
        boolean delay = false;
        String error_code;
        final FriendChatItem exitem;
        if (error == null) {
            error_code = jsonObject.optString("id");
            exitem = this.findItemById(error_code);
            item.sendStatus = 0;
            item.time = TimeFormatter.parseDateTime(jsonObject.optString("create_datetime"), true, true);
            item.id = error_code;
            // A poll already brought this message under the same id, so that copy is dropped and
            // the whole list is redrawn because positions shifted; otherwise only the sent row is
            // rebound.
            if (exitem != null) {
                delay = true;
                this.chatItems.remove(exitem);
                this.removeLastDateItem();
            }
        } else {
            item.sendStatus = 2;
            ToastHelper.INSTANCE.showToast(this.getApplicationContext(), error.getMessage());
        }

        Runnable refresh;
        if (delay) {
            refresh = new Runnable() {
                public void run() {
                    FeedbackActivity.this.refreshAdapter();
                }
            };
        } else {
            refresh = new Runnable() {
                public void run() {
                    FeedbackActivity.this.refreshItemView(FeedbackActivity.this.listView, index);
                }
            };
        }
        // Both redraws are posted to the UI thread, where list views are updated.
        this.runOnUiThread(refresh);
    }

    //拉取聊天历史记录
    public void loadFeedbackList(String startId, final boolean newMessage) {
        HashMap params = new HashMap();
        params.put("limit", 10);
        if (!startId.equals("-1")) {
            int id = Integer.parseInt(startId);
            params.put(newMessage ? "start_id" : "end_id", id < 1 ? 1 : id);
        }

        this.requestData("chs/feedbackList", params, JSONObject.class, false, false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                if (FeedbackActivity.this.loadingDialog != null) {
                    FeedbackActivity.this.loadingDialog.dismiss();
                    FeedbackActivity.this.loadingDialog = null;
                }

                JSONObject result = (JSONObject) response;
                try {
                    JSONArray chatArray = result.getJSONArray("result");
                    int page = result.getJSONObject("pages").getInt("page");
                    int pageCount = result.getJSONObject("pages").getInt("pageCount");

                    List chatItems = new ArrayList();
                    boolean firstLoad = false;

                    for (int i = 0; i < chatArray.length(); i++) {
                        JSONObject chatObject = chatArray.getJSONObject(i);
                        FriendChatItem chatItem = new FriendChatItem(FeedbackActivity.this, chatObject, null);

                        //避免重复添加
                        if (FeedbackActivity.this.findItemById(chatItem.id) == null) {
                            chatItems.add(chatItem);
                        }
                    }

                    // Newer messages go at the end, with separators computed against the current
                    // last message.
                    if (newMessage) {
                        FriendChatItem lastChatItem = FeedbackActivity.this.chatItems.size() > 0 ? FeedbackActivity.this.findLastChatItem() : null;
                        List newChatItems = FeedbackActivity.this.insertTimeSeparators(chatItems, lastChatItem);
                        FeedbackActivity.this.chatItems.addAll(newChatItems);
                        FeedbackActivity.this.refreshAdapter();
                    } else {
                        // No header yet means this is the first load. The welcome entry is added
                        // to the still-empty list, and the older batch is then inserted at the
                        // front, so the guide text ends up after the loaded history.
                        firstLoad = FeedbackActivity.this.listView.getHeaderViewsCount() == 0;
                        List newChatItems = FeedbackActivity.this.insertTimeSeparators(chatItems, null);
                        if (firstLoad) {
                            FeedbackActivity.this.addWelcomeItem();
                        }
                        FeedbackActivity.this.chatItems.addAll(0, newChatItems);

                        // updateLoadingState adds the header on the first load, so the firstLoad
                        // check above must run before it.
                        FeedbackActivity.this.updateLoadingState(page, pageCount);
                        FeedbackActivity.this.refreshAdapter();

                        // Keeps the previous top message in view after older rows are added above
                        // it: that message now sits at the batch size plus the header count.
                        // Example: 7 new entries and 1 header selects position 8.
                        if (!firstLoad) {
                            FeedbackActivity.this.scrollToItem(newChatItems.size() + FeedbackActivity.this.listView.getHeaderViewsCount());
                        }
                    }

                    // The local chatItems is the filtered batch, not the field. On the first load,
                    // or when a poll brought new messages, this scrolls to the newest entry; the
                    // field's size is that entry's list position because the header takes position
                    // 0.
                    if ((firstLoad || (newMessage) && chatItems.size() > 0) && FeedbackActivity.this.chatItems.size() > 0) {
                        FeedbackActivity.this.scrollToItem(FeedbackActivity.this.chatItems.size());
                    }
                } catch (JSONException jex) {
                    jex.printStackTrace();
                }

            }
        }, new RequestManager.ErrorListener() {
            @Override
            public void onError(HttpHelper.RequestError error) {
                // Errors only close the first-load dialog; the list is left as it was.
                if (FeedbackActivity.this.loadingDialog != null) {
                    FeedbackActivity.this.loadingDialog.dismiss();
                    FeedbackActivity.this.loadingDialog = null;
                }

            }
        });
    }

    public final void sendImages(ArrayList<String> paths) {
        if (paths != null && paths.size() > 0) {
            for (String entry : paths) {
                // Entries are file paths, which Uri.parse keeps as they are; each is sent as its own
                // image message.
                this.sendImage(Uri.parse(entry).getPath());
            }
        }

    }

    /**
     * Adds the guide text as a text message from uid "0", stamped with the current time.
     */
    public final void addWelcomeItem() {
        FriendChatItem item = new FriendChatItem(this);
        item.fromUid = "0";
        item.type = "text";
        item.content = OFFICIAL_GUIDE_TEXT;
        item.time = new Date();
        this.chatItems.add(item);
    }

    /**
     * A just-sent image with a local path is shown from its file URI, so it displays before any
     * server URL exists; other images use the server's large image URL.
     */
    public final String getImageUrl(FriendChatItem item) {
        return item.isJustFromSelf() && item.localPath != null ? IconType.FILE.toUri(item.localPath) : item.largeImageUrl;
    }

    public final void updateLoadingState(int page, int pageCount) {
        // The header is added with the adapter detached, and a fresh FeedbackAdapter is set
        // afterward so the ListView wraps it together with the header.
        if (this.listView.getHeaderViewsCount() == 0) {
            this.listView.setAdapter((ListAdapter) null);
            this.listView.addHeaderView(this.loadingHeader);
            this.listView.setAdapter(new FeedbackAdapter());
        }

        // Last page reached: the spinner is hidden and, when there are more than five messages, an
        // end-of-history label is shown instead.
        if (page >= pageCount) {
            this.loadingLayout.setVisibility(View.INVISIBLE);
            if (this.countChatItems() > 5) {
                this.loadingText.setVisibility(View.VISIBLE);
                this.loadingText.setText("看到底啦( ..›ᴗ‹..)");
            } else {
                this.loadingText.setVisibility(View.GONE);
            }

            this.allPagesLoaded = true;
        } else {
            this.loadingText.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.progressText.setText("加载中...");
            this.allPagesLoaded = false;
        }

    }

    /**
     * Same callback as for images, without the marker.
     */
    public final void configureTextRequest(final FriendChatItem item, final DupiHttpClient request) {
        request.responseHandler = new ResponseHandler("0");
        request.listener = new HttpHelper.ResultCallback2() {
            public void onResult(Object result, HttpHelper.RequestError error) {
                FeedbackActivity.this.handleSendResult(result, error, item);
                RequestPool.getInstance().releaseRequest(request);
            }
        };
    }

    /**
     * Once a header exists the ListView wraps the adapter, so it is unwrapped before notifying.
     */
    public final void refreshAdapter() {
        ListAdapter adapter = this.listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }

        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }

    }

    /**
     * Adds a locally composed message as pending (sendStatus 1), owned by the current user and
     * addressed to uid "0". A separator goes first when the last message is over ten minutes old.
     * Example: last message at 9:00 and now 9:11 gives 660 s > 600, so a Date is added.
     */
    public final void appendItem(FriendChatItem item) {
        if (this.chatItems.size() > 0) {
            FriendChatItem lastItem = this.findLastChatItem();
            if (lastItem != null) {
                Date now = new Date();
                Long duration = (now.getTime() - lastItem.time.getTime()) / 1000;
                if (duration > 10 * 60) {
                    Date timestamp = now;
                    this.chatItems.add(timestamp);
                }
            }
        }

        // A send before any history has loaded still needs the header; history is then marked
        // complete, so scrolling to the top fetches nothing older.
        if (this.listView.getHeaderViewsCount() == 0) {
            this.listView.setAdapter((ListAdapter) null);
            this.listView.addHeaderView(this.loadingHeader);
            this.loadingLayout.setVisibility(View.INVISIBLE);
            this.allPagesLoaded = true;
            this.listView.setAdapter(new FeedbackAdapter());
        }

        item.selfId = item.fromUid = UserUtils.INSTANCE.getUserInfo().getUid();
        item.toUid = "0";
        item.time = new Date();
        item.sendStatus = 1;
        item.isJustFromSelf = true;

        if (item.type.equals("text")) {
            this.chatEditText.setText("");
        }

        this.chatItems.add(item);
        this.refreshAdapter();
        this.scrollToItem(this.chatItems.size());
    }

    /**
     * Builds the parameters and posts on a new thread, so that image decoding, scaling and
     * encoding happen off the UI thread.
     */
    public final void postRequest(final FriendChatItem item, final DupiHttpClient request) {
        (new Thread(new Runnable() {
            public void run() {
                HashMap params = new HashMap();
                if (item.type.equals("text")) {
                    params.put("content", item.content);
                    if (FeedbackActivity.this.type != null) {
                        params.put("type", FeedbackActivity.this.type);
                    }
                } else if (item.type.equals("image")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(item.localPath);
                    // An unreadable file removes the pending item on the UI thread and returns the
                    // request to the pool, since no response callback will run for it.
                    if (bitmap == null) {
                        FeedbackActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                FeedbackActivity.this.chatItems.remove(item);
                                FeedbackActivity.this.removeLastDateItem();
                                FeedbackActivity.this.refreshAdapter();
                            }
                        });
                        RequestPool.getInstance().releaseRequest(request);
                        return;
                    }

                    // Images wider than 1080 px are scaled to width 1080 with the aspect ratio
                    // kept; for example, 3000x2000 becomes 1080x720.
                    if (bitmap.getWidth() > 1080) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 1080, (int) ((float) bitmap.getHeight() * 1.0F / (float) bitmap.getWidth() * 1080), false);
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Encoded as JPEG at quality 50, then as Base64 without line breaks, and sent
                    // as the image field.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    bitmap.recycle();
                    String strBase64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                    params.put("image", strBase64);
                }

                // The text post expects a JSONObject result, while the image post passes null for
                // the result class.
                if (item.type.equals("text")) {
                    request.post("chs/addFeedback", params, JSONObject.class);
                } else if (item.type.equals("image")) {
                    request.post("chs/addPhotoFeedback", params, null);
                }
            }
        })).start();
    }

    public final void sendImage(final String path) {
        FriendChatItem item = new FriendChatItem(this);
        item.type = "image";
        item.localPath = path;
        this.sendItem(item, -1L, null);
    }

    /**
     * The selection is posted so that it applies after the layout pass just requested.
     */
    public final void scrollToBottom() {
        this.listView.requestLayout();
        this.listView.post(new Runnable() {
            @Override
            public void run() {
                FeedbackActivity.this.listView.setSelection(FeedbackActivity.this.listView.getBottom());
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer = null;
        }

    }

    @Override
    public void onFuncClosed() {
    }

    /**
     * Keeps the latest messages in view when the function panel's height changes.
     */
    @Override
    public void onFuncHeightChanged(int i) {
        this.scrollToBottom();
    }

    public final void sendText(String content) {
        FriendChatItem item = new FriendChatItem(this);
        item.type = "text";
        item.content = content;
        this.sendItem(item, -1L, null);
    }

    /**
     * pos is a ListView position that counts the header.
     */
    public final void scrollToItem(int pos) {
        // keeps the loading header's height above the selected row
        this.listView.setSelectionFromTop(pos, this.loadingHeader.getHeight());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList pathStringList = null;
        // 100 is the photo picker, which returns a path list. 101 is the camera, which wrote to
        // imageUri, the FileProvider name of a file in PhotoQueryUtils' camera folder. RESULT_OK is
        // -1. Any other result gives null, which sendImages ignores.
        if (resultCode == RESULT_OK && requestCode == 100) {
            pathStringList = data.getStringArrayListExtra("PHOTO_PATH_LIST");
        } else if (resultCode == RESULT_OK && 101 == requestCode) {
            pathStringList = new ArrayList();
            pathStringList.add(PhotoQueryUtils.cameraImagePath(this, this.imageUri));
        }

        this.sendImages(pathStringList);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(LayoutIds.activity_feedback);
        super.onCreate(savedInstanceState);
        // Fills type from the route extras before any message can be sent.
        ARouter.getInstance().inject(this);

        this.userInfo = UserUtils.INSTANCE.getUserInfo();

        this.listView = (ListView) this.findViewById(ViewIds2.listview);
        // The loading header is inflated here but only attached once the first page arrives or the
        // first message is sent; while it is unattached, loadFeedbackList treats a load as the
        // first one.
        this.loadingHeader = this.getLayoutInflater().inflate(LayoutIds.view_station_chat_loading_header, null);
        this.loadingLayout = (RelativeLayout) this.loadingHeader.findViewById(ViewIds2.loading_layout);
        this.progressText = (TextView) this.loadingHeader.findViewById(ViewIds2.progress_text);
        this.loadingText = (TextView) this.loadingHeader.findViewById(ViewIds2.loading_text);

        this.listView.setAdapter(new FeedbackAdapter());
        this.listView.setOnItemClickListener(this);
        this.listView.setOnScrollListener(this);

        //输入键盘配置
        this.keyboard = (XhsEmoticonsKeyBoard) this.findViewById(ViewIds2.kv_bar);
        this.chatEditText = this.keyboard.getEtChat();
        EmoticonHelper.registerPlugins((EmoticonsEditText) this.chatEditText);
        // Emoticon panel clicks go to inputListener.
        this.keyboard.bindAdapterFlag(EmoticonHelper.getPanel(this, this.inputListener), true);

        this.keyboard.getBtnVoiceOrText().setVisibility(View.GONE);
        this.keyboard.addFuncListener(this);

        // Two panel entries are handled. 照片 opens the photo picker for up to 3 images with request
        // code 100, and 拍摄 launches the camera with code 101. Both first request storage
        // permissions, and the launch happens in the handler's showRationale callback.
        final AppsPanelView appsPanelView = new AppsPanelView(this, null, new AppsPanelView.OnAppsClickListener() {
            @Override
            public void onAppClick(String entry) {
                if (entry.equals("照片")) {
                    PermissionRequest request = PermissionRequest.with(FeedbackActivity.this);
                    request.addPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    request.setCallback(new PermissionDeniedHandler(FeedbackActivity.this, "读写SD卡权限被拒绝,请到权限中开启") {
                        @Override
                        public void showRationale(List<String> permission, boolean alway) {
                            ARouter.getInstance().build("/chs/PhotoPicker").withAction("ACTION_MULTIPLE_PICK").withInt("MAX_NUM", 3).navigation(FeedbackActivity.this, 100);
                        }
                    });
                }
                if (entry.equals("拍摄")) {
                    PermissionRequest request = PermissionRequest.with(FeedbackActivity.this);
                    request.addPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    request.setCallback(new PermissionDeniedHandler(FeedbackActivity.this, "摄像头或者读写SD卡权限被拒绝,请到权限中开启") {
                        @Override
                        public void showRationale(List<String> permission, boolean alway) {
                            FeedbackActivity.this.imageUri = PhotoQueryUtils.createImageUri(FeedbackActivity.this);
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.putExtra("output", FeedbackActivity.this.imageUri);
                            try {
                                // The flag is set before leaving for the camera and cleared again
                                // if no camera app can take the intent.
                                SampleApplicationLike.isAppHidden = true;
                                FeedbackActivity.this.startActivityForResult(intent, 101);
                            } catch (ActivityNotFoundException e) {
                                SampleApplicationLike.isAppHidden = false;
                                ToastHelper.INSTANCE.showToast(FeedbackActivity.this, FeedbackActivity.this.getResources().getString(StringRes.error_take_picture));
                            }
                        }
                    });
                }

            }
        });
        appsPanelView.setData(null);
        this.keyboard.showFuncView(appsPanelView);
        this.keyboard.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // When the input box resizes, the last entry is scrolled back into view.
                FeedbackActivity.this.scrollToItem(FeedbackActivity.this.chatItems.size());
            }
        });

        this.keyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored whenever ClickGuard.onClick returns true.
                if (ClickGuard.onClick(view)) return;
                FeedbackActivity.this.sendText(FeedbackActivity.this.keyboard.getEtChat().getText().toString());
                FeedbackActivity.this.chatEditText.setText("");
            }
        });

        // The first load uses no cursor and shows a dialog, which the load's callbacks dismiss.
        this.loadingDialog = LoadingDialog.show(this, "", "加载中...", true, true);
        this.loadFeedbackList("-1", false);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ClickGuard.onItemClick(adapterView, view);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // At the top, older history is fetched using the
        // message at index 1. Index 0 is always that message's separator, because a batch loaded
        // with no previous item starts with one.
        if (scrollState == SCROLL_STATE_IDLE && FeedbackActivity.this.listView.getFirstVisiblePosition() == 0 && !this.allPagesLoaded) {
            // A message at index 1 is needed to serve as the end cursor.
            if (this.chatItems.size() > 1) {
                this.loadFeedbackList(((FriendChatItem) this.chatItems.get(1)).id, false);
            }
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            // A drag by the user calls resetKeyboard on the input bar.
            this.keyboard.resetKeyboard();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only one timer runs at a time; onStop clears it, so returning to the screen starts a new
        // one.
        if (this.pollTimer == null) {
            this.pollTimer = new Timer();
            // Polls every 10 s, the first run at once; the Timer thread posts each check to the UI
            // thread. More than one entry means there is history beyond the guide message. The
            // cursor is the newest message with a server id.
            this.pollTimer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            FeedbackActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (FeedbackActivity.this.chatItems.size() > 1) {
                                                        FriendChatItem lastItem = FeedbackActivity.this.getLastValidItem();
                                                        if (lastItem != null) {
                                                            FeedbackActivity.this.loadFeedbackList(lastItem.id, true);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }, 0L, 10000);
        }
    }

    /**
     * A delete sends a backspace to the input; otherwise the emoticon's text is inserted at the
     * cursor. Null values and empty text are ignored.
     */
    public EmoticonListener inputListener = new EmoticonListener() {
        @Override
        public void onEmoticonClick(Object value, int actionFlag, boolean isDel) {
            if (isDel) {
                EmoticonHelper.sendBackspace((EditText) FeedbackActivity.this.keyboard.getEtChat());
            } else {
                if (value == null) {
                    return;
                }

                String content = null;
                if (value instanceof EmoticonItem) {
                    content = ((EmoticonItem) value).content;
                } else if (value instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) value).getContent();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                int index = FeedbackActivity.this.keyboard.getEtChat().getSelectionStart();
                Editable editable = FeedbackActivity.this.keyboard.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };

    /**
     * Renders chatItems. Adapter positions are data indexes because the ListView counts the header
     * separately.
     */
    public class FeedbackAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return FeedbackActivity.this.chatItems.size();
        }

        @Override
        public Object getItem(int position) {
            return FeedbackActivity.this.chatItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            Object obj = this.getItem(position);
            int type = 0;
            if (obj instanceof String) {
                type = 1;
            } else if (obj instanceof FriendChatItem) {
                FriendChatItem item = (FriendChatItem) obj;
                boolean isFromOwner = item.fromUid.equals(FeedbackActivity.this.userInfo.getUid());
                if (item.type.equals("image")) {
                    type = isFromOwner ? 2 : 3;
                } else if (item.type.equals("text")) {
                    type = isFromOwner ? 4 : 5;
                }
            }

            return type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object obj = this.getItem(position);
            if (obj instanceof Date) {
                String timeStr = TimeFormatter.formatDate((Date) obj);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(LayoutIds.list_item_settings_feedback_time, null);
                }
                ((TextView) convertView.findViewById(ViewIds2.content_text)).setText(timeStr);
            } else if (obj instanceof FriendChatItem) {
                FriendChatItem item = (FriendChatItem) obj;
                boolean isFromOwner = item.fromUid.equals(FeedbackActivity.this.userInfo.getUid());
                if (convertView == null) {
                    if (item.type.equals("image")) {
                        ChatImageBaseView iv;
                        if (!isFromOwner) {
                            iv = new FeedBackChatImageMessageLeftView(FeedbackActivity.this);
                            convertView = iv;
                        } else {
                            iv = new FeedBackChatImageMessageRightView(FeedbackActivity.this);
                            convertView = iv;
                        }

                        // Image rows report taps to onImageClick.
                        iv.setOnImageClick(FeedbackActivity.this);
                    } else if (!isFromOwner) {
                        convertView = new FeedBackChatLeftView(FeedbackActivity.this);
                    } else {
                        convertView = new FeedBackChatRightView(FeedbackActivity.this);
                    }
                }

                if (convertView instanceof ChatMessageBaseView) {
                    ((ChatMessageBaseView) convertView).setData(item);
                }
            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 6;
        }
    }

}
