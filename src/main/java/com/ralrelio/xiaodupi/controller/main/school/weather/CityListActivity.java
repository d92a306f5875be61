/*
 * Lets the user choose the city whose weather is shown, either from a fixed grid of sixteen preset
 * cities or from a paged server search. onCreate sets up the grid adapter, reads the saved
 * selection and the cached weather JSON, and installs listeners for the search box, the clear
 * button, the back button and scroll-to-end paging of the result list. Both confirm dialogs write
 * the chosen code and names into per-user preference keys, call EventBusManager.requestCityChange
 * and post a WeatherCityChangeEvent. The static cityList and currentCity are shared by every
 * instance. The grid's checkmarks depend on each LocalCity's isChecked and position fields staying
 * in step with currentCity.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.WeatherCityChangeEvent;
import com.ralrelio.xiaodupi.model.weather.City;
import com.ralrelio.xiaodupi.model.weather.LocalCity;
import com.ralrelio.xiaodupi.model.weather.Weather;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCityListBinding;
import unnamed.BaseActivity2;
import unnamed.ClickGuard;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventBusManager;
import unnamed.HasRootView;
import unnamed.HttpHelper;
import unnamed.KeyboardUtil;
import unnamed.LayoutIds;
import unnamed.PrefsUtil;
import unnamed.RequestManager;
import unnamed.ResultListener;
import unnamed.StringRes;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.ViewIds2;

public class CityListActivity extends BaseActivity2 implements ResultListener {
    /**
     * Preset cities shown in the grid, filled once by the static initializer. Because the list is
     * static, the isChecked flags set on its entries outlive any single activity instance.
     */
    public static ArrayList<LocalCity> cityList = new ArrayList<>();
    /**
     * The preset city that is currently checked, or null until one matches. The grid's confirm
     * handler reads its position field to find and clear the old checkmark.
     */
    public static LocalCity currentCity;
    public ActivityCityListBinding binding;

    public SearchCityAdapter searchAdapter;
    /**
     * Accumulated search hits that back SearchCityAdapter. A fresh search clears the list and a
     * paged fetch appends to it.
     */
    public List<City> searchResults = new ArrayList<>();
    /**
     * Paging cursor sent as search_id. A fresh search resets it to "0", and each response replaces
     * it with the value in pages.
     */
    public String searchId = "0";
    /**
     * Becomes true when a response reports is_finish as 1 or leaves it out. Append requests are
     * then skipped until a fresh search resets the flag.
     */
    public boolean searchFinished = false;
    /**
     * Its uid is appended to every preference key, so selections are stored per user. It must be
     * set before loadSavedCity runs.
     */
    public UserInfo userInfo;
    public static ArrayList getCityList() {
        return cityList;
    }

    public static LocalCity getCurrentCity() {
        return currentCity;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public HasRootView createBinding() {
        // Inflated once and then reused, so repeated calls return the same binding instance.
        if (binding == null) {
            binding = ActivityCityListBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    public void onItemResult(HttpHelper.RequestError requestError) {

    }

    static {

        // Fills the grid in display order. Each entry pairs an id with a logo drawable and a
        // display name; the id is saved as cityCode and sent as info_id.
        LocalCity city1 = new LocalCity();
        city1.cityId = "CN101010100";
        city1.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_beijing;
        city1.cityName = "北京";
        cityList.add(city1);

        LocalCity city2 = new LocalCity();
        city2.cityId = "CN101020100";
        city2.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_shanghai;
        city2.cityName = "上海";
        cityList.add(city2);

        LocalCity city3 = new LocalCity();
        city3.cityId = "CN101320101";
        city3.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_xianggang;
        city3.cityName = "香港";
        cityList.add(city3);

        LocalCity city4 = new LocalCity();
        city4.cityId = "CN101340101";
        city4.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_taibei;
        city4.cityName = "台北";
        cityList.add(city4);

        LocalCity city5 = new LocalCity();
        city5.cityId = "JP1850147";
        city5.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_dongjing;
        city5.cityName = "东京";
        cityList.add(city5);

        LocalCity city6 = new LocalCity();
        city6.cityId = "US3290117";
        city6.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_niuyue;
        city6.cityName = "纽约";
        cityList.add(city6);

        LocalCity city7 = new LocalCity();
        city7.cityId = "GB2643741";
        city7.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_lundun;
        city7.cityName = "伦敦";
        cityList.add(city7);

        LocalCity city8 = new LocalCity();
        city8.cityId = "FR2988507";
        city8.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_bali;
        city8.cityName = "巴黎";
        cityList.add(city8);

        LocalCity city9 = new LocalCity();
        city9.cityId = "CZ3067696";
        city9.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_bulage;
        city9.cityName = "布拉格";
        cityList.add(city9);

        LocalCity city10 = new LocalCity();
        city10.cityId = "IT3164603";
        city10.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_weinisi;
        city10.cityName = "威尼斯";
        cityList.add(city10);

        LocalCity city11 = new LocalCity();
        city11.cityId = "BR3451190";
        city11.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_liyuereneilu;
        city11.cityName = "里约热内卢";
        cityList.add(city11);

        LocalCity city12 = new LocalCity();
        city12.cityId = "MV1282027";
        city12.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_maerdaifu;
        city12.cityName = "马尔代夫";
        cityList.add(city12);

        LocalCity city13 = new LocalCity();
        city13.cityId = "SG1880252";
        city13.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_xinjiapo;
        city13.cityName = "新加坡";
        cityList.add(city13);

        LocalCity city14 = new LocalCity();
        city14.cityId = "AE292223";
        city14.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_dibai;
        city14.cityName = "迪拜";
        cityList.add(city14);

        LocalCity city15 = new LocalCity();
        city15.cityId = "TR745044";
        city15.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_yisitanbuer;
        city15.cityName = "伊斯坦布尔";
        cityList.add(city15);

        LocalCity city16 = new LocalCity();
        city16.cityId = "KR1835848";
        city16.cityLogo = DrawableRes.img_xiaozhishi_shezhi_qixiangtai_shouer;
        city16.cityName = "首尔";
        cityList.add(city16);
    }

    /**
     * Adapter for the preset grid. It reads the static cityList directly, so adapter positions map
     * one to one onto that list.
     */
    public class MyCityAdapter extends BaseAdapter {
        public Context context;

        public MyCityAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // When cityList is empty, nothing is bound and convertView is returned as given.
            if (cityList.size() > 0) {
                MyViewHolder holder = null;
                // A recycled row already carries its holder in its tag, so binding happens only
                // when a new row is inflated.
                if (convertView == null) {
                    holder = new MyViewHolder();
                    convertView = LayoutInflater.from(context).inflate(LayoutIds.view_city_item, parent, false);
                    ButterKnife.bind(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (MyViewHolder) convertView.getTag();
                }

                LocalCity city = (LocalCity) cityList.get(position);
                // Records the adapter position on the city, so the confirm handler can later find
                // this row among the grid's visible children.
                city.position = position;
                // The logo's tag carries the city, so clickCity knows which entry was tapped even
                // after the row is recycled for another position.
                holder.cityLogo.setTag(city);
                holder.cityLogo.setImageResource(city.cityLogo);
                // The checkmark follows isChecked, so a row redrawn after scrolling shows the
                // state set by the last confirm.
                if (city.isChecked) {
                    holder.cityChecked.setVisibility(View.VISIBLE);
                } else {
                    holder.cityChecked.setVisibility(View.INVISIBLE);

                }
            }

            return convertView;
        }

        /**
         * Holds the logo and checkmark views of one grid row; the matching ViewBinding fills these
         * fields through ButterKnife.bind.
         */
        public class MyViewHolder {
            @BindView(R2.id.city_logo)
            public ImageView cityLogo;
            @BindView((R2.id.city_checked))
            public ImageView cityChecked;

            @OnClick(R2.id.city_logo)
            public void clickCity() {
                // Only the confirm callback below changes the selection; cancelling the dialog
                // leaves currentCity and every flag untouched.
                LocalCity city = (LocalCity) cityLogo.getTag();

                CommonDialog.Builder builder = new CommonDialog.Builder(context);
                builder.setContent(2, "确定选择" + city.cityName + "的天气吗？", "");
                builder.setConfirmClick(dialog -> {
                    // The flag is cleared first, so the old city ends up unchecked even when its
                    // row is off screen and cannot be reached below.
                    if (currentCity != null) {
                        currentCity.isChecked = false;
                    }
                    // The previous checkmark view is cleared here only when its row is on screen;
                    // a row scrolled off redraws from isChecked. Child views are indexed from the
                    // first visible row, e.g. first visible 4 and position 6 give getChildAt(2).
                    if (currentCity != null && currentCity.position >= binding.hotCityView.getFirstVisiblePosition()
                            && currentCity.position < binding.hotCityView.getFirstVisiblePosition() + binding.hotCityView.getChildCount()) {
                        View view = binding.hotCityView.getChildAt(currentCity.position - binding.hotCityView.getFirstVisiblePosition());
                        ImageView imageView = (ImageView) view.findViewById(ViewIds2.city_checked);
                        imageView.setVisibility(View.INVISIBLE);
                        currentCity.isChecked = false;
                    }

                    // The new selection is read again from this row's tag. This holder's checkmark
                    // is shown directly because the tapped row is visible.
                    currentCity = (LocalCity) cityLogo.getTag();
                    currentCity.isChecked = true;
                    cityChecked.setVisibility(View.VISIBLE);
                    // Both MyCity and Districy receive the city name. loadSavedCity then sees two
                    // equal values and shows the name once instead of as a pair.
                    PrefsUtil.putString(context, "cityCode" + userInfo.getUid(), currentCity.cityId);
                    PrefsUtil.putString(context, "MyCity" + userInfo.getUid(), currentCity.cityName);
                    PrefsUtil.putString(context, "Districy" + userInfo.getUid(), currentCity.cityName);


                    Map<String, String> params = new HashMap<>();
                    // The preset id goes out as info_id, the same key the search dialog fills with
                    // the area id.
                    params.put("info_id", currentCity.cityId);
                    EventBusManager.getInstance().requestCityChange(presenter, params);
                    EventBus.getDefault().post(new WeatherCityChangeEvent());

                    return null;
                });
                builder.setStyle(1);
                builder.build().show();

            }
        }

    }

    //加载已经保存的城市
    public void loadSavedCity() {
        // All three per-user keys default to an empty string, so a user who never chose a city
        // gets empty strings, never null.
        String city = PrefsUtil.getString(getApplicationContext(), "MyCity" + userInfo.getUid(), "");
        String districy = PrefsUtil.getString(getApplicationContext(), "Districy" + userInfo.getUid(), "");
        String code = PrefsUtil.getString(getApplicationContext(), "cityCode" + userInfo.getUid(), "");

        // Only the preset whose id equals the saved code is marked. A search-chosen area id
        // matches none, so every preset is unchecked and currentCity keeps its earlier value.
        for (LocalCity item : cityList) {
            if (code.equals(item.cityId)) {
                item.isChecked = true;
                currentCity = item;
            } else {
                item.isChecked = false;
            }
        }

        // Display rules: when both values are empty the label shows 未选择. When both are set and
        // differ it shows the district, then the city; for example, district 朝阳 with city 北京 gives
        // 朝阳，北京. When the two are equal, or only one is set, that single value is shown.
        if (city.length() == 0 && districy.length() == 0) {
            binding.currentCityText.setText("未选择");
        } else {
            if (districy.length() > 0 && city.length() > 0) {
                if (!TextUtils.equals(districy, city)) {
                    binding.currentCityText.setText(districy + "，" + city);
                } else {
                    binding.currentCityText.setText(districy);
                }
            } else if (districy.length() > 0 && city.length() == 0) {
                binding.currentCityText.setText(districy);
            } else {
                binding.currentCityText.setText(city);
            }
        }
    }

    public final void showWeather(Weather weather) {
        // Puts condition and temperature range on one line. For example, a max of 30 and a min of
        // 20 give " 天气：<condition> 30°— 20°".
        String temp = " 天气：" + weather.getWeather() + " " + weather.getMaxTmp() + "°— " + weather.getMinTmp() + "°";
        binding.tvWeather.setText(temp);
    }

    @Override
    public void onResult(final Object result) {
        // Closes the screen with finish, shows a success toast, and then parses the result as
        // weather JSON into tvWeather.
        finish();
        ToastHelper.INSTANCE.show(this, getString(StringRes.dialog_goto_cicy_success));
        JSONObject jsonObject = (JSONObject) result;
        Weather weather = new Weather(this, jsonObject);
        showWeather(weather);

    }

    /**
     * Requests one page of city matches for content. append=false starts over from search_id "0";
     * append=true continues from the cursor left by the previous page. Empty input only shows a
     * toast.
     */
    public final void searchCity(String content, final boolean append) {
        if (TextUtils.isEmpty(content)) {
            ToastHelper.INSTANCE.show(this, "没输入城市要咋搜嘛0.0");
            return;
        }
        // A fresh search resets the cursor and the finished flag, so a new query is never blocked
        // because the previous one reached its end.
        if (!append) {
            searchId = "0";
            searchFinished = false;
        }

        // Paging stops here once the last page has arrived. For example, after a response with
        // is_finish 1, scrolling to the bottom calls this method with append=true and it returns
        // at this check.
        if (searchFinished) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("name", content);
        params.put("search_id", searchId);
        requestData("chsWeather/searchCity", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // The list is cleared inside the callback, not before the request, so the old
                // results stay visible until new ones arrive.
                if (!append) {
                    searchResults.clear();
                }

                JSONObject json = (JSONObject) result;
                JSONArray array = json.optJSONArray("city_list");
                // Rows are appended in server order. An empty city_list hides the list and shows a
                // toast, while results already in searchResults stay there.
                if (array.length() > 0) {
                    binding.listView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.length(); ++i) {
                        searchResults.add(new City(CityListActivity.this, array.optJSONObject(i)));
                    }
                } else {
                    binding.listView.setVisibility(View.INVISIBLE);
                    ToastHelper.INSTANCE.show(getString(StringRes.dialog_city_no));
                }

                // The adapter is created on the first successful response and reused afterwards;
                // it reads searchResults directly, so notifyDataSetChanged is enough to refresh
                // it.
                if (binding.listView.getAdapter() == null) {
                    searchAdapter = new SearchCityAdapter();
                    binding.listView.setAdapter(searchAdapter);
                }

                JSONObject pagesJson = json.optJSONObject("pages");
                String searchId = pagesJson.optString("search_id", "");
                // A missing is_finish defaults to 1, which ends paging. A missing search_id leaves
                // an empty cursor.
                int isFinish = pagesJson.optInt("is_finish", 1);

                // The local searchId hides the field, so the field is assigned through the
                // qualified name.
                CityListActivity.this.searchId = searchId;
                CityListActivity.this.searchFinished = isFinish == 1;

                searchAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adapter over searchResults. Each row shows a City's full name, and the City is stored in the
     * name view's tag for the click handler.
     */
    public class SearchCityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder = null;
            // The City is read from searchResults before the row is inflated or reused, so each
            // position is bound to the current contents of the list.
            City city = searchResults.get(position);
            if (convertView == null) {
                holder = new CityViewHolder();
                convertView = LayoutInflater.from(CityListActivity.this).inflate(
                        LayoutIds.list_item_city_search, parent, false);
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            holder.cityName.setTag(city);
            holder.cityName.setText(city.getCityTotalName().toString());
            return convertView;
        }

        /**
         * Holds the name view of one result row; the matching ViewBinding fills it through
         * ButterKnife.bind.
         */
        public class CityViewHolder {
            @BindView(R2.id.city_name)
            public XDPTextView cityName;

            @OnClick(R2.id.city_name)
            public void clickCity() {
                //拉取服务器数据更新当前城市。
                //保存到本地
                City tag = (City) cityName.getTag();
                // The dialog names the district when one exists and the city otherwise.
                String cityname = "";
                if (tag.getDistrict().length() > 0) {
                    cityname = tag.getDistrict();
                } else {
                    cityname = tag.getCity();
                }

                CommonDialog.Builder builder = new CommonDialog.Builder(CityListActivity.this);
                builder.setContent(2, "确定选择" + cityname + "的天气吗？", "");
                builder.setConfirmClick(dialog -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("info_id", tag.getAreaId());

                    // A search pick stores the area id as cityCode and saves district and city
                    // separately. loadSavedCity then shows "district，city" when the two differ.
                    PrefsUtil.putString(getApplicationContext(), "cityCode" + userInfo.getUid(), tag.getAreaId());
                    PrefsUtil.putString(getApplicationContext(), "Districy" + userInfo.getUid(), tag.getDistrict());
                    PrefsUtil.putString(getApplicationContext(), "MyCity" + userInfo.getUid(), tag.getCity());

                    EventBusManager.getInstance().requestCityChange(presenter, params);

                    // Reloaded after saving so the current-city label reflects the new keys. Then
                    // the result list is hidden and the current-city panel is shown again.
                    loadSavedCity();
                    binding.listView.setVisibility(View.GONE);
                    binding.currentCityLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new WeatherCityChangeEvent());
                    dialog.dismiss();

                    return null;
                });
                builder.setStyle(1);
                builder.build().show();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<Object> interactiveLockViews = new ArrayList<>();
        interactiveLockViews.add(binding.btnBack);
        interactiveLockViews.add(binding.clSearch);
        setInteractiveLockViews(interactiveLockViews);

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from ClickGuard.onClick drops this click.
                if (ClickGuard.onClick(v)) {
                    return;
                }

                goBack();
            }
        });

        // The grid adapter reads the static cityList, so its rows reflect the isChecked flags that
        // loadSavedCity sets just below.
        MyCityAdapter adapter = new MyCityAdapter(this);
        binding.hotCityView.setAdapter(adapter);
        EventBusManager.getInstance().register(this);
        // userInfo must be set before loadSavedCity, because that method builds its preference
        // keys from the uid.
        userInfo = UserUtils.INSTANCE.getUserInfo();
        loadSavedCity();
        // Cached weather is read from a key built from getUserId2. A value that is not valid JSON
        // makes the JSONObject constructor throw JSONException, which is caught, so the screen
        // opens without weather text.
        String weatherData = PrefsUtil.getString(this, "WeatherDate_" + UserUtils.INSTANCE.getUserId2(), "");
        try {
            Weather weather = new Weather(this, new JSONObject(weatherData));
            showWeather(weather);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        binding.clSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) {
                    return;
                }

                // Tapping the search bar focuses the text field and opens the soft keyboard for
                // it.
                binding.etSearch.requestFocus();
                InputMethodManager manager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager1.showSoftInput(binding.etSearch, 0);
            }
        });

        //输入框添加监听器
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field has text.
                if (TextUtils.isEmpty(binding.etSearch.getText())) {
                    binding.viewClearSearch.setVisibility(View.INVISIBLE);
                } else {
                    binding.viewClearSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page when scrolling stops with the last row in view. For example,
                // with 20 results and a last visible position of 19, it runs an append search for
                // the current text.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        binding.listView.getLastVisiblePosition() == binding.listView.getCount() - 1) {
                    searchCity(binding.etSearch.getText().toString(), true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        //添加点击事件
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key. For IME
                // actions, event can be null, which is why it is checked.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchCity(binding.etSearch.getText().toString(), false);
                    KeyboardUtil.hideKeyboard((View) binding.etSearch);
                    // The current-city panel is hidden while results are shown. Picking a result
                    // or clearing the field brings it back.
                    binding.currentCityLayout.setVisibility(View.INVISIBLE);
                    return true;
                }

                return false;
            }
        });

        binding.viewClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) {
                    return;
                }

                // Emptying the field also hides this button through the text watcher. The result
                // list is then swapped back for the current-city panel.
                binding.etSearch.setText("");
                KeyboardUtil.hideKeyboard((View) binding.etSearch);
                binding.currentCityLayout.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate.
        EventBusManager.getInstance().unregister(this);
    }

}
