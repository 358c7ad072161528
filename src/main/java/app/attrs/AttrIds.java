/*
 * Holds thirty-eight public static final int constants and nothing else: no methods, no state, no
 * call order to respect. Because each field is a compile-time constant, javac copies its value
 * into every class that reads it, so a class compiled against an older value keeps that value
 * until it is recompiled too.
 */
package app.attrs;

/**
 * 属性资源ID表 类
 */
public final class AttrIds
{
    /**
     * Being a constant expression, this can serve as a switch case label or an annotation value;
     * two fields with equal values in one switch would not compile.
     */
    public static final int resIdAttr01 = 2130969733;

    public static final int resIdAttr02 = 2130969734;

    public static final int resIdAttr03 = 2130969386;

    public static final int resIdAttr04 = 2130968659;

    public static final int resIdAttr05 = 2130968733;

    public static final int resIdAttr06 = 2130968787;

    public static final int resIdAttr07 = 2130968859;

    public static final int resIdAttr08 = 2130968860;

    public static final int resIdAttr09 = 2130969784;

    public static final int resIdAttr10 = 2130969816;

    public static final int resIdAttr11 = 2130968873;

    public static final int resIdAttr12 = 2130968879;

    public static final int resIdAttr13 = 2130968884;

    public static final int resIdAttr14 = 2130968889;

    public static final int resIdAttr15 = 2130968630;

    public static final int resIdAttr16 = 2130969048;

    public static final int resIdAttr17 = 2130969848;

    public static final int resIdAttr18 = 2130969859;

    public static final int resIdAttr19 = 2130968801;

    public static final int resIdAttr20 = 2130969399;

    public static final int resIdAttr21 = 2130969407;

    public static final int resIdAttr22 = 2130969050;

    public static final int resIdAttr23 = 2130969411;

    public static final int resIdAttr24 = 2130969915;

    public static final int resIdAttr25 = 2130968637;

    public static final int resIdAttr26 = 2130969051;

    public static final int resIdAttr27 = 2130969052;

    public static final int resIdAttr28 = 2130969446;

    public static final int resIdAttr29 = 2130969456;

    public static final int resIdAttr30 = 2130969490;

    public static final int resIdAttr31 = 2130969556;

    public static final int resIdAttr32 = 2130968816;

    public static final int resIdAttr33 = 2130969642;

    public static final int resIdAttr34 = 2130969216;

    public static final int resIdAttr35 = 2130969730;

    public static final int resIdAttr36 = 2130969731;

    public static final int resIdAttr37 = 2130969732;

    /**
     * Suffix 38 is declared last, but the values are not sorted: this one is below resIdAttr01
     * (2130969385 against 2130969733), so do not rely on value order.
     */
    public static final int resIdAttr38 = 2130969385;
}
