/*
 * Shows a modal prompt that offers a paid feature, as a dialog anchored to another view's window.
 * On create, the dialog registers a theme-change listener, inflates a landscape or portrait layout
 * and binds nine shared views from it. It then fills in text and an icon chosen by type and wires
 * the close, free-member, ad and subscribe buttons. A shared string holder, set from type, is
 * handed to each button listener. The choice between the ad option and the plain subscribe button
 * is made from AdConfigProvider, both at creation and again when instance state is restored.
 */
package app.keyboard

import com.evvelio.input.R
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import adconfig.AdConfigProvider
import app.phonelogin.databinding.PageContentBinding
import app.phonelogin.databinding.RootLayoutBinding
import app.util.ThemeResources
import app.util.ThrottledClickListener
import kotlin.jvm.internal.Ref
import subscribe.ui.CallbackLambda

/**
 * type selects the feature shown: 1, 2 and 3 each set their own text, icon and location key, and
 * any other value leaves the layout's defaults in place.
 */
class RightsPromptDialog constructor(context: Context, val type: Int) : Dialog(context) {

    /**
     * These nine views are filled by bindViews from whichever layout it inflates, and both layouts
     * must supply every one of them. Reading any of them before bindViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: ConstraintLayout
    lateinit var adContent: Group
    lateinit var subscribeBtn: TextView
    lateinit var rightsFeatType: TextView
    lateinit var rightsFeatMsg: TextView
    lateinit var close: ImageView
    lateinit var freeMemberBtn: TextView
    lateinit var adSubscribeBtn: TextView
    lateinit var subscribeIcon: ImageView

    // Inflates the landscape layout for orientation 2, the portrait layout otherwise
    fun bindViews(i: Int) {
        // The landscape branch returns early, so the portrait code below runs only for other
        // orientation values.
        if (i == 2) {
            // The layout is inflated without a parent, so it gets attached only when setupContent
            // passes root to setContentView.
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_rights_prompt_land, null, false)
            // Holds the ID of the first required view found missing, in the order checked. Only
            // that one is reported, even when several views are absent.
            var missingId: Int
            val adContentView = ViewBindings.findChildViewById<Group>(view, R.id.ad_content)
            if (adContentView != null) {
                val adSubscribeView = ViewBindings.findChildViewById<TextView>(view, R.id.ad_subscribe_btn)
                if (adSubscribeView != null) {
                    val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
                    if (closeView != null) {
                        val containerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
                        if (containerLayout != null) {
                            // This view is only checked for presence; it is not passed to the
                            // binding.
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.rights_image_3) != null) {
                                val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.feature_icon)
                                if (iconImage != null) {
                                    val featureLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.feature_layout)
                                    if (featureLayout != null) {
                                        val freeMemberView = ViewBindings.findChildViewById<TextView>(view, R.id.free_member_btn)
                                        if (freeMemberView != null) {
                                            val freeMemberLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.free_member_layout)
                                            if (freeMemberLayout != null) {
                                                val rechargeText = ViewBindings.findChildViewById<TextView>(view, R.id.recharge_text)
                                                if (rechargeText != null) {
                                                    val featMsgView = ViewBindings.findChildViewById<TextView>(view, R.id.rights_feat_msg)
                                                    if (featMsgView != null) {
                                                        val featTypeView = ViewBindings.findChildViewById<TextView>(view, R.id.rights_feat_type)
                                                        if (featTypeView != null) {
                                                            val subscribeView = ViewBindings.findChildViewById<TextView>(view, R.id.subscribe_btn)
                                                            if (subscribeView != null) {
                                                                val subscribeIconView = ViewBindings.findChildViewById<ImageView>(view, R.id.subscribe_icon)
                                                                if (subscribeIconView != null) {
                                                                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                                                    if (titleText != null) {
                                                                        // The cast requires the layout's root element to be
                                                                        // a ConstraintLayout; any other root type throws
                                                                        // ClassCastException here. The landscape binding
                                                                        // takes fifteen views, but only the nine shared
                                                                        // fields are copied out of it.
                                                                        val pageContentBinding = PageContentBinding(view as ConstraintLayout, adContentView, adSubscribeView, closeView, containerLayout, iconImage, featureLayout, freeMemberView, freeMemberLayout, rechargeText, featMsgView, featTypeView, subscribeView, subscribeIconView, titleText)
                                                                        this.root = pageContentBinding.root
                                                                        this.adContent = pageContentBinding.adContent
                                                                        this.subscribeBtn = pageContentBinding.subscribeBtn
                                                                        this.rightsFeatType = pageContentBinding.rightsFeatType
                                                                        this.rightsFeatMsg = pageContentBinding.rightsFeatMsg
                                                                        this.close = pageContentBinding.close
                                                                        this.freeMemberBtn = pageContentBinding.freeMemberBtn
                                                                        this.adSubscribeBtn = pageContentBinding.adSubscribeBtn
                                                                        this.subscribeIcon = pageContentBinding.subscribeIcon
                                                                        // A successful bind leaves the method here, so the
                                                                        // throw below runs only on the failure paths.
                                                                        return
                                                                    }
                                                                    missingId = R.id.title
                                                                } else {
                                                                    missingId = R.id.subscribe_icon
                                                                }
                                                            } else {
                                                                missingId = R.id.subscribe_btn
                                                            }
                                                        } else {
                                                            missingId = R.id.rights_feat_type
                                                        }
                                                    } else {
                                                        missingId = R.id.rights_feat_msg
                                                    }
                                                } else {
                                                    missingId = R.id.recharge_text
                                                }
                                            } else {
                                                missingId = R.id.free_member_layout
                                            }
                                        } else {
                                            missingId = R.id.free_member_btn
                                        }
                                    } else {
                                        missingId = R.id.feature_layout
                                    }
                                } else {
                                    missingId = R.id.feature_icon
                                }
                            } else {
                                missingId = R.id.rights_image_3
                            }
                        } else {
                            missingId = R.id.container
                        }
                    } else {
                        missingId = R.id.close
                    }
                } else {
                    missingId = R.id.ad_subscribe_btn
                }
            } else {
                missingId = R.id.ad_content
            }
            // getResourceName gives the full package:type/entry name. For example, a layout
            // without a close view fails with a message ending in ":id/close".
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Portrait layout. It checks more views than the landscape one, several of them only for
        // presence, yet binds the same nine fields.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_rights_prompt, null, false)
        var missingId: Int
        // The checks run in a fixed order. If both rights_image_4 and title were missing, only
        // rights_image_4 would be reported, because it is checked first.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.rights_bg_image) != null) {
            val adContentView = ViewBindings.findChildViewById<Group>(view, R.id.ad_content)
            if (adContentView != null) {
                val adSubscribeView = ViewBindings.findChildViewById<TextView>(view, R.id.ad_subscribe_btn)
                if (adSubscribeView != null) {
                    val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
                    if (closeView != null) {
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container) != null) {
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.rights_image_1) != null) {
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.rights_image_2) != null) {
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.rights_image_3) != null) {
                                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.feature_icon) != null) {
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.feature_layout) != null) {
                                                val freeMemberView = ViewBindings.findChildViewById<TextView>(view, R.id.free_member_btn)
                                                if (freeMemberView != null) {
                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.free_member_layout) != null) {
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.recharge_text) != null) {
                                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.recharge_layout) != null) {
                                                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.rights_image_4) != null) {
                                                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.rights_image_5) != null) {
                                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rights_layout_1) != null) {
                                                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rights_layout_2) != null) {
                                                                                val featMsgView = ViewBindings.findChildViewById<TextView>(view, R.id.rights_feat_msg)
                                                                                if (featMsgView != null) {
                                                                                    val featTypeView = ViewBindings.findChildViewById<TextView>(view, R.id.rights_feat_type)
                                                                                    if (featTypeView != null) {
                                                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rights_layout_3) != null) {
                                                                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rights_layout_4) != null) {
                                                                                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rights_layout_5) != null) {
                                                                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rights_layout_6) != null) {
                                                                                                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.rights_image_6) != null) {
                                                                                                            val subscribeView = ViewBindings.findChildViewById<TextView>(view, R.id.subscribe_btn)
                                                                                                            if (subscribeView != null) {
                                                                                                                val subscribeIconView = ViewBindings.findChildViewById<ImageView>(view, R.id.subscribe_icon)
                                                                                                                if (subscribeIconView != null) {
                                                                                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                                                                                                                        // RootLayoutBinding receives only the nine views
                                                                                                                        // that the dialog keeps, plus the root cast to
                                                                                                                        // ConstraintLayout.
                                                                                                                        val rootLayoutBinding = RootLayoutBinding(view as ConstraintLayout, adContentView, adSubscribeView, closeView, freeMemberView, featMsgView, featTypeView, subscribeView, subscribeIconView)
                                                                                                                        this.root = rootLayoutBinding.root
                                                                                                                        this.adContent = rootLayoutBinding.adContent
                                                                                                                        this.subscribeBtn = rootLayoutBinding.subscribeBtn
                                                                                                                        this.rightsFeatType = rootLayoutBinding.rightsFeatType
                                                                                                                        this.rightsFeatMsg = rootLayoutBinding.rightsFeatMsg
                                                                                                                        this.close = rootLayoutBinding.close
                                                                                                                        this.freeMemberBtn = rootLayoutBinding.freeMemberBtn
                                                                                                                        this.adSubscribeBtn = rootLayoutBinding.adSubscribeBtn
                                                                                                                        this.subscribeIcon = rootLayoutBinding.subscribeIcon
                                                                                                                        // The early return mirrors the landscape branch, so
                                                                                                                        // reaching the throw below means some view in this
                                                                                                                        // layout was not found.
                                                                                                                        return
                                                                                                                    }
                                                                                                                    missingId = R.id.title
                                                                                                                } else {
                                                                                                                    missingId = R.id.subscribe_icon
                                                                                                                }
                                                                                                            } else {
                                                                                                                missingId = R.id.subscribe_btn
                                                                                                            }
                                                                                                        } else {
                                                                                                            missingId = R.id.rights_image_6
                                                                                                        }
                                                                                                    } else {
                                                                                                        missingId = R.id.rights_layout_6
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = R.id.rights_layout_5
                                                                                                }
                                                                                            } else {
                                                                                                missingId = R.id.rights_layout_4
                                                                                            }
                                                                                        } else {
                                                                                            missingId = R.id.rights_layout_3
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.rights_feat_type
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.rights_feat_msg
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.rights_layout_2
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.rights_layout_1
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.rights_image_5
                                                                    }
                                                                } else {
                                                                    missingId = R.id.rights_image_4
                                                                }
                                                            } else {
                                                                missingId = R.id.recharge_layout
                                                            }
                                                        } else {
                                                            missingId = R.id.recharge_text
                                                        }
                                                    } else {
                                                        missingId = R.id.free_member_layout
                                                    }
                                                } else {
                                                    missingId = R.id.free_member_btn
                                                }
                                            } else {
                                                missingId = R.id.feature_layout
                                            }
                                        } else {
                                            missingId = R.id.feature_icon
                                        }
                                    } else {
                                        missingId = R.id.rights_image_3
                                    }
                                } else {
                                    missingId = R.id.rights_image_2
                                }
                            } else {
                                missingId = R.id.rights_image_1
                            }
                        } else {
                            missingId = R.id.container
                        }
                    } else {
                        missingId = R.id.close
                    }
                } else {
                    missingId = R.id.ad_subscribe_btn
                }
            } else {
                missingId = R.id.ad_content
            }
        } else {
            missingId = R.id.rights_bg_image
        }
        // The message names the first missing view in check order. For example, a layout without
        // recharge_layout reports that ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * This must run after bindViews, because it reads every lateinit view field. onCreate calls it
     * in that order.
     */
    fun setupContent() {
        this.setContentView(this.root)
        // loc is a mutable holder rather than a plain String. The button listeners receive the
        // holder itself, so they all share one value.
        val loc = Ref.ObjectRef<String?>()
        // If type is not 1, 2 or 3, loc stays empty and the feature text and icon keep what the
        // layout defines.
        loc.element = ""
        // Each case sets the feature title, a bullet list of its features separated by newlines,
        // an icon resolved through ThemeResources, and the location key. For example, type 2
        // leaves loc at "keyboard_read".
        when (this.type) {
            1 -> {
                this.rightsFeatType.text = "播报"
                this.rightsFeatMsg.text = "·自动播报\n·输入的信息自动朗读\n·单字朗读，句子朗读，重复朗读"
                this.subscribeIcon.setImageDrawable(ThemeResources.resolveDrawable(R.drawable.rights_icon_broadcast))
                loc.element = "keyboard_broadcast"
            }
            2 -> {
                this.rightsFeatType.text = "点读"
                this.rightsFeatMsg.text = "·语音点读\n·点击对方发的信息可朗读\n·抖音、新闻、小说等更多场景点读"
                this.subscribeIcon.setImageDrawable(ThemeResources.resolveDrawable(R.drawable.rights_icon_read))
                loc.element = "keyboard_read"
            }
            3 -> {
                this.rightsFeatType.text = "方言输入"
                this.rightsFeatMsg.text = "·方言输入\n·支持多种方言语音输入\n·语音识别正确率大大提高"
                this.subscribeIcon.setImageDrawable(ThemeResources.resolveDrawable(R.drawable.rights_icon_dialect))
                loc.element = "keyboard_dialect"
            }
        }

        // Closing only dismisses the dialog. The theme listener is removed later, in
        // onDetachedFromWindow.
        this.close.setOnClickListener { this.dismiss() }
        // The free-member and subscribe buttons share one listener class and differ only in the
        // last argument, 0 or 1.
        this.freeMemberBtn.setOnClickListener(ComponentLaunchClickListener(loc, this, 0))
        // The ad button alone is wrapped in ThrottledClickListener with a value of 1000, so repeat
        // taps within that interval can be filtered.
        this.adSubscribeBtn.setOnClickListener(ThrottledClickListener(1000, OpenHomeLambda(loc, this)))
        this.subscribeBtn.setOnClickListener(ComponentLaunchClickListener(loc, this, 1))
        // The ad option is offered only while ads remain and the incentive ad is enabled
        var showAd: Boolean
        // showAd becomes true when no ads remain. For example, remainingAdCount() of 0 gives true
        // and 3 gives false.
        if (AdConfigProvider.remainingAdCount() <= 0) {
            showAd = true
        } else {
            showAd = false
        }
        // With 0 ads left, the ad group is hidden and subscribeBtn is shown. With 3 left and
        // incentiveAd open, the ad group is shown and subscribeBtn is hidden. With 3 left but
        // incentiveAd not open, subscribeBtn is shown. The two controls are never visible
        // together.
        if (showAd || !AdConfigProvider.getConfig().incentiveAd.isOpen()) {
            this.adContent.visibility = View.GONE
            this.subscribeBtn.visibility = View.VISIBLE
        } else {
            this.adContent.visibility = View.VISIBLE
            this.subscribeBtn.visibility = View.GONE
        }

    }

    /**
     * Uses the window token of tokenProvider, so that view should already be attached to a window.
     * Before attachment, windowToken is null.
     */
    fun showAsWindow(tokenProvider: ViewGroup) {
        this.window?.setGravity(17)
        val attr = this.window?.attributes
        // attr is the window's live attributes object, so setting its token here takes effect
        // without calling setAttributes.
        attr?.token = tokenProvider.windowToken
        this.window?.setType(1003)
        this.window?.addFlags(131842)
        // A transparent background leaves the layout's own shapes as the only visible surface,
        // while the 0.7 dim set in onCreate darkens what lies behind.
        this.window?.setBackgroundDrawable(ColorDrawable(this.context.resources.getColor(android.R.color.transparent)))
        // Touches outside the dialog do not close it, which leaves the close view and the button
        // actions as the ways out.
        this.setCanceledOnTouchOutside(false)
        this.show()
    }

    // Registered in onCreate, removed again in onDetachedFromWindow
    val changeListener = CallbackLambda(this, 19)

    /**
     * requestWindowFeature must be called before any content is set. Running it in init guarantees
     * it comes before setContentView in setupContent.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * onCreate orders the steps: register the theme listener, bind views for the current
     * orientation, then fill content. Swapping bindViews and setupContent would fail on
     * uninitialized fields.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removing before adding keeps at most one copy of this listener in the list if onCreate
        // runs again for the same dialog.
        val listeners = ThemeResources.changeListeners
        if (listeners.contains(changeListener)) {
            listeners.remove(changeListener)
        }
        listeners.add(changeListener)
        // The orientation is read once, here. Rotating while the dialog is open does not rebind
        // views unless onCreate runs again.
        bindViews(context.resources.configuration.orientation)
        setupContent()
        window?.setDimAmount(0.7f)
    }

    /**
     * Detaching removes the listener added in onCreate, so ThemeResources does not keep calling
     * back into a dialog that is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ThemeResources.changeListeners.remove(changeListener)
    }

    /**
     * This repeats the visibility choice from setupContent using the current ad count and config.
     * The saved state then does not decide which of the ad group and subscribe button is shown.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        var showAd: Boolean
        if (AdConfigProvider.remainingAdCount() <= 0) {
            showAd = true
        } else {
            showAd = false
        }
        if (showAd || !AdConfigProvider.getConfig().incentiveAd.isOpen()) {
            this.adContent.visibility = View.GONE
            this.subscribeBtn.visibility = View.VISIBLE
        } else {
            this.adContent.visibility = View.VISIBLE
            this.subscribeBtn.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
