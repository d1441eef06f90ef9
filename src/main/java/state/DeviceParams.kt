package state

/** State of the outside SDKs. */
object DeviceParams {

    /** Whether the SDKs may be used; the exit path clears it. */
    @Volatile
    var sdkReady = false
}
