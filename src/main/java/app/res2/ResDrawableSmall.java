/*
 * Seven int constants sharing upper half 0x7F08; the smallest, DRAWABLE_SMALL_4 at 0x7F0800FF,
 * sits out of suffix order.
 */
package app.res2;

public abstract class ResDrawableSmall {

	public static final int DRAWABLE_SMALL_1 = 0x7F0801B5;
	public static final int DRAWABLE_SMALL_2 = 0x7F0801BE;
	public static final int DRAWABLE_SMALL_3 = 0x7F0801BF;
	public static final int DRAWABLE_SMALL_4 = 0x7F0800FF;
	public static final int DRAWABLE_SMALL_5 = 0x7F0801C1;
	public static final int DRAWABLE_SMALL_6 = 0x7F0801B3;
	public static final int DRAWABLE_SMALL_7 = 0x7F0801C7;
	
}
