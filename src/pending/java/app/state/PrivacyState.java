/*
 * Keeps the consent answer and the time it was recorded, writing each setter's value through to
 * storage under a fixed key and reading both back in loadState. Every accessor is synchronized on
 * the instance, so reads and writes of the two fields do not interleave.
 */
package app.state;

import androidx.annotation.NonNull;

import consent.ConsentState;
import storage.Storage;

public final class PrivacyState
        extends StoreBase
        implements PrivacyModule
{
    /**
     * Fallback time that loadState uses when storage holds no consent time.
     */
    public final long defaultTimeMillis;

    public ConsentState consentState = ConsentState.NOT_ANSWERED;
    public long consentStateTimeMillis = 0L;

    public PrivacyState(@NonNull Storage storage, long defaultTimeMillis) {
        super(storage);
        this.defaultTimeMillis = defaultTimeMillis;
    }

    @Override
    @NonNull
    public synchronized ConsentState getConsentState() {
        return consentState;
    }

    @Override
    public synchronized long getConsentStateTimeMillis() {
        return consentStateTimeMillis;
    }

    @Override
    public synchronized void setConsentState(@NonNull ConsentState consentState) {
        this.consentState = consentState;
        storage.setString("privacy.consent_state", consentState.key);
    }

    @Override
    public synchronized void setConsentStateTimeMillis(long consentStateTimeMillis) {
        this.consentStateTimeMillis = consentStateTimeMillis;
        storage.setLong("privacy.consent_state_time_millis", consentStateTimeMillis);
    }

    @Override
    public synchronized void loadState() {
        this.consentState = ConsentState.fromKey(storage.getString("privacy.consent_state", ConsentState.NOT_ANSWERED.key));

        this.consentStateTimeMillis = storage.getLong("privacy.consent_state_time_millis", defaultTimeMillis);
        // When the loaded time equals the fallback, it is written back so the first load's time
        // stays fixed; e.g. a fallback of 1000 with nothing stored is saved as 1000.
        if (this.consentStateTimeMillis == defaultTimeMillis) {
            storage.setLong("privacy.consent_state_time_millis", consentStateTimeMillis);
        }
    }

    @Override
    public synchronized void reset(boolean isFullReset) {
        // A full reset clears only the in-memory fields; the stored keys keep their values until a
        // setter runs again.
        if (isFullReset) {
            this.consentState = ConsentState.NOT_ANSWERED;
            this.consentStateTimeMillis = 0L;
        }
    }
}
