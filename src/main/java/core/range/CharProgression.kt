/*
 * Validates the step, then moves last to the final element reachable from first. For 'a' to 'e'
 * with step 3, last is 'd', because the next step, 'g', passes the end. Iteration walks from first
 * to last by step.
 */
package core.range

public abstract class CharProgression(start: Char, endInclusive: Char, step: Int) : Iterable<Char> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Char = start

    // Last element actually reached when stepping from start towards endInclusive
    public val last: Char = kotlin.ranges.IntProgression.fromClosedRange(start.code, endInclusive.code, step).last.toChar()

    public val step: Int = step

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    public companion object
}
