/*
 * Hosts the user's coin screen. It reads a flag and a balance string from the launching intent and
 * shows the balance in a header. It then swaps one of two list fragments into content_layout.
 * onCheckedChanged serves as the RadioGroup listener and is also called directly from onCreate to
 * pick the first tab, so the first tab and later switches use the same transaction code. The
 * balance string is handed to the order fragment when that fragment is first created.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.R2;

import unnamed.BaseActivity3;
import unnamed.DrawableRes;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

public class XDPCoinMineActivity extends BaseActivity3 implements RadioGroup.OnCheckedChangeListener {

    @BindView(R2.id.rg_tab)
    public RadioGroup rgTab;
    @BindView(R2.id.rb_budget)
    public RadioButton rbBudget;
    @BindView(R2.id.rb_record)
    public RadioButton rbRecord;
    @BindView(R2.id.coin_text)
    public TextView coinText;

    public XDPCoinMineBugetFragment budgetFragment;
    public XDPCoinMineOrderFragment orderFragment;

    /**
     * Starts as recordTab, and onCheckedChanged sets it to the tab whose fragment it last placed.
     */
    public String currentTab = recordTab;
    public static String budgetTab = "budget";
    public static String recordTab = "record";
    public boolean myCoinOpen;
    public String myCoin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_mine_dpcoin);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        rgTab.setOnCheckedChangeListener(this);
        backButton.setBackgroundResource(DrawableRes.img_xiaozhishi_fanhui);
        rightButton.setBackgroundResource(DrawableRes.lt_btn_shuoming);
        myCoinOpen = getIntent().getBooleanExtra("XdpCoinMyCoinOpen",false);
        myCoin = getIntent().getStringExtra("XdpCoinMyCoin");
        // When the extra is false or absent, the tab bar is hidden but keeps its space
        // (INVISIBLE), and only the order list is shown.
        if (myCoinOpen){
            String titleText = "芝士钻\n"+myCoin;
            Spannable sp = new SpannableString(titleText);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);
            // The span starts at 4, the three-character label plus the newline, so only the
            // balance is enlarged by 10%: with a balance of "120" the text has length 7 and the
            // span covers indices 4 to 7.
            sp.setSpan(sizeSpan,4,sp.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            coinText.setText(sp);
            rgTab.setVisibility(View.VISIBLE);
            onCheckedChanged(rgTab,ViewIds2.rb_budget);
        }else{
            rgTab.setVisibility(View.INVISIBLE);
            onCheckedChanged(rgTab,ViewIds2.rb_record);
        }
    }

    @OnClick(R2.id.right_btn)
    public void clickRule(){
        ARouter.getInstance().build("/chs/LevelWeb").withString("url", "http://www.coinapp.example/act/activity/artical?id=928").navigation(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fragments are created once and kept in fields, so switching back to a tab reuses the
        // same instance. An id matching neither tab returns before commit, so the transaction is
        // never committed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (checkedId == ViewIds2.rb_budget) {
            if (!currentTab.equals(budgetTab)) {
                currentTab = budgetTab;
            }
            if (budgetFragment == null) {
                budgetFragment = new XDPCoinMineBugetFragment();
            }
            transaction.replace(ViewIds2.content_layout, budgetFragment);
        } else if (checkedId == ViewIds2.rb_record) {
            if (!currentTab.equals(recordTab)) {
                currentTab = recordTab;
            }
            if (orderFragment == null) {
                orderFragment = new XDPCoinMineOrderFragment();
                orderFragment.setMyCoin(myCoin);
            }
            transaction.replace(ViewIds2.content_layout, orderFragment);
        } else {
            return;
        }
        transaction.commit();
    }
}
