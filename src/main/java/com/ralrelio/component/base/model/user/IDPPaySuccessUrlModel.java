package com.ralrelio.component.base.model.user;

/**
 * What the pay-success dialog shows of a bought thing: its name, image or animation, an extra tip
 * and whether it has a confirm button.
 */
public interface IDPPaySuccessUrlModel {
    String getDPPayName();

    String getDPPayImage();

    String getDPPayLottie();

    boolean showSureBtn();

    String getExtraTips();
}
