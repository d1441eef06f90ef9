package settings

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.UserManager
import com.evvelio.input.R
import kotlinx.coroutines.launch
import subscribe.ui.SwitchLambda

/** Account cancellation: logs the user out, then closes. */
class LogoutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            setText(R.string.profile_logout)
            setOnClickListener {
                lifecycleScope.launch { if (UserManager.logout()) SwitchLambda(this@LogoutActivity, 10)() }
            }
        })
    }
}
