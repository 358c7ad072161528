/*
 * Three int constants, all with upper half 0x7F0A, read by static reference.
 */
package app.res2;

public abstract class ResAnimator {

	public static final int ANIMATOR_1 = 0x7F0A002D;
	public static final int ANIMATOR_2 = 0x7F0A0002;
	public static final int ANIMATOR_3 = 0x7F0A0021;
	
}
