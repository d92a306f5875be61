package com.ralrelio.xiaodupi.controller.main.mine.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Shared by the pages of the account deletion screen: the SMS code that the verify page checked,
 * which the confirm page sends with the deletion.
 */
class DeleteAccountViewModel : ViewModel() {

    var captcha: String = ""
        private set

    fun updateCaptcha(captcha: String) {
        this.captcha = captcha
    }
}
