/*
 * Holds fixed integer data with no behavior of its own: 351 int constants, each a hex literal from
 * 0 to 0x42, and 135 int arrays of large positive values. Nothing in this class links a given
 * constant to a given array, so the code that reads them does the pairing. When a constant is used
 * as a subscript, it must stay below the length of the array it is paired with, or the read throws
 * ArrayIndexOutOfBoundsException. Java copies the constants into the code that reads them at
 * compile time. The arrays are created once, when the class is initialized, and every reader then
 * shares those same objects.
 */
package app.res2;

// Attribute resource id arrays and the indexes into them
public abstract class ResourceIds
{
	/**
	 * Each constant is a static final int set from a literal, which makes it a compile-time
	 * constant that javac copies into every class reading it. After changing a value, recompile
	 * all users, or they keep the old number. Values repeat freely: constant001 and constant003
	 * are both 0x4. Two constants comparing equal therefore does not show they pick the same slot.
	 */
	public static final int constant001 = 0x00000004; // int
	public static final int constant002 = 0x00000005; // int
	public static final int constant003 = 0x00000004; // int
	/**
	 * 0x0f is 15. As a subscript it needs a table of at least 16 entries. A four-entry table such
	 * as array012 would throw on it.
	 */
	public static final int constant004 = 0x0000000f; // int
	public static final int constant005 = 0x00000005; // int
	public static final int constant006 = 0x00000010; // int
	public static final int constant007 = 0x00000006; // int
	public static final int constant008 = 0x00000007; // int
	public static final int constant009 = 0x00000002; // int
	/**
	 * A zero value picks the first entry of any non-empty table. On array004, which has no
	 * entries, even index 0 throws.
	 */
	public static final int constant010 = 0x00000000; // int
	public static final int constant011 = 0x00000001; // int
	public static final int constant012 = 0x00000002; // int
	/**
	 * 0x13 is 19, so a table needs at least 20 entries for it. array058 has 19 entries (indexes 0
	 * to 18), so 19 would land one past its end.
	 */
	public static final int constant013 = 0x00000013; // int
	public static final int constant014 = 0x00000014; // int
	public static final int constant015 = 0x00000001; // int
	public static final int constant016 = 0x00000000; // int
	public static final int constant017 = 0x00000001; // int
	public static final int constant018 = 0x00000002; // int
	public static final int constant019 = 0x00000001; // int
	public static final int constant020 = 0x00000002; // int
	public static final int constant021 = 0x00000003; // int
	public static final int constant022 = 0x00000002; // int
	public static final int constant023 = 0x00000003; // int
	public static final int constant024 = 0x0000000c; // int
	public static final int constant025 = 0x00000004; // int
	public static final int constant026 = 0x0000000f; // int
	public static final int constant027 = 0x00000003; // int
	public static final int constant028 = 0x00000004; // int
	public static final int constant029 = 0x00000010; // int
	public static final int constant030 = 0x00000006; // int
	public static final int constant031 = 0x00000000; // int
	public static final int constant032 = 0x00000007; // int
	public static final int constant033 = 0x00000006; // int
	public static final int constant034 = 0x00000008; // int
	public static final int constant035 = 0x00000000; // int
	public static final int constant036 = 0x00000000; // int
	public static final int constant037 = 0x00000001; // int
	public static final int constant038 = 0x00000004; // int
	public static final int constant039 = 0x00000001; // int
	public static final int constant040 = 0x00000002; // int
	public static final int constant041 = 0x00000000; // int
	public static final int constant042 = 0x00000001; // int
	public static final int constant043 = 0x00000001; // int
	/**
	 * 0x1e is 30. array127 holds exactly 30 entries, so 30 is one past its last index and throws
	 * there. array026, with 42 entries, accepts it.
	 */
	public static final int constant044 = 0x0000001e; // int
	public static final int constant045 = 0x00000003; // int
	public static final int constant046 = 0x00000004; // int
	public static final int constant047 = 0x00000003; // int
	public static final int constant048 = 0x00000004; // int
	public static final int constant049 = 0x00000000; // int
	public static final int constant050 = 0x00000001; // int
	public static final int constant051 = 0x00000005; // int
	public static final int constant052 = 0x00000002; // int
	public static final int constant053 = 0x00000005; // int
	public static final int constant054 = 0x00000005; // int
	public static final int constant055 = 0x00000006; // int
	public static final int constant056 = 0x00000006; // int
	public static final int constant057 = 0x00000006; // int
	public static final int constant058 = 0x00000002; // int
	/**
	 * 0x1f is 31, the last index that a 32-entry table can take.
	 */
	public static final int constant059 = 0x0000001f; // int
	public static final int constant060 = 0x00000009; // int
	public static final int constant061 = 0x00000007; // int
	public static final int constant062 = 0x00000007; // int
	public static final int constant063 = 0x0000000a; // int
	public static final int constant064 = 0x00000000; // int
	public static final int constant065 = 0x0000000b; // int
	/**
	 * 0x20 is 32, the first value in this run at or above 32. It fits only tables of 33 or more
	 * entries, such as array026 (42), array063 (76) or array018 (127).
	 */
	public static final int constant066 = 0x00000020; // int
	public static final int constant067 = 0x00000001; // int
	public static final int constant068 = 0x0000000c; // int
	public static final int constant069 = 0x0000000d; // int
	public static final int constant070 = 0x00000021; // int
	public static final int constant071 = 0x00000022; // int
	public static final int constant072 = 0x00000023; // int
	public static final int constant073 = 0x0000000e; // int
	public static final int constant074 = 0x00000008; // int
	public static final int constant075 = 0x00000007; // int
	public static final int constant076 = 0x00000000; // int
	public static final int constant077 = 0x00000002; // int
	public static final int constant078 = 0x00000000; // int
	public static final int constant079 = 0x00000003; // int
	public static final int constant080 = 0x00000002; // int
	public static final int constant081 = 0x0000000f; // int
	public static final int constant082 = 0x00000009; // int
	/**
	 * 0x24 is 36, so it needs a table of at least 37 entries. array026 qualifies; array127 (30)
	 * does not.
	 */
	public static final int constant083 = 0x00000024; // int
	public static final int constant084 = 0x00000003; // int
	public static final int constant085 = 0x00000000; // int
	public static final int constant086 = 0x00000004; // int
	public static final int constant087 = 0x00000003; // int
	public static final int constant088 = 0x00000010; // int
	public static final int constant089 = 0x00000001; // int
	public static final int constant090 = 0x00000011; // int
	public static final int constant091 = 0x00000001; // int
	public static final int constant092 = 0x00000000; // int
	public static final int constant093 = 0x00000005; // int
	public static final int constant094 = 0x00000006; // int
	public static final int constant095 = 0x00000012; // int
	public static final int constant096 = 0x00000013; // int
	public static final int constant097 = 0x00000004; // int
	public static final int constant098 = 0x00000001; // int
	public static final int constant099 = 0x00000014; // int
	public static final int constant100 = 0x00000007; // int
	public static final int constant101 = 0x00000008; // int
	public static final int constant102 = 0x00000015; // int
	public static final int constant103 = 0x00000007; // int
	public static final int constant104 = 0x00000002; // int
	public static final int constant105 = 0x00000005; // int
	public static final int constant106 = 0x00000008; // int
	public static final int constant107 = 0x00000016; // int
	public static final int constant108 = 0x00000008; // int
	public static final int constant109 = 0x00000002; // int
	public static final int constant110 = 0x00000000; // int
	public static final int constant111 = 0x00000017; // int
	public static final int constant112 = 0x00000003; // int
	public static final int constant113 = 0x00000009; // int
	public static final int constant114 = 0x00000018; // int
	public static final int constant115 = 0x00000004; // int
	public static final int constant116 = 0x00000019; // int
	public static final int constant117 = 0x00000009; // int
	public static final int constant118 = 0x0000000a; // int
	public static final int constant119 = 0x0000000a; // int
	public static final int constant120 = 0x0000001a; // int
	public static final int constant121 = 0x0000000b; // int
	public static final int constant122 = 0x0000001b; // int
	public static final int constant123 = 0x0000001c; // int
	public static final int constant124 = 0x0000000c; // int
	public static final int constant125 = 0x00000005; // int
	public static final int constant126 = 0x00000003; // int
	public static final int constant127 = 0x00000008; // int
	public static final int constant128 = 0x00000004; // int
	public static final int constant129 = 0x00000009; // int
	public static final int constant130 = 0x00000009; // int
	public static final int constant131 = 0x0000000b; // int
	public static final int constant132 = 0x00000000; // int
	public static final int constant133 = 0x00000004; // int
	public static final int constant134 = 0x00000005; // int
	public static final int constant135 = 0x0000000a; // int
	public static final int constant136 = 0x00000005; // int
	/**
	 * 0x25 is 37 and the 0x27 two fields below is 39. Both fit array026, whose indexes run from 0
	 * to 41.
	 */
	public static final int constant137 = 0x00000025; // int
	public static final int constant138 = 0x0000000b; // int
	public static final int constant139 = 0x00000027; // int
	public static final int constant140 = 0x00000028; // int
	public static final int constant141 = 0x00000001; // int
	public static final int constant142 = 0x0000000c; // int
	public static final int constant143 = 0x0000000d; // int
	public static final int constant144 = 0x0000000d; // int
	public static final int constant145 = 0x0000000e; // int
	public static final int constant146 = 0x0000001d; // int
	public static final int constant147 = 0x0000000f; // int
	public static final int constant148 = 0x0000001e; // int
	public static final int constant149 = 0x00000010; // int
	public static final int constant150 = 0x0000001f; // int
	public static final int constant151 = 0x0000000a; // int
	public static final int constant152 = 0x00000006; // int
	/**
	 * 0x29 is 41, which is exactly the last valid index of array026, the 42-entry table ending in
	 * 2130969854.
	 */
	public static final int constant153 = 0x00000029; // int
	public static final int constant154 = 0x00000006; // int
	public static final int constant155 = 0x00000000; // int
	public static final int constant156 = 0x00000007; // int
	public static final int constant157 = 0x00000008; // int
	public static final int constant158 = 0x00000009; // int
	public static final int constant159 = 0x00000011; // int
	public static final int constant160 = 0x0000000b; // int
	public static final int constant161 = 0x00000003; // int
	public static final int constant162 = 0x00000007; // int
	public static final int constant163 = 0x00000008; // int
	public static final int constant164 = 0x0000000c; // int
	public static final int constant165 = 0x0000000d; // int
	public static final int constant166 = 0x0000000e; // int
	public static final int constant167 = 0x00000000; // int
	public static final int constant168 = 0x00000001; // int
	public static final int constant169 = 0x0000000f; // int
	public static final int constant170 = 0x00000002; // int
	public static final int constant171 = 0x00000010; // int
	public static final int constant172 = 0x00000003; // int
	public static final int constant173 = 0x00000000; // int
	public static final int constant174 = 0x00000000; // int
	public static final int constant175 = 0x00000011; // int
	public static final int constant176 = 0x00000020; // int
	public static final int constant177 = 0x00000001; // int
	public static final int constant178 = 0x0000000e; // int
	public static final int constant179 = 0x00000009; // int
	public static final int constant180 = 0x00000012; // int
	public static final int constant181 = 0x00000012; // int
	public static final int constant182 = 0x00000021; // int
	public static final int constant183 = 0x00000001; // int
	public static final int constant184 = 0x00000022; // int
	public static final int constant185 = 0x00000002; // int
	public static final int constant186 = 0x00000004; // int
	public static final int constant187 = 0x00000002; // int
	public static final int constant188 = 0x00000000; // int
	public static final int constant189 = 0x00000013; // int
	public static final int constant190 = 0x00000023; // int
	public static final int constant191 = 0x00000005; // int
	public static final int constant192 = 0x00000024; // int
	public static final int constant193 = 0x00000014; // int
	public static final int constant194 = 0x00000025; // int
	public static final int constant195 = 0x00000003; // int
	public static final int constant196 = 0x00000002; // int
	public static final int constant197 = 0x0000000a; // int
	public static final int constant198 = 0x00000003; // int
	public static final int constant199 = 0x0000000b; // int
	public static final int constant200 = 0x00000001; // int
	public static final int constant201 = 0x00000015; // int
	public static final int constant202 = 0x00000026; // int
	public static final int constant203 = 0x00000004; // int
	public static final int constant204 = 0x00000013; // int
	public static final int constant205 = 0x00000005; // int
	public static final int constant206 = 0x00000002; // int
	public static final int constant207 = 0x0000000f; // int
	public static final int constant208 = 0x00000027; // int
	public static final int constant209 = 0x00000004; // int
	public static final int constant210 = 0x00000028; // int
	public static final int constant211 = 0x00000003; // int
	public static final int constant212 = 0x00000004; // int
	public static final int constant213 = 0x00000010; // int
	public static final int constant214 = 0x00000006; // int
	public static final int constant215 = 0x00000000; // int
	public static final int constant216 = 0x00000005; // int
	public static final int constant217 = 0x00000011; // int
	public static final int constant218 = 0x00000029; // int
	public static final int constant219 = 0x00000012; // int
	/**
	 * 0x2a is 42, one more than array026's last index. Only tables of 43 or more entries accept
	 * it, for example array063 with 76.
	 */
	public static final int constant220 = 0x0000002a; // int
	public static final int constant221 = 0x00000014; // int
	public static final int constant222 = 0x00000007; // int
	public static final int constant223 = 0x00000016; // int
	public static final int constant224 = 0x00000000; // int
	public static final int constant225 = 0x00000006; // int
	public static final int constant226 = 0x00000013; // int
	public static final int constant227 = 0x0000002b; // int
	public static final int constant228 = 0x00000015; // int
	public static final int constant229 = 0x00000004; // int
	public static final int constant230 = 0x00000017; // int
	public static final int constant231 = 0x00000005; // int
	public static final int constant232 = 0x0000000b; // int
	public static final int constant233 = 0x00000018; // int
	public static final int constant234 = 0x0000000c; // int
	public static final int constant235 = 0x00000019; // int
	public static final int constant236 = 0x0000002c; // int
	public static final int constant237 = 0x0000002d; // int
	public static final int constant238 = 0x00000000; // int
	public static final int constant239 = 0x00000000; // int
	public static final int constant240 = 0x00000001; // int
	public static final int constant241 = 0x00000002; // int
	public static final int constant242 = 0x00000006; // int
	public static final int constant243 = 0x00000007; // int
	public static final int constant244 = 0x00000000; // int
	public static final int constant245 = 0x00000001; // int
	public static final int constant246 = 0x00000001; // int
	public static final int constant247 = 0x00000002; // int
	public static final int constant248 = 0x00000008; // int
	public static final int constant249 = 0x00000009; // int
	public static final int constant250 = 0x00000000; // int
	public static final int constant251 = 0x00000000; // int
	public static final int constant252 = 0x00000001; // int
	public static final int constant253 = 0x00000001; // int
	public static final int constant254 = 0x00000003; // int
	public static final int constant255 = 0x00000000; // int
	public static final int constant256 = 0x00000004; // int
	public static final int constant257 = 0x00000002; // int
	public static final int constant258 = 0x00000005; // int
	public static final int constant259 = 0x00000003; // int
	public static final int constant260 = 0x0000002e; // int
	public static final int constant261 = 0x0000002f; // int
	public static final int constant262 = 0x00000000; // int
	public static final int constant263 = 0x00000005; // int
	/**
	 * 0x30 is 48. It fits array063 (76) and the three large tables array035 (124), array036 (115)
	 * and array038 (122), but not array026 (42).
	 */
	public static final int constant264 = 0x00000030; // int
	public static final int constant265 = 0x00000001; // int
	public static final int constant266 = 0x00000002; // int
	public static final int constant267 = 0x00000001; // int
	public static final int constant268 = 0x00000031; // int
	public static final int constant269 = 0x00000032; // int
	public static final int constant270 = 0x00000033; // int
	public static final int constant271 = 0x00000000; // int
	public static final int constant272 = 0x00000001; // int
	public static final int constant273 = 0x00000001; // int
	public static final int constant274 = 0x00000004; // int
	public static final int constant275 = 0x00000005; // int
	public static final int constant276 = 0x00000000; // int
	public static final int constant277 = 0x00000006; // int
	public static final int constant278 = 0x00000016; // int
	public static final int constant279 = 0x00000001; // int
	public static final int constant280 = 0x00000002; // int
	public static final int constant281 = 0x00000006; // int
	public static final int constant282 = 0x00000007; // int
	public static final int constant283 = 0x00000034; // int
	public static final int constant284 = 0x00000002; // int
	public static final int constant285 = 0x00000003; // int
	public static final int constant286 = 0x00000017; // int
	public static final int constant287 = 0x00000004; // int
	public static final int constant288 = 0x00000006; // int
	public static final int constant289 = 0x00000002; // int
	public static final int constant290 = 0x00000005; // int
	public static final int constant291 = 0x00000009; // int
	public static final int constant292 = 0x00000000; // int
	public static final int constant293 = 0x00000006; // int
	public static final int constant294 = 0x00000007; // int
	public static final int constant295 = 0x0000000a; // int
	public static final int constant296 = 0x00000008; // int
	/**
	 * 0x35 is 53. This is still inside array063's range of 0 to 75, and still too large for every
	 * table here that has fewer than 54 entries.
	 */
	public static final int constant297 = 0x00000035; // int
	public static final int constant298 = 0x00000000; // int
	public static final int constant299 = 0x00000036; // int
	public static final int constant300 = 0x00000009; // int
	public static final int constant301 = 0x00000001; // int
	public static final int constant302 = 0x00000008; // int
	public static final int constant303 = 0x00000014; // int
	public static final int constant304 = 0x00000002; // int
	public static final int constant305 = 0x00000009; // int
	public static final int constant306 = 0x00000037; // int
	public static final int constant307 = 0x00000038; // int
	public static final int constant308 = 0x00000018; // int
	public static final int constant309 = 0x00000006; // int
	public static final int constant310 = 0x00000019; // int
	public static final int constant311 = 0x0000000a; // int
	public static final int constant312 = 0x0000001a; // int
	public static final int constant313 = 0x0000001b; // int
	public static final int constant314 = 0x00000001; // int
	public static final int constant315 = 0x00000003; // int
	public static final int constant316 = 0x0000000b; // int
	public static final int constant317 = 0x00000002; // int
	public static final int constant318 = 0x0000000a; // int
	public static final int constant319 = 0x0000001c; // int
	public static final int constant320 = 0x00000007; // int
	public static final int constant321 = 0x0000000c; // int
	public static final int constant322 = 0x00000008; // int
	public static final int constant323 = 0x00000009; // int
	public static final int constant324 = 0x00000000; // int
	public static final int constant325 = 0x0000000d; // int
	public static final int constant326 = 0x0000000c; // int
	public static final int constant327 = 0x00000001; // int
	/**
	 * 0x3b is 59. The values 0x39 and 0x3a do not appear among the constants in this stretch, so
	 * the numbering is not a dense run.
	 */
	public static final int constant328 = 0x0000003b; // int
	public static final int constant329 = 0x0000000e; // int
	public static final int constant330 = 0x0000003c; // int
	public static final int constant331 = 0x0000001d; // int
	public static final int constant332 = 0x0000000a; // int
	public static final int constant333 = 0x0000003d; // int
	public static final int constant334 = 0x0000000e; // int
	public static final int constant335 = 0x00000000; // int
	public static final int constant336 = 0x0000003e; // int
	public static final int constant337 = 0x00000002; // int
	public static final int constant338 = 0x00000000; // int
	public static final int constant339 = 0x0000000b; // int
	public static final int constant340 = 0x0000003f; // int
	/**
	 * 0x40 is 64. A table of 65 or more entries is needed, such as array063 (76) or array125 (67).
	 */
	public static final int constant341 = 0x00000040; // int
	public static final int constant342 = 0x00000003; // int
	public static final int constant343 = 0x00000000; // int
	public static final int constant344 = 0x00000001; // int
	public static final int constant345 = 0x00000041; // int
	/**
	 * 0x42 is 66, the largest value among all 351 constants. array125 has 67 entries, so 66 is its
	 * last valid index and points at 2130969754. Raising any constant to 67 would overrun
	 * array125, though array018 (127 entries) would still accept it.
	 */
	public static final int constant346 = 0x00000042; // int
	public static final int constant347 = 0x00000000; // int
	public static final int constant348 = 0x00000002; // int
	public static final int constant349 = 0x00000003; // int
	public static final int constant350 = 0x00000007; // int
	/**
	 * This is the last constant. New constants added after it stay compile-time constants only if
	 * they are also initialized with literals or other constant expressions.
	 */
	public static final int constant351 = 0x00000001; // int
	/**
	 * Holds 29 entries, so its valid indexes are 0 to 28, and its values rise strictly from
	 * 2130968645 to 2130969912. public static final fixes only the reference. Any code can still
	 * overwrite an element, and because every reader shares this one array object, such a write is
	 * seen everywhere.
	 */
	public static final int[] array001 = new int[]
	{
		2130968645, 2130968652, 2130968653, 2130968907,
		2130968908, 2130968909, 2130968910, 2130968911,
		2130968912, 2130968972, 2130969012, 2130969013,
		2130969049, 2130969161, 2130969168, 2130969174,
		2130969175, 2130969179, 2130969198, 2130969228,
		2130969365, 2130969485, 2130969539, 2130969548,
		2130969549, 2130969747, 2130969751, 2130969899,
		2130969912
	};
	/**
	 * A single entry, so only index 0 is valid, and any nonzero constant used on it throws.
	 */
	public static final int[] array002 = new int[]
	{
		16842931
	};
	/**
	 * Also a single entry. Its value 16843071 recurs at index 11 of array035 and of array038, so
	 * an index that finds a value here does not find it in another table.
	 */
	public static final int[] array003 = new int[]
	{
		16843071
	};
	/**
	 * Has length 0. Any subscript, including 0, throws ArrayIndexOutOfBoundsException, and a loop
	 * over it runs zero times. Code that assumes at least one entry must check the length first.
	 */
	public static final int[] array004 = new int[]
	{
	};
	/**
	 * Six entries that overlap array001. 2130969912 sits at index 5 here but at index 28 in
	 * array001, so an index valid in one table does not locate the same value in another.
	 */
	public static final int[] array005 = new int[]
	{
		2130968645, 2130968652, 2130968842, 2130969161,
		2130969751, 2130969912
	};
	public static final int[] array006 = new int[]
	{
		2130969074, 2130969204
	};
	/**
	 * Eight entries: one value near 16.8 million first, then seven values above 2.13 billion. The
	 * same ascending layout, smaller range first, recurs across many tables.
	 */
	public static final int[] array007 = new int[]
	{
		16842994, 2130968757, 2130968758, 2130969353,
		2130969354, 2130969474, 2130969629, 2130969636
	};
	/**
	 * Has the same six values in the same order as array116, but the two are separate objects. A
	 * reference comparison with == is false, java.util.Arrays.equals is true, and writing to one
	 * leaves the other unchanged.
	 */
	public static final int[] array008 = new int[]
	{
		16843036, 16843156, 16843157, 16843158,
		16843532, 16843533
	};
	/**
	 * Two entries. 16843161 is at index 1 here but at index 0 in array010 and in array117, which
	 * shows that the same value's index depends on the table.
	 */
	public static final int[] array009 = new int[]
	{
		16842960, 16843161
	};
	public static final int[] array010 = new int[]
	{
		16843161, 16843849, 16843850, 16843851
	};
	public static final int[] array011 = new int[]
	{
		16842964, 16843919, 16844096, 2130969049,
		2130969075, 2130969343, 2130969344, 2130969736
	};
	public static final int[] array012 = new int[]
	{
		2130969730, 2130969731, 2130969733, 2130969734
	};
	public static final int[] array013 = new int[]
	{
		2130969335, 2130969336, 2130969337
	};
	public static final int[] array014 = new int[]
	{
		16843033, 2130969657, 2130969897, 2130969898
	};
	public static final int[] array015 = new int[]
	{
		16843074, 2130969873, 2130969874, 2130969875
	};
	public static final int[] array016 = new int[]
	{
		16842804, 16843117, 16843118, 16843119,
		16843120, 16843666, 16843667
	};
	/**
	 * Holds 22 entries, indexes 0 to 21. Its first value, 16842804, also opens array026, array081,
	 * array126 and array128.
	 */
	public static final int[] array017 = new int[]
	{
		16842804, 2130968639, 2130968640, 2130968641,
		2130968642, 2130968643, 2130969030, 2130969031,
		2130969032, 2130969033, 2130969035, 2130969036,
		2130969037, 2130969038, 2130969053, 2130969106,
		2130969139, 2130969148, 2130969255, 2130969346,
		2130969792, 2130969849
	};
	/**
	 * Holds 127 entries, the most of any table here, so its indexes run from 0 to 126. Every
	 * constant in the class, whose largest is 0x42 = 66, is in range for it. Its last entry,
	 * 2130969999, is still below the int limit of 2147483647; a literal above that limit would not
	 * compile as an int.
	 */
	public static final int[] array018 = new int[]
	{
		16842839, 16842926, 2130968579, 2130968580,
		2130968581, 2130968582, 2130968583, 2130968584,
		2130968585, 2130968586, 2130968587, 2130968588,
		2130968589, 2130968590, 2130968591, 2130968593,
		2130968594, 2130968595, 2130968596, 2130968597,
		2130968598, 2130968599, 2130968600, 2130968601,
		2130968602, 2130968603, 2130968604, 2130968605,
		2130968606, 2130968607, 2130968608, 2130968609,
		2130968610, 2130968611, 2130968615, 2130968616,
		2130968617, 2130968618, 2130968619, 2130968637,
		2130968728, 2130968750, 2130968751, 2130968752,
		2130968753, 2130968754, 2130968760, 2130968761,
		2130968787, 2130968797, 2130968855, 2130968856,
		2130968857, 2130968859, 2130968860, 2130968861,
		2130968862, 2130968879, 2130968881, 2130968892,
		2130968922, 2130969008, 2130969009, 2130969010,
		2130969018, 2130969023, 2130969042, 2130969043,
		2130969046, 2130969047, 2130969048, 2130969174,
		2130969192, 2130969349, 2130969350, 2130969351,
		2130969352, 2130969355, 2130969356, 2130969357,
		2130969358, 2130969359, 2130969360, 2130969361,
		2130969362, 2130969363, 2130969516, 2130969517,
		2130969518, 2130969538, 2130969540, 2130969556,
		2130969559, 2130969560, 2130969561, 2130969584,
		2130969585, 2130969586, 2130969587, 2130969648,
		2130969649, 2130969758, 2130969815, 2130969817,
		2130969818, 2130969819, 2130969821, 2130969822,
		2130969823, 2130969824, 2130969837, 2130969838,
		2130969914, 2130969915, 2130969917, 2130969918,
		2130969976, 2130969990, 2130969991, 2130969992,
		2130969993, 2130969994, 2130969995, 2130969996,
		2130969997, 2130969998, 2130969999
	};
	/**
	 * Twelve entries, all in the larger range, so valid indexes are 0 to 11.
	 */
	public static final int[] array019 = new int[]
	{
		2130968646, 2130968657, 2130968658, 2130968660,
		2130968661, 2130968662, 2130969176, 2130969177,
		2130969418, 2130969492, 2130969974, 2130969975
	};
	public static final int[] array020 = new int[]
	{
		16843065, 2130969166, 2130969199, 2130969435,
		2130969618, 2130969621, 2130969926, 2130969929,
		2130969931
	};
	public static final int[] array021 = new int[]
	{
		2130968654, 2130969049, 2130969092, 2130969093,
		2130969094, 2130969095, 2130969096, 2130969169,
		2130969484, 2130969506, 2130969508, 2130969509
	};
	public static final int[] array022 = new int[]
	{
		16843072, 2130969222
	};
	/**
	 * Holds 22 entries. The three smaller values come first and take indexes 0 to 2, so the larger
	 * values begin at index 3.
	 */
	public static final int[] array023 = new int[]
	{
		16843039, 16843040, 16843840, 2130968654,
		2130968694, 2130968695, 2130968696, 2130968697,
		2130968698, 2130968700, 2130968701, 2130968702,
		2130969155, 2130969375, 2130969376, 2130969377,
		2130969506, 2130969508, 2130969509, 2130969512,
		2130969610, 2130969613
	};
	public static final int[] array024 = new int[]
	{
		2130968622
	};
	public static final int[] array025 = new int[]
	{
		16843071, 16843072, 2130968764, 2130968765,
		2130968766, 2130968768, 2130968769, 2130968770,
		2130968913, 2130968914, 2130968916, 2130968917,
		2130968919
	};
	/**
	 * Holds 42 entries, indexes 0 to 41. Seven smaller values take indexes 0 to 6, and 2130968790
	 * starts the larger range at index 7.
	 */
	public static final int[] array026 = new int[]
	{
		16842804, 16842901, 16842904, 16842923,
		16843039, 16843087, 16843237, 2130968790,
		2130968791, 2130968795, 2130968796, 2130968798,
		2130968799, 2130968800, 2130968802, 2130968803,
		2130968804, 2130968805, 2130968806, 2130968807,
		2130968808, 2130968813, 2130968814, 2130968815,
		2130968817, 2130968835, 2130968836, 2130968837,
		2130968838, 2130968839, 2130968840, 2130968841,
		2130969065, 2130969167, 2130969180, 2130969184,
		2130969572, 2130969610, 2130969613, 2130969626,
		2130969839, 2130969854
	};
	public static final int[] array027 = new int[]
	{
		2130968789, 2130968809, 2130968810, 2130968811,
		2130969589, 2130969637, 2130969638
	};
	public static final int[] array028 = new int[]
	{
		2130969200, 2130969202, 2130969203
	};
	public static final int[] array029 = new int[]
	{
		2130968831, 2130968834
	};
	public static final int[] array030 = new int[]
	{
		2130968832, 2130969406, 2130969590
	};
	public static final int[] array031 = new int[]
	{
		2130968846, 2130968847, 2130968848, 2130968920,
		2130969077, 2130969078, 2130969079, 2130969080,
		2130969081, 2130969082, 2130969083, 2130969084,
		2130969091, 2130969150, 2130969422, 2130969579,
		2130969581, 2130969737, 2130969899, 2130969901,
		2130969902, 2130969909, 2130969913
	};
	public static final int[] array032 = new int[]
	{
		2130969265, 2130969266
	};
	public static final int[] array033 = new int[]
	{
		16843173, 16843551, 16844359, 2130968623,
		2130969251
	};
	public static final int[] array034 = new int[]
	{
		16843015, 2130968755, 2130968762, 2130968763
	};
	/**
	 * Holds 124 entries, indexes 0 to 123. Its first 13 values match array038, but at index 13
	 * this table has 16843551, while array038 has 16843189 there and reaches 16843551 only at
	 * index 15.
	 */
	public static final int[] array035 = new int[]
	{
		16842948, 16842960, 16842972, 16842996,
		16842997, 16842999, 16843000, 16843001,
		16843002, 16843039, 16843040, 16843071,
		16843072, 16843551, 16843552, 16843553,
		16843554, 16843555, 16843556, 16843557,
		16843558, 16843559, 16843560, 16843701,
		16843702, 16843770, 16843840, 2130968626,
		2130968627, 2130968686, 2130968687, 2130968688,
		2130968783, 2130968902, 2130968903, 2130969029,
		2130969119, 2130969120, 2130969121, 2130969122,
		2130969123, 2130969124, 2130969125, 2130969126,
		2130969127, 2130969128, 2130969129, 2130969130,
		2130969131, 2130969133, 2130969134, 2130969135,
		2130969136, 2130969137, 2130969157, 2130969267,
		2130969268, 2130969269, 2130969270, 2130969271,
		2130969272, 2130969273, 2130969274, 2130969275,
		2130969276, 2130969277, 2130969278, 2130969279,
		2130969280, 2130969281, 2130969282, 2130969283,
		2130969284, 2130969285, 2130969286, 2130969287,
		2130969288, 2130969289, 2130969290, 2130969291,
		2130969292, 2130969293, 2130969294, 2130969295,
		2130969296, 2130969297, 2130969298, 2130969299,
		2130969300, 2130969301, 2130969302, 2130969303,
		2130969304, 2130969305, 2130969306, 2130969307,
		2130969308, 2130969309, 2130969310, 2130969311,
		2130969312, 2130969314, 2130969315, 2130969319,
		2130969320, 2130969321, 2130969322, 2130969323,
		2130969324, 2130969325, 2130969328, 2130969341,
		2130969468, 2130969469, 2130969524, 2130969531,
		2130969536, 2130969550, 2130969551, 2130969552,
		2130969934, 2130969936, 2130969938, 2130969981
	};
	/**
	 * Holds 115 entries, indexes 0 to 114. It shares long runs of values with array035 and
	 * array038, but at different positions, so indexes cannot be swapped between these tables.
	 */
	public static final int[] array036 = new int[]
	{
		16842948, 16842965, 16842966, 16842967,
		16842968, 16842969, 16842972, 16842996,
		16842997, 16842998, 16842999, 16843000,
		16843001, 16843002, 16843039, 16843040,
		16843071, 16843072, 16843699, 16843700,
		16843701, 16843702, 16843840, 16844091,
		16844092, 2130968686, 2130968687, 2130968688,
		2130968783, 2130968821, 2130968822, 2130968823,
		2130968824, 2130968825, 2130968899, 2130968902,
		2130968903, 2130969119, 2130969120, 2130969121,
		2130969122, 2130969123, 2130969124, 2130969125,
		2130969126, 2130969127, 2130969128, 2130969129,
		2130969130, 2130969131, 2130969133, 2130969134,
		2130969135, 2130969136, 2130969137, 2130969157,
		2130969258, 2130969267, 2130969268, 2130969269,
		2130969270, 2130969271, 2130969272, 2130969273,
		2130969274, 2130969275, 2130969276, 2130969277,
		2130969278, 2130969279, 2130969280, 2130969281,
		2130969282, 2130969283, 2130969284, 2130969285,
		2130969286, 2130969287, 2130969288, 2130969289,
		2130969290, 2130969291, 2130969292, 2130969293,
		2130969294, 2130969295, 2130969296, 2130969297,
		2130969298, 2130969299, 2130969300, 2130969301,
		2130969302, 2130969303, 2130969304, 2130969305,
		2130969306, 2130969307, 2130969308, 2130969309,
		2130969310, 2130969311, 2130969312, 2130969314,
		2130969315, 2130969319, 2130969320, 2130969321,
		2130969322, 2130969323, 2130969324, 2130969325,
		2130969328, 2130969333, 2130969341
	};
	public static final int[] array037 = new int[]
	{
		2130968905, 2130969535
	};
	/**
	 * Holds 122 entries, indexes 0 to 121. It has two values at indexes 13 and 14, 16843189 and
	 * 16843190, that array035 lacks. From index 13 on, shared values therefore sit two places
	 * further along here: 16843551 is at index 15 here and at 13 in array035.
	 */
	public static final int[] array038 = new int[]
	{
		16842948, 16842960, 16842972, 16842996,
		16842997, 16842999, 16843000, 16843001,
		16843002, 16843039, 16843040, 16843071,
		16843072, 16843189, 16843190, 16843551,
		16843552, 16843553, 16843554, 16843555,
		16843556, 16843557, 16843558, 16843559,
		16843560, 16843701, 16843702, 16843770,
		16843840, 2130968626, 2130968627, 2130968686,
		2130968687, 2130968688, 2130968783, 2130968898,
		2130968902, 2130968903, 2130969007, 2130969029,
		2130969119, 2130969120, 2130969121, 2130969122,
		2130969123, 2130969124, 2130969125, 2130969126,
		2130969127, 2130969128, 2130969129, 2130969130,
		2130969131, 2130969133, 2130969134, 2130969135,
		2130969136, 2130969137, 2130969157, 2130969267,
		2130969268, 2130969269, 2130969270, 2130969271,
		2130969272, 2130969273, 2130969274, 2130969275,
		2130969276, 2130969277, 2130969278, 2130969279,
		2130969280, 2130969281, 2130969282, 2130969283,
		2130969284, 2130969286, 2130969287, 2130969288,
		2130969289, 2130969290, 2130969291, 2130969292,
		2130969293, 2130969294, 2130969295, 2130969296,
		2130969297, 2130969298, 2130969299, 2130969300,
		2130969301, 2130969302, 2130969303, 2130969304,
		2130969305, 2130969306, 2130969307, 2130969309,
		2130969310, 2130969311, 2130969312, 2130969314,
		2130969315, 2130969319, 2130969320, 2130969321,
		2130969322, 2130969323, 2130969324, 2130969325,
		2130969328, 2130969341, 2130969468, 2130969469,
		2130969524, 2130969531, 2130969536, 2130969552,
		2130969936, 2130969938
	};
	public static final int[] array039 = new int[]
	{
		2130969250, 2130969735
	};
	public static final int[] array040 = new int[]
	{
		16842931, 2130969262, 2130969263, 2130969264,
		2130969313, 2130969326, 2130969327
	};
	public static final int[] array041 = new int[]
	{
		2130968635, 2130968966, 2130968967, 2130968968,
		2130968969, 2130968970, 2130968971, 2130968973,
		2130968974, 2130968975, 2130969428
	};
	public static final int[] array042 = new int[]
	{
		2130968633, 2130968634, 2130968685, 2130968854,
		2130969034, 2130969154, 2130969647, 2130969861
	};
	/**
	 * A single entry, 2130969049, a value that also appears at index 3 of array011, index 1 of
	 * array044 and index 4 of array046.
	 */
	public static final int[] array043 = new int[]
	{
		2130969049
	};
	public static final int[] array044 = new int[]
	{
		2130968845, 2130969049, 2130969085, 2130969167,
		2130969626, 2130969630
	};
	public static final int[] array045 = new int[]
	{
		2130968692, 2130968693
	};
	public static final int[] array046 = new int[]
	{
		16842766, 2130968654, 2130968655, 2130968725,
		2130969049, 2130969065, 2130969097, 2130969098,
		2130969167, 2130969178, 2130969420, 2130969546,
		2130969572, 2130969610, 2130969613, 2130969626,
		2130969946
	};
	public static final int[] array047 = new int[]
	{
		2130968692
	};
	public static final int[] array048 = new int[]
	{
		2130969239, 2130969347
	};
	public static final int[] array049 = new int[]
	{
		2130969140, 2130969141, 2130969142, 2130969143,
		2130969144, 2130969145, 2130969146
	};
	public static final int[] array050 = new int[]
	{
		16844082, 16844083, 16844095, 16844143,
		16844144, 2130969138, 2130969147, 2130969148,
		2130969149, 2130969943
	};
	public static final int[] array051 = new int[]
	{
		16843017, 16843264, 2130969152
	};
	/**
	 * Three entries. array053 below drops the middle value, so 16842961 is at index 2 here but at
	 * index 1 there.
	 */
	public static final int[] array052 = new int[]
	{
		16842755, 16842960, 16842961
	};
	public static final int[] array053 = new int[]
	{
		16842755, 16842961
	};
	public static final int[] array054 = new int[]
	{
		16843165, 16843166, 16843169, 16843170,
		16843171, 16843172, 16843265, 16843275,
		16844048, 16844049, 16844050, 16844051
	};
	public static final int[] array055 = new int[]
	{
		16843173, 16844052
	};
	public static final int[] array056 = new int[]
	{
		2130968625, 2130968711, 2130968745, 2130968921,
		2130968963, 2130969193, 2130969194, 2130969195,
		2130969196, 2130969504, 2130969574, 2130969575,
		2130969576, 2130969983
	};
	public static final int[] array057 = new int[]
	{
		2130969375, 2130969376, 2130969377, 2130969506,
		2130969508, 2130969509, 2130969512
	};
	public static final int[] array058 = new int[]
	{
		16843551, 16843552, 16843553, 16843554,
		16843555, 16843556, 16843557, 16843558,
		16843559, 16843560, 16843770, 16843840,
		2130968965, 2130969153, 2130969468, 2130969470,
		2130969934, 2130969936, 2130969938
	};
	/**
	 * Holds 21 entries, and its first 16 match array061. From index 16 the tails differ by one:
	 * this table holds 2130969985 through 2130969989, while array061 holds 2130969984 through
	 * 2130969988. The same index therefore reads different values in the two tables.
	 */
	public static final int[] array059 = new int[]
	{
		16843551, 16843554, 16843555, 16843556,
		16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130968965, 2130969153,
		2130969468, 2130969470, 2130969936, 2130969938,
		2130969985, 2130969986, 2130969987, 2130969988,
		2130969989
	};
	public static final int[] array060 = new int[]
	{
		2130968965, 2130969029, 2130969153, 2130969248,
		2130969470, 2130969524, 2130969526, 2130969527,
		2130969528, 2130969529, 2130969639, 2130969936
	};
	/**
	 * Also 21 entries. Index 20 reads 2130969988 here but 2130969989 in array059, even though both
	 * tables have the same length.
	 */
	public static final int[] array061 = new int[]
	{
		16843551, 16843554, 16843555, 16843556,
		16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130968965, 2130969153,
		2130969468, 2130969470, 2130969936, 2130969938,
		2130969984, 2130969985, 2130969986, 2130969987,
		2130969988
	};
	public static final int[] array062 = new int[]
	{
		2130969153, 2130969470, 2130969471, 2130969472,
		2130969495, 2130969497, 2130969498, 2130969940,
		2130969941, 2130969942, 2130969978, 2130969979,
		2130969980
	};
	/**
	 * Holds 76 entries, indexes 0 to 75. Nine smaller values fill indexes 0 to 8, and 2130968686
	 * starts the larger range at index 9.
	 */
	public static final int[] array063 = new int[]
	{
		16842948, 16842996, 16842997, 16842999,
		16843000, 16843001, 16843002, 16843701,
		16843702, 2130968686, 2130968687, 2130968688,
		2130968783, 2130968902, 2130968903, 2130969157,
		2130969267, 2130969268, 2130969269, 2130969270,
		2130969271, 2130969272, 2130969273, 2130969274,
		2130969275, 2130969276, 2130969277, 2130969278,
		2130969279, 2130969280, 2130969281, 2130969282,
		2130969283, 2130969284, 2130969285, 2130969286,
		2130969287, 2130969288, 2130969289, 2130969290,
		2130969291, 2130969292, 2130969293, 2130969294,
		2130969295, 2130969296, 2130969297, 2130969298,
		2130969299, 2130969300, 2130969302, 2130969303,
		2130969304, 2130969305, 2130969306, 2130969307,
		2130969308, 2130969309, 2130969310, 2130969311,
		2130969312, 2130969314, 2130969315, 2130969319,
		2130969320, 2130969321, 2130969322, 2130969323,
		2130969324, 2130969325, 2130969328, 2130969341,
		2130969419, 2130969424, 2130969434, 2130969438
	};
	public static final int[] array064 = new int[]
	{
		16842927, 16842948, 16843046, 16843047,
		16843048, 2130969013, 2130969021, 2130969425,
		2130969625
	};
	public static final int[] array065 = new int[]
	{
		16842931, 16842996, 16842997, 16843137
	};
	public static final int[] array066 = new int[]
	{
		2130969197, 2130969201
	};
	public static final int[] array067 = new int[]
	{
		16843436, 16843437
	};
	public static final int[] array068 = new int[]
	{
		2130968647, 2130968648, 2130968649, 2130968650
	};
	public static final int[] array069 = new int[]
	{
		2130969378, 2130969379, 2130969380, 2130969381,
		2130969382, 2130969383
	};
	public static final int[] array070 = new int[]
	{
		16843296, 2130969634, 2130969635
	};
	public static final int[] array071 = new int[]
	{
		16842964, 16843191, 16843192, 16843193,
		16843194, 16843237, 2130968654, 2130968655,
		2130968931, 2130969049, 2130969179, 2130969181,
		2130969182, 2130969183, 2130969185, 2130969186,
		2130969572, 2130969610, 2130969613, 2130969738,
		2130969739
	};
	public static final int[] array072 = new int[]
	{
		2130968788, 2130969589, 2130969638
	};
	public static final int[] array073 = new int[]
	{
		16843277, 2130968998, 2130968999, 2130969000,
		2130969001, 2130969490, 2130969558, 2130970004,
		2130970005, 2130970006
	};
	public static final int[] array074 = new int[]
	{
		16843191, 16843192, 16843193, 16843194,
		2130969220, 2130969232, 2130969233, 2130969240,
		2130969241, 2130969245
	};
	/**
	 * Thirteen entries, indexes 0 to 12. It begins with one smaller value, 16843237, which also
	 * appears in array026 and array071.
	 */
	public static final int[] array075 = new int[]
	{
		16843237, 2130968767, 2130968790, 2130968792,
		2130968793, 2130968794, 2130968795, 2130969572,
		2130969610, 2130969613, 2130969732, 2130969738,
		2130969739
	};
	public static final int[] array076 = new int[]
	{
		2130968762, 2130968782, 2130969947
	};
	public static final int[] array077 = new int[]
	{
		2130969014, 2130969019, 2130969020, 2130969022,
		2130969256
	};
	public static final int[] array078 = new int[]
	{
		2130968762, 2130969947
	};
	public static final int[] array079 = new int[]
	{
		2130969610, 2130969613
	};
	public static final int[] array080 = new int[]
	{
		16843958, 16844159, 2130969346
	};
	public static final int[] array081 = new int[]
	{
		16842804, 16844159, 2130969346
	};
	public static final int[] array082 = new int[]
	{
		2130968833, 2130969249
	};
	public static final int[] array083 = new int[]
	{
		2130969366, 2130969368, 2130969484, 2130969748,
		2130969900
	};
	public static final int[] array084 = new int[]
	{
		16842766, 16842960, 16843156, 16843230,
		16843231, 16843232
	};
	public static final int[] array085 = new int[]
	{
		16842754, 16842766, 16842960, 16843014,
		16843156, 16843230, 16843231, 16843233,
		16843234, 16843235, 16843236, 16843237,
		16843375, 2130968592, 2130968612, 2130968614,
		2130968624, 2130968906, 2130969185, 2130969186,
		2130969493, 2130969619, 2130969920
	};
	/**
	 * Nine entries. The seven smaller values come first, so the two larger values are at indexes 7
	 * and 8.
	 */
	public static final int[] array086 = new int[]
	{
		16842926, 16843052, 16843053, 16843054,
		16843055, 16843056, 16843057, 2130969545,
		2130969740
	};
	public static final int[] array087 = new int[]
	{
		2130969439, 2130969440, 2130969441, 2130969442,
		2130969443, 2130969444
	};
	public static final int[] array088 = new int[]
	{
		2130968626, 2130968627, 2130969029, 2130969467,
		2130969469, 2130969524, 2130969550, 2130969551,
		2130969552, 2130969936
	};
	public static final int[] array089 = new int[]
	{
		2130969496, 2130969499
	};
	public static final int[] array090 = new int[]
	{
		2130968631, 2130968964, 2130969258, 2130969445,
		2130969468, 2130969627
	};
	public static final int[] array091 = new int[]
	{
		2130969002, 2130969259
	};
	public static final int[] array092 = new int[]
	{
		2130969789, 2130969790, 2130969791
	};
	public static final int[] array093 = new int[]
	{
		16843093, 16843097, 16843173, 2130969374,
		2130969610
	};
	public static final int[] array094 = new int[]
	{
		2130968654, 2130969049, 2130969218, 2130969219,
		2130969224, 2130969225, 2130969229, 2130969230,
		2130969231, 2130969243, 2130969244, 2130969245,
		2130969254, 2130969426
	};
	public static final int[] array095 = new int[]
	{
		2130969160, 2130969227, 2130969427, 2130969506,
		2130969512
	};
	public static final int[] array096 = new int[]
	{
		16842931, 16842964, 16842973, 16843039,
		2130968730, 2130969019, 2130969020, 2130969040,
		2130969049, 2130969160, 2130969219, 2130969221,
		2130969223, 2130969224, 2130969225, 2130969226,
		2130969231, 2130969232, 2130969233, 2130969234,
		2130969235, 2130969236, 2130969237, 2130969238,
		2130969242, 2130969245, 2130969246, 2130969426,
		2130969610, 2130969613, 2130969742, 2130969743,
		2130969744, 2130969745, 2130969921
	};
	/**
	 * Two entries, so only indexes 0 and 1 are valid.
	 */
	public static final int[] array097 = new int[]
	{
		2130968829, 2130969788
	};
	public static final int[] array098 = new int[]
	{
		2130968636, 2130969026, 2130969027, 2130969028,
		2130969345, 2130969415, 2130969423, 2130969473,
		2130969488, 2130969501, 2130969573, 2130969652,
		2130969653, 2130969654, 2130969655, 2130969656,
		2130969922, 2130969923, 2130969924
	};
	public static final int[] array099 = new int[]
	{
		16843126, 16843465, 2130969503
	};
	public static final int[] array100 = new int[]
	{
		2130969729
	};
	public static final int[] array101 = new int[]
	{
		16842972, 16843551, 2130969301, 2130969468,
		2130969981
	};
	public static final int[] array102 = new int[]
	{
		2130969406
	};
	public static final int[] array103 = new int[]
	{
		2130969436, 2130969948
	};
	public static final int[] array104 = new int[]
	{
		2130969505, 2130969511
	};
	/**
	 * Twelve entries, with three smaller values at indexes 0 to 2 ahead of nine larger ones.
	 */
	public static final int[] array105 = new int[]
	{
		16842948, 16842987, 16842993, 2130969099,
		2130969100, 2130969101, 2130969102, 2130969103,
		2130969260, 2130969571, 2130969646, 2130969720
	};
	public static final int[] array106 = new int[]
	{
		2130969212
	};
	public static final int[] array107 = new int[]
	{
		2130968699
	};
	public static final int[] array108 = new int[]
	{
		16842970, 16843039, 16843296, 16843364,
		2130968835, 2130968895, 2130969003, 2130969156,
		2130969187, 2130969257, 2130969553, 2130969554,
		2130969582, 2130969583, 2130969746, 2130969755,
		2130969982
	};
	public static final int[] array109 = new int[]
	{
		2130968926, 2130968927, 2130968928, 2130968929,
		2130968930, 2130968932, 2130968933, 2130968934,
		2130968935, 2130968936
	};
	public static final int[] array110 = new int[]
	{
		2130968913, 2130968914, 2130968915, 2130968916,
		2130968917, 2130968918, 2130968919, 2130969610,
		2130969613, 2130969738, 2130969739
	};
	public static final int[] array111 = new int[]
	{
		16842766, 16842788, 16843078, 16843486,
		16843487, 2130969158, 2130969159, 2130969252,
		2130969253, 2130969862, 2130969863, 2130969864,
		2130969865, 2130969866, 2130969870, 2130969871,
		2130969872, 2130969876, 2130969926, 2130969927,
		2130969928, 2130969930
	};
	public static final int[] array112 = new int[]
	{
		2130969641, 2130969642, 2130969643
	};
	public static final int[] array113 = new int[]
	{
		16843039, 2130968613, 2130968628, 2130968651,
		2130968654, 2130968655, 2130969049, 2130969416
	};
	public static final int[] array114 = new int[]
	{
		16842930, 16843126, 16843131, 16843362,
		2130969539
	};
	public static final int[] array115 = new int[]
	{
		16842960, 2130968904
	};
	/**
	 * Same contents as array008 but a distinct object. A change to either one must be repeated in
	 * the other if the two are meant to stay equal.
	 */
	public static final int[] array116 = new int[]
	{
		16843036, 16843156, 16843157, 16843158,
		16843532, 16843533
	};
	/**
	 * A single entry whose value is also array009's second entry, here at index 0.
	 */
	public static final int[] array117 = new int[]
	{
		16843161
	};
	public static final int[] array118 = new int[]
	{
		2130969004
	};
	/**
	 * Fourteen entries, indexes 0 to 13. Three smaller values come first, and 2130969628 follows
	 * at index 3.
	 */
	public static final int[] array119 = new int[]
	{
		16843044, 16843045, 16843074, 2130969628,
		2130969651, 2130969756, 2130969757, 2130969759,
		2130969867, 2130969868, 2130969869, 2130969925,
		2130969932, 2130969933
	};
	public static final int[] array120 = new int[]
	{
		2130969947
	};
	public static final int[] array121 = new int[]
	{
		16842754, 16842994, 16843087
	};
	/**
	 * Holds 26 entries, all in the larger range. For indexes 0 to 21 each entry equals 2130969760
	 * plus the index. At index 22 the run skips 2130969782, so index 22 holds 2130969783, and
	 * after another skip index 23 holds 2130969785. An entry therefore cannot be computed from its
	 * index and must be read from the table.
	 */
	public static final int[] array122 = new int[]
	{
		2130969760, 2130969761, 2130969762, 2130969763,
		2130969764, 2130969765, 2130969766, 2130969767,
		2130969768, 2130969769, 2130969770, 2130969771,
		2130969772, 2130969773, 2130969774, 2130969775,
		2130969776, 2130969777, 2130969778, 2130969779,
		2130969780, 2130969781, 2130969783, 2130969785,
		2130969786, 2130969787
	};
	/**
	 * Sixteen entries. Twelve smaller values come first, so the four larger ones occupy indexes 12
	 * to 15.
	 */
	public static final int[] array123 = new int[]
	{
		16842901, 16842902, 16842903, 16842904,
		16842906, 16842907, 16843105, 16843106,
		16843107, 16843108, 16843692, 16844165,
		2130969139, 2130969148, 2130969792, 2130969849
	};
	public static final int[] array124 = new int[]
	{
		2130969844
	};
	/**
	 * Holds 67 entries, indexes 0 to 66, and ends at 2130969754. It is the smallest table here
	 * that can take the largest constant, 0x42 = 66.
	 */
	public static final int[] array125 = new int[]
	{
		16842766, 16842906, 16843039, 16843071,
		16843088, 16843095, 16843098, 2130968734,
		2130968735, 2130968736, 2130968737, 2130968738,
		2130968739, 2130968740, 2130968741, 2130968742,
		2130968743, 2130968744, 2130968937, 2130968938,
		2130968939, 2130968940, 2130968941, 2130968942,
		2130969057, 2130969058, 2130969059, 2130969060,
		2130969061, 2130969062, 2130969066, 2130969067,
		2130969068, 2130969069, 2130969070, 2130969071,
		2130969072, 2130969076, 2130969162, 2130969163,
		2130969164, 2130969165, 2130969170, 2130969171,
		2130969172, 2130969173, 2130969519, 2130969520,
		2130969521, 2130969522, 2130969523, 2130969532,
		2130969533, 2130969534, 2130969542, 2130969543,
		2130969544, 2130969610, 2130969613, 2130969723,
		2130969724, 2130969725, 2130969726, 2130969727,
		2130969752, 2130969753, 2130969754
	};
	public static final int[] array126 = new int[]
	{
		16842804, 2130969063, 2130969064
	};
	/**
	 * Holds 30 entries, indexes 0 to 29. A subscript of 0x1e = 30 or more reads past its end.
	 */
	public static final int[] array127 = new int[]
	{
		16842927, 16843072, 2130968756, 2130968843,
		2130968844, 2130968907, 2130968908, 2130968909,
		2130968910, 2130968911, 2130968912, 2130969365,
		2130969367, 2130969417, 2130969426, 2130969482,
		2130969483, 2130969539, 2130969747, 2130969749,
		2130969750, 2130969899, 2130969903, 2130969904,
		2130969905, 2130969906, 2130969907, 2130969908,
		2130969910, 2130969911
	};
	/**
	 * Eight entries: seven smaller values, then 2130968654 alone at index 7.
	 */
	public static final int[] array128 = new int[]
	{
		16842804, 16842904, 16842965, 16842998,
		16843071, 16843072, 16843087, 2130968654
	};
	/**
	 * Twelve entries. The first eleven are smaller values, and 2130969934 is at index 11.
	 */
	public static final int[] array129 = new int[]
	{
		16843552, 16843553, 16843554, 16843555,
		16843556, 16843557, 16843558, 16843559,
		16843560, 16843770, 16843840, 2130969934
	};
	/**
	 * Eleven entries. 16842960 is at index 0, and the ten larger values follow at indexes 1 to 10.
	 */
	public static final int[] array130 = new int[]
	{
		16842960, 2130968644, 2130968900, 2130968901,
		2130969044, 2130969259, 2130969465, 2130969524,
		2130969721, 2130969935, 2130969937
	};
	public static final int[] array131 = new int[]
	{
		2130968904, 2130969567, 2130969568, 2130969569,
		2130969570
	};
	public static final int[] array132 = new int[]
	{
		16842752, 16842970, 2130969507, 2130969510,
		2130969859
	};
	public static final int[] array133 = new int[]
	{
		16842964, 2130968654, 2130968655
	};
	public static final int[] array134 = new int[]
	{
		16842948
	};
	/**
	 * The last table has three entries, all in the smaller range. Like the others it is written in
	 * ascending order, which a sorted-array lookup such as java.util.Arrays.binarySearch depends
	 * on. Adding a value out of order would make such a lookup unreliable.
	 */
	public static final int[] array135 = new int[]
	{
		16842960, 16842994, 16842995
	};
}
