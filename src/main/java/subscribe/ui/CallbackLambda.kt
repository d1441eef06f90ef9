/*
 * Dispatches one callback on the integer kind fixed at construction. invoke casts the stored
 * target and its argument to the types that kind expects. It then either acts directly or forwards
 * to onIndexSelected, onMaterialsLoaded or updateVipState, which switch on the same kind again.
 * The kind and the target's type must agree, because a mismatched pair fails at the first cast.
 * Most branches return Unit; kinds 3, 12, 14, 16 and 17 return a value instead.
 */
package subscribe.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.google.android.exoplayer2.MediaItem

import about.AboutUsActivity

import state.LoginState

import app.phonelogin.databinding.ListBinding

import app.keyboard.KeyboardTypeAdapter as ChoiceAdapter

import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.bumptech.glide.Glide
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.base.subscribe.R
import com.evvelio.input.home.HomeActivity
import com.evvelio.input.requester.model.Materials
import com.tools.pay.entity.PushMessage

import kotlinx.coroutines.sync.Semaphore as Permits

import app.home.ReadVideoFragment as CourseVideoFragment

import data.DataHolder

import databinding.FragmentReadVideoBinding as FragmentCourseVideoBinding

import element.Element
import element.NamedElement

import keyboard.CandidateKeyboardView
import keyboard.KeyView

import kotlin.coroutines.Continuation

import support.Logger

import message.MessageDetailFragment
import app.messages.MessageListFragment

import app.profile.ui.ProfileFragment as MineFragment

import app.course.CourseAdapter

import toolbar.KeyboardTypeSelector
import toolbar.ToolbarButtonView

import app.keyboard.RightsPromptDialog

import preview.VideoPreviewActivity

import serial.GeneratedDescriptor

import app.ime.Candidate

import app.MainApp

import policy.AdPolicy as VipState

/**
 * target may be null only where a branch casts it to a nullable type, as kinds 2 and 11 do; any
 * other kind fails on a null target.
 */
class CallbackLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Kinds 4, 5 and 18 have their own branches. Every other kind, including 19, treats target as
     * a RightsPromptDialog. For 4 and 5, i must be a valid index into the list.
     */
    fun onIndexSelected(i: Int) {
        when (kind) {
            4 -> {
                val adapter = target as CourseAdapter
                // i indexes the adapter's course list, and clickListener receives the chosen
                // course rather than its position.
                adapter.clickListener.invoke(adapter.courses[i])
            }

            5 -> {
                val adapter = target as ChoiceAdapter
                // With no listener set, the safe call skips the whole invocation, including the
                // list lookup.
                adapter.onItemClick?.invoke(adapter.currentList[i])
            }

            // Only the index reaches the selector's listener; nothing is looked up here.
            18 -> {
                (target as KeyboardTypeSelector).onKeyboardTypeSelected?.invoke(i)
            }

            else -> {
                val selector = target as RightsPromptDialog
                selector.bindViews(i)
                // setupContent runs after bindViews so the dialog redraws with the new choice.
                selector.setupContent()
            }
        }
    }

    fun onMaterialsLoaded(materials: Materials?) {
        when (kind) {
            6 -> {
                // Only the first video is used; a null Materials, a null list or an empty list
                // returns here with no change.
                val course = materials?.pointReadingVideoList?.firstOrNull() ?: return
                val fragment = target as CourseVideoFragment
                // Skipped when the fragment is not attached, since requireContext throws without
                // an attached fragment.
                if (fragment.isAdded) {
                    Glide.with(fragment.requireContext()).load(course.thumb)
                        .into((fragment.binding!! as FragmentCourseVideoBinding).videoMark)
                    // The item is set and prepared in both cases below, so the player is ready
                    // whether it starts now or later.
                    val mediaItem = MediaItem.fromUri(course.url)
                    fragment.player?.setMediaItem(mediaItem)
                    fragment.player?.prepare()
                    // Only start playback while the home page is on top and this fragment is resumed
                    if (MainApp.app.listeners.lastOrNull() is HomeActivity && fragment.isResumed) {
                        fragment.player?.play()
                    } else {
                        // Leaves the prepared item paused and sets resumeNeeded.
                        fragment.resumeNeeded = true
                        fragment.player?.pause()
                    }
                }
            }

            else -> {
                // Reached by kind 8. The preview uses the second video, so a list with fewer than
                // two items leaves the preview unchanged.
                val list = materials?.pointReadingVideoList
                if (list != null && list.size > 1) {
                    val course = list[1]
                    val activity = target as VideoPreviewActivity
                    Glide.with(activity).load(course.thumb).into(activity.binding.cover as ImageView)
                    val mediaItem = MediaItem.fromUri(course.url)
                    activity.player?.setMediaItem(mediaItem)
                    activity.player?.prepare()
                    // Plays at once, without the home-page and resumed checks that kind 6 applies.
                    activity.player?.play()
                }
            }
        }
    }

    /**
     * Kind 7 refreshes the profile, kind 9 the About page's VIP block, and any other kind a
     * toolbar button; invoke reaches the last branch through its own else.
     */
    fun updateVipState() {
        when (kind) {
            7 -> {
                (target as MineFragment).updateProfileView()
            }

            9 -> {
                val isVip = VipState.isVip()
                val binding = (target as AboutUsActivity).aboutUsActivityBinding
                // GONE rather than INVISIBLE, so for a non-VIP user the block takes no space in
                // the layout.
                binding.vipInfo.visibility = if (isVip) View.VISIBLE else View.GONE
            }

            else -> {
                (target as ToolbarButtonView).refresh()
            }
        }
    }

    /**
     * Casts p1 as the kind requires and returns Unit unless the branch states otherwise.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as View
                (target as AutoRenewalNoticeDialog).dismiss()
                return Unit
            }

            1 -> {
                // position indexes bannerInfos, so it must be below that list's size; the title
                // and the description come from the same entry.
                val position = (p1 as Number).toInt()
                val f = target as MultProductFragment
                f.viewBinding.bannerTitle.text = f.bannerInfos[position].title
                f.viewBinding.bannerDesc.text = f.bannerInfos[position].describe
                return Unit
            }

            2 -> {
                val it = p1 as Throwable
                (target as (() -> Unit)?)?.invoke()
                return Unit
            }

            3 -> {
                val search = p1 as String
                // Pairs the target element with the search text in a new NamedElement.
                return NamedElement(target as Element, search)
            }

            4 -> {
                onIndexSelected((p1 as Number).toInt())
                return Unit
            }

            5 -> {
                onIndexSelected((p1 as Number).toInt())
                return Unit
            }

            6 -> {
                onMaterialsLoaded(p1 as Materials?)
                return Unit
            }

            7 -> {
                // Only the arrival of user info matters here, because nothing from it is passed to
                // updateVipState.
                p1 as UserInfo?
                updateVipState()
                return Unit
            }

            8 -> {
                // Kind 8 takes onMaterialsLoaded's preview branch, not kind 6's fragment branch.
                onMaterialsLoaded(p1 as Materials?)
                return Unit
            }

            9 -> {
                // Same as kind 7, but it refreshes the About page's VIP block.
                p1 as UserInfo?
                updateVipState()
                return Unit
            }

            10 -> {
                val message = p1 as PushMessage
                // Adds the detail on top of the list in the parent's manager, inside root_view;
                // the back-stack entry lets Back pop it and return to the list.
                val fm = (target as MessageListFragment).parentFragmentManager
                fm.beginTransaction().also { tx ->
                    val f = MessageDetailFragment().apply {
                        arguments = Bundle().apply {
                            // The detail fragment receives only the message id, under the key
                            // message_id.
                            putString("message_id", message.id)
                        }
                    }
                    tx.add(R.id.root_view, f).addToBackStack("").show(f)
                }.commit()
                return Unit
            }

            11 -> {
                val t = p1 as Throwable
                // Reports the one-key login failure with fixed codes before falling back to the
                // note login page.
                PhoneLoginHelper.mPlCallback?.onLoginFailed("one_key_login", "-1", "-1", "net_err")
                Logger.log("失败 = ${t.message} ")
                val activity = target as Activity?
                val isShowAliLogin = LoginState.isShowAliLogin
                // With no activity there is nothing to launch from, but the one-key page is still
                // closed below.
                if (activity != null) {
                    val intent = Intent(activity, PlNoteLoginActivity::class.java)
                    intent.putExtra("is_show_ali_login", isShowAliLogin)
                    intent.putExtra("open_type", "dire_open")
                    activity.startActivity(intent)
                }
                // Closes the one-key page whether or not the fallback activity was started.
                LoginState.phoneNumberAuthHelper?.quitLoginPage()
                return Unit
            }

            12 -> {
                val candidate = p1 as Candidate
                // Key text colours are reset before the list shows the symbol group at
                // candidate.index.
                KeyView.resetKeyTextColor()
                (target as ListBinding).listView.updateCandidates(CandidateKeyboardView.SymbolTokens[candidate.index])
                // Returns true rather than Unit, unlike the other side-effect branches.
                return true
            }

            13 -> {
                val it = p1 as Throwable?
                (target as Continuation<Unit>).resumeWith(Result.success(Unit))
                return Unit
            }

            14 -> {
                val cause = p1 as Throwable
                val function = target as (Throwable) -> Throwable
                // Keep the copy only if it carries the original message
                return runCatching {
                    val copy = function(cause)
                    // Example: for a cause IOException("timeout"), a copy with message "timeout"
                    // is kept. A copy with message "wrapped" gives null, and so does an exception
                    // thrown by function.
                    if (cause.message == copy.message || copy.message == cause.toString()) copy else null
                }.getOrNull()
            }

            15 -> {
                val it = p1 as Throwable?
                (target as Permits).release()
                return Unit
            }

            16 -> {
                val index = (p1 as Number).toInt()
                // Example: for index 0, with element name "id" and a descriptor whose serialName()
                // is "kotlin.Int", the result is "id: kotlin.Int".
                return (target as GeneratedDescriptor).let { "${it.elementNames[index]}: ${it.getElementDescriptor(index).serialName()}" }
            }

            17 -> {
                val it = p1 as List<*>
                // Returns the stored holder; p1 only has to be a List.
                return target as DataHolder
            }

            18 -> {
                onIndexSelected((p1 as Number).toInt())
                return Unit
            }

            19 -> {
                onIndexSelected((p1 as Number).toInt())
                return Unit
            }

            else -> {
                // Any kind not matched above lands here, and updateVipState then refreshes the
                // toolbar button.
                p1 as UserInfo?
                updateVipState()
                return Unit
            }
        }
    }
}
