/*
 * Groups integer constants that index into two attribute-id arrays, so code can read one attribute
 * by its position instead of by its raw id. The constants attrIndex0 to attrIndex36 each cover
 * exactly one position of styleableAttrs, which has 37 entries, and the two Alt constants repeat
 * the values 0 and 1. The constants are plain positions, so reordering either array without
 * renumbering them would make every lookup read the wrong attribute.
 */
package resources;

public final class StyleableIds {
    public static final int attrIndex30 = 30;
    public static final int attrIndex31 = 31;
    public static final int attrIndex18 = 18;
    public static final int attrIndex1 = 1;
    public static final int attrIndex2 = 2;
    public static final int attrIndex3 = 3;
    public static final int attrIndex6 = 6;
    public static final int attrIndex7 = 7;
    public static final int attrIndex32 = 32;
    public static final int attrIndex33 = 33;
    public static final int attrIndex8 = 8;
    public static final int attrIndex9 = 9;
    public static final int attrIndex10 = 10;
    public static final int attrIndex11 = 11;
    public static final int attrIndex12 = 12;
    public static final int attrIndex34 = 34;
    public static final int attrIndex35 = 35;
    public static final int attrIndex4 = 4;
    public static final int attrIndex19 = 19;
    public static final int attrIndex20 = 20;
    public static final int attrIndex13 = 13;
    public static final int attrIndex21 = 21;
    public static final int attrIndex36 = 36;
    public static final int attrIndex0 = 0;
    /**
     * Same value as attrIndex0. This 0 and attrIndex1Alt's 1 are the only positions that fall
     * inside the two-entry styleableAttrsExtra.
     */
    public static final int attrIndex0Alt = 0;
    public static final int attrIndex14 = 14;
    public static final int attrIndex15 = 15;
    public static final int attrIndex1Alt = 1;
    public static final int attrIndex22 = 22;
    public static final int attrIndex23 = 23;
    public static final int attrIndex24 = 24;
    public static final int attrIndex25 = 25;
    public static final int attrIndex26 = 26;
    public static final int attrIndex16 = 16;
    public static final int attrIndex27 = 27;
    public static final int attrIndex28 = 28;
    public static final int attrIndex29 = 29;
    public static final int attrIndex17 = 17;
    public static final int attrIndex5 = 5;
    /**
     * Order matters here: position k of this array is the attribute read through the constant
     * whose value is k.
     */
    public static final int[] styleableAttrs = {
            16842986, 16842987, 2130969658, 2130969660, 2130969661, 2130969662, 2130969669,
            2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969678,
            2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685,
            2130969686, 2130969687, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693,
            2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700,
            2130969701, 2130969702
    };
    public static final int[] styleableAttrsExtra = {
            2130969338, 2130969339
    };
}
