/*
 * Stateless shared continuation: casts its input to a Map, ignores it, and returns a completed
 * task holding a null result.
 */
package app.deeplink;

import com.google.android.gms.tasks.Tasks;

import java.util.Map;

import tasks.Continuation;
import tasks.Task;

public final class NullResultContinuation implements Continuation {
    public static final NullResultContinuation INSTANCE = new NullResultContinuation();

    @Override
    public final Task then(Object obj) {
        Map map = (Map) obj;
        int nothing = Analytics.DEFAULT_CODE;
        return Tasks.forResult(null);
    }
}
