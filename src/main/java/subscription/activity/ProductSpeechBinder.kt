/*
 * Toggles reading aloud for a product row. The holder is stored on the activity. If the current
 * speaker is mid-speech, speech stops and the badge is hidden; otherwise the content is spoken and
 * the badge is shown.
 */
package subscription.activity

import app.speech.SpeechManager
import app.speech.SystemSpeech

import com.base.subscribe.module.product.adapter.ProductAdapter
import com.iflytek.cloud.SpeechSynthesizer

/**
 * MemberProductActivity 使用的朗读按钮点击回调：
 * 正在朗读时停止朗读并隐藏角标，否则朗读内容并显示角标。
 */
class ProductSpeechBinder(
    private val activity: MemberProductActivity
) : (String, ProductAdapter.ProductViewHolder, Boolean) -> Unit {

    override fun invoke(content: String, holder: ProductAdapter.ProductViewHolder, isContinuous: Boolean) {
        activity.productViewHolder = holder
        val eventHub = activity.eventHub

        if (isContinuous) {
            if (eventHub != null && eventHub.enabled) {
                SpeechManager.stopCurrent()
            }
        }

        if (eventHub != null && eventHub.enabled) {
            val speaker = SpeechManager.currentSpeaker
            // Only these two speaker types report speech. Any other speaker, or a null one, counts
            // as silent, so the content is spoken.
            val isSpeaking = when (speaker) {
                is SpeechSynthesizer -> speaker.isSpeaking
                is SystemSpeech -> speaker.tts?.isSpeaking == true
                else -> false
            }
            if (isSpeaking) {
                if (eventHub.enabled) {
                    SpeechManager.stopCurrent()
                }
                holder.showRightBadge(false)
                return
            }
        }

        // With no eventHub nothing is spoken, but the badge is still shown.
        eventHub?.speakText(content)
        holder.showRightBadge(true)
    }
}
