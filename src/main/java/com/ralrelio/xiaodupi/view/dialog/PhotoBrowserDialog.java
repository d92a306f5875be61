/*
 * Full-screen photo viewer. A ViewPager is filled by the inner PhotoPagerAdapter, which reads
 * paths from photoPaths, opens at startIndex and dismisses the dialog on a page click. Selection
 * toggles reported by the adapter are recorded in selectedStates by position. The page indicator
 * is made invisible and the bottom bar is removed from the layout, so only the pager shows.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralrelio.xiaodupi.view.widget.PageControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BasePhotoPagerAdapter;
import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.PhotoBrowserBinding;
import unnamed.StyleRes;
import unnamed.ViewIds2;

public class PhotoBrowserDialog extends BaseBindingDialog<PhotoBrowserBinding>{

    /**
     * Maps a position to its last reported checked state; positions never toggled have no entry.
     */
    public Map<Integer, Boolean> selectedStates = new HashMap<>();
    public ArrayList<String> photoPaths;
    public int startIndex;
    /**
     * Handed to the adapter as the page placeholder; it stays null unless it is set before pages
     * load.
     */
    public Drawable placeholder;

    public PhotoPagerAdapter adapter;

    public PageControl pageControl;

    public Context context;

    /**
     * Delegates with showContent set to true.
     */
    public PhotoBrowserDialog(Context context, ArrayList<String> photoPaths, int index){
        this(context, photoPaths, index, true);
    }

    /**
     * Stores the list reference itself, so later changes to photoPaths are seen by the adapter.
     */
    public PhotoBrowserDialog(Context context, ArrayList<String> photoPaths, int index, boolean showContent){
        super(context, StyleRes.DialogTheme);

        this.photoPaths = photoPaths;
        this.startIndex = index;
        this.context = context;
    }

    @Override
    public Function1<LayoutInflater, PhotoBrowserBinding> bindingFactory() {
        return PhotoBrowserBinding::inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new PhotoPagerAdapter(context);
        adapter.setOnSelectChangeListener(new BasePhotoPagerAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(int position, boolean checked) {
                selectedStates.put(position, checked);
            }
        });
        getBinding().viewPager.setAdapter(adapter);
        // The adapter is set first so the pager has pages to move to. An out-of-range startIndex
        // is clamped by ViewPager to the first or last page.
        getBinding().viewPager.setCurrentItem(startIndex);
        getBinding().viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pageControl = findViewById(ViewIds2.page_control);
        pageControl.setVisibility(View.INVISIBLE);
        getBinding().bottomLayout.setVisibility(View.GONE);
    }

    public class PhotoPagerAdapter extends BasePhotoPagerAdapter {

        public PhotoPagerAdapter(Context context){
            super(context);
        }

        @Override
        public int getPhotoCount() {
            // Read live from photoPaths on each query, so a null list throws NullPointerException
            // when the pager asks for its count.
            return photoPaths.size();
        }

        @Override
        public String getPhotoPath(int position) {
            return photoPaths.get(position);
        }

        @Override
        public Drawable getPlaceholderDrawable() {
            return placeholder;
        }

        @Override
        public int getPageLayoutId() {
            return LayoutIds.view_photo_detail_browser_page;
        }

        @Override
        public void onClick(View v) {
            if(ClickGuard.onClick(v))return;
            // Any page click that ClickGuard does not filter closes the whole browser.
            dismiss();
        }
    }
}
