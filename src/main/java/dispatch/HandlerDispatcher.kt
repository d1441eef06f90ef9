package dispatch

import android.os.Handler
import android.os.Looper

/** Runs work on [handler]'s thread. */
class HandlerDispatcher(val handler: Handler = Handler(Looper.getMainLooper()))
