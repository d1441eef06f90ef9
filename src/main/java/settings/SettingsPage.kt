package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.prefs.AppSettings

/** A settings page: one row per preference in AppSettings.prefs, saved as soon as it changes. */
abstract class SettingsPage : Fragment() {
    private val prefs get() = AppSettings.prefs
    lateinit var rows: LinearLayout

    abstract fun addRows()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rows = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        addRows()
        return rows
    }

    private fun label(text: Int) = rows.addView(TextView(requireContext()).apply { setText(text); textSize = 16f })

    /** A level from 0 to [max] under [key]; [onChange] hears each new level. */
    fun level(text: Int, key: String, default: Int, max: Int, onChange: (Int) -> Unit = {}) {
        label(text)
        rows.addView(SeekBar(requireContext()).apply {
            this.max = max
            progress = prefs.getInt(key, default)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, value: Int, fromUser: Boolean) {
                    prefs.edit().putInt(key, value).apply()
                    onChange(value)
                }
                override fun onStartTrackingTouch(bar: SeekBar) = Unit
                override fun onStopTrackingTouch(bar: SeekBar) = Unit
            })
        })
    }

    fun switch(text: Int, key: String, default: Boolean) {
        rows.addView(SwitchCompat(requireContext()).apply {
            setText(text)
            isChecked = prefs.getBoolean(key, default)
            setOnCheckedChangeListener { _, checked -> prefs.edit().putBoolean(key, checked).apply() }
        })
    }

    /** One of [values] under [key]; [names] are shown for them; [onChange] hears each pick. */
    fun choice(text: Int, key: String, default: String, values: Array<String>, names: Array<String>, onChange: (String) -> Unit = {}) {
        label(text)
        val current = prefs.getString(key, default)
        rows.addView(RadioGroup(requireContext()).apply {
            values.forEachIndexed { i, value ->
                addView(RadioButton(context).apply {
                    id = View.generateViewId()
                    this.text = names[i]
                    isChecked = value == current
                    setOnClickListener { prefs.edit().putString(key, value).apply(); onChange(value) }
                })
            }
        })
    }
}
