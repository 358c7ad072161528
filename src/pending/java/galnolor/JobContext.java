/*
 * Bundle of final references handed to every bind call: the executor that runs host work, the
 * host's parameters, and the listener given at construction.
 */
package galnolor;

import executor.TaskExecutor;

import task.JobHostListener;

public final class JobContext<JobHostParametersType> 
{
	public final JobHostParametersType parameters;
	public final JobHostListener<JobHostParametersType> listener;
	public final TaskExecutor executor;

	public JobContext(final TaskExecutor iTaskExecutor, final JobHostParametersType iParameters, final JobHostListener<JobHostParametersType> iListener) 
	{
		this.executor = iTaskExecutor;
		this.parameters = iParameters;
		this.listener = iListener;
	}
}
