/*
 * Public face of a host: register jobs and tasks, start it, and request re-evaluation with
 * refresh.
 */
package galnolor;

import job.Job;

import task.Task;

public interface JobHost<JobHostParametersType>
{
	public abstract void addJob(final Job<JobHostParametersType> iJob);

	public abstract void start();

	public abstract void refresh();

	public abstract void addTask(final Task<JobHostParametersType> iTask);
}
