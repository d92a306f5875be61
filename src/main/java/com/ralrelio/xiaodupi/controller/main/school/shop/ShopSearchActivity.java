/*
 * Runs a two-tab search screen in which a product search fragment and a shop search fragment share
 * one container and one text box, and only the fragment in currentFragment is acted on. Pressing
 * search or tapping a recommended keyword ends in performSearch, which passes the keyword to the
 * current fragment, shows that fragment and hides the keyword grid. Clearing the box resets both
 * fragments and brings the grid back. Switching tabs hides one fragment, shows the other with the
 * last keyword pending, and swaps the grid to that tab's recommended words, which are fetched once
 * on create. Fragments report scroll changes through TabInfoCallback, and these fade the top bar
 * in or out.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.school.shop.adapter.ShopKeywordsListAdapter;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.ProductSearchFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.SearchBaseFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.ShopSearchFragment;
import com.ralrelio.xiaodupi.model.shop.ShopRecommendKeyWord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.BaseActivity3;
import androidx.fragment.app.FragmentManager;
import unnamed.DrawableRes;
import androidx.fragment.app.FragmentTransaction;
import unnamed.GridItemDecoration;
import unnamed.JsonParser;
import unnamed.KeyboardHelper;
import unnamed.KeyboardUtil;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.ViewIds2;

public class ShopSearchActivity extends BaseActivity3 implements RadioGroup.OnCheckedChangeListener,
        ShopKeywordsListAdapter.OnKeywordSelectedListener, TextView.OnEditorActionListener,
        TextWatcher, SearchBaseFragment.TabInfoCallback {

    @BindView(6347)
    public RelativeLayout rlTopContainer;
    @BindView(5338)
    public EditText etShopSearch;
    @BindView(6213)
    public RadioGroup rgTab;
    @BindView(6163)
    public RadioButton rbProduct;
    @BindView(6167)
    public RadioButton rbShop;
    @BindView(6439)
    public RecyclerView rvTagList;

    public SearchBaseFragment productFragment;
    public SearchBaseFragment shopFragment;
    /**
     * Starts as productFragment and is replaced by whichever fragment showFragment last displayed;
     * performSearch and afterTextChanged act only on this one.
     */
    public SearchBaseFragment currentFragment;
    public ShopKeywordsListAdapter keywordsAdapter;

    public FragmentManager fragmentManager;

    /**
     * Null before the first search, set to "" when the box is cleared, and otherwise holds the
     * last keyword that was searched.
     */
    public String searchKeyword;
    /**
     * Stays null until the recommend request succeeds, and refreshKeywords does nothing while it
     * is null.
     */
    public ShopRecommendKeyWord recommendKeyWords;

    public ValueAnimator alphaAnimator;
    /**
     * Holds the state the top bar is heading to; it is set when an animation starts, not when it
     * ends.
     */
    public boolean topVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(LayoutIds.activity_shop_search);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The hint doubles as the default query, because performSearch falls back to it when the
        // box is empty.
        String keyword = this.getIntent().getStringExtra("extra_search_key_word");
        if (!TextUtils.isEmpty(keyword)) {
            etShopSearch.setHint(keyword);
        }
        fragmentManager = this.getSupportFragmentManager();
        // Fragments are looked up by tag first so that ones the FragmentManager restored after
        // recreation are reused and not added a second time.
        this.productFragment = (SearchBaseFragment) fragmentManager.findFragmentByTag("productFragment");
        this.shopFragment = (SearchBaseFragment) fragmentManager.findFragmentByTag("shopFragment");
        if (this.productFragment == null) {
            this.productFragment = this.createFragment("xdpStore/getStoreItemByName");
        }
        if (this.shopFragment == null) {
            this.shopFragment = this.createFragment("xdpStore/getStoreByName");
        }

        // The product fragment is added visible and the shop fragment hidden, so the product
        // results own the container at first; already-added fragments are left as they are.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!this.productFragment.isAdded()) {
            transaction.add(ViewIds2.fragment_container, this.productFragment, "productFragment");
        }
        if (!this.shopFragment.isAdded()) {
            transaction.add(ViewIds2.fragment_container, this.shopFragment, "shopFragment");
            transaction.hide(this.shopFragment);
        }
        transaction.commit();
        this.currentFragment = this.productFragment;

        etShopSearch.setOnEditorActionListener(this);
        etShopSearch.addTextChangedListener(this);
        backButton.setBackgroundResource(DrawableRes.img_xiaozhishi_fanhui);
        rgTab.setOnCheckedChangeListener(this);

        // Posted so the keyboard call runs on the view's queue after onCreate returns, not during
        // it.
        etShopSearch.post(new Runnable() {
            @Override
            public void run() {
                KeyboardHelper.updateKeyboard(etShopSearch);
            }
        });

        // The adapter must exist before the request is sent, because its success handler calls
        // refreshKeywords, which fills keywordsAdapter.
        initTagList();
        loadRecommendKeywords();
    }

    public void loadRecommendKeywords() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; on success the JSON is parsed into a ShopRecommendKeyWord
        // and the grid is refilled for the checked tab.
        this.sendRequest("xdpShop/getShopRecommendKeyWord", map, JSONObject.class, false, false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                JSONObject object1 = ((JSONObject)object);
                ShopSearchActivity.this.recommendKeyWords =
                        JsonParser.getInstance().parse(object1.toString(), ShopRecommendKeyWord.class);
                refreshKeywords();
            }
        });
    }

    public final void initTagList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvTagList.setLayoutManager(layoutManager);
        keywordsAdapter = new ShopKeywordsListAdapter(this);
        rvTagList.setAdapter(keywordsAdapter);
        rvTagList.addItemDecoration(new GridItemDecoration());
    }

    public final void performSearch() {
        // The text is trimmed, and an empty result falls back to the trimmed hint. For example,
        // with an empty box and the hint "tea", the search runs for "tea" and "tea" is written
        // into the box with the cursor at its end.
        String key = etShopSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            key = etShopSearch.getHint().toString().trim();
        }
        searchKeyword = key;
        etShopSearch.setText(searchKeyword);
        etShopSearch.setSelection(searchKeyword.length());
        // When both text and hint are empty, nothing is searched; the setText("") above has
        // already run afterTextChanged's clearing path.
        if (!TextUtils.isEmpty(searchKeyword)) {
            currentFragment.searchFromStart(this.searchKeyword);
            // The fragment may be hidden because afterTextChanged hid it when the box was last
            // cleared.
            if (!currentFragment.isVisible()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(currentFragment);
                transaction.commit();
            }
            KeyboardHelper.updateKeyboard(this);
            etShopSearch.clearFocus();
            rvTagList.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Either the keyboard's search action or an Enter key event starts the search; returning
        // true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            performSearch();
            return true;
        }
        return false;
    }

    public final void showFragment(SearchBaseFragment fragment, String url) {
        // This runs after the radio group has already changed its checked id, so the grid switches
        // to the newly chosen tab's words.
        refreshKeywords();
        if (fragment == null) {
            fragment = createFragment(url);
        }
        // Hands over the last keyword, which may be null or "", so the newly shown fragment can
        // use the current query.
        fragment.setPendingKeyword(searchKeyword);
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(ViewIds2.fragment_container, fragment);
        }
        // The previous fragment is hidden, not removed, so its results stay available when the
        // user switches back.
        transaction.hide(currentFragment).show(fragment).commit();
        currentFragment = fragment;
    }

    @Override
    public void onKeywordSelected(String keyword) {
        // The word is written into the box first because performSearch reads the query back from
        // the box.
        etShopSearch.setText(keyword);
        etShopSearch.setSelection(keyword.length());
        performSearch();
    }

    public final void refreshKeywords() {
        if (recommendKeyWords == null) {
            return;
        }
        List<String> keywords = new ArrayList<>();
        // Picks the word list for the checked tab; when that tab's section or list is missing, an
        // empty list clears the grid.
        if (rgTab.getCheckedRadioButtonId() == ViewIds2.rb_product &&
                recommendKeyWords.getItem() != null && recommendKeyWords.getItem().getWordList() != null) {
            keywords = recommendKeyWords.getItem().getWordList();
        } else if (rgTab.getCheckedRadioButtonId() == ViewIds2.rb_shop &&
                recommendKeyWords.getShop() != null && recommendKeyWords.getShop().getWordList() != null) {
            keywords = recommendKeyWords.getShop().getWordList();
        }
        keywordsAdapter.setKeywords(keywords);
        keywordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Each tab maps to its fragment and the request path used if a new one must be created;
        // any other id is ignored.
        if (checkId == ViewIds2.rb_product) {
            showFragment(productFragment, "xdpStore/getStoreItemByName");
        } else if (checkId == ViewIds2.rb_shop) {
            showFragment(shopFragment, "xdpStore/getStoreByName");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a fully emptied box acts here: the grid returns, the keyword is cleared, both
        // fragments are reset and the current result list is hidden so the grid is shown in its
        // place.
        if (editable.toString().length() == 0) {
            refreshKeywords();
            rvTagList.setVisibility(View.VISIBLE);
            searchKeyword = "";
            if (productFragment != null) {
                productFragment.reset();
            }
            if (shopFragment != null) {
                shopFragment.reset();
            }
            if (currentFragment.isVisible()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(currentFragment);
                transaction.commit();
            }
        }
    }

    // The request URL decides which search fragment is created; it is passed on as an argument.
    public final SearchBaseFragment createFragment(String url) {
        SearchBaseFragment baseFragment;
        if (url.equals("xdpStore/getStoreItemByName")) {
            baseFragment = new ProductSearchFragment();
        } else {
            // Any path other than the product one, including the shop path, yields a shop search
            // fragment.
            baseFragment = new ShopSearchFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("ShopSearchUrl", url);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    public void onScrollEnableChanged(boolean enabled) {
        animateTopContainer(enabled);
        KeyboardUtil.hide((View) etShopSearch);
        etShopSearch.clearFocus();
    }

    public final void animateTopContainer(boolean visible) {
        // A call that asks for the current state, or that arrives while an animation is still
        // running, is dropped, not queued.
        if (topVisible == visible) return;
        if (alphaAnimator != null && alphaAnimator.isRunning()) return;
        topVisible = visible;
        // Animates alpha linearly over 500 ms, from 1 to 0 when hiding and from 0 to 1 when
        // showing. When hiding, the bar turns INVISIBLE once alpha drops below 0.01, so it keeps
        // its layout space but stops drawing.
        alphaAnimator = ValueAnimator.ofFloat(visible ? 0f : 1f, topVisible ? 1f : 0f);
        alphaAnimator.setDuration(500);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                rlTopContainer.setAlpha((Float) animator.getAnimatedValue());
                rlTopContainer.setVisibility((Float) animator.getAnimatedValue() < 0.01f ? View.INVISIBLE : View.VISIBLE);
            }
        });
        alphaAnimator.start();
    }
}
