// Okio members under the names the decompiled code uses.
package app.compat.names

import okio.Buffer

/** writeHexadecimalUnsignedLong(v) */
fun Buffer.writeHex(v: Long): Buffer = writeHexadecimalUnsignedLong(v)

/**
 * A byte string split into segments: segments holds the byte arrays, and directory the running
 * end offset of each segment (okio keeps its own class internal).
 */
class SegmentedBytes(@JvmField val segments: Array<ByteArray>, @JvmField val directory: IntArray)
