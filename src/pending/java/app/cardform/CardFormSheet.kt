/*
 * Shows a form dialog that loads a stored type choice and four text values from VpnSettings, lets
 * the user edit them, and writes them all back on submit. onViewCreated binds the views, fills
 * each field and its matching default from storage, and attaches the text watchers and click
 * handlers. The watchers and the two type handlers share the changed, valid, selectedType and
 * initialType state, and recolor the submit button to match. onSubmitClicked saves only when
 * changed is true, then closes the dialog.
 */
package app.cardform

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.dialog.BaseDialog
import app.observable.observableProperty
import app.prefs.VpnSettings
import app.text.StringDecoder2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import u1e8d.u1508_2

import xyz.security.vpn.android.metro.R

class CardFormSheet(
    args: CharSequence? = null
) : BaseDialog() {
    var args by observableProperty(args, this, 1)

    override val layoutRes: Int
        get() = R.layout.b0

    /**
     * These views are bound in onViewCreated, so any handler that runs before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var typeOneIcon: ImageView
    lateinit var typeTwoIcon: ImageView
    lateinit var nameInput: EditText
    lateinit var codeInput: EditText
    lateinit var numberInput: EditText
    lateinit var expiryInput: EditText
    lateinit var submitButton: TextView
    /**
     * This is the only gate for onSubmitClicked, and every watcher and type handler overwrites it
     * with its latest verdict.
     */
    var changed = false
    /**
     * These start from decoded constants and are replaced in onViewCreated by the stored values
     * that the watchers compare against.
     */
    var defaultName = StringDecoder2.decode(-26356063582031L)
    var defaultCode = StringDecoder2.decode(-26360358549327L)
    var initialType = StringDecoder2.decode(-26364653516623L)
    var defaultNumber = StringDecoder2.decode(-26368948483919L)
    var defaultExpiry = StringDecoder2.decode(-26373243451215L)
    var selectedType = StringDecoder2.decode(-26377538418511L)
    /**
     * Means something differs from storage, and is rebuilt from scratch on each edit rather than
     * accumulated.
     */
    var valid = true


    override fun onViewCreated(view: View) {
        typeOneIcon = view.findViewById(R.id.nh)
        typeTwoIcon = view.findViewById(R.id.ng)
        nameInput = view.findViewById(R.id.ig)
        codeInput = view.findViewById(R.id.dg)
        numberInput = view.findViewById(R.id.ih)
        expiryInput = view.findViewById(R.id.ie)
        submitButton = view.findViewById(R.id.a6p)
        selectedType = VpnSettings.getType()
        // Keeps the type as loaded, so switching away and back counts as no change.
        initialType = selectedType

        // Only the matching icon is marked here, and onSubmitClicked later picks the type to save
        // from these selected flags.
        if (selectedType == StringDecoder2.decode(-27863597102927L)) {
            typeOneIcon
        } else {
            typeTwoIcon
        }.isSelected = true
        defaultName = VpnSettings.getName()
        nameInput.setText(defaultName)
        defaultCode = VpnSettings.getCode()
        codeInput.setText(defaultCode)
        defaultNumber = VpnSettings.getNumber()
        numberInput.setText(defaultNumber)
        defaultExpiry = VpnSettings.getExpiry()
        expiryInput.setText(defaultExpiry)
        // One watcher instance serves the name, number and expiry fields, since all three need the
        // same recheck.
        val formWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val nameValue = nameInput.text.toString()
                val numberValue = numberInput.text.toString()
                val expiryValue = expiryInput.text.toString()
                val codeValue =
                    codeInput.text.toString()

                // valid is recomputed on each edit, so submit also needs the type or a field that
                // differs from its stored value, besides name and code both being non-empty.
                valid = selectedType != initialType || isDifferent(codeValue, defaultCode)
                if (isDifferent(
                        nameValue,
                        defaultName
                    )
                )
                    valid = true
                if (isDifferent(
                        numberValue,
                        defaultNumber
                    )
                )
                 valid = true
                if (isDifferent(
                        expiryValue,
                        defaultExpiry
                    )
                )
                    valid = true

                // For example, if the stored name is "A" and it is edited to "B" while the code is
                // non-empty, valid becomes true, changed is set and the button takes the first
                // color.
                if (nameValue.isNotEmpty() && codeValue.isNotEmpty() && valid) {
                    changed = true
                    submitButton.setTextColor(Color.parseColor(StringDecoder2.decode(-18599352645455L)))
                } else {
                    changed = false
                    submitButton.setTextColor(Color.parseColor(StringDecoder2.decode(-18672367089487L)))
                }
            }
        }

        nameInput.addTextChangedListener(formWatcher)

        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Values outside 0..65535 are replaced, unparsable input is cleared
                try {
                    // For example, an empty field gives null and passes, "70000" exceeds 65535 and
                    // is replaced, and "abc" makes toInt throw and the field is cleared.
                    val value = s
                        .toString()
                        .takeIf { it.isNotEmpty() }
                        ?.toInt()

                    if (value != null && (value < 0 || value > 65535)) {
                        // Editing the Editable inside afterTextChanged makes Android call this
                        // method again with the new text, so the checks below run on the
                        // replacement.
                        s.replace(0, s.length, StringDecoder2.decode(-13900658423631L))
                    }
                } catch (e: NumberFormatException) {
                    s.clear()
                }

                val codeValue =
                    codeInput.text.toString()
                val nameValue = nameInput.text.toString()
                // Unlike the shared watcher, this computes the other fields' differences in one
                // expression and then ORs in the code's own change.
                valid = selectedType != initialType || isDifferent(nameValue, defaultName) ||
                    isDifferent(numberInput.text.toString(), defaultNumber) ||
                    isDifferent(expiryInput.text.toString(), defaultExpiry)

                if (isDifferent(
                        codeValue,
                        defaultCode
                    )
                )
                    valid = true

                if (
                    nameValue.isNotEmpty() &&
                    codeValue.isNotEmpty() &&
                    valid
                ) {

                    changed = true
                    submitButton.setTextColor(Color.parseColor(StringDecoder2.decode(-14050982278991L)))
                } else {
                    changed = false
                    submitButton.setTextColor(Color.parseColor(StringDecoder2.decode(-14123996723023L)))
                }
            }
        })

        numberInput.addTextChangedListener(formWatcher)
        expiryInput.addTextChangedListener(formWatcher)
        
        // Method references bind each handler to this instance, so they all read and write the
        // same form state.
        submitButton.setOnClickListener(this::onSubmitClicked)
        view.findViewById<ConstraintLayout>(R.id.fa).setOnClickListener(this::onTypeOneSelected)
        view.findViewById<ConstraintLayout>(R.id.f9).setOnClickListener(this::onTypeTwoSelected)
        view.findViewById<TextView>(R.id.a6n).setOnClickListener(this::openHelpLink)
    }


    /**
     * Setting the type recomputes changed from the type alone, dropping any earlier verdict from
     * the text watchers until the next edit.
     */
    private fun onTypeOneSelected(v: View) {
        typeOneIcon.isSelected = true
        typeTwoIcon.isSelected = false
        selectedType = StringDecoder2.decode(-28683935856463L)

        // Returning to the loaded type clears changed, even if a text field still differs.
        if (initialType != selectedType) {
            changed = true
            submitButton.setTextColor(Color.parseColor(StringDecoder2.decode(-28752655333199L)))
        } else {
            changed = false
            submitButton.setTextColor(Color.parseColor(StringDecoder2.decode(-28825669777231L)))
        }
    }


    private fun onTypeTwoSelected(v: View) {
        typeOneIcon.isSelected = false
        typeTwoIcon.isSelected = true
        selectedType = StringDecoder2.decode(-28984583567183L)

        if (initialType != selectedType) {
            changed = true
            submitButton.setTextColor(Color.parseColor(StringDecoder2.decode(-29044713109327L)))
        } else {
            changed = false

                submitButton.setTextColor(Color.parseColor(StringDecoder2.decode(-29117727553359L)))



        }
    }

    private fun openHelpLink(v: View) {
        // The URI and the intent action both come from decoded constants, and the activity is
        // started from the context of the dialog's content view.
        val uri = Uri.parse(StringDecoder2.decode(-29182152062799L))

        val intent = Intent(StringDecoder2.decode(-29422670231375L), uri)

        contentView()
            .context
            .startActivity(intent)
    }



    /**
     * Plain string inequality, so a field that differs only by surrounding spaces counts as
     * changed even though the save trims it.
     */
    fun isDifferent(currentText: String, previousText: String) =
        currentText!= previousText

    /**
     * Every message is ignored.
     */
    override fun onMessage(
        type: Int,
        data: Any?
    ) = Unit

    fun close() {
        dialog().dismiss()
    }

    private fun onSubmitClicked(v: View) {
        if (changed) {
            // The coroutine reads the current view contents when it runs, not when the button was
            // pressed.
            GlobalScope.launch(u1508_2.ᐝ()) {
                // Each selected icon triggers its own saveType call, so the type saved follows the
                // icon state, not selectedType.
                if (typeOneIcon.isSelected) {
                    VpnSettings.saveType(StringDecoder2.decode(-34464961836879L))
                    
                }
                if (typeTwoIcon.isSelected) {
                    VpnSettings.saveType(StringDecoder2.decode(-34537976280911L))
                    
                }

                // Each field is trimmed before it is saved, so stored values carry no leading or
                // trailing whitespace.
                val nameValue = nameInput
                    .text.toString()
                    .trim()
                VpnSettings.saveName(nameValue)
            
                val codeValue = codeInput
                    .text.toString()
                    .trim()
                VpnSettings.saveCode(codeValue)
                
                val numberValue = numberInput
                    .text.toString()
                    .trim()
                VpnSettings.saveNumber(numberValue)
              
                val expiryValue = expiryInput
                    .text.toString()
                    .trim()
                VpnSettings.saveExpiry(expiryValue)
            }

            // The dialog is dismissed right after the launch, without waiting for the saves to
            // finish.
            close()
        }
    }
}
