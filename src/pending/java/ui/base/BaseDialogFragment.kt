/*
 * Base for data-bound dialog fragments. onCreate fetches the app component, and onViewCreated
 * binds the view, runs the subclass's initViews and initData, then styles the dialog as
 * transparent and cancelable by an outside touch. The fragment is its own main-thread coroutine
 * scope, cancelled in onDestroyView, and setClickHandler throttles clicks through an actor in that
 * scope.
 */
package ui.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.device.DeviceViewModelFactory
import app.device.ServiceLocator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import logging.Logger

abstract class BaseDialogFragment<B : ViewDataBinding>(contentLayoutId: Int = 0): DialogFragment(contentLayoutId),
    CoroutineScope {
    private val scope: CoroutineScope = MainScope()
    /**
     * MainScope supplies a SupervisorJob on the main dispatcher, so launched coroutines run on the
     * UI thread until cancel() is called.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    lateinit var appHelper: DeviceViewModelFactory

    lateinit var binding: B

    abstract fun initViews()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens before initViews and initData, so both of them can use binding.
        binding = DataBindingUtil.bind<B>(view)!!
        initViews()
        initData()
        try {
            // getIdentifier returns 0 when no such id exists; any exception here is only logged,
            // and the dialog styling below still runs.
            val dividerId =
                resources.getIdentifier("android:id/titleDivider", null, null)
            val divider: View? = dialog?.findViewById(dividerId)
            divider?.setBackgroundColor(Color.TRANSPARENT)
        } catch (e: java.lang.Exception) {
            Logger.log("onViewCreated error:" + e.message)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dismissals that come through the dialog listener are forwarded to onDismiss, which calls
        // super and logs.
        dialog?.setOnDismissListener { di -> onDialogDismiss(di) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.log("onDismiss")
    }

    private fun onDialogDismiss(di: DialogInterface) {
        Logger.log("dialog dismiss listener called")
        onDismiss(di)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application
        appHelper = ServiceLocator.getAppComponent(app)
    }

    // Clicks arriving while a previous click is handled, or within 1.5 s after it, are dropped.
    fun View.setClickHandler(block: (view: View)->Unit){
        // The actor uses the default rendezvous channel, so trySend succeeds only while the loop
        // is waiting on it.
        val eventActor = actor<View>(Dispatchers.Main) {
            for (view in channel) {
                block(view)
                delay(1500L)
            }
        }
        setOnClickListener { view -> eventActor.trySend(view).isSuccess }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener stops dismissals from being forwarded after the view is gone.
        dialog?.setOnDismissListener(null)
        // Cancelling the scope also ends any click actors, so later clicks fail their trySend.
        cancel()
    }
}
