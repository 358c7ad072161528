/*
 * Holds forty-two more int compile-time constants, constant001 to constant042. They reuse
 * AttrIdSubset's names but share none of its values, so a name matching across the two classes
 * implies no equal value. As with any such constant, javac inlines these values into readers,
 * which must be recompiled after a change.
 */
package app.resourceids;

public final class ResourceIdTable {
    public static final int constant001 = 2131297202;

    public static final int constant002 = 2131297223;

    public static final int constant003 = 2131297084;

    public static final int constant004 = 2131296317;

    public static final int constant005 = 2131296320;

    public static final int constant006 = 2131296321;

    public static final int constant007 = 2131296330;

    public static final int constant008 = 2131296331;

    public static final int constant009 = 2131297231;

    public static final int constant010 = 2131297259;

    public static final int constant011 = 2131296345;

    public static final int constant012 = 2131296410;

    public static final int constant013 = 2131296506;

    public static final int constant014 = 2131296507;

    public static final int constant015 = 2131296315;

    public static final int constant016 = 2131296515;

    public static final int constant017 = 2131297260;

    public static final int constant018 = 2131297310;

    public static final int constant019 = 2131296324;

    /**
     * constant020, constant021 and constant023 hold the consecutive values 2131297180 to
     * 2131297182, while constant022 lies well below them at 2131296516. constant032 to
     * constant041, leaving out constant036 and constant038, continue with 2131297186 to
     * 2131297193.
     */
    public static final int constant020 = 2131297180;

    public static final int constant021 = 2131297181;

    public static final int constant022 = 2131296516;

    public static final int constant023 = 2131297182;

    public static final int constant024 = 2131297311;

    public static final int constant025 = 2131296316;

    public static final int constant026 = 2131297334;

    public static final int constant027 = 2131297335;

    public static final int constant028 = 2131296526;

    public static final int constant029 = 2131296578;

    public static final int constant030 = 2131297336;

    public static final int constant031 = 2131297344;

    public static final int constant032 = 2131297186;

    public static final int constant033 = 2131297187;

    public static final int constant034 = 2131297188;

    public static final int constant035 = 2131297189;

    public static final int constant036 = 2131296328;

    public static final int constant037 = 2131297190;

    public static final int constant038 = 2131296641;

    public static final int constant039 = 2131297191;

    public static final int constant040 = 2131297192;

    public static final int constant041 = 2131297193;

    /**
     * All forty-two values are distinct, so no two names here alias each other; the smallest is
     * constant015 at 2131296315 and the largest is constant031 at 2131297344.
     */
    public static final int constant042 = 2131296996;

}
