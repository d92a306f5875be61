/*
 * Shows a user's sign-in history month by month in a list, starting at the current month and
 * loading earlier months as the user scrolls to the top. onCreate sets year and month to today and
 * calls requestHistory. Each response either replaces the list and the total-days text, or
 * prepends earlier months. refreshLoadingState then decides whether the header shows a loading
 * message or the end text, and it sets loadFinished. onScrollStateChanged steps back one month
 * from the earliest loaded month and requests again until loadFinished is true. year and month
 * hold the month last requested and are read again when the response arrives.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.school.view.SchoolMonthView;
import com.ralrelio.xiaodupi.model.sign.LevelHistoryMonthSignIn;
import com.ralrelio.xiaodupi.model.sign.LevelMonthSignIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseActivity3;
import unnamed.BaseModel;
import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.HttpHelper;
import unnamed.LayoutIds;
import unnamed.NumberFormatUtils;
import unnamed.RequestManager;
import unnamed.UserCheckHistoryResponse;
import unnamed.ViewIds2;

public class HistorySignInActivity extends BaseActivity3 implements AbsListView.OnScrollListener {

    @BindView(R2.id.history_sign_in_view)
    public ListView historySignListView;
    //加载更多tip
    public RelativeLayout loadingLayout;
    //加载更多我也是有底线滴
    public TextView loadingText;
    public TextView progressText;
    //下拉的时候发现后面的数据，需要头部位置固定要不然没法显示加载进度条
    public View loadingHeader;
    //历史签到接口解析数据
    public LevelHistoryMonthSignIn historyData;
    /**
     * Loaded months, oldest first, because earlier months are inserted at index 0; the adapter
     * reads this field on every call, so replacing the list on a reset is picked up by the next
     * notifyDataSetChanged.
     */
    public ArrayList<LevelMonthSignIn> monthSignIns = new ArrayList<>();
    //从开通月到当前月的月份数，用来判断是否加载完毕
    public int scrollPosition;
    //否是加载完毕，这个是决定是否刷新头部要不要刷新的关键
    public boolean loadFinished = false;
    // 保存当前请求的数据：年月
    public int year;
    public int month;

    @BindView(R2.id.total_sign_days)
    public TextView totalSignDays;
    @BindView(R2.id.network_error_view)
    public NetworkErrorView networkErrorImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set first so that ButterKnife.bind below can find the @BindView ids in it.
        setContentView(LayoutIds.activity_school_history_sign_in);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        backButton.setBackgroundResource(DrawableRes.img_xiaozhishi_fanhui);
        //初始化控件
        historySignListView.setEnabled(false);
        //把头部的设置的时候显示进去
        loadingHeader = getLayoutInflater().inflate(LayoutIds.view_station_chat_loading_header, null);
        // The header is inflated without a parent, and only the first refreshLoadingState call
        // attaches it to the list, so these child views are looked up before the header is shown.
        loadingLayout = loadingHeader.findViewById(ViewIds2.loading_layout);
        progressText = loadingHeader.findViewById(ViewIds2.progress_text);
        loadingText = loadingHeader.findViewById(ViewIds2.loading_text);

        //默认第一次加载时显示当前月份
        toCurrentMonth();
        // The first load asks for page 1 of the current month and replaces the list, without a
        // progress indicator or caching.
        requestHistory(1, true, false, false);

        //滚动到顶部时加载更早的月份
        historySignListView.setOnScrollListener(this);

        // A retry hides the error view and restarts from the current month with a reset, this time
        // with progress and caching on.
        networkErrorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickGuard.onClick returns true the click is dropped.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                networkErrorImg.setVisibility(View.GONE);
                toCurrentMonth();
                requestHistory(1, true, true, true);
            }
        });

        //在listview最底部空出一定位置
        Space space = new Space(this);
        // The footer is 10% of the screen height, truncated to whole pixels, for example 192 on a
        // 1920-pixel screen.
        space.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (DeviceUtils.getScreenHeight(this) * 0.1f)));
        historySignListView.addFooterView(space);
    }

    /**
     * 刷新
     */
    public final void refreshAdapter() {
        // 获取ListView对应的Adapter
        ListAdapter adapter = historySignListView.getAdapter();
        // Once a header or footer is attached, ListView wraps the adapter in a
        // HeaderViewListAdapter, so the inner adapter must be unwrapped before it can be notified.
        // Before the first response sets an adapter, getAdapter returns null and nothing happens.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged(); // 通知ListView更新数据
        }
    }

    /**
     * 监听listview的滑动，只有滑到头会请求后台数据
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loading starts only when scrolling has stopped with position 0 (the header, once it is
        // added) at the top and loading has not finished.
        if (scrollState == SCROLL_STATE_IDLE && historySignListView.getFirstVisiblePosition() == 0 && !loadFinished) {
            if (monthSignIns.size() <= 1) {//当只有一个月份时不显示结束文字
                //显示加载头部
                loadingLayout.setVisibility(View.VISIBLE);
                progressText.setText("加载中...");
                loadingText.setVisibility(View.GONE);
            }
            if (monthSignIns.size() > 0) {
                // Months are stored oldest first, so index 0 is the earliest loaded month, and the
                // request is for the month before it.
                LevelMonthSignIn lastMonthSignIn = monthSignIns.get(0);
                year = lastMonthSignIn.currentYear;
                month = lastMonthSignIn.currentMonth - 1;
                // Month 1 steps back to month 12 of the previous year, for example year Y month 1
                // becomes year Y-1 month 12.
                if (month == 0) {
                    year = year - 1;
                    month = 12;
                }
                // Page 2 is requested without a reset, so the response is prepended rather than
                // replacing the list; nothing is requested while the list is empty.
                requestHistory(2, false, false, false);
            }
        }
    }

    /** Sets year and month to the current month, where the history starts. */
    private void toCurrentMonth() {
        // The pattern has no leading zeros, so splitting on "-" gives the year and a month from 1
        // to 12, in the default time zone.
        String formDate = new SimpleDateFormat("yyyy-M-d").format(new Date());
        year = Integer.parseInt(formDate.split("-")[0]);
        month = Integer.parseInt(formDate.split("-")[1]);
    }

    /**
     * 请求数据
     * 参数
     * page 请求第几页
     * needReset 是否重置列表数据
     * needProgress 是否需要转菊花
     * cacheit 是否需要缓存
     */
    public final void requestHistory(int page, final boolean needReset,
                                boolean needProgress, boolean cacheit) {
        Map<String, Object> params = new HashMap<>();
        // The month is sent as the year and month fields; the response handler reads the same
        // fields again when it runs.
        params.put("year", year);
        params.put("month", month);
        params.put("page", page);
        requestModel(new XDPModelMethod("chsInfo/getUserCheckHistory", params,
                        JSONObject.class, UserCheckHistoryResponse.class), needProgress, cacheit,
                new RequestManager.ModelListener() {
                    @Override
                    public void onModel(BaseModel baseModel) {
                        // The list stays disabled from onCreate until the first successful
                        // response.
                        historySignListView.setEnabled(true);
                        networkErrorImg.setVisibility(View.GONE);
                        UserCheckHistoryResponse response = (UserCheckHistoryResponse) baseModel;
                        historyData = response.getData();
                        // A response without data leaves the list and the loading header
                        // unchanged.
                        if (historyData != null) {
                            if (needReset) {
                                // The response's list itself becomes monthSignIns; it is assigned,
                                // not copied.
                                monthSignIns = historyData.levelMonthSignIns;
                                String days = NumberFormatUtils.format(historyData.checkTotalDay);
                                String totalDays = "累计签到  " + days;
                                SpannableString spannableString = new SpannableString(totalDays);
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#fed25b"));
                                // The color span covers just the number. For days "35" the text is
                                // "累计签到  35", whose prefix is six characters, so the span runs
                                // from index 6 to 8.
                                spannableString.setSpan(foregroundColorSpan, totalDays.indexOf(days), totalDays.indexOf(days) + days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                totalSignDays.setText(spannableString);
                                refreshAdapter();
                                // This is the number of months from the abort month to the
                                // requested month, inclusive; refreshLoadingState treats the list
                                // as complete once it holds that many.
                                scrollPosition = monthOffset(historyData.abortYear, historyData.abortMonth, year, month);
                            } else {
                                monthSignIns.addAll(0, historyData.levelMonthSignIns);
                                refreshAdapter();
                                // ListView positions count the header as 0, so size + 1 is the
                                // month that was on top before the insert, which keeps it in place
                                // instead of jumping to the new top.
                                scrollToItem(historyData.levelMonthSignIns.size() + 1);
                            }
                            refreshLoadingState(scrollPosition);
                        }
                    }
                }, new RequestManager.ErrorListener() {
                    @Override
                    public void onError(HttpHelper.RequestError requestError) {
                        // On failure only the error view changes; the list and loadFinished keep
                        // their values.
                        networkErrorImg.setVisibility(View.VISIBLE);
                        networkErrorImg.setErrorType(requestError);
                    }
                }, true);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Counts months inclusively from abortYear/abortMonth to year/month. From month 10 of year Y
     * to month 3 of Y+1 gives 12 + (3 - 10) + 1 = 6. An earlier year returns 0, and an earlier
     * month in the same year returns 0 or less.
     */
    public final int monthOffset(int abortYear, int abortMonth, int year, int month) {
        int offset = 0;
        if (year >= abortYear) {
            offset = (year - abortYear) * 12;
            offset += (month - abortMonth);
            offset++;//添加开通月offset
        }
        return offset;
    }

    public class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes straight from the activity's current list, so any reassignment or
            // insert shows after the next refreshAdapter.
            return monthSignIns.size();
        }

        @Override
        public Object getItem(int position) {
            return monthSignIns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LevelMonthSignIn monthSignIn = monthSignIns.get(position);
            // convertView is always a view this adapter returned earlier, so the cast holds;
            // header and footer views are handled by the wrapping HeaderViewListAdapter and never
            // reach this method.
            SchoolMonthView schoolMonthView = (SchoolMonthView) convertView;
            if (schoolMonthView == null) {
                schoolMonthView = new SchoolMonthView(getApplicationContext());
            }
            schoolMonthView.setMonthData(monthSignIn);
            schoolMonthView.setTag(position);
            return schoolMonthView;
        }
    }

    /**
     * 当前月份全部加载完毕要显示，“没有更多了”
     * 上拉下拉前一定是要保持一个更新头部的位置
     *
     * @param position 需要加载的月份总数，列表数据达到它时表示加载完毕
     */
    public final void refreshLoadingState(int position) {
        // The first response takes this branch, because the header is not attached until now;
        // later responses take the else branch.
        if (historySignListView.getHeaderViewsCount() == 0) {//第一次添加的情况
            // The adapter is cleared before the header is added and set again afterwards, so the
            // header is added while no adapter is attached, which ListView before API 19 requires.
            historySignListView.setAdapter(null);
            historySignListView.addHeaderView(loadingHeader);
            loadingLayout.setVisibility(View.GONE);
            // The end text stays hidden when the requested month equals the abort month and is
            // shown otherwise; loadFinished is left unchanged on this path.
            if (year == historyData.abortYear && month == historyData.abortMonth) {
                loadingText.setVisibility(View.GONE);
            } else {
                //请求终止点日期一样就表示数据加载完毕了到底了
                loadingText.setVisibility(View.VISIBLE);
            }
            HistoryAdapter adapter = new HistoryAdapter();
            historySignListView.setAdapter(adapter);
            // With the header at position 0, position size is the last and newest month, so the
            // first load opens at the bottom of the list.
            scrollToItem(monthSignIns.size());
        } else {
            // Loading ends once the loaded months reach the expected count: with 6 expected and 6
            // loaded, loadFinished becomes true, while 3 loaded keeps the loading message shown
            // and loading on.
            if (monthSignIns.size() >= position) {
                loadingLayout.setVisibility(View.GONE);
                // The end text is shown only once more than five months are loaded.
                if (monthSignIns.size() > 5) {
                    loadingText.setVisibility(View.VISIBLE);
                    loadingText.setText("看到底啦( ..›ᴗ‹..)");
                } else {
                    loadingText.setVisibility(View.GONE);
                }
                loadFinished = true;
            } else {
                loadingText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                progressText.setText("加载中...");
                loadFinished = false;
            }
        }
    }

    public final void scrollToItem(final int position) {
        // The item is placed one header height below the top of the list so the header stays
        // visible above it; that height is 0 until the header has been laid out.
        historySignListView.setSelectionFromTop(position, loadingHeader.getHeight());
    }
}
