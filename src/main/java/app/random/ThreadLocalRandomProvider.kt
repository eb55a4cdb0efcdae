/*
 * Returns the calling thread's ThreadLocalRandom each time impl() is called.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : AbstractPlatformRandom() {
    override fun impl(): Random = ThreadLocalRandom.current()
}
