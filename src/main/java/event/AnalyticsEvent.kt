/*
 * Plain event keys with no state, unlike AdDenyReason's constants, which carry parameters.
 */
package event

/** App events reported through analytics.Analytics without parameters. */
enum class AnalyticsEvent {
    START,
    AD_OPENSCREEN_START_LOAD,
    LEAD_DONE,
    PHONE_LOGIN_ONE_KEY_SUCCESS,
    PHONE_LOGIN_ONE_KEY_FAILED,
    PHONE_LOGIN_EMS_SUCCESS,
    PHONE_LOGIN_EMS_FAILED
}
