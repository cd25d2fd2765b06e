@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.channel

object SegmentFactory {
    // The new segment belongs to the same channel as the previous one.
    fun createSegment(offset: Long, instance: ChannelSegment): ChannelSegment {
        // instance.j must be non-null, or this throws NullPointerException.
        return ChannelSegment(offset, instance, instance.j!!, 0)
    }
}
