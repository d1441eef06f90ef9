/*
 * Handles layout switches from the keyboard view. It compares the requested type with the owner's
 * stored type, not with oldType.
 */
package ime.keyboard

import android.content.Context

import app.ime.ImeController

/**
 * KeyboardController 使用的键盘布局切换回调。
 * 类型变化时：重置会话 → 重置旧匹配器 → 激活新匹配器
 */
class KeyboardTypeChanger(
    private val owner: KeyboardController,
    private val context: Context
) : (Any?, Any?) -> Unit {

    override fun invoke(oldType: Any?, newType: Any?) {
        (oldType as Number).toInt()
        val newT = (newType as Number).toInt()
        val current = owner.keyboardType
        if (current == newT) return
        
        owner.keyboardType = newT
        
        // 1. 重置会话，并重置旧匹配器
        ImeController.resetSession()
        // current still holds the previous type, so the old matcher is reset, not the new one.
        ImeController.getMatcher(current).lifecycle?.reset()
        
        // 2. 激活新类型的匹配器
        ImeController.getMatcher(newT).activate(newT, context)
    }
}
