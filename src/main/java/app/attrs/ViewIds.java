/*
 * Forty-two int constants and no code: nothing to call, no shared state, no initialization order.
 * Each field is a compile-time constant, so readers carry their own copy of the value and must be
 * recompiled after an edit here.
 */
package app.attrs;

/**
 * 视图资源ID表 类
 */
public final class ViewIds
{
    /**
     * Values are not in suffix order: this one (2131297147) is above resIdView03 (2131297008), and
     * resIdView04 (2131296499) is lower than both.
     */
    public static final int resIdView01 = 2131297147;

    public static final int resIdView02 = 2131297196;

    public static final int resIdView03 = 2131297008;

    public static final int resIdView04 = 2131296499;

    public static final int resIdView05 = 2131296532;

    public static final int resIdView06 = 2131296533;

    public static final int resIdView07 = 2131296975;

    public static final int resIdView08 = 2131296976;

    public static final int resIdView09 = 2131297214;

    public static final int resIdView10 = 2131297215;

    public static final int resIdView11 = 2131296979;

    public static final int resIdView12 = 2131296981;

    public static final int resIdView13 = 2131296982;

    public static final int resIdView14 = 2131296984;

    /**
     * As a constant expression this can be a case label; adding a field whose value equals an
     * existing one would make any switch that lists both fail to compile.
     */
    public static final int resIdView15 = 2131296413;

    public static final int resIdView16 = 2131296992;

    public static final int resIdView17 = 2131297323;

    public static final int resIdView18 = 2131297325;

    public static final int resIdView19 = 2131296631;

    public static final int resIdView20 = 2131297009;

    public static final int resIdView21 = 2131297010;

    public static final int resIdView22 = 2131297001;

    public static final int resIdView23 = 2131297011;

    public static final int resIdView24 = 2131297326;

    public static final int resIdView25 = 2131296441;

    public static final int resIdView26 = 2131297327;

    public static final int resIdView27 = 2131297328;

    public static final int resIdView28 = 2131297003;

    public static final int resIdView29 = 2131297004;

    public static final int resIdView30 = 2131297329;

    public static final int resIdView31 = 2131297330;

    public static final int resIdView32 = 2131297012;

    public static final int resIdView33 = 2131297013;

    public static final int resIdView34 = 2131297016;

    public static final int resIdView35 = 2131297018;

    public static final int resIdView36 = 2131296974;

    public static final int resIdView37 = 2131297019;

    public static final int resIdView38 = 2131297005;

    public static final int resIdView39 = 2131297023;

    public static final int resIdView40 = 2131297025;

    public static final int resIdView41 = 2131297029;

    /**
     * Class.getDeclaredFields does not promise declaration order, so code that walks these fields
     * by reflection and needs a fixed order should sort them by name or value.
     */
    public static final int resIdView42 = 2131297006;
}
