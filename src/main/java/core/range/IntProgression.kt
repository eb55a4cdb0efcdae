/*
 * Holds an int progression whose last element is snapped to the one the step actually reaches,
 * leaving that calculation and iteration to Kotlin's own IntProgression.
 */
package core.range

public abstract class IntProgression(start: Int, endInclusive: Int, step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Int = start

    // Last element actually reached when stepping from start towards endInclusive
    public val last: Int = kotlin.ranges.IntProgression.fromClosedRange(start, endInclusive, step).last

    public val step: Int = step

    /**
     * With start 5, end 1 and step 1, last becomes 1, and since 5 > 1 the progression reports
     * empty.
     */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = kotlin.ranges.IntProgression.fromClosedRange(first, last, step).iterator()

    public companion object
}
