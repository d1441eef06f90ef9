package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A coroutine scope that is handed to the blocks launched in it. */
class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : CoroutineScope
