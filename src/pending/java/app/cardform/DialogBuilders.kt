/*
 * Extension functions that each install one section on a DialogBuilder and return the same
 * builder, so calls can be chained. Body setters replace any body already set, so the last call
 * wins. withDefaultHeader and spacer keep an existing header, while privacyHeader updates one in
 * place. The installed sections are built from BaseDialog subclasses.
 */
package app.cardform

import android.app.Dialog
import com.beldera.security.vpn.widget.bottomdialog.builder.ServersFilterBody
import app.observable.ObservableArrayList
import app.account2.FilterViewModel

fun DialogBuilder.logList(
    items: ObservableArrayList<BlockInfo> = ObservableArrayList(),
    autoDismiss: Boolean = false,
    onItemClick: ((dialog: Dialog, position: Int, item: BlockInfo, isLong: Boolean) -> Unit)? = null
): DialogBuilder {
    this.body = LogListBody(items, autoDismiss, onItemClick)
    return this
}

fun DialogBuilder.withText(text: String): DialogBuilder {
    this.body = PlainTextBody(text)
    return this
}

fun DialogBuilder.serversFilter(text: String, viewModel: FilterViewModel): DialogBuilder {
    this.body = ServersFilterBody(text, viewModel)
    return this
}


/**
 * The default header is a ClosableTextBody with no text.
 */
fun DialogBuilder.withDefaultHeader(): DialogBuilder {
    if (this.header == null) {
        this.header = ClosableTextBody()
    }
    return this
}

fun DialogBuilder.withButton(text: String, click: (() -> Unit)?): DialogBuilder {
    this.body = ButtonBody(text, click)
    return this
}

/**
 * Any header already present must be a PrivacyHeader, because otherwise the cast throws
 * ClassCastException.
 */
fun DialogBuilder.privacyHeader(ip: CharSequence?, udpIp: CharSequence?): DialogBuilder {
    if (this.header == null) {
        this.header = PrivacyHeader(ip, udpIp)
    } else {
        (this.header as PrivacyHeader).ip = ip
        (this.header as PrivacyHeader).udpIp = udpIp
    }
    return this
}

fun DialogBuilder.withTitle(text: String): DialogBuilder {
    this.body = CardFormSheet(text)
    return this
}

/**
 * Type 0 gives a ContainerBody with the background layout, and any other type gives the plain one.
 */
fun DialogBuilder.spacer(type: Int): DialogBuilder {
    if (this.header == null) {
        this.header = ContainerBody(type)
    }
    return this
}
