/*
 * Supplies the name that EventImpl.buildWithEventType uses, unsanitized, for a new event.
 */
package app.event;

import androidx.annotation.NonNull;

public interface EventType
{
    @NonNull String getEventName();
}
