/*
 * Evidence form for a court case. The user attaches images, fills in a title and description, and
 * verifies a target user by id. Text watchers, picker results, deletions and user lookups all call
 * updateSubmitState, which enables the submit button from isSubmittable. Submitting asks for
 * confirmation, then builds the request map on a worker thread, because that step decodes and
 * encodes every image. The map is posted from the UI thread, and success broadcasts a
 * ProsecuteJumpEvent with the returned url and closes the screen. evidencePaths is shared with the
 * worker thread and is locked whenever it is copied or changed.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.independent.tribunal.view.EvidenceItemView;
import com.ralrelio.xiaodupi.model.event.ProsecuteJumpEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseActivity3;
import unnamed.DialogUtil;
import unnamed.DrawableRes;
import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.DeviceUtils;
import unnamed.ToastHelper;

@Route(path = "/chs/Prosecute")
public class ProsecuteActivity extends BaseActivity3 implements TextWatcher {
    public EvidenceAdapter evidenceAdapter;
    @BindView(5327)
    public EditText contradictDescribeEt;
    @BindView(6264)
    public RelativeLayout contradictContentRl;
    @BindView(5328)
    public EditText describeEt;
    @BindView(6437)
    public RecyclerView evidenceRv;
    @BindView(5331)
    public EditText inputIdEt;
    @BindView(6295)
    public RelativeLayout inputIdRl;
    @BindView(5018)
    public ScaleButton prosecuteBtn;
    @BindView(6378)
    public RoundedAvatarView roundedAvatarView;
    @BindView(5336)
    public EditText titleEt;
    @BindView(6345)
    public RelativeLayout titleRl;
    @BindView(6352)
    public RelativeLayout userSelectedRl;
    @BindView(5974)
    public VipNameView vipNameView;
    /**
     * Holds the id typed by the user. affirmInputId sets it, deleteUser clears it to empty, and
     * buildParams sends it as to_uid when it is not empty.
     */
    public String selectedUid;
    /**
     * Becomes true only after searchUserByUid succeeds. deleteUser resets it, and isSubmittable
     * requires it.
     */
    public boolean userVerified;
    /**
     * Image paths from the picker, in display order. Adapter positions map straight onto this
     * list, and an entry equal to "empty" is skipped when the params are built.
     */
    public List<String> evidencePaths = new ArrayList<>();
    @BindView(6318)
    public RelativeLayout contentRl;

    /**
     * Grid adapter over evidencePaths. While fewer than six paths exist, its last cell is an add
     * tile that opens the picker.
     */
    public class EvidenceAdapter extends RecyclerView.Adapter {

        public class EvidenceViewHolder extends RecyclerView.ViewHolder {
            public EvidenceViewHolder(View view) {
                super(view);
            }
        }

        // One extra "add" tile is shown while fewer than 6 images are selected.
        @Override
        public int getItemCount() {
            // For example, 4 paths give 5 cells: positions 0 to 3 are images and 4 is the add
            // tile. 6 paths give exactly 6 cells and no add tile.
            return ProsecuteActivity.this.evidencePaths.size() < 6 ? ProsecuteActivity.this.evidencePaths.size() + 1 : ProsecuteActivity.this.evidencePaths.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every cell uses the same EvidenceItemView type. onBindViewHolder decides whether a
            // cell shows an image or the add tile.
            return new EvidenceViewHolder(new EvidenceItemView(ProsecuteActivity.this));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The add tile sits at index size, one past the last image, and exists only while size
            // is below six, matching getItemCount.
            if (ProsecuteActivity.this.evidencePaths.size() < 6 && position == ProsecuteActivity.this.evidencePaths.size()) {
                ((EvidenceItemView) holder.itemView).setData("imageAdd");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.onClick(view)) {
                            return;
                        }
                        ProsecuteActivity.this.openPhotoPicker();
                    }
                });
                // Returning here skips the image binding and the delete listener below.
                return;
            }
            ((EvidenceItemView) holder.itemView).setData(ProsecuteActivity.this.evidencePaths.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking an image cell only passes through ClickGuard and triggers nothing
                    // else.
                    ClickGuard.onClick(view);
                }
            });
            ((EvidenceItemView) holder.itemView).setEvidenceItemListener(new EvidenceItemView.EvidenceItemListener() {
                @Override
                public void onDelete() {
                    // The removal is locked on the list because buildParams may be copying it on
                    // the worker thread at the same time.
                    synchronized (ProsecuteActivity.this.evidencePaths) {
                        ProsecuteActivity.this.evidencePaths.remove(position);
                    }
                    // A full refresh rebinds every cell, so each delete listener captures its new
                    // position after the shift.
                    EvidenceAdapter.this.notifyDataSetChanged();
                    ProsecuteActivity.this.updateSubmitState();
                }
            });
        }
    }

    /**
     * Recomputes isSubmittable, which subclasses override, and mirrors the result onto the button.
     * The return value lets clickProsecute act on the same check.
     */
    public boolean updateSubmitState() {
        boolean isSubmittable = isSubmittable();
        this.prosecuteBtn.setEnabled(isSubmittable);
        return isSubmittable;
    }

    /**
     * Posts to xdpCourt/insertCourtEvidence. On success, the response's url field travels in a
     * ProsecuteJumpEvent over the default EventBus, and the screen closes. Only a success listener
     * is supplied.
     */
    public final void postEvidence(Map map) {
        postRequest("xdpCourt/insertCourtEvidence", map, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new ProsecuteJumpEvent(IModel.optString((JSONObject) response, "url")));
                ProsecuteActivity.this.finish();
            }
        });
    }

    /**
     * Builds the request body from the overridable getters and the current fields. Each text value
     * is added only when it is non-empty, so a blank title or case id leaves its key out rather
     * than sending an empty value. compressAndSubmit calls this on its worker thread.
     */
    public final Map buildParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", getEvidenceType());
        if (!TextUtils.isEmpty(getEvidenceText())) {
            hashMap.put("evidence", getEvidenceText());
        }
        if (!TextUtils.isEmpty(this.selectedUid)) {
            hashMap.put("to_uid", this.selectedUid);
        }
        if (!TextUtils.isEmpty(this.titleEt.getText().toString())) {
            hashMap.put("title", this.titleEt.getText().toString());
        }
        if (!TextUtils.isEmpty(getCaseId())) {
            hashMap.put("case_id", getCaseId());
        }
        // Images wider than 1080px are scaled down, then sent as base64 JPEG.
        List<String> paths;
        // The copy is taken under the lock so that the slow decode loop below works on a fixed
        // snapshot while the UI thread may still add or remove paths.
        synchronized (this.evidencePaths) {
            paths = new ArrayList<>(this.evidencePaths);
        }
        int i = 0;
        while (i < paths.size()) {
            String path = paths.get(i);
            if (path != null && !"empty".equals(path)) {
                // Each path is parsed as a URI and its path part is decoded. A file that fails to
                // decode is skipped and gets no key.
                Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(path).getPath());
                if (bitmap == null) {
                    i++;
                    continue;
                }
                if (bitmap.getWidth() > 1080) {
                    // The height keeps the aspect ratio. For example, a 3000x2000 image becomes
                    // 1080 wide and (int)(2000/3000*1080) = 720 high.
                    bitmap = Bitmap.createScaledBitmap(bitmap, 1080, (int) (bitmap.getHeight() * 1.0F / bitmap.getWidth() * 1080), false);
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The image is written as a JPEG at quality 50. The bitmap is recycled right after
                // compressing because only the bytes are kept.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                bitmap.recycle();
                // Keys follow the list index, image1 to imageN. A skipped "empty" entry leaves a
                // gap in the numbering. With Base64.NO_WRAP the value has no line breaks.
                hashMap.put("image" + (i + 1), Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP));
            }
            i++;
        }
        return hashMap;
    }

    /**
     * Returns empty here, so buildParams sends no case_id. The rebuttal subclass returns its
     * routed id instead.
     */
    public String getCaseId() {
        return "";
    }

    /**
     * The evidence text comes from the description field unless a subclass overrides this.
     */
    public String getEvidenceText() {
        return this.describeEt.getText().toString();
    }

    /**
     * Type 1 is sent as "type" in the params. It also picks the wording of the back-confirmation
     * prompt in clickBack.
     */
    public int getEvidenceType() {
        return 1;
    }

    public final void openPhotoPicker() {
        // Asks for multiple selection capped at the free slots. For example, with 2 images chosen,
        // MAX_NUM is 4. Request code 1 is the code onActivityResult matches.
        ARouter.getInstance().build("/chs/PhotoPicker").withAction("ACTION_MULTIPLE_PICK").withInt("MAX_NUM", 6 - this.evidencePaths.size()).navigation(this, 1);
    }

    /**
     * Looks up selectedUid on the server. The user counts as verified, and the user card replaces
     * the id input, only when the request succeeds. Otherwise userVerified is left unchanged here.
     */
    public final void searchUser() {
        HashMap hashMap = new HashMap();
        hashMap.put("search_uid", this.selectedUid);
        postRequest("chsFriend/searchUserByUid", hashMap, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                ProsecuteActivity.this.userVerified = true;
                JSONObject optJSONObject = IModel.optJSONObject((JSONObject) response, "user");
                UserInfo userInfo = new UserInfo(optJSONObject);
                ProsecuteActivity.this.showSelectedUser(userInfo);
                ProsecuteActivity.this.updateSubmitState();
            }
        });
    }

    /**
     * Swaps the id input row for the user card, which shows the avatar and name.
     */
    public final void showSelectedUser(UserInfo userInfo) {
        this.userSelectedRl.setVisibility(View.VISIBLE);
        this.inputIdRl.setVisibility(View.GONE);
        this.roundedAvatarView.bindUserInfo(userInfo);
        this.vipNameView.setUserName(userInfo);
    }

    @OnClick(5008)
    public void affirmInputId() {
        // selectedUid takes the typed text before the check, even when it is empty. An empty id
        // only shows a toast and sends no search.
        String inputId = this.inputIdEt.getText().toString();
        this.selectedUid = inputId;
        if (TextUtils.isEmpty(inputId)) {
            ToastHelper.INSTANCE.show(this, "搜索用户失败~要输入正确ID哦");
        } else {
            searchUser();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Shows a loading dialog and builds the params on a new thread. It then dismisses the dialog
     * and posts the request through runOnUiThread, because the dialog and the request start belong
     * on the UI thread.
     */
    public final void compressAndSubmit() {
        final LoadingDialog loadingDialog = LoadingDialog.show(this, "", "图片处理中...", true, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map buildParams = ProsecuteActivity.this.buildParams();
                ProsecuteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ProsecuteActivity.this.postEvidence(buildParams);
                    }
                });
            }
        }).start();
    }

    public void initViews() {
        this.backBtn.setBackgroundResource(DrawableRes.talk_btn_fabhui_normal);
        // The avatar background width is a share of the screen width: 8.5% on tablets and 11%
        // otherwise. For example, a 1080px phone screen gives (int)118.8 = 118.
        this.roundedAvatarView.setHeadBgWidth((int) (DeviceUtils.getScreenWidth() * (DeviceUtils.isTablet(this) ? 0.085f : 0.11f)));
        // With three columns, six images fill two rows.
        this.evidenceRv.setLayoutManager(new GridLayoutManager(this, 3));
        EvidenceAdapter evidenceAdapter = new EvidenceAdapter();
        this.evidenceAdapter = evidenceAdapter;
        this.evidenceRv.setAdapter(evidenceAdapter);
        this.titleEt.addTextChangedListener(this);
        this.describeEt.addTextChangedListener(this);
        // InputType.TYPE_CLASS_PHONE gives a numeric keypad for ids.
        this.inputIdEt.setInputType(InputType.TYPE_CLASS_PHONE);
        // The first call disables the button while the form is still empty.
        updateSubmitState();
    }

    public boolean isSubmittable() {
        // All five conditions must hold: at least one image, a non-blank title, a non-blank
        // description, a user verified by search, and a non-empty id field. Unlike the title and
        // description, the id text is not trimmed.
        return this.evidencePaths.size() > 0 && !TextUtils.isEmpty(this.titleEt.getText().toString().trim()) && !TextUtils.isEmpty(this.describeEt.getText().toString().trim()) && this.userVerified && !TextUtils.isEmpty(this.inputIdEt.getText().toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @OnClick(5826)
    public void clickBack() {
        // The wording depends on getEvidenceType, so the rebuttal subclass shows its own prompt.
        // Confirming closes the screen.
        DialogUtil.showConfirmDialog(this, "确定不" + (getEvidenceType() == 1 ? "告" : "反驳") + "TA了嘛？", new DialogUtil.ConfirmCallback() {
            @Override
            public void onConfirm() {
                ProsecuteActivity.this.finish();
            }
        }, null);
    }

    @OnClick(5018)
    public void clickProsecute() {
        // updateSubmitState re-checks the form before the confirm dialog, so a form that is not
        // submittable never reaches compressAndSubmit.
        if (updateSubmitState()) {
            DialogUtil.showConfirmDialog(this, "发起后不可修改证词\n确认发起吗？", new DialogUtil.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ProsecuteActivity.this.compressAndSubmit();
                }
            }, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from openPhotoPicker, is handled. A pick that does not return
        // RESULT_OK changes nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                synchronized (this.evidencePaths) {
                    // New paths are appended after the existing ones, under the same lock that
                    // buildParams and onDelete use.
                    this.evidencePaths.addAll(data.getStringArrayListExtra("PHOTO_PATH_LIST"));
                }
                this.evidenceAdapter.notifyDataSetChanged();
                updateSubmitState();
                return;
            }
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate and before binding, so the views exist when
        // ButterKnife.bind and initViews run, including the subclass's injection inside initViews.
        setContentView(LayoutIds.activity_prosecute);
        super.onCreate(bundle);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(4996)
    public void deleteUser() {
        // Clearing the flag, the uid and the input text together keeps isSubmittable false until a
        // new search succeeds. The id input row is shown again in place of the user card.
        this.userVerified = false;
        this.selectedUid = "";
        this.userSelectedRl.setVisibility(View.GONE);
        this.inputIdRl.setVisibility(View.VISIBLE);
        this.inputIdEt.setText("");
        updateSubmitState();
    }
}
