/*
 * Shows a decrypted log file as a list of colored entries that can be searched for text, filtered
 * by severity and scrolled by dragging a side indicator. loadLogFile parses the file on a
 * background thread into allLogs. It posts a snapshot to the adapter every 1000 entries and the
 * full list at the end, then builds logsByLevel on that same thread and sets levelsReady.
 * filterByLevel swaps the adapter's list for one of these level lists, and searchTag marks matches
 * in whichever list is shown. onProgressChanged turns the LogIndicatorView's progress into a
 * scroll offset.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.zztcp.ZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DimenRes;
import unnamed.KeyboardUtil;
import unnamed.LayoutIds;
import unnamed.LogItem;
import unnamed.Logger2;
import unnamed.ToastHelper;

public class ZLogDetailActivity extends BaseActivity implements TextView.OnEditorActionListener, LogIndicatorView.ProgressListener {
    @BindView(R2.id.tv_level)
    public TextView tvLevel;
    @BindView(R2.id.et_tag)
    public EditText etTag;
    @BindView(R2.id.view_indicatorView)
    public LogIndicatorView indicatorView;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.levelSelectView)
    public LinearLayout levelSelectView;

    public ZLogDetailAdapter adapter;
    public LinearLayoutManager layoutManager;

    public TextView logCountView;

    /**
     * currentLogs is the list the adapter shows. Only the loader thread adds to allLogs; the main
     * thread gets copies of it while it loads and allLogs itself once it is done, and
     * filterByLevel swaps currentLogs for a level list.
     */
    public ArrayList<LogItem> allLogs;
    public ArrayList<LogItem> currentLogs;

    /**
     * Maps each level name to its entries at that level or above. VERBOSE is allLogs itself, and
     * an ERROR entry, for example, also sits in the WARN, INFO and DEBUG lists.
     */
    public HashMap<String, ArrayList<LogItem>> logsByLevel;
    /**
     * The loader sets this for each entry it adds; it is true when the count is a multiple of
     * 1000, which triggers a snapshot post.
     */
    public boolean scrollOnBatch;

    /**
     * Set on the loader thread once logsByLevel is filled; filterByLevel refuses to switch lists
     * until then.
     */
    public boolean levelsReady;
    /**
     * Set on the main thread when the full list is handed to the adapter.
     */
    public boolean loadFinished;

    /**
     * Renders each LogItem as one text row colored by its level, with the current search match on
     * a light background.
     */
    public class ZLogDetailAdapter extends BaseQuickAdapter<LogItem, ZLogDetailAdapter.ZLogListItemViewHolder> {
        public class ZLogListItemViewHolder extends BaseViewHolder {
            @BindView(R2.id.tv_content)
            public TextView tvContent;

            public ZLogListItemViewHolder(View view) {
                super(view);

                // 绑定控件
                ButterKnife.bind(this, view);
            }
        }

        /**
         * The keys are the bracketed markers that loadLogFile stores as each entry's level.
         */
        public HashMap<String, String> levelColors = new HashMap<String, String>() {{
            put("[V]", "#BBBBBB");
            put("[D]", "#0070BB");
            put("[I]", "#48BB31");
            put("[W]", "#BBBB23");
            put("[E]", "#FF0006");
            put("[A]", "#8F0005");
        }};

        public ZLogDetailAdapter() {
            super(LayoutIds.item_zlog_detail);
        }

        @Override
        public void convert(ZLogListItemViewHolder viewHolder, LogItem item) {
            String color;
            // A null or unlisted level falls back to a near-white color.
            if (item.level == null || levelColors.get(item.level) == null) {
                color = "#fffffb";
            } else {
                color = levelColors.get(item.level);
            }

            SpannableString st = new SpannableString(item.content);
            // The background span marks only the match; the level color is applied over the whole
            // line, match included.
            if (item.hasMatch()) {
                st.setSpan(new BackgroundColorSpan(Color.parseColor("#CDFFFFFF")), item.matchStart, item.matchEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The color span is skipped for empty content, so an empty entry carries no foreground
            // span.
            if (item.content.length() > 0) {
                st.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, item.content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            viewHolder.tvContent.setText(st);
        }

        @Override
        public ZLogListItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_zlog_detail, parent, false);
            return new ZLogListItemViewHolder(itemView);
        }
    }

    @OnClick(R2.id.btn_back)
    public void clickBack() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_log);
        // ButterKnife.bind must follow setContentView, because it looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        allLogs = new ArrayList<LogItem>();
        currentLogs = new ArrayList<LogItem>();

        adapter = new ZLogDetailAdapter();
        // The adapter starts on an empty list; the loader replaces it through setList as entries
        // arrive.
        adapter.setList(currentLogs);

        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(ZLogDetailActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        logCountView = new TextView(ZLogDetailActivity.this);
        logCountView.setGravity(Gravity.CENTER);
        logCountView.setTextColor(Color.parseColor("#a1a3a6"));
        logCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.accurate_4dp));
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int)getResources().getDimension(DimenRes.accurate_100dp));
        logCountView.setLayoutParams(lp);
        // A footer row below the entries shows the entry count once loading or filtering has
        // finished.
        adapter.addFooterView(logCountView);

        // Returns at once. Parsing runs on a new thread and reaches the list only through
        // runOnUiThread posts.
        loadLogFile(getIntent().getStringExtra("extraLogPath"));

        etTag.setOnEditorActionListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When a fling settles, the indicator starts its hide countdown. When the user
                // starts dragging the list, the level menu and the keyboard are closed.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    indicatorView.onScrollIdle();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    levelSelectView.setVisibility(View.GONE);
                    KeyboardUtil.hideKeyboard((Context) ZLogDetailActivity.this);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                indicatorView.onRecyclerScrolled(recyclerView);
            }
        });

        // Dragging the indicator calls back into onProgressChanged, which scrolls the list.
        indicatorView.setListener(this);
    }

    /**
     * Runs on the loader thread after the full list is posted. It only reads allLogs, which the
     * loader has stopped adding to by then.
     */
    public final void buildLevelIndex() {
        HashMap<String, String> levels = new HashMap<String, String>() {{
            put("[V]", "VERBOSE");
            put("[D]", "DEBUG");
            put("[I]", "INFO");
            put("[W]", "WARN");
            put("[E]", "ERROR");
            put("[A]", "ASSERT");
        }};

        HashMap<String, String> findByLevel = new HashMap<String, String>() {{
            put("VERBOSE", "0");
            put("DEBUG", "1");
            put("INFO", "2");
            put("WARN", "3");
            put("ERROR", "4");
            put("ASSERT", "5");
        }};

        logsByLevel = new HashMap<>();
        // VERBOSE takes allLogs itself, not a copy, so it also holds entries whose level is
        // missing or unknown.
        logsByLevel.put("VERBOSE", allLogs);

        String[] levelValue = new String[]{"VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};
        // Starts at 1 because VERBOSE is already filled.
        for (int i = 1; i < levelValue.length; i++){
            logsByLevel.put(levelValue[i], new ArrayList<LogItem>());
        }

        for (int i = 0; i < allLogs.size(); i++) {
            LogItem log = allLogs.get(i);

            if (log.level == null) {
                continue;
            }

            // For example, "[W]" maps to WARN and then to index 3. An entry whose level is not one
            // of the markers, such as an empty level, stays only in VERBOSE.
            String levelName = levels.get(log.level);
            if (levelName == null || findByLevel.get(levelName) == null) {
                continue;
            }

            int startIndex = Integer.parseInt(findByLevel.get(levelName));
            // VERBOSE entries need no other list, since allLogs already holds them.
            if (startIndex == 0) {
                continue;
            }

            // Adds the entry to its own level and to each lower one down to DEBUG; e.g. WARN (3)
            // goes into WARN, INFO and DEBUG, so each list holds its own level and everything more
            // severe.
            for (int j = startIndex; j > 0; j--) {
                String key = levelValue[j];
                ArrayList<LogItem> levelLogs = logsByLevel.get(key);
                if (levelLogs != null) {
                    levelLogs.add(log);
                }
            }
        }

        // Set only after every level list is filled.
        levelsReady = true;
    }

    /**
     * Splits the decrypted text at each of the six bracketed markers. Each entry runs from one
     * marker up to the next and takes that marker as its level; e.g. "[I] a[E] b" gives "[I] a" at
     * [I] and "[E] b" at [E]. Text with no marker becomes one entry with an empty level.
     */
    public final void loadLogFile(String logPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // decryptLogPath runs on this worker thread, and its whole result is parsed as one
                // string.
                String content = ZLog.decryptLogPath(logPath);

                Pattern p = Pattern.compile("\\[(V|D|I|W|E|A)\\]");
                Matcher m = p.matcher(content);

                String prevLevel = "";
                int prevIndex = 0;

                while (m.find()) {
                    // Non-empty text before the first marker becomes its own entry. Its level is the first
                    // three characters of the text, read only when the text has at least three.
                    if (prevIndex == 0) {
                        LogItem logItem = new LogItem();
                        logItem.content = content.substring(0, m.start());
                        if (content.length() > 2) {
                            logItem.level = content.substring(0, 3);
                        }

                        if (m.start() > 0) {
                            allLogs.add(logItem);
                        }

                        // When the text starts with a marker, nothing is added here and prevIndex
                        // stays 0. The next marker then also takes this branch and emits the first
                        // entry from offset 0.
                        prevLevel = m.group();
                        prevIndex = m.start();
                        continue;
                    }

                    LogItem logItem = new LogItem();
                    logItem.content = content.substring(prevIndex , m.start());
                    logItem.level = prevLevel;

                    allLogs.add(logItem);

                    prevLevel = m.group();
                    prevIndex = m.start();

                    // Only every 1000th entry triggers a post, which limits main-thread updates
                    // during a long load.
                    scrollOnBatch = allLogs.size() % 1000 == 0;
                    if (scrollOnBatch) {
                        // A copy is posted because allLogs keeps growing on this thread while the
                        // main thread shows the snapshot.
                        final ArrayList<LogItem> loaded = new ArrayList<LogItem>(allLogs);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentLogs = loaded;
                                adapter.setList(currentLogs);
                                // Each snapshot scrolls to the last adapter item, which is the
                                // footer.
                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                            }
                        });
                    }
                }

                LogItem logItem = new LogItem();
                // After the loop, the tail from the last marker becomes the final entry, running
                // to the end of the text.
                logItem.content = content.substring(prevIndex, content.length());
                logItem.level = prevLevel;

                allLogs.add(logItem);

                ZLogDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadFinished = true;
                        // From here on the adapter shows allLogs itself; after this post the
                        // loader only reads it.
                        currentLogs = allLogs;
                        adapter.setList(currentLogs);
                        logCountView.setText("共有 " + allLogs.size() + " 条log");
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                });

                // The index is built after the post, so the full list appears first, and level
                // filtering stays unavailable until this returns.
                buildLevelIndex();
            }
        }).start();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            searchTag();
            KeyboardUtil.hideKeyboard((Context) ZLogDetailActivity.this);
        }
        return true;
    }

    /**
     * Searches only currentLogs, the list on screen. Match ranges are stored on the LogItem
     * objects, which the level lists share with allLogs, so marks set in one list carry over to
     * the others.
     */
    public final void searchTag() {
        boolean hasScroll = false;

        for (int i = 0; i < currentLogs.size(); i++) {
            LogItem log = currentLogs.get(i);
            // The query is read from etTag for each entry; indexOf gives -1 when the query is
            // absent.
            log.matchStart = log.content.indexOf(etTag.getText().toString());
            // For example, query "net" in "[I] net ok" gives 4..7. The end only moves past the
            // start when matchStart >= 0.
            log.matchEnd = log.matchStart + (log.matchStart>=0 ? etTag.getText().toString().length() : 0);

            // Only the first match scrolls the list; later matches are just marked.
            if (log.hasMatch() && !hasScroll) {
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(i);
                hasScroll = true;
            }
        }

        // The final refresh redraws every row, including rows whose earlier match was cleared.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProgressChanged(float progress) {
        Logger2.log("progress: " + progress);
        float y = progress * (recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent());
        Logger2.log("y: " + y);

        layoutManager.scrollToPositionWithOffset(0, -(int)y);
    }

    @OnClick(R2.id.tv_level)
    public void onViewClicked() {
        levelSelectView.setVisibility(levelSelectView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick({R2.id.tv_level1, R2.id.tv_level2, R2.id.tv_level3, R2.id.tv_level4, R2.id.tv_level5, R2.id.tv_level6})
    public void onViewClicked(TextView textView) {
        levelSelectView.setVisibility(View.GONE);
        tvLevel.setText(textView.getText());

        filterByLevel(textView.getText().toString());
    }

    public final void filterByLevel(String wantedLevel) {
        // Before indexing finishes, a toast asks the user to try again and the shown list is left
        // unchanged.
        if (!levelsReady) {
            ToastHelper.INSTANCE.show(ZLogDetailActivity.this, "对Log按级别分类操作未完成，请稍后点击");
            return;
        }

        // The level list itself is shown, not a copy.
        currentLogs = logsByLevel.get(wantedLevel);
        adapter.setList(currentLogs);
        adapter.notifyDataSetChanged();
        logCountView.setText("共有 " + currentLogs.size() + "条log");
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }
}
