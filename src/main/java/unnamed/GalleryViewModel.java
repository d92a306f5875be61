/*
 * Holds per-tag image lists, load statuses and paging info for a tabbed gallery, keyed by
 * SearchTag in three parallel maps. initGallery fetches the tab index once, from ApiCache if
 * present or else through the API, caching the reply. applyInitIndex then creates a list and a
 * status LiveData for every classify tag, fills the default tag's list and records its Pages.
 * loadMore, reloadFirstPage, reloadImages and loadNextPage build classify_tag or search_tag
 * parameters, read the cache or request getImageList, and send replies to applyRefresh or
 * applyImageList, which replace the list, or to appendImageList, which extends it. A tag needs a
 * statusLiveDataMap entry from applyInitIndex or initTagState before those paths run, or
 * Intrinsics.throwNpe fires. User events leave through SingleLiveEvent fields, and reset clears
 * the state for a fresh init.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrelio.component.base.model.base.pages.Pages;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.xiaodupi.model.SearchTag;
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryGetImageListModel;
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage;
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryInitIndexModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * 套图仓库viewModel
 */
public final class GalleryViewModel extends ViewModel {
    // region 网络数据
    public boolean initialized = false;
    /**
     * Tag whose tab is selected after init. applyInitIndex sets it from pendingTab, then from its
     * own earlier value, then from the server default tag, in that order.
     */
    public String selectedTag;
    /**
     * Set through setPendingTab before init. When non-null it wins over selectedTag in
     * applyInitIndex, and it is not cleared there.
     */
    public String pendingTab;
    public PhotoPickAdapter searchState = new PhotoPickAdapter();
    /**
     * One list LiveData per tag. Every entry created in this class holds a mutable ArrayList,
     * which appendImageList relies on because it adds to the held list in place.
     */
    public final HashMap<SearchTag, MutableLiveData<List<GalleryItem>>> imageListMap = new HashMap();
    /**
     * A status with no value means the tag has not loaded yet; loadMore relies on this to fetch
     * only once per entry.
     */
    public HashMap<SearchTag, MutableLiveData<LoadState.Status>> statusLiveDataMap = new HashMap();
    public final MutableLiveData<TabListInfo> tabListLiveData = new MutableLiveData();
    /**
     * Last Pages received per tag; loadNextPage reads its search id to ask for the following page.
     */
    public HashMap<SearchTag, Pages> pagesMap = new HashMap();
    // endregion

    // region 用户交互
    public final SingleLiveEvent<SelectPhotoPickModel> selectPhotoPickLiveData = new SingleLiveEvent<>();
    public final SingleLiveEvent<GalleryImage> imageClickLiveData = new SingleLiveEvent<>();
    public final SingleLiveEvent<GalleryImage> saveImageLiveData = new SingleLiveEvent<>();

    public final SingleLiveEvent<GalleryImage> getImageClickLiveData() {
        return this.imageClickLiveData;
    }

    public final SingleLiveEvent<GalleryImage> getSaveImageLiveData() {
        return this.saveImageLiveData;
    }
    // endregion

    public static final void handleInitIndex(GalleryViewModel viewModel, JSONObject data) {
        // Static forwarders that let the anonymous observers call back into the outer instance
        // they are given.
        viewModel.applyInitIndex(data);
    }

    public static final void handleImageListAppend(GalleryViewModel viewModel, JSONObject data, SearchTag tag) {
        viewModel.appendImageList(data, tag);
    }

    public static final void handleRefresh(GalleryViewModel viewModel, JSONObject data, SearchTag tag) {
        viewModel.applyRefresh(data, tag);
    }

    /**
     * Parses the index reply and rebuilds tab state. Example: tags [hot, new, old], default hot,
     * pendingTab new gives selectedTag new and TabListInfo position 1. With no pending or earlier
     * selection the result is hot at position 0. A selected tag that is absent from the list gets
     * position -1 from indexOf.
     */
    public final void applyInitIndex(JSONObject initialData) {
        String selectTag;
        GalleryInitIndexModel model = (GalleryInitIndexModel) JsonParser.getInstance().fromJson(initialData.toString(), GalleryInitIndexModel.class);
        if (this.pendingTab != null) {
            this.selectedTag = this.pendingTab;
            selectTag = this.pendingTab;
        } else if (this.selectedTag == null) {
            this.selectedTag = selectTag = model.getDefaultTag();
        } else {
            selectTag = this.selectedTag;
        }

        tabListLiveData.setValue(new TabListInfo(model.getClassifyTagList(), model.getDefaultTag(), CollectionsKt.indexOf(model.getClassifyTagList(), selectTag)));
        // Every classify tag gets a fresh empty list and a status with no value, replacing any
        // earlier entry for an equal SearchTag, so the first loadMore call for it will fetch.
        for (String classifyTag : model.getClassifyTagList()) {
            SearchTag searchTag = new SearchTag(classifyTag, false);
            imageListMap.put(searchTag, new MutableLiveData<>(new ArrayList<GalleryItem>()));
            statusLiveDataMap.put(new SearchTag(classifyTag, false), new MutableLiveData<>());
        }
        // 填充默认Tag的图片列表
        SearchTag defaultSearchTag = new SearchTag(model.getDefaultTag(), false);
        // Only the default tag's first page arrives with the index. If the default tag is not
        // among the classify tags, no list exists and these items are dropped.
        MutableLiveData<List<GalleryItem>> galleryItems = imageListMap.get(defaultSearchTag);
        if (galleryItems != null) {
            galleryItems.setValue(new ArrayList<>(model.getImageList().getResult()));
        }
        if (model.getImageList().getPages().isFinish()) {
            // Same lookup for the status, but here a missing entry throws instead of being
            // skipped.
            MutableLiveData<LoadState.Status> loadingStatus = statusLiveDataMap.get(defaultSearchTag);
            if (loadingStatus == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            loadingStatus.setValue(LoadState.Status.LoadMoreEnd);
        }
        // Stored even when the list entry was missing, so loadNextPage can continue from this
        // search id.
        this.pagesMap.put(defaultSearchTag, model.getImageList().getPages());
        // Marks init as done, so initGallery makes no new request until reset.
        initialized = true;

    }

    /**
     * Does nothing once initialized. The index is requested with an empty parameter map, and that
     * map is also the cache key.
     */
    public final void initGallery(Context context) {
        new RequestManager(context);
        if (!initialized) {
            Map params = new HashMap();

            JSONObject initialData = ApiCache.INSTANCE.getCache("chsGallery/initIndex", params);
            if (initialData != null) {
                applyInitIndex(initialData);
                return;
            }
            // Network path: the reply is applied first and then stored under the same path and
            // params, so a call after reset reads it from the cache.
            RequestExtensionsKt.applyIoToMain(ApiService.DefaultImpls.galleryInitIndex$default(HttpClient.INSTANCE.create(ApiService.class), null, 1, null))
                    .subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            handleInitIndex(GalleryViewModel.this, data);
                            ApiCache.INSTANCE.putCache("chsGallery/initIndex", params, data);
                        }
                    });
        }
    }

    /**
     * （重置状态）
     * 移除指定searchTag
     */
    public final void removeTagState(SearchTag searchTag) {
        // Drops the tag from all three maps. Until initTagState runs again, loadMore for this tag
        // will throw.
        imageListMap.remove(searchTag);
        statusLiveDataMap.remove(searchTag);
        pagesMap.remove(searchTag);
    }

    /**
     * 设置初始化时优先选中的Tab
     */
    public final void setPendingTab(String tab) {
        pendingTab = tab;
    }

    /**
     * 尚未加载过时，加载指定Tag的首页图片
     */
    public final void loadMore(SearchTag searchTag) {
        // The tag must have a status entry or this throws. Any non-null status means the tag was
        // already loaded, so the call returns.
        MutableLiveData<LoadState.Status> statusLiveData = statusLiveDataMap.get(searchTag);
        if (statusLiveData == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (statusLiveData.getValue() != null) {
            return;
        }
        String tag = searchTag.getTag();
        Map params = new HashMap();
        // Search tags and classify tags use different query keys. The same map also serves as the
        // cache key.
        params.put(searchTag.isSearch() ? "search_tag" : "classify_tag", tag);
        JSONObject initialData = ApiCache.INSTANCE.getCache("chsGallery/getImageList", params);
        // A cached reply goes through applyImageList, which sets a status only when the pages are
        // finished. A network reply goes through applyRefresh, which also sets RefreshComplete.
        if (initialData != null) {
            applyImageList(initialData, searchTag);
        } else {
            RequestExtensionsKt.applyIoToMain(HttpClient.INSTANCE.create(ApiService.class).getImageList(params)).subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
                @Override
                public void onSuccess(JSONObject data) {
                    handleRefresh(GalleryViewModel.this, data, searchTag);
                    ApiCache.INSTANCE.putCache("chsGallery/getImageList", params, data);
                }
            });
        }
    }

    /**
     * Replaces the tag's list with a copy of the reply's results and stores its Pages. The list
     * step is skipped when the tag has no entry, but a finished page with no status entry throws.
     */
    public final void applyImageList(JSONObject userData, SearchTag tag) {
        GalleryGetImageListModel model = (GalleryGetImageListModel) JsonParser.getInstance().
                fromJson(userData.toString(), GalleryGetImageListModel.class);
        MutableLiveData<List<GalleryItem>> galleryItems = imageListMap.get(tag);
        if (galleryItems != null) {
            galleryItems.setValue(new ArrayList<>(model.getImageList().getResult()));
        }
        if (model.getImageList().getPages().isFinish()) {
            MutableLiveData<LoadState.Status> loadingStatus = statusLiveDataMap.get(tag);
            if (loadingStatus == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            loadingStatus.setValue(LoadState.Status.LoadMoreEnd);
        }
        pagesMap.put(tag, model.getImageList().getPages());
    }

    /**
     * Adds the next page to the list the tag's LiveData already holds. Example: 20 items held and
     * 10 returned gives 30 in the same list object. Status goes to LoadMoreComplete, then to
     * LoadMoreEnd if the pages are finished. A tag with no list entry, or with a null list,
     * throws.
     */
    public final void appendImageList(JSONObject userData, SearchTag tag) {
        GalleryGetImageListModel model = (GalleryGetImageListModel) JsonParser.getInstance().
                fromJson(userData.toString(), GalleryGetImageListModel.class);
        MutableLiveData<List<GalleryItem>> galleryItems = imageListMap.get(tag);
        List<GalleryItem> list = galleryItems == null ? null : galleryItems.getValue();
        if (list != null) {
            list.addAll(new ArrayList(model.getImageList().getResult()));
            // Reads the same entry again and sets its own list back. setValue with an unchanged
            // reference still dispatches to observers, so they see the added items.
            MutableLiveData<List<GalleryItem>> liveData = imageListMap.get(tag);
            if (liveData != null) {
                MutableLiveData<List<GalleryItem>> currentLiveData = imageListMap.get(tag);
                List<GalleryItem> currentList = currentLiveData == null ? null : currentLiveData.getValue();
                if (currentList == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                liveData.setValue(currentList);
            }
            MutableLiveData loadingStatus = statusLiveDataMap.get(tag);
            if (loadingStatus == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Observers see LoadMoreComplete even on the last page, and LoadMoreEnd right after
            // it.
            loadingStatus.setValue(LoadState.Status.LoadMoreComplete);
            if (model.getImageList().getPages().isFinish()) {
                loadingStatus = statusLiveDataMap.get(tag);
                if (loadingStatus == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                loadingStatus.setValue(LoadState.Status.LoadMoreEnd);
            }

            pagesMap.put(tag, model.getImageList().getPages());
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Works like applyImageList, but always sets RefreshComplete first, so the tag needs a status
     * entry even when the page is not finished.
     */
    public final void applyRefresh(JSONObject userData, SearchTag tag) {
        GalleryGetImageListModel model = (GalleryGetImageListModel) JsonParser.getInstance().
                fromJson(userData.toString(), GalleryGetImageListModel.class);
        MutableLiveData<List<GalleryItem>> galleryItems = imageListMap.get(tag);
        if (galleryItems != null) {
            galleryItems.setValue(new ArrayList<>(model.getImageList().getResult()));
        }
        MutableLiveData<LoadState.Status> loadingStatus = statusLiveDataMap.get(tag);
        if (loadingStatus == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        loadingStatus.setValue(LoadState.Status.RefreshComplete);
        if (model.getImageList().getPages().isFinish()) {
            loadingStatus = statusLiveDataMap.get(tag);
            if (loadingStatus == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            loadingStatus.setValue(LoadState.Status.LoadMoreEnd);
        }
        pagesMap.put(tag, model.getImageList().getPages());
    }

    public final HashMap<SearchTag, MutableLiveData<List<GalleryItem>>> getImageListMap() {
        return this.imageListMap;
    }

    public final HashMap<SearchTag, MutableLiveData<LoadState.Status>> getStatusLiveDataMap() {
        return this.statusLiveDataMap;
    }

    public final PhotoPickAdapter getSearchState() {
        return this.searchState;
    }

    public final MutableLiveData<TabListInfo> getTabListLiveData() {
        return this.tabListLiveData;
    }

    /**
     * Registers a tag with an empty list and an unset status, so loadMore will fetch it. pagesMap
     * stays untouched until a reply arrives.
     */
    public final void initTagState(SearchTag searchTag) {
        imageListMap.put(searchTag, new MutableLiveData<>(new ArrayList<>()));
        statusLiveDataMap.put(searchTag, new MutableLiveData<>());
    }

    /**
     * Fetches the first page, with no search_id, whatever the status is, and replaces the list via
     * applyRefresh. A cached reply is reused as is, so when a tag's first page is cached a refresh
     * makes no request.
     */
    public final void reloadFirstPage(SearchTag searchTag) {
        String tag = searchTag.getTag();
        Map params = new HashMap();
        params.put(searchTag.isSearch() ? "search_tag" : "classify_tag", tag);
        JSONObject results = ApiCache.INSTANCE.getCache("chsGallery/getImageList", params);
        if (results != null) {
            applyRefresh(results, searchTag);
        } else {
            RequestExtensionsKt.applyIoToMain(HttpClient.INSTANCE.create(ApiService.class).getImageList(params)).
                    subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            handleRefresh(GalleryViewModel.this, data, searchTag);
                            ApiCache.INSTANCE.putCache("chsGallery/getImageList", params, data);
                        }
                    });
        }
    }

    /**
     * Follows the same request, cache lookup and applyRefresh path as reloadFirstPage.
     */
    public final void reloadImages(SearchTag searchTag) {
        Map params = new HashMap();
        String tag = searchTag.getTag();
        params.put(searchTag.isSearch() ? "search_tag" : "classify_tag", tag);
        JSONObject results = (JSONObject) ApiCache.INSTANCE.getCache("chsGallery/getImageList", params);
        if (results != null) {
            applyRefresh(results, searchTag);
        } else {
            RequestExtensionsKt.applyIoToMain(HttpClient.INSTANCE.create(ApiService.class).getImageList(params)).
                    subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            handleRefresh(GalleryViewModel.this, data, searchTag);
                            ApiCache.INSTANCE.putCache("chsGallery/getImageList", params, data);
                        }
                    });
        }
    }

    /**
     * Requests the page after the last stored Pages by adding its search id. With no stored Pages,
     * or a null id, the id is the empty string. Because search_id is part of the params, each page
     * has its own cache entry, and a cached page is appended without a request.
     */
    public final void loadNextPage(SearchTag searchTag) {
        Map params = new HashMap();
        String tag = searchTag.getTag();
        Pages pages = (Pages) this.pagesMap.get(searchTag);
        String searchId;
        if (pages != null) {
            searchId = pages.getSearchId();
            if (searchId == null) {
                searchId = "";
            }
        } else {
            searchId = "";
        }

        params.put(searchTag.isSearch() ? "search_tag" : "classify_tag", tag);
        params.put("search_id", searchId);
        JSONObject cached = ApiCache.INSTANCE.getCache("chsGallery/getImageList", params);
        if (cached != null) {
            appendImageList(cached, searchTag);
        } else {
            RequestExtensionsKt.applyIoToMain(HttpClient.INSTANCE.create(ApiService.class).getImageList(params)).subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
                @Override
                public void onSuccess(JSONObject data) {
                    handleImageListAppend(GalleryViewModel.this, data, searchTag);
                    ApiCache.INSTANCE.putCache("chsGallery/getImageList", params, data);
                }
            });
        }
    }

    public final SingleLiveEvent<GalleryViewModel.SelectPhotoPickModel> getSelectPhotoPickLiveData() {
        return this.selectPhotoPickLiveData;
    }

    /**
     * Uses setValue, so this must be called on the main thread (a LiveData rule). The list is
     * passed on as given, without a copy.
     */
    public final void postSelectedPhotos(List<GalleryItem> selectList, String tag) {
        this.selectPhotoPickLiveData.setValue(new SelectPhotoPickModel(selectList, tag));
    }

    /**
     * Value holder for a selection event. equals and hashCode cover both fields and accept nulls.
     */
    public static final class SelectPhotoPickModel {
        public final List<GalleryItem> selectList;
        public final String sendTag;

        public final List<GalleryItem> getSelectList() {
            return this.selectList;
        }

        public final String getSendTag() {
            return this.sendTag;
        }

        public SelectPhotoPickModel(List<GalleryItem> selectList, String sendTag) {
            super();
            this.selectList = selectList;
            this.sendTag = sendTag;
        }

        @Override
        public String toString() {
            return "SelectPhotoPickModel(selectList=" + this.selectList + ", sendTag=" + this.sendTag + ")";
        }

        @Override
        public int hashCode() {
            // Combined as h(selectList)*31 + h(sendTag), with a null field counting as 0.
            return (this.selectList != null ? this.selectList.hashCode() : 0) * 31 + (this.sendTag != null ? this.sendTag.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            matched:
            {
                // The labeled block exits to return true only on identity or when both fields
                // match; every other case falls through to false.
                if (this != other) {
                    if (other instanceof GalleryViewModel.SelectPhotoPickModel) {
                        GalleryViewModel.SelectPhotoPickModel model = (GalleryViewModel.SelectPhotoPickModel) other;
                        if (Intrinsics.areEqual(this.selectList, model.selectList) && Intrinsics.areEqual(this.sendTag, model.sendTag)) {
                            break matched;
                        }
                    }

                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Clears all tag state and the tab list so the next initGallery runs a full init. The LiveData
     * objects in the maps are dropped rather than emptied, so observers of old entries get no
     * further updates. selectedTag and pendingTab are kept and still steer the next tab selection.
     */
    public final void reset() {

        this.initialized = false;
        this.searchState = new PhotoPickAdapter();
        this.imageListMap.clear();
        this.statusLiveDataMap.clear();
        this.pagesMap.clear();
        // setValue(null) also needs the main thread, and observers of tabListLiveData must accept
        // null.
        this.tabListLiveData.setValue(null);

    }

    /**
     * Holds the tab titles, the server default tag and the index to select. The index is -1 when
     * the selected tag is not in tabList.
     */
    public static final class TabListInfo {
        public final List<String> tabList;
        public final String defaultTag;
        public final int selectPosition;

        public final List<String> getTabList() {
            return this.tabList;
        }

        public final String getDefaultTag() {
            return this.defaultTag;
        }

        public final int getSelectPosition() {
            return this.selectPosition;
        }

        public TabListInfo(List<String> tabList, String defaultTag, int selectPosition) {
            super();
            this.tabList = tabList;
            this.defaultTag = defaultTag;
            this.selectPosition = selectPosition;
        }

        @Override
        public String toString() {
            return "TabListInfo(tabList=" + this.tabList + ", defaultTag=" + this.defaultTag + ", selectPosition=" + this.selectPosition + ")";
        }

        @Override
        public int hashCode() {
            // Example: hash = (h(tabList)*31 + h(defaultTag))*31 + selectPosition, with nulls
            // counting as 0.
            return (((this.tabList != null ? this.tabList.hashCode() : 0) * 31 + (this.defaultTag != null ? this.defaultTag.hashCode() : 0)) * 31) + this.selectPosition;
        }

        @Override
        public boolean equals(Object other) {
            matched:
            {
                if (this != other) {
                    if (other instanceof GalleryViewModel.TabListInfo) {
                        GalleryViewModel.TabListInfo info = (GalleryViewModel.TabListInfo) other;
                        if (Intrinsics.areEqual(this.tabList, info.tabList) && Intrinsics.areEqual(this.defaultTag, info.defaultTag) && this.selectPosition == info.selectPosition) {
                            break matched;
                        }
                    }

                    return false;
                }
            }

            return true;
        }
    }
}
