/*
 * Sets up a BindingAdapter for the home list by mapping each item type to a layout, installing a
 * view preparer and attaching click handlers to view ids. The class is a Function2, so it can be
 * passed wherever a (BindingAdapter, RecyclerView) -> Unit callback is expected, and invoke simply
 * forwards to configure. A reflection check on each item type decides the target map: interfaces
 * go to interfaceMap and other types to classMap, with each entry keyed by the type's KType. The
 * same HomeFragment is handed to the preparer, the actions and the dialog content.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.ads.AppUtils
import app.adapter.BindingAdapter
import app.apps2.ItemTypes
import app.billing2.LogUploader
import app.prefs.VpnSettings
import app.sheet.BottomSheetDialog
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

@Suppress("OverridingDeprecatedMember")
class AdapterConfigurer(
    private val home: HomeFragment,
) : kotlin.jvm.functions.Function2<BindingAdapter, RecyclerView, kotlin.Unit> {

    override fun invoke(adapter: BindingAdapter, view: RecyclerView) {
        configure(adapter, view)
    }

    // Registers the item layouts (interfaces and classes go to separate maps) and the click actions.
    private fun configure(adapter: BindingAdapter, view: RecyclerView) {
        // The isInterface check picks the map that receives the entry. Each layout factory takes
        // the item and its position, ignores both and returns a fixed layout id.
        if (Modifier.isInterface(ItemTypes.CityItem::class.java.modifiers)) {
            adapter.interfaceMap[typeOf<ItemTypes.CityItem>()] = { _: Any, _: Int -> xyz.security.vpn.android.metro.R.layout.dj }
        }
        else {
            adapter.classMap[typeOf<ItemTypes.CityItem>()] = { _: Any, _: Int -> xyz.security.vpn.android.metro.R.layout.dj }
        }
        // Depending on the branch, TitleItem gets TitleLayoutA or TitleLayoutB, and both wrap the
        // same layout id.
        if (Modifier.isInterface(ItemTypes.TitleItem::class.java.modifiers)) {
            adapter.interfaceMap[typeOf<ItemTypes.TitleItem>()] = TitleLayoutA(xyz.security.vpn.android.metro.R.layout.di)
        }
        else {
            adapter.classMap[typeOf<ItemTypes.TitleItem>()] = TitleLayoutB(xyz.security.vpn.android.metro.R.layout.di)
        }
        if (Modifier.isInterface(ItemTypes.TrafficItem::class.java.modifiers)) {
            // let binds the id to c and returns a two-argument lambda that always yields c, which
            // has the same effect as the explicit lambdas above.
            adapter.interfaceMap[typeOf<ItemTypes.TrafficItem>()] = xyz.security.vpn.android.metro.R.layout.dh.let { c -> { _, _ -> c } }
        }
        else {
            adapter.classMap[typeOf<ItemTypes.TrafficItem>()] = xyz.security.vpn.android.metro.R.layout.dh.let { c -> { _, _ -> c } }
        }
        if (Modifier.isInterface(ItemTypes.KeyValue::class.java.modifiers)) {
            adapter.interfaceMap[typeOf<ItemTypes.KeyValue>()] = xyz.security.vpn.android.metro.R.layout.dm.let { c -> { _, _ -> c } }
        }
        else {
            adapter.classMap[typeOf<ItemTypes.KeyValue>()] = xyz.security.vpn.android.metro.R.layout.dm.let { c -> { _, _ -> c } }
        }
        // ServerStatusItem gets a ServerStatusLayout object only when it is an interface.
        // Otherwise it gets a plain constant lambda.
        if (Modifier.isInterface(ItemTypes.ServerStatusItem::class.java.modifiers)) {
            adapter.interfaceMap[typeOf<ItemTypes.ServerStatusItem>()] = ServerStatusLayout(xyz.security.vpn.android.metro.R.layout.df)
        }
        else {
            adapter.classMap[typeOf<ItemTypes.ServerStatusItem>()] = xyz.security.vpn.android.metro.R.layout.df.let { c -> { _, _ -> c } }
        }
        if (Modifier.isInterface(ItemTypes.LoadingPlaceholderAdapter::class.java.modifiers)) {
            adapter.interfaceMap[typeOf<ItemTypes.LoadingPlaceholderAdapter>()] = { _: Any, _: Int -> xyz.security.vpn.android.metro.R.layout.dn }
        }
        else {
            adapter.classMap[typeOf<ItemTypes.LoadingPlaceholderAdapter>()] = { _: Any, _: Int -> xyz.security.vpn.android.metro.R.layout.dn }
        }
        if (Modifier.isInterface(ItemTypes.AppShortcutAdapter::class.java.modifiers)) {
            adapter.interfaceMap[typeOf<ItemTypes.AppShortcutAdapter>()] = { _: Any, _: Int -> xyz.security.vpn.android.metro.R.layout.dk }
        }
        else {
            adapter.classMap[typeOf<ItemTypes.AppShortcutAdapter>()] = { _: Any, _: Int -> xyz.security.vpn.android.metro.R.layout.dk }
        }

        // ItemViewSetup receives the same fragment as the actions registered below.
        adapter.setAdapterPreparer(ItemViewSetup(home))

        adapter.registerAction(xyz.security.vpn.android.metro.R.id.kk, ItemBindAction(home))

        // Shows a bottom sheet on the fragment's host activity, with DialogBuilder supplying its
        // content. requireHostActivity runs at click time, not when the action is registered.
        adapter.registerAction(xyz.security.vpn.android.metro.R.id.pa) { adapterVal, pos ->
            val activity = home.requireHostActivity()

            BottomSheetDialog.Factory.create(
                provider = activity,
                content = DialogBuilder(home),
            )
        }

        // The two mode values are written before runDeferredUpdate runs. After that, an activity
        // is launched with a decoded string argument and an event named by another decoded string
        // is logged.
        adapter.registerAction(xyz.security.vpn.android.metro.R.id.pb) {adapterVal, pos ->
            VpnSettings.setMode(1)
            VpnRepository.setOperationMode(3)

            home.runDeferredUpdate()

            AppUtils.launchFromActivity(home.currentActivity(), StringDecoder2.decode(-104408504252239L));

            LogUploader.getInstance().logEvent(StringDecoder2.decode(-104451453925199L))

        }

        // Shares the app using the context of the adapter value passed to this action, with the
        // flag set to true.
        adapter.registerAction(xyz.security.vpn.android.metro.R.id.qu) {adapterVal, pos ->
            AppUtils.shareApp(adapterVal.context, true)
        }

        // The rg id is registered with NoOpAction, so it has a handler that does nothing.
        adapter.registerAction(xyz.security.vpn.android.metro.R.id.rg, NoOpAction)
    }

}
