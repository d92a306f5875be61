/*
 * Declares the app's server calls as methods annotated with ApiRoute, each returning an Observable
 * of a ResponseWrapper around its reply type. Abstract methods take a ready params map. Default
 * overloads with typed arguments build that map through params(), pairing each argument with the
 * server's snake_case key, then delegate to the abstract form of the same name. DefaultImpls and
 * Companion are static-style entry points that replace a null map with an empty HashMap before
 * calling the service. The interface keeps no state of its own.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.LotteryDrawActivity;
import com.ralrelio.xiaodupi.model.base.NotificationList;
import com.ralrelio.xiaodupi.model.charge.ChargeListModel;
import com.ralrelio.xiaodupi.model.interceptor.ForbiddenPathModel;
import com.ralrelio.xiaodupi.model.photo.giftBag.GetUserBenefitAward;
import com.ralrelio.xiaodupi.model.photo.giftBag.GiftShowList;
import com.ralrelio.xiaodupi.model.prizeDraw.DrawAward;
import com.ralrelio.xiaodupi.model.prizeDraw.KeysModel;
import com.ralrelio.xiaodupi.model.prizeDraw.LuckyDrawPoolDetail;
import com.ralrelio.xiaodupi.model.shopMall.BuyGoodsModel;
import com.ralrelio.xiaodupi.model.shopMall.ShopMallGoodListModel;
import com.ralrelio.xiaodupi.model.sign.GiftShowDetailResult;
import com.ralrelio.xiaodupi.model.splash.SplashModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The app's API calls of HttpClient. Each abstract method posts its params map to its path; the
 * forms with single values put them into a map under the server's keys.
 */
public interface ApiService {

    /**
     * The endpoint comes from the path string, not the method name. getInitData, logout and
     * getDefaultWardrobe have no typed overload, so callers must build their maps themselves.
     */
    @ApiRoute(method = "POST", path = "chsLogin/getInitData", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> getInitData(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsInit/getSplashInfo", hasBody = true)
    Observable<ResponseWrapper<SplashModel>> getSplashInfo(Map<String, ?> params);

    /**
     * Companion.create below also reaches this route, after replacing a null map with an empty
     * one.
     */
    @ApiRoute(method = "POST", path = "chsInit/getForbiddenPath", hasBody = true)
    Observable<ResponseWrapper<ForbiddenPathModel>> getForbiddenPath(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsLogin/logout", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> logout(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsWardrobe/getDefaultWardrobe", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> getDefaultWardrobe(Map<String, ?> params);

    /**
     * Opens or closes the teenager mode (is_open 1 or 0) with its password.
     */
    @ApiRoute(method = "POST", path = "chsUser/setTeenagerMode", hasBody = true, encoded = "password")
    Observable<ResponseWrapper<JSONObject>> post(Map<String, ?> params);

    /**
     * Extends today's teenager-mode time with its password.
     */
    @ApiRoute(method = "POST", path = "chsUser/extendTeenagerTime", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> get(Map<String, ?> params);

    /**
     * Sends the device's vendor push token (the stand-in's own call).
     */
    @ApiRoute(method = "POST", path = "chsLogin/uploadDeviceToken", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> uploadDeviceToken(Map<String, ?> params);

    /**
     * Java picks between the Map form and the typed overload by argument types, so the two
     * searchUser forms never clash.
     */
    @ApiRoute(method = "POST", path = "chsFriend/searchUser", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> searchUser(Map<String, ?> params);

    default Observable<ResponseWrapper<JSONObject>> searchUser(String keyword, String searchId) {
        // Builds {keyword=…, search_id=…}. A null argument is still stored, as an entry whose
        // value is null.
        return searchUser(params("keyword", keyword, "search_id", searchId));
    }

    @ApiRoute(method = "POST", path = "chsFriend/getFriendPageData", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> getFriendPageData(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsMessage/getNotificationList", hasBody = true)
    Observable<ResponseWrapper<NotificationList>> getNotificationList(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsPay/getChargeList", hasBody = true)
    Observable<ResponseWrapper<ChargeListModel>> getChargeList(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsPay/getPaymentOrder", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> getPaymentOrder(Map<String, ?> params);

    default Observable<ResponseWrapper<JSONObject>> getPaymentOrder(String orderId) {
        // The only key is order_id, with the value passed through unchanged.
        return getPaymentOrder(params("order_id", orderId));
    }

    @ApiRoute(method = "POST", path = "chsGallery/getImageList", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> getImageList(Map<String, ?> params);

    /**
     * This text init is separate from galleryInitIndex below, and DefaultImpls has a null-tolerant
     * form of each.
     */
    @ApiRoute(method = "POST", path = "chsText/initIndex", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> initIndex(Map<String, ?> params);

    /**
     * The gallery's init call (GalleryViewModel caches its answer under this path).
     */
    @ApiRoute(method = "POST", path = "chsGallery/initIndex", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> galleryInitIndex(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsText/getTextList", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> getTextList(Map<String, ?> params);

    default Observable<ResponseWrapper<JSONObject>> getTextList(String tag, String searchId) {
        // Uses the same two keys as searchText but posts to chsText/getTextList.
        return getTextList(params("tag", tag, "search_id", searchId));
    }

    @ApiRoute(method = "POST", path = "chsText/getSearchResult", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> getSearchResult(Map<String, ?> params);

    default Observable<ResponseWrapper<JSONObject>> getSearchResult(String tag) {
        return getSearchResult(params("tag", tag));
    }

    @ApiRoute(method = "POST", path = "chsText/searchText", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> searchText(Map<String, ?> params);

    default Observable<ResponseWrapper<JSONObject>> searchText(String tag, String searchId) {
        return searchText(params("tag", tag, "search_id", searchId));
    }

    /**
     * The reply is typed Object, so callers get no structured payload from the collection calls.
     */
    @ApiRoute(method = "POST", path = "chsText/addCollection", hasBody = true)
    Observable<ResponseWrapper<Object>> addCollection(Map<String, ?> params);

    default Observable<ResponseWrapper<Object>> addCollection(String textId) {
        // Adding and cancelling send the same single text_id key to different paths, so one id
        // moves between the two calls.
        return addCollection(params("text_id", textId));
    }

    @ApiRoute(method = "POST", path = "chsText/cancelCollection", hasBody = true)
    Observable<ResponseWrapper<Object>> cancelCollection(Map<String, ?> params);

    default Observable<ResponseWrapper<Object>> cancelCollection(String textId) {
        return cancelCollection(params("text_id", textId));
    }

    @ApiRoute(method = "POST", path = "chsPhoto/getFriendPhotoList", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> getFriendPhotoList(Map<String, ?> params);

    default Observable<ResponseWrapper<JSONObject>> getFriendPhotoList(int limit, String searchId) {
        // limit is autoboxed and stored as an Integer rather than a string. For example, (20,
        // "abc") gives {limit=20, search_id=abc}.
        return getFriendPhotoList(params("limit", limit, "search_id", searchId));
    }

    @ApiRoute(method = "POST", path = "chsPhoto/getDiscoverPhotoList", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> getDiscoverPhotoList(Map<String, ?> params);

    default Observable<ResponseWrapper<JSONObject>> getDiscoverPhotoList(int limit, String searchId) {
        // Uses the same keys and value types as getFriendPhotoList, posted to the discover path.
        return getDiscoverPhotoList(params("limit", limit, "search_id", searchId));
    }

    @ApiRoute(method = "POST", path = "chsGift/getGiftList", hasBody = true)
    Observable<ResponseWrapper<GiftListResult>> getGiftList(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsGift/buyGift", hasBody = true)
    Observable<ResponseWrapper<JSONObject>> buyGift(Map<String, ?> params);

    default Observable<ResponseWrapper<JSONObject>> buyGift(String giftId, int count, String priceType, int totalPrice) {
        // count and total_price stay Integers. For example, buyGift("g1", 3, "coin", 300) gives
        // {gift_id=g1, count=3, price_type=coin, total_price=300}. The total is taken as the
        // caller gives it and is not checked against count.
        return buyGift(params("gift_id", giftId, "count", count, "price_type", priceType, "total_price", totalPrice));
    }

    @ApiRoute(method = "POST", path = "chsGift/getGiftShowList", hasBody = true)
    Observable<ResponseWrapper<GiftShowList>> getGiftShowList(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsGift/getGiftShowDetail", hasBody = true)
    Observable<ResponseWrapper<GiftShowDetailResult>> getGiftShowDetail(Map<String, ?> params);

    default Observable<ResponseWrapper<GiftShowDetailResult>> getGiftShowDetail(String typeId) {
        // The typed form sends type_id alone.
        return getGiftShowDetail(params("type_id", typeId));
    }

    /** Receives one day's award of a gift bag (GiftDetailListInfoBean.id); the reply is GetUserBenefitAward. */
    @ApiRoute(method = "POST", path = "chsGift/getUserBenefitAward", hasBody = true)
    Observable<ResponseWrapper<GetUserBenefitAward>> getUserBenefitAward(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "xdpShop/getGoodsList", hasBody = true)
    Observable<ResponseWrapper<ShopMallGoodListModel>> getGoodsList(Map<String, ?> params);

    default Observable<ResponseWrapper<ShopMallGoodListModel>> getGoodsList(String goodsType, String tabType, String searchId) {
        // All three values are Strings and are passed through unchanged.
        return getGoodsList(params("goods_type", goodsType, "tab_type", tabType, "search_id", searchId));
    }

    @ApiRoute(method = "POST", path = "xdpShop/buyGoods", hasBody = true)
    Observable<ResponseWrapper<BuyGoodsModel>> buyGoods(Map<String, ?> params);

    @ApiRoute(method = "POST", path = "chsLottery/getDrawInfo", hasBody = true)
    Observable<ResponseWrapper<LotteryDrawActivity.DrawPoolModel>> getDrawInfo(Map<String, ?> params);

    default Observable<ResponseWrapper<LotteryDrawActivity.DrawPoolModel>> getDrawInfo(String type) {
        // The single argument travels under the key type.
        return getDrawInfo(params("type", type));
    }

    @ApiRoute(method = "POST", path = "chsLottery/getPoolDetail", hasBody = true)
    Observable<ResponseWrapper<LuckyDrawPoolDetail>> getPoolDetail(Map<String, ?> params);

    default Observable<ResponseWrapper<LuckyDrawPoolDetail>> getPoolDetail(String poolType, String poolId) {
        return getPoolDetail(params("pool_type", poolType, "pool_id", poolId));
    }

    @ApiRoute(method = "POST", path = "chsLottery/draw", hasBody = true)
    Observable<ResponseWrapper<DrawAward>> draw(Map<String, ?> params);

    default Observable<ResponseWrapper<DrawAward>> draw(String poolType, String useNum, String currency, String poolId) {
        // useNum is a String here, unlike limit and count elsewhere, so it is stored as text.
        return draw(params("pool_type", poolType, "use_num", useNum, "currency", currency, "pool_id", poolId));
    }

    /**
     * Draws again from the award screen, with the same values as draw.
     */
    default Observable<ResponseWrapper<DrawAward>> drawAward(String poolType, String useNum, String currency, String poolId) {
        // Delegates to the typed draw overload, so it posts the same four keys to chsLottery/draw.
        // Any change to draw changes this call too.
        return draw(poolType, useNum, currency, poolId);
    }

    @ApiRoute(method = "POST", path = "chsLottery/getKeys", hasBody = true)
    Observable<ResponseWrapper<KeysModel>> getKeys(Map<String, ?> params);

    default Observable<ResponseWrapper<KeysModel>> getKeys(String uid, String searchId) {
        return getKeys(params("uid", uid, "search_id", searchId));
    }

    /**
     * A params map from keys and values in turn.
     */
    static Map<String, Object> params(Object... keysAndValues) {
        // A HashMap keeps no key order, and a repeated key keeps its last value.
        Map<String, Object> map = new HashMap<>();
        // The loop walks the arguments in pairs. The condition i + 1 < length drops an unpaired
        // trailing key, so ("a", 1, "b") yields {a=1}, and a call with no arguments yields an
        // empty map.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // String.valueOf turns a null key into the string "null" instead of throwing.
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The calls with an optional params map, as the callers use them: a null map sends none.
     */
    final class DefaultImpls {
        /**
         * The class is never instantiated and only carries static helpers.
         */
        private DefaultImpls() {
        }

        /**
         * mask and marker are not read; only params matters. A null map becomes a new empty
         * HashMap, and any other map is passed through as is. For example, initIndex$default(s,
         * null, 1, null) calls s.initIndex({}).
         */
        public static Observable<ResponseWrapper<JSONObject>> initIndex$default(ApiService service, Map<String, ?> params,
                                                                               int mask, Object marker) {
            return service.initIndex(params == null ? new HashMap<>() : params);
        }

        public static Observable<ResponseWrapper<JSONObject>> galleryInitIndex$default(ApiService service, Map<String, ?> params,
                                                                                      int mask, Object marker) {
            // Applies the same null rule to the gallery init path.
            return service.galleryInitIndex(params == null ? new HashMap<>() : params);
        }
    }

    /**
     * Interface fields are implicitly public static final, so every ApiService user shares this
     * one Companion.
     */
    Companion Companion = new Companion();

    final class Companion {
        /**
         * The private constructor leaves the field above as the only instance.
         */
        private Companion() {
        }

        /**
         * The forbidden-path list, with an optional params map.
         */
        public Observable<ResponseWrapper<ForbiddenPathModel>> create(ApiService service, Map<String, ?> params,
                                                                        int mask, Object marker) {
            // mask and marker are ignored here as well. A null map becomes empty before
            // getForbiddenPath is called.
            return service.getForbiddenPath(params == null ? new HashMap<>() : params);
        }
    }
}
