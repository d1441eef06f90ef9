/*
 * Implements one keyboard key: it inflates an icon and two labels, builds its KeyCode list from
 * styled attributes, and reports touches through onKeyCodeInputListener. A touch down plays shared
 * feedback, records the key as the companion's instance and posts handler message 3 after the
 * long-press timeout, plus message 4 when clicks fire on touch down. On release, a pending message
 * 3 means a short press, reported as SLIDE_UP or CLICK depending on upward travel. Otherwise an
 * attached popup gives LONG_PRESS_SELECT, or an active long press gives LONG_PRESS_END.
 */
package keyboard

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.evvelio.input.R
import com.lanvovio.ime.ui.R.styleable
import databinding.GuideTipsBinding
import skin.DisplayConfig
import app.keyboard.KeyboardFeedback
import formatter.CandidateFormatter
import app.ime.KeyAction
import app.ime.KeyCode
import sound.SoundEffects
import app.ads.splash.MessageHandler
import java.util.StringTokenizer

class KeyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KeyCodeListenerOwner {
    private val binding: GuideTipsBinding

    /**
     * Each required child is looked up by ID, and a missing one fails construction with its
     * resource name before the binding is built.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.key_view, this)
        val keyIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.key_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.key_icon)
            )
        val keyPrimaryText = ViewBindings.findChildViewById<TextView>(this, R.id.key_primary_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.key_primary_text)
            )
        val keySecondaryText = ViewBindings.findChildViewById<TextView>(this, R.id.key_secondary_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.key_secondary_text)
            )
        binding = GuideTipsBinding(this, keyIcon, keyPrimaryText, keySecondaryText)
    }

    /***
     * 主标签
     */
    var labelText: CharSequence = ""
        set(value) {
            field = value
            binding.keyPrimaryText.text = CandidateFormatter.format(value)
            // Visibility follows the raw field rather than the formatted text, so an empty label
            // is GONE.
            binding.keyPrimaryText.visibility = if (field.isNotEmpty()) VISIBLE else GONE
        }
    var labelTextSize: Float = -1f
        set(value) {
            field = value
            // Non-positive sizes, including the -1 default, keep the layout's own text size;
            // positive values are taken as pixels.
            if (value > 0f) {
                binding.keyPrimaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }
        }
    var labelTextColor: Int = 0xFF000000.toInt()
        set(value) {
            field = value
            binding.keyPrimaryText.setTextColor(value)
        }

    /**
     * 副标签(上滑显示)
     */
    var secondaryLabelText: CharSequence = ""
        set(value) {
            field = value
            val secondaryText = binding.keySecondaryText as TextView
            secondaryText.text = CandidateFormatter.format(value)
            secondaryText.visibility = if (field.isNotEmpty()) VISIBLE else GONE
            // 有副标签时主标签不再与父布局顶部对齐
            val params = binding.keyPrimaryText.layoutParams as? ConstraintLayout.LayoutParams
            // With a secondary label the primary text loses its top constraint; with none it is
            // pinned to the parent top again, and reassigning layoutParams applies the change.
            if (params != null) {
                params.topToTop = if (field.isNotEmpty()) {
                    ConstraintLayout.LayoutParams.UNSET
                } else {
                    ConstraintLayout.LayoutParams.PARENT_ID
                }
                binding.keyPrimaryText.layoutParams = params
            }
        }
    var secondaryLabelTextSize: Float = -1f
        set(value) {
            field = value
            if (value > 0f) {
                (binding.keySecondaryText as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }
        }
    var secondaryLabelTextColor: Int = 0xFF888888.toInt()
        set(value) {
            field = value
            (binding.keySecondaryText as TextView).setTextColor(value)
        }

    // 多字符长按选择的字符集合
    private val keyCodeList = mutableListOf<KeyCode>()
    /**
     * Read-only view of keyCodeList, filled in init with one entry per configured code, in
     * attribute order.
     */
    val keyCodes: List<KeyCode> = keyCodeList
    var primaryCode = KeyCode(0, "")
        private set
    var longPressKeyCode: KeyCode? = null
    var slideUpKeyCode: KeyCode? = null

    // 触摸事件相关属性
    private val handler: MessageHandler
    private var touchStartY: Float = 0f
    private var slideThreshold: Int = 0 // 用于判断是否滑动（默认为视图高度的一半）
    /**
     * While set, touch moves drive its candidate selection, and the release reports the selected
     * entry from keyCodes.
     */
    var popup: CandidatePopup? = null
    /**
     * Reset to false on each down, up and cancel; only while it is true does a release or cancel
     * report longPressKeyCode as LONG_PRESS_END.
     */
    var longPressActive: Boolean = false // 标记长按是否已激活

    // 显示的按钮图标
    var iconRes = 0
        set(iconRes) {
            field = iconRes
            if (iconRes != 0) {
                (binding.keyIcon as ImageView).setImageResource(iconRes)
                binding.keyIcon.visibility = VISIBLE
            } else {
                binding.keyIcon.visibility = GONE
            }
        }

    var iconDrawable: Drawable? = null
        set(icon) {
            field = icon
            if (icon != null) {
                (binding.keyIcon as ImageView).setImageDrawable(icon)
                binding.keyIcon.visibility = VISIBLE
            } else {
                binding.keyIcon.visibility = GONE
            }
        }

    var iconWidth = 0
        set(iconWidth) {
            field = iconWidth
            // Both icon setters write width and height together, so whichever is set last leaves
            // the pair consistent; init sets width and then height.
            val layoutParams = binding.keyIcon.layoutParams
            if (layoutParams != null) {
                layoutParams.width = this.iconWidth
                layoutParams.height = iconHeight
                binding.keyIcon.layoutParams = layoutParams
            }
        }

    var iconHeight = 0
        set(iconHeight) {
            field = iconHeight
            val layoutParams = binding.keyIcon.layoutParams
            if (layoutParams != null) {
                layoutParams.width = iconWidth
                layoutParams.height = this.iconHeight
                binding.keyIcon.layoutParams = layoutParams
            }
        }

    // 是否按下时触发按键事件
    private var clickOnTouchDown = false

    // 按键事件回调
    override var onKeyCodeInputListener: ((view: View, keyCode: KeyCode, action: KeyAction) -> Unit)? =
        null

    init {
        isClickable = true
        handler = MessageHandler(this, Looper.getMainLooper(), 9)

        // 加载按键音效
        val soundEffects = feedback.arg1 as SoundEffects
        // Only the first key constructed loads the sound into the shared pool; later keys find
        // soundId already set and reuse it.
        if (soundEffects.soundId == null) {
            soundEffects.soundId =
                soundEffects.soundPool.load(context, R.raw.key_sound, 1)
        }

        // 获取振动器
        val vibration = feedback.arg2 as VibrationHelper
        // From Android 12 (S) the vibrator comes from VibratorManager, and older versions use the
        // vibrator service directly. Each new key reassigns the shared helper's vibrator.
        vibration.vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)
                ?.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }

        val attrs = context.obtainStyledAttributes(attrs, styleable.KeyView)
        val v = TypedValue()
        // 键码集合
        attrs.getValue(styleable.KeyView_keyCodes, v)
        var codes: IntArray? = null
        // keyCodes may be a single integer or a comma-separated string; any other type leaves
        // codes null, and the key list then stays empty.
        when (v.type) {
            TypedValue.TYPE_INT_DEC, TypedValue.TYPE_INT_HEX -> codes = intArrayOf(v.data)
            TypedValue.TYPE_STRING -> {
                val s = v.string.toString()
                // 计算元素数量
                val count = if (s.isNotEmpty()) {
                    // The count is the number of commas after the first character plus one, so
                    // "0x41,0x42" gives 2 and an empty string gives 0.
                    var count = 1
                    var index = 0
                    while (true) {
                        index = s.indexOf(",", index + 1)
                        if (index > 0) count++ else break
                    }
                    count
                } else 0
                val intArray = IntArray(count)
                val tokenizer = StringTokenizer(s, ",")
                var i = 0
                while (tokenizer.hasMoreTokens()) {
                    try {
                        // Each token is read as hex with an optional 0x prefix, so both "0x41" and
                        // "41" become 65. A token that fails to parse is logged and its slot stays
                        // 0. StringTokenizer skips empty tokens, so "41,,42" sizes the array to 3
                        // but fills only the first two slots.
                        intArray[i++] = tokenizer.nextToken().trim().replace(Regex("^0[xX]"), "")
                            .toInt(16)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                codes = intArray
            }
        }

        // 各键码对应的标签集合
        val keyCodesArray = attrs.getString(styleable.KeyView_keyLabels) ?: ""
        // 计算元素数量
        val capacity = if (keyCodesArray.isNotEmpty()) {
            var count = 1
            var index = 0
            while (true) {
                index = keyCodesArray.indexOf(",", index + 1)
                if (index > 0) count++ else break
            }
            count
        } else 0
        val keyCodes2 = Array(capacity) { "" }
        val tokenizer = StringTokenizer(keyCodesArray, ",")
        var i = 0
        while (tokenizer.hasMoreTokens()) {
            val `t` = tokenizer.nextToken().trim()

            // 处理字符实体
            val str = when {
                // Commas separate the labels, so a comma or space label is written as \comma or
                // \space; any token starting with those words becomes that single character.
                t.startsWith("\\comma") -> ","
                t.startsWith("\\space") -> " "
                else -> `t`
            }

            keyCodes2[i++] = str
        }

        // 主键码
        val primaryCode = attrs.getInteger(styleable.KeyView_primaryCode, 0)

        // 上滑按键码
        val slideUpKeyCode = attrs.getInteger(styleable.KeyView_slideUpKeyCode, 0)

        // 长按按键码
        val longPressKeyCode = attrs.getInteger(styleable.KeyView_longPressKeyCode, 0)
        // Zero means unset, so longPressKeyCode stays null unless it is assigned later.
        if (longPressKeyCode != 0) {
            this@KeyView.longPressKeyCode = KeyCode(longPressKeyCode, "")
        }

        codes?.let {
            keyCodeList.clear()
            var indexKeyCode = 0
            for (keyCode in it) {
                // Labels pair with codes by position: codes [0x41, 0x42] with the labels "a" give
                // KeyCode(0x41, "a") and KeyCode(0x42, "").
                val text = if (indexKeyCode in 0..<capacity)
                    keyCodes2[indexKeyCode++]
                else
                    ""
                val keyCodeObject = KeyCode(keyCode, text)
                // Matching is by code value. A primary or slide-up code absent from the list
                // leaves that property unchanged, and a duplicate code keeps its last match.
                if (keyCode == primaryCode) this.primaryCode = keyCodeObject
                if (keyCode == slideUpKeyCode) this.slideUpKeyCode = keyCodeObject
                keyCodeList.add(keyCodeObject)
            }
        }

        // 主键码的 0xF000 位为 0, 同时有 keyCodes, 则默认第一个为主键码
        if ((this.primaryCode.code and 0xf000) shr 12 == 0 && this.keyCodes.isNotEmpty()) {
            this.primaryCode = this.keyCodes[0]
        }

        // 主标签, 未设置时使用主键码的文本
        labelText = attrs.getString(styleable.KeyView_labelText) ?: this.primaryCode.text
        labelTextSize = attrs.getDimension(styleable.KeyView_labelTextSize, -1f)
        labelTextColor =
            attrs.getColor(styleable.KeyView_labelTextColor, 0xFF000000.toInt())

        // 上标签
        secondaryLabelText = (attrs.getString(styleable.KeyView_secondaryLabelText)
            ?: this.slideUpKeyCode?.text ?: "")
        secondaryLabelTextSize = attrs.getDimension(styleable.KeyView_secondaryLabelTextSize, -1f)
        secondaryLabelTextColor =
            attrs.getColor(styleable.KeyView_secondaryLabelTextColor, 0xFF888888.toInt())

        // 图标
        iconWidth = attrs.getDimensionPixelOffset(styleable.KeyView_iconWidth, -2)
        // The -2 default, also used for the width above, equals
        // ViewGroup.LayoutParams.WRAP_CONTENT, so an unset size wraps the icon.
        iconHeight = attrs.getDimensionPixelOffset(styleable.KeyView_iconHeight, -2)
        iconRes = attrs.getResourceId(styleable.KeyView_iconDrawable, 0)

        // 按下时触发
        clickOnTouchDown = attrs.getBoolean(styleable.KeyView_isClickOnTouchDown, false)

        attrs.recycle()
    }

    override fun onFinishInflate() {
        // Padding comes from DisplayConfig dimensions at the end of inflation and replaces any
        // padding given in XML.
        super.onFinishInflate()
        // 按键内边距
        setPaddingRelative(
            DisplayConfig.getInstance().getDimension(R.dimen.key_padding_start).toInt(),
            DisplayConfig.getInstance().getDimension(R.dimen.key_padding_top).toInt(),
            DisplayConfig.getInstance().getDimension(R.dimen.key_padding_end).toInt(),
            DisplayConfig.getInstance().getDimension(R.dimen.key_padding_bottom).toInt(),
        )
    }

    // 在尺寸改变时更新滑动阈值
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Integer truncation applies: a 101-pixel key gets a threshold of 50. Until the first size
        // change the threshold is 0.
        slideThreshold = (h / 2f).toInt() // 视图高度的一半作为上滑阈值
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 消息 3: 长按检测, 消息 4: 按下时已触发点击
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                feedback.playKeyFeedback()
                // Records this key as the one that resetKeyTextColor will reset.
                instance = this

                // 标记为按压状态
                isPressed = true
                // 记录按下时的y坐标
                touchStartY = event.y
                // 重置长按状态
                longPressActive = false

                // 投递延迟任务检测长按
                handler.sendMessageDelayed(
                    handler.obtainMessage(3, event), longPressTimeout
                )

                // 按下时触发 无论是否与long press
                if (clickOnTouchDown) {
                    // Message 4 marks until the long-press timeout that CLICK was already sent on
                    // touch down, so UP does not send it again.
                    handler.sendMessageDelayed(handler.obtainMessage(4), longPressTimeout)
                    // With clickOnTouchDown, CLICK goes out at once with the primary code, so it
                    // is reported even if the touch later lasts past the timeout.
                    onKeyCodeInputListener?.invoke(this, primaryCode, KeyAction.CLICK)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                popup?.let {
                    val location = it.location
                    // The popup's location array is reused as scratch space for both screen
                    // positions.
                    getLocationOnScreen(location)
                    val left = location[0]
                    it.contentView.getLocationOnScreen(location)
                    // 转换为弹窗内容内的横坐标
                    val x = left - location[0] + event.x
                    val candidateList = it.candidateList
                    // x maps the finger into the popup content's coordinates: key left 300,
                    // content left 200 and event.x 40 give 140. The list is probed at its vertical
                    // middle, and when no row lies under x the previous selection stays.
                    val view =
                        candidateList.findChildViewUnder(x, candidateList.height / 2f)
                    view?.let { v ->
                        it.centerIndex = candidateList.getChildAdapterPosition(v)
                        candidateList.updateSelectPosition(it.centerIndex)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // 取消按压状态
                isPressed = false
                // A pending message 3 means the finger lifted before the long-press timeout, so
                // the touch is a short press or a slide.
                if (handler.hasMessages(3)) { // 取消长按回调调用
                    handler.removeMessages(3)

                    // 检测是否为上滑事件
                    val deltaY = touchStartY - event.y
                    // Upward travel of at least half the key height counts as a slide. On a
                    // 100-pixel key, down at y 80 and up at y 25 gives 55, which beats the
                    // threshold of 50. A slide on a key with no slideUpKeyCode sends nothing, not
                    // even a click.
                    if (deltaY >= slideThreshold) {
                        // 触发上滑事件
                        slideUpKeyCode?.let {
                            onKeyCodeInputListener?.invoke(this, it, KeyAction.SLIDE_UP)
                        }
                    } else {
                        // 如果没有触发过短按，则触发短按事件
                        if (!handler.hasMessages(4)) {
                            // A pending message 4 means CLICK was already sent on touch down, so
                            // it is not sent twice.
                            performClick()
                            onKeyCodeInputListener?.invoke(this, primaryCode, KeyAction.CLICK)
                        }
                    }
                } else {
                    // 如果有全部字符弹窗, 且处于选择状态
                    val currentPopup = popup
                    // Past the timeout, an attached popup takes precedence over longPressActive:
                    // its centerIndex picks the entry from keyCodes, and the popup is then
                    // dismissed and detached.
                    if (currentPopup != null) {
                        currentPopup.dismiss()
                        onKeyCodeInputListener?.invoke(
                            this, keyCodes[currentPopup.centerIndex], KeyAction.LONG_PRESS_SELECT
                        )
                        popup = null
                    } else if (longPressActive) {
                        // 如果有长按按键码
                        longPressKeyCode?.let {
                            onKeyCodeInputListener?.invoke(this, it, KeyAction.LONG_PRESS_END)
                        }
                    }
                }
                // 重置长按状态
                longPressActive = false

                // 移除待处理的回调
                handler.removeMessages(3)
                // Both messages are cleared on every release, so nothing queued by this touch
                // fires afterwards.
                handler.removeMessages(4)
            }

            // Cancel reports no click or slide; it only ends an active long press and clears the
            // pending messages.
            MotionEvent.ACTION_CANCEL -> {
                // 取消按压状态
                isPressed = false

                // 如果有长按按键码
                if (longPressActive) {
                    longPressKeyCode?.let {
                        onKeyCodeInputListener?.invoke(this, it, KeyAction.LONG_PRESS_END)
                    }
                }

                // 重置长按状态
                longPressActive = false

                // 移除待处理的回调
                handler.removeMessages(3)
                handler.removeMessages(4)
            }
        }

        // Consuming every event keeps the following move, up and cancel events coming to this key.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /** Ends this key's press: no long press, popup or repeat stays pending. */
    fun resetState() {
        isPressed = false
        longPressActive = false
        popup?.dismiss()
        popup = null
        handler.removeMessages(3)
        handler.removeMessages(4)
    }

    companion object {
        /**
         * One feedback object is shared by all keys, so the sound load and vibrator lookup in each
         * key's init act on the same objects.
         */
        val feedback = KeyboardFeedback(23)

        /** The key touched last. */
        var instance: KeyView? = null

        /** Resets the key touched last, so its pressed look and pending long press end. */
        @JvmStatic
        fun resetKeyTextColor() {
            // Only the key touched last is reset; any other key keeps its current state.
            instance?.resetState()
        }

        // 使用系统默认长按时间
        val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    }
}
