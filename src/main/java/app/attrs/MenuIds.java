/*
 * Twenty int constants with no behaviour; each use site holds its own copy of the value, fixed
 * when that site was compiled.
 */
package app.attrs;

/**
 * 资源ID表 类
 */
public final class MenuIds
{
    /**
     * This is the highest value in this table, though it carries suffix 01.
     */
    public static final int resIdMenu01 = 2131755501;

    public static final int resIdMenu02 = 2131755078;

    public static final int resIdMenu03 = 2131755079;

    public static final int resIdMenu04 = 2131755083;

    public static final int resIdMenu05 = 2131755353;

    public static final int resIdMenu06 = 2131755457;

    public static final int resIdMenu07 = 2131755458;

    public static final int resIdMenu08 = 2131755459;

    public static final int resIdMenu09 = 2131755460;

    public static final int resIdMenu10 = 2131755463;

    public static final int resIdMenu11 = 2131755057;

    public static final int resIdMenu12 = 2131755469;

    public static final int resIdMenu13 = 2131755163;

    /**
     * resIdMenu18 comes right after resIdMenu13 and holds 2131755166, three above that field's
     * 2131755163; neither suffix nor position gives the order of values.
     */
    public static final int resIdMenu18 = 2131755166;

    public static final int resIdMenu14 = 2131755474;

    public static final int resIdMenu15 = 2131755077;

    public static final int resIdMenu16 = 2131755488;

    public static final int resIdMenu17 = 2131755489;

    public static final int resIdMenu19 = 2131755490;

    public static final int resIdMenu20 = 2131755491;
}
