/*
 * Holds one consent record (whether consent applies, its state, and the state time in
 * milliseconds) and converts it to and from JSON. buildWithJson reads the same three keys that
 * toJson writes, while buildForPayload emits a separate, smaller shape. update merges an incoming
 * record into the current one and keeps the current record unless the new one fills a gap.
 */
package app.consent.payload;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.logging.ClassLogger;
import app.time.Clock;
import consent.ConsentState;
import logging.Diagnostics;

public final class PayloadConsent implements Consent {

    public static final ClassLogger LOGGER = Diagnostics.getInstance().buildClassLogger("Tracker", "PayloadConsent");

    public final boolean applies;
    public final ConsentState state;
    public final long stateTime; // millis

    public PayloadConsent(boolean applies, ConsentState state, long stateTime) {
        this.applies = applies;
        this.state = state;
        this.stateTime = stateTime;
    }

    /**
     * Returns null when consent is not required, so callers get no consent object at all rather
     * than one whose applies flag is false.
     */
    public static Consent build(boolean required, boolean applies, ConsentState state, long stateTime) {
        Consent consent;

        if (!required)
            consent = null;
        else
            consent = new PayloadConsent(applies, state, stateTime);

        return consent;
    }

    public static Consent buildWithJson(JsonObjectAccessor json) {
        Consent consent;

        if (json == null)
            {consent = null;}
        else {
            // Missing keys default to not applying, an empty state key and time zero.
            boolean required = json.getBoolean("applies", false);
            ConsentState state = ConsentState.fromKey(json.getString("state", ""));
            long stateTime = json.getLong("state_time", 0L);
            consent = new PayloadConsent(required, state, stateTime);
        }

        return consent;
    }

    /**
     * A null new value keeps the current one. Otherwise the new value wins only when the current
     * is null, when the new is answered and the current is not, or when the current applies but
     * the new does not and the current is unanswered; e.g. current (applies, NOT_ANSWERED) and new
     * (not applies) returns new.
     */
    public static Consent update(Consent currentValue, Consent newValue) {
        Consent state;

        if (newValue == null) {
            state = currentValue;
        }
        else {
            if (currentValue == null) {
                state = newValue;
                LOGGER.trace("Consent updated unknown to known");
            } else if (newValue.isAnswered() && !currentValue.isAnswered()) {
                state = newValue;
                LOGGER.trace("Consent updated not answered to answered");
            } else if (currentValue.isApplicable() && !newValue.isApplicable() && !currentValue.isAnswered()) {
                state = newValue;
                LOGGER.trace("Consent updated not applies to not applies");
            } else {
                state = currentValue;
            }
        }

        return state;
    }

    @Override
    public boolean isAllowed() {
        // Unanswered consent and consent that does not apply both count as allowed, whatever the
        // state.
        return this.state == ConsentState.GRANTED || this.state == ConsentState.NOT_ANSWERED || !applies;
    }

    @Override
    public boolean isAnswered() {
        return this.state != ConsentState.NOT_ANSWERED;
    }

    @Override
    public boolean isApplicable() {
        return this.applies;
    }

    @Override
    public JsonObjectAccessor buildForPayload() {
        JsonObjectAccessor json = JsonObjectImpl.build();

        // The payload uses the key required rather than applies, and it carries a time only for
        // granted consent, converted from milliseconds to seconds.
        json.setBoolean("required", this.applies);

        if (this.state == ConsentState.GRANTED) {
            // only add this into the payload if consent has been granted
            json.setLong("time", Clock.millisToSeconds(this.stateTime));
        }

        return json;
    }

    @Override
    public JsonObjectAccessor toJson() {
        JsonObjectAccessor json = JsonObjectImpl.build();

        json.setBoolean("applies", this.applies);
        json.setString("state", this.state.key);
        // The time is stored in milliseconds here, unlike the seconds sent in the payload.
        json.setLong("state_time", this.stateTime);

        return json;
    }
}
