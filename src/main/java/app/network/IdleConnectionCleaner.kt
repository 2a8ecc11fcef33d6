package app.network

import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.Task

class IdleConnectionCleaner(val pool: ConnectionPool, name: String) : Task(name, true) {
    /**
     * Returns the delay in nanoseconds before the next pass. It is 0 right after an eviction so
     * another pass runs at once, and -1 when the pool holds no connections.
     */
    override fun runOnce(): Long =
        pool.run {
            val nowNs = System.nanoTime()
            var inUseConnectionCount = 0
            var idleConnectionCount = 0
            var longestIdleConnection: RealConnection? = null
            // Starting at Long.MIN_VALUE makes the first idle connection found always become the
            // longest idle one.
            var longestIdleDurationNs = Long.MIN_VALUE

            // Find either a connection to evict, or the time that the next eviction is due.
            for (connection in connections) {
                synchronized(connection) {
                    // A positive result from cleanup counts the connection as in use. Zero or less
                    // counts it as idle.
                    if (pool.cleanup(connection, nowNs) > 0) {
                        inUseConnectionCount++
                    } else {
                        idleConnectionCount++

                        val idleDurationNs = nowNs - connection.idleAtNanos
                        if (idleDurationNs > longestIdleDurationNs) {
                            longestIdleDurationNs = idleDurationNs
                            longestIdleConnection = connection
                        }
                    }
                }
            }
            when {
                longestIdleDurationNs >= this@run.keepAliveDurationNs
                    || idleConnectionCount > this@run.maxIdleConnections -> {
                    // We've found a connection to evict. Remove it from the list, then close it below (outside
                    // of the synchronized block).

                    longestIdleConnection!!.run {
                        synchronized(this) {
                            if (allocations.isNotEmpty()) return 0L // No longer idle.
                            // If idleAtNanos changed after the scan, this sum no longer equals
                            // nowNs. Example: idleAt 100 and duration 400 give 500 == nowNs.
                            if (idleAtNanos + longestIdleDurationNs != nowNs) return 0L // No longer oldest.
                            noNewExchanges = true
                            connections.remove(this)
                        }
                        socket!!.closeQuietly()
                        // Once the last connection is gone, pending cleanup runs are cancelled.
                        if (connections.isEmpty()) cleanupQueue.cancelAll()
                        return 0L
                    }
                }

                idleConnectionCount > 0 -> {
                    // A connection will be ready to evict soon.
                    return this@run.keepAliveDurationNs - longestIdleDurationNs
                }

                inUseConnectionCount > 0 -> {
                    // All connections are in use. It'll be at least the keep alive duration 'til we run again.
                    return this@run.keepAliveDurationNs
                }

                else -> {
                    // No connections, idle or in use.
                    -1L
                }
            }
        }
}
