// Stand-in for jobs.JobRef: kotlin.coroutines.CoroutineContext (the context a coroutines exception is reported to).
package jobs

typealias JobRef = kotlin.coroutines.CoroutineContext
