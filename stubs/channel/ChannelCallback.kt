// Stand-in for channel.ChannelCallback: kotlinx.coroutines.channels.BufferedChannel (internal to kotlinx-coroutines,
// so Kotlin code outside it cannot name it). MultiTaskCallback kind 8 only casts to it.
package channel

abstract class ChannelCallback
