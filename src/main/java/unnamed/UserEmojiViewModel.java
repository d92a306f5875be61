/*
 * Keeps the per-type state of a tabbed user emoji panel: the tab list, the list data and load
 * status of each type as LiveData, and the last paging info of each type. initDefaultTab has to
 * run first. It registers the one default tab under the key "0" and seeds its LiveData.
 * loadUserEmojiList fetches the first page and loadMoreEmojiList fetches later pages using the
 * stored search id. Each fetch takes its data from ApiCache when the tab is local and a cache
 * entry exists, and from the network otherwise. Results go through onPageLoaded or mergeEmojiList,
 * which post the list and status to observers and record the new Pages.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ralrelio.component.base.model.base.pages.Pages;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.model.emoji.UserEmojiListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;

/**
 * 用户表情包
 **/
public final class UserEmojiViewModel extends ViewModel {

    /**
     * Guards initDefaultTab so that repeated calls do not replace LiveData that observers already
     * hold; reset sets it back to false.
     */
    public boolean initialized = false;
    /**
     * Latest Pages for each type key, which loadMoreEmojiList reads for its finish flag and search
     * id.
     */
    public HashMap<String, Pages> pagesByType = new HashMap<>();
    public final HashMap<String, MutableLiveData<EmotionListDataModel>> emotionListLiveDataMap = new HashMap<>();
    /**
     * A status LiveData with no value means no page has been delivered yet, and loadUserEmojiList
     * depends on that.
     */
    public HashMap<String, MutableLiveData<LoadState.Status>> statusLiveDataMap = new HashMap<>();

    public final MutableLiveData<CommonTabModel> tabsLiveData = new MutableLiveData<>();
    /**
     * Tab info looked up by type id in both load methods; the LinkedHashMap keeps tabs in
     * insertion order.
     */
    public final Map<String, EmotionTabInfo> typeInfoMap = new LinkedHashMap<>();

    public final void initDefaultTab() {
        if (!initialized) {
            initialized = true;
            EmotionTabInfo dataModel = new EmotionTabInfo("user_emotion", "0", null, null, null, true, false, 92, null);
            CommonTabModel tabModel = new CommonTabModel(ArraysKt.toMutableList(new EmotionTabInfo[]{dataModel}), 0);
            typeInfoMap.put("0", dataModel);
            tabsLiveData.setValue(tabModel);
            // Seeds an empty list model and a valueless status so observers can attach and the
            // first loadUserEmojiList call is not skipped.
            emotionListLiveDataMap.put(dataModel.getType(), new MutableLiveData<>(new EmotionListDataModel()));
            statusLiveDataMap.put(dataModel.getType(), new MutableLiveData<>());
        }
    }


    /**
     * 展示数据 全量表情
     *
     * @param userEmojiListModel 用户表情
     */
    public final void onPageLoaded(UserEmojiListModel userEmojiListModel, String type) {
        // Replaces the whole model rather than appending: allData becomes just this page,
        // changeData is empty and the status is "refresh".
        MutableLiveData<EmotionListDataModel> emotionListLiveData = emotionListLiveDataMap.get(type);
        if (emotionListLiveData != null) emotionListLiveData.setValue(new EmotionListDataModel(userEmojiListModel.getResult(), new ArrayList<>(), "refresh"));

        // The status entry must already exist for this type, because it is dereferenced without a
        // null check.
        if (userEmojiListModel.getPages().isFinish()) {
            statusLiveDataMap.get(type).setValue(LoadState.Status.LoadMoreEnd);
        } else {
            statusLiveDataMap.get(type).setValue(LoadState.Status.LoadMoreComplete);
        }

        // Stored so the next loadMoreEmojiList continues from this page's search id.
        pagesByType.put(type, userEmojiListModel.getPages());
    }

    /**
     * 合并加载数据 分页加载数据
     *
     * @param userEmojiListModel 用户表情
     * @param isRefresh          是否是从列表刷新位置拉取的数据
     */
    public final void mergeEmojiList(UserEmojiListModel userEmojiListModel, String type, boolean isRefresh) {

        // Appends in place to the existing model, so observers only learn of the change through
        // the setValue call below.
        MutableLiveData<EmotionListDataModel> existingLiveData = emotionListLiveDataMap.get(type);
        if (emotionListLiveDataMap.containsKey(type) && existingLiveData != null && existingLiveData.getValue() != null) {
            EmotionListDataModel dataModel = existingLiveData.getValue();
            if (dataModel != null) {
                // For example, with 20 items held and a page of 10, allData grows to 30,
                // changeData holds only the 10 new items, and the status is "load_more" unless
                // isRefresh is set.
                dataModel.getAllData().addAll(userEmojiListModel.getResult());
                dataModel.setChangeData(userEmojiListModel.getResult());
                dataModel.setChangeStatus(isRefresh ? "refresh" : "load_more");
            }
        } else {
            //初始化 all Data 存的是全量数据
            emotionListLiveDataMap.put(type, new MutableLiveData<>(new EmotionListDataModel()));
            MutableLiveData<EmotionListDataModel> createdLiveData = emotionListLiveDataMap.get(type);
            if (createdLiveData != null) {
                EmotionListDataModel dataModel = createdLiveData.getValue();
                if (dataModel != null) {
                    List<EmojiInfo> allData = dataModel.getAllData();
                    if (allData != null) {
                        allData.addAll(userEmojiListModel.getResult());
                    }
                }
            }
        }

        MutableLiveData<EmotionListDataModel> emotionListLiveData = emotionListLiveDataMap.get(type);
        if (emotionListLiveData != null) {
            EmotionListDataModel value = emotionListLiveData.getValue();
            if (value == null) {
                throw new NullPointerException();
            }
            // Re-posts the same instance, which is needed because LiveData does not notice the
            // in-place mutation above.
            emotionListLiveData.setValue(value);
        }

        MutableLiveData<LoadState.Status> statusLiveData = statusLiveDataMap.get(type);
        // Unlike onPageLoaded, the status is only set when a status LiveData has been registered
        // for the type.
        if (statusLiveData != null) {
            if (userEmojiListModel.getPages().isFinish()) {
                statusLiveData.setValue(LoadState.Status.LoadMoreEnd);
            } else {
                statusLiveData.setValue(LoadState.Status.LoadMoreComplete);
            }
        }

        pagesByType.put(type, userEmojiListModel.getPages());
    }

    public final void loadUserEmojiList(final String typeId) {
        // Skips the load once any status has been posted for this type, so the first page is
        // fetched only once until reset.
        if (statusLiveDataMap.get(typeId).getValue() != null) return;
        EmotionTabInfo typeInfo = typeInfoMap.get(typeId);
        if (typeInfo == null) return;

        // These params also form the cache key, and the same map is passed to putCache so later
        // reads find the stored page.
        final Map<String, Object> params = new LinkedHashMap<>();
        params.put("type", typeInfo.getType());
        params.put("type_id", typeInfo.getTypeId());
        params.put("source", "window");
        JSONObject cacheJsonObject = ApiCache.INSTANCE.getCache("chsEmotion/getUserEmotionList", params);
        UserEmojiListModel emotionListModel = JsonParser.getInstance().fromJson(String.valueOf(cacheJsonObject), UserEmojiListModel.class);
        // The cache is used only for local tabs that have an entry; every other case goes to the
        // network.
        if (cacheJsonObject != null && typeInfo.isLocal()) {
            onPageLoaded(emotionListModel, typeId);
        } else {
            RequestExtensionsKt.request(HttpClient.INSTANCE.create(EmojiApi.class).getUserEmotionList(params),
                    new BaseResponseObserver<UserEmojiListModel>(null, false, 3, null) {
                        @Override
                        public void onSuccess(UserEmojiListModel emotionListData) {
                            try {
                                // A network first page is merged with isRefresh true, so it
                                // appends to any seeded model instead of replacing it as the
                                // cached path does.
                                mergeEmojiList(emotionListData, typeId, true);
                                JSONObject jsonObject = new JSONObject(JsonParser.getInstance().toJson(emotionListData));
                                ApiCache.INSTANCE.putCache("chsEmotion/getUserEmotionList", params, jsonObject);
                            } catch (JSONException e) {
                                // JSONException is checked, and onSuccess cannot declare it, so it
                                // goes through rethrow.
                                throw rethrow(e);
                            }
                        }

                        @SuppressWarnings("unchecked")
                        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                            throw (T) thrown;
                        }
                    });
        }
    }

    public final void observeEmojiList(String typeId, LifecycleOwner lifecycleOwner, Observer<EmotionListDataModel> observer) {
        // Creates the list LiveData on first observation with empty lists and status "create", so
        // observers can attach before any data exists.
        if (emotionListLiveDataMap.get(typeId) == null) emotionListLiveDataMap.put(typeId, new MutableLiveData<>(new EmotionListDataModel(new ArrayList<>(), new ArrayList<>(), "create")));
        emotionListLiveDataMap.get(typeId).observe(lifecycleOwner, observer);
    }

    public final MutableLiveData<CommonTabModel> getTabsLiveData() {
        return tabsLiveData;
    }

    public final void loadMoreEmojiList(final String typeId) {

        Pages pages = pagesByType.get(typeId);
        // Operator precedence gives: finished pages, no pages, or pages without a search id all
        // end paging with LoadMoreEnd, and no request is made.
        if (pages != null && pages.isFinish() || pages == null || pages.getSearchId() == null) {
            statusLiveDataMap.get(typeId).setValue(LoadState.Status.LoadMoreEnd);
        } else {
            EmotionTabInfo typeInfo = typeInfoMap.get(typeId);
            if (typeInfo == null) return;
            Pages currentPages = pagesByType.get(typeId);
            String searchId = currentPages != null ? currentPages.getSearchId() : null;
            if (searchId == null) {
                searchId = "";
            }
            final Map<String, Object> params = new LinkedHashMap<>();
            // Adding search_id makes each page's cache key differ from the first-page key and from
            // other pages.
            params.put("search_id", searchId);
            params.put("type", typeInfo.getType());
            params.put("type_id", typeInfo.getTypeId());
            params.put("source", "window");
            JSONObject cacheJsonObject = ApiCache.INSTANCE.getCache("chsEmotion/getUserEmotionList", params);
            UserEmojiListModel emotionListModel = JsonParser.getInstance().fromJson(String.valueOf(cacheJsonObject), UserEmojiListModel.class);
            if (cacheJsonObject != null && typeInfo.isLocal()) {
                // A cached later page is appended with status "load_more" rather than replacing
                // the list.
                mergeEmojiList(emotionListModel, typeId, false);
            } else {
                RequestExtensionsKt.request(HttpClient.INSTANCE.create(EmojiApi.class).getUserEmotionList(params),
                        new BaseResponseObserver<UserEmojiListModel>(null, false, 3, null) {
                            @Override
                            public void onSuccess(UserEmojiListModel emotionListData) {
                                try {
                                    mergeEmojiList(emotionListData, typeId, false);
                                    JSONObject jsonObject = new JSONObject(JsonParser.getInstance().toJson(emotionListData));
                                    ApiCache.INSTANCE.putCache("chsEmotion/getUserEmotionList", params, jsonObject);
                                } catch (JSONException e) {
                                    throw rethrow(e);
                                }
                            }

                            @SuppressWarnings("unchecked")
                            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                                throw (T) thrown;
                            }
                        });
            }
        }
    }

    public final void observeLoadStatus(String typeId, LifecycleOwner lifecycleOwner, Observer<LoadState.Status> observer) {
        // Lazily creates a valueless status LiveData, which leaves loadUserEmojiList free to
        // fetch.
        if (statusLiveDataMap.get(typeId) == null) statusLiveDataMap.put(typeId, new MutableLiveData<>());
        statusLiveDataMap.get(typeId).observe(lifecycleOwner, observer);
    }

    /**
     * typeInfoMap is not cleared, so initDefaultTab later writes the same "0" key again. Observers
     * of the removed LiveData instances get no further updates and must re-observe.
     */
    public final void reset() {
        initialized = false;
        emotionListLiveDataMap.clear();
        statusLiveDataMap.clear();
        pagesByType.clear();
        tabsLiveData.setValue(null);
    }

    /**
     * 表情列表数据
     *
     * @param allData      全量表情
     * @param changeData   增量更新表情
     * @param changeStatus 当前状态 create 创建 refresh 刷新 load_more 加载更多
     */
    public static final class EmotionListDataModel {
        public List<EmojiInfo> allData;
        public List<EmojiInfo> changeData;
        public String changeStatus;

        static {
            new EmotionListDataMarker();
        }

        public EmotionListDataModel() {
            // The default status is "refresh", which mergeEmojiList keeps when it creates a model.
            this(new ArrayList<>(), new ArrayList<>(), "refresh");
        }

        public EmotionListDataModel(List<EmojiInfo> allData, List<EmojiInfo> changeData, String changeStatus) {
            this.allData = allData;
            this.changeData = changeData;
            this.changeStatus = changeStatus;
        }

        public final List<EmojiInfo> getAllData() {
            return allData;
        }

        public final void setChangeStatus(String changeStatus) {
            this.changeStatus = changeStatus;
        }

        public final void setChangeData(List<EmojiInfo> changeData) {
            this.changeData = changeData;
        }

        public final List<EmojiInfo> getChangeData() {
            return changeData;
        }

        public final String getChangeStatus() {
            return changeStatus;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof EmotionListDataModel) {
                    EmotionListDataModel other = (EmotionListDataModel) o;
                    if (Objects.equals(allData, other.allData) && Objects.equals(changeData, other.changeData)
                            && Objects.equals(changeStatus, other.changeStatus)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier scheme with 0 for null: hashes 1, 2 and 3 give (1*31+2)*31+3
            // = 1026. The result changes whenever mergeEmojiList appends to allData.
            int result = (allData != null ? allData.hashCode() : 0) * 31;
            result = (result + (changeData != null ? changeData.hashCode() : 0)) * 31;
            return result + (changeStatus != null ? changeStatus.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "EmotionListDataModel(allData=" + allData + ", changeData=" + changeData + ", changeStatus=" + changeStatus + ")";
        }

        public static final class EmotionListDataMarker {
            public EmotionListDataMarker() {}
        }
    }

}
