/*
 * Holds 44 int constants, all with upper half 0x7F04, so none can equal a constant in the sibling
 * classes of this package, whose upper halves all differ. Every member is static and the class is
 * abstract, so callers read them as ResAttr.ATTR_n without any instance. Each is a constant
 * variable initialized by a literal, so javac copies its value into every class that reads it. A
 * changed value reaches those classes only after they are recompiled.
 */
package app.res2;

/**
 * Being abstract blocks direct instantiation, though with no declared constructor a subclass can
 * still be written.
 */
public abstract class ResAttr {

	/**
	 * Suffix order does not follow value order: ATTR_15, 0x7F040036, is the smallest value in the
	 * class and ATTR_36, 0x7F04053B, the largest.
	 */
	public static final int ATTR_1 = 0x7F040370;
	public static final int ATTR_2 = 0x7F040392;
	public static final int ATTR_3 = 0x7F040200;
	public static final int ATTR_4 = 0x7F040053;
	public static final int ATTR_5 = 0x7F040099;
	public static final int ATTR_6 = 0x7F04009D;
	public static final int ATTR_7 = 0x7F0400EC;
	public static final int ATTR_8 = 0x7F0400F0;
	public static final int ATTR_9 = 0x7F0403D4;
	public static final int ATTR_10 = 0x7F040482;
	public static final int ATTR_11 = 0x7F04011B;
	public static final int ATTR_12 = 0x7F04011C;
	public static final int ATTR_13 = 0x7F040129;
	public static final int ATTR_14 = 0x7F04012F;
	public static final int ATTR_15 = 0x7F040036;
	public static final int ATTR_16 = 0x7F040134;
	public static final int ATTR_17 = 0x7F040483;
	public static final int ATTR_18 = 0x7F040484;
	public static final int ATTR_19 = 0x7F0400D3;
	public static final int ATTR_20 = 0x7F04021C;
	public static final int ATTR_21 = 0x7F04027E;
	public static final int ATTR_22 = 0x7F040139;
	public static final int ATTR_23 = 0x7F040280;
	public static final int ATTR_24 = 0x7F040485;
	public static final int ATTR_25 = 0x7F04003D;
	public static final int ATTR_26 = 0x7F040486;
	public static final int ATTR_27 = 0x7F0404B8;
	public static final int ATTR_28 = 0x7F0401D8;
	public static final int ATTR_29 = 0x7F0401DA;
	public static final int ATTR_30 = 0x7F0404D8;
	public static final int ATTR_31 = 0x7F0404F8;
	public static final int ATTR_32 = 0x7F040503;
	public static final int ATTR_33 = 0x7F040329;
	public static final int ATTR_34 = 0x7F04032A;
	public static final int ATTR_35 = 0x7F040337;
	public static final int ATTR_36 = 0x7F04053B;
	public static final int ATTR_37 = 0x7F04033D;
	public static final int ATTR_38 = 0x7F0400E1;
	public static final int ATTR_39 = 0x7F04033F;
	public static final int ATTR_40 = 0x7F0401DB;
	public static final int ATTR_41 = 0x7F040343;
	public static final int ATTR_42 = 0x7F04035D;
	public static final int ATTR_43 = 0x7F040366;
	public static final int ATTR_44 = 0x7F0401DC;
	
}
