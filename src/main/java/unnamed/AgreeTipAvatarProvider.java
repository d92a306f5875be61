/*
 * Renders one agree-tip row in a multi-type list. It loads the user's avatar into ivAvatar with a
 * default placeholder and sets tvName to the nickname followed by an icon and a full-width comma.
 * The icon depends on isAgree and is drawn by a CenterImageSpan placed over a placeholder
 * character.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.model.photo.newPhoto.AgreeTipUser;
import androidx.core.content.res.ResourcesCompat;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import kotlin.jvm.internal.Intrinsics;

public final class AgreeTipAvatarProvider extends BaseItemProvider<ItemModel.Item> {
    
    @Override
    public int getItemViewType() {
        // The adapter sends items of view type 2 to this provider.
        return 2;
    }
    
    @Override
    public int getLayoutId() {
        return LayoutIds.provider_photo_item_agree_tip_avatar;
    }
    
    @Override
    public void convert(BaseViewHolder baseViewHolder, ItemModel.Item agreeTipItem) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "helper");
        Intrinsics.checkParameterIsNotNull(agreeTipItem, "item");
        // The item must be an AgreeTipUser; any other Item subtype throws ClassCastException here.
        AgreeTipUser userInfo = (AgreeTipUser) agreeTipItem;
        ImageLoadRequest load = ImageLoader.with(this.getContext())
            .load(userInfo.getUserInfo().getAvatarUrl());
        load.placeholder(DrawableRes.default_image);
        load.into((ImageView)baseViewHolder.getView(ViewIds.ivAvatar));
        TextView textView = (TextView)baseViewHolder
            .getView(ViewIds.tvName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(new StringBuilder().append(userInfo.getUserInfo().nickName).append("*，").toString());
        Drawable drawable = ResourcesCompat.getDrawable(this.getContext().getResources(), userInfo.isAgree() ? DrawableRes.img_xiaozhishi_xiai : DrawableRes.img_xiaozhishi_shoucang, this.getContext().getTheme());
        if (drawable != null) {
            int width = DensityUtil2.dp2px(17);
            int height = DensityUtil2.dp2px(13);
            // Sizes the icon to 17 by 13 dp through its bounds.
            drawable.setBounds(new Rect(0, 0, width, height));
        }
        // The span covers only the "*": for nickname "Ann" the text is "Ann*，" of length 5, so the
        // range is 3 to 4.
        spannableStringBuilder.setSpan(new CenterImageSpan(drawable), spannableStringBuilder.length() - 2, spannableStringBuilder.length() - 1, 33);
        textView.setText(spannableStringBuilder);
    }
}
