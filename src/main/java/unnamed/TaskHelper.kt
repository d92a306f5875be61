package unnamed

import android.app.Activity

/** Tells the user that a task gave its award: the award sound plays. */
class TaskHelper private constructor() {
    fun showAward(activity: Activity?, soundRes: Int) {
        if (activity == null || activity.isFinishing) return
        SoundPlayer.getInstance().play(activity, soundRes)
    }

    companion object {
        @JvmStatic
        val instance = TaskHelper()
    }
}
