/*
 * Gives subclasses a view-model factory and a main-thread coroutine scope tied to the fragment,
 * plus debounced click handling. onCreate fetches the factory from the application, so subclasses
 * must call super.onCreate before using it. Debounced clicks run in actors launched in this scope,
 * so they stop when onDestroy cancels it.
 */
package ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.ui.base.BindingFragment
import app.device.DeviceViewModelFactory
import app.device.ServiceLocator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

abstract class BaseFragment<B : ViewDataBinding>(@LayoutRes contentLayoutId: Int = 0) :
    BindingFragment<B>(contentLayoutId), CoroutineScope {

    /**
     * This is assigned in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModelFactory: DeviceViewModelFactory
    private val scope = MainScope()
    /**
     * This holds the runtime subclass's simple name, not BaseFragment.
     */
    val className = this::class.java.simpleName
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws IllegalStateException if the fragment is not attached.
        this.requireActivity().application.let {
            viewModelFactory = ServiceLocator.getAppComponent(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is cancelled in onDestroy, not onDestroyView, so coroutines can outlive the
        // fragment's view.
        cancel()
    }


    fun View.setDebouncedClickListener(block: (View) -> Unit) {

        // 处理一次点击后等待600ms，期间的点击会被丢弃
        val eventActor = actor<View>(Dispatchers.Main) {
            for (view in channel) {
                block(view)
                delay(600)
            }
        }

        setOnClickListener { view->
            eventActor.trySend(view).isSuccess }
    }

}
