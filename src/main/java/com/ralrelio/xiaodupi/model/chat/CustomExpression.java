/*
 * Loads the signed-in user's custom emoticons from the default SharedPreferences, where they are
 * stored as JSON under "CustomData" followed by the user id. It parses them into
 * CustomEmoticonEntity objects, can drop entries with a review status above 0 in teenager mode,
 * sorts the result, and caches it in a static field. One variant also appends two bundled default
 * emoticons. A lazily created singleton and a reused preferences editor are available too.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;

import unnamed.IconType;
import unnamed.JsonParser;
import unnamed.UserUtils;

public class CustomExpression {

    public static CustomExpression instance;
    public SharedPreferences.Editor editor;
    /**
     * Replaced on every getDataList call that finds a user id, so it holds the most recent result.
     */
    public  static ArrayList<CustomEmoticonEntity> emoticonPreviewEntities;

    /**
     * When the stored JSON is parsed into a CustomExpression, this list holds its entries.
     */
    public ArrayList<CustomEmoticonEntity> emoticonEntities;

    public CustomExpression(){

    }

    public CustomExpression(ArrayList<CustomEmoticonEntity> entities){
        emoticonEntities = entities;
    }

    /**
     * 获取单例
     *
     * @return CustomExpression对象
     */
    public static synchronized CustomExpression getInstance() {
        // getInstance is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new CustomExpression();
        }
        return instance;
    }

    /**
     * The editor is created once from the application context and then reused, so the context
     * passed to any later call is ignored.
     */
    public SharedPreferences.Editor getSPEditor(Context context) {
        if (editor == null) {
            editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        }
        return editor;
    }

    /**
     * 获取表情数据
     *
     * @return List<CustomEmoticonEntity>
     */
    public static ArrayList<CustomEmoticonEntity> getDataList(Context context) {
        return getDataList(context,false);
    }

    //获取过滤之后合法的表情
    public static ArrayList<CustomEmoticonEntity> getValuableDataList(Context context){

        return getDataList(context,true);
    }


    /**
     *
     *  获取表情列表，按权重和id降序排列
     * @param isFilterValuable 是否过滤非法表情
     */
    public static ArrayList<CustomEmoticonEntity> getDataList(Context context,boolean isFilterValuable) {
        // When no user id is available, this returns a new empty list and leaves
        // emoticonPreviewEntities unchanged.
        String uid = UserUtils.INSTANCE.getUserId2();
        if(TextUtils.isEmpty(uid)){
            return new ArrayList<>();
        }
        String customDataList = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("CustomData"+uid, "");
        ArrayList<CustomEmoticonEntity> list = new ArrayList<>();

        boolean isAdolescentsMode = UserUtils.INSTANCE.isTeenagerMode();

        if (!customDataList.equals("")) {
            CustomExpression dataList = JsonParser.getInstance().fromJson(customDataList, CustomExpression.class);
            if (dataList.emoticonEntities.size() != 0) {
                for (CustomEmoticonEntity item : dataList.emoticonEntities) {
                    // Entries are dropped only when filtering is requested and teenager mode is
                    // on; in every other case all entries are kept.
                    if(isFilterValuable){
                    //青少年模式下过滤审核状态大于0的表情
                        if(isAdolescentsMode && item.getIllegalStatus()>0){
                            continue;
                        }
                    }
                    // Insertion sort: each entry goes before the first listed entry with a lower
                    // weight, or with an equal weight and a lower id; otherwise it goes at the
                    // end. Example with (weight, id) pairs read as (5,1), (7,2), (5,3): (7,2) is
                    // inserted before (5,1), then (5,3) goes before (5,1), giving (7,2), (5,3),
                    // (5,1).
                    boolean isAdded = false;
                    for(int i=0; i < list.size(); i++){
                            CustomEmoticonEntity temp = list.get(i);
                        if(item.getWeight() > temp.getWeight()){
                            list.add(i,item);
                            isAdded = true;
                            break;
                        } else  if(item.getWeight() == temp.getWeight()){
                            if(item.getId() > temp.getId()){
                                list.add(i,item);
                                isAdded = true;
                                break;
                            }
                        }
                    }
                    if(!isAdded){
                        list.add(item);
                    }
                }
            }
        }

        // Clears any earlier selection status on the returned objects.
        for (CustomEmoticonEntity item : list) {
            item.setStatus(CustomEmoticonEntity.STATUS_NONE);
        }
        emoticonPreviewEntities = list;
        return list;
    }

    /**
     * 获取表情数据(包含默认表情)
     *
     * @return List<CustomEmoticonEntity>
     */
    public static ArrayList<CustomEmoticonEntity> getDataListContansDefault(Context context) {
        // Starts from the filtered list, so teenager-mode filtering applies here as well. This is
        // the same list object that was cached in emoticonPreviewEntities, so the two defaults
        // appended below also appear in that cache.
        ArrayList<CustomEmoticonEntity> list = getValuableDataList(context);

        // New default entries are built on every call, each with its asset icon, its voice clip
        // and a duration of "1"; laugh is appended before cry, after all stored emoticons.
        CustomEmoticonEntity cry = new CustomEmoticonEntity();
        cry.setFileName("gif_custom_cry.gif");
        cry.setContent("哭");
        cry.setName("哭");
        cry.setDuration("1");
        cry.setVoiceUrl("https://cdn.example/xdp/emotion/custom/gif_custom_cry.amr");
        cry.setIconUri(IconType.ASSETS.getUri("gif_custom_cry.gif"));
        cry.setPath("/xdp/emotion/custom/");
        CustomEmoticonEntity laugh = new CustomEmoticonEntity();
        laugh.setFileName("gif_custom_laugh.gif");
        laugh.setContent("笑");
        laugh.setName("笑");
        laugh.setDuration("1");
        laugh.setVoiceUrl("https://cdn.example/xdp/emotion/custom/gif_custom_laugh.amr");
        laugh.setIconUri(IconType.ASSETS.getUri("gif_custom_laugh.gif"));
        laugh.setPath("/xdp/emotion/custom/");

        list.add(laugh);
        list.add(cry);
        return list;
    }

}
