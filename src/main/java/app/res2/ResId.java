/*
 * Holds 45 int constants, all with upper half 0x7F09, which no sibling class in this package uses,
 * so an ID value cannot equal a value from another class here. As literal-initialized static
 * finals they are inlined into reading classes at compile time, so edits need those readers
 * rebuilt.
 */
package app.res2;

/**
 * Abstract, with only static members, so reads go through the class name and no instance is
 * involved.
 */
public abstract class ResId {

	/**
	 * Low halves range from 0x009D at ID_15 to 0x0433 at ID_38, and suffix numbering does not
	 * follow that order.
	 */
	public static final int ID_1 = 0x7F0902FE;
 	public static final int ID_2 = 0x7F090300;
	public static final int ID_3 = 0x7F0902EC;
	public static final int ID_4 = 0x7F0900F3;
	public static final int ID_5 = 0x7F090114;
	public static final int ID_6 = 0x7F090115;
	public static final int ID_7 = 0x7F0902CE;
	public static final int ID_8 = 0x7F0902CF;
	public static final int ID_9 = 0x7F090304;
	public static final int ID_10 = 0x7F09037A;
	public static final int ID_11 = 0x7F0902D0;
	public static final int ID_12 = 0x7F0902D1;
	public static final int ID_13 = 0x7F0902D2;
	public static final int ID_14 = 0x7F0902D4;
	public static final int ID_15 = 0x7F09009D;
	public static final int ID_16 = 0x7F0902D5;
	public static final int ID_17 = 0x7F0903AB;
	public static final int ID_18 = 0x7F0903BD;
	public static final int ID_19 = 0x7F090177;
	public static final int ID_20 = 0x7F0902ED;
	public static final int ID_21 = 0x7F0902EF;
	public static final int ID_22 = 0x7F0902D7;
	public static final int ID_23 = 0x7F0902F0;
	public static final int ID_24 = 0x7F0903BE;
	public static final int ID_25 = 0x7F0900B9;
	public static final int ID_26 = 0x7F09042C;
	public static final int ID_27 = 0x7F09042E;
	public static final int ID_28 = 0x7F0902DF;
	public static final int ID_29 = 0x7F0902E8;
	public static final int ID_30 = 0x7F09042F;
	public static final int ID_31 = 0x7F090430;
	public static final int ID_32 = 0x7F090431;
	public static final int ID_33 = 0x7F0902F1;
	public static final int ID_34 = 0x7F0902F2;
	public static final int ID_35 = 0x7F0902F3;
	public static final int ID_36 = 0x7F090432;
	public static final int ID_37 = 0x7F0902F4;
	public static final int ID_38 = 0x7F090433;
	public static final int ID_39 = 0x7F0902CD;
	public static final int ID_40 = 0x7F0902F7;
	public static final int ID_41 = 0x7F0902EA;
	public static final int ID_42 = 0x7F0902F8;
	public static final int ID_43 = 0x7F0902F9;
	public static final int ID_44 = 0x7F0902FA;
	public static final int ID_45 = 0x7F0902EB;
	
}
