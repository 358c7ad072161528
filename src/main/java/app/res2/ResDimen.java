/*
 * Holds 56 int constants whose upper half is 0x7F07 in every case, a prefix that no sibling class
 * in this package uses. They are compile-time constants, so readers get the value copied in when
 * they are compiled and see an edit only after recompiling. The class carries no state and no
 * methods.
 */
package app.res2;

/**
 * With only static constants as members, it serves purely as a namespace for static reads.
 */
public abstract class ResDimen {

	/**
	 * Values are not sorted by suffix, though some neighbours are consecutive: DIMEN_1 and DIMEN_2
	 * have low halves 0x0237 and 0x0238.
	 */
	public static final int DIMEN_1 = 0x7F070237;
	public static final int DIMEN_2 = 0x7F070238;
	public static final int DIMEN_3 = 0x7F07021D;
	public static final int DIMEN_4 = 0x7F070073;
	public static final int DIMEN_5 = 0x7F070074;
	public static final int DIMEN_6 = 0x7F070079;
	public static final int DIMEN_7 = 0x7F07008C;
	public static final int DIMEN_8 = 0x7F07008E;
	public static final int DIMEN_9 = 0x7F070239;
	public static final int DIMEN_10 = 0x7F07023A;
	public static final int DIMEN_11 = 0x7F07008F;
	public static final int DIMEN_12 = 0x7F070207;
	public static final int DIMEN_13 = 0x7F070208;
	public static final int DIMEN_14 = 0x7F070209;
	/**
	 * DIMEN_15 holds the smallest value in the class, 0x7F070060, while DIMEN_42 further down
	 * holds the largest, 0x7F0702E3.
	 */
	public static final int DIMEN_15 = 0x7F070060;
	public static final int DIMEN_16 = 0x7F07020F;
	public static final int DIMEN_17 = 0x7F07025A;
	public static final int DIMEN_18 = 0x7F07025B;
	public static final int DIMEN_19 = 0x7F070088;
	public static final int DIMEN_20 = 0x7F07021E;
	public static final int DIMEN_21 = 0x7F07021F;
	public static final int DIMEN_22 = 0x7F070218;
	public static final int DIMEN_23 = 0x7F070220;
	public static final int DIMEN_24 = 0x7F07025D;
	public static final int DIMEN_25 = 0x7F07006F;
	public static final int DIMEN_26 = 0x7F07028B;
	public static final int DIMEN_27 = 0x7F070261;
	public static final int DIMEN_28 = 0x7F07029E;
	public static final int DIMEN_29 = 0x7F070262;
	public static final int DIMEN_30 = 0x7F070219;
	public static final int DIMEN_31 = 0x7F07021A;
	public static final int DIMEN_32 = 0x7F070263;
	public static final int DIMEN_33 = 0x7F0702AA;
	public static final int DIMEN_34 = 0x7F07026F;
	public static final int DIMEN_35 = 0x7F0702CC;
	public static final int DIMEN_36 = 0x7F0702D8;
	public static final int DIMEN_37 = 0x7F0702E0;
	public static final int DIMEN_38 = 0x7F070270;
	public static final int DIMEN_39 = 0x7F0702E1;
	public static final int DIMEN_40 = 0x7F070221;
	public static final int DIMEN_41 = 0x7F0702E2;
	public static final int DIMEN_42 = 0x7F0702E3;
	public static final int DIMEN_43 = 0x7F070229;
	public static final int DIMEN_44 = 0x7F07022A;
	public static final int DIMEN_45 = 0x7F070271;
	public static final int DIMEN_46 = 0x7F070231;
	public static final int DIMEN_47 = 0x7F070272;
	public static final int DIMEN_48 = 0x7F070089;
	public static final int DIMEN_49 = 0x7F070232;
	public static final int DIMEN_50 = 0x7F070273;
	public static final int DIMEN_51 = 0x7F070289;
	public static final int DIMEN_52 = 0x7F07021B;
	public static final int DIMEN_53 = 0x7F070233;
	public static final int DIMEN_54 = 0x7F070234;
	public static final int DIMEN_55 = 0x7F070236;
	public static final int DIMEN_56 = 0x7F07021C;
	
}
