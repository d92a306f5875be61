package unnamed

/**
 * A remaining time in milliseconds, read as whole days, hours of the day and minutes of the hour.
 */
class CountdownTime {
    var millis: Long = 0

    val days: Long
        get() = millis / 86_400_000L

    val hours: Long
        get() = millis / 3_600_000L % 24

    val minutes: Long
        get() = millis / 60_000L % 60
}
