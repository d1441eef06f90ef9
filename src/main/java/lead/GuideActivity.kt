/*
 * Activity whose whole screen is one padded TextView built in code, with the app name filled into
 * its text; no layout resource is used.
 */
package lead

import android.os.Bundle
import android.widget.TextView
import base.BaseActivity
import com.evvelio.input.R

/**
 * The guide page (`d.PVO`) shown over the system's accessibility settings: one line that tells the
 * user to turn on this app's click-reading service; a tap closes it. The resume splash must not
 * cover it (ActivityTracker).
 */
open class GuideActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = getString(R.string.guide_click_reading_service, getString(R.string.app_name))
            // The padding is in raw pixels, not dp, so its visible size changes with screen
            // density.
            setPadding(48, 160, 48, 48)
            setOnClickListener { finish() }
        })
    }
}
