/*
 * Eight int constants with upper half 0x7F02; their low halves fall between 0x0017 at MIPMAP_5 and
 * 0x001F at MIPMAP_4.
 */
package app.res2;

public abstract class ResMipmap {

	public static final int MIPMAP_1 = 0x7F020019;
	public static final int MIPMAP_2 = 0x7F02001A;
	public static final int MIPMAP_3 = 0x7F02001C;
	public static final int MIPMAP_4 = 0x7F02001F;
	public static final int MIPMAP_5 = 0x7F020017;
	public static final int MIPMAP_6 = 0x7F02001D;
	public static final int MIPMAP_7 = 0x7F020018;
	public static final int MIPMAP_8 = 0x7F02001E;
	
}
