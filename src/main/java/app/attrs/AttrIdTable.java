/*
 * Holds fixed data only: int arrays of attribute ids, and int positions that pick single entries
 * out of those arrays. Each position constant means something only against the one array whose
 * layout it was computed from, because its value is the slot where one id sits in that array.
 * Nothing in the class ties a constant to its array, so keeping the two in step depends on the
 * values matching the array order. No methods are declared, and fields can be read in any order;
 * the arrays are built once when the class is initialized.
 */
package app.attrs;

// Styleable attribute id arrays and the attribute indexes into them.
public final class AttrIdTable {

    /**
     * Every index constant is a compile-time constant, so javac copies its value into each class
     * that reads it. After a value is edited here, every reader must be recompiled or it keeps the
     * old number. Reading a constant also does not trigger initialization of this class, unlike
     * reading one of the array fields below. Here 53 selects the 54th entry, so its array needs at
     * least 54 slots, and only the largest arrays below reach that size, such as attrGroup063 with
     * 76 entries.
     */
    public static final int indexConst001 = 53;
    public static final int indexConst002 = 54;
    public static final int indexConst003 = 6;
    public static final int indexConst004 = 1;
    public static final int indexConst005 = 7;
    public static final int indexConst006 = 8;
    public static final int indexConst007 = 9;
    /**
     * Values repeat freely: 0, 1 and 2 each appear under many names, because each constant counts
     * from the start of its own array. Equal values therefore say nothing about equal attributes.
     * Slot 0 of attrGroup005 and slot 0 of attrGroup011 hold different ids, although any constant
     * with value 0 reads the first entry of whichever array it is used with.
     */
    public static final int indexConst008 = 0;
    public static final int indexConst009 = 14;
    public static final int indexConst010 = 0;
    public static final int indexConst011 = 1;
    public static final int indexConst012 = 3;
    public static final int indexConst013 = 0;
    public static final int indexConst014 = 10;
    public static final int indexConst015 = 1;
    public static final int indexConst016 = 2;
    public static final int indexConst017 = 0;
    public static final int indexConst018 = 4;
    public static final int indexConst019 = 15;
    public static final int indexConst020 = 1;
    public static final int indexConst021 = 2;
    public static final int indexConst022 = 0;
    public static final int indexConst023 = 12;
    public static final int indexConst024 = 1;
    public static final int indexConst025 = 14;
    public static final int indexConst026 = 5;
    public static final int indexConst027 = 6;
    public static final int indexConst028 = 2;
    public static final int indexConst029 = 13;
    public static final int indexConst030 = 0;
    public static final int indexConst031 = 9;
    public static final int indexConst032 = 0;
    public static final int indexConst033 = 10;
    /**
     * An index of 55 needs an array of at least 56 entries. The arrays below that are this long
     * include attrGroup063, attrGroup125 and the large arrays near attrGroup035. Using this value
     * with one of the short arrays fails on the read with ArrayIndexOutOfBoundsException.
     */
    public static final int indexConst034 = 55;
    public static final int indexConst035 = 0;
    public static final int indexConst036 = 1;
    public static final int indexConst037 = 56;
    /**
     * With 59, the array must hold at least 60 ids. The gap from the 56 just above shows that the
     * values are not numbered in sequence across the file: each one is set by where its id lands
     * in its own array.
     */
    public static final int indexConst038 = 59;
    public static final int indexConst039 = 0;
    public static final int indexConst040 = 1;
    public static final int indexConst041 = 2;
    public static final int indexConst042 = 2;
    public static final int indexConst043 = 3;
    public static final int indexConst044 = 16;
    public static final int indexConst045 = 1;
    public static final int indexConst046 = 2;
    public static final int indexConst047 = 14;
    public static final int indexConst048 = 1;
    public static final int indexConst049 = 3;
    public static final int indexConst050 = 15;
    public static final int indexConst051 = 1;
    public static final int indexConst052 = 16;
    public static final int indexConst053 = 17;
    public static final int indexConst054 = 3;
    public static final int indexConst055 = 4;
    public static final int indexConst056 = 0;
    public static final int indexConst057 = 1;
    public static final int indexConst058 = 17;
    public static final int indexConst059 = 2;
    public static final int indexConst060 = 5;
    public static final int indexConst061 = 18;
    public static final int indexConst062 = 18;
    public static final int indexConst063 = 19;
    public static final int indexConst064 = 6;
    public static final int indexConst065 = 4;
    public static final int indexConst066 = 5;
    public static final int indexConst067 = 2;
    /**
     * 60 is one of the few indexes above 59. Each of them is usable only with a 61-plus-entry
     * array, such as attrGroup063 (76 entries, slots 0 to 75) or attrGroup125 (67 entries, slots 0
     * to 66).
     */
    public static final int indexConst068 = 60;
    public static final int indexConst069 = 4;
    public static final int indexConst070 = 0;
    public static final int indexConst071 = 20;
    public static final int indexConst072 = 61;
    public static final int indexConst073 = 6;
    public static final int indexConst074 = 62;
    public static final int indexConst075 = 0;
    public static final int indexConst076 = 1;
    public static final int indexConst077 = 3;
    public static final int indexConst078 = 5;
    public static final int indexConst079 = 2;
    public static final int indexConst080 = 7;
    public static final int indexConst081 = 6;
    public static final int indexConst082 = 3;
    public static final int indexConst083 = 4;
    public static final int indexConst084 = 5;
    public static final int indexConst085 = 63;
    public static final int indexConst086 = 64;
    public static final int indexConst087 = 4;
    public static final int indexConst088 = 5;
    public static final int indexConst089 = 6;
    public static final int indexConst090 = 7;
    public static final int indexConst091 = 6;
    public static final int indexConst092 = 65;
    public static final int indexConst093 = 1;
    public static final int indexConst094 = 19;
    public static final int indexConst095 = 0;
    public static final int indexConst096 = 8;
    public static final int indexConst097 = 0;
    public static final int indexConst098 = 1;
    public static final int indexConst099 = 9;
    public static final int indexConst100 = 2;
    /**
     * 66 is the largest index in the table. attrGroup125 has exactly 67 entries, so 66 is its last
     * valid slot. An index of 67 against that array would already be out of range, and a larger
     * value against any array no longer than 67 entries fails the same way.
     */
    public static final int indexConst101 = 66;
    public static final int indexConst102 = 2;
    public static final int indexConst103 = 7;
    public static final int indexConst104 = 10;
    public static final int indexConst105 = 3;
    public static final int indexConst106 = 1;
    public static final int indexConst107 = 0;
    public static final int indexConst108 = 8;
    public static final int indexConst109 = 3;
    public static final int indexConst110 = 4;
    public static final int indexConst111 = 11;
    public static final int indexConst112 = 12;
    public static final int indexConst113 = 1;
    public static final int indexConst114 = 2;
    public static final int indexConst115 = 7;
    public static final int indexConst116 = 20;
    public static final int indexConst117 = 13;
    public static final int indexConst118 = 9;
    public static final int indexConst119 = 14;
    /**
     * 21 fits arrays of 22 or more entries. attrGroup017 and attrGroup023 each have exactly 22, so
     * for either of them 21 would be the last slot. For the 21-entry attrGroup059, attrGroup061
     * and attrGroup071 it is one past the end.
     */
    public static final int indexConst120 = 21;
    public static final int indexConst121 = 10;
    public static final int indexConst122 = 11;
    public static final int indexConst123 = 15;
    public static final int indexConst124 = 16;
    public static final int indexConst125 = 17;
    public static final int indexConst126 = 18;
    public static final int indexConst127 = 1;
    public static final int indexConst128 = 8;
    public static final int indexConst129 = 2;
    public static final int indexConst130 = 22;
    public static final int indexConst131 = 9;
    public static final int indexConst132 = 12;
    public static final int indexConst133 = 4;
    public static final int indexConst134 = 5;
    public static final int indexConst135 = 10;
    public static final int indexConst136 = 3;
    public static final int indexConst137 = 11;
    public static final int indexConst138 = 0;
    public static final int indexConst139 = 1;
    public static final int indexConst140 = 13;
    public static final int indexConst141 = 0;
    public static final int indexConst142 = 1;
    public static final int indexConst143 = 19;
    public static final int indexConst144 = 20;
    public static final int indexConst145 = 21;
    public static final int indexConst146 = 22;
    public static final int indexConst147 = 23;
    public static final int indexConst148 = 14;
    public static final int indexConst149 = 4;
    public static final int indexConst150 = 15;
    public static final int indexConst151 = 0;
    public static final int indexConst152 = 1;
    public static final int indexConst153 = 0;
    public static final int indexConst154 = 23;
    public static final int indexConst155 = 1;
    public static final int indexConst156 = 24;
    public static final int indexConst157 = 16;
    public static final int indexConst158 = 5;
    public static final int indexConst159 = 6;
    public static final int indexConst160 = 25;
    public static final int indexConst161 = 26;
    public static final int indexConst162 = 27;
    public static final int indexConst163 = 2;
    public static final int indexConst164 = 2;
    public static final int indexConst165 = 28;
    public static final int indexConst166 = 29;
    public static final int indexConst167 = 3;
    public static final int indexConst168 = 30;
    public static final int indexConst169 = 3;
    public static final int indexConst170 = 7;
    public static final int indexConst171 = 31;
    public static final int indexConst172 = 24;
    public static final int indexConst173 = 4;
    public static final int indexConst174 = 5;
    public static final int indexConst175 = 19;
    public static final int indexConst176 = 6;
    public static final int indexConst177 = 25;
    public static final int indexConst178 = 20;
    public static final int indexConst179 = 26;
    public static final int indexConst180 = 0;
    public static final int indexConst181 = 2;
    public static final int indexConst182 = 8;
    public static final int indexConst183 = 9;
    public static final int indexConst184 = 7;
    public static final int indexConst185 = 27;
    public static final int indexConst186 = 1;
    public static final int indexConst187 = 10;
    public static final int indexConst188 = 2;
    public static final int indexConst189 = 32;
    public static final int indexConst190 = 1;
    public static final int indexConst191 = 8;
    public static final int indexConst192 = 2;
    public static final int indexConst193 = 3;
    public static final int indexConst194 = 11;
    public static final int indexConst195 = 4;
    public static final int indexConst196 = 9;
    public static final int indexConst197 = 5;
    public static final int indexConst198 = 12;
    public static final int indexConst199 = 6;
    public static final int indexConst200 = 7;
    public static final int indexConst201 = 33;
    public static final int indexConst202 = 28;
    public static final int indexConst203 = 4;
    public static final int indexConst204 = 8;
    public static final int indexConst205 = 34;
    public static final int indexConst206 = 10;
    public static final int indexConst207 = 29;
    public static final int indexConst208 = 6;
    public static final int indexConst209 = 11;
    public static final int indexConst210 = 7;
    public static final int indexConst211 = 30;
    public static final int indexConst212 = 0;
    public static final int indexConst213 = 31;
    public static final int indexConst214 = 32;
    public static final int indexConst215 = 33;
    public static final int indexConst216 = 8;
    public static final int indexConst217 = 9;
    public static final int indexConst218 = 12;
    public static final int indexConst219 = 13;
    public static final int indexConst220 = 0;
    /**
     * The declaration order here does not follow the number in the names. indexConst226 comes
     * before indexConst221 to indexConst225. Order has no effect, because each field is a
     * standalone constant with no reference to another, so a value is found by name, not by
     * position in the list.
     */
    public static final int indexConst226 = 17;
    public static final int indexConst221 = 34;
    public static final int indexConst222 = 35;
    public static final int indexConst223 = 14;
    public static final int indexConst224 = 15;
    public static final int indexConst225 = 16;
    public static final int indexConst227 = 0;
    public static final int indexConst228 = 1;
    public static final int indexConst229 = 2;
    public static final int indexConst230 = 18;
    public static final int indexConst231 = 36;
    public static final int indexConst232 = 37;
    public static final int indexConst233 = 19;
    public static final int indexConst234 = 20;
    public static final int indexConst235 = 38;
    public static final int indexConst236 = 0;
    public static final int indexConst237 = 1;
    public static final int indexConst238 = 2;
    public static final int indexConst239 = 3;
    public static final int indexConst240 = 4;
    public static final int indexConst241 = 5;
    public static final int indexConst242 = 21;
    public static final int indexConst243 = 22;
    public static final int indexConst244 = 3;
    public static final int indexConst245 = 23;
    public static final int indexConst246 = 35;
    public static final int indexConst247 = 4;
    public static final int indexConst248 = 0;
    public static final int indexConst249 = 39;
    public static final int indexConst250 = 40;
    public static final int indexConst251 = 5;
    public static final int indexConst252 = 6;
    public static final int indexConst253 = 36;
    public static final int indexConst254 = 7;
    public static final int indexConst255 = 6;
    public static final int indexConst256 = 8;
    public static final int indexConst257 = 24;
    public static final int indexConst258 = 9;
    public static final int indexConst259 = 25;
    public static final int indexConst260 = 41;
    public static final int indexConst261 = 7;
    public static final int indexConst262 = 8;
    public static final int indexConst263 = 42;
    public static final int indexConst264 = 9;
    public static final int indexConst265 = 0;
    public static final int indexConst266 = 0;
    public static final int indexConst267 = 37;
    public static final int indexConst268 = 6;
    public static final int indexConst269 = 10;
    public static final int indexConst270 = 39;
    public static final int indexConst271 = 11;
    public static final int indexConst272 = 1;
    public static final int indexConst273 = 40;
    public static final int indexConst274 = 41;
    public static final int indexConst275 = 9;
    public static final int indexConst276 = 12;
    public static final int indexConst277 = 2;
    public static final int indexConst278 = 1;
    public static final int indexConst279 = 43;
    public static final int indexConst280 = 0;
    public static final int indexConst281 = 0;
    public static final int indexConst282 = 2;
    public static final int indexConst283 = 44;
    public static final int indexConst284 = 3;
    public static final int indexConst285 = 45;
    public static final int indexConst286 = 1;
    public static final int indexConst287 = 46;
    public static final int indexConst288 = 0;
    public static final int indexConst289 = 1;
    public static final int indexConst290 = 0;
    public static final int indexConst291 = 47;
    public static final int indexConst292 = 48;
    public static final int indexConst293 = 4;
    public static final int indexConst294 = 49;
    public static final int indexConst295 = 5;
    public static final int indexConst296 = 0;
    public static final int indexConst297 = 50;
    public static final int indexConst298 = 2;
    public static final int indexConst299 = 51;
    public static final int indexConst300 = 52;
    public static final int indexConst301 = 7;
    /**
     * The class never checks an index against an array. An index past its array's last slot
     * surfaces only where the array is read, as ArrayIndexOutOfBoundsException, and an index that
     * is in range but computed for a different array silently yields the wrong id. 13 here is safe
     * only for arrays of at least 14 entries.
     */
    public static final int indexConst302 = 13;

    /**
     * The arrays are created during class initialization, which happens on the first read of any
     * array field. final fixes the reference only: the elements remain writable, and every reader
     * shares the same array object, so a write to any slot changes the id that all callers read
     * there. The values here run from smallest to largest. attrGroup001 has 29 entries, so its
     * valid indexes are 0 to 28.
     */
    public static final int[] attrGroup001 = new int[] { 2130968645, 2130968652, 2130968653, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968972, 2130969012, 2130969013, 2130969049, 2130969161, 2130969168, 2130969174, 2130969175, 2130969179, 2130969198, 2130969228, 2130969365, 2130969485, 2130969539, 2130969548, 2130969549, 2130969747, 2130969751, 2130969899, 2130969912 };
    /**
     * A one-entry array accepts only index 0. Any other value, including 1, throws
     * ArrayIndexOutOfBoundsException on read. 16842931 is also slot 0 of attrGroup040 and
     * attrGroup065, so index 0 gives the same id from all three.
     */
    public static final int[] attrGroup002 = new int[] { 16842931 };
    /**
     * 16843071 sits at slot 0 here and in attrGroup025, but at slot 4 in attrGroup128 and slot 11
     * in attrGroup035. This is a concrete case where one id needs a different index per array.
     */
    public static final int[] attrGroup003 = new int[] { 16843071 };
    /**
     * This array has length 0, so no index in the table can be used with it. Even index 0 throws
     * ArrayIndexOutOfBoundsException, and a loop over its length runs zero times.
     */
    public static final int[] attrGroup004 = new int[0];
    /**
     * Slots 0 and 1 match attrGroup001, but the arrays part after that. 2130969161 is slot 3 here
     * and slot 13 in attrGroup001, and the last value, 2130969912, is slot 5 here and slot 28
     * there. An index computed for one of the two arrays cannot be reused for the other past slot
     * 1.
     */
    public static final int[] attrGroup005 = new int[] { 2130968645, 2130968652, 2130968842, 2130969161, 2130969751, 2130969912 };
    public static final int[] attrGroup006 = new int[] { 2130969074, 2130969204 };
    public static final int[] attrGroup007 = new int[] { 16842994, 2130968757, 2130968758, 2130969353, 2130969354, 2130969474, 2130969629, 2130969636 };
    public static final int[] attrGroup008 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * Both values here appear elsewhere at different slots. 16843161 is slot 1 here but slot 0 in
     * attrGroup010 and attrGroup117, so an index of 1 finds it only in this array.
     */
    public static final int[] attrGroup009 = new int[] { 16842960, 16843161 };
    public static final int[] attrGroup010 = new int[] { 16843161, 16843849, 16843850, 16843851 };
    /**
     * 2130969049 sits at slot 3 here, slot 12 in attrGroup001 and slot 0 in attrGroup043. Reading
     * it therefore takes index 3, 12 or 0 depending on the array, and using 3 against attrGroup001
     * returns 2130968907 instead.
     */
    public static final int[] attrGroup011 = new int[] { 16842964, 16843919, 16844096, 2130969049, 2130969075, 2130969343, 2130969344, 2130969736 };
    public static final int[] attrGroup012 = new int[] { 2130969730, 2130969731, 2130969733, 2130969734 };
    public static final int[] attrGroup013 = new int[] { 2130969335, 2130969336, 2130969337 };
    public static final int[] attrGroup014 = new int[] { 16843033, 2130969657, 2130969897, 2130969898 };
    public static final int[] attrGroup015 = new int[] { 16843074, 2130969873, 2130969874, 2130969875 };
    public static final int[] attrGroup016 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * This array has 22 entries, slots 0 to 21. It shares its first value, 16842804, with
     * attrGroup016, attrGroup081, attrGroup126 and attrGroup128, where it is also slot 0.
     */
    public static final int[] attrGroup017 = new int[] { 16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130969030, 2130969031, 2130969032, 2130969033, 2130969035, 2130969036, 2130969037, 2130969038, 2130969053, 2130969106, 2130969139, 2130969148, 2130969255, 2130969346, 2130969792, 2130969849 };
    public static final int[] attrGroup018 = new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968637, 2130968728, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968760, 2130968761, 2130968787, 2130968797, 2130968855, 2130968856, 2130968857, 2130968859, 2130968860, 2130968861, 2130968862, 2130968879, 2130968881, 2130968892, 2130968922, 2130969008, 2130969009, 2130969010, 2130969018, 2130969023, 2130969042, 2130969043, 2130969046, 2130969047, 2130969048, 2130969174, 2130969192, 2130969349, 2130969350, 2130969351, 2130969352, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969516, 2130969517, 2130969518, 2130969538, 2130969540, 2130969556, 2130969559, 2130969560, 2130969561, 2130969584, 2130969585, 2130969586, 2130969587, 2130969648, 2130969649, 2130969758, 2130969815, 2130969817, 2130969818, 2130969819, 2130969821, 2130969822, 2130969823, 2130969824, 2130969837, 2130969838, 2130969914, 2130969915, 2130969917, 2130969918, 2130969976, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999 };
    public static final int[] attrGroup019 = new int[] { 2130968646, 2130968657, 2130968658, 2130968660, 2130968661, 2130968662, 2130969176, 2130969177, 2130969418, 2130969492, 2130969974, 2130969975 };
    public static final int[] attrGroup020 = new int[] { 16843065, 2130969166, 2130969199, 2130969435, 2130969618, 2130969621, 2130969926, 2130969929, 2130969931 };
    public static final int[] attrGroup021 = new int[] { 2130968654, 2130969049, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969169, 2130969484, 2130969506, 2130969508, 2130969509 };
    public static final int[] attrGroup022 = new int[] { 16843072, 2130969222 };
    public static final int[] attrGroup023 = new int[] { 16843039, 16843040, 16843840, 2130968654, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968700, 2130968701, 2130968702, 2130969155, 2130969375, 2130969376, 2130969377, 2130969506, 2130969508, 2130969509, 2130969512, 2130969610, 2130969613 };
    public static final int[] attrGroup024 = new int[] { 2130968622 };
    public static final int[] attrGroup025 = new int[] { 16843071, 16843072, 2130968764, 2130968765, 2130968766, 2130968768, 2130968769, 2130968770, 2130968913, 2130968914, 2130968916, 2130968917, 2130968919 };
    public static final int[] attrGroup026 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968790, 2130968791, 2130968795, 2130968796, 2130968798, 2130968799, 2130968800, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968813, 2130968814, 2130968815, 2130968817, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130969065, 2130969167, 2130969180, 2130969184, 2130969572, 2130969610, 2130969613, 2130969626, 2130969839, 2130969854 };
    public static final int[] attrGroup027 = new int[] { 2130968789, 2130968809, 2130968810, 2130968811, 2130969589, 2130969637, 2130969638 };
    public static final int[] attrGroup028 = new int[] { 2130969200, 2130969202, 2130969203 };
    public static final int[] attrGroup029 = new int[] { 2130968831, 2130968834 };
    public static final int[] attrGroup030 = new int[] { 2130968832, 2130969406, 2130969590 };
    public static final int[] attrGroup031 = new int[] { 2130968846, 2130968847, 2130968848, 2130968920, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969091, 2130969150, 2130969422, 2130969579, 2130969581, 2130969737, 2130969899, 2130969901, 2130969902, 2130969909, 2130969913 };
    public static final int[] attrGroup032 = new int[] { 2130969265, 2130969266 };
    public static final int[] attrGroup033 = new int[] { 16843173, 16843551, 16844359, 2130968623, 2130969251 };
    public static final int[] attrGroup034 = new int[] { 16843015, 2130968755, 2130968762, 2130968763 };
    /**
     * This array and attrGroup038 agree for slots 0 to 12. attrGroup038 then inserts 16843189 and
     * 16843190 at slots 13 and 14, so 16843551 is slot 13 here but slot 15 there. Later
     * differences change the offset again, so each shared id must be looked up in each array.
     */
    public static final int[] attrGroup035 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968686, 2130968687, 2130968688, 2130968783, 2130968902, 2130968903, 2130969029, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969157, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969341, 2130969468, 2130969469, 2130969524, 2130969531, 2130969536, 2130969550, 2130969551, 2130969552, 2130969934, 2130969936, 2130969938, 2130969981 };
    public static final int[] attrGroup036 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688, 2130968783, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968899, 2130968902, 2130968903, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969157, 2130969258, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969333, 2130969341 };
    public static final int[] attrGroup037 = new int[] { 2130968905, 2130969535 };
    public static final int[] attrGroup038 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968686, 2130968687, 2130968688, 2130968783, 2130968898, 2130968902, 2130968903, 2130969007, 2130969029, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969157, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969341, 2130969468, 2130969469, 2130969524, 2130969531, 2130969536, 2130969552, 2130969936, 2130969938 };
    public static final int[] attrGroup039 = new int[] { 2130969250, 2130969735 };
    public static final int[] attrGroup040 = new int[] { 16842931, 2130969262, 2130969263, 2130969264, 2130969313, 2130969326, 2130969327 };
    public static final int[] attrGroup041 = new int[] { 2130968635, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968973, 2130968974, 2130968975, 2130969428 };
    public static final int[] attrGroup042 = new int[] { 2130968633, 2130968634, 2130968685, 2130968854, 2130969034, 2130969154, 2130969647, 2130969861 };
    public static final int[] attrGroup043 = new int[] { 2130969049 };
    public static final int[] attrGroup044 = new int[] { 2130968845, 2130969049, 2130969085, 2130969167, 2130969626, 2130969630 };
    public static final int[] attrGroup045 = new int[] { 2130968692, 2130968693 };
    public static final int[] attrGroup046 = new int[] { 16842766, 2130968654, 2130968655, 2130968725, 2130969049, 2130969065, 2130969097, 2130969098, 2130969167, 2130969178, 2130969420, 2130969546, 2130969572, 2130969610, 2130969613, 2130969626, 2130969946 };
    /**
     * The single id here is also slot 0 of attrGroup045. Index 0 gives the same value from either
     * array, while index 1 is valid only for attrGroup045, which has two entries.
     */
    public static final int[] attrGroup047 = new int[] { 2130968692 };
    public static final int[] attrGroup048 = new int[] { 2130969239, 2130969347 };
    public static final int[] attrGroup049 = new int[] { 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146 };
    public static final int[] attrGroup050 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969138, 2130969147, 2130969148, 2130969149, 2130969943 };
    public static final int[] attrGroup051 = new int[] { 16843017, 16843264, 2130969152 };
    /**
     * This array differs from attrGroup053 only by the middle value. Index 1 gives 16842960 here
     * but 16842961 there, and index 2 is valid here but out of range for the two-entry
     * attrGroup053.
     */
    public static final int[] attrGroup052 = new int[] { 16842755, 16842960, 16842961 };
    public static final int[] attrGroup053 = new int[] { 16842755, 16842961 };
    public static final int[] attrGroup054 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] attrGroup055 = new int[] { 16843173, 16844052 };
    public static final int[] attrGroup056 = new int[] { 2130968625, 2130968711, 2130968745, 2130968921, 2130968963, 2130969193, 2130969194, 2130969195, 2130969196, 2130969504, 2130969574, 2130969575, 2130969576, 2130969983 };
    public static final int[] attrGroup057 = new int[] { 2130969375, 2130969376, 2130969377, 2130969506, 2130969508, 2130969509, 2130969512 };
    public static final int[] attrGroup058 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968965, 2130969153, 2130969468, 2130969470, 2130969934, 2130969936, 2130969938 };
    /**
     * attrGroup059 and attrGroup061 each have 21 entries and match for slots 0 to 15. They differ
     * from slot 16 on: index 16 reads 2130969985 here but 2130969984 there. That one-slot shift
     * repeats through slot 20, where only this array holds 2130969989.
     */
    public static final int[] attrGroup059 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968965, 2130969153, 2130969468, 2130969470, 2130969936, 2130969938, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989 };
    public static final int[] attrGroup060 = new int[] { 2130968965, 2130969029, 2130969153, 2130969248, 2130969470, 2130969524, 2130969526, 2130969527, 2130969528, 2130969529, 2130969639, 2130969936 };
    public static final int[] attrGroup061 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968965, 2130969153, 2130969468, 2130969470, 2130969936, 2130969938, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988 };
    public static final int[] attrGroup062 = new int[] { 2130969153, 2130969470, 2130969471, 2130969472, 2130969495, 2130969497, 2130969498, 2130969940, 2130969941, 2130969942, 2130969978, 2130969979, 2130969980 };
    /**
     * 76 entries, so indexes 0 to 75 are valid. This is the array that the larger index constants,
     * such as 53 or 66, can reach without going out of range.
     */
    public static final int[] attrGroup063 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968686, 2130968687, 2130968688, 2130968783, 2130968902, 2130968903, 2130969157, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969341, 2130969419, 2130969424, 2130969434, 2130969438 };
    public static final int[] attrGroup064 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969013, 2130969021, 2130969425, 2130969625 };
    public static final int[] attrGroup065 = new int[] { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] attrGroup066 = new int[] { 2130969197, 2130969201 };
    public static final int[] attrGroup067 = new int[] { 16843436, 16843437 };
    public static final int[] attrGroup068 = new int[] { 2130968647, 2130968648, 2130968649, 2130968650 };
    public static final int[] attrGroup069 = new int[] { 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383 };
    public static final int[] attrGroup070 = new int[] { 16843296, 2130969634, 2130969635 };
    public static final int[] attrGroup071 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968931, 2130969049, 2130969179, 2130969181, 2130969182, 2130969183, 2130969185, 2130969186, 2130969572, 2130969610, 2130969613, 2130969738, 2130969739 };
    public static final int[] attrGroup072 = new int[] { 2130968788, 2130969589, 2130969638 };
    public static final int[] attrGroup073 = new int[] { 16843277, 2130968998, 2130968999, 2130969000, 2130969001, 2130969490, 2130969558, 2130970004, 2130970005, 2130970006 };
    public static final int[] attrGroup074 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969220, 2130969232, 2130969233, 2130969240, 2130969241, 2130969245 };
    public static final int[] attrGroup075 = new int[] { 16843237, 2130968767, 2130968790, 2130968792, 2130968793, 2130968794, 2130968795, 2130969572, 2130969610, 2130969613, 2130969732, 2130969738, 2130969739 };
    public static final int[] attrGroup076 = new int[] { 2130968762, 2130968782, 2130969947 };
    public static final int[] attrGroup077 = new int[] { 2130969014, 2130969019, 2130969020, 2130969022, 2130969256 };
    public static final int[] attrGroup078 = new int[] { 2130968762, 2130969947 };
    /**
     * This pair also appears inside larger arrays at other slots. 2130969610 and 2130969613 are
     * slots 7 and 8 in attrGroup110 and slots 8 and 9 in attrGroup075, but slots 0 and 1 here.
     */
    public static final int[] attrGroup079 = new int[] { 2130969610, 2130969613 };
    public static final int[] attrGroup080 = new int[] { 16843958, 16844159, 2130969346 };
    public static final int[] attrGroup081 = new int[] { 16842804, 16844159, 2130969346 };
    public static final int[] attrGroup082 = new int[] { 2130968833, 2130969249 };
    public static final int[] attrGroup083 = new int[] { 2130969366, 2130969368, 2130969484, 2130969748, 2130969900 };
    public static final int[] attrGroup084 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static final int[] attrGroup085 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968624, 2130968906, 2130969185, 2130969186, 2130969493, 2130969619, 2130969920 };
    public static final int[] attrGroup086 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969545, 2130969740 };
    public static final int[] attrGroup087 = new int[] { 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444 };
    public static final int[] attrGroup088 = new int[] { 2130968626, 2130968627, 2130969029, 2130969467, 2130969469, 2130969524, 2130969550, 2130969551, 2130969552, 2130969936 };
    public static final int[] attrGroup089 = new int[] { 2130969496, 2130969499 };
    public static final int[] attrGroup090 = new int[] { 2130968631, 2130968964, 2130969258, 2130969445, 2130969468, 2130969627 };
    public static final int[] attrGroup091 = new int[] { 2130969002, 2130969259 };
    public static final int[] attrGroup092 = new int[] { 2130969789, 2130969790, 2130969791 };
    public static final int[] attrGroup093 = new int[] { 16843093, 16843097, 16843173, 2130969374, 2130969610 };
    public static final int[] attrGroup094 = new int[] { 2130968654, 2130969049, 2130969218, 2130969219, 2130969224, 2130969225, 2130969229, 2130969230, 2130969231, 2130969243, 2130969244, 2130969245, 2130969254, 2130969426 };
    public static final int[] attrGroup095 = new int[] { 2130969160, 2130969227, 2130969427, 2130969506, 2130969512 };
    public static final int[] attrGroup096 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968730, 2130969019, 2130969020, 2130969040, 2130969049, 2130969160, 2130969219, 2130969221, 2130969223, 2130969224, 2130969225, 2130969226, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969242, 2130969245, 2130969246, 2130969426, 2130969610, 2130969613, 2130969742, 2130969743, 2130969744, 2130969745, 2130969921 };
    public static final int[] attrGroup097 = new int[] { 2130968829, 2130969788 };
    public static final int[] attrGroup098 = new int[] { 2130968636, 2130969026, 2130969027, 2130969028, 2130969345, 2130969415, 2130969423, 2130969473, 2130969488, 2130969501, 2130969573, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969922, 2130969923, 2130969924 };
    public static final int[] attrGroup099 = new int[] { 16843126, 16843465, 2130969503 };
    /**
     * Only index 0 is valid. A caller that reads by any other constant value gets
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrGroup100 = new int[] { 2130969729 };
    public static final int[] attrGroup101 = new int[] { 16842972, 16843551, 2130969301, 2130969468, 2130969981 };
    /**
     * 2130969406 is slot 0 here but slot 1 in attrGroup030.
     */
    public static final int[] attrGroup102 = new int[] { 2130969406 };
    public static final int[] attrGroup103 = new int[] { 2130969436, 2130969948 };
    public static final int[] attrGroup104 = new int[] { 2130969505, 2130969511 };
    public static final int[] attrGroup105 = new int[] { 16842948, 16842987, 16842993, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969260, 2130969571, 2130969646, 2130969720 };
    public static final int[] attrGroup106 = new int[] { 2130969212 };
    public static final int[] attrGroup107 = new int[] { 2130968699 };
    public static final int[] attrGroup108 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968835, 2130968895, 2130969003, 2130969156, 2130969187, 2130969257, 2130969553, 2130969554, 2130969582, 2130969583, 2130969746, 2130969755, 2130969982 };
    public static final int[] attrGroup109 = new int[] { 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936 };
    public static final int[] attrGroup110 = new int[] { 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969610, 2130969613, 2130969738, 2130969739 };
    public static final int[] attrGroup111 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969158, 2130969159, 2130969252, 2130969253, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969870, 2130969871, 2130969872, 2130969876, 2130969926, 2130969927, 2130969928, 2130969930 };
    public static final int[] attrGroup112 = new int[] { 2130969641, 2130969642, 2130969643 };
    public static final int[] attrGroup113 = new int[] { 16843039, 2130968613, 2130968628, 2130968651, 2130968654, 2130968655, 2130969049, 2130969416 };
    public static final int[] attrGroup114 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969539 };
    public static final int[] attrGroup115 = new int[] { 16842960, 2130968904 };
    /**
     * This array lists the same six values in the same order as attrGroup008 but is a separate
     * object. Indexes 0 to 5 give equal ids from both, but == between the two arrays is false, and
     * a write to one is not seen through the other.
     */
    public static final int[] attrGroup116 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * 16843161 is slot 0 here and in attrGroup010, but slot 1 in attrGroup009.
     */
    public static final int[] attrGroup117 = new int[] { 16843161 };
    public static final int[] attrGroup118 = new int[] { 2130969004 };
    public static final int[] attrGroup119 = new int[] { 16843044, 16843045, 16843074, 2130969628, 2130969651, 2130969756, 2130969757, 2130969759, 2130969867, 2130969868, 2130969869, 2130969925, 2130969932, 2130969933 };
    /**
     * 2130969947 is slot 0 here, slot 1 in attrGroup078 and slot 2 in attrGroup076. The same id
     * thus needs index 0, 1 or 2 depending on the array passed.
     */
    public static final int[] attrGroup120 = new int[] { 2130969947 };
    public static final int[] attrGroup121 = new int[] { 16842754, 16842994, 16843087 };
    public static final int[] attrGroup122 = new int[] { 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969783, 2130969785, 2130969786, 2130969787 };
    public static final int[] attrGroup123 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969139, 2130969148, 2130969792, 2130969849 };
    public static final int[] attrGroup124 = new int[] { 2130969844 };
    /**
     * 67 entries, slots 0 to 66. This matches the largest index in the table, 66, which is the
     * last slot here, and any index of 67 or more is out of range for this array.
     */
    public static final int[] attrGroup125 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969076, 2130969162, 2130969163, 2130969164, 2130969165, 2130969170, 2130969171, 2130969172, 2130969173, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969532, 2130969533, 2130969534, 2130969542, 2130969543, 2130969544, 2130969610, 2130969613, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969752, 2130969753, 2130969754 };
    public static final int[] attrGroup126 = new int[] { 16842804, 2130969063, 2130969064 };
    public static final int[] attrGroup127 = new int[] { 16842927, 16843072, 2130968756, 2130968843, 2130968844, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130969365, 2130969367, 2130969417, 2130969426, 2130969482, 2130969483, 2130969539, 2130969747, 2130969749, 2130969750, 2130969899, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969910, 2130969911 };
    public static final int[] attrGroup128 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654 };
    public static final int[] attrGroup129 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969934 };
    public static final int[] attrGroup130 = new int[] { 16842960, 2130968644, 2130968900, 2130968901, 2130969044, 2130969259, 2130969465, 2130969524, 2130969721, 2130969935, 2130969937 };
    public static final int[] attrGroup131 = new int[] { 2130968904, 2130969567, 2130969568, 2130969569, 2130969570 };
    public static final int[] attrGroup132 = new int[] { 16842752, 16842970, 2130969507, 2130969510, 2130969859 };
    public static final int[] attrGroup133 = new int[] { 16842964, 2130968654, 2130968655 };
    /**
     * 16842948 is slot 0 here and in attrGroup035, attrGroup036, attrGroup038, attrGroup063 and
     * attrGroup105, but slot 1 in attrGroup064.
     */
    public static final int[] attrGroup134 = new int[] { 16842948 };
    /**
     * Three entries, so indexes 0 to 2 are valid. 16842960 is slot 0 here, in attrGroup115 and in
     * attrGroup130, but slot 1 in attrGroup052.
     */
    public static final int[] attrGroup135 = new int[] { 16842960, 16842994, 16842995 };
}
