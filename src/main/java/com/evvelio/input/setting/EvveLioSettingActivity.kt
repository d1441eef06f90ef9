/*
 * Hosts a single settings screen and picks its fragment from the setting_page_name intent extra,
 * once at creation and again whenever a new intent reaches the existing instance.
 */
package com.evvelio.input.setting

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.commit

import com.evvelio.input.R

import settings.HandwritingSettingsFragment
import settings.VoiceSettingsFragment
import settings.KeyboardSettingsFragment

import base.BaseActivity

class EvveLioSettingActivity : BaseActivity() {

    /**
     * An unknown or missing name falls back to keyboard settings, and each call builds a new
     * fragment.
     */
    fun showSettingPage(intent: Intent) {
        val settingPageName = intent.getStringExtra("setting_page_name")
        val page = when (settingPageName) {
            "keyboard" -> KeyboardSettingsFragment()
            "voice" -> VoiceSettingsFragment()
            "handwriting" -> HandwritingSettingsFragment()
            else -> KeyboardSettingsFragment()
        }
        // Replace rather than add, so only one settings fragment sits in the container at a time.
        supportFragmentManager.commit {
            replace(R.id.tab_setting_fragment_container, page)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the commit, because the commit targets a container inside
        // it.
        setContentView(R.layout.smart_reading_setting_layout)
        showSettingPage(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored, so the current page stays shown.
        intent?.let { 
            showSettingPage(intent)
        }
    }
}
