package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** A coroutine scope that hands itself to the blocks it launches. */
class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : CoroutineScope {

    /** Launches [block] in [context], with this holder as its argument. */
    fun m(context: CoroutineContext, block: suspend (CoroutineScopeHolder) -> Unit): Job =
        launch(context) { block(this@CoroutineScopeHolder) }
}
