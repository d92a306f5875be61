/*
 * Reuses the wardrobe screen of MineChestActivity to pick an outfit and enter it into a contest.
 * initViews reads the contest id, gold cost and experience reward from the launching intent. The
 * save button shows a confirmation whose text depends on the gold cost, and confirming sends the
 * chosen clothes to the server. A successful send is routed through onActivityResult with request
 * 396, the same path that opens the contest ranking and closes this screen, and leaving with
 * clothes chosen also asks for confirmation first.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.userPage.ClothModel;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineChestActivity;
import com.ralrelio.xiaodupi.view.dialog.CommonTipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DeviceUtils;
import unnamed.RequestManager;
import unnamed.DrawableRes;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.StringRes;
import unnamed.ToastHelper;

public final class PKChestActivity extends MineChestActivity {
    public String chestId;
    public String chestSummary;
    /**
     * chestGold and chestExp fall back to 0 when the intent lacks them, and a gold of 0 selects
     * the experience wording in the save dialog.
     */
    public int chestGold;
    public int chestExp;
    @BindView(6361)
    public ConstraintLayout rootChestLayout;

    /**
     * Static bridge that the dialog listener calls to reach onSaveConfirmed.
     */
    public static final void confirmSave(PKChestActivity activity) {
        activity.onSaveConfirmed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks only the request code, never the result code. Any return from request 396
        // opens PKRankActivity with chestId as its "id" and closes this screen.
        if (requestCode == 396) {
            Intent intent = new Intent(this, PKRankActivity.class);
            intent.putExtra("id", this.chestId);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void initViews() {
        // The wardrobe's kinds and clothes as in MineChestActivity; its layout is set by its view binding, and the
        // buttons' handlers of this class are bound over the wardrobe's here.
        super.initViews();
        ButterKnife.bind(this);
        this.chestId = getIntent().getStringExtra("PkChestId");
        this.chestSummary = getIntent().getStringExtra("PkChestSummary");
        this.chestGold = getIntent().getIntExtra("PkChestGold", 0);
        this.chestExp = getIntent().getIntExtra("PkChestExp", 0);
        getIntent().getBooleanExtra("PkChestFromRate", false);
        updateRootBackground();
    }

    public final void updateRootBackground() {
        // The background is swapped only when both device checks pass; on other devices the layout
        // keeps its own background.
        if (DeviceUtils.isBbkDevice(this) && DeviceUtils.supportsBbkBackground(this)) {
            ConstraintLayout constraintLayout = this.rootChestLayout;
            // rootChestLayout is bound as optional and can be null, so on a device that passes
            // both checks a missing layout throws NullPointerException here.
            if (constraintLayout != null) {
                constraintLayout.setBackgroundResource(DrawableRes.ttx_bg_beijing_bbk);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @OnClick(6444)
    public final void clickSaveBtn() {
        // An empty outfit gets a toast with the default_cloth string instead of a dialog, so
        // nothing is sent.
        if (!getCurrentSuitClothes().isEmpty()) {
            CommonTipsDialog.Builder create = CommonTipsDialog.Builder.create(this);
            create.setSubtitleVisible(false);
            create.setSubtitle("");
            // trimIndent drops the blank first and last lines and the shared indentation. For
            // example, chestGold 30 gives three lines stating the cost of 30 and that the outfit
            // can no longer be changed, while chestGold 0 gives two lines asking for confirmation
            // and stating the chestExp reward.
            create.setMessage((CharSequence) StringsKt.trimIndent(this.chestGold > 0 ? "\n     ～参赛需要" + this.chestGold + "芝士条～\n     参赛后就不能再换了\n     确定要这么穿吗？\n     " : "\n     确定参赛了吗？\n     比赛结束后可获得" + this.chestExp + "经验哦\n     "));
            create.setButtonMode(2);
            create.setFirstButtonText("取消");
            create.setSecondButtonText("确定");
            create.setListener(new CommonTipsDialog.OnButtonClickListener() {
                @Override
                public final void onButtonClick(String buttonName) {
                    // Only the button reported as rightButton, labelled 确定, acts here; any other
                    // name leaves the screen as it is.
                    if (Intrinsics.areEqual((Object) buttonName, (Object) "rightButton")) {
                        PKChestActivity.confirmSave(PKChestActivity.this);
                    }
                }
            });
            create.build().show();
            return;
        }
        ToastHelper.INSTANCE.show(this, getString(StringRes.default_cloth));
    }

    /**
     * Enters the outfit chosen in the wardrobe into the contest of the intent, paying its gold; once the server
     * has it, the ranking opens as request 396's return does.
     */
    public final void onSaveConfirmed() {
        JSONArray clothes = new JSONArray();
        // The ids go into the array in the order getCurrentSuitClothes returns them and are sent
        // as the array's JSON text under clothes.
        for (ClothModel cloth : getCurrentSuitClothes()) {
            clothes.put(cloth.getClothId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("contest_id", this.chestId);
        params.put("gold", this.chestGold);
        params.put("clothes", clothes.toString());
        // The success callback ignores the reply and calls onActivityResult directly, which runs
        // super.onActivityResult with a null intent before opening the ranking.
        new RequestManager(this).requestData("chsContest/joinContest", params, JSONObject.class, true, true,
                data -> onActivityResult(396, RESULT_OK, null), null);
    }

    @OnClick(4877)
    public final void clickBack() {
        // With no clothes chosen there is nothing to lose, so the screen closes without asking.
        if (!getCurrentSuitClothes().isEmpty()) {
            CommonTipsDialog.Builder create = CommonTipsDialog.Builder.create(this);
            create.setSubtitleVisible(false);
            create.setSubtitle("");
            create.setMessage((CharSequence) "确定要放弃搭配吗？");
            create.setButtonMode(2);
            create.setFirstButtonText("取消");
            create.setSecondButtonText("确定");
            create.setListener(new CommonTipsDialog.OnButtonClickListener() {
                @Override
                public final void onButtonClick(String buttonName) {
                    if (Intrinsics.areEqual((Object) buttonName, (Object) "rightButton")) {
                        PKChestActivity.this.finish();
                    }
                }
            });
            create.build().show();
            return;
        }
        finish();
    }
}
