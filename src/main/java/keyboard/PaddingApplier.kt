/*
 * Reads four skin dimensions through the DisplayConfig instance and sets them as relative padding
 * on one layout of a settings binding. Each run repeats the lookups, so the padding follows the
 * dimensions available at run time, not when the applier was built.
 */
package keyboard

import androidx.viewbinding.ViewBinding
import app.phonelogin.R
import app.phonelogin.databinding.KeyboardSettingsBinding
import skin.DisplayConfig

/**
 * Both kinds require a KeyboardSettingsBinding. Kind 0 pads contentLayout and every other kind
 * pads optionsLayout.
 */
class PaddingApplier(private val binding: ViewBinding, private val kind: Int) : Runnable {
    /**
     * Each call replaces the layout's padding instead of adding to it, so running it repeatedly is
     * harmless.
     */
    override fun run() {
        when (kind) {
            // The binding is cast only after the four lookups, so a wrong binding type throws
            // ClassCastException after they have run.
            0 -> {
                // toInt truncates, so 12.7 pixels becomes 12. Relative padding swaps start and end
                // in right-to-left layouts.
                val paddingStart = DisplayConfig.getInstance().getDimension(R.dimen.aj4).toInt()
                val paddingTop = DisplayConfig.getInstance().getDimension(R.dimen.aj5).toInt()
                val paddingEnd = DisplayConfig.getInstance().getDimension(R.dimen.aj3).toInt()
                val paddingBottom = DisplayConfig.getInstance().getDimension(R.dimen.aj2).toInt()
                (binding as KeyboardSettingsBinding).contentLayout.setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
            }

            else -> {
                // The ids are not read in name order: start is aj8, top aj9, end aj7, bottom aj6.
                val paddingStart = DisplayConfig.getInstance().getDimension(R.dimen.aj8).toInt()
                val paddingTop = DisplayConfig.getInstance().getDimension(R.dimen.aj9).toInt()
                val paddingEnd = DisplayConfig.getInstance().getDimension(R.dimen.aj7).toInt()
                val paddingBottom = DisplayConfig.getInstance().getDimension(R.dimen.aj6).toInt()
                (binding as KeyboardSettingsBinding).optionsLayout.setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
            }
        }
    }
}
