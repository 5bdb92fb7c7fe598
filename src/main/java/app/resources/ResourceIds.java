/*
 * Holds integer attribute resource ids in arrays named styleableN, plus index constants
 * styleableNIndexK that name positions inside those arrays. The two kinds are meant to be combined
 * by lookup: a reader takes an array and reads the element at the matching index constant, so
 * styleable11[styleable11Index3] yields 2130969009. No method or initialiser logic runs; every
 * field gets its value once, when the class is initialised. None of the fields is final, so each
 * is an ordinary static variable shared by all code in the process. Each array value is a distinct
 * array object, so editing one array never changes another, even when both list the same ids.
 */
package app.resources;

/**
 * 资源Id
 *
 */
public final class ResourceIds {

    // Each styleableNIndexK holds the position K of an attribute within the array styleableN below
    public static int styleable11Index0 = 0;
    /**
     * The styleable11 constants run from 0 to 7 with no gaps, covering all eight entries of
     * styleable11. For example, styleable11Index7 = 7 selects 2130969653, the last element, and
     * styleable11Index0 = 0 selects 16842964.
     */
    public static int styleable11Index1 = 1;
    /**
     * These fields are static but not final, so Java does not treat them as compile-time
     * constants. They cannot be used as switch case labels, and each read loads the field's
     * current value instead of an inlined literal. If any code reassigns one, every later lookup
     * through it changes.
     */
    public static int styleable11Index2 = 2;
    public static int styleable11Index3 = 3;
    public static int styleable11Index4 = 4;
    public static int styleable11Index5 = 5;
    public static int styleable11Index6 = 6;
    public static int styleable11Index7 = 7;
    /**
     * styleable13 has three entries and three constants, so styleable13Index2 = 2 is the last
     * valid position. A value of 3 used with styleable13 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int styleable13Index0 = 0;
    public static int styleable13Index1 = 1;
    public static int styleable13Index2 = 2;
    /**
     * styleable19 holds twelve ids, and Index0 to Index11 name every one. Worked example:
     * styleable19Index8 = 8 reads styleable19[8], which is 2130969376, while Index11 reaches the
     * last entry, 2130969851.
     */
    public static int styleable19Index0 = 0;
    public static int styleable19Index1 = 1;
    public static int styleable19Index2 = 2;
    public static int styleable19Index3 = 3;
    public static int styleable19Index4 = 4;
    public static int styleable19Index5 = 5;
    public static int styleable19Index6 = 6;
    public static int styleable19Index7 = 7;
    public static int styleable19Index8 = 8;
    public static int styleable19Index9 = 9;
    public static int styleable19Index10 = 10;
    public static int styleable19Index11 = 11;
    /**
     * The styleable20 group starts at Index1. No constant names position 0, which holds 16843065.
     * Index1 to Index8 reach the other eight of its nine entries, ending at 2130969829.
     */
    public static int styleable20Index1 = 1;
    public static int styleable20Index2 = 2;
    public static int styleable20Index3 = 3;
    public static int styleable20Index4 = 4;
    public static int styleable20Index5 = 5;
    public static int styleable20Index6 = 6;
    public static int styleable20Index7 = 7;
    public static int styleable20Index8 = 8;
    /**
     * styleable22 has two entries, 16843072 and 2130969187, and both positions are named.
     */
    public static int styleable22Index0 = 0;
    public static int styleable22Index1 = 1;
    /**
     * styleable23 has 22 entries, but its constants stop at Index20, so position 21 (2130969567)
     * has no constant. Index0 to Index20 are contiguous; Index3 selects 2130968662, the first
     * value after the three smaller ids.
     */
    public static int styleable23Index0 = 0;
    public static int styleable23Index1 = 1;
    public static int styleable23Index2 = 2;
    public static int styleable23Index3 = 3;
    public static int styleable23Index4 = 4;
    public static int styleable23Index5 = 5;
    public static int styleable23Index6 = 6;
    public static int styleable23Index7 = 7;
    public static int styleable23Index8 = 8;
    public static int styleable23Index9 = 9;
    public static int styleable23Index10 = 10;
    public static int styleable23Index11 = 11;
    public static int styleable23Index12 = 12;
    public static int styleable23Index13 = 13;
    public static int styleable23Index14 = 14;
    public static int styleable23Index15 = 15;
    public static int styleable23Index16 = 16;
    public static int styleable23Index17 = 17;
    public static int styleable23Index18 = 18;
    public static int styleable23Index19 = 19;
    public static int styleable23Index20 = 20;
    /**
     * styleable25 has thirteen entries, and only position 3 is named here. styleable25Index3 = 3
     * selects 2130968734, the second of its larger ids.
     */
    public static int styleable25Index3 = 3;
    /**
     * styleable26 has 42 entries, and its constants name 40 of them, skipping positions 2 and 38.
     * Each constant equals the position it names, so a gap in the names matches a gap in the
     * values rather than shifting the later constants.
     */
    public static int styleable26Index0 = 0;
    public static int styleable26Index1 = 1;
    /**
     * Position 2 of styleable26 (16842904) has no constant. After the gap the numbering continues
     * at Index3 with no offset, so styleable26Index3 is still 3 and selects 16842923.
     */
    public static int styleable26Index3 = 3;
    public static int styleable26Index4 = 4;
    public static int styleable26Index5 = 5;
    public static int styleable26Index6 = 6;
    public static int styleable26Index7 = 7;
    public static int styleable26Index8 = 8;
    public static int styleable26Index9 = 9;
    public static int styleable26Index10 = 10;
    public static int styleable26Index11 = 11;
    public static int styleable26Index12 = 12;
    public static int styleable26Index13 = 13;
    public static int styleable26Index14 = 14;
    public static int styleable26Index15 = 15;
    public static int styleable26Index16 = 16;
    public static int styleable26Index17 = 17;
    public static int styleable26Index18 = 18;
    public static int styleable26Index19 = 19;
    public static int styleable26Index20 = 20;
    public static int styleable26Index21 = 21;
    public static int styleable26Index22 = 22;
    public static int styleable26Index23 = 23;
    public static int styleable26Index24 = 24;
    public static int styleable26Index25 = 25;
    public static int styleable26Index26 = 26;
    public static int styleable26Index27 = 27;
    public static int styleable26Index28 = 28;
    public static int styleable26Index29 = 29;
    public static int styleable26Index30 = 30;
    public static int styleable26Index31 = 31;
    public static int styleable26Index32 = 32;
    public static int styleable26Index33 = 33;
    public static int styleable26Index34 = 34;
    public static int styleable26Index35 = 35;
    public static int styleable26Index36 = 36;
    public static int styleable26Index37 = 37;
    /**
     * Position 38 is skipped. styleable26Index37 = 37 selects 2130969564 and styleable26Index39 =
     * 39 selects 2130969597, which leaves 2130969567 at position 38 without a name. Index41
     * reaches the final element, 2130969770.
     */
    public static int styleable26Index39 = 39;
    public static int styleable26Index40 = 40;
    public static int styleable26Index41 = 41;
    /**
     * styleable27 has seven entries, and Index0 to Index6 cover them; Index6 selects 2130969616.
     */
    public static int styleable27Index0 = 0;
    public static int styleable27Index1 = 1;
    public static int styleable27Index2 = 2;
    public static int styleable27Index3 = 3;
    public static int styleable27Index4 = 4;
    public static int styleable27Index5 = 5;
    public static int styleable27Index6 = 6;
    /**
     * styleable28 has three entries; styleable28Index2 = 2 selects its last one, 2130969165.
     */
    public static int styleable28Index0 = 0;
    public static int styleable28Index1 = 1;
    public static int styleable28Index2 = 2;
    /**
     * styleable29 and styleable30 are fully named: two constants for the two entries of
     * styleable29, then three for styleable30.
     */
    public static int styleable29Index0 = 0;
    public static int styleable29Index1 = 1;
    public static int styleable30Index0 = 0;
    public static int styleable30Index1 = 1;
    public static int styleable30Index2 = 2;
    /**
     * styleable31 holds 23 ids, and Index0 to Index22 name every one. For example,
     * styleable31Index18 = 18 selects 2130969796, and Index12 = 12 selects 2130969050.
     */
    public static int styleable31Index0 = 0;
    public static int styleable31Index1 = 1;
    public static int styleable31Index2 = 2;
    public static int styleable31Index3 = 3;
    public static int styleable31Index4 = 4;
    public static int styleable31Index5 = 5;
    public static int styleable31Index6 = 6;
    public static int styleable31Index7 = 7;
    public static int styleable31Index8 = 8;
    public static int styleable31Index9 = 9;
    public static int styleable31Index10 = 10;
    public static int styleable31Index11 = 11;
    public static int styleable31Index12 = 12;
    public static int styleable31Index13 = 13;
    public static int styleable31Index14 = 14;
    public static int styleable31Index15 = 15;
    public static int styleable31Index16 = 16;
    public static int styleable31Index17 = 17;
    public static int styleable31Index18 = 18;
    public static int styleable31Index19 = 19;
    public static int styleable31Index20 = 20;
    public static int styleable31Index21 = 21;
    public static int styleable31Index22 = 22;
    /**
     * styleable32 has two entries, 2130969232 and 2130969233, matching its two constants.
     */
    public static int styleable32Index0 = 0;
    public static int styleable32Index1 = 1;
    /**
     * styleable45 has two entries and both are named. The following styleable47 has only one, so
     * styleable47Index0 = 0 is its single valid position.
     */
    public static int styleable45Index0 = 0;
    public static int styleable45Index1 = 1;
    public static int styleable47Index0 = 0;
    public static int styleable48Index0 = 0;
    public static int styleable48Index1 = 1;
    /**
     * styleable51 has three entries; styleable51Index2 = 2 selects 2130969110, the only value in
     * the larger band.
     */
    public static int styleable51Index0 = 0;
    public static int styleable51Index1 = 1;
    public static int styleable51Index2 = 2;
    /**
     * styleable66 has two named entries. The styleable68 group that follows names all four of its
     * entries, 0 to 3.
     */
    public static int styleable66Index0 = 0;
    public static int styleable66Index1 = 1;
    public static int styleable68Index0 = 0;
    public static int styleable68Index1 = 1;
    public static int styleable68Index2 = 2;
    public static int styleable68Index3 = 3;
    /**
     * styleable70 has three entries. Index0 selects 16843296 and Index1 and Index2 select the two
     * larger ids.
     */
    public static int styleable70Index0 = 0;
    public static int styleable70Index1 = 1;
    public static int styleable70Index2 = 2;
    /**
     * styleable71 has 21 entries. Its constants cover 0 to 16 and then 19 and 20, so positions 17
     * and 18 (2130969564 and 2130969567) carry no constant.
     */
    public static int styleable71Index0 = 0;
    public static int styleable71Index1 = 1;
    public static int styleable71Index2 = 2;
    public static int styleable71Index3 = 3;
    public static int styleable71Index4 = 4;
    public static int styleable71Index5 = 5;
    public static int styleable71Index6 = 6;
    public static int styleable71Index7 = 7;
    public static int styleable71Index8 = 8;
    public static int styleable71Index9 = 9;
    public static int styleable71Index10 = 10;
    public static int styleable71Index11 = 11;
    public static int styleable71Index12 = 12;
    public static int styleable71Index13 = 13;
    public static int styleable71Index14 = 14;
    public static int styleable71Index15 = 15;
    public static int styleable71Index16 = 16;
    /**
     * After the gap, styleable71Index19 = 19 selects 2130969655 and styleable71Index20 = 20
     * selects 2130969656, the last element. Each constant still equals its own position.
     */
    public static int styleable71Index19 = 19;
    public static int styleable71Index20 = 20;
    /**
     * styleable72 has three entries and three constants; Index2 selects 2130969616.
     */
    public static int styleable72Index0 = 0;
    public static int styleable72Index1 = 1;
    public static int styleable72Index2 = 2;
    /**
     * styleable73 has ten entries. Position 0 (16843277) and position 5 (2130969438) have no
     * constant, so this group starts at Index1 and later jumps from Index4 to Index6.
     */
    public static int styleable73Index1 = 1;
    public static int styleable73Index2 = 2;
    public static int styleable73Index3 = 3;
    public static int styleable73Index4 = 4;
    /**
     * styleable73Index6 = 6 selects 2130969519. The value at position 5 just before it,
     * 2130969438, is the one left unnamed.
     */
    public static int styleable73Index6 = 6;
    public static int styleable73Index7 = 7;
    public static int styleable73Index8 = 8;
    public static int styleable73Index9 = 9;
    /**
     * styleable74 has ten entries, and Index0 to Index9 name all of them. Index0 to Index3 hold
     * the four smaller ids, and Index4 is the first larger one, 2130969185.
     */
    public static int styleable74Index0 = 0;
    public static int styleable74Index1 = 1;
    public static int styleable74Index2 = 2;
    public static int styleable74Index3 = 3;
    public static int styleable74Index4 = 4;
    public static int styleable74Index5 = 5;
    public static int styleable74Index6 = 6;
    public static int styleable74Index7 = 7;
    public static int styleable74Index8 = 8;
    public static int styleable74Index9 = 9;
    /**
     * styleable75 has thirteen entries. Constants cover 0 to 7 and then 11 and 12, so positions 8,
     * 9 and 10 (2130969564, 2130969567, 2130969649) carry no constant.
     */
    public static int styleable75Index0 = 0;
    public static int styleable75Index1 = 1;
    public static int styleable75Index2 = 2;
    public static int styleable75Index3 = 3;
    public static int styleable75Index4 = 4;
    public static int styleable75Index5 = 5;
    public static int styleable75Index6 = 6;
    public static int styleable75Index7 = 7;
    /**
     * styleable75Index11 = 11 selects 2130969655 and styleable75Index12 = 12 selects 2130969656,
     * the last element.
     */
    public static int styleable75Index11 = 11;
    public static int styleable75Index12 = 12;
    /**
     * styleable76 has three entries, all named; Index2 selects 2130969846.
     */
    public static int styleable76Index0 = 0;
    public static int styleable76Index1 = 1;
    public static int styleable76Index2 = 2;
    /**
     * styleable77 has five entries, but its constants end at Index3, so position 4 (2130969222)
     * has no constant.
     */
    public static int styleable77Index0 = 0;
    public static int styleable77Index1 = 1;
    public static int styleable77Index2 = 2;
    public static int styleable77Index3 = 3;
    /**
     * styleable78 and styleable79 each have two entries, and both positions of each are named.
     */
    public static int styleable78Index0 = 0;
    public static int styleable78Index1 = 1;
    public static int styleable79Index0 = 0;
    public static int styleable79Index1 = 1;
    /**
     * styleable80 and styleable81 each have three entries and three constants. The two arrays
     * differ only at position 0 and share 16844159 and 2130969310 at positions 1 and 2.
     */
    public static int styleable80Index0 = 0;
    public static int styleable80Index1 = 1;
    public static int styleable80Index2 = 2;
    public static int styleable81Index0 = 0;
    public static int styleable81Index1 = 1;
    public static int styleable81Index2 = 2;
    /**
     * styleable82 has two entries, 2130968804 and 2130969215, both named.
     */
    public static int styleable82Index0 = 0;
    public static int styleable82Index1 = 1;
    /**
     * styleable83 has five entries, and Index0 to Index4 cover them all, ending at 2130969797.
     */
    public static int styleable83Index0 = 0;
    public static int styleable83Index1 = 1;
    public static int styleable83Index2 = 2;
    public static int styleable83Index3 = 3;
    public static int styleable83Index4 = 4;
    /**
     * styleable93 has five entries, all named. Index0 to Index2 hold the smaller ids and Index3
     * selects 2130969332.
     */
    public static int styleable93Index0 = 0;
    public static int styleable93Index1 = 1;
    public static int styleable93Index2 = 2;
    public static int styleable93Index3 = 3;
    public static int styleable93Index4 = 4;
    /**
     * styleable94 has fourteen entries, and Index0 to Index13 name every one. For example,
     * styleable94Index2 = 2 selects 2130969183 and Index13 selects 2130969384.
     */
    public static int styleable94Index0 = 0;
    public static int styleable94Index1 = 1;
    public static int styleable94Index2 = 2;
    public static int styleable94Index3 = 3;
    public static int styleable94Index4 = 4;
    public static int styleable94Index5 = 5;
    public static int styleable94Index6 = 6;
    public static int styleable94Index7 = 7;
    public static int styleable94Index8 = 8;
    public static int styleable94Index9 = 9;
    public static int styleable94Index10 = 10;
    public static int styleable94Index11 = 11;
    public static int styleable94Index12 = 12;
    public static int styleable94Index13 = 13;
    /**
     * styleable102 and styleable107 each hold a single id, so their Index0 constants are their
     * only valid positions.
     */
    public static int styleable102Index0 = 0;
    public static int styleable107Index0 = 0;
    /**
     * styleable109 has ten entries and ten contiguous constants; Index9 selects 2130968904.
     */
    public static int styleable109Index0 = 0;
    public static int styleable109Index1 = 1;
    public static int styleable109Index2 = 2;
    public static int styleable109Index3 = 3;
    public static int styleable109Index4 = 4;
    public static int styleable109Index5 = 5;
    public static int styleable109Index6 = 6;
    public static int styleable109Index7 = 7;
    public static int styleable109Index8 = 8;
    public static int styleable109Index9 = 9;
    /**
     * styleable113 has eight entries, all named. Index0 selects 16843039, the only smaller id, and
     * Index1 to Index7 select the larger ones.
     */
    public static int styleable113Index0 = 0;
    public static int styleable113Index1 = 1;
    public static int styleable113Index2 = 2;
    public static int styleable113Index3 = 3;
    public static int styleable113Index4 = 4;
    public static int styleable113Index5 = 5;
    public static int styleable113Index6 = 6;
    public static int styleable113Index7 = 7;
    /**
     * styleable122 has 26 entries, and Index0 to Index25 name all of them; Index25 selects
     * 2130969704. All its values are in the larger band.
     */
    public static int styleable122Index0 = 0;
    public static int styleable122Index1 = 1;
    public static int styleable122Index2 = 2;
    public static int styleable122Index3 = 3;
    public static int styleable122Index4 = 4;
    public static int styleable122Index5 = 5;
    public static int styleable122Index6 = 6;
    public static int styleable122Index7 = 7;
    public static int styleable122Index8 = 8;
    public static int styleable122Index9 = 9;
    public static int styleable122Index10 = 10;
    public static int styleable122Index11 = 11;
    public static int styleable122Index12 = 12;
    public static int styleable122Index13 = 13;
    public static int styleable122Index14 = 14;
    public static int styleable122Index15 = 15;
    public static int styleable122Index16 = 16;
    public static int styleable122Index17 = 17;
    public static int styleable122Index18 = 18;
    public static int styleable122Index19 = 19;
    public static int styleable122Index20 = 20;
    public static int styleable122Index21 = 21;
    public static int styleable122Index22 = 22;
    public static int styleable122Index23 = 23;
    public static int styleable122Index24 = 24;
    public static int styleable122Index25 = 25;
    /**
     * styleable123 has sixteen entries. Constants cover 0 to 10 and then 12 and 14, so positions
     * 11, 13 and 15 (16844165, 2130969107, 2130969765) carry no constant.
     */
    public static int styleable123Index0 = 0;
    public static int styleable123Index1 = 1;
    public static int styleable123Index2 = 2;
    public static int styleable123Index3 = 3;
    public static int styleable123Index4 = 4;
    public static int styleable123Index5 = 5;
    public static int styleable123Index6 = 6;
    public static int styleable123Index7 = 7;
    public static int styleable123Index8 = 8;
    public static int styleable123Index9 = 9;
    public static int styleable123Index10 = 10;
    /**
     * styleable123Index12 = 12 selects 2130969098, and styleable123Index14 = 14 selects
     * 2130969710.
     */
    public static int styleable123Index12 = 12;
    public static int styleable123Index14 = 14;
    /**
     * styleable124 has one entry, 2130969760, named by its Index0.
     */
    public static int styleable124Index0 = 0;
    /**
     * styleable125, with 67 entries, is the longest array that has index constants here. They run
     * from 0 to 66, except 57 and 58.
     */
    public static int styleable125Index0 = 0;
    public static int styleable125Index1 = 1;
    public static int styleable125Index2 = 2;
    public static int styleable125Index3 = 3;
    public static int styleable125Index4 = 4;
    public static int styleable125Index5 = 5;
    public static int styleable125Index6 = 6;
    public static int styleable125Index7 = 7;
    public static int styleable125Index8 = 8;
    public static int styleable125Index9 = 9;
    public static int styleable125Index10 = 10;
    public static int styleable125Index11 = 11;
    public static int styleable125Index12 = 12;
    public static int styleable125Index13 = 13;
    public static int styleable125Index14 = 14;
    public static int styleable125Index15 = 15;
    public static int styleable125Index16 = 16;
    public static int styleable125Index17 = 17;
    public static int styleable125Index18 = 18;
    public static int styleable125Index19 = 19;
    public static int styleable125Index20 = 20;
    public static int styleable125Index21 = 21;
    public static int styleable125Index22 = 22;
    public static int styleable125Index23 = 23;
    public static int styleable125Index24 = 24;
    public static int styleable125Index25 = 25;
    public static int styleable125Index26 = 26;
    public static int styleable125Index27 = 27;
    public static int styleable125Index28 = 28;
    public static int styleable125Index29 = 29;
    public static int styleable125Index30 = 30;
    public static int styleable125Index31 = 31;
    public static int styleable125Index32 = 32;
    public static int styleable125Index33 = 33;
    public static int styleable125Index34 = 34;
    public static int styleable125Index35 = 35;
    public static int styleable125Index36 = 36;
    public static int styleable125Index37 = 37;
    public static int styleable125Index38 = 38;
    public static int styleable125Index39 = 39;
    public static int styleable125Index40 = 40;
    public static int styleable125Index41 = 41;
    public static int styleable125Index42 = 42;
    public static int styleable125Index43 = 43;
    public static int styleable125Index44 = 44;
    public static int styleable125Index45 = 45;
    public static int styleable125Index46 = 46;
    public static int styleable125Index47 = 47;
    public static int styleable125Index48 = 48;
    public static int styleable125Index49 = 49;
    public static int styleable125Index50 = 50;
    public static int styleable125Index51 = 51;
    public static int styleable125Index52 = 52;
    public static int styleable125Index53 = 53;
    public static int styleable125Index54 = 54;
    public static int styleable125Index55 = 55;
    public static int styleable125Index56 = 56;
    /**
     * Positions 57 and 58 of styleable125 (2130969564 and 2130969567) are skipped.
     * styleable125Index59 = 59 selects 2130969641, and Index66 = 66 selects the last element,
     * 2130969670.
     */
    public static int styleable125Index59 = 59;
    public static int styleable125Index60 = 60;
    public static int styleable125Index61 = 61;
    public static int styleable125Index62 = 62;
    public static int styleable125Index63 = 63;
    public static int styleable125Index64 = 64;
    public static int styleable125Index65 = 65;
    public static int styleable125Index66 = 66;
    /**
     * styleable126 has three entries, 16842804, 2130969021 and 2130969022, and all three are
     * named.
     */
    public static int styleable126Index0 = 0;
    public static int styleable126Index1 = 1;
    public static int styleable126Index2 = 2;

    // Attribute resource id arrays
    public static int[] styleable1 = {2130968653, 2130968660, 2130968661, 2130968876, 2130968877, 2130968878, 2130968879,
            2130968880, 2130968881, 2130968952, 2130968974, 2130968975, 2130969009, 2130969120, 2130969127, 2130969135,
            2130969136, 2130969140, 2130969160, 2130969193, 2130969328, 2130969433, 2130969491, 2130969500, 2130969501,
            2130969663, 2130969667, 2130969796, 2130969809};
    /**
     * Values fall into two bands, one near 16.8 million and one near 2.13 billion. All values stay
     * below Integer.MAX_VALUE, so each is a valid int literal. Arrays that mix the bands, such as
     * styleable7 and styleable11, list the smaller band first and then ascend.
     */
    public static int[] styleable2 = {16842931};
    /**
     * styleable3 holds one id, 16843071, the same value that opens styleable25.
     */
    public static int[] styleable3 = {16843071};
    /**
     * styleable4 is a zero-length array. Its length is 0 and a loop over it runs no iterations.
     * Any index, including 0, throws ArrayIndexOutOfBoundsException.
     */
    public static int[] styleable4 = new int[0];
    /**
     * styleable5 starts with the same two ids that open styleable1, 2130968653 and 2130968660. No
     * index constant in this class names its positions.
     */
    public static int[] styleable5 = {2130968653, 2130968660, 2130968813, 2130969120, 2130969667, 2130969809};
    public static int[] styleable6 = {2130969033, 2130969166};
    public static int[] styleable7 = {16842994, 2130968726, 2130968727, 2130969317, 2130969318, 2130969428, 2130969600,
            2130969614};
    /**
     * styleable8 lists the same six ids in the same order as styleable116. The two are separate
     * array objects, so writing an element of one leaves the other unchanged.
     */
    public static int[] styleable8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleable9 = {16842960, 16843161};
    public static int[] styleable10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * styleable11 is read through styleable11Index0 to Index7. If these eight ids are reordered,
     * inserted or removed, those constants must be renumbered to match, or a lookup will return a
     * neighbouring id.
     */
    public static int[] styleable11 = {16842964, 16843919, 16844096, 2130969009, 2130969034, 2130969307, 2130969308, 2130969653};
    public static int[] styleable12 = {2130969647, 2130969648, 2130969650, 2130969651};
    /**
     * styleable13 has three ids, named by styleable13Index0 to Index2. Inserting an id at the
     * front would shift every one of those lookups by one.
     */
    public static int[] styleable13 = {2130969302, 2130969303, 2130969304};
    public static int[] styleable14 = {16843033, 2130969637, 2130969794, 2130969795};
    public static int[] styleable15 = {16843074, 2130969789, 2130969790, 2130969791};
    public static int[] styleable16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] styleable17 = {16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968990,
            2130968991, 2130968992, 2130968993, 2130968995, 2130968996, 2130968997, 2130968998, 2130969013, 2130969065,
            2130969098, 2130969107, 2130969221, 2130969310, 2130969710, 2130969765};
    /**
     * No index constant in this class names positions in styleable18, the longest array here,
     * which begins with two smaller ids.
     */
    public static int[] styleable18 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
            2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617,
            2130968621, 2130968622, 2130968623, 2130968624, 2130968644, 2130968700, 2130968719, 2130968720, 2130968721,
            2130968722, 2130968723, 2130968729, 2130968730, 2130968756, 2130968766, 2130968826, 2130968827, 2130968828,
            2130968830, 2130968831, 2130968832, 2130968833, 2130968850, 2130968852, 2130968863, 2130968891, 2130968971,
            2130968972, 2130968973, 2130968980, 2130968985, 2130969002, 2130969003, 2130969006, 2130969007, 2130969008,
            2130969135, 2130969153, 2130969313, 2130969314, 2130969315, 2130969316, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969459, 2130969460, 2130969461,
            2130969490, 2130969492, 2130969518, 2130969520, 2130969521, 2130969522, 2130969555, 2130969558, 2130969559,
            2130969560, 2130969624, 2130969625, 2130969675, 2130969733, 2130969735, 2130969736, 2130969737, 2130969739,
            2130969740, 2130969741, 2130969742, 2130969753, 2130969754, 2130969811, 2130969812, 2130969814, 2130969815,
            2130969852, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873,
            2130969874, 2130969875};
    /**
     * styleable19 has twelve entries, all in the larger band, matching the twelve contiguous
     * constants above.
     */
    public static int[] styleable19 = {2130968654, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130969137,
            2130969138, 2130969376, 2130969440, 2130969850, 2130969851};
    /**
     * styleable20 has nine entries. Its first one, 16843065, sits at the position with no declared
     * constant.
     */
    public static int[] styleable20 = {16843065, 2130969125, 2130969161, 2130969389, 2130969590, 2130969592, 2130969824,
            2130969827, 2130969829};
    public static int[] styleable21 = {2130968662, 2130969009, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055,
            2130969128, 2130969432, 2130969452, 2130969454, 2130969455};
    /**
     * styleable22 pairs one smaller id with one larger id, 16843072 and 2130969187, at positions 0
     * and 1.
     */
    public static int[] styleable22 = {16843072, 2130969187};
    /**
     * styleable23 has 22 entries; the first three are smaller ids. Its constants reach only
     * position 20.
     */
    public static int[] styleable23 = {16843039, 16843040, 16843840, 2130968662, 2130968687, 2130968688, 2130968689, 2130968690,
            2130968691, 2130968693, 2130968694, 2130968695, 2130969113, 2130969333, 2130969334, 2130969335, 2130969452,
            2130969454, 2130969455, 2130969458, 2130969564, 2130969567};
    public static int[] styleable24 = {2130968627};
    /**
     * styleable25 has thirteen entries; the only one with a named position is 2130968734, at
     * position 3.
     */
    public static int[] styleable25 = {16843071, 16843072, 2130968733, 2130968734, 2130968735, 2130968737, 2130968738,
            2130968739, 2130968882, 2130968883, 2130968885, 2130968886, 2130968888};
    /**
     * styleable26 has 42 entries: seven smaller ids at positions 0 to 6, then 35 larger ones. So
     * styleable26Index6 = 6 is the last smaller-band position and Index7 selects 2130968759.
     */
    public static int[] styleable26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968759,
            2130968760, 2130968764, 2130968765, 2130968767, 2130968768, 2130968769, 2130968771, 2130968772, 2130968773,
            2130968774, 2130968775, 2130968776, 2130968777, 2130968782, 2130968783, 2130968784, 2130968786, 2130968806,
            2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130969023, 2130969126, 2130969141,
            2130969145, 2130969536, 2130969564, 2130969567, 2130969597, 2130969755, 2130969770};
    /**
     * styleable27 has seven entries, all in the larger band, and all are named by Index0 to
     * Index6.
     */
    public static int[] styleable27 = {2130968758, 2130968778, 2130968779, 2130968780, 2130969561, 2130969615, 2130969616};
    public static int[] styleable28 = {2130969162, 2130969164, 2130969165};
    public static int[] styleable29 = {2130968802, 2130968805};
    public static int[] styleable30 = {2130968803, 2130969364, 2130969562};
    /**
     * styleable31 has 23 entries, all in the larger band, and all are named by Index0 to Index22.
     */
    public static int[] styleable31 = {2130968817, 2130968818, 2130968819, 2130968889, 2130969036, 2130969037, 2130969038,
            2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969050, 2130969109, 2130969380, 2130969545,
            2130969547, 2130969654, 2130969796, 2130969798, 2130969799, 2130969806, 2130969810};
    /**
     * styleable32 has two consecutive ids, 2130969232 and 2130969233.
     */
    public static int[] styleable32 = {2130969232, 2130969233};
    public static int[] styleable33 = {16843173, 16843551, 16844359, 2130968628, 2130969217};
    public static int[] styleable34 = {16843015, 2130968724, 2130968731, 2130968732};
    /**
     * styleable35, styleable36 and styleable38 share long runs of the same ids, such as 2130969078
     * through 2130969096. Each is a separate array, so editing an id in one does not change the
     * others.
     */
    public static int[] styleable35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968633,
            2130968682, 2130968683, 2130968684, 2130968752, 2130968871, 2130968872, 2130968989, 2130969078, 2130969079,
            2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
            2130969089, 2130969090, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969116, 2130969234,
            2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
            2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969281, 2130969282, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969295, 2130969306, 2130969422, 2130969423, 2130969467, 2130969474, 2130969483, 2130969502, 2130969503,
            2130969504, 2130969832, 2130969834, 2130969836, 2130969857};
    public static int[] styleable36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683, 2130968684, 2130968752,
            2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968868, 2130968871, 2130968872, 2130969078,
            2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
            2130969088, 2130969089, 2130969090, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969116,
            2130969225, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
            2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969281, 2130969282, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969295, 2130969300, 2130969306};
    public static int[] styleable37 = {2130968874, 2130969479};
    public static int[] styleable38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968632, 2130968633, 2130968682, 2130968683, 2130968684, 2130968752, 2130968867, 2130968871, 2130968872,
            2130968969, 2130968989, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084,
            2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969092, 2130969093, 2130969094,
            2130969095, 2130969096, 2130969116, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
            2130969249, 2130969250, 2130969251, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969281, 2130969282, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969295, 2130969306, 2130969422, 2130969423, 2130969467, 2130969474, 2130969483,
            2130969504, 2130969834, 2130969836};
    public static int[] styleable39 = {2130969216, 2130969652};
    public static int[] styleable40 = {16842931, 2130969229, 2130969230, 2130969231, 2130969280, 2130969293, 2130969294};
    public static int[] styleable41 = {2130968642, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951,
            2130968953, 2130968954, 2130968955, 2130969386};
    public static int[] styleable42 = {2130968640, 2130968641, 2130968679, 2130968825, 2130968994, 2130969112, 2130969623,
            2130969777};
    /**
     * styleable43 holds only 2130969009. The same id appears at position 3 of styleable11 and at
     * position 1 of styleable94.
     */
    public static int[] styleable43 = {2130969009};
    public static int[] styleable44 = {2130968816, 2130969009, 2130969044, 2130969126, 2130969597, 2130969610};
    /**
     * styleable45 has two entries, 2130968685 and 2130968686, both named by its constants.
     */
    public static int[] styleable45 = {2130968685, 2130968686};
    public static int[] styleable46 = {16842766, 2130968662, 2130968663, 2130968699, 2130969009, 2130969023, 2130969056,
            2130969057, 2130969126, 2130969139, 2130969378, 2130969498, 2130969536, 2130969564, 2130969567, 2130969597,
            2130969845};
    /**
     * styleable47 holds only 2130968685, the same id as styleable45[0]; styleable47Index0 = 0 is
     * its single valid position.
     */
    public static int[] styleable47 = {2130968685};
    /**
     * styleable48 has two entries, 2130969204 and 2130969311, both named.
     */
    public static int[] styleable48 = {2130969204, 2130969311};
    public static int[] styleable49 = {2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105};
    public static int[] styleable50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969097, 2130969106, 2130969107,
            2130969108, 2130969841};
    /**
     * styleable51 has two smaller ids followed by 2130969110, which styleable51Index2 selects.
     */
    public static int[] styleable51 = {16843017, 16843264, 2130969110};
    public static int[] styleable52 = {16842755, 16842960, 16842961};
    public static int[] styleable53 = {16842755, 16842961};
    public static int[] styleable54 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] styleable55 = {16843173, 16844052};
    public static int[] styleable56 = {2130968630, 2130968696, 2130968717, 2130968890, 2130968943, 2130969154, 2130969155,
            2130969156, 2130969157, 2130969450, 2130969538, 2130969539, 2130969541, 2130969859};
    public static int[] styleable57 = {2130969333, 2130969334, 2130969335, 2130969452, 2130969454, 2130969455, 2130969458};
    public static int[] styleable58 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968945, 2130969111, 2130969422, 2130969424, 2130969832, 2130969834,
            2130969836};
    public static int[] styleable59 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968945, 2130969111, 2130969422, 2130969424, 2130969834, 2130969836, 2130969861, 2130969862,
            2130969863, 2130969864, 2130969865};
    public static int[] styleable60 = {2130968945, 2130968989, 2130969111, 2130969214, 2130969424, 2130969467, 2130969469,
            2130969470, 2130969471, 2130969472, 2130969617, 2130969834};
    public static int[] styleable61 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968945, 2130969111, 2130969422, 2130969424, 2130969834, 2130969836, 2130969860, 2130969861,
            2130969862, 2130969863, 2130969864};
    public static int[] styleable62 = {2130969111, 2130969424, 2130969425, 2130969426, 2130969442, 2130969444, 2130969445,
            2130969838, 2130969839, 2130969840, 2130969854, 2130969855, 2130969856};
    public static int[] styleable63 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968682, 2130968683, 2130968684, 2130968752, 2130968871, 2130968872, 2130969116, 2130969234, 2130969235,
            2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
            2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
            2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272,
            2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969281, 2130969282,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969295, 2130969306,
            2130969377, 2130969382, 2130969388, 2130969392};
    public static int[] styleable64 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968975, 2130968983, 2130969383,
            2130969596};
    public static int[] styleable65 = {16842931, 16842996, 16842997, 16843137};
    /**
     * styleable66 has two entries, matching styleable66Index0 and Index1.
     */
    public static int[] styleable66 = {2130969159, 2130969163};
    public static int[] styleable67 = {16843436, 16843437};
    /**
     * styleable68 has four entries, 2130968655 to 2130968658, named by Index0 to Index3.
     */
    public static int[] styleable68 = {2130968655, 2130968656, 2130968657, 2130968658};
    public static int[] styleable69 = {2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341};
    /**
     * styleable70 has three entries. 16843296 is at position 0, where styleable70Index0 points.
     */
    public static int[] styleable70 = {16843296, 2130969612, 2130969613};
    /**
     * styleable71 has 21 entries; positions 17 and 18 hold 2130969564 and 2130969567, which have
     * no constants.
     */
    public static int[] styleable71 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663,
            2130968899, 2130969009, 2130969140, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969536,
            2130969564, 2130969567, 2130969655, 2130969656};
    /**
     * styleable72 has three entries, all named.
     */
    public static int[] styleable72 = {2130968757, 2130969561, 2130969616};
    /**
     * styleable73 has ten entries; 16843277 at position 0 and 2130969438 at position 5 have no
     * constants.
     */
    public static int[] styleable73 = {16843277, 2130968958, 2130968959, 2130968960, 2130968961, 2130969438, 2130969519,
            2130969880, 2130969881, 2130969882};
    /**
     * styleable74 has ten entries: four smaller ids from 16843191 to 16843194, then six larger
     * ones. styleable74Index4 selects 2130969185.
     */
    public static int[] styleable74 = {16843191, 16843192, 16843193, 16843194, 2130969185, 2130969197, 2130969198, 2130969205,
            2130969206, 2130969210};
    /**
     * styleable75 has thirteen entries; positions 8 to 10 are left without constants.
     */
    public static int[] styleable75 = {16843237, 2130968736, 2130968759, 2130968761, 2130968762, 2130968763, 2130968764,
            2130969536, 2130969564, 2130969567, 2130969649, 2130969655, 2130969656};
    public static int[] styleable76 = {2130968731, 2130968751, 2130969846};
    /**
     * styleable77 has five entries, but constants name only the first four.
     */
    public static int[] styleable77 = {2130968976, 2130968981, 2130968982, 2130968984, 2130969222};
    public static int[] styleable78 = {2130968731, 2130969846};
    public static int[] styleable79 = {2130969564, 2130969567};
    public static int[] styleable80 = {16843958, 16844159, 2130969310};
    public static int[] styleable81 = {16842804, 16844159, 2130969310};
    public static int[] styleable82 = {2130968804, 2130969215};
    public static int[] styleable83 = {2130969329, 2130969331, 2130969432, 2130969664, 2130969797};
    public static int[] styleable84 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] styleable85 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968875,
            2130969146, 2130969147, 2130969441, 2130969591, 2130969817};
    public static int[] styleable86 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969497,
            2130969657};
    public static int[] styleable87 = {2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398};
    public static int[] styleable88 = {2130968632, 2130968633, 2130968989, 2130969421, 2130969423, 2130969467, 2130969502,
            2130969503, 2130969504, 2130969834};
    public static int[] styleable89 = {2130969443, 2130969446};
    public static int[] styleable90 = {2130968637, 2130968944, 2130969225, 2130969399, 2130969422, 2130969598};
    public static int[] styleable91 = {2130968962, 2130969226};
    public static int[] styleable92 = {2130969707, 2130969708, 2130969709};
    /**
     * styleable93 has five entries: three smaller ids, then 2130969332 and 2130969564, all named.
     */
    public static int[] styleable93 = {16843093, 16843097, 16843173, 2130969332, 2130969564};
    /**
     * styleable94 has fourteen entries, all in the larger band, and all are named by Index0 to
     * Index13.
     */
    public static int[] styleable94 = {2130968662, 2130969009, 2130969183, 2130969184, 2130969189, 2130969190, 2130969194,
            2130969195, 2130969196, 2130969208, 2130969209, 2130969210, 2130969220, 2130969384};
    public static int[] styleable95 = {2130969119, 2130969192, 2130969385, 2130969452, 2130969458};
    public static int[] styleable96 = {16842931, 16842964, 16842973, 16843039, 2130968702, 2130968981, 2130968982, 2130969000,
            2130969009, 2130969119, 2130969184, 2130969186, 2130969188, 2130969189, 2130969190, 2130969191, 2130969196,
            2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969207, 2130969210,
            2130969211, 2130969384, 2130969564, 2130969567, 2130969658, 2130969659, 2130969660, 2130969661, 2130969818};
    public static int[] styleable97 = {2130968801, 2130969705};
    public static int[] styleable98 = {2130968643, 2130968986, 2130968987, 2130968988, 2130969309, 2130969373, 2130969381,
            2130969427, 2130969436, 2130969448, 2130969537, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636,
            2130969819, 2130969820, 2130969821};
    public static int[] styleable99 = {16843126, 16843465, 2130969449};
    public static int[] styleable100 = {2130969646};
    public static int[] styleable101 = {16842972, 16843551, 2130969268, 2130969422, 2130969857};
    /**
     * styleable102 holds only 2130969364, the same id found at position 1 of styleable30.
     */
    public static int[] styleable102 = {2130969364};
    public static int[] styleable103 = {2130969390, 2130969849};
    public static int[] styleable104 = {2130969451, 2130969457};
    public static int[] styleable105 = {16842948, 16842987, 16842993, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062,
            2130969227, 2130969535, 2130969622, 2130969638};
    public static int[] styleable106 = {2130969167};
    /**
     * styleable107 holds a single id, 2130968692, read through styleable107Index0.
     */
    public static int[] styleable107 = {2130968692};
    public static int[] styleable108 = {16842970, 16843039, 16843296, 16843364, 2130968806, 2130968866, 2130968964, 2130969114,
            2130969148, 2130969224, 2130969505, 2130969506, 2130969553, 2130969554, 2130969662, 2130969671, 2130969858};
    /**
     * styleable109 has ten entries, all named, running from 2130968894 to 2130968904 with
     * 2130968899 absent.
     */
    public static int[] styleable109 = {2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968900, 2130968901,
            2130968902, 2130968903, 2130968904};
    public static int[] styleable110 = {2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888,
            2130969564, 2130969567, 2130969655, 2130969656};
    public static int[] styleable111 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969117, 2130969118, 2130969218,
            2130969219, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969786, 2130969787, 2130969788,
            2130969792, 2130969824, 2130969825, 2130969826, 2130969828};
    public static int[] styleable112 = {2130969619, 2130969620, 2130969621};
    /**
     * styleable113 has eight entries and eight constants, so every position is named.
     */
    public static int[] styleable113 = {16843039, 2130968613, 2130968634, 2130968659, 2130968662, 2130968663, 2130969009,
            2130969374};
    public static int[] styleable114 = {16842930, 16843126, 16843131, 16843362, 2130969491};
    public static int[] styleable115 = {16842960, 2130968873};
    /**
     * styleable116 repeats the content of styleable8 exactly, as a separate array object.
     */
    public static int[] styleable116 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleable117 = {16843161};
    public static int[] styleable118 = {2130968965};
    public static int[] styleable119 = {16843044, 16843045, 16843074, 2130969599, 2130969631, 2130969673, 2130969674, 2130969676,
            2130969783, 2130969784, 2130969785, 2130969823, 2130969830, 2130969831};
    public static int[] styleable120 = {2130969846};
    public static int[] styleable121 = {16842754, 16842994, 16843087};
    /**
     * styleable122 has 26 entries, all in the larger band, all named by Index0 to Index25.
     */
    public static int[] styleable122 = {2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683,
            2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692,
            2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969700, 2130969702, 2130969703,
            2130969704};
    /**
     * styleable123 has sixteen entries: twelve smaller ids followed by four larger ones. Constants
     * name positions 0 to 10, 12 and 14.
     */
    public static int[] styleable123 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969098, 2130969107, 2130969710, 2130969765};
    /**
     * styleable124 holds one id, 2130969760, named by styleable124Index0.
     */
    public static int[] styleable124 = {2130969760};
    /**
     * styleable125 has 67 entries: seven smaller ids at positions 0 to 6, then 60 larger ones. The
     * constants skip positions 57 and 58.
     */
    public static int[] styleable125 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968706,
            2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715,
            2130968716, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969015, 2130969016,
            2130969017, 2130969018, 2130969019, 2130969020, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029,
            2130969030, 2130969031, 2130969035, 2130969121, 2130969122, 2130969123, 2130969124, 2130969131, 2130969132,
            2130969133, 2130969134, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969476, 2130969477,
            2130969478, 2130969494, 2130969495, 2130969496, 2130969564, 2130969567, 2130969641, 2130969642, 2130969643,
            2130969644, 2130969645, 2130969668, 2130969669, 2130969670};
    /**
     * styleable126 has three entries, all named: 16842804, then 2130969021 and 2130969022.
     */
    public static int[] styleable126 = {16842804, 2130969021, 2130969022};
    /**
     * No index constant in this class names positions in styleable127, which has 30 entries.
     */
    public static int[] styleable127 = {16842927, 16843072, 2130968725, 2130968814, 2130968815, 2130968876, 2130968877,
            2130968878, 2130968879, 2130968880, 2130968881, 2130969328, 2130969330, 2130969375, 2130969384, 2130969430,
            2130969431, 2130969491, 2130969663, 2130969665, 2130969666, 2130969796, 2130969800, 2130969801, 2130969802,
            2130969803, 2130969804, 2130969805, 2130969807, 2130969808};
    public static int[] styleable128 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968662};
    public static int[] styleable129 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969832};
    public static int[] styleable130 = {16842960, 2130968650, 2130968869, 2130968870, 2130969004, 2130969226, 2130969419,
            2130969467, 2130969639, 2130969833, 2130969835};
    public static int[] styleable131 = {2130968873, 2130969528, 2130969529, 2130969530, 2130969531};
    public static int[] styleable132 = {16842752, 16842970, 2130969453, 2130969456, 2130969775};
    public static int[] styleable133 = {16842964, 2130968662, 2130968663};
    /**
     * styleable134 holds a single smaller id, 16842948, which also opens styleable35, styleable36
     * and styleable38.
     */
    public static int[] styleable134 = {16842948};
    /**
     * styleable135, the last array, holds three smaller ids and has no index constants here.
     */
    public static int[] styleable135 = {16842960, 16842994, 16842995};
}
