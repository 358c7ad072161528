/*
 * Fifty-two int constants with no methods or shared state. Reading one does not initialize this
 * class, because javac replaces each use with the literal value. The same inlining means edits
 * here reach other classes only when those classes are recompiled.
 */
package app.attrs;

/**
 * 尺寸资源ID表 类
 */
public final class DimenIds
{
    public static final int resIdDimen01 = 2131165754;

    public static final int resIdDimen02 = 2131165786;

    public static final int resIdDimen03 = 2131165725;

    public static final int resIdDimen04 = 2131165299;

    public static final int resIdDimen05 = 2131165300;

    public static final int resIdDimen06 = 2131165305;

    public static final int resIdDimen07 = 2131165324;

    public static final int resIdDimen08 = 2131165326;

    public static final int resIdDimen09 = 2131165787;

    public static final int resIdDimen10 = 2131165789;

    public static final int resIdDimen11 = 2131165327;

    public static final int resIdDimen12 = 2131165703;

    public static final int resIdDimen13 = 2131165704;

    public static final int resIdDimen14 = 2131165705;

    public static final int resIdDimen15 = 2131165280;

    public static final int resIdDimen16 = 2131165711;

    public static final int resIdDimen17 = 2131165793;

    public static final int resIdDimen18 = 2131165794;

    public static final int resIdDimen19 = 2131165320;

    /**
     * resIdDimen44 sits between resIdDimen19 and resIdDimen20, and resIdDimen43 is followed by
     * resIdDimen45, so the suffix follows neither declaration order nor value order; refer to
     * fields by name.
     */
    public static final int resIdDimen44 = 2131165321;

    public static final int resIdDimen20 = 2131165726;

    public static final int resIdDimen21 = 2131165727;

    public static final int resIdDimen22 = 2131165720;

    public static final int resIdDimen23 = 2131165728;

    public static final int resIdDimen24 = 2131165795;

    public static final int resIdDimen25 = 2131165295;

    public static final int resIdDimen26 = 2131165912;

    public static final int resIdDimen27 = 2131165807;

    /**
     * Values do not rise with the suffix: this is 2131165920, while resIdDimen29 below is
     * 2131165808, so any lookup that assumes sorted values would miss entries.
     */
    public static final int resIdDimen28 = 2131165920;

    public static final int resIdDimen29 = 2131165808;

    public static final int resIdDimen30 = 2131165721;

    public static final int resIdDimen31 = 2131165722;

    public static final int resIdDimen32 = 2131165809;

    public static final int resIdDimen33 = 2131165921;

    public static final int resIdDimen34 = 2131165810;

    public static final int resIdDimen35 = 2131165922;

    public static final int resIdDimen36 = 2131165923;

    public static final int resIdDimen37 = 2131165811;

    public static final int resIdDimen38 = 2131165729;

    public static final int resIdDimen39 = 2131165737;

    public static final int resIdDimen40 = 2131165738;

    public static final int resIdDimen41 = 2131165833;

    public static final int resIdDimen42 = 2131165745;

    public static final int resIdDimen43 = 2131165835;

    public static final int resIdDimen45 = 2131165746;

    public static final int resIdDimen46 = 2131165866;

    public static final int resIdDimen47 = 2131165900;

    public static final int resIdDimen48 = 2131165723;

    public static final int resIdDimen49 = 2131165747;

    public static final int resIdDimen50 = 2131165748;

    public static final int resIdDimen51 = 2131165752;

    /**
     * The largest value here is 2131165923 (resIdDimen36), which leaves 2147483647 − 2131165923 =
     * 16317724 below Integer.MAX_VALUE; adding more than that to any of these ints overflows to a
     * negative number.
     */
    public static final int resIdDimen52 = 2131165724;
}
