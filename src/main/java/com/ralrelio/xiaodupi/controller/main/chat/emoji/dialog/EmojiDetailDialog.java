/*
 * Shows a full-screen dialog with an emoji's image, name, sales count and a status button, built
 * from a view binding that the inflater object creates. The caller must set emojiInfo, and
 * optionally a click listener, before the dialog is created, because onCreate calls bindData and
 * bindData reads emojiInfo straight away. bindData wires the close button, loads the image at the
 * emoji's own width and height, decides whether the sales line shows, and sends status-button taps
 * to dismissal and to the listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.DialogEmojiDetailBinding;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StyleRes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmojiDetailDialog extends BaseBindingDialog<DialogEmojiDetailBinding> {

    /**
     * Optional: when it is null, a status-button tap only applies the dismissal rule.
     */
    public Function0<Unit> clickListener;

    public final void setClickListener(Function0<Unit> clickListener) {
        Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
        this.clickListener = clickListener;
    }

    public EmojiInfo emojiInfo;

    public final void setEmojiInfo(EmojiInfo emojiInfo) {
        Intrinsics.checkParameterIsNotNull(emojiInfo, "emojiInfo");
        this.emojiInfo = emojiInfo;
    }

    @Override
    public Function1<LayoutInflater, DialogEmojiDetailBinding> getBindingInflater() {
        return EmojiDetailInflater.INSTANCE;
    }

    public final void bindData() {
        DialogEmojiDetailBinding binding = getBinding();
        binding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // ClickGuard screens the tap first, and a true result drops the click.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                EmojiDetailDialog.this.dismiss();
            }
        });
        ImageLoadRequest request = ImageLoader.with(getContext()).load(emojiInfo.getImage());
        request.setPlaceholderResId(DrawableRes.img_xiaozhishi_default_da);
        request.setOverrideSize(emojiInfo.getWidth(), emojiInfo.getHeight());
        request.into(binding.image);
        TextView tvName = binding.tvName;
        Intrinsics.checkExpressionValueIsNotNull(tvName, "mBinding.tvName");
        tvName.setText(emojiInfo.getName());

        TextView tvSales = binding.tvSales;
        Intrinsics.checkExpressionValueIsNotNull(tvSales, "mBinding.tvSales");
        // The line stays hidden unless both checks pass. For example, a soldNum of "12" on a
        // non-default emoji shows a fixed prefix followed by 12, while an empty soldNum or a
        // default emoji leaves the line GONE.
        int visibility = View.GONE;
        if (!TextUtils.isEmpty(emojiInfo.getSoldNum()) && !emojiInfo.isDefault()) {
            TextView tvSales2 = binding.tvSales;
            Intrinsics.checkExpressionValueIsNotNull(tvSales2, "mBinding.tvSales");
            tvSales2.setText("\u5df2\u552e" + this.emojiInfo.getSoldNum());
            visibility = View.VISIBLE;
        }
        tvSales.setVisibility(visibility);

        binding.statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                // Status 1002 closes the dialog before the listener runs; any other status leaves
                // it open, and the listener is invoked in both cases.
                if (EmojiDetailDialog.this.emojiInfo.getEmojiStatus() == 1002) {
                    EmojiDetailDialog.this.dismiss();
                }
                Function0 clickListener = EmojiDetailDialog.this.clickListener;
                if (clickListener != null) {
                    Unit unit = (Unit) clickListener.invoke();
                }
            }
        });
        binding.statusButton.setData(emojiInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindData runs once per creation, so changing emojiInfo afterwards does not refresh the
        // views unless bindData is called again.
        bindData();
    }

    public EmojiDetailDialog(Context context) {
        super(context, StyleRes.FullScreenDialogTheme);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
