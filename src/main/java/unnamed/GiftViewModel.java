/*
 * Holds the gift section of a user homepage as LiveData: the homepage gift info, the growing list
 * of received gifts, and the load-more footer state. initNetworkHelper must run first, since both
 * loaders throw while networkHelper is unset. loadHomepageGiftInfo fills the info and replaces the
 * list with its first page; loadMoreReceivedGifts appends later pages using the search id kept in
 * pages. Each response hands its Pages to setPages, which flags LoadMoreEnd once the list is
 * finished.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrelio.component.base.model.base.pages.Pages;
import com.ralrelio.xiaodupi.model.mine.HomepageGiftInfo;
import com.ralrelio.xiaodupi.model.mine.ReceivedGiftListModel;
import com.ralrelio.xiaodupi.model.mine.ReceivedGiftModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GiftViewModel extends ViewModel {
    public final MutableLiveData<HomepageGiftInfo> homepageGiftInfo = new MutableLiveData();
    public final MutableLiveData<List<ReceivedGiftModel>> receivedGifts = new MutableLiveData();
    public RequestManager networkHelper;
    /**
     * Paging cursor from the last response; null until one arrives.
     */
    public Pages pages;
    public final MutableLiveData<LoadState.Status> loadMoreState = new MutableLiveData();

    public static final void updatePages(GiftViewModel giftViewModel, Pages pages) {
        giftViewModel.setPages(pages);
    }

    /**
     * Only ever moves the state to LoadMoreEnd; an unfinished page leaves the state the caller
     * set.
     */
    public final void setPages(Pages pages) {
        this.pages = pages;
        if (pages.isFinish()) {
            loadMoreState.setValue(LoadState.Status.LoadMoreEnd);
        }
    }

    public final MutableLiveData<HomepageGiftInfo> getHomepageGiftInfo() {
        return homepageGiftInfo;
    }

    public final MutableLiveData<List<ReceivedGiftModel>> getReceivedGifts() {
        return receivedGifts;
    }

    public final MutableLiveData<LoadState.Status> getLoadMoreState() {
        return loadMoreState;
    }

    public final void initNetworkHelper(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.networkHelper = new RequestManager(context);
    }

    /**
     * Errors go to the shared no-op listener, so a failed first load leaves all LiveData values as
     * they were.
     */
    public final void loadHomepageGiftInfo() {
        RequestManager requestManager = this.networkHelper;
        if (requestManager != null) {
            requestManager.requestData("chs/getHomepageGiftPageInfo", new LinkedHashMap(), null, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.SuccessListener() {
                @Override
                public final void onSuccess(Object response) {
                    String json = response.toString();
                    HomepageGiftInfo info = JsonParser.getInstance().fromJson(json, HomepageGiftInfo.class);
                    GiftViewModel.this.getHomepageGiftInfo().setValue(info);
                    // Replaces rather than appends, so calling this again resets the list to the
                    // first page.
                    GiftViewModel.this.getReceivedGifts().setValue(info.getReceivedGiftListModel().getResult());
                    GiftViewModel.updatePages(GiftViewModel.this, info.getReceivedGiftListModel().getPages());
                }
            }, NoOpHomepageErrorCallback.INSTANCE);
        } else {
            // Reached only when initNetworkHelper was not called; the helper always throws, so
            // throw null never runs.
            Intrinsics.throwUninitializedPropertyAccessException("networkHelper");
            throw null;
        }
    }

    public final void loadMoreReceivedGifts() {
        Object searchId;
        kotlin.Pair[] pairs = new kotlin.Pair[2];
        pairs[0] = TuplesKt.to("limit", 10);

        // search_id falls back to 0 both before any pages arrive and when the stored id is null;
        // the page size is fixed at 10.
        Pages currentPages = this.pages;
        if (currentPages == null) {
            searchId = null;
        } else {
            searchId = currentPages.getSearchId();
        }

        if (searchId == null) {
            searchId = 0;
        }

        pairs[1] = TuplesKt.to("search_id", searchId);
        Map params = MapsKt.mapOf(pairs);
        RequestManager requestManager = this.networkHelper;
        if (requestManager != null) {
            // A failed request leaves the list unchanged and sets LoadMoreFail, whose footer asks
            // again at a tap.
            requestManager.requestData("chs/getUserHomepageGiftMessageList", params, null, Boolean.valueOf(false), Boolean.valueOf(true), new RequestManager.SuccessListener() {
                @Override
                public final void onSuccess(Object response) {
                    String json = response.toString();
                    ReceivedGiftListModel model = JsonParser.getInstance().fromJson(json, ReceivedGiftListModel.class);
                    // Appends into the list object the LiveData already holds and sets that same
                    // reference back, so observers get the combined list; a null value starts a
                    // new list.
                    List<ReceivedGiftModel> value = GiftViewModel.this.getReceivedGifts().getValue();
                    if (value == null) {
                        value = new ArrayList<>();
                    }
                    value.addAll(model.getResult());
                    GiftViewModel.this.getReceivedGifts().setValue(value);
                    // Complete is set before updatePages so that, on the last page, LoadMoreEnd is
                    // the value observers are left with.
                    GiftViewModel.this.getLoadMoreState().setValue(LoadState.Status.LoadMoreComplete);
                    GiftViewModel.updatePages(GiftViewModel.this, model.getPages());
                }
            }, new RequestManager.ErrorListener() {
                @Override
                public final void onError(HttpHelper.RequestError requestError) {
                    GiftViewModel.this.getLoadMoreState().setValue(LoadState.Status.LoadMoreFail);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("networkHelper");
            throw null;
        }
    }
}
