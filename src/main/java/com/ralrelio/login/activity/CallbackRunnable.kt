/*
 * Refuse action for the agreement dialog that exits the app through AppExitHelper.
 */
package com.ralrelio.login.activity

import unnamed.AppExitHelper

object CallbackRunnable : Runnable {

  override fun run() {
    AppExitHelper.exit()
  }
}
