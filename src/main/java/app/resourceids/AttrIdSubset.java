/*
 * Holds forty-two int constants, constant001 to constant042, each with a distinct value. Each is a
 * public static final field with a literal initializer, so it is a compile-time constant that
 * javac copies into every class reading it. A changed value only reaches those classes once they
 * are recompiled.
 */
package app.resourceids;

public final class AttrIdSubset {
    /**
     * Names follow declaration order, not value order: constant001 holds 2130969355, while
     * constant003 holds the smaller 2130968855.
     */
    public static final int constant001 = 2130969355;

    public static final int constant002 = 2130969356;

    public static final int constant003 = 2130968855;

    public static final int constant004 = 2130968584;

    public static final int constant005 = 2130968586;

    public static final int constant006 = 2130968587;

    public static final int constant007 = 2130968591;

    public static final int constant008 = 2130968603;

    public static final int constant009 = 2130969517;

    public static final int constant010 = 2130969556;

    public static final int constant011 = 2130968607;

    public static final int constant012 = 2130968610;

    public static final int constant013 = 2130968611;

    public static final int constant014 = 2130968617;

    public static final int constant015 = 2130968581;

    public static final int constant016 = 2130968618;

    public static final int constant017 = 2130969559;

    public static final int constant018 = 2130969584;

    public static final int constant019 = 2130968588;

    public static final int constant020 = 2130968857;

    public static final int constant021 = 2130968859;

    public static final int constant022 = 2130968619;

    public static final int constant023 = 2130968860;

    public static final int constant024 = 2130969585;

    public static final int constant025 = 2130968582;

    public static final int constant026 = 2130969649;

    public static final int constant027 = 2130969838;

    public static final int constant028 = 2130968637;

    public static final int constant029 = 2130968760;

    public static final int constant030 = 2130969914;

    public static final int constant031 = 2130969915;

    public static final int constant032 = 2130968861;

    public static final int constant033 = 2130968892;

    public static final int constant034 = 2130969010;

    /**
     * 2130969039 is the one value in this class not found in AttrIdTable.attrIdList013; the other
     * forty-one all appear there, as constant004's 2130968584 does at index 7.
     */
    public static final int constant035 = 2130969039;

    public static final int constant036 = 2130968589;

    public static final int constant037 = 2130969042;

    public static final int constant038 = 2130968787;

    public static final int constant039 = 2130969048;

    public static final int constant040 = 2130969174;

    public static final int constant041 = 2130969192;

    public static final int constant042 = 2130968797;

}
