/*
 * Rebuttal screen that reuses ProsecuteActivity's whole flow. It reports evidence type 2, takes
 * its text from the contradiction field and sends the case id it received through routing. Its
 * submit rule needs only at least one image and non-blank rebuttal text, not the title,
 * description or verified user that the parent requires.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.DrawableRes;

@Route(path = "/chs/Contradict")
public class ContradictActivity extends ProsecuteActivity {
    @Autowired(name = "id")
    public String caseId;

    @Override
    public String getCaseId() {
        return this.caseId;
    }

    @Override
    public int getEvidenceType() {
        return 2;
    }

    @Override
    public String getEvidenceText() {
        return this.contradictDescribeEt.getText().toString();
    }

    @Override
    public boolean isSubmittable() {
        return this.evidencePaths.size() > 0 && !TextUtils.isEmpty(this.contradictDescribeEt.getText().toString().trim());
    }

    @Override
    public void initViews() {
        super.initViews();
        // Injection runs inside initViews, which the parent's onCreate calls after binding, so
        // caseId is set before any submit reads it.
        ARouter.getInstance().inject(this);
        this.contradictContentRl.setVisibility(View.VISIBLE);
        this.titleRl.setVisibility(View.GONE);
        this.contentRl.setVisibility(View.GONE);
        this.prosecuteBtn.setBackgroundResource(DrawableRes.selector_contradict_btn_bg);
        // The parent watches only the title and description fields, so this listener is what
        // re-checks isSubmittable as the rebuttal text changes.
        this.contradictDescribeEt.addTextChangedListener(this);
    }
}
