package app.work;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.WorkerParameters;

import app.work.core.ProcessorProvider;

/**
 * Invoked to start work.
 */

public class StartWorkRunnable implements Runnable {

    public ProcessorProvider processor;
    public String workSpecId;
    public WorkerParameters.RuntimeExtras startStopToken;

    /**
     * Constructor.
     *
     * @param processor       The {@link ProcessorProvider}
     * @param workSpecId      The work id to execute
     * @param startStopToken  The {@link WorkerParameters.RuntimeExtras} or {@code null}
     */
    public StartWorkRunnable(
            @NonNull ProcessorProvider processor,
            @NonNull String workSpecId,
            @Nullable WorkerParameters.RuntimeExtras startStopToken) {

        this.processor = processor;
        this.workSpecId = workSpecId;
        this.startStopToken = startStopToken;
    }

    @Override
    public void run() {
        // The processor is looked up only when this runs, not at construction. startStopToken is
        // passed through even when it is null.
        processor.getProcessor().startWork(workSpecId, startStopToken);
    }
}
