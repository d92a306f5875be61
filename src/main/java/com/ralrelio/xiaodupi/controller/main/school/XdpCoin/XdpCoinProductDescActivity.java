/*
 * Shows a product's description images, passed in as a parcelable list under the extra key
 * XdpCoinProductDesc, stacked in a vertical layout. onCreate sets the layout, binds the views,
 * reads the list and calls showDescribes, which adds one LargeImageView per entry and loads its
 * bitmap asynchronously. The back button returns to the previous screen.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductDescribe;
import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import unnamed.BitmapLoader;
import unnamed.BitmapRequestBuilder;
import unnamed.ImageLoader;
import unnamed.StreamImageSource;
import unnamed.LayoutIds;
import unnamed.DeviceUtils;

public class XdpCoinProductDescActivity extends BaseActivity {

    public ArrayList<XdpCoinProductDescribe> describeList = new ArrayList<>();
    @BindView(R.id.product_detail_layout)
    public LinearLayout produceDetailLayout;

    public final void showDescribes() {
        // An empty list hides the layout, and the loop then adds nothing.
        if (describeList.size() > 0) {
            produceDetailLayout.setVisibility(View.VISIBLE);
        } else {
            produceDetailLayout.setVisibility(View.GONE);
        }
        for (XdpCoinProductDescribe describe : describeList) {
            final LargeImageView imageView = new LargeImageView(this);
            // Full screen width, height scaled to keep the image's aspect ratio
            imageView.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtils
                    .getScreenWidth(),DeviceUtils
                    .getScreenWidth() * describe.getHeight() / describe.getWidth
                            ()));
            produceDetailLayout.addView(imageView);
            BitmapRequestBuilder requestBuilder = ImageLoader.with(this).load
                    (describe.getImageUrl()).asBitmap();
            requestBuilder.setListener(new BitmapLoader() {
                // A failed load leaves the view empty at its reserved size.
                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onLoaded(Bitmap bitmap, String filePath) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The bitmap is re-encoded as JPEG at quality 100 and handed over as a stream,
                    // which is the form setImage takes here.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    imageView.setImage(new StreamImageSource(new ByteArrayInputStream(stream.toByteArray())));
                }
            });
            requestBuilder.start();
        }
    }

    @OnClick(R.id.back_btn)
    public void clickBack(){
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_xdp_coin_product_desc);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Replaces the empty initial list with the one from the intent before showDescribes reads
        // it.
        describeList = getIntent().getParcelableArrayListExtra("XdpCoinProductDesc");
        showDescribes();
    }
}
