/*
 * Ten int constants sharing upper half 0x7F06; suffix order does not track value, since COLOR_7,
 * 0x7F06006F, is the smallest.
 */
package app.res2;

public abstract class ResColor {

	public static final int COLOR_1 = 0x7F060074;
	public static final int COLOR_2 = 0x7F060075;
	public static final int COLOR_3 = 0x7F060076;
	public static final int COLOR_4 = 0x7F06027B;
	public static final int COLOR_5 = 0x7F06027C;
	public static final int COLOR_6 = 0x7F06027F;
	public static final int COLOR_7 = 0x7F06006F;
	public static final int COLOR_8 = 0x7F060249;
	public static final int COLOR_9 = 0x7F060073;
	public static final int COLOR_10 = 0x7F060264;
	
}
