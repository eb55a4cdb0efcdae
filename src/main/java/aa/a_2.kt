package aa

import kotlin.random.Random

/**
 * A Kotlin Random that draws every value from the java.util.Random that d() gives.
 */
abstract class a_2 : Random() {
    abstract fun d(): java.util.Random

    // The top bitCount bits of one int; 0 bits give 0.
    override fun nextBits(bitCount: Int): Int = d().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextInt(): Int = d().nextInt()

    override fun nextInt(until: Int): Int = d().nextInt(until)

    override fun nextLong(): Long = d().nextLong()

    override fun nextBoolean(): Boolean = d().nextBoolean()

    override fun nextDouble(): Double = d().nextDouble()

    override fun nextFloat(): Float = d().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { d().nextBytes(it) }
}
