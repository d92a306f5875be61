/*
 * Builds a search field as a composite view: it inflates view_search_box into itself and binds the
 * EditText and the hint label. The hint text comes from the hintText attribute of the
 * SearchBoxView styleable. The view listens to focus changes on its own EditText, so the hint
 * label disappears while the field is focused and comes back when focus leaves. Callers reach the
 * field through getEtSearch.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ResLayouts;
import unnamed.ResStyleables;

public class SearchBoxView extends RelativeLayout implements View.OnFocusChangeListener{

    @BindView(5337)
    public EditText etSearch;
    @BindView(6942)
    public XDPTextView tvHint;


    public SearchBoxView(Context context) {
        // Each shorter constructor delegates to the three-argument one, so inflation and binding
        // happen once whichever constructor is used.
        this(context, null);
    }

    public SearchBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResLayouts.view_search_box, this, true);
        // Binding must follow the inflate, because the bound children exist only once
        // view_search_box has been attached to this layout.
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleables.SearchBoxView);
            // getString returns null when the attribute is absent, and setHintText is still called
            // with that value.
            String hintText = typedArray.getString(ResStyleables.SearchBoxView_hintText);
            setHintText(hintText);
            // The TypedArray is recycled after reading, as Android requires for arrays from
            // obtainStyledAttributes.
            typedArray.recycle();
        }

        etSearch.setOnFocusChangeListener(this);
    }

    public EditText getEtSearch(){
        return etSearch;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获得焦点，隐藏hint提示信息，否则显示
        tvHint.setVisibility(hasFocus ? View.GONE : VISIBLE);
    }

    public void setHintText(String hint) {
        tvHint.setText(hint);
    }
}
