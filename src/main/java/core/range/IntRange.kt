/*
 * Step-one int range whose contains is a plain bounds check, with no iteration.
 */
package core.range

/**
 * A range of values of type `Int`.
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    public val start: Int get() = first

    public val endInclusive: Int get() = last

    public fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal, so IntRange(5, 2) equals EMPTY.
     */
    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    /**
     * Every empty range returns -1 here, which keeps the hash consistent with equals. For large
     * bounds 31 * first + last wraps in Int arithmetic.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1
            else 31 * first + last

    override fun toString(): String = "$first..$last"

    public companion object {
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
