/*
 * Previews an expression image whose URL or path arrives in the "ExpressionPreview" extra, loading
 * it with Glide, and returns it to the caller on confirm. The recording play and delete views
 * start hidden. The delete handler hides them again and clears the voice fields. The confirm
 * handler sends the image and the voice path and duration back with RESULT_OK, then finishes.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;

import unnamed.BaseActivity3;
import unnamed.LayoutIds;
import com.bumptech.glide.Glide;

public class ExpressionPreviewActivity extends BaseActivity3 {

    @BindView(R.id.image_content)
    public ImageView imageContent;
    @BindView(R.id.btn_publish_record)
    public ScaleButton btnPublishRecord;
    @BindView(R.id.view_play_recording)
    public RecordingPlayView btnPlayRecording;
    @BindView(R.id.btn_delete_recording)
    public ScaleButton btnDeleteRecording;

    /**
     * Stays null unless clcikDelete sets it to an empty string; clickAdd forwards whatever value
     * it holds.
     */
    public String voicePath;
    public String voiceDuration;
    public String expressionPreview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_expression_preview);

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Without the extra this stays null, so no image loads and clickAdd does nothing.
        expressionPreview = getIntent().getStringExtra("ExpressionPreview");
        if (expressionPreview != null) {
            Glide.with(this).load(expressionPreview).into(imageContent);
        }

        btnPlayRecording.setVisibility(View.INVISIBLE);
        btnPlayRecording.setRecoverBGMusic(false);

        btnDeleteRecording.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.back_btn)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_delete_recording)
    public void clcikDelete() {
        btnPlayRecording.setVisibility(View.INVISIBLE);
        btnDeleteRecording.setVisibility(View.INVISIBLE);
        // Passes an empty path and a zero duration to the play view, together with the empty voice
        // fields below.
        btnPlayRecording.setRecording("", 0);
        voicePath = "";
        voiceDuration = "";
    }

    @OnClick(R.id.btn_publish_record)
    public void clickRecord() {
    }

    @OnClick(R.id.sure_btn)
    public void clickAdd() {
        // Confirm does nothing, and the activity stays open, when no preview was given.
        if (expressionPreview != null) {
            Intent intent = new Intent();
            intent.putExtra("ExpressionPreview", expressionPreview);
            intent.putExtra("ExpressionVoicePathPreview", voicePath);
            intent.putExtra("ExpressionVoiceDurationPreview", voiceDuration);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
