package settings

import android.os.Bundle
import android.widget.TextView
import base.BaseActivity
import com.evvelio.input.R

/** General settings: the app's version. */
class GeneralSettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        setContentView(TextView(this).apply {
            text = getString(R.string.general_settings_version, version)
            setPadding(48, 160, 48, 48)
        })
    }
}
