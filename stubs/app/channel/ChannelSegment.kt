// Stand-in for app.channel.ChannelSegment: kotlinx.coroutines.channels.ChannelSegment (internal in
// kotlinx-coroutines-core), a Kotlin alias of the real type; j is its channel (the private _channel R8 reads).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel

import kotlinx.coroutines.channels.BufferedChannel

internal typealias ChannelSegment = kotlinx.coroutines.channels.ChannelSegment<Any?>

internal val ChannelSegment.j: BufferedChannel<Any?>?
    get() = channel
