/*
 * Twenty int constants sharing upper half 0x7F0C; each is a literal-initialized static final, so
 * readers get it inlined at compile time.
 */
package app.res2;

public abstract class ResLayout {

	/**
	 * LAYOUT_1, 0x7F0C00E5, is the largest value and LAYOUT_11, 0x7F0C0056, the smallest, so
	 * suffixes do not follow value order.
	 */
	public static final int LAYOUT_1 = 0x7F0C00E5;
	public static final int LAYOUT_2 = 0x7F0C005E;
	public static final int LAYOUT_3 = 0x7F0C005F;
	public static final int LAYOUT_4 = 0x7F0C0060;
	public static final int LAYOUT_5 = 0x7F0C00C6;
	public static final int LAYOUT_6 = 0x7F0C00C8;
	public static final int LAYOUT_7 = 0x7F0C00C9;
	public static final int LAYOUT_8 = 0x7F0C00CA;
	public static final int LAYOUT_9 = 0x7F0C00D5;
	public static final int LAYOUT_10 = 0x7F0C00D6;
	public static final int LAYOUT_11 = 0x7F0C0056;
	public static final int LAYOUT_12 = 0x7F0C00D7;
	public static final int LAYOUT_13 = 0x7F0C00C4;
	public static final int LAYOUT_14 = 0x7F0C00D9;
	public static final int LAYOUT_15 = 0x7F0C0057;
	public static final int LAYOUT_16 = 0x7F0C00DB;
	public static final int LAYOUT_17 = 0x7F0C00DE;
	public static final int LAYOUT_18 = 0x7F0C00C5;
	public static final int LAYOUT_19 = 0x7F0C00DF;
	public static final int LAYOUT_20 = 0x7F0C00E4;
	
}
