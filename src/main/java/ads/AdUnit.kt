/*
 * Each slot needs both sid strings in its constructor. The enum holds no logic, so adding a slot
 * means giving it both ids.
 */
package ads

/** The app's ad slots; [primarySid] serves the domestic ad service, [secondarySid] the other. */
enum class AdUnit(val primarySid: String, val secondarySid: String) {
    DOMESTIC_APP_OPEN("app_open", "app_open_2"),
    DOMESTIC_INTERSTITIAL("interstitial", "interstitial_2"),
    DOMESTIC_REWARD_VIDEO("reward_video", "reward_video_2")
}
