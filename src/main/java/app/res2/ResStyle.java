/*
 * Holds 26 int constants, all with upper half 0x7F11, a prefix no sibling class in this package
 * uses. Being literal-initialized static finals, they are copied into reading classes at compile
 * time.
 */
package app.res2;

public abstract class ResStyle {

	/**
	 * Low halves span 0x0117 at STYLE_11 to 0x042C at STYLE_23. STYLE_6 through STYLE_8 hold
	 * consecutive values, unlike most neighbours.
	 */
	public static final int STYLE_1 = 0x7F1103E2;
	public static final int STYLE_2 = 0x7F1101CE;
	public static final int STYLE_3 = 0x7F1101F0;
	public static final int STYLE_4 = 0x7F1102E0;
	public static final int STYLE_5 = 0x7F110325;
	public static final int STYLE_6 = 0x7F110329;
	public static final int STYLE_7 = 0x7F11032A;
	public static final int STYLE_8 = 0x7F11032B;
	public static final int STYLE_9 = 0x7F1103C0;
	public static final int STYLE_10 = 0x7F1103C1;
	public static final int STYLE_11 = 0x7F110117;
	public static final int STYLE_12 = 0x7F1103C9;
	public static final int STYLE_13 = 0x7F110321;
	public static final int STYLE_14 = 0x7F1103E5;
	public static final int STYLE_15 = 0x7F1103E9;
	public static final int STYLE_16 = 0x7F1103D5;
	public static final int STYLE_17 = 0x7F1103EA;
	public static final int STYLE_18 = 0x7F110193;
	public static final int STYLE_19 = 0x7F1103DB;
	public static final int STYLE_20 = 0x7F1103D7;
	public static final int STYLE_21 = 0x7F11040D;
	public static final int STYLE_22 = 0x7F110424;
	public static final int STYLE_23 = 0x7F11042C;
	public static final int STYLE_24 = 0x7F110323;
	public static final int STYLE_25 = 0x7F1103D9;
	public static final int STYLE_26 = 0x7F1103E1;
	
}
