// MessageHandler's modes that serve library code which nothing in the app constructs (1-5, 7);
// moved unchanged out of src/main/java/app/ads/splash/MessageHandler.kt, out of the build (SCOPE.md).
import adload.AppPrefs
import adload.LoadHandler
import adload.LoadManager
import adload.ReportController
import adload.TimeoutLoadHandler
import codec.BufferInfoHolder
import codec.CodecQueue
import com.blankj.utilcode.util.MessengerUtils
import lead.ViewHolderTask
import log.Logger
import messenger.MessengerRegistry
import ui.ActivityHolder
import ui.UiTask

    /**
     * Uses the current thread's looper.
     */
    @Suppress("DEPRECATION")
    constructor(service: MessengerUtils.ServerService) : super() {
        // Mode 2 sends each message to the ServerService branch of handleMessage, which casts
        // target back to MessengerUtils.ServerService.
        mode = 2
        target = service
    }


// handleMessage
    override fun dispatchMessage(msg: Message) {
        // The mode set at construction decides how a message is handled. Mode 1 never calls
        // super.dispatchMessage, and every other mode goes through normal dispatch to
        // handleMessage.
        when (mode) {
            // Messages in this mode never reach handleMessage or their own callbacks. Each one
            // only schedules a UiTask, and only while the holder still has an activity.
            1 -> {
                // 不分发消息，只在界面线程执行任务
                val holder = target as ActivityHolder
                // The UiTask gets the holder and kind 1. runOnUiThread runs it at once when called
                // on that activity's UI thread, and otherwise queues it there.
                holder.activity?.runOnUiThread(UiTask(holder, 1))
            }
            else -> super.dispatchMessage(msg)
        }
    }


// handleMessage
            2 -> {
                // The target must be the ServerService given to the mode 2 constructor, or this
                // cast throws ClassCastException.
                val service = target as MessengerUtils.ServerService
                when (msg.what) {
                    // Registers the reply messenger under the client key in arg1. What 1 removes
                    // it.
                    0 -> service.a.put(msg.arg1, msg.replyTo)
                    1 -> service.a.remove(msg.arg1)
                    2 -> {
                        // The service's own a(msg) always sees the message first. The subscriber
                        // lookup below happens only after it.
                        service.a(msg)
                        val data = msg.data
                        if (data != null) {
                            // A message with no bundle, or a bundle without a MESSENGER_UTILS
                            // string, stops after service.a(msg).
                            val key = data.getString("MESSENGER_UTILS")
                            if (key != null) {
                                // The entry stored under the bundle's key is passed to IQB.z as it
                                // stands.
                                android.support.v4.media.IQB.z(MessengerRegistry.subscribers[key])
                            }
                        }
                    }
                    else -> super.handleMessage(msg)
                }
            }
            /**
             * Mode 3 acts only on what codes 1 to 3, and any other code is dropped silently.
             */
            3 -> {
                when (msg.what) {
                    3 -> {
                        val reqCount = msg.arg1
                        // The request total comes in arg1, while the success and failure totals
                        // are read from stored prefs.
                        val sucCount = AppPrefs.getSuccessCount()
                        val failCount = AppPrefs.getFailCount()
                        // Requests with no recorded outcome. For example, 10 requests, 6 successes
                        // and 3 failures give 1. A zero or negative result leaves the stored value
                        // unchanged.
                        val misCount = reqCount - sucCount - failCount
                        Logger.logDebug("ReportCount: req:%d suc:%d fai:%d mis:%d", reqCount, sucCount, failCount, misCount)
                        if (misCount > 0) {
                            AppPrefs.putInt("key_rpt_mis_c", misCount)
                        }
                    }
                    2 -> {
                        Logger.logInfo("turn on report switch")
                        // The target must be the ReportController. Both this branch and what 1
                        // pass it to the static sendReport.
                        val reportController = target as ReportController
                        // The switch is turned on before sending, so this send already runs with
                        // reporting enabled.
                        reportController.reportEnabled = true
                        ReportController.sendReport(reportController)
                    }
                    1 -> {
                        // What 1 sends without touching reportEnabled, so the send runs with
                        // whatever value the switch already holds.
                        ReportController.sendReport(target as ReportController)
                    }
                }
            }
            4 -> {
                // Mode 4 hands every message to processLoadMessage, which acts only on what codes
                // 100 to 102.
                processLoadMessage(msg)
            }
            5 -> {
                // The target is the CodecQueue, so all codec calls run on this handler's thread in
                // the order they were posted.
                val codec = target as CodecQueue
                when (msg.what) {
                    0 -> {
                        // msg.obj must be a BufferInfoHolder that already holds the index, offset,
                        // size, presentation time and flags.
                        val holder = msg.obj as BufferInfoHolder
                        try {
                            // A failing codec call is stored rather than thrown. The handler
                            // thread keeps running, and the error waits in codec.error for whoever
                            // reads it.
                            codec.mediaCodec.queueInputBuffer(holder.index, holder.offset, holder.size, holder.presentationTimeUs, holder.flags)
                        } catch (e: RuntimeException) {
                            // Only the first codec error is kept; later ones are dropped.
                            codec.error.compareAndSet(null, e)
                        }
                        // The holder is recycled whether or not queueing succeeded.
                        CodecQueue.recycle(holder)
                    }
                    1 -> {
                        val holder = msg.obj as BufferInfoHolder
                        try {
                            // Secure queueing is serialized with everything else that takes
                            // CodecQueue.LOCK.
                            synchronized(CodecQueue.LOCK) {
                                // The secure path passes the holder's cryptoInfo where the plain
                                // path passes its size.
                                codec.mediaCodec.queueSecureInputBuffer(holder.index, holder.offset, holder.cryptoInfo, holder.presentationTimeUs, holder.flags)
                            }
                        } catch (e: RuntimeException) {
                            codec.error.compareAndSet(null, e)
                        }
                        // As with what 0, the holder is recycled even when queueing failed.
                        CodecQueue.recycle(holder)
                    }
                    2 -> {
                        // Blocks this handler thread until the condition opens, so every later
                        // codec message waits.
                        codec.condition.block()
                    }
                    else -> {
                        // An unknown what code is stored as the first error, with the code as its
                        // message, but only if no error is stored yet.
                        codec.error.compareAndSet(null, IllegalStateException(msg.what.toString()))
                    }
                }
            }

// handleMessage
            7 -> {
                // Mode 7 acts only on what 1, and every other code does nothing.
                if (msg.what == 1) {
                    val holder = target as ViewHolderTask
                    // View.post queues the runnable on the view's UI thread, so it runs on a later
                    // loop pass and not inside this dispatch.
                    holder.view.post(holder.runnable)
                }
            }

// handleMessage
    private fun processLoadMessage(msg: Message) {
        // Each code carries its handler in msg.obj. A null obj is logged and the message dropped,
        // and codes outside 100 to 102 do nothing.
        when (msg.what) {
            100 -> {
                val handler = msg.obj as LoadHandler?
                if (handler == null) {
                    Logger.logDebug("MSG_CONTINUE_LOAD: give up load without LoadHandler")
                } else {
                    handler.continueLoad()
                }
            }
            101 -> {
                val handler = msg.obj as LoadHandler?
                if (handler == null) {
                    Logger.logDebug("MSG_BIDDING_LOAD_TIMEOUT: give up load without LoadHandler")
                } else {
                    // A bidding timeout is handed to the handler directly, with no lock taken
                    // here, unlike code 102.
                    handler.onBiddingTimeout()
                }
            }
            102 -> {
                val handler = msg.obj as TimeoutLoadHandler?
                val manager = target as LoadManager
                if (handler == null) {
                    Logger.logDebug("MSG_TMOUT_CONTINUE_LOAD: give up load without LoadHandler(%s)", manager.config.slotId)
                } else {
                    Logger.logDebug("MSG_TMOUT_CONTINUE_LOAD tmout ld(%s)", manager.config.slotId)
                    val loadManager = handler.loadManager
                    // Index and stage changes are made under the load manager's lock. A handler
                    // that is no longer valid is ignored.
                    synchronized(loadManager) {
                        // For example, with three configured handlers, a stage 0 timeout at index
                        // 0 or 1 moves on to the next index, while a timeout at index 2 ends the
                        // load.
                        if (handler.isValid()) {
                            // At the last handler nothing is left to try, so loading finishes with
                            // no active index.
                            if (handler.currentIndex == handler.loadManager.config.handlers.size - 1) {
                                handler.activeIndex = -1
                                handler.finishLoad()
                            } else if (handler.stage.get() == 1) {
                                // Stage 1 is handed to fallback with the index left unchanged.
                                handler.fallback()
                            } else {
                                // Stage 0 is marked timed out (-1) before the load moves to the
                                // next handler.
                                handler.stage.compareAndSet(0, -1)
                                handler.currentIndex++
                                handler.continueLoad()
                            }
                        }
                    }
                }
            }
        }
    }
