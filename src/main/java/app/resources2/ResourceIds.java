/*
 * Holds fixed tables of integer attribute ids as public static int arrays, plus int fields that
 * name positions inside some of those tables. There are no methods, so a caller reads a value by
 * indexing an array with a matching field, for example attrs60[attrs60Index3]. All fields live at
 * class level and are set once, in declaration order, when the class is first initialized, which
 * happens on the first access to any of its fields. A field of the attrsN group is only meaningful
 * against array attrsN itself, because the same id often sits at different positions in different
 * arrays.
 */
package app.resources2;

// Each attrsN array lists attribute resource ids; each attrsNIndexK field holds position K within attrsN.
public final class ResourceIds {
	/**
	 * Like every field whose name ends in Index0, this one has no initializer and so takes the
	 * Java default of 0. Every other index field is set to the number in its own name. attrs20
	 * holds 124 ids, so 0 to 123 are its valid positions. Fields exist only for some of them:
	 * there are none for 9 to 12, 27, 34, 36 to 53, 103, 110 and 115.
	 */
	public static int attrs20Index0;
	public static int attrs20Index1 = 1;
	public static int attrs20Index2 = 2;
	public static int attrs20Index3 = 3;
	public static int attrs20Index4 = 4;
	public static int attrs20Index5 = 5;
	public static int attrs20Index6 = 6;
	public static int attrs20Index7 = 7;
	public static int attrs20Index8 = 8;
	/**
	 * Positions 9 to 12 of attrs20 have no field, so code that needs those ids has to index with a
	 * literal or add a field here. Any new field's value must equal its real position in attrs20.
	 */
	public static int attrs20Index13 = 13;
	public static int attrs20Index14 = 14;
	public static int attrs20Index15 = 15;
	public static int attrs20Index16 = 16;
	public static int attrs20Index17 = 17;
	public static int attrs20Index18 = 18;
	public static int attrs20Index19 = 19;
	public static int attrs20Index20 = 20;
	public static int attrs20Index21 = 21;
	public static int attrs20Index22 = 22;
	public static int attrs20Index23 = 23;
	public static int attrs20Index24 = 24;
	public static int attrs20Index25 = 25;
	public static int attrs20Index26 = 26;
	public static int attrs20Index28 = 28;
	public static int attrs20Index29 = 29;
	public static int attrs20Index30 = 30;
	public static int attrs20Index31 = 31;
	public static int attrs20Index32 = 32;
	public static int attrs20Index33 = 33;
	public static int attrs20Index35 = 35;
	/**
	 * Worked trace: attrs20[attrs20Index54] is attrs20[54]. That is the 55th id in the array,
	 * 2130969116, the first id after the run that ends with 2130969096.
	 */
	public static int attrs20Index54 = 54;
	public static int attrs20Index55 = 55;
	public static int attrs20Index56 = 56;
	public static int attrs20Index57 = 57;
	public static int attrs20Index58 = 58;
	public static int attrs20Index59 = 59;
	public static int attrs20Index60 = 60;
	public static int attrs20Index61 = 61;
	public static int attrs20Index62 = 62;
	public static int attrs20Index63 = 63;
	public static int attrs20Index64 = 64;
	public static int attrs20Index65 = 65;
	public static int attrs20Index66 = 66;
	public static int attrs20Index67 = 67;
	public static int attrs20Index68 = 68;
	public static int attrs20Index69 = 69;
	public static int attrs20Index70 = 70;
	public static int attrs20Index71 = 71;
	public static int attrs20Index72 = 72;
	public static int attrs20Index73 = 73;
	public static int attrs20Index74 = 74;
	public static int attrs20Index75 = 75;
	public static int attrs20Index76 = 76;
	public static int attrs20Index77 = 77;
	public static int attrs20Index78 = 78;
	public static int attrs20Index79 = 79;
	public static int attrs20Index80 = 80;
	public static int attrs20Index81 = 81;
	public static int attrs20Index82 = 82;
	public static int attrs20Index83 = 83;
	public static int attrs20Index84 = 84;
	public static int attrs20Index85 = 85;
	public static int attrs20Index86 = 86;
	public static int attrs20Index87 = 87;
	public static int attrs20Index88 = 88;
	public static int attrs20Index89 = 89;
	public static int attrs20Index90 = 90;
	public static int attrs20Index91 = 91;
	public static int attrs20Index92 = 92;
	public static int attrs20Index93 = 93;
	public static int attrs20Index94 = 94;
	public static int attrs20Index95 = 95;
	public static int attrs20Index96 = 96;
	public static int attrs20Index97 = 97;
	public static int attrs20Index98 = 98;
	public static int attrs20Index99 = 99;
	public static int attrs20Index100 = 100;
	public static int attrs20Index101 = 101;
	public static int attrs20Index102 = 102;
	public static int attrs20Index104 = 104;
	public static int attrs20Index105 = 105;
	public static int attrs20Index106 = 106;
	public static int attrs20Index107 = 107;
	public static int attrs20Index108 = 108;
	public static int attrs20Index109 = 109;
	public static int attrs20Index111 = 111;
	public static int attrs20Index112 = 112;
	public static int attrs20Index113 = 113;
	public static int attrs20Index114 = 114;
	public static int attrs20Index116 = 116;
	public static int attrs20Index117 = 117;
	public static int attrs20Index118 = 118;
	public static int attrs20Index119 = 119;
	public static int attrs20Index120 = 120;
	public static int attrs20Index121 = 121;
	public static int attrs20Index122 = 122;
	/**
	 * This is the last valid position, because attrs20.length is 124. If an id were inserted
	 * anywhere earlier in attrs20, every field from that point on, up to this one, would need its
	 * value raised by one to keep pointing at the same id.
	 */
	public static int attrs20Index123 = 123;
	/**
	 * attrs21 holds 115 ids at positions 0 to 114. It starts with the same id as attrs20,
	 * 16842948, so both Index0 fields select the same value. After that the arrays diverge: id
	 * 16842972 is at attrs20Index2 but at attrs21Index6, so an index from one group cannot be used
	 * on the other array.
	 */
	public static int attrs21Index0;
	public static int attrs21Index6 = 6;
	public static int attrs21Index14 = 14;
	public static int attrs21Index15 = 15;
	public static int attrs21Index16 = 16;
	public static int attrs21Index17 = 17;
	public static int attrs21Index22 = 22;
	public static int attrs21Index25 = 25;
	public static int attrs21Index26 = 26;
	public static int attrs21Index27 = 27;
	/**
	 * attrs21[attrs21Index34] is 2130968868, the same id that attrs79 holds as its only element.
	 * Reading it through either array gives the same value.
	 */
	public static int attrs21Index34 = 34;
	public static int attrs21Index35 = 35;
	public static int attrs21Index36 = 36;
	public static int attrs21Index55 = 55;
	public static int attrs21Index56 = 56;
	public static int attrs21Index57 = 57;
	public static int attrs21Index58 = 58;
	public static int attrs21Index59 = 59;
	public static int attrs21Index60 = 60;
	public static int attrs21Index61 = 61;
	public static int attrs21Index62 = 62;
	public static int attrs21Index63 = 63;
	public static int attrs21Index64 = 64;
	public static int attrs21Index65 = 65;
	public static int attrs21Index66 = 66;
	public static int attrs21Index67 = 67;
	public static int attrs21Index68 = 68;
	public static int attrs21Index69 = 69;
	public static int attrs21Index70 = 70;
	public static int attrs21Index71 = 71;
	public static int attrs21Index72 = 72;
	public static int attrs21Index73 = 73;
	public static int attrs21Index74 = 74;
	public static int attrs21Index75 = 75;
	public static int attrs21Index76 = 76;
	public static int attrs21Index77 = 77;
	public static int attrs21Index78 = 78;
	public static int attrs21Index79 = 79;
	public static int attrs21Index80 = 80;
	public static int attrs21Index81 = 81;
	public static int attrs21Index82 = 82;
	public static int attrs21Index83 = 83;
	public static int attrs21Index84 = 84;
	public static int attrs21Index85 = 85;
	public static int attrs21Index86 = 86;
	public static int attrs21Index87 = 87;
	public static int attrs21Index88 = 88;
	public static int attrs21Index89 = 89;
	public static int attrs21Index90 = 90;
	public static int attrs21Index91 = 91;
	public static int attrs21Index92 = 92;
	public static int attrs21Index93 = 93;
	public static int attrs21Index94 = 94;
	public static int attrs21Index95 = 95;
	public static int attrs21Index96 = 96;
	public static int attrs21Index97 = 97;
	public static int attrs21Index98 = 98;
	public static int attrs21Index99 = 99;
	public static int attrs21Index100 = 100;
	public static int attrs21Index101 = 101;
	public static int attrs21Index102 = 102;
	public static int attrs21Index103 = 103;
	public static int attrs21Index104 = 104;
	public static int attrs21Index105 = 105;
	public static int attrs21Index106 = 106;
	public static int attrs21Index107 = 107;
	public static int attrs21Index108 = 108;
	public static int attrs21Index109 = 109;
	public static int attrs21Index110 = 110;
	public static int attrs21Index111 = 111;
	public static int attrs21Index112 = 112;
	public static int attrs21Index113 = 113;
	/**
	 * This is the last position in attrs21, which holds 2130969306. Positions 1 to 5, 7 to 13, 18
	 * to 21, 23, 24, 28 to 33 and 37 to 54 have no field in this group.
	 */
	public static int attrs21Index114 = 114;
	/**
	 * attrs24 holds 108 ids at positions 0 to 107. Its first 34 ids match attrs20 one for one, so
	 * each index from 0 to 33 selects the same id in both arrays. From position 34 on they differ,
	 * because attrs24 lacks some ids that attrs20 has and adds 2130969424.
	 */
	public static int attrs24Index0;
	public static int attrs24Index1 = 1;
	public static int attrs24Index2 = 2;
	public static int attrs24Index3 = 3;
	public static int attrs24Index4 = 4;
	public static int attrs24Index5 = 5;
	public static int attrs24Index6 = 6;
	public static int attrs24Index7 = 7;
	public static int attrs24Index8 = 8;
	public static int attrs24Index13 = 13;
	public static int attrs24Index14 = 14;
	public static int attrs24Index15 = 15;
	public static int attrs24Index16 = 16;
	public static int attrs24Index17 = 17;
	public static int attrs24Index18 = 18;
	public static int attrs24Index19 = 19;
	public static int attrs24Index20 = 20;
	public static int attrs24Index21 = 21;
	public static int attrs24Index22 = 22;
	public static int attrs24Index23 = 23;
	public static int attrs24Index24 = 24;
	public static int attrs24Index25 = 25;
	public static int attrs24Index26 = 26;
	public static int attrs24Index28 = 28;
	public static int attrs24Index29 = 29;
	public static int attrs24Index30 = 30;
	public static int attrs24Index31 = 31;
	public static int attrs24Index32 = 32;
	public static int attrs24Index33 = 33;
	/**
	 * attrs24[34] is 2130968989, while attrs20[34] is 2130968872. This shows why attrs24Index34
	 * has no match in the attrs20 group even though the numbers in the names agree.
	 */
	public static int attrs24Index34 = 34;
	public static int attrs24Index54 = 54;
	public static int attrs24Index55 = 55;
	/**
	 * attrs24[attrs24Index56] is 2130969235, but attrs20[56] is 2130969234. Past the shared prefix
	 * the same number in a field name does not select the same id in the two arrays.
	 */
	public static int attrs24Index56 = 56;
	public static int attrs24Index57 = 57;
	public static int attrs24Index58 = 58;
	public static int attrs24Index59 = 59;
	public static int attrs24Index60 = 60;
	public static int attrs24Index64 = 64;
	public static int attrs24Index65 = 65;
	public static int attrs24Index66 = 66;
	public static int attrs24Index67 = 67;
	public static int attrs24Index68 = 68;
	public static int attrs24Index69 = 69;
	public static int attrs24Index70 = 70;
	public static int attrs24Index71 = 71;
	public static int attrs24Index72 = 72;
	public static int attrs24Index73 = 73;
	public static int attrs24Index74 = 74;
	public static int attrs24Index75 = 75;
	public static int attrs24Index76 = 76;
	public static int attrs24Index77 = 77;
	public static int attrs24Index78 = 78;
	public static int attrs24Index79 = 79;
	public static int attrs24Index80 = 80;
	public static int attrs24Index81 = 81;
	public static int attrs24Index82 = 82;
	public static int attrs24Index83 = 83;
	public static int attrs24Index85 = 85;
	public static int attrs24Index87 = 87;
	public static int attrs24Index88 = 88;
	public static int attrs24Index89 = 89;
	public static int attrs24Index90 = 90;
	public static int attrs24Index91 = 91;
	public static int attrs24Index92 = 92;
	public static int attrs24Index94 = 94;
	public static int attrs24Index95 = 95;
	public static int attrs24Index96 = 96;
	public static int attrs24Index97 = 97;
	public static int attrs24Index98 = 98;
	public static int attrs24Index100 = 100;
	public static int attrs24Index101 = 101;
	public static int attrs24Index102 = 102;
	public static int attrs24Index103 = 103;
	public static int attrs24Index104 = 104;
	public static int attrs24Index105 = 105;
	public static int attrs24Index106 = 106;
	/**
	 * This is the last position in attrs24, holding 2130969836. The array's final id, 2130969857,
	 * is at position 107 in this same group.
	 */
	public static int attrs24Index107 = 107;
	/**
	 * The attrs25 group starts at 15, with no fields for positions 0 to 14. attrs25 has two extra
	 * ids, 16843189 and 16843190, at positions 13 and 14, which shifts its later ids.
	 * attrs25[attrs25Index15] is therefore 16843551, the id that attrs20 keeps at position 13.
	 */
	public static int attrs25Index15 = 15;
	public static int attrs25Index16 = 16;
	public static int attrs25Index17 = 17;
	public static int attrs25Index18 = 18;
	public static int attrs25Index19 = 19;
	public static int attrs25Index20 = 20;
	public static int attrs25Index21 = 21;
	public static int attrs25Index22 = 22;
	public static int attrs25Index23 = 23;
	public static int attrs25Index24 = 24;
	/**
	 * The field for position 25 or 26 is skipped, so this group jumps from 24 to 27. attrs25[27]
	 * and attrs25[28] are 2130968633 and 2130968682.
	 */
	public static int attrs25Index27 = 27;
	public static int attrs25Index28 = 28;
	/**
	 * attrs26 holds 11 ids, and this group has a field for every position from 0 to 10. Its Index0
	 * is 0 by default, so it selects 2130968642.
	 */
	public static int attrs26Index0;
	public static int attrs26Index1 = 1;
	public static int attrs26Index2 = 2;
	public static int attrs26Index3 = 3;
	public static int attrs26Index4 = 4;
	public static int attrs26Index5 = 5;
	public static int attrs26Index6 = 6;
	public static int attrs26Index7 = 7;
	public static int attrs26Index8 = 8;
	public static int attrs26Index9 = 9;
	public static int attrs26Index10 = 10;
	/**
	 * attrs33 holds 19 ids at positions 0 to 18. Every position has a field except 16, whose id
	 * 2130969834 can only be reached with a literal index.
	 */
	public static int attrs33Index0;
	public static int attrs33Index1 = 1;
	public static int attrs33Index2 = 2;
	public static int attrs33Index3 = 3;
	public static int attrs33Index4 = 4;
	public static int attrs33Index5 = 5;
	public static int attrs33Index6 = 6;
	public static int attrs33Index7 = 7;
	public static int attrs33Index8 = 8;
	public static int attrs33Index9 = 9;
	public static int attrs33Index10 = 10;
	public static int attrs33Index11 = 11;
	public static int attrs33Index12 = 12;
	public static int attrs33Index13 = 13;
	public static int attrs33Index14 = 14;
	public static int attrs33Index15 = 15;
	public static int attrs33Index17 = 17;
	public static int attrs33Index18 = 18;
	/**
	 * attrs34 holds 21 ids, and every position from 0 to 20 has a field. Its first 16 ids equal
	 * those of attrs39, but the tail is shifted by one: position 16 is 2130969861 here and
	 * 2130969860 in attrs39.
	 */
	public static int attrs34Index0;
	public static int attrs34Index1 = 1;
	public static int attrs34Index2 = 2;
	public static int attrs34Index3 = 3;
	public static int attrs34Index4 = 4;
	public static int attrs34Index5 = 5;
	public static int attrs34Index6 = 6;
	public static int attrs34Index7 = 7;
	public static int attrs34Index8 = 8;
	public static int attrs34Index9 = 9;
	public static int attrs34Index10 = 10;
	public static int attrs34Index11 = 11;
	public static int attrs34Index12 = 12;
	public static int attrs34Index13 = 13;
	public static int attrs34Index14 = 14;
	public static int attrs34Index15 = 15;
	public static int attrs34Index16 = 16;
	public static int attrs34Index17 = 17;
	public static int attrs34Index18 = 18;
	public static int attrs34Index19 = 19;
	public static int attrs34Index20 = 20;
	/**
	 * attrs38 holds 12 ids. This group covers each position from 0 to 11, ending with 2130969834.
	 */
	public static int attrs38Index0;
	public static int attrs38Index1 = 1;
	public static int attrs38Index2 = 2;
	public static int attrs38Index3 = 3;
	public static int attrs38Index4 = 4;
	public static int attrs38Index5 = 5;
	public static int attrs38Index6 = 6;
	public static int attrs38Index7 = 7;
	public static int attrs38Index8 = 8;
	public static int attrs38Index9 = 9;
	public static int attrs38Index10 = 10;
	public static int attrs38Index11 = 11;
	/**
	 * attrs39 holds 21 ids. This group skips positions 16 and 19, so attrs39Index20 is its last
	 * field and selects 2130969864.
	 */
	public static int attrs39Index0;
	public static int attrs39Index1 = 1;
	public static int attrs39Index2 = 2;
	public static int attrs39Index3 = 3;
	public static int attrs39Index4 = 4;
	public static int attrs39Index5 = 5;
	public static int attrs39Index6 = 6;
	public static int attrs39Index7 = 7;
	public static int attrs39Index8 = 8;
	public static int attrs39Index9 = 9;
	public static int attrs39Index10 = 10;
	public static int attrs39Index11 = 11;
	public static int attrs39Index12 = 12;
	public static int attrs39Index13 = 13;
	public static int attrs39Index14 = 14;
	public static int attrs39Index15 = 15;
	public static int attrs39Index17 = 17;
	public static int attrs39Index18 = 18;
	public static int attrs39Index20 = 20;
	/**
	 * attrs40 holds 13 ids, and each position from 0 to 12 has a field.
	 */
	public static int attrs40Index0;
	public static int attrs40Index1 = 1;
	public static int attrs40Index2 = 2;
	public static int attrs40Index3 = 3;
	public static int attrs40Index4 = 4;
	public static int attrs40Index5 = 5;
	public static int attrs40Index6 = 6;
	public static int attrs40Index7 = 7;
	public static int attrs40Index8 = 8;
	public static int attrs40Index9 = 9;
	public static int attrs40Index10 = 10;
	public static int attrs40Index11 = 11;
	public static int attrs40Index12 = 12;
	/**
	 * attrs41 holds 76 ids at positions 0 to 75. Its fields stop at 71 and also skip 14, 20, 21,
	 * 35 to 37, 57 to 59, 63 and 70, so the last four ids have no named position.
	 */
	public static int attrs41Index0;
	public static int attrs41Index1 = 1;
	public static int attrs41Index2 = 2;
	public static int attrs41Index3 = 3;
	public static int attrs41Index4 = 4;
	public static int attrs41Index5 = 5;
	public static int attrs41Index6 = 6;
	public static int attrs41Index7 = 7;
	public static int attrs41Index8 = 8;
	public static int attrs41Index9 = 9;
	public static int attrs41Index10 = 10;
	public static int attrs41Index11 = 11;
	public static int attrs41Index12 = 12;
	public static int attrs41Index13 = 13;
	public static int attrs41Index15 = 15;
	public static int attrs41Index16 = 16;
	public static int attrs41Index17 = 17;
	public static int attrs41Index18 = 18;
	public static int attrs41Index19 = 19;
	public static int attrs41Index22 = 22;
	public static int attrs41Index23 = 23;
	public static int attrs41Index24 = 24;
	public static int attrs41Index25 = 25;
	public static int attrs41Index26 = 26;
	public static int attrs41Index27 = 27;
	public static int attrs41Index28 = 28;
	public static int attrs41Index29 = 29;
	public static int attrs41Index30 = 30;
	public static int attrs41Index31 = 31;
	public static int attrs41Index32 = 32;
	public static int attrs41Index33 = 33;
	public static int attrs41Index34 = 34;
	public static int attrs41Index38 = 38;
	public static int attrs41Index39 = 39;
	public static int attrs41Index40 = 40;
	public static int attrs41Index41 = 41;
	public static int attrs41Index42 = 42;
	public static int attrs41Index43 = 43;
	public static int attrs41Index44 = 44;
	public static int attrs41Index45 = 45;
	public static int attrs41Index46 = 46;
	public static int attrs41Index47 = 47;
	public static int attrs41Index48 = 48;
	public static int attrs41Index49 = 49;
	public static int attrs41Index50 = 50;
	public static int attrs41Index51 = 51;
	public static int attrs41Index52 = 52;
	public static int attrs41Index53 = 53;
	public static int attrs41Index54 = 54;
	public static int attrs41Index55 = 55;
	public static int attrs41Index56 = 56;
	public static int attrs41Index60 = 60;
	public static int attrs41Index61 = 61;
	public static int attrs41Index62 = 62;
	public static int attrs41Index64 = 64;
	public static int attrs41Index65 = 65;
	public static int attrs41Index66 = 66;
	public static int attrs41Index67 = 67;
	public static int attrs41Index68 = 68;
	public static int attrs41Index69 = 69;
	public static int attrs41Index71 = 71;
	/**
	 * attrs49 holds 10 ids, and every position from 0 to 9 has a field.
	 */
	public static int attrs49Index0;
	public static int attrs49Index1 = 1;
	public static int attrs49Index2 = 2;
	public static int attrs49Index3 = 3;
	public static int attrs49Index4 = 4;
	public static int attrs49Index5 = 5;
	public static int attrs49Index6 = 6;
	public static int attrs49Index7 = 7;
	public static int attrs49Index8 = 8;
	public static int attrs49Index9 = 9;
	/**
	 * attrs51 holds two ids, and both positions are covered.
	 */
	public static int attrs51Index0;
	public static int attrs51Index1 = 1;
	/**
	 * attrs53 holds six ids at positions 0 to 5, and every position has a field.
	 */
	public static int attrs53Index0;
	public static int attrs53Index1 = 1;
	public static int attrs53Index2 = 2;
	public static int attrs53Index3 = 3;
	public static int attrs53Index4 = 4;
	public static int attrs53Index5 = 5;
	public static int attrs54Index0;
	public static int attrs54Index1 = 1;
	public static int attrs56Index0;
	public static int attrs56Index1 = 1;
	/**
	 * attrs57 holds 19 ids. This group covers every position from 0 to 18.
	 */
	public static int attrs57Index0;
	public static int attrs57Index1 = 1;
	public static int attrs57Index2 = 2;
	public static int attrs57Index3 = 3;
	public static int attrs57Index4 = 4;
	public static int attrs57Index5 = 5;
	public static int attrs57Index6 = 6;
	public static int attrs57Index7 = 7;
	public static int attrs57Index8 = 8;
	public static int attrs57Index9 = 9;
	public static int attrs57Index10 = 10;
	public static int attrs57Index11 = 11;
	public static int attrs57Index12 = 12;
	public static int attrs57Index13 = 13;
	public static int attrs57Index14 = 14;
	public static int attrs57Index15 = 15;
	public static int attrs57Index16 = 16;
	public static int attrs57Index17 = 17;
	public static int attrs57Index18 = 18;
	/**
	 * attrs60 holds 5 ids. There is no field for position 2 (2130969268), and
	 * attrs60[attrs60Index3] yields 2130969422.
	 */
	public static int attrs60Index0;
	public static int attrs60Index1 = 1;
	public static int attrs60Index3 = 3;
	public static int attrs60Index4 = 4;
	public static int attrs64Index0;
	public static int attrs64Index1 = 1;
	/**
	 * attrs67 has a single element, so 0 is its only valid index.
	 */
	public static int attrs67Index0;
	/**
	 * attrs72 holds 12 ids, and this group covers each position from 0 to 11.
	 */
	public static int attrs72Index0;
	public static int attrs72Index1 = 1;
	public static int attrs72Index2 = 2;
	public static int attrs72Index3 = 3;
	public static int attrs72Index4 = 4;
	public static int attrs72Index5 = 5;
	public static int attrs72Index6 = 6;
	public static int attrs72Index7 = 7;
	public static int attrs72Index8 = 8;
	public static int attrs72Index9 = 9;
	public static int attrs72Index10 = 10;
	public static int attrs72Index11 = 11;
	/**
	 * attrs73 holds 11 ids, with a field for each position from 0 to 10.
	 */
	public static int attrs73Index0;
	public static int attrs73Index1 = 1;
	public static int attrs73Index2 = 2;
	public static int attrs73Index3 = 3;
	public static int attrs73Index4 = 4;
	public static int attrs73Index5 = 5;
	public static int attrs73Index6 = 6;
	public static int attrs73Index7 = 7;
	public static int attrs73Index8 = 8;
	public static int attrs73Index9 = 9;
	public static int attrs73Index10 = 10;
	/**
	 * attrs74 holds 5 ids, and this group covers each position from 0 to 4.
	 */
	public static int attrs74Index0;
	public static int attrs74Index1 = 1;
	public static int attrs74Index2 = 2;
	public static int attrs74Index3 = 3;
	public static int attrs74Index4 = 4;
	/**
	 * attrs78 holds 15 ids, and each position from 0 to 14 has a field.
	 */
	public static int attrs78Index0;
	public static int attrs78Index1 = 1;
	public static int attrs78Index2 = 2;
	public static int attrs78Index3 = 3;
	public static int attrs78Index4 = 4;
	public static int attrs78Index5 = 5;
	public static int attrs78Index6 = 6;
	public static int attrs78Index7 = 7;
	public static int attrs78Index8 = 8;
	public static int attrs78Index9 = 9;
	public static int attrs78Index10 = 10;
	public static int attrs78Index11 = 11;
	public static int attrs78Index12 = 12;
	public static int attrs78Index13 = 13;
	public static int attrs78Index14 = 14;
	/**
	 * attrs79 has exactly one element, so this default-0 field is the only index it accepts.
	 */
	public static int attrs79Index0;
	/**
	 * None of the arrays from attrs1 to attrs19 has an index field, so callers index them with
	 * literals or loop over them. attrs1 holds 29 ids.
	 */
	public static int[] attrs1 = {2130968653,2130968660,2130968661,2130968876,2130968877,2130968878,2130968879,2130968880,2130968881,2130968952,2130968974,2130968975,2130969009,2130969120,2130969127,2130969135,2130969136,2130969140,2130969160,2130969193,2130969328,2130969433,2130969491,2130969500,2130969501,2130969663,2130969667,2130969796,2130969809};
	/**
	 * This single id, 16842931, is also the first element of attrs43.
	 */
	public static int[] attrs2 = {16842931};
	public static int[] attrs3 = {16843071};
	/**
	 * attrs4 has length 0. A loop over it runs zero times, and any indexed read throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[] attrs4 = {};
	public static int[] attrs5 = {2130968653,2130968660,2130968813,2130969120,2130969667,2130969809};
	public static int[] attrs6 = {2130969033,2130969166};
	public static int[] attrs7 = {16842994,2130968726,2130968727,2130969317,2130969318,2130969428,2130969600,2130969614};
	/**
	 * attrs65 holds the same six ids in the same order, but each initializer creates its own
	 * array. The two are never == to each other, and writing to an element of one leaves the other
	 * unchanged.
	 */
	public static int[] attrs8 = {16843036,16843156,16843157,16843158,16843532,16843533};
	public static int[] attrs9 = {16842960,16843161};
	public static int[] attrs10 = {16843161,16843849,16843850,16843851};
	public static int[] attrs11 = {16843033,2130969637,2130969794,2130969795};
	public static int[] attrs12 = {16843074,2130969789,2130969790,2130969791};
	public static int[] attrs13 = {16842804,16843117,16843118,16843119,16843120,16843666,16843667};
	public static int[] attrs14 = {16842804,2130968645,2130968646,2130968647,2130968648,2130968649,2130968990,2130968991,2130968992,2130968993,2130968995,2130968996,2130968997,2130968998,2130969013,2130969065,2130969098,2130969107,2130969221,2130969310,2130969710,2130969765};
	/**
	 * attrs15 is the longest array in the class and has no index fields. Its ids run in ascending
	 * order, from 16842839 up to 2130969875.
	 */
	public static int[] attrs15 = {16842839,16842926,2130968579,2130968580,2130968581,2130968582,2130968583,2130968584,2130968585,2130968586,2130968587,2130968588,2130968589,2130968590,2130968591,2130968593,2130968594,2130968595,2130968596,2130968597,2130968598,2130968599,2130968600,2130968601,2130968602,2130968603,2130968604,2130968605,2130968606,2130968607,2130968608,2130968609,2130968610,2130968611,2130968617,2130968621,2130968622,2130968623,2130968624,2130968644,2130968700,2130968719,2130968720,2130968721,2130968722,2130968723,2130968729,2130968730,2130968756,2130968766,2130968826,2130968827,2130968828,2130968830,2130968831,2130968832,2130968833,2130968850,2130968852,2130968863,2130968891,2130968971,2130968972,2130968973,2130968980,2130968985,2130969002,2130969003,2130969006,2130969007,2130969008,2130969135,2130969153,2130969313,2130969314,2130969315,2130969316,2130969319,2130969320,2130969321,2130969322,2130969323,2130969324,2130969325,2130969326,2130969327,2130969459,2130969460,2130969461,2130969490,2130969492,2130969518,2130969520,2130969521,2130969522,2130969555,2130969558,2130969559,2130969560,2130969624,2130969625,2130969675,2130969733,2130969735,2130969736,2130969737,2130969739,2130969740,2130969741,2130969742,2130969753,2130969754,2130969811,2130969812,2130969814,2130969815,2130969852,2130969866,2130969867,2130969868,2130969869,2130969870,2130969871,2130969872,2130969873,2130969874,2130969875};
	public static int[] attrs16 = {2130968627};
	public static int[] attrs17 = {2130968741,2130968742,2130968743,2130968744,2130968745,2130968746,2130968747,2130968748,2130968749,2130968750};
	public static int[] attrs18 = {16843173,16843551,16844359,2130968628,2130969217};
	public static int[] attrs19 = {16843015,2130968724,2130968731,2130968732};
	/**
	 * The ids in attrs20 run in ascending order, and its 124 elements match the attrs20Index
	 * fields above. Removing, adding or reordering an element breaks any field whose value no
	 * longer points at the intended id.
	 */
	public static int[] attrs20 = {16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968632,2130968633,2130968682,2130968683,2130968684,2130968752,2130968871,2130968872,2130968989,2130969078,2130969079,2130969080,2130969081,2130969082,2130969083,2130969084,2130969085,2130969086,2130969087,2130969088,2130969089,2130969090,2130969092,2130969093,2130969094,2130969095,2130969096,2130969116,2130969234,2130969235,2130969236,2130969237,2130969238,2130969239,2130969240,2130969241,2130969242,2130969243,2130969244,2130969245,2130969246,2130969247,2130969248,2130969249,2130969250,2130969251,2130969252,2130969253,2130969254,2130969255,2130969256,2130969257,2130969258,2130969259,2130969260,2130969261,2130969262,2130969263,2130969264,2130969265,2130969266,2130969267,2130969268,2130969269,2130969270,2130969271,2130969272,2130969273,2130969274,2130969275,2130969276,2130969277,2130969278,2130969279,2130969281,2130969282,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969295,2130969306,2130969422,2130969423,2130969467,2130969474,2130969483,2130969502,2130969503,2130969504,2130969832,2130969834,2130969836,2130969857};
	/**
	 * attrs21's 115 elements are in ascending order and are addressed by the attrs21Index fields.
	 * Its last element, 2130969306, is at attrs21Index114.
	 */
	public static int[] attrs21 = {16842948,16842965,16842966,16842967,16842968,16842969,16842972,16842996,16842997,16842998,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843699,16843700,16843701,16843702,16843840,16844091,16844092,2130968682,2130968683,2130968684,2130968752,2130968790,2130968791,2130968792,2130968793,2130968794,2130968868,2130968871,2130968872,2130969078,2130969079,2130969080,2130969081,2130969082,2130969083,2130969084,2130969085,2130969086,2130969087,2130969088,2130969089,2130969090,2130969092,2130969093,2130969094,2130969095,2130969096,2130969116,2130969225,2130969234,2130969235,2130969236,2130969237,2130969238,2130969239,2130969240,2130969241,2130969242,2130969243,2130969244,2130969245,2130969246,2130969247,2130969248,2130969249,2130969250,2130969251,2130969252,2130969253,2130969254,2130969255,2130969256,2130969257,2130969258,2130969259,2130969260,2130969261,2130969262,2130969263,2130969264,2130969265,2130969266,2130969267,2130969268,2130969269,2130969270,2130969271,2130969272,2130969273,2130969274,2130969275,2130969276,2130969277,2130969278,2130969279,2130969281,2130969282,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969295,2130969300,2130969306};
	public static int[] attrs22 = {2130969523,2130969524,2130969525,2130969526};
	public static int[] attrs23 = {2130968874,2130969479};
	/**
	 * attrs24 is addressed by the attrs24Index fields. It keeps attrs20's first 34 ids unchanged,
	 * which is why indices 0 to 33 agree between the two groups.
	 */
	public static int[] attrs24 = {16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968632,2130968633,2130968682,2130968683,2130968684,2130968752,2130968871,2130968989,2130969078,2130969079,2130969080,2130969081,2130969082,2130969083,2130969084,2130969085,2130969086,2130969087,2130969088,2130969089,2130969090,2130969092,2130969093,2130969094,2130969095,2130969096,2130969116,2130969234,2130969235,2130969236,2130969240,2130969244,2130969245,2130969246,2130969249,2130969250,2130969251,2130969252,2130969253,2130969254,2130969255,2130969256,2130969257,2130969258,2130969259,2130969260,2130969263,2130969268,2130969269,2130969272,2130969273,2130969274,2130969275,2130969276,2130969277,2130969278,2130969279,2130969281,2130969282,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969295,2130969306,2130969422,2130969423,2130969424,2130969467,2130969474,2130969483,2130969502,2130969503,2130969504,2130969832,2130969834,2130969836,2130969857};
	/**
	 * attrs25 is addressed only from position 15 upward by its fields. Its ids are ascending,
	 * including the two extra entries 16843189 and 16843190 that sit between 16843072 and
	 * 16843551.
	 */
	public static int[] attrs25 = {16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843189,16843190,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968632,2130968633,2130968682,2130968683,2130968684,2130968752,2130968867,2130968871,2130968872,2130968969,2130968989,2130969078,2130969079,2130969080,2130969081,2130969082,2130969083,2130969084,2130969085,2130969086,2130969087,2130969088,2130969089,2130969090,2130969092,2130969093,2130969094,2130969095,2130969096,2130969116,2130969234,2130969235,2130969236,2130969237,2130969238,2130969239,2130969240,2130969241,2130969242,2130969243,2130969244,2130969245,2130969246,2130969247,2130969248,2130969249,2130969250,2130969251,2130969253,2130969254,2130969255,2130969256,2130969257,2130969258,2130969259,2130969260,2130969261,2130969262,2130969263,2130969264,2130969265,2130969266,2130969267,2130969268,2130969269,2130969270,2130969271,2130969272,2130969273,2130969274,2130969276,2130969277,2130969278,2130969279,2130969281,2130969282,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969295,2130969306,2130969422,2130969423,2130969467,2130969474,2130969483,2130969504,2130969834,2130969836};
	public static int[] attrs26 = {2130968642,2130968946,2130968947,2130968948,2130968949,2130968950,2130968951,2130968953,2130968954,2130968955,2130969386};
	public static int[] attrs27 = {2130968640,2130968641,2130968679,2130968825,2130968994,2130969112,2130969623,2130969777};
	public static int[] attrs28 = {2130969099,2130969100,2130969101,2130969102,2130969103,2130969104,2130969105};
	public static int[] attrs29 = {16844082,16844083,16844095,16844143,16844144,2130969097,2130969106,2130969107,2130969108,2130969841};
	public static int[] attrs30 = {16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
	public static int[] attrs31 = {16843173,16844052};
	public static int[] attrs32 = {2130968630,2130968696,2130968717,2130968890,2130968943,2130969154,2130969155,2130969156,2130969157,2130969450,2130969538,2130969539,2130969541,2130969859};
	/**
	 * attrs33 is addressed by the attrs33Index fields. Its element at position 16, 2130969834, has
	 * no matching field.
	 */
	public static int[] attrs33 = {16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968945,2130969111,2130969422,2130969424,2130969832,2130969834,2130969836};
	public static int[] attrs34 = {16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968945,2130969111,2130969422,2130969424,2130969834,2130969836,2130969861,2130969862,2130969863,2130969864,2130969865};
	/**
	 * attrs35, attrs36 and attrs37 are all zero-length, like attrs4. Each initializer still yields
	 * its own distinct empty array.
	 */
	public static int[] attrs35 = {};
	public static int[] attrs36 = {};
	public static int[] attrs37 = {};
	public static int[] attrs38 = {2130968945,2130968989,2130969111,2130969214,2130969424,2130969467,2130969469,2130969470,2130969471,2130969472,2130969617,2130969834};
	public static int[] attrs39 = {16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968945,2130969111,2130969422,2130969424,2130969834,2130969836,2130969860,2130969861,2130969862,2130969863,2130969864};
	public static int[] attrs40 = {2130969111,2130969424,2130969425,2130969426,2130969442,2130969444,2130969445,2130969838,2130969839,2130969840,2130969854,2130969855,2130969856};
	/**
	 * attrs41's 76 elements are addressed by the attrs41Index fields, which reach only up to
	 * position 71. Elements 72 to 75, from 2130969377 to 2130969392, are left for literal indices
	 * or loops.
	 */
	public static int[] attrs41 = {16842948,16842996,16842997,16842999,16843000,16843001,16843002,16843701,16843702,2130968682,2130968683,2130968684,2130968752,2130968871,2130968872,2130969116,2130969234,2130969235,2130969236,2130969237,2130969238,2130969239,2130969240,2130969241,2130969242,2130969243,2130969244,2130969245,2130969246,2130969247,2130969248,2130969249,2130969250,2130969251,2130969252,2130969253,2130969254,2130969255,2130969256,2130969257,2130969258,2130969259,2130969260,2130969261,2130969262,2130969263,2130969264,2130969265,2130969266,2130969267,2130969269,2130969270,2130969271,2130969272,2130969273,2130969274,2130969275,2130969276,2130969277,2130969278,2130969279,2130969281,2130969282,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969295,2130969306,2130969377,2130969382,2130969388,2130969392};
	public static int[] attrs42 = {16842927,16842948,16843046,16843047,16843048,2130968975,2130968983,2130969383,2130969596};
	public static int[] attrs43 = {16842931,16842996,16842997,16843137};
	public static int[] attrs44 = {16843436,16843437};
	public static int[] attrs45 = {16842766,16842960,16843156,16843230,16843231,16843232};
	public static int[] attrs46 = {16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,16843235,16843236,16843237,16843375,2130968592,2130968612,2130968614,2130968629,2130968875,2130969146,2130969147,2130969441,2130969591,2130969817};
	public static int[] attrs47 = {16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130969497,2130969657};
	public static int[] attrs48 = {2130969393,2130969394,2130969395,2130969396,2130969397,2130969398};
	/**
	 * attrs49's ten elements match the attrs49Index fields one for one, so attrs49[attrs49Index9]
	 * is its last id, 2130969834.
	 */
	public static int[] attrs49 = {2130968632,2130968633,2130968989,2130969421,2130969423,2130969467,2130969502,2130969503,2130969504,2130969834};
	public static int[] attrs50 = {2130969411,2130969412,2130969413,2130969414,2130969415,2130969416,2130969417,2130969418};
	public static int[] attrs51 = {2130969443,2130969446};
	public static int[] attrs52 = {16842901,16842902,16842903,16842904,16842927,16843087,16843108,16843692,16844085,2130968697,2130968698,2130969542,2130969748,2130969749,2130969750,2130969751,2130969752,2130969766,2130969767,2130969768,2130969769,2130969771,2130969772,2130969773,2130969774};
	public static int[] attrs53 = {2130968637,2130968944,2130969225,2130969399,2130969422,2130969598};
	public static int[] attrs54 = {2130968962,2130969226};
	public static int[] attrs55 = {2130969707,2130969708,2130969709};
	public static int[] attrs56 = {2130968801,2130969705};
	public static int[] attrs57 = {2130968643,2130968986,2130968987,2130968988,2130969309,2130969373,2130969381,2130969427,2130969436,2130969448,2130969537,2130969632,2130969633,2130969634,2130969635,2130969636,2130969819,2130969820,2130969821};
	public static int[] attrs58 = {16843126,16843465,2130969449};
	public static int[] attrs59 = {2130969646};
	/**
	 * Here attrs60Index3 selects 2130969422 and attrs60Index4 selects the final id, 2130969857.
	 */
	public static int[] attrs60 = {16842972,16843551,2130969268,2130969422,2130969857};
	public static int[] attrs61 = {2130969451,2130969457};
	public static int[] attrs62 = {16842970,16843039,16843296,16843364,2130968806,2130968866,2130968964,2130969114,2130969148,2130969224,2130969505,2130969506,2130969553,2130969554,2130969662,2130969671,2130969858};
	public static int[] attrs63 = {16842930,16843126,16843131,16843362,2130969491};
	public static int[] attrs64 = {16842960,2130968873};
	public static int[] attrs65 = {16843036,16843156,16843157,16843158,16843532,16843533};
	/**
	 * This single id, 16843161, also appears in attrs9 at position 1 and in attrs10 at position 0.
	 */
	public static int[] attrs66 = {16843161};
	/**
	 * This is the one element reached through attrs67Index0.
	 */
	public static int[] attrs67 = {2130968965};
	public static int[] attrs68 = {16843044,16843045,16843074,2130969599,2130969631,2130969673,2130969674,2130969676,2130969783,2130969784,2130969785,2130969823,2130969830,2130969831};
	public static int[] attrs69 = {16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130969098,2130969107,2130969710,2130969765};
	public static int[] attrs70 = {16842901,16842902,16842903,16843087,16843105,16843106,16843107,16843108,16843692,2130968697,2130968698,2130969756,2130969766,2130969767};
	public static int[] attrs71 = {16842927,16843072,2130968725,2130968814,2130968815,2130968876,2130968877,2130968878,2130968879,2130968880,2130968881,2130969328,2130969330,2130969375,2130969384,2130969430,2130969431,2130969491,2130969663,2130969665,2130969666,2130969796,2130969800,2130969801,2130969802,2130969803,2130969804,2130969805,2130969807,2130969808};
	public static int[] attrs72 = {16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130969832};
	public static int[] attrs73 = {16842960,2130968650,2130968869,2130968870,2130969004,2130969226,2130969419,2130969467,2130969639,2130969833,2130969835};
	public static int[] attrs74 = {2130968873,2130969528,2130969529,2130969530,2130969531};
	public static int[] attrs75 = {16842752,16842970,2130969453,2130969456,2130969775};
	public static int[] attrs76 = {16842964,2130968662,2130968663};
	public static int[] attrs77 = {16842960,16842994,16842995};
	/**
	 * attrs78's 15 elements are covered by the attrs78Index fields, so attrs78[attrs78Index14]
	 * reads its last id, 2130969853.
	 */
	public static int[] attrs78 = {16842960,2130968576,2130968577,2130968800,2130969004,2130969149,2130969150,2130969419,2130969424,2130969447,2130969467,2130969563,2130969833,2130969843,2130969853};
	/**
	 * This is read through attrs79Index0. The same value can also be read as
	 * attrs21[attrs21Index34].
	 */
	public static int[] attrs79 = {2130968868};
}
