/*
 * Pins down several small Kotlin helpers by plain assertions: the project's char and int ranges
 * and progressions, a random provider, the playback state list and shared controller state, five
 * hex byte formatters and a registry that feeds flow values to consumers. Each test builds its own
 * objects, but PlaybackController's state is set and read through the class itself, so it outlives
 * one test.
 */
package core

import app.flow.FlowConsumerRegistry
import app.random.ThreadLocalRandomProvider
import androidx.core.util.Consumer
import com.nordador.smart_device.FifthHexByteFormatter
import com.nordador.smart_device.FirstHexByteFormatter
import com.nordador.smart_device.FourthHexByteFormatter
import com.nordador.smart_device.SecondHexByteFormatter
import com.nordador.smart_device.ThirdHexByteFormatter
import core.range.CharProgression
import core.range.CharRange
import core.range.IntProgression
import core.range.IntRange
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import playback.PlaybackController
import playback.PlaybackState

class KotlinPartsTest {

    @Test
    fun charRangesAndProgressionsStepToTheirLastReachableElement() {
        assertEquals("abcde", CharRange('a', 'e').joinToString(""))
        // The last element is the greatest reachable one, not the bound: 'z' (122) is 25 past 'a'
        // (97), 25 mod 3 is 1, so the last is 121, 'y', giving nine letters.
        val everyThird = object : CharProgression('a', 'z', 3) {}
        assertEquals('y', everyThird.last)
        assertEquals("adgjmpsvy", everyThird.joinToString(""))
        // A positive step with start above end yields nothing, while step -2 walks 'c' (99) to 'a'
        // (97) and keeps both ends.
        assertEquals("", object : CharProgression('c', 'a', 1) {}.joinToString(""))
        assertEquals("ca", object : CharProgression('c', 'a', -2) {}.joinToString(""))
        // A zero step and Int.MIN_VALUE must both be rejected at construction, the latter having
        // no positive counterpart.
        assertThrows(IllegalArgumentException::class.java) { object : CharProgression('a', 'b', 0) {} }
        assertThrows(IllegalArgumentException::class.java) { object : CharProgression('a', 'b', Int.MIN_VALUE) {} }
        assertTrue(CharRange('e', 'a').isEmpty())
        // Every empty range equals EMPTY whatever its bounds, and hashes to -1, as Kotlin's
        // standard ranges do.
        assertEquals(CharRange.EMPTY, CharRange('z', 'y'))
        assertEquals(-1, CharRange('z', 'y').hashCode())
        assertEquals("a..c", CharRange('a', 'c').toString())
    }

    @Test
    fun intRangesAndProgressions() {
        val range = IntRange(1, 3)
        assertEquals(listOf(1, 2, 3), range.toList())
        assertTrue(range.contains(3))
        assertFalse(range.contains(4))
        // 34 is 31 * first + last, 31 * 1 + 3.
        assertEquals(34, range.hashCode())
        assertEquals(IntRange.EMPTY, IntRange(5, 2))
        assertTrue(IntRange(5, 2).isEmpty())
        // From 10 down toward 2 by 3: 10 - 2 is 8, 8 mod 3 is 2, so the last reachable value is 2
        // + 2 = 4.
        val down = object : IntProgression(10, 2, -3) {}
        assertEquals(4, down.last)
        assertEquals(listOf(10, 7, 4), down.toList())
        assertFalse(down.isEmpty())
        assertTrue(object : IntProgression(1, 10, -1) {}.isEmpty())
    }

    @Test
    fun threadLocalRandomProviderDrawsWithinBounds() {
        val random = ThreadLocalRandomProvider()
        repeat(200) {
            // The upper bound of nextInt is exclusive, and 200 draws make a stray value likely to
            // show.
            assertTrue(random.nextInt(3, 7) in 3..6)
            assertTrue(random.nextBits(4) in 0..15)
            assertTrue(random.nextDouble() < 1.0)
        }
        assertEquals(0, random.nextBits(0))
        assertEquals(8, random.nextBytes(ByteArray(8)).size)
    }

    @Test
    fun playbackStateAndTheSharedControllerState() {
        val states = PlaybackState.allStates()
        assertEquals(PlaybackState.values().toList(), states.toList())
        // allStates must hand out a fresh array: writing error into this one leaves the next
        // call's first entry idle.
        states[0] = PlaybackState.error
        assertEquals(PlaybackState.idle, PlaybackState.allStates()[0])
        val tag = object : PlaybackController.StateTag {}
        PlaybackController.setState(tag)
        assertEquals(tag, PlaybackController.state)
    }

    @Test
    fun hexByteFormattersGiveTwoUppercaseDigits() {
        // Each formatter gives the byte's low eight bits as two uppercase digits, so -128 is 80
        // and 10 is padded to 0A.
        assertEquals("FF", FirstHexByteFormatter(-1).toString())
        assertEquals("0A", FirstHexByteFormatter.formatHex(10).toString())
        assertEquals("80", SecondHexByteFormatter(-128).toString())
        assertEquals("05", ThirdHexByteFormatter(5).toString())
        assertEquals("7F", FourthHexByteFormatter(127).toString())
        assertEquals("F0", FifthHexByteFormatter(-16).toString())
    }

    @Test
    fun flowConsumerRegistryDeliversUntilStoppedAndKeepsTheFirstFlow() {
        val registry = FlowConsumerRegistry()
        val received = mutableListOf<Any?>()
        val consumer = Consumer<Any?> { received.add(it) }
        val live = MutableSharedFlow<Any?>()
        // The executor runs each task on the calling thread, so collection is under way before
        // anything is emitted.
        registry.startCollecting({ it.run() }, consumer, live)
        // A second flow for a consumer still collecting is dropped, so "ignored" never arrives.
        registry.startCollecting({ it.run() }, consumer, flowOf("ignored"))
        runBlocking { live.emit(1); live.emit(2) }
        registry.stopCollecting(consumer)
        runBlocking { live.emit(3) }
        assertEquals(listOf<Any?>(1, 2), received)
        // Once stopped, the consumer may register again, and the next assertion needs this finite
        // flow delivered before the call returns.
        registry.startCollecting({ it.run() }, consumer, flowOf("again"))
        assertEquals(listOf<Any?>(1, 2, "again"), received)
    }
}
