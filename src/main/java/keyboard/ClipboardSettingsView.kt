/*
 * Drives a keyboard settings page whose two switches and subscribe area depend on membership from
 * AdPolicy.isVip() and on stored preferences. refreshUi is the central step and runs on attach and
 * from onShown. It enables or disables the containers and switches by membership, wires their
 * click listeners, picks the animated or static separator image and syncs both switches from
 * preferences. The two refresh*Switch methods reset their preference to false for non-members
 * before reading it, so a non-member never sees either switch checked. dismissPopups runs on
 * detach and from onHidden, closes any open dialog and drops the references.
 */
package keyboard

import accessibility.AccessibilityState
import adconfig.AdConfigProvider
import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import com.lanvovio.ime.ui.R
import app.phonelogin.databinding.PageContentBinding
import guide.ClickReadingGuideDialog
import app.prefs.AppSettings
import app.keyboard.RightsPromptDialog
import app.util.ThrottledClickListener
import app.util.resolveDrawable
import subscribe.ui.SwitchLambda
import policy.AdPolicy

class ClipboardSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    val binding: PageContentBinding

    /**
     * Invoked by the top container and arrow image clicks; when null, the top container falls back
     * to ensureMainProcess.
     */
    var doOnCloseClipClick: (() -> Unit)? = null
    var clickReadingKeyboardGuideDialog: ClickReadingGuideDialog? = null

    var dialog: RightsPromptDialog? = null

    init {
        binding = PageContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun dismissPopups() {
        clickReadingKeyboardGuideDialog?.apply {
            // Swapping in an empty dismiss listener before dismissing keeps any earlier listener
            // from running on this close.
            setOnDismissListener { }
            dismiss()
            clickReadingKeyboardGuideDialog = null
        }
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Looks at the running processes through ActivityManager and shows the sheet from
     * PermissionSheetLauncher with index 0 unless this package is the process found.
     */
    private fun ensureMainProcess() {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Takes the first foreground or visible process. If none matches, process stays null, the
        // check below fails and the rights prompt is still shown.
        val process = activityManager.runningAppProcesses
            ?.firstOrNull {
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
            }
            ?.processName
        // 本应用在前台时不处理
        if (process == context.packageName) return
        PermissionSheetLauncher(this, 0).showSheet()
    }

    /**
     * 是否显示订阅的区域
     */
    fun shouldShowSubscribeArea(): Boolean {
        // The stored time defaults to 0 when absent, so the 12-hour check passes. The limit is 12
        // × 60 × 60 × 1000 = 43,200,000 ms: a close 5 hours ago gives 18,000,000, under the limit,
        // so the result is false.
        val closeVoiceCfgVipTime = AppSettings.prefs.getLong("closeKeyboardVoiceCfgVipTime", 0L)
        if (System.currentTimeMillis() - closeVoiceCfgVipTime < 12 * 60 * 60 * 1000L) {
            // 12小时之内不显示
            return false
        }
        // Past the window, the area shows only for a non-member while the clipboard view is not
        // VISIBLE.
        val visibility = binding.clipboard.visibility
        if (visibility != VISIBLE && !AdPolicy.isVip()) {
            return true
        }
        return false
    }

    fun showSubscribeArea() {
        // Hiding the clipboard first makes the visibility test in shouldShowSubscribeArea pass, so
        // the result here rests on the time limit and membership; INVISIBLE keeps its layout
        // space.
        binding.clipboard.visibility =
            INVISIBLE
        binding.group.visibility = VISIBLE
        val subscribeArea = binding.subscribeArea
        subscribeArea.visibility =
            if (shouldShowSubscribeArea()) VISIBLE else GONE
    }

    fun refreshUi() {
        if (!isInEditMode) {
            // Members get working switches and disabled containers; non-members get the reverse,
            // with the containers as the click targets.
            if (AdPolicy.isVip()) {
                binding.topContainer.isEnabled = false
                binding.actionContainer.isEnabled = false
                binding.rightLabel.apply {
                    isEnabled = true
                    isClickable = true
                }
                binding.leftLabel.apply {
                    isEnabled = true
                    isClickable = true
                }
                val subscribeArea = binding.subscribeArea
                subscribeArea.visibility =
                    if (shouldShowSubscribeArea()) VISIBLE else GONE
                refreshTtsSwitch()
                // Each toggle stores the preference, then refreshTtsSwitch sets isChecked from it
                // and updates actionText.
                binding.rightLabel.setOnCheckedChangeListener(ToggleCheckListener(this, 0))

                binding.leftLabel.let {
                    refreshClickReadingSwitch()
                    it.setOnCheckedChangeListener(ToggleCheckListener(this, 1))
                }
            } else {
                binding.topContainer.isEnabled = true
                binding.actionContainer.apply {
                    isEnabled = true
                }
                binding.rightLabel.apply {
                    isEnabled = false
                    isClickable = false
                }
                binding.leftLabel.apply {
                    isEnabled = false
                    isClickable = false
                }
                val subscribeArea = binding.subscribeArea
                subscribeArea.visibility =
                    if (shouldShowSubscribeArea()) VISIBLE else GONE

                // When doOnCloseClipClick is set, invoke returns Unit and the elvis branch is
                // skipped; only a null callback yields null and runs ensureMainProcess.
                binding.topContainer.setOnClickListener(ThrottledClickListener(onClick = {
                    doOnCloseClipClick?.invoke()
                        ?: ensureMainProcess()
                }))

                binding.actionContainer.setOnClickListener(ThrottledClickListener(onClick = { showSubscribeArea() }))

                binding.arrowImage.setOnClickListener {

                    doOnCloseClipClick?.invoke()
                }
            }
            // The lottie animation plays only when the incentive ad config is open and at least
            // one ad remains; otherwise the animation is cleared and the static drawable is set.
            if (AdConfigProvider.getConfig().incentiveAd.isOpen() && AdConfigProvider.remainingAdCount() > 0) {
                binding.separator.apply {
                    setImageDrawable(null)
                    setAnimation("lottie_animation/voice_cfg_icon_ad_notice.json")
                    playAnimation()
                }
            } else {
                binding.separator.apply {
                    clearAnimation()
                    setImageDrawable(resolveDrawable(R.drawable.image_voice_cfg_settings_top_right))
                }
            }
            // Both switches are synced again after either branch, after their listeners are set.
            refreshTtsSwitch()
            refreshClickReadingSwitch()
        }
        (binding.subscribeArea as ConstraintLayout).setOnClickListener(ToolbarClickListener(this, 1))
        binding.iconImage.setOnClickListener { }
        binding.titleText.setOnClickListener { }
    }

    fun refreshClickReadingSwitch() {
        // For a non-member the stored flag is reset to false on every refresh, so the switch stays
        // off until membership returns.
        if (!AdPolicy.isVip()) {
            AppSettings.prefs.edit {
                putBoolean("isClickReadingEnabled", false).apply()
            }
        }
        binding.leftLabel.apply {
            // Checked needs both the accessibility state and the stored flag; if either is false
            // the switch stays unchecked and the subtitle shows R.string.close.
            isChecked = AccessibilityState.isEnabled
                    && AppSettings.prefs.getBoolean("isClickReadingEnabled", false)
        }
        binding.subtitleText.setText(
            if (binding.leftLabel.isChecked)
                R.string.open else R.string.close
        )
    }

    fun refreshTtsSwitch() {
        if (!AdPolicy.isVip()) {
            AppSettings.prefs.edit {
                putBoolean("isTtsEnabled", false).apply()
            }
        }
        binding.rightLabel.apply {
            // After the reset above, a non-member always reads false here, which picks
            // ime_err_permission_no for actionText.
            isChecked = AppSettings.prefs.getBoolean("isTtsEnabled", false)
        }
        binding.actionText.setText(
            if (binding.rightLabel.isChecked) R.string.voice_cfg_magic_reward
            else R.string.ime_err_permission_no,
        )
    }

    /** The keyboard window was shown. */
    fun onShown() = refreshUi()

    /** The keyboard window was hidden. */
    fun onHidden() = dismissPopups()

    /** A later open: the subscribe area as its rule says, and the daily membership prompt. */
    fun showDefaultState() {
        showSubscribeArea()
        SwitchLambda(this, 19).invoke()
    }

    /**
     * Each attach refreshes from current membership and preferences, so a view added again after a
     * detach shows the current state.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshUi()
    }

    /**
     * Closes any dialogs still open when the view leaves its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissPopups()
    }
}
