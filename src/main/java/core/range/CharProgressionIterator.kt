/*
 * Walks char codes from first to last by step and uses last as the stop marker.
 */
package core.range

import java.util.NoSuchElementException

internal class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {
    private val finalElement: Int = last.code
    /**
     * Starts empty when the step points away from last, for example 'b' down to 'a' with step 1.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Stepping lands exactly on last because the progression already moved last onto the step
        // grid; one more call after the end throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
