/*
 * Contract for items bound to a host context and marked ready from the active states of their
 * dependency ids.
 */
package galnolor;

import java.util.List;

public interface Dependable<JobHostParametersType>
{
	public abstract String getId();

	public abstract void bind(final JobContext<JobHostParametersType> iJobContext);

	public abstract void setReady(final boolean ready);
	
	public abstract List<String> getDependencies();

	public abstract boolean isActive();
}
