/*
 * Setup activity with two buttons: one opens the system input-method settings, the other the
 * input-method picker. onCreate sends message 1 to a main-looper MessageHandler of kind 8.
 * onDestroy clears every queued message, so none runs against the destroyed activity.
 */
package lead

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import app.ads.splash.MessageHandler
import base.BaseActivity
import com.evvelio.input.R

/** Guides the user to enable this keyboard and pick it; [handler] goes Home once it is the default. */
class LeadActivity : BaseActivity() {

    val handler = MessageHandler(this, Looper.getMainLooper(), 8)

    /** True while the guide has sent the user to a system screen. */
    var isShowingLead = false

    /** The guide's views; [settingButton] opens the input-method settings. */
    class GuideBinding(val settingButton: Button)

    /**
     * Built on first access by finding lead_enable, so it must not be read before setContentView.
     */
    val guideInputSettingActivityBinding by lazy { GuideBinding(findViewById<Button>(R.id.lead_enable)!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead)
        findViewById<Button>(R.id.lead_enable)!!.setOnClickListener {
            isShowingLead = true
            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
        }
        findViewById<Button>(R.id.lead_pick)!!.setOnClickListener {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
        }
        handler.sendMessage(handler.obtainMessage(1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes all callbacks and messages of this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
