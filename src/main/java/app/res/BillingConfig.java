/*
 * Holds 508 int offset fields and 79 int arrays, all assigned exactly once in the class's static
 * initializer, with no constructor or methods declared, so the class is used only through its
 * static fields. The offset fields hold small non-negative values from 0 to 123. The arrays hold
 * large int values, each non-empty array in strictly ascending order. An offset used on an array
 * picks the element at that zero-based position. Nothing in the class ties a particular offset
 * field to a particular array, so which pairing is valid rests with the code that reads them.
 */
package app.res;

/*
 * Styleable attribute index constants and the attribute id arrays they index into.
 */
public abstract class BillingConfig
{
    /**
     * Every styleableIndex field is a blank final: it has no initializer here and gets its only
     * value in the static block below, so Java requires exactly one assignment per field there,
     * and dropping or doubling one is a compile error. The value does not come from a constant
     * expression in the declaration, so none of these is a constant variable. Other classes
     * therefore read the current value at run time instead of copying it into their own class
     * files, and none of these fields can serve as a case label in a switch.
     */
    public static final int styleableIndex001;
    /**
     * Values repeat across these fields: styleableIndex001 and styleableIndex007 both end up as 1,
     * and styleableIndex005 and styleableIndex015 both as 0. A value alone therefore never tells
     * which field it came from. Two fields holding the same number also say nothing about whether
     * they point at the same element of the same array.
     */
    public static final int styleableIndex002;
    public static final int styleableIndex003;
    public static final int styleableIndex004;
    public static final int styleableIndex005;
    public static final int styleableIndex006;
    public static final int styleableIndex007;
    public static final int styleableIndex008;
    public static final int styleableIndex009;
    public static final int styleableIndex010;
    public static final int styleableIndex011;
    public static final int styleableIndex012;
    public static final int styleableIndex013;
    public static final int styleableIndex014;
    public static final int styleableIndex015;
    public static final int styleableIndex016;
    public static final int styleableIndex017;
    public static final int styleableIndex018;
    public static final int styleableIndex019;
    public static final int styleableIndex020;
    public static final int styleableIndex021;
    public static final int styleableIndex022;
    public static final int styleableIndex023;
    public static final int styleableIndex024;
    public static final int styleableIndex025;
    public static final int styleableIndex026;
    public static final int styleableIndex027;
    public static final int styleableIndex028;
    public static final int styleableIndex029;
    public static final int styleableIndex030;
    public static final int styleableIndex031;
    public static final int styleableIndex032;
    public static final int styleableIndex033;
    public static final int styleableIndex034;
    public static final int styleableIndex035;
    public static final int styleableIndex036;
    public static final int styleableIndex037;
    public static final int styleableIndex038;
    public static final int styleableIndex039;
    public static final int styleableIndex040;
    public static final int styleableIndex041;
    public static final int styleableIndex042;
    public static final int styleableIndex043;
    public static final int styleableIndex044;
    public static final int styleableIndex045;
    public static final int styleableIndex046;
    public static final int styleableIndex047;
    public static final int styleableIndex048;
    public static final int styleableIndex049;
    public static final int styleableIndex050;
    public static final int styleableIndex051;
    public static final int styleableIndex052;
    public static final int styleableIndex053;
    public static final int styleableIndex054;
    public static final int styleableIndex055;
    public static final int styleableIndex056;
    public static final int styleableIndex057;
    public static final int styleableIndex058;
    public static final int styleableIndex059;
    public static final int styleableIndex060;
    public static final int styleableIndex061;
    public static final int styleableIndex062;
    public static final int styleableIndex063;
    public static final int styleableIndex064;
    public static final int styleableIndex065;
    public static final int styleableIndex066;
    public static final int styleableIndex067;
    public static final int styleableIndex068;
    public static final int styleableIndex069;
    public static final int styleableIndex070;
    public static final int styleableIndex071;
    public static final int styleableIndex072;
    public static final int styleableIndex073;
    public static final int styleableIndex074;
    public static final int styleableIndex075;
    public static final int styleableIndex076;
    public static final int styleableIndex077;
    public static final int styleableIndex078;
    public static final int styleableIndex079;
    public static final int styleableIndex080;
    public static final int styleableIndex081;
    public static final int styleableIndex082;
    public static final int styleableIndex083;
    public static final int styleableIndex084;
    public static final int styleableIndex085;
    public static final int styleableIndex086;
    public static final int styleableIndex087;
    public static final int styleableIndex088;
    public static final int styleableIndex089;
    public static final int styleableIndex090;
    public static final int styleableIndex091;
    public static final int styleableIndex092;
    public static final int styleableIndex093;
    public static final int styleableIndex094;
    public static final int styleableIndex095;
    public static final int styleableIndex096;
    public static final int styleableIndex097;
    public static final int styleableIndex098;
    public static final int styleableIndex099;
    public static final int styleableIndex100;
    public static final int styleableIndex101;
    public static final int styleableIndex102;
    public static final int styleableIndex103;
    public static final int styleableIndex104;
    public static final int styleableIndex105;
    public static final int styleableIndex106;
    public static final int styleableIndex107;
    public static final int styleableIndex108;
    public static final int styleableIndex109;
    public static final int styleableIndex110;
    public static final int styleableIndex111;
    public static final int styleableIndex112;
    public static final int styleableIndex113;
    public static final int styleableIndex114;
    public static final int styleableIndex115;
    public static final int styleableIndex116;
    public static final int styleableIndex117;
    public static final int styleableIndex118;
    public static final int styleableIndex119;
    public static final int styleableIndex120;
    public static final int styleableIndex121;
    public static final int styleableIndex122;
    public static final int styleableIndex123;
    public static final int styleableIndex124;
    public static final int styleableIndex125;
    public static final int styleableIndex126;
    public static final int styleableIndex127;
    public static final int styleableIndex128;
    public static final int styleableIndex129;
    public static final int styleableIndex130;
    public static final int styleableIndex131;
    public static final int styleableIndex132;
    public static final int styleableIndex133;
    public static final int styleableIndex134;
    public static final int styleableIndex135;
    public static final int styleableIndex136;
    public static final int styleableIndex137;
    public static final int styleableIndex138;
    public static final int styleableIndex139;
    public static final int styleableIndex140;
    public static final int styleableIndex141;
    public static final int styleableIndex142;
    public static final int styleableIndex143;
    public static final int styleableIndex144;
    public static final int styleableIndex145;
    public static final int styleableIndex146;
    public static final int styleableIndex147;
    public static final int styleableIndex148;
    public static final int styleableIndex149;
    public static final int styleableIndex150;
    public static final int styleableIndex151;
    public static final int styleableIndex152;
    public static final int styleableIndex153;
    public static final int styleableIndex154;
    public static final int styleableIndex155;
    public static final int styleableIndex156;
    public static final int styleableIndex157;
    public static final int styleableIndex158;
    public static final int styleableIndex159;
    public static final int styleableIndex160;
    public static final int styleableIndex161;
    public static final int styleableIndex162;
    public static final int styleableIndex163;
    public static final int styleableIndex164;
    public static final int styleableIndex165;
    public static final int styleableIndex166;
    public static final int styleableIndex167;
    public static final int styleableIndex168;
    public static final int styleableIndex169;
    public static final int styleableIndex170;
    public static final int styleableIndex171;
    public static final int styleableIndex172;
    public static final int styleableIndex173;
    public static final int styleableIndex174;
    public static final int styleableIndex175;
    public static final int styleableIndex176;
    public static final int styleableIndex177;
    public static final int styleableIndex178;
    public static final int styleableIndex179;
    public static final int styleableIndex180;
    public static final int styleableIndex181;
    public static final int styleableIndex182;
    public static final int styleableIndex183;
    public static final int styleableIndex184;
    public static final int styleableIndex185;
    public static final int styleableIndex186;
    public static final int styleableIndex187;
    public static final int styleableIndex188;
    public static final int styleableIndex189;
    public static final int styleableIndex190;
    public static final int styleableIndex191;
    public static final int styleableIndex192;
    public static final int styleableIndex193;
    public static final int styleableIndex194;
    public static final int styleableIndex195;
    public static final int styleableIndex196;
    public static final int styleableIndex197;
    public static final int styleableIndex198;
    public static final int styleableIndex199;
    public static final int styleableIndex200;
    public static final int styleableIndex201;
    public static final int styleableIndex202;
    public static final int styleableIndex203;
    public static final int styleableIndex204;
    public static final int styleableIndex205;
    public static final int styleableIndex206;
    public static final int styleableIndex207;
    public static final int styleableIndex208;
    public static final int styleableIndex209;
    public static final int styleableIndex210;
    public static final int styleableIndex211;
    public static final int styleableIndex212;
    public static final int styleableIndex213;
    public static final int styleableIndex214;
    public static final int styleableIndex215;
    public static final int styleableIndex216;
    public static final int styleableIndex217;
    public static final int styleableIndex218;
    public static final int styleableIndex219;
    public static final int styleableIndex220;
    public static final int styleableIndex221;
    public static final int styleableIndex222;
    public static final int styleableIndex223;
    public static final int styleableIndex224;
    public static final int styleableIndex225;
    public static final int styleableIndex226;
    public static final int styleableIndex227;
    public static final int styleableIndex228;
    public static final int styleableIndex229;
    public static final int styleableIndex230;
    public static final int styleableIndex231;
    public static final int styleableIndex232;
    public static final int styleableIndex233;
    public static final int styleableIndex234;
    public static final int styleableIndex235;
    public static final int styleableIndex236;
    public static final int styleableIndex237;
    public static final int styleableIndex238;
    public static final int styleableIndex239;
    public static final int styleableIndex240;
    public static final int styleableIndex241;
    public static final int styleableIndex242;
    public static final int styleableIndex243;
    public static final int styleableIndex244;
    public static final int styleableIndex245;
    public static final int styleableIndex246;
    public static final int styleableIndex247;
    public static final int styleableIndex248;
    public static final int styleableIndex249;
    public static final int styleableIndex250;
    public static final int styleableIndex251;
    public static final int styleableIndex252;
    public static final int styleableIndex253;
    public static final int styleableIndex254;
    public static final int styleableIndex255;
    public static final int styleableIndex256;
    public static final int styleableIndex257;
    public static final int styleableIndex258;
    public static final int styleableIndex259;
    public static final int styleableIndex260;
    public static final int styleableIndex261;
    public static final int styleableIndex262;
    public static final int styleableIndex263;
    public static final int styleableIndex264;
    public static final int styleableIndex265;
    public static final int styleableIndex266;
    public static final int styleableIndex267;
    public static final int styleableIndex268;
    public static final int styleableIndex269;
    public static final int styleableIndex270;
    public static final int styleableIndex271;
    public static final int styleableIndex272;
    public static final int styleableIndex273;
    public static final int styleableIndex274;
    public static final int styleableIndex275;
    public static final int styleableIndex276;
    public static final int styleableIndex277;
    public static final int styleableIndex278;
    public static final int styleableIndex279;
    public static final int styleableIndex280;
    public static final int styleableIndex281;
    public static final int styleableIndex282;
    public static final int styleableIndex283;
    public static final int styleableIndex284;
    public static final int styleableIndex285;
    public static final int styleableIndex286;
    public static final int styleableIndex287;
    public static final int styleableIndex288;
    public static final int styleableIndex289;
    public static final int styleableIndex290;
    public static final int styleableIndex291;
    public static final int styleableIndex292;
    public static final int styleableIndex293;
    public static final int styleableIndex294;
    public static final int styleableIndex295;
    public static final int styleableIndex296;
    public static final int styleableIndex297;
    public static final int styleableIndex298;
    public static final int styleableIndex299;
    public static final int styleableIndex300;
    public static final int styleableIndex301;
    public static final int styleableIndex302;
    public static final int styleableIndex303;
    public static final int styleableIndex304;
    public static final int styleableIndex305;
    public static final int styleableIndex306;
    public static final int styleableIndex307;
    public static final int styleableIndex308;
    public static final int styleableIndex309;
    public static final int styleableIndex310;
    public static final int styleableIndex311;
    public static final int styleableIndex312;
    public static final int styleableIndex313;
    public static final int styleableIndex314;
    public static final int styleableIndex315;
    public static final int styleableIndex316;
    public static final int styleableIndex317;
    public static final int styleableIndex318;
    public static final int styleableIndex319;
    public static final int styleableIndex320;
    public static final int styleableIndex321;
    public static final int styleableIndex322;
    public static final int styleableIndex323;
    public static final int styleableIndex324;
    public static final int styleableIndex325;
    public static final int styleableIndex326;
    public static final int styleableIndex327;
    public static final int styleableIndex328;
    public static final int styleableIndex329;
    public static final int styleableIndex330;
    public static final int styleableIndex331;
    public static final int styleableIndex332;
    public static final int styleableIndex333;
    public static final int styleableIndex334;
    public static final int styleableIndex335;
    public static final int styleableIndex336;
    public static final int styleableIndex337;
    public static final int styleableIndex338;
    public static final int styleableIndex339;
    public static final int styleableIndex340;
    public static final int styleableIndex341;
    public static final int styleableIndex342;
    public static final int styleableIndex343;
    public static final int styleableIndex344;
    public static final int styleableIndex345;
    public static final int styleableIndex346;
    public static final int styleableIndex347;
    public static final int styleableIndex348;
    public static final int styleableIndex349;
    public static final int styleableIndex350;
    public static final int styleableIndex351;
    public static final int styleableIndex352;
    public static final int styleableIndex353;
    public static final int styleableIndex354;
    public static final int styleableIndex355;
    public static final int styleableIndex356;
    public static final int styleableIndex357;
    public static final int styleableIndex358;
    public static final int styleableIndex359;
    public static final int styleableIndex360;
    public static final int styleableIndex361;
    public static final int styleableIndex362;
    public static final int styleableIndex363;
    public static final int styleableIndex364;
    public static final int styleableIndex365;
    public static final int styleableIndex366;
    public static final int styleableIndex367;
    public static final int styleableIndex368;
    public static final int styleableIndex369;
    public static final int styleableIndex370;
    public static final int styleableIndex371;
    public static final int styleableIndex372;
    public static final int styleableIndex373;
    public static final int styleableIndex374;
    public static final int styleableIndex375;
    public static final int styleableIndex376;
    public static final int styleableIndex377;
    public static final int styleableIndex378;
    public static final int styleableIndex379;
    public static final int styleableIndex380;
    public static final int styleableIndex381;
    public static final int styleableIndex382;
    public static final int styleableIndex383;
    public static final int styleableIndex384;
    public static final int styleableIndex385;
    public static final int styleableIndex386;
    public static final int styleableIndex387;
    public static final int styleableIndex388;
    public static final int styleableIndex389;
    public static final int styleableIndex390;
    public static final int styleableIndex391;
    public static final int styleableIndex392;
    public static final int styleableIndex393;
    public static final int styleableIndex394;
    public static final int styleableIndex395;
    public static final int styleableIndex396;
    public static final int styleableIndex397;
    public static final int styleableIndex398;
    public static final int styleableIndex399;
    public static final int styleableIndex400;
    public static final int styleableIndex401;
    public static final int styleableIndex402;
    public static final int styleableIndex403;
    public static final int styleableIndex404;
    public static final int styleableIndex405;
    public static final int styleableIndex406;
    public static final int styleableIndex407;
    public static final int styleableIndex408;
    public static final int styleableIndex409;
    public static final int styleableIndex410;
    public static final int styleableIndex411;
    public static final int styleableIndex412;
    public static final int styleableIndex413;
    public static final int styleableIndex414;
    public static final int styleableIndex415;
    public static final int styleableIndex416;
    public static final int styleableIndex417;
    public static final int styleableIndex418;
    public static final int styleableIndex419;
    public static final int styleableIndex420;
    public static final int styleableIndex421;
    public static final int styleableIndex422;
    public static final int styleableIndex423;
    public static final int styleableIndex424;
    public static final int styleableIndex425;
    public static final int styleableIndex426;
    public static final int styleableIndex427;
    public static final int styleableIndex428;
    public static final int styleableIndex429;
    public static final int styleableIndex430;
    public static final int styleableIndex431;
    public static final int styleableIndex432;
    public static final int styleableIndex433;
    public static final int styleableIndex434;
    public static final int styleableIndex435;
    public static final int styleableIndex436;
    public static final int styleableIndex437;
    public static final int styleableIndex438;
    public static final int styleableIndex439;
    public static final int styleableIndex440;
    public static final int styleableIndex441;
    public static final int styleableIndex442;
    public static final int styleableIndex443;
    public static final int styleableIndex444;
    public static final int styleableIndex445;
    public static final int styleableIndex446;
    public static final int styleableIndex447;
    public static final int styleableIndex448;
    public static final int styleableIndex449;
    public static final int styleableIndex450;
    public static final int styleableIndex451;
    public static final int styleableIndex452;
    public static final int styleableIndex453;
    public static final int styleableIndex454;
    public static final int styleableIndex455;
    public static final int styleableIndex456;
    public static final int styleableIndex457;
    public static final int styleableIndex458;
    public static final int styleableIndex459;
    public static final int styleableIndex460;
    public static final int styleableIndex461;
    public static final int styleableIndex462;
    public static final int styleableIndex463;
    public static final int styleableIndex464;
    public static final int styleableIndex465;
    public static final int styleableIndex466;
    public static final int styleableIndex467;
    public static final int styleableIndex468;
    public static final int styleableIndex469;
    public static final int styleableIndex470;
    public static final int styleableIndex471;
    public static final int styleableIndex472;
    public static final int styleableIndex473;
    public static final int styleableIndex474;
    public static final int styleableIndex475;
    public static final int styleableIndex476;
    public static final int styleableIndex477;
    public static final int styleableIndex478;
    public static final int styleableIndex479;
    public static final int styleableIndex480;
    public static final int styleableIndex481;
    public static final int styleableIndex482;
    public static final int styleableIndex483;
    public static final int styleableIndex484;
    public static final int styleableIndex485;
    public static final int styleableIndex486;
    public static final int styleableIndex487;
    public static final int styleableIndex488;
    public static final int styleableIndex489;
    public static final int styleableIndex490;
    public static final int styleableIndex491;
    public static final int styleableIndex492;
    public static final int styleableIndex493;
    public static final int styleableIndex494;
    public static final int styleableIndex495;
    public static final int styleableIndex496;
    public static final int styleableIndex497;
    public static final int styleableIndex498;
    public static final int styleableIndex499;
    public static final int styleableIndex500;
    public static final int styleableIndex501;
    public static final int styleableIndex502;
    public static final int styleableIndex503;
    public static final int styleableIndex504;
    public static final int styleableIndex505;
    public static final int styleableIndex506;
    public static final int styleableIndex507;
    /**
     * styleableIndex508 closes a run of 508 index fields numbered from 001 with no gaps; the
     * number in a field's name follows declaration order and has no bearing on the value it holds,
     * so adding a field means a declaration here plus one assignment in the static block.
     */
    public static final int styleableIndex508;
    /**
     * Each styleableGroup field is likewise a blank final assigned once in the static block. final
     * fixes only which array object the field refers to; the elements stay writable, and since
     * every reader shares that one object, a write to any element is seen by all of them.
     */
    public static final int[] styleableGroupA;
    public static final int[] styleableGroupB;
    public static final int[] styleableGroupC;
    public static final int[] styleableGroupD;
    public static final int[] styleableGroupE;
    public static final int[] styleableGroupF;
    public static final int[] styleableGroupG;
    public static final int[] styleableGroupH;
    public static final int[] styleableGroupI;
    public static final int[] styleableGroupJ;
    public static final int[] styleableGroupK;
    public static final int[] styleableGroupL;
    public static final int[] styleableGroupM;
    public static final int[] styleableGroupN;
    public static final int[] styleableGroupO;
    public static final int[] styleableGroupP;
    public static final int[] styleableGroupQ;
    public static final int[] styleableGroupR;
    public static final int[] styleableGroupS;
    public static final int[] styleableGroupT;
    public static final int[] styleableGroupU;
    public static final int[] styleableGroupV;
    public static final int[] styleableGroupW;
    public static final int[] styleableGroupX;
    public static final int[] styleableGroupY;
    public static final int[] styleableGroupZ;
    public static final int[] styleableGroupAA;
    public static final int[] styleableGroupAB;
    public static final int[] styleableGroupAC;
    public static final int[] styleableGroupAD;
    public static final int[] styleableGroupAE;
    public static final int[] styleableGroupAF;
    public static final int[] styleableGroupAG;
    public static final int[] styleableGroupAH;
    public static final int[] styleableGroupAI;
    public static final int[] styleableGroupAJ;
    public static final int[] styleableGroupAK;
    public static final int[] styleableGroupAL;
    public static final int[] styleableGroupAM;
    public static final int[] styleableGroupAN;
    public static final int[] styleableGroupAO;
    public static final int[] styleableGroupAP;
    public static final int[] styleableGroupAQ;
    public static final int[] styleableGroupAR;
    public static final int[] styleableGroupAS;
    public static final int[] styleableGroupAT;
    public static final int[] styleableGroupAU;
    public static final int[] styleableGroupAV;
    public static final int[] styleableGroupAW;
    public static final int[] styleableGroupAX;
    public static final int[] styleableGroupAY;
    public static final int[] styleableGroupAZ;
    public static final int[] styleableGroupBA;
    public static final int[] styleableGroupBB;
    public static final int[] styleableGroupBC;
    public static final int[] styleableGroupBD;
    public static final int[] styleableGroupBE;
    public static final int[] styleableGroupBF;
    public static final int[] styleableGroupBG;
    public static final int[] styleableGroupBH;
    public static final int[] styleableGroupBI;
    public static final int[] styleableGroupBJ;
    public static final int[] styleableGroupBK;
    public static final int[] styleableGroupBL;
    public static final int[] styleableGroupBM;
    public static final int[] styleableGroupBN;
    public static final int[] styleableGroupBO;
    public static final int[] styleableGroupBP;
    public static final int[] styleableGroupBQ;
    public static final int[] styleableGroupBR;
    public static final int[] styleableGroupBS;
    public static final int[] styleableGroupBT;
    public static final int[] styleableGroupBU;
    public static final int[] styleableGroupBV;
    public static final int[] styleableGroupBW;
    public static final int[] styleableGroupBX;
    public static final int[] styleableGroupBY;
    public static final int[] styleableGroupBZ;
    /**
     * styleableGroupCA is the last of the 79 array fields, lettered A to Z, AA to AZ, BA to BZ,
     * then CA; the letters only order the fields and are not used as values anywhere in this
     * class.
     */
    public static final int[] styleableGroupCA;

    static {
        // The static block runs once per class loader, on first initialization of the class, for
        // example the first read of any field; it then performs all 587 assignments in textual
        // order, so a single field read also allocates all 79 arrays. As an example of the
        // arithmetic, an offset of 1 used on styleableGroupA reads its second element, 2130968652,
        // while on the one-element styleableGroupB it throws ArrayIndexOutOfBoundsException.
        styleableIndex001 = 1;
        styleableIndex002 = 17;
        styleableIndex003 = 2;
        styleableIndex004 = 18;
        styleableIndex005 = 0;
        // 57 selects the 58th element, so any array it is used on needs at least 58 entries; of
        // the arrays below only styleableGroupO (127), T (124), Y (122), U (115), X (108) and AO
        // (76) are that long, and every other array would throw.
        styleableIndex006 = 57;
        styleableIndex007 = 1;
        styleableIndex008 = 58;
        styleableIndex009 = 2;
        styleableIndex010 = 3;
        styleableIndex011 = 69;
        styleableIndex012 = 64;
        styleableIndex013 = 9;
        styleableIndex014 = 59;
        // 0 selects the first element, the only offset that is in range for every non-empty array
        // here; styleableGroupD, AI, AJ and AK have no elements, so even 0 throws
        // ArrayIndexOutOfBoundsException on those four.
        styleableIndex015 = 0;
        styleableIndex016 = 60;
        styleableIndex017 = 3;
        styleableIndex018 = 3;
        styleableIndex019 = 1;
        styleableIndex020 = 64;
        styleableIndex021 = 65;
        styleableIndex022 = 4;
        styleableIndex023 = 66;
        styleableIndex024 = 4;
        styleableIndex025 = 67;
        styleableIndex026 = 70;
        styleableIndex027 = 68;
        styleableIndex028 = 69;
        styleableIndex029 = 5;
        styleableIndex030 = 4;
        styleableIndex031 = 65;
        styleableIndex032 = 70;
        styleableIndex033 = 71;
        // 98 needs at least 99 entries, which leaves styleableGroupO, T, Y, U and X;
        // styleableGroupAO, with 76 entries and a last offset of 75, would throw for it.
        styleableIndex034 = 98;
        styleableIndex035 = 5;
        styleableIndex036 = 72;
        styleableIndex037 = 99;
        styleableIndex038 = 6;
        styleableIndex039 = 6;
        styleableIndex040 = 7;
        styleableIndex041 = 5;
        styleableIndex042 = 6;
        styleableIndex043 = 8;
        styleableIndex044 = 100;
        styleableIndex045 = 86;
        styleableIndex046 = 101;
        styleableIndex047 = 0;
        styleableIndex048 = 9;
        styleableIndex049 = 7;
        styleableIndex050 = 71;
        styleableIndex051 = 7;
        styleableIndex052 = 8;
        styleableIndex053 = 8;
        styleableIndex054 = 19;
        styleableIndex055 = 102;
        styleableIndex056 = 103;
        styleableIndex057 = 22;
        styleableIndex058 = 73;
        styleableIndex059 = 1;
        styleableIndex060 = 2;
        styleableIndex061 = 23;
        styleableIndex062 = 9;
        styleableIndex063 = 10;
        styleableIndex064 = 11;
        styleableIndex065 = 104;
        styleableIndex066 = 105;
        styleableIndex067 = 9;
        styleableIndex068 = 66;
        styleableIndex069 = 15;
        styleableIndex070 = 16;
        styleableIndex071 = 87;
        styleableIndex072 = 72;
        styleableIndex073 = 0;
        styleableIndex074 = 88;
        // 119 lies past the end of styleableGroupU (115 entries, last offset 114) and X (108
        // entries); only O, T and Y have a 120th element.
        styleableIndex075 = 119;
        styleableIndex076 = 89;
        styleableIndex077 = 90;
        styleableIndex078 = 17;
        styleableIndex079 = 18;
        styleableIndex080 = 67;
        styleableIndex081 = 10;
        styleableIndex082 = 19;
        styleableIndex083 = 91;
        styleableIndex084 = 68;
        styleableIndex085 = 92;
        styleableIndex086 = 20;
        styleableIndex087 = 1;
        styleableIndex088 = 2;
        styleableIndex089 = 120;
        styleableIndex090 = 24;
        styleableIndex091 = 10;
        styleableIndex092 = 3;
        styleableIndex093 = 106;
        styleableIndex094 = 74;
        styleableIndex095 = 93;
        styleableIndex096 = 25;
        styleableIndex097 = 3;
        styleableIndex098 = 0;
        styleableIndex099 = 73;
        styleableIndex100 = 26;
        styleableIndex101 = 4;
        styleableIndex102 = 5;
        // 121 is exactly the last offset of styleableGroupY, which has 122 entries; besides Y,
        // only O and T are long enough to accept it.
        styleableIndex103 = 121;
        styleableIndex104 = 107;
        styleableIndex105 = 4;
        styleableIndex106 = 1;
        styleableIndex107 = 108;
        styleableIndex108 = 2;
        styleableIndex109 = 3;
        styleableIndex110 = 27;
        styleableIndex111 = 4;
        styleableIndex112 = 28;
        styleableIndex113 = 122;
        // 123 is the largest value given to any index field. It is exactly the last offset of
        // styleableGroupT, which has 124 entries, and lies well inside styleableGroupO, which has
        // 127. Every other array is too short for it and would throw
        // ArrayIndexOutOfBoundsException.
        styleableIndex114 = 123;
        // styleableIndex115 to styleableIndex121 take only 0 and 1 right after styleableIndex114
        // took 123, showing that neighbouring field numbers can jump from the largest offset
        // straight to the smallest.
        styleableIndex115 = 0;
        styleableIndex116 = 0;
        styleableIndex117 = 1;
        styleableIndex118 = 1;
        styleableIndex119 = 0;
        styleableIndex120 = 0;
        styleableIndex121 = 0;
        styleableIndex122 = 29;
        styleableIndex123 = 74;
        styleableIndex124 = 75;
        styleableIndex125 = 1;
        styleableIndex126 = 69;
        styleableIndex127 = 75;
        styleableIndex128 = 1;
        styleableIndex129 = 2;
        styleableIndex130 = 3;
        styleableIndex131 = 5;
        styleableIndex132 = 76;
        styleableIndex133 = 77;
        styleableIndex134 = 1;
        styleableIndex135 = 6;
        styleableIndex136 = 78;
        styleableIndex137 = 30;
        styleableIndex138 = 76;
        styleableIndex139 = 0;
        styleableIndex140 = 4;
        styleableIndex141 = 2;
        styleableIndex142 = 79;
        styleableIndex143 = 109;
        styleableIndex144 = 5;
        styleableIndex145 = 7;
        styleableIndex146 = 3;
        styleableIndex147 = 31;
        styleableIndex148 = 4;
        styleableIndex149 = 5;
        styleableIndex150 = 0;
        styleableIndex151 = 2;
        styleableIndex152 = 6;
        styleableIndex153 = 32;
        styleableIndex154 = 110;
        styleableIndex155 = 77;
        styleableIndex156 = 78;
        styleableIndex157 = 6;
        styleableIndex158 = 7;
        styleableIndex159 = 8;
        styleableIndex160 = 9;
        styleableIndex161 = 33;
        styleableIndex162 = 34;
        styleableIndex163 = 1;
        styleableIndex164 = 7;
        styleableIndex165 = 2;
        styleableIndex166 = 80;
        styleableIndex167 = 79;
        styleableIndex168 = 38;
        styleableIndex169 = 21;
        styleableIndex170 = 70;
        styleableIndex171 = 39;
        styleableIndex172 = 10;
        styleableIndex173 = 111;
        styleableIndex174 = 81;
        styleableIndex175 = 11;
        styleableIndex176 = 3;
        styleableIndex177 = 8;
        styleableIndex178 = 40;
        styleableIndex179 = 4;
        styleableIndex180 = 94;
        styleableIndex181 = 80;
        styleableIndex182 = 8;
        styleableIndex183 = 112;
        styleableIndex184 = 41;
        styleableIndex185 = 9;
        styleableIndex186 = 10;
        styleableIndex187 = 5;
        styleableIndex188 = 113;
        styleableIndex189 = 81;
        styleableIndex190 = 11;
        styleableIndex191 = 82;
        styleableIndex192 = 71;
        styleableIndex193 = 42;
        styleableIndex194 = 6;
        styleableIndex195 = 82;
        styleableIndex196 = 43;
        styleableIndex197 = 12;
        styleableIndex198 = 9;
        styleableIndex199 = 12;
        styleableIndex200 = 13;
        styleableIndex201 = 7;
        styleableIndex202 = 72;
        styleableIndex203 = 8;
        styleableIndex204 = 44;
        styleableIndex205 = 14;
        styleableIndex206 = 45;
        styleableIndex207 = 9;
        styleableIndex208 = 46;
        styleableIndex209 = 15;
        styleableIndex210 = 10;
        styleableIndex211 = 83;
        styleableIndex212 = 32;
        styleableIndex213 = 22;
        styleableIndex214 = 33;
        styleableIndex215 = 95;
        styleableIndex216 = 23;
        styleableIndex217 = 73;
        styleableIndex218 = 83;
        styleableIndex219 = 114;
        styleableIndex220 = 24;
        styleableIndex221 = 35;
        styleableIndex222 = 13;
        styleableIndex223 = 14;
        styleableIndex224 = 6;
        styleableIndex225 = 25;
        styleableIndex226 = 14;
        styleableIndex227 = 15;
        styleableIndex228 = 84;
        styleableIndex229 = 0;
        styleableIndex230 = 74;
        styleableIndex231 = 75;
        styleableIndex232 = 17;
        styleableIndex233 = 18;
        styleableIndex234 = 47;
        styleableIndex235 = 20;
        styleableIndex236 = 48;
        styleableIndex237 = 11;
        styleableIndex238 = 49;
        styleableIndex239 = 96;
        styleableIndex240 = 54;
        styleableIndex241 = 16;
        styleableIndex242 = 85;
        styleableIndex243 = 0;
        styleableIndex244 = 85;
        styleableIndex245 = 17;
        styleableIndex246 = 22;
        styleableIndex247 = 87;
        styleableIndex248 = 88;
        styleableIndex249 = 10;
        styleableIndex250 = 89;
        styleableIndex251 = 11;
        styleableIndex252 = 0;
        styleableIndex253 = 90;
        // styleableIndex254 and styleableIndex255 both hold 12, and styleableIndex256 to
        // styleableIndex261 then climb 13 to 18 by one each; consecutive field numbers therefore
        // do not guarantee distinct values, nor an ordered sequence beyond this run.
        styleableIndex254 = 12;
        styleableIndex255 = 12;
        styleableIndex256 = 13;
        styleableIndex257 = 14;
        styleableIndex258 = 15;
        styleableIndex259 = 16;
        styleableIndex260 = 17;
        styleableIndex261 = 18;
        styleableIndex262 = 97;
        styleableIndex263 = 1;
        styleableIndex264 = 55;
        styleableIndex265 = 56;
        styleableIndex266 = 98;
        styleableIndex267 = 99;
        styleableIndex268 = 100;
        styleableIndex269 = 91;
        styleableIndex270 = 0;
        styleableIndex271 = 25;
        styleableIndex272 = 13;
        styleableIndex273 = 26;
        styleableIndex274 = 101;
        styleableIndex275 = 26;
        styleableIndex276 = 102;
        styleableIndex277 = 27;
        styleableIndex278 = 86;
        styleableIndex279 = 14;
        styleableIndex280 = 104;
        styleableIndex281 = 1;
        styleableIndex282 = 50;
        styleableIndex283 = 92;
        styleableIndex284 = 76;
        styleableIndex285 = 57;
        styleableIndex286 = 105;
        styleableIndex287 = 1;
        styleableIndex288 = 3;
        styleableIndex289 = 51;
        styleableIndex290 = 87;
        styleableIndex291 = 52;
        styleableIndex292 = 15;
        styleableIndex293 = 88;
        styleableIndex294 = 4;
        styleableIndex295 = 17;
        styleableIndex296 = 94;
        styleableIndex297 = 18;
        styleableIndex298 = 2;
        styleableIndex299 = 53;
        styleableIndex300 = 0;
        styleableIndex301 = 54;
        styleableIndex302 = 3;
        styleableIndex303 = 1;
        styleableIndex304 = 2;
        styleableIndex305 = 55;
        styleableIndex306 = 95;
        styleableIndex307 = 3;
        styleableIndex308 = 58;
        styleableIndex309 = 89;
        styleableIndex310 = 59;
        styleableIndex311 = 4;
        styleableIndex312 = 56;
        styleableIndex313 = 3;
        styleableIndex314 = 96;
        styleableIndex315 = 60;
        styleableIndex316 = 4;
        styleableIndex317 = 5;
        styleableIndex318 = 106;
        styleableIndex319 = 6;
        styleableIndex320 = 97;
        styleableIndex321 = 0;
        styleableIndex322 = 7;
        styleableIndex323 = 8;
        styleableIndex324 = 61;
        styleableIndex325 = 77;
        styleableIndex326 = 60;
        styleableIndex327 = 4;
        styleableIndex328 = 90;
        styleableIndex329 = 61;
        styleableIndex330 = 1;
        styleableIndex331 = 34;
        styleableIndex332 = 78;
        styleableIndex333 = 5;
        styleableIndex334 = 28;
        styleableIndex335 = 98;
        styleableIndex336 = 62;
        styleableIndex337 = 35;
        styleableIndex338 = 79;
        styleableIndex339 = 62;
        styleableIndex340 = 80;
        styleableIndex341 = 64;
        styleableIndex342 = 107;
        styleableIndex343 = 100;
        styleableIndex344 = 5;
        styleableIndex345 = 13;
        styleableIndex346 = 6;
        styleableIndex347 = 29;
        styleableIndex348 = 36;
        styleableIndex349 = 81;
        styleableIndex350 = 65;
        styleableIndex351 = 108;
        styleableIndex352 = 2;
        styleableIndex353 = 6;
        styleableIndex354 = 14;
        styleableIndex355 = 3;
        styleableIndex356 = 15;
        styleableIndex357 = 101;
        styleableIndex358 = 0;
        styleableIndex359 = 7;
        styleableIndex360 = 1;
        styleableIndex361 = 102;
        styleableIndex362 = 103;
        styleableIndex363 = 8;
        styleableIndex364 = 66;
        styleableIndex365 = 67;
        styleableIndex366 = 9;
        styleableIndex367 = 10;
        styleableIndex368 = 104;
        styleableIndex369 = 16;
        styleableIndex370 = 17;
        styleableIndex371 = 105;
        styleableIndex372 = 106;
        styleableIndex373 = 0;
        styleableIndex374 = 4;
        styleableIndex375 = 5;
        styleableIndex376 = 107;
        styleableIndex377 = 15;
        styleableIndex378 = 16;
        styleableIndex379 = 11;
        styleableIndex380 = 12;
        styleableIndex381 = 6;
        styleableIndex382 = 7;
        styleableIndex383 = 8;
        styleableIndex384 = 9;
        styleableIndex385 = 17;
        styleableIndex386 = 18;
        styleableIndex387 = 19;
        styleableIndex388 = 7;
        styleableIndex389 = 55;
        styleableIndex390 = 10;
        styleableIndex391 = 56;
        styleableIndex392 = 57;
        styleableIndex393 = 0;
        styleableIndex394 = 11;
        styleableIndex395 = 91;
        styleableIndex396 = 12;
        styleableIndex397 = 68;
        styleableIndex398 = 69;
        styleableIndex399 = 18;
        styleableIndex400 = 1;
        styleableIndex401 = 71;
        styleableIndex402 = 19;
        styleableIndex403 = 20;
        styleableIndex404 = 21;
        styleableIndex405 = 20;
        styleableIndex406 = 58;
        styleableIndex407 = 0;
        styleableIndex408 = 21;
        styleableIndex409 = 22;
        styleableIndex410 = 30;
        styleableIndex411 = 13;
        styleableIndex412 = 14;
        styleableIndex413 = 1;
        styleableIndex414 = 22;
        styleableIndex415 = 15;
        styleableIndex416 = 109;
        styleableIndex417 = 23;
        styleableIndex418 = 31;
        styleableIndex419 = 2;
        styleableIndex420 = 3;
        styleableIndex421 = 24;
        styleableIndex422 = 25;
        styleableIndex423 = 111;
        styleableIndex424 = 59;
        styleableIndex425 = 26;
        styleableIndex426 = 92;
        styleableIndex427 = 23;
        styleableIndex428 = 28;
        styleableIndex429 = 16;
        styleableIndex430 = 60;
        styleableIndex431 = 29;
        styleableIndex432 = 30;
        styleableIndex433 = 17;
        styleableIndex434 = 4;
        styleableIndex435 = 2;
        styleableIndex436 = 24;
        styleableIndex437 = 27;
        styleableIndex438 = 18;
        styleableIndex439 = 3;
        styleableIndex440 = 4;
        styleableIndex441 = 5;
        styleableIndex442 = 5;
        styleableIndex443 = 6;
        styleableIndex444 = 61;
        styleableIndex445 = 31;
        styleableIndex446 = 82;
        styleableIndex447 = 62;
        styleableIndex448 = 63;
        styleableIndex449 = 32;
        styleableIndex450 = 64;
        styleableIndex451 = 19;
        styleableIndex452 = 112;
        styleableIndex453 = 83;
        styleableIndex454 = 8;
        styleableIndex455 = 113;
        styleableIndex456 = 84;
        styleableIndex457 = 33;
        styleableIndex458 = 13;
        styleableIndex459 = 114;
        // 116 needs at least 117 entries, so only styleableGroupO, T and Y qualify;
        // styleableGroupU misses by two, since its 115 entries end at offset 114.
        styleableIndex460 = 116;
        styleableIndex461 = 28;
        styleableIndex462 = 85;
        styleableIndex463 = 34;
        styleableIndex464 = 20;
        styleableIndex465 = 6;
        styleableIndex466 = 117;
        styleableIndex467 = 93;
        styleableIndex468 = 65;
        styleableIndex469 = 54;
        styleableIndex470 = 94;
        styleableIndex471 = 0;
        styleableIndex472 = 95;
        styleableIndex473 = 55;
        styleableIndex474 = 7;
        styleableIndex475 = 0;
        styleableIndex476 = 8;
        styleableIndex477 = 7;
        styleableIndex478 = 1;
        styleableIndex479 = 1;
        styleableIndex480 = 9;
        styleableIndex481 = 118;
        styleableIndex482 = 96;
        styleableIndex483 = 2;
        styleableIndex484 = 8;
        styleableIndex485 = 66;
        styleableIndex486 = 56;
        styleableIndex487 = 10;
        styleableIndex488 = 11;
        styleableIndex489 = 67;
        styleableIndex490 = 3;
        styleableIndex491 = 12;
        styleableIndex492 = 97;
        styleableIndex493 = 4;
        styleableIndex494 = 5;
        styleableIndex495 = 9;
        styleableIndex496 = 14;
        styleableIndex497 = 13;
        styleableIndex498 = 10;
        styleableIndex499 = 11;
        styleableIndex500 = 6;
        styleableIndex501 = 7;
        styleableIndex502 = 68;
        styleableIndex503 = 2;
        styleableIndex504 = 15;
        styleableIndex505 = 16;
        styleableIndex506 = 0;
        styleableIndex507 = 8;
        // Last index assignment. No array allocation below reads an index field, and no index
        // assignment reads an array. Moving the two groups of assignments relative to each other
        // would therefore change no value.
        styleableIndex508 = 63;
        // 29 values, so valid offsets run 0 to 28. Like every non-empty array here, the values are
        // strictly ascending with no repeats, so java.util.Arrays.binarySearch can locate any of
        // them. Inserting a value out of order would leave such a search with an unspecified
        // result and raise no error.
        styleableGroupA = new int[]{2130968645, 2130968652, 2130968653, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911,
                2130968912, 2130968972, 2130969012, 2130969013, 2130969049, 2130969161, 2130969168, 2130969174,
                2130969175, 2130969179, 2130969198, 2130969228, 2130969365, 2130969485, 2130969539, 2130969548,
                2130969549, 2130969747, 2130969751, 2130969899, 2130969912};
        // One entry, so only offset 0 is valid. The arrays draw from two bands of values. The
        // lower band runs from 16842752 to 16844359, and this entry falls in it. The higher band
        // runs from 2130968577 to 2130969999. Every lower-band value is smaller than every
        // higher-band one.
        styleableGroupB = new int[]{16842931};
        // Its single value 16843071 also sits at offset 11 of styleableGroupT (and inside U, X and
        // Y); these are separate arrays, so sharing a value never links their contents or
        // positions.
        styleableGroupC = new int[]{16843071};
        // A zero-length array: any offset, including 0, throws ArrayIndexOutOfBoundsException, and
        // a loop over it runs no times. Each new int[0] is its own object, so styleableGroupD, AI,
        // AJ and AK compare unequal with == even though java.util.Arrays.equals reports them
        // equal.
        styleableGroupD = new int[0];
        // Shares 2130968645 and 2130968652 with the start of styleableGroupA. Its third value
        // differs, though: offset 2 reads 2130968842 here but 2130968653 in A. An offset is only
        // meaningful against the array it was meant for.
        styleableGroupE = new int[]{2130968645, 2130968652, 2130968842, 2130969161, 2130969751, 2130969912};
        styleableGroupF = new int[]{2130969074, 2130969204};
        // Its lower-band value 16842994 comes first and the higher-band values follow, which is
        // simply what ascending order gives; the same split holds in every mixed array here, so a
        // mixed array's lower-band entries always occupy its first offsets.
        styleableGroupG = new int[]{16842994, 2130968757, 2130968758, 2130969353, 2130969354, 2130969474, 2130969629, 2130969636};
        // Six lower-band values only. 16843156 at offset 1 here sits at offset 2 of
        // styleableGroupAS and offset 4 of AT, another case of one value taking a different offset
        // in each array.
        styleableGroupH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        styleableGroupI = new int[]{16842960, 16843161};
        styleableGroupJ = new int[]{16843161, 16843849, 16843850, 16843851};
        styleableGroupK = new int[]{16843033, 2130969657, 2130969897, 2130969898};
        styleableGroupL = new int[]{16843074, 2130969873, 2130969874, 2130969875};
        styleableGroupM = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // 22 entries, offsets 0 to 21. The values 2130969030 to 2130969038 skip 2130969034, which
        // sits in styleableGroupAA instead, so the run is not contiguous and an offset cannot be
        // computed by subtracting a base value from an element.
        styleableGroupN = new int[]{16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130969030, 2130969031,
                2130969032, 2130969033, 2130969035, 2130969036, 2130969037, 2130969038, 2130969053, 2130969106,
                2130969139, 2130969148, 2130969255, 2130969346, 2130969792, 2130969849};
        // The longest array: 127 entries, offsets 0 to 126, with two lower-band values leading and
        // 125 higher-band values after them. Rows of eight give a quick position check: the first
        // value on the fifth row, 2130968610, sits at offset 32. The last value, 2130969999, is
        // the largest in the class and still 16513648 below Integer.MAX_VALUE, 2147483647. An int
        // literal above that limit would not compile.
        styleableGroupO = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                2130968610, 2130968611, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968637,
                2130968728, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968760, 2130968761,
                2130968787, 2130968797, 2130968855, 2130968856, 2130968857, 2130968859, 2130968860, 2130968861,
                2130968862, 2130968879, 2130968881, 2130968892, 2130968922, 2130969008, 2130969009, 2130969010,
                2130969018, 2130969023, 2130969042, 2130969043, 2130969046, 2130969047, 2130969048, 2130969174,
                2130969192, 2130969349, 2130969350, 2130969351, 2130969352, 2130969355, 2130969356, 2130969357,
                2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969516, 2130969517,
                2130969518, 2130969538, 2130969540, 2130969556, 2130969559, 2130969560, 2130969561, 2130969584,
                2130969585, 2130969586, 2130969587, 2130969648, 2130969649, 2130969758, 2130969815, 2130969817,
                2130969818, 2130969819, 2130969821, 2130969822, 2130969823, 2130969824, 2130969837, 2130969838,
                2130969914, 2130969915, 2130969917, 2130969918, 2130969976, 2130969990, 2130969991, 2130969992,
                2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999};
        styleableGroupP = new int[]{2130968622};
        // Ten consecutive values from 2130968772 to 2130968781 with no gaps, so here offset n
        // reads 2130968772 + n, for instance offset 9 gives 2130968781; that relationship is
        // special to this array and a few like it, not a rule for the rest.
        styleableGroupQ = new int[]{2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779,
                2130968780, 2130968781};
        // Five entries. 16844359 is the largest lower-band value in the class, so it is always the
        // last lower-band entry and sits right before the higher-band values 2130968623 and
        // 2130969251 at offsets 3 and 4.
        styleableGroupR = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969251};
        styleableGroupS = new int[]{16843015, 2130968755, 2130968762, 2130968763};
        // 124 entries, offsets 0 to 123. Its first 34 values, at offsets 0 to 33, match
        // styleableGroupX exactly. At offset 34 T holds 2130968903, which X lacks, so from there
        // on shared values sit later in T. For example, 2130969029 is at offset 35 in T but at
        // offset 34 in X.
        styleableGroupT = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627,
                2130968686, 2130968687, 2130968688, 2130968783, 2130968902, 2130968903, 2130969029, 2130969119,
                2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
                2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 2130969135, 2130969136,
                2130969137, 2130969157, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
                2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
                2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
                2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
                2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
                2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
                2130969314, 2130969315, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
                2130969325, 2130969328, 2130969341, 2130969468, 2130969469, 2130969524, 2130969531, 2130969536,
                2130969550, 2130969551, 2130969552, 2130969934, 2130969936, 2130969938, 2130969981};
        // 115 entries, offsets 0 to 114. It has 25 lower-band values, so its higher-band part
        // starts at offset 25, while styleableGroupT has 27 and starts at offset 27. Values common
        // to both arrays therefore usually sit at different offsets.
        styleableGroupU = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688,
                2130968783, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968899, 2130968902,
                2130968903, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
                2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134,
                2130969135, 2130969136, 2130969137, 2130969157, 2130969258, 2130969267, 2130969268, 2130969269,
                2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
                2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
                2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
                2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
                2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
                2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969319, 2130969320, 2130969321,
                2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969333, 2130969341};
        styleableGroupV = new int[]{2130969562, 2130969563, 2130969564, 2130969565};
        styleableGroupW = new int[]{2130968905, 2130969535};
        // 108 entries, offsets 0 to 107, so offsets 108 and above, including the 116 to 123 held
        // by some index fields, throw on it. Every value here except 2130969470 also appears in
        // styleableGroupT. T has 124 entries, so with that one addition X leaves out 17 of T's
        // values.
        styleableGroupX = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627,
                2130968686, 2130968687, 2130968688, 2130968783, 2130968902, 2130969029, 2130969119, 2130969120,
                2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
                2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
                2130969157, 2130969267, 2130969268, 2130969269, 2130969273, 2130969277, 2130969278, 2130969279,
                2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
                2130969290, 2130969291, 2130969292, 2130969293, 2130969296, 2130969301, 2130969302, 2130969305,
                2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314,
                2130969315, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
                2130969328, 2130969341, 2130969468, 2130969469, 2130969470, 2130969524, 2130969531, 2130969536,
                2130969550, 2130969551, 2130969552, 2130969934, 2130969936, 2130969938, 2130969981};
        // 122 entries, offsets 0 to 121. 16843189 and 16843190 sit between 16843072 and 16843551,
        // which pushes the later values two places on compared with styleableGroupT: 16843551 is
        // offset 13 in T but offset 15 here.
        styleableGroupY = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968626, 2130968627, 2130968686, 2130968687, 2130968688, 2130968783, 2130968898, 2130968902,
                2130968903, 2130969007, 2130969029, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
                2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
                2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969157, 2130969267, 2130969268,
                2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
                2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
                2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
                2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
                2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310,
                2130969311, 2130969312, 2130969314, 2130969315, 2130969319, 2130969320, 2130969321, 2130969322,
                2130969323, 2130969324, 2130969325, 2130969328, 2130969341, 2130969468, 2130969469, 2130969524,
                2130969531, 2130969536, 2130969552, 2130969936, 2130969938};
        // 11 entries. The run from 2130968966 to 2130968975 skips 2130968972, which is in
        // styleableGroupA, so offset 6 reads 2130968971 and offset 7 reads 2130968973.
        styleableGroupZ = new int[]{2130968635, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968973,
                2130968974, 2130968975, 2130969428};
        styleableGroupAA = new int[]{2130968633, 2130968634, 2130968685, 2130968854, 2130969034, 2130969154, 2130969647, 2130969861};
        // Seven consecutive values, 2130969140 to 2130969146, so offset n reads 2130969140 + n and
        // offset 6, the last valid one, gives 2130969146.
        styleableGroupAB = new int[]{2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146};
        // Ten entries: the five lower-band values take offsets 0 to 4 and the five higher-band
        // values offsets 5 to 9.
        styleableGroupAC = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969138, 2130969147, 2130969148, 2130969149,
                2130969943};
        // 12 entries, all from the lower band. Fourteen arrays hold only lower-band values: B, C,
        // H, I, J, M, AD, AE, AQ, AR, AS, BM, BN and BY.
        styleableGroupAD = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        styleableGroupAE = new int[]{16843173, 16844052};
        styleableGroupAF = new int[]{2130968625, 2130968711, 2130968745, 2130968921, 2130968963, 2130969193, 2130969194, 2130969195,
                2130969196, 2130969504, 2130969574, 2130969575, 2130969576, 2130969983};
        styleableGroupAG = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968965, 2130969153, 2130969468, 2130969470, 2130969934, 2130969936,
                2130969938};
        styleableGroupAH = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968965, 2130969153, 2130969468, 2130969470, 2130969936, 2130969938, 2130969985,
                2130969986, 2130969987, 2130969988, 2130969989};
        // Three more zero-length arrays follow back to back, each a separate object; like
        // styleableGroupD, they reject every offset.
        styleableGroupAI = new int[0];
        styleableGroupAJ = new int[0];
        styleableGroupAK = new int[0];
        styleableGroupAL = new int[]{2130968965, 2130969029, 2130969153, 2130969248, 2130969470, 2130969524, 2130969526, 2130969527,
                2130969528, 2130969529, 2130969639, 2130969936};
        // Same length as styleableGroupAH, 21 entries, and its first 16 values, at offsets 0 to
        // 15, match AH exactly. At offset 16 AM reads 2130969984 while AH reads 2130969985. From
        // there each AM entry is one less than AH's, so 2130969984 appears only in AM and
        // 2130969989 only in AH.
        styleableGroupAM = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968965, 2130969153, 2130969468, 2130969470, 2130969936, 2130969938, 2130969984,
                2130969985, 2130969986, 2130969987, 2130969988};
        styleableGroupAN = new int[]{2130969153, 2130969470, 2130969471, 2130969472, 2130969495, 2130969497, 2130969498, 2130969940,
                2130969941, 2130969942, 2130969978, 2130969979, 2130969980};
        styleableGroupAO = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968686, 2130968687, 2130968688, 2130968783, 2130968902, 2130968903, 2130969157, 2130969267,
                2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
                2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
                2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
                2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
                2130969300, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
                2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969319, 2130969320,
                2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969341, 2130969419,
                2130969424, 2130969434, 2130969438};
        styleableGroupAP = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969013, 2130969021, 2130969425,
                2130969625};
        styleableGroupAQ = new int[]{16842931, 16842996, 16842997, 16843137};
        styleableGroupAR = new int[]{16843436, 16843437};
        // Shares 16842766, 16842960, 16843156, 16843230 and 16843231 with styleableGroupAT. The
        // offsets differ because AT begins with 16842754, which AS lacks. For example, 16842960 is
        // offset 1 here and offset 2 in AT.
        styleableGroupAS = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        styleableGroupAT = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968624, 2130968906,
                2130969185, 2130969186, 2130969493, 2130969619, 2130969920};
        styleableGroupAU = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969545, 2130969740};
        styleableGroupAV = new int[]{2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444};
        styleableGroupAW = new int[]{2130968626, 2130968627, 2130969029, 2130969467, 2130969469, 2130969524, 2130969550, 2130969551,
                2130969552, 2130969936};
        // Eight consecutive values from 2130969457 to 2130969464, so offset 7, the last valid one,
        // gives 2130969464.
        styleableGroupAX = new int[]{2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464};
        styleableGroupAY = new int[]{2130969496, 2130969499};
        // 25 entries. Its first three values, 16842901 to 16842903, also open styleableGroupBQ and
        // BR at offsets 0 to 2. BR departs at offset 3 with 16843087. AZ and BQ agree through
        // offset 3 (16842904) and part at offset 4, where AZ holds 16842927 and BQ 16842906.
        styleableGroupAZ = new int[]{16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085,
                2130968723, 2130968724, 2130969577, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834,
                2130969850, 2130969851, 2130969852, 2130969853, 2130969855, 2130969856, 2130969857, 2130969858};
        styleableGroupBA = new int[]{2130968631, 2130968964, 2130969258, 2130969445, 2130969468, 2130969627};
        styleableGroupBB = new int[]{2130969002, 2130969259};
        styleableGroupBC = new int[]{2130969789, 2130969790, 2130969791};
        styleableGroupBD = new int[]{2130968829, 2130969788};
        styleableGroupBE = new int[]{2130968636, 2130969026, 2130969027, 2130969028, 2130969345, 2130969415, 2130969423, 2130969473,
                2130969488, 2130969501, 2130969573, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656,
                2130969922, 2130969923, 2130969924};
        styleableGroupBF = new int[]{16843126, 16843465, 2130969503};
        styleableGroupBG = new int[]{2130969729};
        styleableGroupBH = new int[]{16842972, 16843551, 2130969301, 2130969468, 2130969981};
        styleableGroupBI = new int[]{2130969505, 2130969511};
        styleableGroupBJ = new int[]{16842970, 16843039, 16843296, 16843364, 2130968835, 2130968895, 2130969003, 2130969156,
                2130969187, 2130969257, 2130969553, 2130969554, 2130969582, 2130969583, 2130969746, 2130969755,
                2130969982};
        styleableGroupBK = new int[]{16842930, 16843126, 16843131, 16843362, 2130969539};
        styleableGroupBL = new int[]{16842960, 2130968904};
        // The same six values as styleableGroupH at the same offsets, so any offset reads
        // identical values from the two. They are still two allocations: == is false between them,
        // and a write into one leaves the other unchanged.
        styleableGroupBM = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // Single entry 16843161, the same value found at offset 1 of styleableGroupI and offset 0
        // of styleableGroupJ; only offset 0 is valid here.
        styleableGroupBN = new int[]{16843161};
        styleableGroupBO = new int[]{2130969004};
        styleableGroupBP = new int[]{16843044, 16843045, 16843074, 2130969628, 2130969651, 2130969756, 2130969757, 2130969759,
                2130969867, 2130969868, 2130969869, 2130969925, 2130969932, 2130969933};
        styleableGroupBQ = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969139, 2130969148, 2130969792, 2130969849};
        styleableGroupBR = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692,
                2130968723, 2130968724, 2130969840, 2130969850, 2130969851};
        // 30 entries, offsets 0 to 29, the longest array outside O, T, Y, U, X and AO. Its values
        // 2130968907 to 2130968912 at offsets 5 to 10 are the same six consecutive values that sit
        // at offsets 3 to 8 of styleableGroupA.
        styleableGroupBS = new int[]{16842927, 16843072, 2130968756, 2130968843, 2130968844, 2130968907, 2130968908, 2130968909,
                2130968910, 2130968911, 2130968912, 2130969365, 2130969367, 2130969417, 2130969426, 2130969482,
                2130969483, 2130969539, 2130969747, 2130969749, 2130969750, 2130969899, 2130969903, 2130969904,
                2130969905, 2130969906, 2130969907, 2130969908, 2130969910, 2130969911};
        styleableGroupBT = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130969934};
        styleableGroupBU = new int[]{16842960, 2130968644, 2130968900, 2130968901, 2130969044, 2130969259, 2130969465, 2130969524,
                2130969721, 2130969935, 2130969937};
        styleableGroupBV = new int[]{2130968904, 2130969567, 2130969568, 2130969569, 2130969570};
        // Starts with 16842752, the smallest value in any array here, followed by 16842970 and
        // three higher-band values at offsets 2 to 4.
        styleableGroupBW = new int[]{16842752, 16842970, 2130969507, 2130969510, 2130969859};
        styleableGroupBX = new int[]{16842964, 2130968654, 2130968655};
        styleableGroupBY = new int[]{16842960, 16842994, 16842995};
        // 15 entries, offsets 0 to 14. It holds 2130968577, the smallest higher-band value in the
        // class, at offset 1, directly after its single lower-band value 16842960.
        styleableGroupBZ = new int[]{16842960, 2130968577, 2130968578, 2130968828, 2130969044, 2130969188, 2130969189, 2130969465,
                2130969470, 2130969500, 2130969524, 2130969591, 2130969935, 2130969945, 2130969977};
        // The last assignment of the static block, so class initialization completes only after
        // it. If any step of the block threw, the JVM would mark the class as erroneous. The first
        // access would then get ExceptionInInitializerError, and every later one
        // NoClassDefFoundError.
        styleableGroupCA = new int[]{2130968899};
    }
}
