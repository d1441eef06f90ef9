/*
 * Events that carry parameters; each constant holds the map for its next report.
 */
package event

/** Reported events that carry parameters (ad, pay, login and voice events). */
enum class AdDenyReason {
    AD_OPENSCREEN_DENY_LOSED,
    AD_FULLSCREEN_START_LOAD,
    AD_FULLSCREEN_LOAD_SUCCESS,
    AD_FULLSCREEN_LOAD_FAIL,
    AD_FULLSCREEN_SHOW,
    AD_FULLSCREEN_SHOW_FAIL,
    AD_FULLSCREEN_CLICK,
    AD_FULLSCREEN_CLOSE,
    REWARDED_AD_START_LOAD,
    REWARDED_AD_LOAD_SUCCESS,
    REWARDED_AD_LOAD_FAIL,
    REWARDED_AD_SHOW,
    REWARDED_AD_SHOW_FAIL,
    REWARDED_AD_CLICK,
    REWARDED_AD_REWARDED,
    REWARDED_AD_CLOSE,
    PAY_SHOW_UMENG,
    PAY_CLICK_UMENG,
    PAY_SUCCESS_UMENG,
    PAY_FAIL_UMENG,
    PHONE_LOGIN_SHOW,
    PHONE_LOGIN_SUCCESS,
    PHONE_LOGIN_FAILED,
    VOICE_CURRENT_ACCENT,
    VOICE_CURRENT_ROLE;

    /**
     * Each constant is one object for the whole process, so setParams replaces the map every
     * reader sees until the next call. The map starts empty and is stored as given, not copied.
     */
    private var values: Map<String, Any?> = emptyMap()

    /** The parameters of the next report. */
    val params: Map<String, Any?>
        get() = values

    fun setParams(params: Map<String, Any?>) {
        values = params
    }

}
