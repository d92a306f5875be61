/*
 * Keeps per-tag list state for photo texts and fills it from a response cache or the network. Each
 * SearchTag key has a list LiveData, a load-status LiveData and the last Pages received, and
 * parseInitIndex or initTagLists must create the list and status entries before loadTextList runs.
 * Responses are parsed from JSON and either replace a tag's list (setTextListResult,
 * refreshTextList, loadSearchResult) or append a page to it (parseTextList). Adding or cancelling
 * a collection clears cached responses, updates the item, and republishes the per-tag and shared
 * event maps so observers refresh.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.ralrelio.component.base.model.base.pages.Pages;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.xiaodupi.model.SearchTag;
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText;
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoTextGetTextListModel;
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoTextInitIndexModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoTextViewModel extends ViewModel {
    /**
     * Set from the init index response; parseInitIndex fills this tag's list from the index image
     * list and uses it to pick the selected tab.
     */
    public String defaultTag;
    /**
     * Becomes true only after parseInitIndex finishes without throwing. While it is true,
     * loadInitIndex does nothing, and reset clears it so the index is loaded again.
     */
    public boolean indexLoaded;
    @NotNull
    public final MutableLiveData<Map<Integer, Map<Integer, UpdateCollectionStatusEvent>>> collectionMapLiveData = new MutableLiveData<>(new LinkedHashMap());
    @NotNull
    public final SingleLiveEvent<PhotoText> photoTextEvent = new SingleLiveEvent<>();
    @NotNull
    public HashMap<SearchTag, Pages> pagesMap = new HashMap<>();
    @NotNull
    public HashMap<SearchTag, MutableLiveData<LoadState.Status>> statusMap = new HashMap<>();
    @NotNull
    public final MutableLiveData<TabListInfo> tabListLiveData = new MutableLiveData();
    @NotNull
    public final HashMap<SearchTag, MutableLiveData<List<PhotoText>>> textListMap = new HashMap<>();
    @NotNull
    public final Map<String, MutableLiveData<Map<Integer, UpdateCollectionStatusEvent>>> tagCollectionMap = new LinkedHashMap();
    @NotNull
    public final MutableLiveData<UpdateCollectionStatusEvent> updateEventLiveData = new MutableLiveData<>();

    /**
     * Tab layout built by parseInitIndex, where selectPosition is the index of the default tag in
     * tabList, or -1 when that tag is not listed.
     */
    public static final class TabListInfo {
        @NotNull
        public final String defaultSearchTag;
        public final int selectPosition;
        @NotNull
        public final List<String> shortTabList;
        @NotNull
        public final List<String> tabList;

        public TabListInfo(@NotNull List<String> tabList, int selectPosition, @NotNull String defaultSearchTag, @NotNull List<String> shortTabList) {
            Intrinsics.checkParameterIsNotNull(tabList, "tabList");
            Intrinsics.checkParameterIsNotNull(defaultSearchTag, "defaultSearchTag");
            Intrinsics.checkParameterIsNotNull(shortTabList, "shortTabList");
            this.tabList = tabList;
            this.selectPosition = selectPosition;
            this.defaultSearchTag = defaultSearchTag;
            this.shortTabList = shortTabList;
        }

        @NotNull
        public final String getDefaultSearchTag() {
            return this.defaultSearchTag;
        }

        public final int getSelectPosition() {
            return this.selectPosition;
        }

        @NotNull
        public final List<String> getShortTabList() {
            return this.shortTabList;
        }

        @NotNull
        public final List<String> getTabList() {
            return this.tabList;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                // Equal when all four fields match; the lists compare by their own equals, so both
                // order and contents count.
                return (obj instanceof TabListInfo) && Intrinsics.areEqual((Object) this.tabList, (Object) ((TabListInfo) obj).tabList) && this.selectPosition == ((TabListInfo) obj).selectPosition && Intrinsics.areEqual((Object) this.defaultSearchTag, (Object) ((TabListInfo) obj).defaultSearchTag) && Intrinsics.areEqual((Object) this.shortTabList, (Object) ((TabListInfo) obj).shortTabList);
            }
            return true;
        }

        public int hashCode() {
            List<String> list = this.tabList;
            int i = 0;
            // Combines the fields with factor 31, counting null as 0. Example: tabList hash 1,
            // selectPosition 2, defaultSearchTag hash 3 and shortTabList hash 4 give
            // ((1*31+2)*31+3)*31+4 = 31810.
            int hashCode = (((list != null ? list.hashCode() : 0) * 31) + this.selectPosition) * 31;
            String str = this.defaultSearchTag;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
            List<String> list2 = this.shortTabList;
            if (list2 != null) {
                i = list2.hashCode();
            }
            return hashCode2 + i;
        }

        @NotNull
        public String toString() {
            return "TabListInfo(tabList=" + this.tabList + ", selectPosition=" + this.selectPosition + ", defaultSearchTag=" + this.defaultSearchTag + ", shortTabList=" + this.shortTabList + ")";
        }
    }

    /**
     * Records one collection change: isCancel is false when addCollection builds it and true when
     * cancelCollection builds it.
     */
    public static final class UpdateCollectionStatusEvent implements LiveEvent {
        public final boolean isCancel;
        @NotNull
        public final PhotoText photoText;

        public UpdateCollectionStatusEvent(@NotNull PhotoText photoText, boolean isCancel) {
            Intrinsics.checkParameterIsNotNull(photoText, "photoText");
            this.photoText = photoText;
            this.isCancel = isCancel;
        }

        @NotNull
        public final PhotoText getPhotoText() {
            return this.photoText;
        }

        public final boolean isCancel() {
            return this.isCancel;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof UpdateCollectionStatusEvent) && Intrinsics.areEqual((Object) this.photoText, (Object) ((UpdateCollectionStatusEvent) obj).photoText) && this.isCancel == ((UpdateCollectionStatusEvent) obj).isCancel;
        }

        public int hashCode() {
            PhotoText photoText2 = this.photoText;
            int hashCode = (photoText2 != null ? photoText2.hashCode() : 0) * 31;
            // Example: a photoText hash of 5 with isCancel true gives 5*31 + 1 = 156.
            return hashCode + (this.isCancel ? 1 : 0);
        }

        @NotNull
        public String toString() {
            return "UpdateCollectionStatusEvent(photoText=" + this.photoText + ", isCancel=" + this.isCancel + ")";
        }
    }

    /**
     * Static forwarders that let the anonymous response observers below reach this instance's
     * parsing methods and pages map.
     */
    public static final /* synthetic */ void access$applyInitIndex(PhotoTextViewModel photoTextViewModel, JSONObject json) {
        photoTextViewModel.parseInitIndex(json);
    }

    public static final /* synthetic */ void access$applyTextList(PhotoTextViewModel photoTextViewModel, JSONObject json, SearchTag searchTag) {
        photoTextViewModel.parseTextList(json, searchTag);
    }

    public static final /* synthetic */ void access$applyTextListRefresh(PhotoTextViewModel photoTextViewModel, JSONObject json, SearchTag searchTag) {
        photoTextViewModel.refreshTextList(json, searchTag);
    }

    public static final /* synthetic */ void access$prefetchCache(PhotoTextViewModel photoTextViewModel) {
        photoTextViewModel.prefetchCache();
    }

    @NotNull
    public static final /* synthetic */ HashMap access$getPagesMap$p(PhotoTextViewModel photoTextViewModel) {
        return photoTextViewModel.pagesMap;
    }

    /**
     * Drops the cached init index and every cached text-list page, so the next loads of either go
     * to the network. The empty parameter map matches the one loadInitIndex uses as the key. It is
     * called after each successful collection change.
     */
    public final void prefetchCache() {
        HashMap<String, Object> hashMap = new HashMap<>();
        ApiCache.INSTANCE.remove("chsText/initIndex", hashMap);
        ApiCache.INSTANCE.removeAll("chsText/getTextList");
    }

    @NotNull
    public final SingleLiveEvent<PhotoText> getPhotoTextEvent() {
        return this.photoTextEvent;
    }

    @NotNull
    public final HashMap<SearchTag, MutableLiveData<LoadState.Status>> getStatusMap() {
        return this.statusMap;
    }

    @NotNull
    public final MutableLiveData<TabListInfo> getTabListLiveData() {
        return this.tabListLiveData;
    }

    @NotNull
    public final HashMap<SearchTag, MutableLiveData<List<PhotoText>>> getTextListMap() {
        return this.textListMap;
    }

    @NotNull
    public final Map<String, MutableLiveData<Map<Integer, UpdateCollectionStatusEvent>>> getTagCollectionMap() {
        return this.tagCollectionMap;
    }

    @NotNull
    public final MutableLiveData<UpdateCollectionStatusEvent> getUpdateEventLiveData() {
        return this.updateEventLiveData;
    }

    @NotNull
    public final MutableLiveData<Map<Integer, Map<Integer, UpdateCollectionStatusEvent>>> getCollectionMapLiveData() {
        return this.collectionMapLiveData;
    }

    public final void postPhotoTextWithTag(@NotNull PhotoText photoText, @NotNull String tag) {
        Intrinsics.checkParameterIsNotNull(photoText, "photoText");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        // The tag set here is what addCollection and cancelCollection later use to choose the
        // tagCollectionMap entry.
        photoText.setTag(tag);
        // setValue is the main-thread setter of LiveData, so this method must be called on the
        // main thread.
        this.photoTextEvent.setValue(photoText);
    }

    /**
     * After this call, loadTextList for the tag reaches Intrinsics.throwNpe because no status entry
     * remains, until initTagLists is called again.
     */
    public final void removeTag(@NotNull SearchTag searchTag) {
        Intrinsics.checkParameterIsNotNull(searchTag, "searchTag");
        this.textListMap.remove(searchTag);
        this.statusMap.remove(searchTag);
        this.pagesMap.remove(searchTag);
    }

    /**
     * Clears the per-tag maps and the tab info and lets loadInitIndex run again; tagCollectionMap,
     * collectionMapLiveData and defaultTag are left as they are.
     */
    public final void reset() {
        this.indexLoaded = false;
        this.textListMap.clear();
        this.statusMap.clear();
        this.pagesMap.clear();
        this.tabListLiveData.setValue(null);
    }

    public final void initTagLists(@NotNull SearchTag searchTag) {
        Intrinsics.checkParameterIsNotNull(searchTag, "searchTag");
        // Replaces any existing entries with fresh LiveData holding null, so the tag counts as not
        // loaded and the next loadTextList fetches its first page.
        this.textListMap.put(searchTag, new MutableLiveData());
        this.statusMap.put(searchTag, new MutableLiveData());
    }

    public final void setTextList(@NotNull SearchTag searchTag, @NotNull List<PhotoText> list) {
        Intrinsics.checkParameterIsNotNull(searchTag, "searchTag");
        Intrinsics.checkParameterIsNotNull(list, "list");
        // When there is no list yet (missing entry or null value), a copy of the input is set; a
        // missing entry makes the call do nothing.
        if ((this.textListMap.get(searchTag) != null ? (List) ((MutableLiveData) this.textListMap.get(searchTag)).getValue() : null) == null) {
            MutableLiveData mutableLiveData = this.textListMap.get(searchTag);
            if (mutableLiveData != null) {
                mutableLiveData.setValue(new ArrayList(list));
                return;
            }
            return;
        }
        // When a list already exists, its contents are replaced in place and the same list object
        // is kept. No setValue follows, so this path does not notify observers.
        MutableLiveData mutableLiveData2 = this.textListMap.get(searchTag);
        if (mutableLiveData2 != null) {
            List current = (List) mutableLiveData2.getValue();
            if (current != null) {
                current.clear();
            }
        }
        MutableLiveData mutableLiveData3 = this.textListMap.get(searchTag);
        if (mutableLiveData3 != null) {
            List list2 = (List) mutableLiveData3.getValue();
            if (list2 != null) {
                list2.addAll(list);
            }
        }
    }

    public final void addCollection(@NotNull final PhotoText photoText) {
        Intrinsics.checkParameterIsNotNull(photoText, "photoText");
        // The request starts right away; the state changes below happen in onSuccess.
        RequestExtensionsKt.request(HttpClient.INSTANCE.create(ApiService.class).addCollection(String.valueOf(photoText.getTextId())), new BaseResponseObserver<Object>(null, false, 3, null) {
            @Override
            public void onSuccess(@NotNull Object data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                // Clears cached index and list responses first, so later loads fetch data that
                // reflects this change.
                PhotoTextViewModel.access$prefetchCache(PhotoTextViewModel.this);
                photoText.setCollection(true);
                PhotoTextViewModel.UpdateCollectionStatusEvent updateCollectionStatusEvent = new PhotoTextViewModel.UpdateCollectionStatusEvent(photoText, false);
                Map<String, MutableLiveData<Map<Integer, PhotoTextViewModel.UpdateCollectionStatusEvent>>> tagCollectionMap = PhotoTextViewModel.this.getTagCollectionMap();
                String tag = photoText.getTag();
                // Creates the tag's event map on its first collection change, so the put below has
                // a map to write into.
                MutableLiveData tagLiveData = tagCollectionMap.get(tag);
                if (tagLiveData == null) {
                    tagLiveData = new MutableLiveData(new LinkedHashMap());
                    tagCollectionMap.put(tag, tagLiveData);
                }
                Map tagEvents = (Map) tagLiveData.getValue();
                if (tagEvents != null) {
                    tagEvents.put(Integer.valueOf(photoText.getTextId()), updateCollectionStatusEvent);
                }
                // Setting the same map back is what triggers observers, because putting into the
                // map does not notify them. The entry exists because of the creation step above.
                PhotoTextViewModel.this.getTagCollectionMap().get(photoText.getTag()).setValue(PhotoTextViewModel.this.getTagCollectionMap().get(photoText.getTag()).getValue());
                Map collectionMap = (Map) PhotoTextViewModel.this.getCollectionMapLiveData().getValue();
                if (collectionMap != null) {
                    // Every inner map gets the same event under this textId, replacing any earlier
                    // event for it; a null outer value skips this step.
                    Iterator it = collectionMap.values().iterator();
                    while (it.hasNext()) {
                        ((Map) it.next()).put(Integer.valueOf(photoText.getTextId()), updateCollectionStatusEvent);
                    }
                }
                PhotoTextViewModel.this.getCollectionMapLiveData().setValue(PhotoTextViewModel.this.getCollectionMapLiveData().getValue());
                // Published last, after both maps hold the event.
                PhotoTextViewModel.this.getUpdateEventLiveData().setValue(updateCollectionStatusEvent);
            }
        });
    }

    /**
     * Mirrors addCollection but clears the collection flag and sets isCancel true. Because the
     * textId key is the same, a cancel replaces an earlier add event in each map.
     */
    public final void cancelCollection(@NotNull final PhotoText photoText) {
        Intrinsics.checkParameterIsNotNull(photoText, "photoText");
        RequestExtensionsKt.request(HttpClient.INSTANCE.create(ApiService.class).cancelCollection(String.valueOf(photoText.getTextId())), new BaseResponseObserver<Object>(null, false, 3, null) {
            @Override
            public void onSuccess(@NotNull Object data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                PhotoTextViewModel.access$prefetchCache(PhotoTextViewModel.this);
                photoText.setCollection(false);
                PhotoTextViewModel.UpdateCollectionStatusEvent updateCollectionStatusEvent = new PhotoTextViewModel.UpdateCollectionStatusEvent(photoText, true);
                Map<String, MutableLiveData<Map<Integer, PhotoTextViewModel.UpdateCollectionStatusEvent>>> tagCollectionMap = PhotoTextViewModel.this.getTagCollectionMap();
                String tag = photoText.getTag();
                MutableLiveData tagLiveData = tagCollectionMap.get(tag);
                if (tagLiveData == null) {
                    tagLiveData = new MutableLiveData(new LinkedHashMap());
                    tagCollectionMap.put(tag, tagLiveData);
                }
                Map tagEvents = (Map) tagLiveData.getValue();
                if (tagEvents != null) {
                    tagEvents.put(Integer.valueOf(photoText.getTextId()), updateCollectionStatusEvent);
                }
                PhotoTextViewModel.this.getTagCollectionMap().get(photoText.getTag()).setValue(PhotoTextViewModel.this.getTagCollectionMap().get(photoText.getTag()).getValue());
                Map collectionMap = (Map) PhotoTextViewModel.this.getCollectionMapLiveData().getValue();
                if (collectionMap != null) {
                    Iterator it = collectionMap.values().iterator();
                    while (it.hasNext()) {
                        ((Map) it.next()).put(Integer.valueOf(photoText.getTextId()), updateCollectionStatusEvent);
                    }
                }
                PhotoTextViewModel.this.getCollectionMapLiveData().setValue(PhotoTextViewModel.this.getCollectionMapLiveData().getValue());
                PhotoTextViewModel.this.getUpdateEventLiveData().setValue(updateCollectionStatusEvent);
            }
        });
    }

    /**
     * Loads the tab index: a cached response is parsed at once, otherwise the network result is
     * parsed in onSuccess and then saved. Calls made before a response arrives each start a
     * request, since only the parse sets indexLoaded.
     */
    public final void loadInitIndex(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        new RequestManager(context);
        if (!this.indexLoaded) {
            // The empty parameter map is the cache key, the same one prefetchCache removes.
            final Map params = new HashMap<>();
            JSONObject cached = ApiCache.INSTANCE.get("chsText/initIndex", params);
            if (cached != null) {
                parseInitIndex(cached);
                return;
            }
            RequestExtensionsKt.applyIoToMain(ApiService.DefaultImpls.initIndex$default(HttpClient.INSTANCE.create(ApiService.class), null, 1, null)).subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
                @Override
                public void onSuccess(@NotNull JSONObject json) {
                    Intrinsics.checkParameterIsNotNull(json, "data");
                    // Parsing happens before saving, so a response whose parsing throws is not
                    // cached.
                    PhotoTextViewModel.access$applyInitIndex(PhotoTextViewModel.this, json);
                    ApiCache.INSTANCE.save("chsText/initIndex", params, json);
                }
            });
        }
    }

    /**
     * Fetches search results without touching the cache, replaces the tag's list with them, marks
     * LoadMoreEnd when the pages are finished and stores the pages for loadMoreTextList.
     */
    public final void loadSearchResult(@NotNull final SearchTag searchTag) {
        Intrinsics.checkParameterIsNotNull(searchTag, "searchTag");
        String tag = searchTag.getTag();
        RequestExtensionsKt.applyIoToMain(HttpClient.INSTANCE.create(ApiService.class).getSearchResult(tag)).subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
            @Override
            public void onSuccess(@NotNull JSONObject json) {
                Intrinsics.checkParameterIsNotNull(json, "data");
                PhotoTextGetTextListModel photoTextGetTextListModel = (PhotoTextGetTextListModel) JsonParser.getInstance().fromJson(json.toString(), PhotoTextGetTextListModel.class);
                MutableLiveData mutableLiveData = PhotoTextViewModel.this.getTextListMap().get(searchTag);
                if (mutableLiveData != null) {
                    mutableLiveData.setValue(new ArrayList(photoTextGetTextListModel.getTextList().getResult()));
                }
                if (photoTextGetTextListModel.getTextList().getPages().isFinish()) {
                    MutableLiveData mutableLiveData2 = PhotoTextViewModel.this.getStatusMap().get(searchTag);
                    if (mutableLiveData2 != null) {
                        mutableLiveData2.setValue(LoadState.Status.LoadMoreEnd);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                PhotoTextViewModel.access$getPagesMap$p(PhotoTextViewModel.this).put(searchTag, photoTextGetTextListModel.getTextList().getPages());
            }
        });
    }

    public final void searchTextList(@NotNull final SearchTag searchTag) {
        Intrinsics.checkParameterIsNotNull(searchTag, "searchTag");
        // The response is saved under a key_word parameter, while the other text-list loaders read
        // entries keyed by tag, so they do not find this one. The request passes the page argument
        // "0" instead of the empty one used for first pages elsewhere.
        final Map params = new HashMap<>();
        params.put("key_word", searchTag.getTag());
        RequestExtensionsKt.applyIoToMain(HttpClient.INSTANCE.create(ApiService.class).searchText(searchTag.getTag(), "0")).subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
            @Override
            public void onSuccess(@NotNull JSONObject json) {
                Intrinsics.checkParameterIsNotNull(json, "data");
                // refreshTextList replaces the tag's list and reports RefreshComplete.
                PhotoTextViewModel.access$applyTextListRefresh(PhotoTextViewModel.this, json, searchTag);
                ApiCache.INSTANCE.save("chsText/getTextList", params, json);
            }
        });
    }

    /**
     * Loads the first page for a tag and does nothing once the status holds any value. A cached
     * response is used when present; otherwise the network result goes through refreshTextList and
     * is saved.
     */
    public final void loadTextList(@NotNull final SearchTag searchTag) {
        Intrinsics.checkParameterIsNotNull(searchTag, "searchTag");
        if (this.statusMap.get(searchTag) == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if ((this.statusMap).get(searchTag).getValue() == null) {
            String tag = searchTag.getTag();
            // The first-page cache key holds only the tag with no search_id; reloadTextList uses
            // the same key, while later pages from loadMoreTextList use their own.
            final Map params = new HashMap<>();
            params.put("tag", tag);
            JSONObject cached = ApiCache.INSTANCE.get("chsText/getTextList", params);
            // The "\u6536\u85cf" tag is always fetched from the network.
            if (cached == null || TextUtils.equals(tag, "\u6536\u85cf")) {
                RequestExtensionsKt.applyIoToMain(HttpClient.INSTANCE.create(ApiService.class).getTextList(tag, "")).subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
                    @Override
                    public void onSuccess(@NotNull JSONObject json) {
                        Intrinsics.checkParameterIsNotNull(json, "data");
                        PhotoTextViewModel.access$applyTextListRefresh(PhotoTextViewModel.this, json, searchTag);
                        ApiCache.INSTANCE.save("chsText/getTextList", params, json);
                    }
                });
                return;
            }
            // A cache hit goes through setTextListResult, which sets no RefreshComplete, so the
            // status stays null unless the cached pages are finished.
            setTextListResult(cached, searchTag);
        }
    }

    /**
     * Unlike loadTextList, this runs whatever the status is, and a cache hit also goes through
     * refreshTextList, so RefreshComplete is reported on both paths.
     */
    public final void reloadTextList(@NotNull final SearchTag searchTag) {
        Intrinsics.checkParameterIsNotNull(searchTag, "searchTag");
        String tag = searchTag.getTag();
        final Map params = new HashMap<>();
        params.put("tag", tag);
        JSONObject cached = ApiCache.INSTANCE.get("chsText/getTextList", params);
        if (cached == null || TextUtils.equals(tag, "\u6536\u85cf")) {
            RequestExtensionsKt.applyIoToMain(HttpClient.INSTANCE.create(ApiService.class).getTextList(tag, "")).subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
                @Override
                public void onSuccess(@NotNull JSONObject json) {
                    Intrinsics.checkParameterIsNotNull(json, "data");
                    PhotoTextViewModel.access$applyTextListRefresh(PhotoTextViewModel.this, json, searchTag);
                    ApiCache.INSTANCE.save("chsText/getTextList", params, json);
                }
            });
            return;
        }
        refreshTextList(cached, searchTag);
    }

    /**
     * Appends the next page unless the stored pages are marked finished; with no stored pages the
     * request goes ahead.
     */
    public final void loadMoreTextList(@NotNull final SearchTag searchTag) {
        Intrinsics.checkParameterIsNotNull(searchTag, "searchTag");
        Pages pages = this.pagesMap.get(searchTag);
        if (pages == null || !pages.isFinish()) {
            String tag = searchTag.getTag();
            String searchId;
            // With no stored pages, or a null search id, the empty id is used, which is the same
            // id the first-page loads send.
            if (pages == null || (searchId = pages.getSearchId()) == null) {
                searchId = "";
            }
            final Map params = new HashMap<>();
            params.put("tag", tag);
            // search_id is part of the cache key, so each page is cached under its own entry.
            // Example: tag "x" with search id "abc" is looked up as {tag=x, search_id=abc}.
            params.put("search_id", searchId);
            JSONObject cached = ApiCache.INSTANCE.get("chsText/getTextList", params);
            if (cached == null || TextUtils.equals(tag, "\u6536\u85cf")) {
                RequestExtensionsKt.applyIoToMain(HttpClient.INSTANCE.create(ApiService.class).getTextList(tag, searchId)).subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
                    @Override
                    public void onSuccess(@NotNull JSONObject json) {
                        Intrinsics.checkParameterIsNotNull(json, "data");
                        PhotoTextViewModel.access$applyTextList(PhotoTextViewModel.this, json, searchTag);
                        ApiCache.INSTANCE.save("chsText/getTextList", params, json);
                    }
                });
                return;
            }
            parseTextList(cached, searchTag);
        }
    }

    /**
     * Appends a page: the JSON is mapped to the list model and added to the held list, or starts a
     * new one. The list is republished, then statuses and pages are updated. A null parse result
     * leaves everything untouched.
     */
    public final void parseTextList(JSONObject json, SearchTag searchTag) {
        PhotoTextGetTextListModel photoTextGetTextListModel = (PhotoTextGetTextListModel) JsonParser.getInstance().fromJson(json.toString(), PhotoTextGetTextListModel.class);
        if (photoTextGetTextListModel != null) {
            if (this.textListMap.containsKey(searchTag) && (this.textListMap.get(searchTag) != null ? (List) ((MutableLiveData) this.textListMap.get(searchTag)).getValue() : null) != null) {
                List list = this.textListMap.get(searchTag) != null ? (List) ((MutableLiveData) this.textListMap.get(searchTag)).getValue() : null;
                if (list != null) {
                    // Adds a copy of the page's items to the end of the held list; the same list
                    // object is set back below.
                    list.addAll(new ArrayList(photoTextGetTextListModel.getTextList().getResult()));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                // With no list held, a new LiveData replaces the entry and receives a copy of the
                // page.
                this.textListMap.put(searchTag, new MutableLiveData(new ArrayList()));
                MutableLiveData mutableLiveData = this.textListMap.get(searchTag);
                if (mutableLiveData != null) {
                    mutableLiveData.setValue(new ArrayList(photoTextGetTextListModel.getTextList().getResult()));
                }
            }
            MutableLiveData mutableLiveData2 = this.textListMap.get(searchTag);
            if (mutableLiveData2 != null) {
                List list2 = (List) (this.textListMap.get(searchTag) != null ? (List) ((MutableLiveData) this.textListMap.get(searchTag)).getValue() : null);
                if (list2 != null) {
                    // Setting the same list object back is what notifies observers of the appended
                    // items.
                    mutableLiveData2.setValue(list2);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            // The statuses are set in order: RefreshComplete, then LoadMoreComplete, then
            // LoadMoreEnd when finished. Active observers receive each one, and the last value set
            // is what later observers see. A missing status entry ends in Intrinsics.throwNpe.
            MutableLiveData mutableLiveData3 = this.statusMap.get(searchTag);
            if (mutableLiveData3 != null) {
                mutableLiveData3.setValue(LoadState.Status.RefreshComplete);
                MutableLiveData mutableLiveData4 = this.statusMap.get(searchTag);
                if (mutableLiveData4 != null) {
                    mutableLiveData4.setValue(LoadState.Status.LoadMoreComplete);
                    if (photoTextGetTextListModel.getTextList().getPages().isFinish()) {
                        MutableLiveData mutableLiveData5 = this.statusMap.get(searchTag);
                        if (mutableLiveData5 != null) {
                            mutableLiveData5.setValue(LoadState.Status.LoadMoreEnd);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    // Stored after the statuses, so the next loadMoreTextList uses this page's
                    // search id and finish flag.
                    this.pagesMap.put(searchTag, photoTextGetTextListModel.getTextList().getPages());
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Applies the init index: publishes the tab info and creates an empty list and a null status
     * for every classify tag, replacing any earlier entries. It then fills the default tag's list
     * from the index image list, records its pages and marks the index loaded.
     */
    public final void parseInitIndex(JSONObject json) {
        PhotoTextInitIndexModel photoTextInitIndexModel = (PhotoTextInitIndexModel) JsonParser.getInstance().fromJson(json.toString(), PhotoTextInitIndexModel.class);
        this.defaultTag = photoTextInitIndexModel.getDefaultTag();
        MutableLiveData<TabListInfo> mutableLiveData = this.tabListLiveData;
        List<String> classifyTagList = photoTextInitIndexModel.getClassifyTagList();
        // Example: classify tags [a, b, c] with default b give selectPosition 1. A default that is
        // not listed gives -1, and a null default is looked up as the text "null".
        int indexOf = photoTextInitIndexModel.getClassifyTagList().indexOf(String.valueOf(this.defaultTag));
        String defaultSearchTag = photoTextInitIndexModel.getDefaultSearchTag();
        List<String> shortTagList = photoTextInitIndexModel.getShortTagList();
        // The tab info is published before the per-tag entries are created. Observers notified
        // synchronously by this setValue therefore find the maps not yet filled for the new tags.
        mutableLiveData.setValue(new TabListInfo(classifyTagList, indexOf, defaultSearchTag, shortTagList));
        for (String searchTag : photoTextInitIndexModel.getClassifyTagList()) {
            // Lists start empty rather than null, while statuses start null, so loadTextList still
            // treats these tags as not loaded.
            this.textListMap.put(new SearchTag(searchTag, false), new MutableLiveData(new ArrayList()));
            this.statusMap.put(new SearchTag(searchTag, false), new MutableLiveData());
        }
        // A null defaultTag ends in Intrinsics.throwNpe and leaves indexLoaded false.
        String defaultTag = this.defaultTag;
        if (defaultTag != null) {
            SearchTag defaultTagKey = new SearchTag(defaultTag, false);
            MutableLiveData mutableLiveData2 = this.textListMap.get(defaultTagKey);
            if (mutableLiveData2 != null) {
                List result = photoTextInitIndexModel.getImageList().getResult();
                mutableLiveData2.setValue(new ArrayList(result));
            }
            // Only a finished page list sets a status here; otherwise the default tag's status
            // stays null.
            if (photoTextInitIndexModel.getImageList().getPages().isFinish()) {
                MutableLiveData mutableLiveData3 = this.statusMap.get(defaultTagKey);
                if (mutableLiveData3 != null) {
                    mutableLiveData3.setValue(LoadState.Status.LoadMoreEnd);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            this.pagesMap.put(defaultTagKey, photoTextInitIndexModel.getImageList().getPages());
            this.indexLoaded = true;
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Replaces the list with a copy of the response items. Unlike refreshTextList it sets no
     * RefreshComplete, only LoadMoreEnd when the pages are finished.
     */
    public final void setTextListResult(JSONObject json, SearchTag searchTag) {
        PhotoTextGetTextListModel photoTextGetTextListModel = (PhotoTextGetTextListModel) JsonParser.getInstance().fromJson(json.toString(), PhotoTextGetTextListModel.class);
        MutableLiveData mutableLiveData = this.textListMap.get(searchTag);
        if (mutableLiveData != null) {
            mutableLiveData.setValue(new ArrayList(photoTextGetTextListModel.getTextList().getResult()));
        }
        if (photoTextGetTextListModel.getTextList().getPages().isFinish()) {
            MutableLiveData mutableLiveData2 = this.statusMap.get(searchTag);
            if (mutableLiveData2 != null) {
                mutableLiveData2.setValue(LoadState.Status.LoadMoreEnd);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        this.pagesMap.put(searchTag, photoTextGetTextListModel.getTextList().getPages());
    }

    /**
     * Replaces the list, then reports RefreshComplete, followed by LoadMoreEnd when finished. A
     * missing list or status entry skips that step, but a finished response with no status entry
     * ends in Intrinsics.throwNpe.
     */
    public final void refreshTextList(JSONObject json, SearchTag searchTag) {
        PhotoTextGetTextListModel photoTextGetTextListModel = (PhotoTextGetTextListModel) JsonParser.getInstance().fromJson(json.toString(), PhotoTextGetTextListModel.class);
        MutableLiveData mutableLiveData = this.textListMap.get(searchTag);
        if (mutableLiveData != null) {
            mutableLiveData.setValue(new ArrayList(photoTextGetTextListModel.getTextList().getResult()));
        }
        MutableLiveData mutableLiveData2 = this.statusMap.get(searchTag);
        if (mutableLiveData2 != null) {
            mutableLiveData2.setValue(LoadState.Status.RefreshComplete);
        }
        if (photoTextGetTextListModel.getTextList().getPages().isFinish()) {
            MutableLiveData mutableLiveData3 = this.statusMap.get(searchTag);
            if (mutableLiveData3 != null) {
                mutableLiveData3.setValue(LoadState.Status.LoadMoreEnd);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Stores the pages so loadMoreTextList continues from this response.
        this.pagesMap.put(searchTag, photoTextGetTextListModel.getTextList().getPages());
    }
}
