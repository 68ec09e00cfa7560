/*
 * Holds a key and a value string with a Long timestamp, all private.
 */
package chat

class KeyValueTimestamp(
    private val key: String,
    private val value: String,
    private val timestamp: Long
)
