/*
 * Checked exception carrying an Intent; getIntent returns a new copy instead of the stored one.
 */
package app.deeplink;

import android.content.Intent;

public class IntentException extends Exception {
    public final Intent intent;

    public IntentException(String str, Intent intent) {
        super(str);
        this.intent = intent;
    }

    public Intent getIntent() {
        return new Intent(this.intent);
    }
}
