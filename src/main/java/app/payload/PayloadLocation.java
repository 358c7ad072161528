/*
 * Marks whether a data point goes in the payload envelope or in its data.
 */
package app.payload;

public enum PayloadLocation
{
	Envelope,
	Data,
}
