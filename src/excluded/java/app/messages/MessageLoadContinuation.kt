/*
 * A continuation for a suspended MessagePagingSource.load call. On resume it stores the result,
 * marks flags and passes itself back into repository.load.
 */
package app.messages

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MessageLoadContinuation(val repository: MessagePagingSource, completion: Continuation<Any?>?):
    ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var flags = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this instance as resumed, so load can tell it apart from a
        // first call.
        this.flags = this.flags or Int.MIN_VALUE
        return repository.load(null, this)
    }
}
