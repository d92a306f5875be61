/*
 * Shows a user's name with an optional membership badge, a star marker and either multi-color or
 * single-color name text. The constructor inflates the child layout, binds the child views, and
 * then applies styled attributes for text size, two colors and bold. bindUserInfo, setUserName,
 * setVipName and setVipNameWithLevel all end in updateNameDisplay. That method picks the name
 * color from vipNameColor or textColor, which the constructor or setTextColor set. initView has to
 * run before any child view is touched, because the bound fields stay null until then.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.textView.ColorfulTextView;

import java.util.ArrayList;

import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.FontManager;
import unnamed.LayoutIds;
import unnamed.UserUtils;
import unnamed.StyleableRes;
import unnamed.EventTracker;
import unnamed.DensityUtils;

public class VipNameView extends ConstraintLayout {

    /**
     * These fields are filled by VipNameView_ViewBinding when ButterKnife.bind runs in initView.
     */
    @BindView(5668)
    public ImageView genderLogo;
    @BindView(7253)
    public ImageView vipImg;
    @BindView(7104)
    public ColorfulTextView userName;
    @BindView(7169)
    public View viewStar;
    public Context context;
    /**
     * Used for the name when isVip is true and no name colors are given; textColor is used
     * otherwise.
     */
    public int vipNameColor;
    public int textColor;

    public VipNameView(Context context) {
        this(context, null);
    }

    public VipNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs first so that userName exists before the attributes are applied. With null
     * attrs (the one-argument constructor) or in edit mode, no attributes are read: both color
     * fields stay 0, and single-line and end ellipsizing are not set.
     */
    public VipNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        if (attrs != null && !isInEditMode()) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.VipNameView);
            // The default of 16 is in raw pixels, because setTextSize below uses COMPLEX_UNIT_PX.
            int nameSize = array.getDimensionPixelSize(StyleableRes.VipNameView_nameSize, 16);
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
            textColor = array.getColor(StyleableRes.VipNameView_nameColor, context.getResources().getColor(ColorRes.photo_user_name_text));
            vipNameColor = array.getColor(StyleableRes.VipNameView_vipNameColor, context.getResources().getColor(ColorRes.vipView_vipName_defaultColor));
            array.getInteger(StyleableRes.VipNameView_maxLength, 0);
            userName.setTextColor(textColor);
            array.getBoolean(StyleableRes.VipNameView_showGender, true);
            if (array.getBoolean(StyleableRes.VipNameView_isBold, false)) {
                // If the font manager returns null, the platform default bold face is used;
                // otherwise a bold variant of the loaded face is used.
                Typeface typeFace = FontManager.getInstance().loadTypeface(context);
                if (typeFace == null) {
                    typeFace = Typeface.defaultFromStyle(Typeface.BOLD);
                    userName.setTypeface(typeFace);
                } else {
                    typeFace = Typeface.create(typeFace, Typeface.BOLD);
                    userName.setTypeface(typeFace);
                }
                userName.getTypeface().isBold();
            }
            //设置文字内容为单行
            userName.setSingleLine();
            //设置文字过长时末位为...
            userName.setEllipsize(TextUtils.TruncateAt.END);
            array.getBoolean(StyleableRes.VipNameView_vipHasStroke, false);
            array.getBoolean(StyleableRes.VipNameView_normalHasStroke, false);
            array.recycle();
        }
    }

    /**
     * 设置名字padding
     */
    public void setNamePadding(int left, int top, int right, int bottom) {
        userName.setPadding(left, top, right, bottom);
    }

    /**
     * A null userInfo changes nothing and keeps the previous display. For any uid other than the
     * current user's, the name comes from getNickName() and is passed to the tracker; for the
     * current user, the raw nickName field is used.
     */
    public void bindUserInfo(UserInfo userInfo, boolean isFromLiveRoom) {
        if (userInfo != null) {
            String name = userInfo.nickName;

            if (!TextUtils.equals(userInfo.uid, UserUtils.INSTANCE.getUserId2())) {
                String uid = userInfo.uid;
                name = userInfo.getNickName();
                EventTracker.trackUser(uid, name);
            }


            updateNameDisplay(userInfo.isVip(), userInfo.isYearVip(), isFromLiveRoom, name, userInfo.gender, userInfo.getNameColors());
        }
    }

    /**
     * Delegates with the fixed gender value -100. The year flag and live-room flag are false and
     * there is no color list, so the star is hidden and a single color is used.
     */
    public void setVipName(boolean isVip, String userName) {
        setVipNameWithLevel(isVip, userName, -100);
    }

    public void setVipNameWithLevel(boolean isVip, String userName, int gender) {
        updateNameDisplay(isVip, false, false, userName, gender, null);
    }

    /**
     * The badge shows when either flag is set, and the year flag wins: isVip=true with
     * isYearVip=true gives the year badge. When neither flag is set, the badge is hidden and its
     * background is left as it was. For the color, isYearVip alone with no name colors still gives
     * textColor, since only isVip selects vipNameColor.
     */
    public void updateNameDisplay(boolean isVip, boolean isYearVip, boolean isFromLiveRoom, String userName, int gender, ArrayList<String> nameColors) {

        vipImg.setVisibility((isVip || isYearVip) ? View.VISIBLE : View.GONE);
        if (isYearVip) {
            vipImg.setBackgroundResource(DrawableRes.img_xiaozhishi_vip_nianhuiyuan);
        } else if (isVip) {
            vipImg.setBackgroundResource(DrawableRes.img_xiaozhishi_vip_huiyuan);
        }


        if (isFromLiveRoom) {
            viewStar.setVisibility(VISIBLE);
        } else {
            viewStar.setVisibility(GONE);
        }

        this.userName.setText(userName);

        if (nameColors!=null && nameColors.size()>0){
            this.userName.setColorStrings(nameColors);
            this.userName.applyColors();
        }else {
            // Replaces any earlier color list with an empty one before the single plain color is
            // set.
            this.userName.setColorStrings(new ArrayList<String>());
            this.userName.setTextColor(isVip ? vipNameColor : textColor);
        }
    }

    /**
     * attachToRoot is true, so the children are added directly under this layout. The method reads
     * the context field, which the constructor assigns just before calling it.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(LayoutIds.view_vip_name, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Same as bindUserInfo with isFromLiveRoom false, so the star is always hidden.
     */
    public void setUserName(UserInfo userInfo) {
        bindUserInfo(userInfo, false);
    }

    public void setUserGenderHide(boolean hide) {
    }

    /**
     * The layout params are cast to LinearLayout.LayoutParams, so the parents of vipImg and
     * genderLogo must be LinearLayouts. Both widths become 80% of vip_img_width: for example, 30px
     * gives 24px.
     */
    public void adjustVipImgSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vipImg.getLayoutParams();
        float f = context.getResources().getDimension(DimenRes.vip_img_width);
        layoutParams.width = (int) (f * 0.8F);
        vipImg.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams genderLp = (LinearLayout.LayoutParams) genderLogo.getLayoutParams();
        genderLp.width = (int) (f * 0.8F);
        genderLogo.setLayoutParams(genderLp);
    }

    /**
     * Takes pixels, unlike setNameWidth, which takes dp.
     */
    public void setNameTextSize(int textSize) {
        userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * width is in dp and converted to pixels. As in adjustVipImgSize, the parent must be a
     * LinearLayout.
     */
    public void setNameWidth(int width) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userName.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(getContext(), width);
        userName.setLayoutParams(layoutParams);
    }

    /**
     * A later updateNameDisplay call overrides this with its isFromLiveRoom flag.
     */
    public void setStar(boolean isHostUser) {
        viewStar.setVisibility(isHostUser ? VISIBLE : GONE);
    }

    /**
     * Storing the color means later non-VIP updates without name colors keep using it.
     */
    public void setTextColor(int color) {
        textColor = color;
        userName.setTextColor(color);
    }

    public void setTextEllipsize(TextUtils.TruncateAt truncateAt) {
        userName.setEllipsize(truncateAt);
    }
}
