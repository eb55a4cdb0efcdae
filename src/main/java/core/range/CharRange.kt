/*
 * Closed char range with step 1; it is empty when first is after last.
 */
package core.range

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1) {
    public fun isEmpty(): Boolean = first > last

    /**
     * Every empty range is equal to every other and hashes to -1, so EMPTY equals CharRange('z',
     * 'a').
     */
    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"

    public companion object {
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
