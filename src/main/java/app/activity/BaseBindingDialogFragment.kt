/*
 * Base dialog that inflates its layout with data binding, makes the window background transparent
 * and then calls its hooks in a fixed order. It owns a main-thread coroutine scope that is
 * cancelled in onDestroy, which stops coroutines launched by subclasses. It also offers a
 * throttled click helper built on an actor.
 */
package app.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

/**
 * DialogFragment的基类: inflates the layout through data binding, then runs the content hooks the
 * dialogs override (texts first, then the overrides and listeners).
 */
abstract class BaseBindingDialogFragment<B : ViewDataBinding>(
    @LayoutRes private val contentLayoutId: Int = 0
) : DialogFragment(), CoroutineScope {

    /** Set in onCreateView; reading it earlier throws. */
    lateinit var binding: B

    /**
     * This scope is cancelled in onDestroy, not onDestroyView, so it lasts as long as the fragment
     * rather than its view.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The default id of 0 is not a real layout, so each subclass must pass its own.
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, contentLayoutId, container, false, DataBindingUtil.getDefaultComponent())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This lets the layout's own background show instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // All hooks run after binding is assigned, so they can safely read it.
        setButtonText()
        updateContent()
        onSetupViews()
        setupViews()
        bindContent()
        initListeners()
        applyLoadingText()
    }

    open fun setButtonText() {}
    open fun updateContent() {}
    open fun onSetupViews() {}
    open fun setupViews() {}
    open fun bindContent() {}
    open fun initListeners() {}
    open fun applyLoadingText() {}
    open fun onClearViews() {}

    override fun onDestroyView() {
        onClearViews()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels every coroutine in the scope, including the click actors.
        cancel()
    }

    /** Runs block at most once per 600 ms; clicks during block or the delay are dropped. */
    fun View.setOnceClick(block: (view: View) -> Unit) {
        val clicks = actor<View>(Dispatchers.Main) {
            for (v in channel) {
                block(v)
                delay(600L)
            }
        }
        // The actor has no buffer, so trySend fails at once unless the actor is idle and waiting.
        // That is how extra clicks get dropped.
        setOnClickListener { clicks.trySend(it) }
    }

    /**
     * The explicit JVM name is needed because this function and the extension both compile to
     * setOnceClick(View, Function1).
     */
    @JvmName("setOnceClickOn")
    fun setOnceClick(view: View, block: (view: View) -> Unit) = view.setOnceClick(block)
}
