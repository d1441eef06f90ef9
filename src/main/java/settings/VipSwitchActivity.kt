package settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import policy.AdPolicy
import subscribe.ui.SwitchLambda

/** Test page that flips the stored test-VIP flag; the flag grants nothing. */
class VipSwitchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SwitchCompat(this).apply {
            text = "VIP"
            isChecked = AdPolicy.prefs.value.getBoolean("is_release_test_vip", false)
            setOnCheckedChangeListener { _, _ -> SwitchLambda(this@VipSwitchActivity, 12)() }
        })
    }
}
