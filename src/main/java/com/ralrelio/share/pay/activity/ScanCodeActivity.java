/*
 * Shows a payment QR code built from the Intent's content, with a hint for the scanning app and
 * the code's lifetime in minutes. onCreate registers with EventBus, pushes the back button below
 * the transparent status bar, and calls initViews, which draws the code through createQrBitmap.
 * The screen closes itself when a CheckCodeEvent arrives, after echoing its payload as a
 * CheckCodeBackEvent, or when a DPPaySuccessEvent arrives.
 */
package com.ralrelio.share.pay.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.share.pay.model.event.CheckCodeBackEvent;
import com.ralrelio.share.pay.model.event.CheckCodeEvent;
import com.ralrelio.share.pay.model.event.DPPaySuccessEvent;

import com.google.zxing.BarcodeFormat;
import unnamed.BaseModuleActivity;
import com.google.zxing.common.BitMatrix;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.LayoutRes;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gyf.immersionbar.ImmersionBar;
import com.google.zxing.WriterException;

public class ScanCodeActivity extends BaseModuleActivity {

    @BindView(2611)
    public TextView payTextView;
    @BindView(2482)
    public ImageView codeContentImg;
    @BindView(2513)
    public TextView expireText;

    @BindView(2455)
    public ScaleButton backBtn;

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_scan_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the screen and matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backBtn.getLayoutParams();
        // The status bar is transparent here, so the button's top margin grows by the bar's height
        // to sit below it; this runs once per creation.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        backBtn.setLayoutParams(layoutParams);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void initViews() {
        String scanCode = getIntent().getStringExtra("ScanCode");
        String scanCodeType = getIntent().getStringExtra("ScanCodeType");
        // Seconds; a missing extra gives 0.
        int scanExpireTime = getIntent().getIntExtra("ScanExpireTime", 0);
        if (scanCode != null) {
            // The bitmap size comes from the view's layout params, so they must hold fixed pixel
            // sizes; the negative match_parent or wrap_content values make the encoder reject the
            // size, and no bitmap is shown.
            ViewGroup.LayoutParams codeLayoutParams = codeContentImg.getLayoutParams();
            int width = codeLayoutParams.width;
            int height = codeLayoutParams.height;
            try {
                codeContentImg.setImageBitmap(createQrBitmap(scanCode, width, height));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        // An unknown or missing type leaves the layout's own text in place.
        if (TextUtils.equals(scanCodeType, "weiXinQuickResponse")) {
            payTextView.setText("请使用微信扫一扫\n扫描二维码支付");
        } else if (TextUtils.equals(scanCodeType, "QQQuickResponse")) {
            payTextView.setText("请使用QQ扫一扫\n扫描二维码支付");
        } else if (TextUtils.equals(scanCodeType, "alipayQuickResponse")) {
            payTextView.setText("请使用支付宝扫一扫\n扫描二维码支付");
        }
        // Integer division: 300 s shows 5 minutes, 90 s shows 1, and a missing extra shows 0.
        expireText.setText("～二维码有效时长为" + scanExpireTime / 60 + "分钟，请尽快支付哦～");
    }

    /**
     * Returns null instead of throwing when the encoder rejects its arguments, for example empty
     * content; WriterException still reaches initViews.
     */
    public Bitmap createQrBitmap(String content, int width, int height) throws WriterException {
        BitMatrix matrix;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, null);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // The matrix can be larger than requested, so its own size drives the pixel array and the
        // bitmap.
        width = matrix.getWidth();
        height = matrix.getHeight();
        int[] pixels = new int[width * height];
        // 下面这里按照二维码的算法，逐个生成二维码的图片，
        // 两个for循环是图片横列扫描的结果
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row: module (x, y) lands at y × width + x, which matches
            // the stride passed to setPixels.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? 0xFF393B5F : 0x00FFFFFF;
            }
        }
        // 生成二维码图片的格式，使用ARGB_8888
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Subscribe
    public void onEvent(CheckCodeEvent event) {
        // Uses the default thread mode, so it runs on the posting thread; the event's jsonObject
        // is passed on unchanged before the screen closes.
        EventBus.getDefault().post(new CheckCodeBackEvent(event.jsonObject));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DPPaySuccessEvent event) {
        finish();
    }

    @OnClick(2455)
    public void clickBack() {
        onBackPressed();
    }
}
