/*
 * Holds one int constant, PUBLIC_1, whose upper half 0x7F0E no sibling class uses.
 */
package app.res2;

public abstract class ResPublicSingle {

	public static final int PUBLIC_1 = 0x7F0E0000;
	
}
