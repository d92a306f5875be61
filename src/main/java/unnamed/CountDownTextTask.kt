/*
 * Runnable that writes a countdown's days, hours and minutes into a TextView through a format
 * string.
 */
package unnamed

import android.widget.TextView

class CountDownTextTask(val view: TextView, val format: String, val time: CountdownTime) : Runnable {
    override fun run() {
        view.text = String.format(format, time.days, time.hours, time.minutes)
    }
}
