package app.dialog

import account.LocationViewModel
import bottomdialog.BottomDialogBuilder
import com.beldera.security.vpn.widget.bottomdialog.builder.ServersFilterBody

/** The connection card's privacy sheet header: the tunnel's IP and its UDP IP. */
fun BottomDialogBuilder.privacyHeader(ip: CharSequence?, udpIp: CharSequence?): BottomDialogBuilder {
    setHeaderBuilder(PrivacyHeaderItem(ip, udpIp))
    return this
}

fun BottomDialogBuilder.privacyBody(ob: CharSequence?): BottomDialogBuilder {
    setContentBuilder(PrivacyBodyItem(ob))
    return this
}

/** type 0: the blocked-ads list's header; 1: the header of the sheet offering to turn blocking on. */
fun BottomDialogBuilder.adBlockLogHeader(type: Int): BottomDialogBuilder {
    setHeaderBuilder(AdBlockHeaderDialog(type))
    return this
}

/** The "turn ad blocking on" body; onTurnOn runs on its button before the sheet closes. */
/** The blocked-ads list: the latest entries, more added as they are blocked (BlockListDialog.startVisible). */
fun BottomDialogBuilder.blockListBody(): BottomDialogBuilder {
    setContentBuilder(BlockListDialog())
    return this
}

fun BottomDialogBuilder.adBlockLogBody(ob: CharSequence?, onTurnOn: (() -> Unit)?): BottomDialogBuilder {
    setContentBuilder(AdBlockTurnOnBody(ob, onTurnOn))
    return this
}

/** The server list's filter sheet: a header with its Done button, then the filter tags. */
fun BottomDialogBuilder.serversFilterHeader(): BottomDialogBuilder {
    setHeaderBuilder(ServersFilterHeader())
    return this
}

fun BottomDialogBuilder.serversFilterBody(ob: CharSequence?, viewModel: LocationViewModel): BottomDialogBuilder {
    setContentBuilder(ServersFilterBody(ob, viewModel))
    return this
}
