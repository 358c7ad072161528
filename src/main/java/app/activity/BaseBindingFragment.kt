/*
 * Base fragment for data-binding screens. It creates the ViewModel factory in onCreate and owns a
 * main-thread coroutine scope that is cancelled in onDestroy. It also gives views a 600 ms tap
 * debounce, and the actors behind it are closed whenever the view is destroyed.
 */
package app.activity

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import app.device.ServiceLocator
import app.device.ViewModelFactory
import app.ui.base.BindingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

/**
 * Fragment的基类
 */
abstract class BaseBindingFragment<B : ViewDataBinding>(
    @LayoutRes contentLayoutId: Int = 0
) : BindingFragment<B>(contentLayoutId), CoroutineScope {

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    val TAG = javaClass.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = ServiceLocator.provideViewModelFactory(requireActivity().application)
    }

    private val baseJob = MainScope()


    override val coroutineContext: CoroutineContext
        get() = baseJob.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    private val viewActors = mutableListOf<SendChannel<View>>()

    /**
     * The fragment can outlive its view, so actors created for one view are closed here. Closing
     * lets each actor finish queued clicks and then stop, and new views register fresh actors.
     */
    override fun onDestroyView() {
        viewActors.forEach { it.close() }
        viewActors.clear()
        super.onDestroyView()
    }

    fun View.setOnceClick(block: (view: View) -> Unit) {
        // Same debounce as in BaseActivity: 600 ms after each handled click, further taps are
        // dropped by trySend.
        val actor = actor<View>(Dispatchers.Main) {
            for (msg in channel) {
                block(msg)
                delay(600L)
            }
        }
        viewActors.add(actor)
        setOnClickListener {
            //防止重复触发
            sendClick(actor, it)
        }
    }

    companion object {
        private val sendClick: (SendChannel<View>, View) -> Unit = { actor: SendChannel<View>, view: View ->
            actor.trySend(view).isSuccess
        }
    }
}
