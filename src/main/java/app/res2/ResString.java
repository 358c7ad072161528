/*
 * Twenty int constants sharing upper half 0x7F10. They are read statically and inlined into
 * callers at compile time, so a changed value needs those callers rebuilt.
 */
package app.res2;

public abstract class ResString {

	/**
	 * STRING_1, 0x7F1001ED, is the largest value and STRING_11, 0x7F100031, the smallest, so
	 * suffix order does not track value.
	 */
	public static final int STRING_1 = 0x7F1001ED;
	public static final int STRING_2 = 0x7F100046;
	public static final int STRING_3 = 0x7F100047;
	public static final int STRING_4 = 0x7F10004B;
	public static final int STRING_5 = 0x7F100159;
	public static final int STRING_6 = 0x7F1001C1;
	public static final int STRING_7 = 0x7F1001C2;
	public static final int STRING_8 = 0x7F1001C3;
	public static final int STRING_9 = 0x7F1001C4;
	public static final int STRING_10 = 0x7F1001C7;
	public static final int STRING_11 = 0x7F100031;
	public static final int STRING_12 = 0x7F1001CD;
	public static final int STRING_13 = 0x7F10009B;
	public static final int STRING_14 = 0x7F1001D2;
	public static final int STRING_15 = 0x7F100045;
	public static final int STRING_16 = 0x7F1001E0;
	public static final int STRING_17 = 0x7F1001E1;
	public static final int STRING_18 = 0x7F10009E;
	public static final int STRING_19 = 0x7F1001E2;
	public static final int STRING_20 = 0x7F1001E3;
	
}
