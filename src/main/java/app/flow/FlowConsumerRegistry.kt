/*
 * Runs one coroutine per consumer that collects a flow and hands each item to that consumer on the
 * given executor. A lock guards the consumer-to-job map, so start and stop may run on different
 * threads. A second start for a consumer that already has a job does nothing until stopCollecting
 * cancels and removes that job.
 */
package app.flow

import androidx.core.util.Consumer
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FlowConsumerRegistry {
    private val lock = ReentrantLock()
    private val consumerJobs = mutableMapOf<Consumer<Any?>, Job>()

    fun startCollecting(executor: Executor, consumer: Consumer<Any?>, flow: Flow<Any?>) {
        lock.withLock {
            if (consumerJobs[consumer] == null) {
                val scope = CoroutineScope(executor.asCoroutineDispatcher())
                consumerJobs[consumer] = scope.launch {
                    flow.collect { item -> consumer.accept(item) }  // Accept the collected item
                }
            }
        }
    }

    fun stopCollecting(consumer: Consumer<Any?>) {
        lock.withLock {
            // Cancelling ends the collection; a consumer with no job makes both calls no-ops.
            consumerJobs[consumer]?.cancel()
            consumerJobs.remove(consumer)
        }
    }
}
