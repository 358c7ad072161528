// Stand-in for BRV's com.drake.brv.BindingAdapter (the library is not served here): a RecyclerView
// adapter over a list of models, each model type mapped to a layout, with only the members the app
// calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemBind
import com.drake.brv.item.ItemPosition
import com.drake.brv.utils.BRV
import kotlin.reflect.KType
import kotlin.reflect.KClass

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    var rv: RecyclerView? = null
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onPayload: (BindingViewHolder.(List<Any>) -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()
    private val headers = mutableListOf<Any?>()

    inline fun <reified M> addType(layout: Int) {
        typePool[kotlin.reflect.typeOf<M>()] = { layout }
    }

    /** The layout is picked per model, e.g. by the model's own type field. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        typePool[kotlin.reflect.typeOf<M>()] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) { onBind = block }
    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) { onCreate = block }
    fun onPayload(block: BindingViewHolder.(List<Any>) -> Unit) { onPayload = block }
    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    private var modelList: MutableList<Any?>? = null

    /** Setting it keeps the list given (copied when not an ArrayList) and redraws all rows. */
    @Suppress("UNCHECKED_CAST")
    var models: List<Any?>?
        get() = modelList
        set(value) {
            // Unlike BRV, whose setter also flattens the sub-lists of expanded ItemExpand models
            // into the rows, this setter only stores the list, so a sub-list never becomes rows.
            modelList = if (value is ArrayList<*>) value as ArrayList<Any?> else value?.let { ArrayList(it) }
            notifyDataSetChanged()
        }

    internal fun setModelsQuietly(list: MutableList<Any?>) {
        modelList = list
    }

    val mutable: MutableList<Any?>
        get() = modelList ?: ArrayList<Any?>().also { modelList = it }

    fun addModels(list: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (list.isNullOrEmpty()) return
        val target = mutable
        val at = if (index < 0 || index > target.size) target.size else index
        target.addAll(at, list)
        notifyItemRangeInserted(headerCount + at, list.size)
    }

    val headerCount: Int get() = headers.size
    val modelCount: Int get() = models?.size ?: 0

    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        if (index < 0 || index > headers.size) headers.add(model) else headers.add(index, model)
        notifyItemInserted(if (index < 0) headers.size - 1 else index)
    }

    fun isHeader(position: Int): Boolean = position in 0 until headerCount

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M =
        if (isHeader(position)) headers[position] as M else models!![position - headerCount] as M

    override fun getItemCount(): Int = headerCount + modelCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        typePool.entries.firstOrNull { it.key.classifier == model::class }?.let { return it.value.invoke(model, position) }
        (typePool + interfacePool).entries.firstOrNull { (it.key.classifier as? KClass<*>)?.java?.isInstance(model) == true }
            ?.let { return it.value.invoke(model, position) }
        throw NoSuchElementException("No layout added for ${model.javaClass.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(view).also { vh -> onCreate?.invoke(vh, viewType) }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && onPayload != null) {
            holder._data = getModel(position)
            onPayload!!.invoke(holder, payloads)
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        lateinit var _data: Any
        private var viewBinding: ViewDataBinding? = null

        init {
            for ((id, block) in clickListeners) {
                val v = if (id == -1) itemView else itemView.findViewById<View>(id) ?: continue
                v.setOnClickListener { if (bindingAdapterPosition >= 0) block(this, id) }
            }
        }

        val modelPosition: Int get() = layoutPosition - headerCount

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id)

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBinding(): B =
            (viewBinding ?: DataBindingUtil.bind<ViewDataBinding>(itemView).also { viewBinding = it }) as B

        internal fun bind(model: Any) {
            _data = model
            if (model is ItemPosition) model.itemPosition = modelPosition
            if (BRV.modelId != -1) {
                val b = viewBinding ?: runCatching { DataBindingUtil.bind<ViewDataBinding>(itemView) }.getOrNull()
                viewBinding = b
                b?.setVariable(BRV.modelId, model)
                b?.executePendingBindings()
            }
            if (model is ItemBind) model.onBind(this)
            onBind?.invoke(this)
        }
    }
}
