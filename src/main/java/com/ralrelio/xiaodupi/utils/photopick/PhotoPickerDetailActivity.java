/*
 * Full-screen pager for browsing photos one at a time and toggling which ones are selected, then
 * handing the selection back to the caller. onCreate reads the photo list, the current selection,
 * a maximum count and mode flags from the launching intent, then sets up the pager, the title and
 * the done button; paging calls updatePageState to refresh the counter and check state. Selecting
 * a photo must pass a count limit, a GIF size check when adding emoticons, a loaded-drawable check
 * and, in joint or emoticon mode, an aspect-ratio limit. Done returns RESULT_OK and back returns
 * RESULT_CANCELED, both with the selection and the original-picture flag.
 */
package com.ralrelio.xiaodupi.utils.photopick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.picker.Photo;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseActivity3;
import unnamed.BitmapUtils;
import unnamed.ClickGuard;
import unnamed.ColorIds;
import unnamed.ImageFileUtils;
import unnamed.ImagePagerAdapter;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ToastHelper;
import unnamed.ViewIds2;

public class PhotoPickerDetailActivity extends BaseActivity3 implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public List<Photo> photos;
    /**
     * A LinkedHashSet keeps the order of selection and ignores duplicates; add and remove match
     * photos through Photo's equals and hashCode.
     */
    public Set<Photo> selectedPhotos;
    /**
     * Defaults to 0 when the intent omits it, which then rejects every new selection in onClick.
     */
    public int maxNum;
    public boolean inJointMode;
    public boolean addEmoticons;

    public TextView titleText;
    public Button doneBtn;
    public View checkBtn;
    public DPViewPager viewPager;
    public PhotoPagerAdapter pagerAdapter;
    /**
     * Filled by PhotoPickerDetailActivity_ViewBinding during ButterKnife.bind and set back to null
     * by its unbind.
     */
    @BindView(6049)
    public LinearLayout originCheckBtn;
    @BindView(6050)
    public ImageView originCheckIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_photo_picker_detail);
        // bind must come after setContentView so that the original-picture views exist, and before
        // initViewPager, which reads them.
        ButterKnife.bind(this);
        findViewById(ViewIds2.title_bar).setBackgroundColor(getResources().getColor(ColorIds.picker_title_bar_bg_alpha));
        titleText = findViewById(ViewIds2.title_text);
        doneBtn = findViewById(ViewIds2.done_btn);
        checkBtn = findViewById(ViewIds2.check_btn);
        checkBtn.setVisibility(View.VISIBLE);

        photos = getIntent().getParcelableArrayListExtra("photos");
        ArrayList<Photo> sels = getIntent().getParcelableArrayListExtra("selPhotos");
        // The LinkedHashSet constructor throws if the intent lacks selPhotos, so callers must
        // always pass that list.
        selectedPhotos = new LinkedHashSet<Photo>(sels);
        maxNum = getIntent().getIntExtra("maxNum", 0);
        inJointMode = getIntent().getBooleanExtra("inJointMode", false);
        addEmoticons = getIntent().getBooleanExtra("isAddEmticons", false);
        // initViewPager must run before updatePageState, which reads the pager's current item; an
        // empty photos list makes photos.get fail there.
        initViewPager();
        updatePageState();
        updateDoneButton();
    }

    @Override
    public void onBack() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selPhotos", new ArrayList<Photo>(selectedPhotos));
        data.putExtra("isSelectOriginPic", originCheckIV.isSelected());
        // The canceled result still carries the selection, so the caller can keep changes made on
        // this screen even when the user backs out.
        setResult(Activity.RESULT_CANCELED, data);
        super.onBack();
    }

    public final void initViewPager() {
        int index = getIntent().getIntExtra("index", 0);
        viewPager = (DPViewPager) findViewById(ViewIds2.view_pager);
        viewPager.setPageMargin(10);
        pagerAdapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(index);
        // INVISIBLE hides the toggle but keeps its space in the layout.
        originCheckBtn.setVisibility(getIntent().getBooleanExtra("canSelectOriginPic", false) ? View.VISIBLE : View.INVISIBLE);
        originCheckIV.setSelected(getIntent().getBooleanExtra("isSelectOriginPic", false));
    }

    public final void updatePageState() {
        int index = viewPager.getCurrentItem();
        // For example, the third of five photos shows 3/5.
        titleText.setText((index + 1) + "/" + photos.size());
        Photo photo = photos.get(index);
        checkBtn.setSelected(selectedPhotos.contains(photo));
    }

    public final void updateDoneButton() {
        if (selectedPhotos.size() > 0) {
            // For example, two selected with maxNum 9 shows 完成(2/9).
            doneBtn.setText("完成(" + selectedPhotos.size() + "/" + maxNum + ")");
            doneBtn.setEnabled(true);
        } else {
            doneBtn.setText("完成");
            doneBtn.setEnabled(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updatePageState();
    }

    /**
     * 表情上传判断图片大小是否符合标准
     */
    public final boolean checkPhotoSize(Photo photo) {
        // Only GIFs are size-checked, and only when adding emoticons.
        if (addEmoticons && photo.path.endsWith(".gif")) {
            double limitSize = 1;
            String gifPath = Uri.parse(photo.path).getPath();
            double gifSize =
                    ImageFileUtils.getFileSize(gifPath, 3);
            // Only sizes strictly above the limit of 1 are rejected; a size of exactly 1 passes.
            if (gifSize > limitSize) {
                ToastHelper.INSTANCE.show(this, "这张图片太大啦");
                return false;
            }
        }
        return true;
    }

    /**
     * Static accessor through which the inner adapter reads the photo list.
     */
    public static List<Photo> getPhotos(PhotoPickerDetailActivity activity) {
        return activity.photos;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reads counts and paths from the activity's photos list each time it is asked, so it never
     * holds its own copy.
     */
    public class PhotoPagerAdapter extends ImagePagerAdapter {

        public PhotoPagerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return getPhotos(PhotoPickerDetailActivity.this).size();
        }

        @Override
        public String getImagePath(int position) {
            return getPhotos(PhotoPickerDetailActivity.this).get(position).path;
        }

        @Override
        public int getItemLayoutId() {
            return LayoutIds.view_photo_detail;
        }
    }

    /**
     * Turning on the original-picture flag also selects the current photo through the check-button
     * path of onClick, which can still refuse and leave the photo unselected while the flag stays
     * on.
     */
    @OnClick(6049)
    public void clickCheck() {
        originCheckIV.setSelected(!originCheckIV.isSelected());
        //如果选择查看原图，那么同时也必须是选择了这张图的
        if (originCheckIV.isSelected() && !checkBtn.isSelected()) {
            onClick(checkBtn);
        }
    }

    @Override
    public void onClick(View v) {
        // A click that ClickGuard.onClick reports as handled is dropped here.
        if (ClickGuard.onClick(v))
            return;
        super.handleClick(v);
        if (v.getId() == ViewIds2.check_btn) {
            int index = viewPager.getCurrentItem();
            Photo photo = photos.get(index);
            if (!v.isSelected()) {
                // With maxNum 9 and nine photos already selected, 9 < 10 rejects the tenth.
                if (maxNum < selectedPhotos.size() + 1) {
                    ToastHelper.INSTANCE.show(this, getString(StringIds.photo_picker_limit));
                    return;
                }
                if (!checkPhotoSize(photo))
                    return;

                if (pagerAdapter.getDrawable() == null) {
                    ToastHelper.INSTANCE.show(this, "该图有点问题，换一张吧～");
                    return;
                }
                float imageWidth =
                        pagerAdapter.getDrawable().getBounds().width();
                float imageHeight =
                        pagerAdapter.getDrawable().getBounds().height();
                // The size is stored before the ratio check, so a photo rejected below still keeps
                // the new width and height.
                photo.setWidth(imageWidth);
                photo.setHeight(imageHeight);
                if (inJointMode || addEmoticons) {
                    // For example, a 3000x1000 image has a ratio of 3 and is rejected whenever
                    // BitmapUtils.maxRatio is below 3; a zero height with a nonzero width makes
                    // the first ratio infinite, so that image is rejected too.
                    if (imageWidth / imageHeight > BitmapUtils.maxRatio ||
                            imageHeight / imageWidth > BitmapUtils.maxRatio) {
                        ToastHelper.INSTANCE.show(this, "该图片比例超过限制啦");
                        return;
                    }
                }

            }
            // Deselecting skips every check above and just toggles the photo off.
            checkBtn.setSelected(!checkBtn.isSelected());
            if (checkBtn.isSelected()) {
                selectedPhotos.add(photo);
            } else {
                selectedPhotos.remove(photo);
            }
            updateDoneButton();

        } else if (v.getId() == ViewIds2.done_btn) {
            // Matches onBack except for the OK result code, and finish closes the screen.
            Intent data = new Intent();
            data.putParcelableArrayListExtra("selPhotos", new ArrayList<Photo>(selectedPhotos));
            data.putExtra("isSelectOriginPic", originCheckIV.isSelected());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
