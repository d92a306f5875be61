/*
 * Runs a screen where the user pages through picked emoticon images in a banner, tags each one
 * with a label from a grid, and then uploads them all together. Per-page data lives in three maps
 * keyed by page index: a copy of the label list, an edit state handed to the list adapter, and the
 * chosen label with its grid position. Paging swaps the grid's labels and selection to the new
 * page, and tapping a label updates the map and the banner overlay. The save button is enabled
 * only once every page has a selection. Upload scales down large non-GIF images, sends the files
 * with a JSON array of labels in page order, and finishes with RESULT_OK.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emotion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;
import com.ralrelio.xiaodupi.view.widget.recyclerbanner.BannerLayout;
import com.ralrelio.xiaodupi.view.widget.recyclerbanner.BannerLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import okhttp3.MediaType;
import unnamed.BackPressGuard;
import okhttp3.MultipartBody;
import unnamed.ToastHelper;
import io.reactivex.disposables.Disposable;
import unnamed.ImageLoadRequest;
import unnamed.ForbiddenManager;
import okhttp3.RequestBody;
import unnamed.ImageLoader;
import unnamed.BaseActivity3;
import unnamed.ImageSizeUtils;
import unnamed.EmoticonsApi;
import unnamed.GridSpaceDecoration;
import unnamed.DimenRes;
import io.reactivex.schedulers.Schedulers;
import unnamed.CommonTextDialogBinding;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import io.reactivex.Observable;
import unnamed.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.IconType;
import unnamed.HttpClient;
import unnamed.DensityUtil2;
import unnamed.VoicePlayer;
import unnamed.LifecycleSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ExifUtil;
import unnamed.DeviceUtils;

public class EditEmoticonsActivity extends BaseActivity3 implements EmoticonsListAdapter.EmoticonsItemListener {


    @BindView(4903)
    public BannerLayout blEmoticons;
    @BindView(5011)
    public ScaleButton btnLeftArrow;
    @BindView(5028)
    public ScaleButton btnRightArrow;
    @BindView(6431)
    public RecyclerView rvLabel;
    @BindView(5020)
    public ScaleButton btnPutAway;
    @BindView(4917)
    public ScaleButton btnBack;
    @BindView(7064)
    public TextView tvTips;

    /**
     * Image paths from the launching intent; a path's index is the page index used as the key in
     * all three maps below.
     */
    public List<String> emoticonsPaths;
    public List<String> labelNames;

    public EmoticonsListAdapter listAdapter;
    public BannerAdapter bannerAdapter;

    /**
     * Each page gets its own copy of the label list, so no two pages share one list instance.
     */
    public Map<Integer, List<String>> labelsByPage = new HashMap<>();
    /**
     * Holds an entry only for pages that have a chosen label. A missing key means the page is
     * still unlabeled, which is what isAllLabeled, the upload check and the banner overlay test
     * for.
     */
    public Map<Integer, LabelSelection> selectionsByPage = new HashMap<>();
    /**
     * Edit state passed to the list adapter for each page; onItemDelete swaps in a fresh one.
     */
    public Map<Integer, PageState> stateByPage = new HashMap<>();

    /**
     * Screen y of the save button plus 35dp, measured after layout and passed to the grid's
     * spacing decoration.
     */
    public int listTopOffset;

    /**
     * Label chosen for one page and its adapter position in the grid, kept so the selection can be
     * restored when the page is shown again.
     */
    public class LabelSelection {
        public int position;
        public String label;

        public LabelSelection() {}

        public void setPosition(int position) {
            this.position = position;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Per-page edit state that this class only creates, resets and hands to the list adapter; its
     * getters are not called in this class.
     */
    public class PageState {
        public int position;
        public String label;

        public void setPosition(int position) {
            this.position = position;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Puts one entry per image path into labelsByPage and stateByPage, keys 0 to size-1, and
     * leaves selectionsByPage empty, so every page starts unlabeled.
     */
    public final void initPageData() {
        for (int i = 0; i < emoticonsPaths.size(); i++) {
            List<String> labels = new ArrayList<>();
            labels.addAll(labelNames);
            labelsByPage.put(i, labels);
            stateByPage.put(i, new PageState());
        }
    }

    /**
     * Returns false at the first page with no selection and true only when every page has one;
     * with no paths the loop never runs and the result is true.
     */
    public final boolean isAllLabeled() {
        boolean allLabel = false;
        for (int i = 0; i < emoticonsPaths.size(); i++) {
            if (selectionsByPage.get(i) == null) {
                return allLabel;
            }
        }
        allLabel = true;
        return allLabel;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_edit_emoticon);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both lists must be read before initPageData and setupContent, which size every per-page
        // map and view from them.
        emoticonsPaths = getIntent().getStringArrayListExtra("extra_emoticons_path_list");
        labelNames = getIntent().getStringArrayListExtra("extra_label_list");
        initPageData();
        setupContent();

    }

    public final void setupContent() {
        // Runs before any selection exists, so the save button starts disabled whenever there is
        // at least one page.
        headerView.setVisibility(View.GONE);
        refreshSaveButton();
        btnBack.setOnClickListener(v -> confirmExit());

        // The banner and its page listener are set up only when there is at least one image.
        if (emoticonsPaths != null && emoticonsPaths.size() > 0) {
            bannerAdapter = new BannerAdapter(emoticonsPaths);
            blEmoticons.setAdapter(bannerAdapter);
            blEmoticons.getmLayoutManager().setOnPageChangeListener(new BannerLayoutManager.OnPageChangeListener() {
                @Override
                public void onPageScrollStarted(int position) {

                }

                @Override
                public void onPageScrolled(int position, int positionOffsetPixels) {

                }

                // Rebuilds the label grid for the newly shown page. It stops any playing voice and
                // updates the arrows, swaps in that page's label list and edit state, restores the
                // saved selection or clears it with -1, and sets the tip to the saved label or the
                // default prompt.
                @Override
                public void onPageSelected(int position) {
                    VoicePlayer.getInstance().stop();
                    updateArrows(position, emoticonsPaths.size());

                    listAdapter.setLabels(labelsByPage.get(position));
                    listAdapter.setEditState(stateByPage.get(position), position);
                    listAdapter.notifyDataSetChanged();
                    if (selectionsByPage.get(position) == null) {
                        listAdapter.updateSelection(-1, false);
                    } else {
                        int selectPosition = selectionsByPage.get(position).getPosition();
                        // When updateSelection returns true for the restored position, the current
                        // banner item's label overlay is refreshed with the partial payload.
                        if (listAdapter.updateSelection(selectPosition, false)) {
                            int pageP = blEmoticons.getmLayoutManager().getCurrentPosition();
                            bannerAdapter.notifyItemChanged(pageP, "pay_load_update");
                        }
                    }
                    LabelSelection labelSelection = selectionsByPage.get(position);
                    if (labelSelection != null) {
                        updateTips(labelSelection.getLabel());
                    } else {
                        updateTips("");
                    }
                }
            });
            blEmoticons.getmLayoutManager().setScaleFactor(0.6f);

            updateArrows(0, emoticonsPaths.size());
        }
        // The grid is built only when page 0 has labels; at start every page holds a copy of the
        // same label list.
        if (labelsByPage.get(0) != null && labelsByPage.get(0).size() > 0) {
            int spanAndColum;
            // Pads get a four-column grid and other devices three; the same count goes to the span
            // lookup, the adapter and the spacing decoration.
            if (DeviceUtils.isPad(this)) {
                spanAndColum = 4;
            } else {
                spanAndColum = 3;
            }
            GridLayoutManager layoutManager = new GridLayoutManager(this, spanAndColum);
            final int colum = spanAndColum;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // type 1 spans the whole row, type 2 takes a single cell
                    int viewType = listAdapter.getItemViewType(position);
                    switch (viewType) {
                        case 1:
                            return colum;
                        case 2:
                            return 1;
                    }
                    return -1;
                }
            });
            rvLabel.setLayoutManager(layoutManager);
            listAdapter = new EmoticonsListAdapter(this, spanAndColum, getSupportFragmentManager());
            rvLabel.setAdapter(listAdapter);
            // Posted so it runs after the button is laid out and its screen position is known; the
            // spacing decoration is added only once that offset exists.
            btnPutAway.post(() -> {
                listTopOffset = ImageSizeUtils.getLocation(btnPutAway)[1] + DensityUtil2.dp(35);
                rvLabel.addItemDecoration(new GridSpaceDecoration(this, listTopOffset, spanAndColum));
            });
            // Page 0's labels and state are loaded here, while onPageSelected loads them for the
            // pages shown later.
            listAdapter.setLabels(labelsByPage.get(0));
            listAdapter.setEditState(stateByPage.get(0), 0);
            listAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(5020)
    public void clickPutAwayEmoticons() {
        // Returns without stopping playback or uploading while BackPressGuard reports a block.
        if (BackPressGuard.isBlocked()) return;

        VoicePlayer.getInstance().stop();
        uploadEmoticons();
    }

    public final void uploadEmoticons() {

        // Stops with a toast at the first unlabeled page. After this loop every index has a
        // selection, which the label loop in the body builder relies on.
        for (int i = 0; i < emoticonsPaths.size(); i++) {
            if (selectionsByPage.get(i) == null) {
                ToastHelper.INSTANCE.show(this, "还有表情没添加标签哦~");
                return;
            }
        }

        // Upload size limit in pixels, read on the calling thread before the work moves to the io
        // scheduler.
        final int maxSize = getResources().getDimensionPixelSize(DimenRes.emoticons_upload_max_size);

        // Every step up to observeOn runs on the io scheduler. map and toList keep the source
        // order, so the i-th file part lines up with the label of page i.
        Observable.fromIterable(emoticonsPaths)
            .subscribeOn(Schedulers.io())
            .map(IconType.FILE::resolve)
            .map(filePath -> {
                // GIF paths skip decoding and compression and are uploaded as they are.
                if (filePath.endsWith("gif")) return filePath;
                // scale down images larger than the upload limit
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                // Ratio of the limit to each side; a value below 1 means that side exceeds it.
                // With maxSize 500 and a 1000x800 image the ratios are 0.5 and 0.625, and 0.5 is
                // passed to compress.
                float widthScale = maxSize * 1.0f / bitmap.getWidth();
                float heightScale = maxSize * 1.0f / bitmap.getHeight();
                if (widthScale < 1 || heightScale < 1) {
                    String comperssedFile = ExifUtil.compress(this, bitmap, Math.min(widthScale, heightScale));
                    // If compress returns null, the original path is uploaded instead.
                    if (comperssedFile != null) return comperssedFile;
                }
                return filePath;
            })
            .map(File::new)
            .map(file -> RequestBody.create(MediaType.parse("multipart/form-data"), file))
            .toList()
            .map(files -> {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                JSONArray names = new JSONArray();

                int size = files.size();
                for (int i = 0; i < size; i++) {
                    RequestBody bod = files.get(i);
                    // Every part uses the field name files[] and takes the current time in
                    // milliseconds as its filename.
                    builder.addFormDataPart("files[]", String.valueOf(System.currentTimeMillis()), bod);
                    // Label for page i, added in the same order as the file parts.
                    names.put(selectionsByPage.get(i).getLabel());
                }

                // All labels go in one extra form field as a JSON array string, for example
                // ["a","b"] for two pages.
                builder.addFormDataPart("names", names.toString());

                return builder.build();
            })
            .flatMap(body -> {
                EmoticonsApi api = HttpClient.retrofit.create(EmoticonsApi.class);
                return api.uploadEmoticons(body);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LifecycleSubscriber<Object>(getLifecycle()) {
            public LoadingDialog loadingDialog;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The loading dialog appears when the chain is subscribed and is dismissed on
                // success or error.
                loadingDialog = LoadingDialog.show(EditEmoticonsActivity.this, "", "", true, true);
            }

            @Override
            public void onSuccess(Object pointResponse) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastHelper.INSTANCE.show(EditEmoticonsActivity.this, "添加成功^O^");
                // On success the caller gets RESULT_OK, ForbiddenManager.addLeftTimes is called
                // with -1, and the screen closes.
                setResult(RESULT_OK);
                ForbiddenManager.INSTANCE.addLeftTimes(-1);
                EditEmoticonsActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the dialog is dismissed; the screen stays open with its
                // selections kept, so the save button can be pressed again.
                super.onError(e);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation dialog as the back button.
        confirmExit();
    }

    public final void confirmExit() {
        // Asks before leaving. Only the confirm button dismisses the dialog and finishes the
        // activity, and nothing is uploaded on that path.
        CommonDialog.Builder builder = new CommonDialog.Builder(EditEmoticonsActivity.this);
        builder.setStyle(1);
        builder.setContentHandler(0, binding -> {
            CommonTextDialogBinding kl = (CommonTextDialogBinding) binding;
            kl.tvText.setText("表情未添加成功哦，确定放弃吗？");
            kl.tvText.setGravity(Gravity.CENTER_HORIZONTAL);
            return null;
        });
        builder.configConfirmButton(content -> {
            content.setOnClick(dialog -> {
                dialog.dismiss();
                EditEmoticonsActivity.this.finish();
                return null;
            });
            return null;
        });
        builder.build().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VoicePlayer.getInstance().stop();
    }

    @Override
    public void onItemClick(View v, String label) {
        // Taps during a banner scroll are ignored, so the current page read below is a settled
        // one.
        if (blEmoticons.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        int position = rvLabel.getLayoutManager().getPosition(v);
        // For a page that already has a selection, this result picks the branch below: true
        // removes the selection, false moves it to the tapped label.
        boolean sa = listAdapter.updateSelection(position, false);

        int pageP = blEmoticons.getmLayoutManager().getCurrentPosition();
        // A page with no selection always gets a new one from the tap, whatever updateSelection
        // returned.
        if (selectionsByPage.get(pageP) == null) {
            LabelSelection selection = new LabelSelection();
            selection.setLabel(label);
            selection.setPosition(position);
            selectionsByPage.put(pageP, selection);
        } else {
            if (sa) {
                selectionsByPage.remove(pageP);
            } else {
                LabelSelection selection = selectionsByPage.get(pageP);
                selection.setPosition(position);
                selection.setLabel(label);
            }
        }
        // Shows the tapped label only while the page still has a selection; after a removal the
        // default prompt comes back.
        updateTips(selectionsByPage.get(pageP) != null ? label : "");
        // The payload rebinds only the label overlay of the current banner item, so the image is
        // not loaded again.
        bannerAdapter.notifyItemChanged(pageP, "pay_load_update");
        // Rechecks every page, since this tap may have filled or removed the last missing label.
        refreshSaveButton();
    }

    public final void refreshSaveButton() {
        boolean allLabeled = isAllLabeled();
        btnPutAway.setEnabled(allLabeled);
    }

    @Override
    public void onItemDelete(int page) {
        // A page with no state entry is left without one; an existing entry is replaced, not
        // edited.
        if (stateByPage.get(page) != null) {
            stateByPage.put(page, new PageState());
        }
    }

    /**
     * Shows one square image card per path, with the page's chosen label laid over it.
     */
    public class BannerAdapter extends BaseQuickAdapter<String, BannerAdapter.BannerViewHolder> {

        public BannerAdapter(List<String> path) {
            // Layout id 0 is passed because onCreateDefViewHolder inflates the item layout itself.
            super(0, path);
        }

        @Override
        public BannerViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_edit_emoticons, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position, List<Object> payloads) {
            // With no payload a full bind runs through convert; with the update payload only
            // updateLabel runs.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                // partial rebind: only refresh the label overlay
                if (TextUtils.equals((String) payloads.get(0), "pay_load_update")) {
                    updateLabel(holder);
                }
            }
        }

        @Override
        public void convert(BannerViewHolder holder, String path) {
            int width = DeviceUtils.getScreenWidth(holder.rlRoot.getContext());
            // Both sides of the card are 53% of the screen width; for example, 1080px gives (int)
            // 572.4 = 572px.
            int target = (int) (0.53F * width);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.rlRoot.getLayoutParams();
            params.width = target;
            params.height = target;
            holder.rlRoot.setLayoutParams(params);
            ImageLoadRequest request = ImageLoader.with(holder.ivContent.getContext()).load(path);
            request.setPlaceholder(DrawableRes.photo_default_bg);
            request.into(holder.ivContent);
            updateLabel(holder);
        }

        public final void updateLabel(BannerViewHolder holder) {
            // The holder's adapter position is used as the page index into selectionsByPage.
            if (selectionsByPage.get(holder.getAdapterPosition()) != null) {
                holder.tvEmoticonsLabel.setText(selectionsByPage.get(holder.getAdapterPosition()).getLabel());
                holder.tvEmoticonsLabel.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space in the layout.
                holder.tvEmoticonsLabel.setVisibility(View.INVISIBLE);
            }
        }

        public class BannerViewHolder extends BaseViewHolder {
            @BindView(6324)
            public ConstraintLayout rlRoot;

            @BindView(5632)
            public XdpRoundImageView ivContent;

            @BindView(6927)
            public TextView tvEmoticonsLabel;

            public BannerViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * An empty label shows the default prompt; otherwise the label follows a three-character
     * prefix and only the label part is colored.
     */
    public final void updateTips(String label) {
        if (label.isEmpty()) {
            tvTips.setText("选择表情标签");
        } else {
            String text = "标签：" + label;
            SpannableString sp = new SpannableString(text);
            // The span starts at 3, the prefix length, and ends after the label. For the label
            // "ab" the text has 5 characters and indices 3 to 5 are colored.
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#2AAFB1")), 3, 3 + label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTips.setText(sp);
        }
    }


    @OnClick(5011)
    public void clickLeftArrow() {
        // Moves the banner one page back from its current page; the right arrow does the same one
        // page forward.
        blEmoticons.scrollToPosition(blEmoticons.getmLayoutManager().getCurrentPosition() - 1);
    }

    @OnClick(5028)
    public void clickRightArrow() {
        blEmoticons.scrollToPosition(blEmoticons.getmLayoutManager().getCurrentPosition() + 1);
    }

    /**
     * Shows each arrow only when there is a page on that side. With size 1 both are hidden, and
     * with size 3 page 2 shows only the left arrow.
     */
    public final void updateArrows(int position, int size) {
        if (position == 0) {
            btnLeftArrow.setVisibility(View.GONE);
            btnRightArrow.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        } else if (position == size - 1) {
            btnRightArrow.setVisibility(View.GONE);
            btnLeftArrow.setVisibility(View.VISIBLE);
        } else {
            btnRightArrow.setVisibility(View.VISIBLE);
            btnLeftArrow.setVisibility(View.VISIBLE);
        }
    }
}
