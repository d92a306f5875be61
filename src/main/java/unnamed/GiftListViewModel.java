package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrelio.xiaodupi.model.mine.GiftInfo;
import com.ralrelio.xiaodupi.model.mine.HomepageGiftInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The gifts of the received-gift page's header, shown whole in ReceivedGiftListDialog: rows of
 * three gifts. loadInitList posts the rows to initList, from chs/getHomepageGiftPageInfo, whose
 * gift_list holds every gift, so the list has no further page: loadMore only ends it.
 * initNetworkHelper must run before loadInitList.
 */
public final class GiftListViewModel extends ViewModel {
    public static final int ROW_SIZE = 3;

    public final MutableLiveData<List<List<GiftInfo>>> initList = new MutableLiveData<>();
    public final MutableLiveData<List<List<GiftInfo>>> giftListLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadState.Status> statusLiveData = new MutableLiveData<>();
    public RequestManager networkHelper;

    public final MutableLiveData<List<List<GiftInfo>>> getInitList() {
        return initList;
    }

    public final MutableLiveData<List<List<GiftInfo>>> getGiftListLiveData() {
        return giftListLiveData;
    }

    public final MutableLiveData<LoadState.Status> getStatusLiveData() {
        return statusLiveData;
    }

    public final void initNetworkHelper(Context context) {
        this.networkHelper = new RequestManager(context);
    }

    public final void loadInitList() {
        networkHelper.requestData("chs/getHomepageGiftPageInfo", new LinkedHashMap(), null, true, true,
                new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        HomepageGiftInfo info = JsonParser.getInstance().fromJson(response.toString(), HomepageGiftInfo.class);
                        initList.setValue(toRows(info.getGiftInfoList()));
                    }
                }, null);
    }

    /** The first load held every gift, so a further page is the end of the list. */
    public final void loadMore() {
        statusLiveData.setValue(LoadState.Status.LoadMoreEnd);
    }

    /** Called when the dialog closes: the next dialog starts from a fresh load. */
    public final void reset() {
        giftListLiveData.setValue(new ArrayList<>());
        statusLiveData.setValue(null);
    }

    /** Splits the gifts into rows of three, e.g. seven gifts give rows of 3, 3 and 1. */
    public static List<List<GiftInfo>> toRows(List<GiftInfo> gifts) {
        List<List<GiftInfo>> rows = new ArrayList<>();
        for (int i = 0; i < gifts.size(); i += ROW_SIZE) {
            rows.add(new ArrayList<>(gifts.subList(i, Math.min(i + ROW_SIZE, gifts.size()))));
        }
        return rows;
    }
}
