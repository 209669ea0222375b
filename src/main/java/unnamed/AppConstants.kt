/*
 * Holds one decoded string, exposed as a static field for Java callers.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object AppConstants {
    @JvmField
    val VALUE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
