package time

/** A media position or length, in milliseconds. */
@JvmInline
value class TimePosition(val millis: Long) : Comparable<TimePosition> {
    operator fun plus(other: TimePosition) = TimePosition(millis + other.millis)

    operator fun minus(other: TimePosition) = TimePosition(millis - other.millis)

    override fun compareTo(other: TimePosition) = millis.compareTo(other.millis)

    /** This position's share of [total]; NaN or infinite when total is zero. */
    fun fraction(total: TimePosition): Double = millis.toDouble() / total.millis

    /** One seek step over this duration: a hundredth of it. */
    fun step() = TimePosition(millis / 100)
}
