/*
 * Holds one RecyclerView row. It keeps the row's ViewBinding, whose root becomes the item view,
 * and a model object, and hands both back to callers; onClick wires click handlers onto child
 * views found by id.
 */
package com.base.subscribe.widget.multiadapter

import android.view.View
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import repository.BaseRepository

class MultiViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    private val binding: ViewBinding = viewBinding

    /**
     * Set only through setModel, so reading it before the first setModel call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _data: Any
        private set

    private val mViewBinding = SparseArrayCompat<Any>()

    @Suppress("UNUSED_PARAMETER")
    var mRepository: BaseRepository?
        get() = null
        set(value) {}

    /**
     * Unchecked cast of the stored binding: asking for the wrong VB type fails with
     * ClassCastException where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> getViewBinding(): VB {
        return binding as VB
    }

    @Suppress("UNCHECKED_CAST")
    fun <R : BaseRepository> getRepository(): R? {
        return mRepository as R?
    }

    fun setModel(model: Any) {
        _data = model
    }

    /**
     * A missing id makes findViewById return null, so nothing is wired and no error is raised.
     */
    fun <T : View> onClick(@IdRes id: Int, block: (View) -> Unit) {
        itemView.findViewById<T>(id)?.setOnClickListener { block(it) }
    }
}
