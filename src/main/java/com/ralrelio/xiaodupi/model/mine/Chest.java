/*
 * Parses a wardrobe page. The nav list gives the filter keys and which one is selected, and result
 * gives the clothes entries. A separate static map links each filter key to a drawable id. It is
 * built lazily and rebuilt only when the boy-user flag passed in changes, so both static fields
 * are shared by all callers.
 */
package com.ralrelio.xiaodupi.model.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DrawableIds;

public class Chest implements Serializable {

    public String selected;
    public int typeSelected;
    public List<String> typePickerList = new ArrayList<>();
    public List<Clothes> clothesList = new ArrayList<>();

    public static HashMap<String, Integer> typePickerMap;
    public static boolean isBoyUser;

    public Chest(JSONObject jsonObject) {
        JSONObject navObject = jsonObject.optJSONObject("nav");
        selected = navObject.optString("selected");
        JSONArray navArray = navObject.optJSONArray("list");
        // Each nav entry is an object whose keys are filter names. typeSelected records the entry
        // index i, which matches the key's position in typePickerList only when every entry holds
        // one key, and it stays 0 if nothing matches selected.
        for (int i = 0; i < navArray.length(); i++) {
            JSONObject itemJSON = navArray.optJSONObject(i);
            Iterator<String> iterator = itemJSON.keys();
            while (iterator.hasNext()) {
                String typePiker = iterator.next();
                typePickerList.add(typePiker);
                if (typePiker.equals(selected)) {
                    typeSelected = i;
                }
            }
        }

        JSONArray jsonArray = jsonObject.optJSONArray("result");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            // An entry whose Clothes constructor throws, such as one with a non-numeric gender, is
            // logged and skipped so the other entries still load.
            try {
                clothesList.add(new Clothes(item));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getTypePicker(boolean isBoyUser, String name) {
        // Rebuilding first makes the lookup use the icons for the given gender flag. A key missing
        // from the map yields -1.
        initTypePickerMap(isBoyUser);
        return typePickerMap.get(name) != null ? typePickerMap.get(name) : -1;
    }

    /**
     * 配置衣橱的filter对应的图标
     */
    public static void initTypePickerMap(boolean isBoyUser) {
        // The early return keeps the map when it already matches the flag, while the first call
        // always fills it.
        if (typePickerMap == null) {
            typePickerMap = new HashMap<>();
        } else if (Chest.isBoyUser == isBoyUser) {
            return;
        }
        // The flag is stored before the puts because the lines below read Chest.isBoyUser.
        // Background and special use the same icon for both flags.
        Chest.isBoyUser = isBoyUser;
        typePickerMap.put("hair", isBoyUser ? DrawableIds.mine_chest_cloth_type_hair_boy : DrawableIds.mine_chest_cloth_type_hair);
        typePickerMap.put("dress", Chest.isBoyUser ? DrawableIds.mine_chest_cloth_type_dress_boy : DrawableIds.mine_chest_cloth_type_dress);
        typePickerMap.put("coat", Chest.isBoyUser ? DrawableIds.mine_chest_cloth_type_coat_boy : DrawableIds.mine_chest_cloth_type_coat);
        typePickerMap.put("bottom_cloth", Chest.isBoyUser ? DrawableIds.mine_chest_cloth_type_pants_boy : DrawableIds.mine_chest_cloth_type_pants);
        typePickerMap.put("socks", Chest.isBoyUser ? DrawableIds.mine_chest_cloth_type_socks_boy : DrawableIds.mine_chest_cloth_type_socks);
        typePickerMap.put("shoes", Chest.isBoyUser ? DrawableIds.mine_chest_cloth_type_shoes_boy : DrawableIds.mine_chest_cloth_type_shoes);
        typePickerMap.put("wing", Chest.isBoyUser ? DrawableIds.mine_chest_cloth_type_wing_boy : DrawableIds.mine_chest_cloth_type_wing);
        typePickerMap.put("head_wear", Chest.isBoyUser ? DrawableIds.mine_chest_cloth_type_head_wear_boy : DrawableIds.mine_chest_cloth_type_head_wear);
        typePickerMap.put("decor", Chest.isBoyUser ? DrawableIds.mine_chest_cloth_type_decoration_boy : DrawableIds.mine_chest_cloth_type_decoration);
        typePickerMap.put("expression", Chest.isBoyUser ? DrawableIds.biaoqing_nan : DrawableIds.biaoqing_nv);
        typePickerMap.put("background", DrawableIds.mine_chest_cloth_type_background);
        typePickerMap.put("special", DrawableIds.mine_chest_cloth_type_special);
    }
}
