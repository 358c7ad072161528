/*
 * Proxy-details bottom sheet that loads the stored proxy type, server, port, username and password
 * from AppSettings into its views, lets the user edit them, and writes them back on Done. init
 * fills the inputs first and only then attaches text watchers and click handlers, so loading does
 * not trigger them. Each edit or type click recomputes doneEnabled and recolours the Done text to
 * match. onDoneClick checks that flag, saves on the IO dispatcher and then dismisses the dialog on
 * the main thread. The saved fields and originalType hold the loaded values that detailsChanged
 * compares against.
 */
package app.dialog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.settings.AppSettings
import base.BaseBottomDialogFragment
import binding.PropertyBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.security.vpn.android.metro.R

/**
 * HTTP、代理详情Sheet
 */
class ProxyDetailsSheet(ob: CharSequence? = null) : BaseBottomDialogFragment() {
    override val layoutRes: Int
        get() = R.layout.bottom_dialog_build_proxy_details_body

    var ob by PropertyBinder.listenToUpdate(ob, this, 1)

    /**
     * The values loaded from AppSettings in init; detailsChanged compares the live input text
     * against them.
     */
    private var savedServer: String = ""
    private var savedPort: String = ""
    private var originalType: String = ""
    private var savedUsername: String = ""
    private var savedPassword: String = ""

    /**
     * Tracks the selected radio row; the click handlers set only "SOCKS5" or "HTTP", while init
     * takes whatever getProxyType returns.
     */
    private var currentType: String = "SOCKS5"
    /**
     * Worked out again on each edit: the type or a field differs from what was stored, so Done is
     * enabled only for a real change with server and port both non-empty.
     */
    private var changed: Boolean = true
    private lateinit var doneView: TextView
    private lateinit var socks5Check: ImageView
    private lateinit var httpCheck: ImageView
    private lateinit var serverInput: EditText
    private lateinit var portInput: EditText
    private lateinit var usernameInput: EditText
    private lateinit var passwordInput: EditText
    /**
     * Gates onDoneClick; the Done text colour is always set together with it, blue when true and
     * grey when false.
     */
    private var doneEnabled = false

    /**
     * Called from onDoneClick on the main dispatcher after the settings are written.
     */
    fun closePop() {
        dialog.dismiss()
    }

    override fun updateContent(type: Int, it: Any?) {

    }

    /**
     * Must run before any handler fires, because every lateinit view used by the watchers and
     * click handlers is assigned here.
     */
    override fun init(view: View) {
        socks5Check = view.findViewById(R.id.iv_proxy_details_socks5)
        httpCheck = view.findViewById(R.id.iv_proxy_details_http)
        serverInput = view.findViewById(R.id.et_proxy_details_server)
        portInput = view.findViewById(R.id.et_proxy_details_port)
        usernameInput = view.findViewById(R.id.et_proxy_details_username)
        passwordInput = view.findViewById(R.id.et_proxy_details_password)
        doneView = view.findViewById(R.id.tv_proxy_details_done)

        currentType = AppSettings.instance.getProxyType()
        originalType = currentType

        // Any stored type other than exactly "SOCKS5" selects the HTTP row, so exactly one check
        // starts selected.
        if ("SOCKS5" == currentType) {
            socks5Check.isSelected = true
        } else {
            httpCheck.isSelected = true
        }
        savedServer = AppSettings.instance.getProxyServer()
        // The inputs are filled before the watchers are attached at the end of init, so loading
        // stored values leaves Done disabled and grey.
        serverInput.setText(savedServer)

        savedPort = AppSettings.instance.getProxyPort()
        portInput.setText(savedPort)

        savedUsername = AppSettings.instance.getProxyUsername()
        usernameInput.setText(savedUsername)

        savedPassword = AppSettings.instance.getProxyPassword()
        passwordInput.setText(savedPassword)

        // Shared by the server, username and password fields: Done turns on only when server and
        // port are non-empty and detailsChanged is true. For example, editing just the username
        // with a stored server and port enables it, while clearing the server disables it whatever
        // else changed.
        val textWatcherServerAndPsw: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val server = serverInput.text.toString()
                val username = usernameInput.text.toString()
                val password = passwordInput.text.toString()
                val port = portInput.text.toString()
                changed = detailsChanged()
                if (!TextUtils.isEmpty(server) && !TextUtils.isEmpty(port) && changed) {
                    doneEnabled = true
                    doneView.setTextColor(Color.parseColor("#007AFF"))
                } else {
                    doneEnabled = false
                    doneView.setTextColor(Color.parseColor("#9EA2AA"))
                }
            }
        }
        serverInput.addTextChangedListener(textWatcherServerAndPsw)
        // The port field has its own watcher so it can correct the number before running the same
        // enable check.
        portInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // A value past Int range, such as eleven nines, makes toInt throw and the field is
                // cleared instead of clamped. Both replace and clear edit s, which runs this
                // watcher again on the new text. "65535" then parses in range and empty text skips
                // parsing, so it settles after one extra pass.
                try {
                    val text = s.toString()
                    if (text.isNotEmpty()) {
                        val number = text.toInt()
                        // For example, typing "70000" parses to 70000, falls outside 0..65535 and
                        // is replaced with "65535".
                        if (number !in 0..65535) {
                            // 超出0-65535范围，自动纠正为65535
                            s.replace(0, s.length, "65535")
                        }
                    }
                } catch (e: NumberFormatException) {
                    // 输入无效，清空输入框
                    s.clear()
                }
                // Read after any correction, so the check sees the clamped or cleared port.
                val port = portInput.text.toString()
                val server = serverInput.text.toString()
                changed = detailsChanged()
                if (!TextUtils.isEmpty(server) && !TextUtils.isEmpty(port) && changed) {
                    doneEnabled = true
                    doneView.setTextColor(Color.parseColor("#007AFF"))
                } else {
                    doneEnabled = false
                    doneView.setTextColor(Color.parseColor("#9EA2AA"))
                }
            }
        })
        // The same watcher instance serves three fields, since it reads every input directly
        // rather than using its argument.
        usernameInput.addTextChangedListener(textWatcherServerAndPsw)
        passwordInput.addTextChangedListener(textWatcherServerAndPsw)

        doneView.setOnClickListener {
            onDoneClick(it)
        }

        val socksConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.cl_proxy_details_socks5)
        socksConstraintLayout.setOnClickListener {
            onSocks5Click(it)
        }
        val httpsConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.cl_proxy_details_http)
        httpsConstraintLayout.setOnClickListener {
            onHttpClick(it)
        }

        val textViewContentBOt = view.findViewById<TextView>(R.id.tv_proxy_details_content_bot)
        textViewContentBOt.setOnClickListener {
            onBotClick(it)
        }
    }

    /**
     * Does nothing unless doneEnabled was set by a watcher or a type click.
     */
    private fun onDoneClick(view: View) {
        if (doneEnabled) {
            // Saving runs on the IO dispatcher and the dialog closes once it is stored, since the
            // page's dismiss listener reads it back. All four text values are stored trimmed.
            val socks5Selected = socks5Check.isSelected
            // All values are read here on the main thread before launching, because the coroutine
            // runs on the IO dispatcher and must not touch the views.
            val httpSelected = httpCheck.isSelected
            val server = serverInput.text.toString().trim()
            val port = portInput.text.toString().trim()
            val username = usernameInput.text.toString().trim()
            val password = passwordInput.text.toString().trim()
            GlobalScope.launch(Dispatchers.IO) {
                // Only the selected check writes a type. init and both click handlers leave
                // exactly one selected, so only one of these branches runs.
                if (socks5Selected) {
                    AppSettings.instance.setProxyType("SOCKS5")
                }
                if (httpSelected) {
                    AppSettings.instance.setProxyType("HTTP")
                }
                AppSettings.instance.setProxyServer(server)
                AppSettings.instance.setProxyPort(port)
                AppSettings.instance.setProxyUsername(username)
                AppSettings.instance.setProxyPassword(password)
                // Dismissal switches back to the main dispatcher because dialog operations belong
                // on the UI thread.
                withContext(Dispatchers.Main) { closePop() }
            }
        }
    }

    /**
     * Opens a fixed URI with an ACTION_VIEW intent, using the content view's context to start it.
     */
    private fun onBotClick(view: View) {
        val uri: Uri = Uri.parse("https://t.me/example_support")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val context = contentView.context
        context.startActivity(intent)
    }

    /**
     * Here Done is set from the type alone: enabled when SOCKS5 differs from originalType and
     * disabled otherwise, without checking the text fields.
     */
    private fun onSocks5Click(view: View) {
        // 选中SOCKS5
        socks5Check.isSelected = true
        // 取消HTTP选中
        httpCheck.isSelected = false
        currentType = "SOCKS5"
        if (originalType != "SOCKS5") {
            doneEnabled = true
            doneView.setTextColor(Color.parseColor("#007AFF"))
        } else {
            doneEnabled = false
            doneView.setTextColor(Color.parseColor("#9EA2AA"))
        }
    }

    /**
     * Mirrors onSocks5Click for HTTP. For example, with originalType "SOCKS5", clicking HTTP
     * enables Done and clicking SOCKS5 again disables it.
     */
    private fun onHttpClick(view: View) {
        // 取消SOCKS5选中
        socks5Check.isSelected = false
        // 选中HTTP
        httpCheck.isSelected = true
        currentType = "HTTP"
        if (originalType != "HTTP") {
            doneEnabled = true
            doneView.setTextColor(Color.parseColor("#007AFF"))
        } else {
            doneEnabled = false
            doneView.setTextColor(Color.parseColor("#9EA2AA"))
        }
    }

    /**
     * Exact string inequality, so whitespace counts: a stored "host" and a typed "host " compare
     * as changed.
     */
    fun isTextChanged(currentText: String, previousText: String): Boolean {
        return currentText != previousText
    }

    /**
     * True if the type or any of the four fields differs from the loaded values. It checks the
     * type first and stops at the first difference.
     */
    private fun detailsChanged() = currentType != originalType ||
        isTextChanged(serverInput.text.toString(), savedServer) || isTextChanged(portInput.text.toString(), savedPort) ||
        isTextChanged(usernameInput.text.toString(), savedUsername) || isTextChanged(passwordInput.text.toString(), savedPassword)

}
