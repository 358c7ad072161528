/*
 * Base for host parameters, holding a timestamp fixed at construction.
 */
package galnolor;

public abstract class JobHostParameters
{
	public final long timestamp;
	
	public JobHostParameters(final long iTimestamp) 
	{
		this.timestamp = iTimestamp;
	}
}
