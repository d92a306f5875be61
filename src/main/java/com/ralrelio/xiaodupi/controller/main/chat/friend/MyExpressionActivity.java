/*
 * Shows the user's custom expressions in a grid and lets them add new ones, delete them, or move
 * them to the front. In browse mode the list starts with an add-button entry. Tapping it opens a
 * photo picker, then ExpressionPreviewActivity. The chosen image is shrunk or size-checked and
 * uploaded on a worker thread, and the server's record is inserted right after the add button.
 * Edit mode drops the add button, makes every entry checkable and gathers checked entries in
 * selectedExpressions for delete or move. Any change sets dataChanged, so beforeFinish posts one
 * UpdateCustomExpressionEvent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CustomItemView;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.event.UpdateCustomExpressionEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity2;
import unnamed.ClickGuard;
import unnamed.CustomExpressionHelper;
import unnamed.DialogHelper;
import unnamed.DialogUtils;
import unnamed.DimenIds;
import unnamed.EmoticonHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpHelper;
import unnamed.IconType;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.LoadingDialog;
import unnamed.PrefsUtil;
import unnamed.ResDrawables;
import unnamed.ThreadManager;
import unnamed.ToastHelper;
import unnamed.UserManager;

/**
 * CustomItemView cells report check toggles, the selection limit query and taps on the add entry
 * back to this activity through the two listener interfaces.
 */
public class MyExpressionActivity extends BaseActivity2 implements CustomItemView.OnCheckChangeListener, CustomItemView.OnAddExpressionListener {
    @BindView(R2.id.grid_view)
    public GridView gridView;
    @BindView(R2.id.title_text)
    public TextView titleText;
    @BindView(R2.id.edit_layout)
    public RelativeLayout editLayout;
    @BindView(R2.id.move_btn)
    public TextView moveText;
    @BindView(R2.id.delete_btn)
    public TextView deleteText;

    /**
     * Reads expressions directly, so every change to that list must be followed by
     * notifyDataSetChanged for the grid to show it.
     */
    public ExpressionAdapter adapter;
    /**
     * In browse mode index 0 holds the add-button entry; in edit mode the list holds only real
     * expressions.
     */
    public ArrayList<CustomEmoticonEntity> expressions;
    /**
     * Entries checked in edit mode. isSelectionFull caps it at 20, and it is cleared on leaving
     * edit mode, on delete and after a move.
     */
    public List<CustomEmoticonEntity> selectedExpressions;

    /* 0-浏览 1-编辑 */
    public int editStatus;

    /**
     * Set by add, delete and move so that beforeFinish posts a single update event, and only when
     * something changed.
     */
    public boolean dataChanged = false;

    /**
     * The list is rebuilt before editStatus flips, and updateEditBar runs after the flip because
     * it picks the title and bar from editStatus. Besides right_btn, the left button and the back
     * key also call this to leave edit mode.
     */
    @OnClick(R2.id.right_btn)
    public void switchStatus() {
        if (editStatus == 0) {
            enterEditMode();
            editStatus = 1;
        } else {
            exitEditMode();
            editStatus = 0;
        }

        updateEditBar();
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts every entry back to status 0 and reinserts the add button at index 0, where browse mode
     * and the index-1 insert in uploadExpression expect it.
     */
    public final void exitEditMode() {
        for (CustomEmoticonEntity expression : expressions) {
            expression.setStatus(0);
        }

        expressions.add(0, EmoticonHelper.createAddButtonEntity());

        selectedExpressions.clear();
    }

    /**
     * Add-button entries are gathered first and removed with removeAll afterwards, because
     * removing from expressions inside the for-each would throw ConcurrentModificationException.
     */
    public final void enterEditMode() {
        List<CustomEmoticonEntity> deleteList = new ArrayList<>();
        for (CustomEmoticonEntity expression : expressions) {
            expression.setStatus(1);
            if (expression.isAddBtn()) {
                deleteList.add(expression);
            }
        }
        expressions.removeAll(deleteList);
    }

    /**
     * Skips the add-button entry, so a browse-mode list of 6 items gives 5 for the title.
     */
    public final int countCustomExpressions() {
        int cnt = 0;
        for (CustomEmoticonEntity expression : expressions) {
            if (!expression.isAddBtn()) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Posts the event at most once per visit, however many adds, deletes or moves happened.
     */
    @Override
    public void beforeFinish() {
        if (dataChanged) {
            EventBus.getDefault().post(new UpdateCustomExpressionEvent());
        }

        super.beforeFinish();
    }

    /**
     * The add button is put at index 0 because the screen opens in browse mode.
     */
    public final void loadExpressions() {
        expressions = CustomExpression.getValuableDataList(this);
        selectedExpressions = new ArrayList<>();

        expressions.add(0, EmoticonHelper.createAddButtonEntity());
    }

    /**
     * Must run after loadExpressions, since the adapter and the title count both read expressions.
     */
    public final void initGrid() {
        adapter = new ExpressionAdapter();
        gridView.setAdapter(adapter);

        editStatus = 0;
        titleText.setText("我添加的表情(" + countCustomExpressions() + ")");
    }

    /**
     * Returns true and shows a toast once 20 entries are selected; with 19 selected it returns
     * false and another entry may be added.
     */
    @Override
    public boolean isSelectionFull() {
        if (selectedExpressions.size() >= 20) {
            ToastHelper.INSTANCE.show(this, "单次最多编辑20个表情哦~");
            return true;
        }

        return false;
    }

    /**
     * Tapping a checked entry a second time removes it, so selectedExpressions holds each entry at
     * most once.
     */
    @Override
    public void onCheckChanged(CustomEmoticonEntity expression, CustomItemView customItemView) {
        if (selectedExpressions.contains(expression)) {
            selectedExpressions.remove(expression);
        } else {
            selectedExpressions.add(expression);
        }

        updateEditBar();
    }

    /**
     * Handles two stages. Request 0 is the picker started by onAddExpression, and it opens the
     * preview with request 1. Request 1 is the preview's result, which goes through the duplicate
     * check and preparation, then upload. Non-GIF images are re-encoded as JPEG. GIFs are sent as
     * raw bytes so they stay animated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // Only the first picked path is used even if the picker returns several.
                ArrayList<String> pathList = data.getStringArrayListExtra("PHOTO_PATH_LIST");
                if (pathList.size() > 0) {
                    String path = pathList.get(0);

                    Intent intent = new Intent(this, ExpressionPreviewActivity.class);
                    intent.putExtra("ExpressionPreview", path);
                    startActivityForResult(intent, 1);
                }
            }

            if (requestCode == 1) {
                String path = data.getStringExtra("ExpressionPreview");
                String voicePath = data.getStringExtra("ExpressionVoicePathPreview");
                String voiceDuration = data.getStringExtra("ExpressionVoiceDurationPreview");

                if (path != null) {
                    String localPath = IconType.FILE.toLocalPath(path);

                    // Compared by local file path, so the same file cannot be added twice.
                    if (!isDuplicate(localPath)) {
                        // With no voice recording this is null, and uploadExpression then leaves
                        // out the voice parameters.
                        String vBase64 = readFileBase64(voicePath);
                        // Any path that does not end in "gif" is decoded as a still bitmap.
                        if (!localPath.endsWith("gif")) {
                            Bitmap bmp = BitmapFactory.decodeFile(localPath);
                            if (bmp != null) {
                                int max = getResources().getDimensionPixelSize(DimenIds.chat_image_max_width);

                                // Scales so the longer side equals max and keeps the aspect ratio;
                                // for example with max 400, an 800x400 bitmap becomes 400 by
                                // (400/800)*400 = 200. The 1.0f factor makes the division floating
                                // point, so 400/800 does not truncate to 0.
                                if (bmp.getWidth() > max || bmp.getHeight() > max) {
                                    int scaleWidth;
                                    int scaleHeight;
                                    if (bmp.getWidth() > bmp.getHeight()) {
                                        scaleWidth = max;
                                        scaleHeight = (int) (1.0f * bmp.getHeight() / bmp.getWidth() * max);
                                    } else {
                                        scaleHeight = max;
                                        scaleWidth = (int) (1.0f * bmp.getWidth() / bmp.getHeight() * max);
                                    }

                                    Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, scaleWidth, scaleHeight, false);
                                    // The original is freed once the scaled copy exists, and bmp
                                    // then points at the copy that gets compressed.
                                    bmp.recycle();
                                    bmp = scaledBmp;
                                }

                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                // Quality 50 on a 0-100 scale; the compressed bytes, not the file,
                                // are what get uploaded.
                                bmp.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                                bmp.recycle();
                                uploadExpression(expressions, localPath, bos.toByteArray(), vBase64, voiceDuration);
                            }
                        } else {
                            File file = new File(localPath);
                            // Converts bytes to megabytes; for example 1572864 bytes is 1.5, which
                            // is over 1 and is rejected before anything is read.
                            float size = file.length() / 1024f / 1024f;
                            if (size > 1f) {
                                ToastHelper.INSTANCE.show(this, "文件太大，无法上传哦~");
                                return;
                            }

                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(file);
                                // The buffer is sized to the whole file and filled by one read
                                // call.
                                byte[] data2 = new byte[(int) file.length()];
                                fis.read(data2);
                                fis.close();

                                uploadExpression(expressions, localPath, data2, vBase64, voiceDuration);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closes the stream when the read or the upload call threw before
                                // the close in the try block was reached.
                                if (fis != null) {
                                    try {
                                        fis.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }
                        }
                    } else {
                        ToastHelper.INSTANCE.show(this, "已存在");
                    }
                }
            }
        }
    }

    /**
     * The loading dialog is shown on the calling thread. Base64 encoding and the request start on
     * the shared executor. The success callback inserts the new entry into list and refreshes the
     * grid. The error callback only dismisses the dialog and leaves the list unchanged.
     */
    public final void uploadExpression(final List<CustomEmoticonEntity> list, String localPath, final byte[] data,
                                  final String vBase64, final String voiceDuration) {
        final LoadingDialog dialog = LoadingDialog.show(this, "", "", true, true);
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String base64 = Base64.encodeToString(data, Base64.DEFAULT);
                Map<String, String> params = new HashMap<>();
                params.put("image", base64);
                // The voice data and its duration are sent only together, and only when a voice
                // file was read.
                if (!TextUtils.isEmpty(vBase64)) {
                    params.put("voice_url", vBase64);
                    params.put("duration", voiceDuration);
                }
                // Set before the request finishes, so the update event is posted on close even if
                // this upload fails.
                dataChanged = true;

                requestData("chsFriend/addCustomExpression", params, JSONObject.class,
                        false, true, new DialogHelper.ResponseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                dialog.dismiss();
                                CustomEmoticonEntity expression = new CustomEmoticonEntity();
                                JSONObject object = (JSONObject) data;
                                expression.setWidth(object.optInt("width"));
                                expression.setHeight(object.optInt("height"));
                                expression.setType(object.optString("type"));
                                expression.setId(Long.valueOf(object.optString("id")));
                                expression.setWeight(Long.valueOf(object.optString("weight")));
                                expression.setVoiceUrl(object.optString("voice_url"));
                                expression.setDuration(object.optString("duration"));
                                expression.setLocalFilePath(localPath);
                                expression.setIconUri(object.optString("url"));

                                // 插入到第1个位置
                                list.add(1, expression);
                                // kept with the user's expressions, which the chat keyboard's 表情 panel shows
                                CustomExpressionHelper.getInstance().add(MyExpressionActivity.this, expression);
                                // The adapter reads the same list that was just changed, so the
                                // grid and the title count now include the new entry.
                                adapter.notifyDataSetChanged();
                                updateEditBar();

                                // Records when the custom expressions last changed; it is written
                                // only after a successful add.
                                PrefsUtil.put("emotionUpdateTime", System.currentTimeMillis());

                                ToastHelper.INSTANCE.show(MyExpressionActivity.this, "添加成功^O^");
                            }
                        }, new DialogHelper.ErrorCallback() {
                            @Override
                            public void onError(HttpHelper.RequestError ex) {
                                // Failure closes the dialog only; no entry is added and no toast
                                // is shown.
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Browse mode shows the edit icon, hides the bar and titles with the expression count. Edit
     * mode shows the done icon and the bar, dims move and delete to half opacity while nothing is
     * selected, and titles with the selection count.
     */
    public final void updateEditBar() {
        if (editStatus == 0) {
            rightButton.setBackgroundResource(ResDrawables.common_btn_bianji);
            editLayout.setVisibility(View.INVISIBLE);

            titleText.setText("我添加的表情(" + countCustomExpressions() + ")");
        } else {
            rightButton.setBackgroundResource(ResDrawables.bq_btn_wancheng);
            editLayout.setVisibility(View.VISIBLE);
            moveText.setAlpha(selectedExpressions.size() > 0 ? 1f : 0.5f);
            deleteText.setAlpha(selectedExpressions.size() > 0 ? 1f : 0.5f);
            titleText.setText("已选择" + selectedExpressions.size() + "个表情");
        }
    }

    /**
     * Does nothing with an empty selection. After the user confirms, each selected entry is
     * removed from the grid and its icon URI is cut from the JSON cached under "CustomEmotion"
     * plus the user id. Entries with a nonzero id are passed to CustomExpressionHelper.delete.
     */
    @OnClick(R2.id.delete_btn)
    public void clickDelete() {
        if (selectedExpressions.size() <= 0) {
            return;
        }

        DialogUtils.showDialog(this, null, "表情删除后不可恢复，是否删除?", "删除", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    List<CustomEmoticonEntity> onlineDeleteList = new ArrayList<>();
                    List<CustomEmoticonEntity> offlineDeleteList = new ArrayList<>();

                    String json = PrefsUtil.get(MyExpressionActivity.this, "CustomEmotion" + UserManager.instance.getUserId2(), "");

                    for (CustomEmoticonEntity expression : selectedExpressions) {
                        if (expression.getId() != 0) {
                            onlineDeleteList.add(expression);
                        } else {
                            offlineDeleteList.add(expression);
                        }

                        // A plain text replace, so every occurrence of the URI in the stored
                        // string is removed.
                        json = json.replace(expression.getIconUri(), "");
                        expressions.remove(expression);
                    }

                    PrefsUtil.put(MyExpressionActivity.this, "CustomEmotion" + UserManager.instance.getUserId2(), json);

                    CustomExpressionHelper.getInstance().delete(MyExpressionActivity.this, onlineDeleteList);

                    selectedExpressions.clear();
                    updateEditBar();
                    adapter.notifyDataSetChanged();

                    dataChanged = true;
                }
            }
        });
    }

    /**
     * Reorders locally first, then asks the server to put the same ids on top. On success it
     * copies the returned weights onto the matching entries by id and clears the selection.
     */
    @OnClick(R2.id.move_btn)
    public void clickMove() {
        if (selectedExpressions.size() <= 0) {
            return;
        }

        final List<String> sIds = new ArrayList<>();

        // Walks the selection from last to first and puts each entry at index 0. Selection [A, B,
        // C] moves C, then B, then A to the front, so the list starts A, B, C, and sIds ends up in
        // the same order.
        for (int i = selectedExpressions.size() - 1; i >= 0; i--) {
            CustomEmoticonEntity expression = selectedExpressions.get(i);
            // Keeps the moved entries in the checkable edit state.
            expression.setStatus(1);
            expressions.remove(expression);
            expressions.add(0, expression);

            sIds.add(0, String.valueOf(expression.getId()));
        }

        Map<String, String> params = new HashMap<>();
        // Arrays.toString sends the ids as one bracketed string, e.g. "[12, 7, 30]".
        params.put("ids", Arrays.toString(sIds.toArray()));
        requestData("chsFriend/topCustomExpression", params, JSONObject.class, true, true, new DialogHelper.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {

                JSONObject jsonObject = (JSONObject) data;
                JSONArray emotion_list = jsonObject.optJSONArray("emotion_list");

                for (int i = 0; i < emotion_list.length(); i++) {
                    JSONObject expressionJson = emotion_list.optJSONObject(i);
                    long id = expressionJson.optLong("id");

                    String weight = expressionJson.optString("weight");

                    // Entries are matched by id, and an id missing from expressions is skipped.
                    for (CustomEmoticonEntity emoticonEntity : expressions) {
                        if (emoticonEntity.getId() == id) {
                            emoticonEntity.setWeight(Long.parseLong(weight));
                            break;
                        }
                    }
                }

                selectedExpressions.clear();
                updateEditBar();
                adapter.notifyDataSetChanged();

                dataChanged = true;
            }
        });
    }

    /**
     * Returns null for an empty path, a missing file, an IOException or a zero-length file, since
     * read stays 0 in each of those cases; otherwise returns the Base64 of the whole file.
     */
    public final String readFileBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        byte[] buff = null;
        int read = 0;

        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            buff = new byte[(int) file.length()];
            read = is.read(buff);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (read != 0) {
            return Base64.encodeToString(buff, Base64.DEFAULT);
        }

        return null;
    }

    /**
     * The add-button entry is skipped before its local path is read.
     */
    public final boolean isDuplicate(String path) {
        for (CustomEmoticonEntity item : expressions) {
            if (!item.isAddBtn() && item.getLocalFilePath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ClickGuard can swallow the click. The left button closes the screen in browse mode but only
     * leaves edit mode in edit mode.
     */
    @Override
    public void onClick(View view) {
        if (ClickGuard.onClick(view)) {
            return;
        }

        if (view.getId() == IdRes.left_btn) {
            if (editStatus == 0) {
                super.onBackClick(view);
            } else {
                switchStatus();
            }
        }
    }

    /**
     * Views exist once the layout is set, so ButterKnife.bind runs after that, and the list is
     * loaded before initGrid gives it to the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutRes.activity_my_expression);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        leftButton.setBackgroundResource(ResDrawables.img_xiaozhishi_fanhui);
        rightButton.setBackgroundResource(ResDrawables.common_btn_bianji);

        loadExpressions();

        initGrid();
    }

    /**
     * In edit mode the back key leaves edit mode instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (editStatus == 0) {
            super.onBackPressed();
        } else if (editStatus == 1) {
            switchStatus();
        }
    }

    /**
     * Request code 0 is what onActivityResult treats as the picker's result; GIFs may be returned
     * and the camera option is hidden.
     */
    @Override
    public void onAddExpression() {
        ARouter.getInstance().build("/chs/PhotoPicker")
                .withAction("ACTION_PICK")
                .withBoolean("ReturnGif", true)
                .withBoolean("EXTRA_SHOW_CAMERA", false)
                .navigation(this, 0);
    }

    /**
     * Backs the grid directly with expressions, and positions map one-to-one to list indexes.
     */
    public class ExpressionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return expressions.size();
        }

        @Override
        public Object getItem(int position) {
            return expressions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * The add button is type 0 and real expressions are type 1, so recycled views are only
         * reused for the same kind of cell.
         */
        @Override
        public int getItemViewType(int position) {
            CustomEmoticonEntity expression = expressions.get(position);
            return expression.isAddBtn() ? 0 : 1;
        }

        /**
         * Every cell is a CustomItemView. Listeners are set again on each bind because a recycled
         * view may come from another position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new CustomItemView(MyExpressionActivity.this, false);
            }

            CustomItemView customItemView = (CustomItemView) convertView;
            CustomEmoticonEntity customEmotion = expressions.get(position);
            customItemView.setCheckChangeListener(MyExpressionActivity.this);
            customItemView.setAddExpressionListener(MyExpressionActivity.this);
            customItemView.setData(customEmotion);

            return convertView;
        }
    }
}
