/*
 * Builds two component names for one input method service under the app's package: one with the
 * full class name and one with the leading-dot short form.
 */
package app.bootstrap

import welreno.OaidProvider

class InputMethodServices : () -> List<String> {

    override fun invoke(): List<String> {
        return listOf(
            OaidProvider.app.packageName +
                "/com.evvelio.input.ime.core.service.EvveLioInputMethodService",
            OaidProvider.app.packageName +
                "/.ime.core.service.EvveLioInputMethodService",
        )
    }

    companion object {
        val instance = InputMethodServices()
    }
}
