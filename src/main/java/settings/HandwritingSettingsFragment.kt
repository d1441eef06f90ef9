package settings

import app.util.CandidateTextSizes
import com.evvelio.input.R

/** Handwriting settings: candidate text size and the full-screen pad. */
class HandwritingSettingsFragment : SettingsPage() {
    override fun addRows() {
        level(R.string.setting_handwriting_text_size, "handwritingCandidatesTextSizeLevel", 2, CandidateTextSizes.textSizeDimens.size - 1)
        switch(R.string.setting_handwriting_full_screen, "isFullScreenHandwritingMode", false)
    }
}
