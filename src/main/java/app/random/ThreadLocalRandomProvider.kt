package app.random

import aa.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Each call returns the calling thread's own generator, so do not cache or share it across
 * threads.
 */
class ThreadLocalRandomProvider : a_2() {
    override fun d(): Random = ThreadLocalRandom.current()
}
