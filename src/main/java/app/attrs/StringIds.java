/*
 * Twenty-four int constants with no methods or state; as compile-time constants they are copied
 * into each reading class and can serve as switch case labels.
 */
package app.attrs;

/**
 * 资源ID表 类
 */
public final class StringIds
{
    /**
     * 2147483647 − 2131821545 = 15662102, so adding more than that to this value overflows int and
     * turns it negative.
     */
    public static final int resIdString01 = 2131821545;

    public static final int resIdString02 = 2131821040;

    public static final int resIdString03 = 2131821280;

    public static final int resIdString04 = 2131821345;

    public static final int resIdString05 = 2131821353;

    public static final int resIdString06 = 2131821354;

    public static final int resIdString07 = 2131821355;

    public static final int resIdString08 = 2131821504;

    public static final int resIdString09 = 2131821505;

    public static final int resIdString10 = 2131821513;

    /**
     * Suffix 11 holds the smallest value here (2131820947), so values do not follow suffix order.
     */
    public static final int resIdString11 = 2131820947;

    public static final int resIdString12 = 2131821525;

    public static final int resIdString13 = 2131821347;

    public static final int resIdString14 = 2131821546;

    public static final int resIdString15 = 2131821581;

    public static final int resIdString16 = 2131821531;

    public static final int resIdString17 = 2131821604;

    public static final int resIdString18 = 2131821006;

    public static final int resIdString19 = 2131821527;

    public static final int resIdString20 = 2131821537;

    public static final int resIdString21 = 2131821612;

    public static final int resIdString22 = 2131821349;

    public static final int resIdString23 = 2131821538;

    public static final int resIdString24 = 2131821541;
}
