/*
 * Holds two kinds of static data: 212 int constants, constant001 to constant212, all with small
 * non-negative values, and 34 int arrays, attrIdList001 to attrIdList034, that list larger int
 * ids. The int constants are compile-time constants, so javac copies their values into every class
 * that reads them, and a change here reaches those classes only once they are recompiled. The
 * arrays are built once when the class initializes and are then shared by every reader. Each
 * non-empty array keeps its values in ascending order, and several arrays repeat values found in
 * others.
 */
package app.resourceids;

/**
 * Declared final, so it cannot be subclassed; every member is static, so readers go through the
 * class name, as in AttrIdTable.constant001 or AttrIdTable.attrIdList013, rather than an instance.
 */
public final class AttrIdTable {
    /**
     * Names run in declaration order, not value order: constant001 to constant008 hold 24, 25, 11,
     * 2, 26, 27, 28 and 29, so a name's number says nothing about its value.
     */
    public static final int constant001 = 24;

    public static final int constant002 = 25;

    public static final int constant003 = 11;

    public static final int constant004 = 2;

    public static final int constant005 = 26;

    public static final int constant006 = 27;

    public static final int constant007 = 28;

    public static final int constant008 = 29;

    /**
     * Values repeat across names; 0 alone is held by constant009, constant013, constant027 and
     * many more, so two names with equal values cannot be told apart by value.
     */
    public static final int constant009 = 0;

    public static final int constant010 = 12;

    public static final int constant011 = 4;

    public static final int constant012 = 3;

    public static final int constant013 = 0;

    public static final int constant014 = 1;

    public static final int constant015 = 4;

    public static final int constant016 = 2;

    public static final int constant017 = 5;

    public static final int constant018 = 6;

    /**
     * 118 is one of twelve values above 29, the others being 86 and 116 to 126, and each of these
     * twelve belongs to a single name. Of the arrays below, only attrIdList013, with 127 entries,
     * is long enough for these values to lie inside its index range.
     */
    public static final int constant019 = 118;

    public static final int constant020 = 7;

    public static final int constant021 = 13;

    public static final int constant022 = 8;

    public static final int constant023 = 9;

    public static final int constant024 = 10;

    public static final int constant025 = 11;

    public static final int constant026 = 4;

    public static final int constant027 = 0;

    public static final int constant028 = 119;

    public static final int constant029 = 14;

    public static final int constant030 = 120;

    public static final int constant031 = 1;

    public static final int constant032 = 2;

    public static final int constant033 = 3;

    public static final int constant034 = 10;

    public static final int constant035 = 12;

    public static final int constant036 = 121;

    public static final int constant037 = 122;

    public static final int constant038 = 1;

    public static final int constant039 = 2;

    public static final int constant040 = 13;

    public static final int constant041 = 14;

    public static final int constant042 = 15;

    public static final int constant043 = 17;

    public static final int constant044 = 5;

    public static final int constant045 = 20;

    public static final int constant046 = 3;

    public static final int constant047 = 123;

    public static final int constant048 = 6;

    public static final int constant049 = 124;

    public static final int constant050 = 4;

    public static final int constant051 = 7;

    public static final int constant052 = 0;

    public static final int constant053 = 12;

    public static final int constant054 = 0;

    public static final int constant055 = 125;

    public static final int constant056 = 15;

    public static final int constant057 = 1;

    public static final int constant058 = 13;

    public static final int constant059 = 14;

    public static final int constant060 = 2;

    public static final int constant061 = 3;

    public static final int constant062 = 4;

    public static final int constant063 = 0;

    public static final int constant064 = 16;

    public static final int constant065 = 1;

    public static final int constant066 = 7;

    public static final int constant067 = 17;

    public static final int constant068 = 18;

    public static final int constant069 = 19;

    public static final int constant070 = 20;

    public static final int constant071 = 2;

    public static final int constant072 = 5;

    public static final int constant073 = 21;

    public static final int constant074 = 15;

    public static final int constant075 = 22;

    public static final int constant076 = 0;

    public static final int constant077 = 16;

    public static final int constant078 = 22;

    public static final int constant079 = 5;

    public static final int constant080 = 8;

    /**
     * 126 is the largest value among the int constants and equals the last valid index of the
     * 127-entry attrIdList013; no constant here is negative.
     */
    public static final int constant081 = 126;

    public static final int constant082 = 0;

    public static final int constant083 = 1;

    public static final int constant084 = 1;

    public static final int constant085 = 9;

    public static final int constant086 = 10;

    public static final int constant087 = 0;

    public static final int constant088 = 1;

    public static final int constant089 = 6;

    public static final int constant090 = 2;

    public static final int constant091 = 7;

    public static final int constant092 = 11;

    public static final int constant093 = 5;

    public static final int constant094 = 2;

    public static final int constant095 = 25;

    public static final int constant096 = 26;

    public static final int constant097 = 3;

    public static final int constant098 = 6;

    public static final int constant099 = 7;

    public static final int constant100 = 8;

    public static final int constant101 = 7;

    public static final int constant102 = 3;

    public static final int constant103 = 12;

    public static final int constant104 = 13;

    public static final int constant105 = 0;

    public static final int constant106 = 4;

    public static final int constant107 = 8;

    public static final int constant108 = 0;

    public static final int constant109 = 0;

    public static final int constant110 = 1;

    public static final int constant111 = 0;

    public static final int constant112 = 1;

    public static final int constant113 = 2;

    public static final int constant114 = 1;

    public static final int constant115 = 1;

    public static final int constant116 = 3;

    public static final int constant117 = 0;

    public static final int constant118 = 0;

    public static final int constant119 = 14;

    public static final int constant120 = 2;

    public static final int constant121 = 1;

    public static final int constant122 = 0;

    public static final int constant123 = 2;

    public static final int constant124 = 0;

    public static final int constant125 = 1;

    public static final int constant126 = 2;

    public static final int constant127 = 3;

    public static final int constant128 = 3;

    public static final int constant129 = 4;

    public static final int constant130 = 10;

    public static final int constant131 = 5;

    public static final int constant132 = 11;

    public static final int constant133 = 12;

    public static final int constant134 = 2;

    public static final int constant135 = 13;

    public static final int constant136 = 14;

    public static final int constant137 = 15;

    public static final int constant138 = 6;

    public static final int constant139 = 15;

    public static final int constant140 = 1;

    public static final int constant141 = 18;

    public static final int constant142 = 0;

    public static final int constant143 = 2;

    public static final int constant144 = 2;

    public static final int constant145 = 19;

    public static final int constant146 = 3;

    public static final int constant147 = 2;

    public static final int constant148 = 3;

    public static final int constant149 = 3;

    public static final int constant150 = 0;

    public static final int constant151 = 0;

    public static final int constant152 = 2;

    public static final int constant153 = 3;

    public static final int constant154 = 4;

    public static final int constant155 = 9;

    public static final int constant156 = 3;

    public static final int constant157 = 4;

    public static final int constant158 = 5;

    public static final int constant159 = 0;

    public static final int constant160 = 5;

    public static final int constant161 = 6;

    public static final int constant162 = 7;

    public static final int constant163 = 8;

    public static final int constant164 = 0;

    public static final int constant165 = 9;

    public static final int constant166 = 0;

    public static final int constant167 = 10;

    public static final int constant168 = 0;

    public static final int constant169 = 11;

    public static final int constant170 = 12;

    public static final int constant171 = 1;

    public static final int constant172 = 1;

    public static final int constant173 = 13;

    public static final int constant174 = 1;

    public static final int constant175 = 14;

    public static final int constant176 = 2;

    public static final int constant177 = 15;

    public static final int constant178 = 16;

    public static final int constant179 = 3;

    public static final int constant180 = 17;

    public static final int constant181 = 1;

    public static final int constant182 = 4;

    public static final int constant183 = 5;

    public static final int constant184 = 18;

    public static final int constant185 = 6;

    public static final int constant186 = 2;

    public static final int constant187 = 27;

    /**
     * 86 is the only value between 30 and 115 among this class's int constants.
     */
    public static final int constant188 = 86;

    public static final int constant189 = 4;

    public static final int constant190 = 3;

    public static final int constant191 = 116;

    public static final int constant192 = 19;

    public static final int constant193 = 5;

    public static final int constant194 = 4;

    public static final int constant195 = 5;

    public static final int constant196 = 117;

    public static final int constant197 = 20;

    public static final int constant198 = 6;

    public static final int constant199 = 7;

    public static final int constant200 = 21;

    public static final int constant201 = 0;

    public static final int constant202 = 1;

    public static final int constant203 = 22;

    public static final int constant204 = 7;

    public static final int constant205 = 2;

    public static final int constant206 = 8;

    public static final int constant207 = 23;

    public static final int constant208 = 9;

    public static final int constant209 = 3;

    public static final int constant210 = 10;

    /**
     * 28, also held by constant007, is one below constant008's 29, the largest value under 86. 28
     * is the last index of the 29-entry attrIdList001, and 29 is the last index of the 30-entry
     * attrIdList031.
     */
    public static final int constant211 = 28;

    public static final int constant212 = 1;

    /**
     * 29 ids, indices 0 to 28. Ten of them, among them the run 2130968907 to 2130968912 at indices
     * 3 to 8, also appear in attrIdList031, and five also appear in attrIdList005.
     */
    public static final int[] attrIdList001 = new int[] {
        2130968645, 2130968652, 2130968653, 2130968907, 2130968908, 2130968909, 
        2130968910, 2130968911, 2130968912, 2130968972, 2130969012, 2130969013, 
        2130969049, 2130969161, 2130969168, 2130969174, 2130969175, 2130969179, 
        2130969198, 2130969228, 2130969365, 2130969485, 2130969539, 2130969548, 
        2130969549, 2130969747, 2130969751, 2130969899, 2130969912
    };

    /**
     * A one-element array, so its only valid index is 0; its value 16842931 is also the first
     * entry of attrIdList019.
     */
    public static final int[] attrIdList002 = new int[] {
        16842931
    };

    public static final int[] attrIdList003 = new int[] {
        16843071
    };

    /**
     * Empty, with length 0: a loop over it runs zero times, and reading any index throws
     * ArrayIndexOutOfBoundsException. It is a separate object from the equally empty
     * attrIdList008, so comparing the two with == gives false.
     */
    public static final int[] attrIdList004 = new int[] {  };

    /**
     * Six ids; all but 2130968842 also appear in attrIdList001, where they are spread from index 0
     * to index 28 rather than packed together.
     */
    public static final int[] attrIdList005 = new int[] {
        2130968645, 2130968652, 2130968842, 2130969161, 2130969751, 
        2130969912
    };

    public static final int[] attrIdList006 = new int[] {
        2130969074, 2130969204
    };

    /**
     * Eight ids; the smallest, 16842994, comes first because the order is ascending, and it also
     * appears in attrIdList034.
     */
    public static final int[] attrIdList007 = new int[] {
        16842994, 2130968757, 2130968758, 2130969353, 2130969354, 2130969474, 
        2130969629, 2130969636
    };

    public static final int[] attrIdList008 = new int[] {  };

    public static final int[] attrIdList009 = new int[] {
        16843033, 2130969657, 2130969897, 2130969898
    };

    /**
     * Its first value, 16843074, also appears in attrIdList029, at index 2 there.
     */
    public static final int[] attrIdList010 = new int[] {
        16843074, 2130969873, 2130969874, 2130969875
    };

    /**
     * Seven ids, beginning with 16842804, which also opens attrIdList012.
     */
    public static final int[] attrIdList011 = new int[] {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * 22 ids, indices 0 to 21. The values 2130969139, 2130969148, 2130969792 and 2130969849 sit
     * here at indices 16, 17, 20 and 21, and they are also the last four entries of attrIdList030,
     * at its indices 12 to 15.
     */
    public static final int[] attrIdList012 = new int[] {
        16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 
        2130969030, 2130969031, 2130969032, 2130969033, 2130969035, 2130969036, 
        2130969037, 2130969038, 2130969053, 2130969106, 2130969139, 2130969148, 
        2130969255, 2130969346, 2130969792, 2130969849
    };

    /**
     * The longest array, with 127 ids at indices 0 to 126; 16842839 and 16842926 come first
     * because the order is ascending. As a worked case, 2130968584 sits at index 7: indices 0 and
     * 1 hold those two smaller values, and indices 2 to 6 hold 2130968579 to 2130968583.
     */
    public static final int[] attrIdList013 = new int[] {
        16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 
        2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 
        2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 
        2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 
        2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 
        2130968608, 2130968609, 2130968610, 2130968611, 2130968615, 2130968616, 
        2130968617, 2130968618, 2130968619, 2130968637, 2130968728, 2130968750, 
        2130968751, 2130968752, 2130968753, 2130968754, 2130968760, 2130968761, 
        2130968787, 2130968797, 2130968855, 2130968856, 2130968857, 2130968859, 
        2130968860, 2130968861, 2130968862, 2130968879, 2130968881, 2130968892, 
        2130968922, 2130969008, 2130969009, 2130969010, 2130969018, 2130969023, 
        2130969042, 2130969043, 2130969046, 2130969047, 2130969048, 2130969174, 
        2130969192, 2130969349, 2130969350, 2130969351, 2130969352, 2130969355, 
        2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 
        2130969362, 2130969363, 2130969516, 2130969517, 2130969518, 2130969538, 
        2130969540, 2130969556, 2130969559, 2130969560, 2130969561, 2130969584, 
        2130969585, 2130969586, 2130969587, 2130969648, 2130969649, 2130969758, 
        2130969815, 2130969817, 2130969818, 2130969819, 2130969821, 2130969822, 
        2130969823, 2130969824, 2130969837, 2130969838, 2130969914, 2130969915, 
        2130969917, 2130969918, 2130969976, 2130969990, 2130969991, 2130969992, 
        2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 
        2130969999
    };

    public static final int[] attrIdList014 = new int[] {
        2130968622
    };

    public static final int[] attrIdList015 = new int[] {
        16843016, 2130968784, 2130968785, 2130968786
    };

    public static final int[] attrIdList016 = new int[] {
        16843015, 2130968755, 2130968762, 2130968763
    };

    public static final int[] attrIdList017 = new int[] {
        2130968633, 2130968634, 2130968685, 2130968854, 2130969034, 2130969154, 
        2130969647, 2130969861
    };

    /**
     * Nine ids; 16842927 at index 0 also opens attrIdList031, and 2130969013 at index 5 is also in
     * attrIdList001.
     */
    public static final int[] attrIdList018 = new int[] {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130969013, 2130969021, 
        2130969425, 2130969625
    };

    public static final int[] attrIdList019 = new int[] {
        16842931, 16842996, 16842997, 16843137
    };

    public static final int[] attrIdList020 = new int[] {
        16843436, 16843437
    };

    public static final int[] attrIdList021 = new int[] {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * 23 ids, indices 0 to 22. Five of the six values of attrIdList021 reappear here, but its
     * last, 16843232, does not, since this array goes from 16843231 straight to 16843233.
     */
    public static final int[] attrIdList022 = new int[] {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 
        16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 
        2130968624, 2130968906, 2130969185, 2130969186, 2130969493, 2130969619, 2130969920
    };

    public static final int[] attrIdList023 = new int[] {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 
        2130969545, 2130969740
    };

    /**
     * Three ids; 16843126 also appears in attrIdList028.
     */
    public static final int[] attrIdList024 = new int[] {
        16843126, 16843465, 2130969503
    };

    public static final int[] attrIdList025 = new int[] {
        2130969729
    };

    public static final int[] attrIdList026 = new int[] {
        2130969505, 2130969511
    };

    /**
     * 17 ids; 16842970 at index 0 is also the first entry of attrIdList032.
     */
    public static final int[] attrIdList027 = new int[] {
        16842970, 16843039, 16843296, 16843364, 2130968835, 2130968895, 2130969003, 
        2130969156, 2130969187, 2130969257, 2130969553, 2130969554, 2130969582, 2130969583, 
        2130969746, 2130969755, 2130969982
    };

    /**
     * Five ids; 16843126 is shared with attrIdList024, and 2130969539 is shared with both
     * attrIdList001 and attrIdList031.
     */
    public static final int[] attrIdList028 = new int[] {
        16842930, 16843126, 16843131, 16843362, 2130969539
    };

    public static final int[] attrIdList029 = new int[] {
        16843044, 16843045, 16843074, 2130969628, 2130969651, 2130969756, 2130969757, 
        2130969759, 2130969867, 2130969868, 2130969869, 2130969925, 2130969932, 2130969933
    };

    public static final int[] attrIdList030 = new int[] {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 
        16843106, 16843107, 16843108, 16843692, 16844165, 2130969139, 2130969148, 
        2130969792, 2130969849
    };

    /**
     * 30 ids, indices 0 to 29, making it second in length only to attrIdList013. Indices 5 to 10
     * hold the run 2130968907 to 2130968912, which attrIdList001 holds at indices 3 to 8.
     */
    public static final int[] attrIdList031 = new int[] {
        16842927, 16843072, 2130968756, 2130968843, 2130968844, 2130968907, 2130968908, 
        2130968909, 2130968910, 2130968911, 2130968912, 2130969365, 2130969367, 2130969417, 
        2130969426, 2130969482, 2130969483, 2130969539, 2130969747, 2130969749, 2130969750, 
        2130969899, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 
        2130969910, 2130969911
    };

    public static final int[] attrIdList032 = new int[] {
        16842752, 16842970, 2130969507, 2130969510, 2130969859
    };

    public static final int[] attrIdList033 = new int[] {
        16842964, 2130968654, 2130968655
    };

    /**
     * Three ids; 16842960 also appears in attrIdList021 and attrIdList022, and 16842994 also
     * appears in attrIdList007.
     */
    public static final int[] attrIdList034 = new int[] {
        16842960, 16842994, 16842995
    };

}
