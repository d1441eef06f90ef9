/*
 * Shows the membership's end date and a button for the automatic-renewal notice dialog, all built
 * in code. launch passes a theme resource id, and onCreate applies it first.
 */
package com.base.subscribe.module.renewal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Renewal management: the membership's end and the automatic-renewal note. */
class RenewalManagerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = intent.getIntExtra("theme", 0)
        // 0 means no theme was passed, so the manifest's theme stays; setTheme runs before
        // super.onCreate and before the views exist, so they pick it up.
        if (theme != 0) setTheme(theme)
        super.onCreate(savedInstanceState)
        // The expiry timestamp, read as epoch milliseconds, becomes yyyy-MM-dd in the default time
        // zone, e.g. 86400000 gives 1970-01-02 in UTC.
        val end = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(UserManager.vipExpireTimeTimestamp()))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = getString(R.string.vip_expired_time, end) })
            addView(Button(context).apply {
                setText(R.string.auto_renewal_title)
                setOnClickListener { AutoRenewalNoticeDialog().show(supportFragmentManager, "AutoRenewalNoticeDialog") }
            })
        })
    }

    companion object {
        fun launch(context: Context, theme: Int) {
            context.startActivity(Intent(context, RenewalManagerActivity::class.java).putExtra("theme", theme))
        }
    }
}
