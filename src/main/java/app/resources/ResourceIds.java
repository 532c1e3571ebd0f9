/*
 * Holds int arrays of attribute identifiers that other code reads attribute values with, plus int
 * fields that give positions inside several of those arrays. There are no methods, and every field
 * is public, static and not final. Each reader therefore shares one copy of each array and each
 * position, and a reassignment or a write into an array changes what all readers see. A position
 * field is only right while its array keeps its current order and length. Inserting, removing or
 * reordering an entry means renumbering every position field at or after that spot.
 */
package app.resources;

/**
 * Styleable attribute arrays and the indices into them.
 */
public final class ResourceIds
{
  /**
   * Holds 29 identifiers. It shares 2130968650, 2130968660, 2130969096, 2130969569 and 2130969702
   * with attrsSixA, but the two are distinct array objects, so changing one leaves the other as it
   * is.
   */
  public static int[] themeAttrs = { 2130968650, 2130968660, 2130968661, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968920, 2130968940, 2130968941, 2130968976, 2130969096, 2130969105, 2130969111, 2130969112, 2130969116, 2130969129, 2130969151, 2130969278, 2130969398, 2130969446, 2130969455, 2130969456, 2130969565, 2130969569, 2130969688, 2130969702 };

  /**
   * One-element array, so the only valid position is 0. Its identifier 16842931 also opens
   * attrsFourE, where it likewise sits at position 0.
   */
  public static int[] attrsSingleA = { 16842931 };

  /**
   * Its single identifier 16843071 also sits at position 11 of attrsLargeB, so the same attribute
   * is reachable through two arrays at different positions.
   */
  public static int[] attrsSingleB = { 16843071 };

  /**
   * Five of these six identifiers also appear in themeAttrs; 2130968792 is the one found only
   * here.
   */
  public static int[] attrsSixA = { 2130968650, 2130968660, 2130968792, 2130969096, 2130969569, 2130969702 };

  /**
   * Two-element array; the valid positions are 0 and 1.
   */
  public static int[] attrsPairA = { 2130969004, 2130969135 };

  /**
   * Eight entries in ascending order. The single smaller-magnitude value, 16842994, comes first
   * and also sits at position 1 of attrsThreeB.
   */
  public static int[] attrsEightA = { 16842994, 2130968723, 2130968726, 2130969267, 2130969268, 2130969394, 2130969514, 2130969522 };

  /**
   * Holds exactly the same six values in the same order as attrsSixG further down. They are
   * separate arrays, so a write into one leaves the other unchanged.
   */
  public static int[] attrsSixB = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

  /**
   * Keeps 16843161 at position 1, while attrsFourA keeps it at position 0 and attrsSingleE holds
   * it alone. A position taken from one array can't be reused on another even when the value is
   * shared.
   */
  public static int[] attrsPairB = { 16842960, 16843161 };

  /**
   * After 16843161, positions 1 to 3 hold the consecutive identifiers 16843849 to 16843851.
   */
  public static int[] attrsFourA = { 16843161, 16843849, 16843850, 16843851 };

  /**
   * Four entries, positions 0 to 3, with one smaller-magnitude value first.
   */
  public static int[] attrsFourB = { 16843033, 2130969535, 2130969685, 2130969686 };

  /**
   * After 16843074, the array ends in three consecutive identifiers, 2130969679 to 2130969681.
   * 16843074 also appears at position 2 of attrsFourteenA.
   */
  public static int[] attrsFourC = { 16843074, 2130969679, 2130969680, 2130969681 };

  /**
   * Positions 1 to 4 hold the consecutive run 16843117 to 16843120. Its first value, 16842804,
   * also opens attrsTwentyTwoA and attrsTwentySixA.
   */
  public static int[] attrsSevenA = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

  /**
   * Holds 22 entries. It shares 2130969075, 2130969084, 2130969611 and 2130969660 with the last
   * four entries of attrsSixteenA, at other positions.
   */
  public static int[] attrsTwentyTwoA = { 16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968956, 2130968957, 2130968958, 2130968959, 2130968961, 2130968962, 2130968963, 2130968964, 2130968980, 2130969037, 2130969075, 2130969084, 2130969178, 2130969260, 2130969611, 2130969660 };

  /**
   * Holds 127 entries, and this class declares no position fields for it, so a caller reading by
   * position has to count by hand. The run from 2130968576 upward skips only 2130968589. Because
   * of that skip, 2130968590 sits at position 15 rather than 16.
   */
  public static int[] attrsLargeA = { 16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968614, 2130968615, 2130968616, 2130968617, 2130968636, 2130968696, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968728, 2130968729, 2130968745, 2130968756, 2130968805, 2130968806, 2130968807, 2130968809, 2130968810, 2130968811, 2130968812, 2130968837, 2130968839, 2130968861, 2130968891, 2130968936, 2130968937, 2130968938, 2130968946, 2130968951, 2130968969, 2130968970, 2130968973, 2130968974, 2130968975, 2130969111, 2130969127, 2130969263, 2130969264, 2130969265, 2130969266, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969423, 2130969424, 2130969425, 2130969444, 2130969447, 2130969460, 2130969462, 2130969463, 2130969464, 2130969483, 2130969484, 2130969485, 2130969486, 2130969532, 2130969533, 2130969576, 2130969634, 2130969636, 2130969637, 2130969638, 2130969640, 2130969641, 2130969642, 2130969643, 2130969649, 2130969650, 2130969705, 2130969706, 2130969708, 2130969709, 2130969743, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770 };

  /**
   * Single entry at position 0.
   */
  public static int[] attrsSingleC = { 2130968620 };

  /**
   * 16843173 opens both this array and attrsPairD. 16843551, at position 1 here, sits at position
   * 13 of attrsLargeB.
   */
  public static int[] attrsFiveA = { 16843173, 16843551, 16844359, 2130968621, 2130969174 };

  /**
   * Four entries in ascending order, one smaller-magnitude value first.
   */
  public static int[] attrsFourD = { 16843015, 2130968720, 2130968730, 2130968731 };

  /**
   * Holds 110 entries, positions 0 to 109, in ascending order. Positions 0 to 26 hold the
   * smaller-magnitude values. Positions 53 to 94 hold the 42 consecutive values 2130969190 to
   * 2130969231, so position p there reads 2130969137 + p.
   */
  public static int[] attrsLargeB = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968680, 2130968681, 2130968682, 2130968741, 2130968871, 2130968872, 2130968955, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969233, 2130969234, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969388, 2130969389, 2130969431, 2130969438, 2130969729, 2130969731, 2130969744 };
  /**
   * Declared without an initializer, so it takes Java's default of 0 and reads the first entry,
   * 16842948.
   */
  public static int indexLargeB0;
  /**
   * Each field below holds the number at the end of its name. Together they cover positions 0 to
   * 8, 13 to 32 (32 under another name), 34, 53 to 105 and 107 to 109.
   */
  public static int indexLargeB1 = 1;
  public static int indexLargeB2 = 2;
  public static int indexLargeB3 = 3;
  public static int indexLargeB4 = 4;
  public static int indexLargeB5 = 5;
  public static int indexLargeB6 = 6;
  public static int indexLargeB7 = 7;
  public static int indexLargeB8 = 8;
  /**
   * Positions 13 to 22 hold 16843551 to 16843560. The same ten values sit at 15 to 24 of
   * attrsLargeD, so indexLargeB13 used on attrsLargeD would read 16843189 instead.
   */
  public static int indexLargeB13 = 13;
  public static int indexLargeB14 = 14;
  public static int indexLargeB15 = 15;
  public static int indexLargeB16 = 16;
  public static int indexLargeB17 = 17;
  public static int indexLargeB18 = 18;
  public static int indexLargeB19 = 19;
  public static int indexLargeB20 = 20;
  public static int indexLargeB21 = 21;
  public static int indexLargeB22 = 22;
  public static int indexLargeB23 = 23;
  public static int indexLargeB24 = 24;
  public static int indexLargeB25 = 25;
  public static int indexLargeB26 = 26;
  public static int indexLargeB27 = 27;
  public static int indexLargeB28 = 28;
  public static int indexLargeB29 = 29;
  public static int indexLargeB30 = 30;
  public static int indexLargeB31 = 31;
  /**
   * Holds 32, the position between indexLargeB31 and indexLargeB34, so it reads attrsLargeB[32],
   * which is 2130968871.
   */
  public static int downBitmapId = 32;
  public static int indexLargeB34 = 34;
  /**
   * indexLargeB53 reads 2130969190, the start of the consecutive run, and indexLargeB94 reads its
   * end, 2130969231.
   */
  public static int indexLargeB53 = 53;
  public static int indexLargeB54 = 54;
  public static int indexLargeB55 = 55;
  public static int indexLargeB56 = 56;
  public static int indexLargeB57 = 57;
  public static int indexLargeB58 = 58;
  public static int indexLargeB59 = 59;
  public static int indexLargeB60 = 60;
  public static int indexLargeB61 = 61;
  public static int indexLargeB62 = 62;
  public static int indexLargeB63 = 63;
  public static int indexLargeB64 = 64;
  public static int indexLargeB65 = 65;
  public static int indexLargeB66 = 66;
  public static int indexLargeB67 = 67;
  public static int indexLargeB68 = 68;
  public static int indexLargeB69 = 69;
  public static int indexLargeB70 = 70;
  public static int indexLargeB71 = 71;
  public static int indexLargeB72 = 72;
  public static int indexLargeB73 = 73;
  public static int indexLargeB74 = 74;
  public static int indexLargeB75 = 75;
  public static int indexLargeB76 = 76;
  public static int indexLargeB77 = 77;
  public static int indexLargeB78 = 78;
  public static int indexLargeB79 = 79;
  public static int indexLargeB80 = 80;
  public static int indexLargeB81 = 81;
  public static int indexLargeB82 = 82;
  public static int indexLargeB83 = 83;
  public static int indexLargeB84 = 84;
  public static int indexLargeB85 = 85;
  public static int indexLargeB86 = 86;
  public static int indexLargeB87 = 87;
  public static int indexLargeB88 = 88;
  public static int indexLargeB89 = 89;
  public static int indexLargeB90 = 90;
  public static int indexLargeB91 = 91;
  public static int indexLargeB92 = 92;
  public static int indexLargeB93 = 93;
  public static int indexLargeB94 = 94;
  public static int indexLargeB95 = 95;
  /**
   * From position 95 the values leave the run: 95 reads 2130969233 and 97 reads 2130969238.
   */
  public static int indexLargeB96 = 96;
  public static int indexLargeB97 = 97;
  public static int indexLargeB98 = 98;
  public static int indexLargeB99 = 99;
  public static int indexLargeB100 = 100;
  public static int indexLargeB101 = 101;
  public static int indexLargeB102 = 102;
  public static int indexLargeB103 = 103;
  public static int indexLargeB104 = 104;
  public static int indexLargeB105 = 105;
  /**
   * Reads 2130969729; position 106, just before it, holds 2130969438.
   */
  public static int indexLargeB107 = 107;
  public static int indexLargeB108 = 108;
  /**
   * Highest position, reading the last entry, 2130969744. Any larger value falls outside the
   * 110-entry array and makes the read throw ArrayIndexOutOfBoundsException.
   */
  public static int indexLargeB109 = 109;

  /**
   * Holds 91 entries, positions 0 to 90, in ascending order. It shares many values with
   * attrsLargeB but at other positions: 2130969190 is at 40 here and at 53 there.
   */
  public static int[] attrsLargeC = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968680, 2130968681, 2130968682, 2130968741, 2130968868, 2130968871, 2130968872, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969181, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969233, 2130969234, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969250 };
  /**
   * Java default 0, reading 16842948, the same first value as attrsLargeB.
   */
  public static int indexLargeC0;
  /**
   * The fields below run through position 90 and cover every position except 17, which holds
   * 2130968741.
   */
  public static int indexLargeC1 = 1;
  public static int indexLargeC2 = 2;
  public static int indexLargeC3 = 3;
  public static int indexLargeC4 = 4;
  public static int indexLargeC5 = 5;
  public static int indexLargeC6 = 6;
  public static int indexLargeC7 = 7;
  public static int indexLargeC8 = 8;
  public static int indexLargeC9 = 9;
  public static int indexLargeC10 = 10;
  public static int indexLargeC11 = 11;
  public static int indexLargeC12 = 12;
  public static int indexLargeC13 = 13;
  public static int indexLargeC14 = 14;
  public static int indexLargeC15 = 15;
  public static int indexLargeC16 = 16;
  /**
   * Numbering resumes at 18, which reads 2130968868.
   */
  public static int indexLargeC18 = 18;
  public static int indexLargeC19 = 19;
  public static int indexLargeC20 = 20;
  public static int indexLargeC21 = 21;
  public static int indexLargeC22 = 22;
  public static int indexLargeC23 = 23;
  public static int indexLargeC24 = 24;
  public static int indexLargeC25 = 25;
  public static int indexLargeC26 = 26;
  public static int indexLargeC27 = 27;
  public static int indexLargeC28 = 28;
  public static int indexLargeC29 = 29;
  public static int indexLargeC30 = 30;
  public static int indexLargeC31 = 31;
  public static int indexLargeC32 = 32;
  public static int indexLargeC33 = 33;
  public static int indexLargeC34 = 34;
  public static int indexLargeC35 = 35;
  public static int indexLargeC36 = 36;
  public static int indexLargeC37 = 37;
  public static int indexLargeC38 = 38;
  public static int indexLargeC39 = 39;
  public static int indexLargeC40 = 40;
  public static int indexLargeC41 = 41;
  public static int indexLargeC42 = 42;
  public static int indexLargeC43 = 43;
  public static int indexLargeC44 = 44;
  public static int indexLargeC45 = 45;
  public static int indexLargeC46 = 46;
  public static int indexLargeC47 = 47;
  public static int indexLargeC48 = 48;
  public static int indexLargeC49 = 49;
  public static int indexLargeC50 = 50;
  public static int indexLargeC51 = 51;
  public static int indexLargeC52 = 52;
  public static int indexLargeC53 = 53;
  public static int indexLargeC54 = 54;
  public static int indexLargeC55 = 55;
  public static int indexLargeC56 = 56;
  public static int indexLargeC57 = 57;
  public static int indexLargeC58 = 58;
  public static int indexLargeC59 = 59;
  public static int indexLargeC60 = 60;
  public static int indexLargeC61 = 61;
  public static int indexLargeC62 = 62;
  public static int indexLargeC63 = 63;
  public static int indexLargeC64 = 64;
  public static int indexLargeC65 = 65;
  public static int indexLargeC66 = 66;
  public static int indexLargeC67 = 67;
  public static int indexLargeC68 = 68;
  public static int indexLargeC69 = 69;
  public static int indexLargeC70 = 70;
  public static int indexLargeC71 = 71;
  public static int indexLargeC72 = 72;
  public static int indexLargeC73 = 73;
  public static int indexLargeC74 = 74;
  public static int indexLargeC75 = 75;
  public static int indexLargeC76 = 76;
  public static int indexLargeC77 = 77;
  public static int indexLargeC78 = 78;
  public static int indexLargeC79 = 79;
  public static int indexLargeC80 = 80;
  public static int indexLargeC81 = 81;
  public static int indexLargeC82 = 82;
  public static int indexLargeC83 = 83;
  public static int indexLargeC84 = 84;
  public static int indexLargeC85 = 85;
  public static int indexLargeC86 = 86;
  public static int indexLargeC87 = 87;
  public static int indexLargeC88 = 88;
  public static int indexLargeC89 = 89;
  /**
   * Last position, reading 2130969250, the final entry of the 91-entry array.
   */
  public static int indexLargeC90 = 90;

  /**
   * Two entries; the valid positions are 0 and 1.
   */
  public static int[] attrsPairC = { 2130968874, 2130969442 };

  /**
   * Its first 13 entries match attrsLargeB's first 13. 16843189 and 16843190 at positions 13 and
   * 14 push the following shared values two places later than in attrsLargeB.
   */
  public static int[] attrsLargeD = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968680, 2130968681, 2130968682, 2130968741, 2130968871, 2130968872, 2130968935, 2130968955, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969233, 2130969234, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969388, 2130969389, 2130969431, 2130969438, 2130969729, 2130969731 };
  /**
   * Only positions 15 to 24, 27 and 28 are named for this array. Positions 15 to 24 read the
   * consecutive values 16843551 to 16843560.
   */
  public static int indexLargeD15 = 15;
  public static int indexLargeD16 = 16;
  public static int indexLargeD17 = 17;
  public static int indexLargeD18 = 18;
  public static int indexLargeD19 = 19;
  public static int indexLargeD20 = 20;
  public static int indexLargeD21 = 21;
  public static int indexLargeD22 = 22;
  public static int indexLargeD23 = 23;
  public static int indexLargeD24 = 24;
  /**
   * Positions 25 and 26 hold 16843701 and 16843702, so numbering jumps to 27, which reads
   * 16843770; 28 reads 16843840.
   */
  public static int indexLargeD27 = 27;
  public static int indexLargeD28 = 28;

  /**
   * Nine entries in ascending order, with a position field for each of them.
   */
  public static int[] attrsNineA = { 2130968635, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968921, 2130968922 };
  /**
   * Java default 0, reading 2130968635.
   */
  public static int indexNineA0;
  public static int indexNineA1 = 1;
  public static int indexNineA2 = 2;
  public static int indexNineA3 = 3;
  public static int indexNineA4 = 4;
  public static int indexNineA5 = 5;
  public static int indexNineA6 = 6;
  public static int indexNineA7 = 7;
  public static int indexNineA8 = 8;

  /**
   * Eight entries in ascending order.
   */
  public static int[] attrsEightB = { 2130968632, 2130968633, 2130968679, 2130968804, 2130968960, 2130969090, 2130969531, 2130969664 };

  /**
   * Seven consecutive identifiers, so position p reads 2130969076 + p.
   */
  public static int[] attrsSevenB = { 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082 };

  /**
   * Ten entries; the first five are of the smaller magnitude.
   */
  public static int[] attrsTenA = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969074, 2130969083, 2130969084, 2130969085, 2130969736 };

  /**
   * Twelve entries, ending in the four consecutive identifiers 16844048 to 16844051.
   */
  public static int[] attrsTwelveA = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

  /**
   * Shares 16843173 at position 0 with attrsFiveA.
   */
  public static int[] attrsPairD = { 16843173, 16844052 };

  /**
   * Nine entries in ascending order.
   */
  public static int[] attrsNineB = { 2130968623, 2130968714, 2130968890, 2130968911, 2130969414, 2130969473, 2130969474, 2130969475, 2130969746 };

  /**
   * Holds 18 entries, opening with the ten consecutive identifiers 16843551 to 16843560.
   */
  public static int[] attrsEighteenA = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968913, 2130969089, 2130969388, 2130969390, 2130969729, 2130969731 };

  /**
   * Unlike attrsEighteenA, it leaves out 16843552 and 16843553, so 16843554 sits at position 1
   * here and at 3 there. Its first 16 entries equal the first 16 of attrsTwentyB.
   */
  public static int[] attrsTwentyA = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968913, 2130969089, 2130969388, 2130969390, 2130969729, 2130969731, 2130969748, 2130969749, 2130969750, 2130969751 };

  /**
   * Twelve entries; positions 6 to 9 hold the consecutive values 2130969433 to 2130969436.
   */
  public static int[] attrsTwelveB = { 2130968913, 2130968955, 2130969089, 2130969171, 2130969390, 2130969431, 2130969433, 2130969434, 2130969435, 2130969436, 2130969525, 2130969729 };

  /**
   * Differs from attrsTwentyA only in its last four: 2130969747 to 2130969750 here, 2130969748 to
   * 2130969751 there. So 2130969748 is at position 17 here and at 16 in attrsTwentyA.
   */
  public static int[] attrsTwentyB = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968913, 2130969089, 2130969388, 2130969390, 2130969729, 2130969731, 2130969747, 2130969748, 2130969749, 2130969750 };

  /**
   * Ten entries in ascending order.
   */
  public static int[] attrsTenB = { 2130969089, 2130969390, 2130969391, 2130969392, 2130969407, 2130969409, 2130969410, 2130969733, 2130969734, 2130969735 };

  /**
   * Holds 68 entries, positions 0 to 67. Its run from 2130969190 (position 15) skips 2130969221,
   * so 2130969220 sits at 45 and 2130969222 at 46.
   */
  public static int[] attrsLargeE = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968680, 2130968681, 2130968682, 2130968741, 2130968871, 2130968872, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969233, 2130969234, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969335, 2130969340, 2130969345, 2130969349 };
  /**
   * Java default 0, reading 16842948.
   */
  public static int indexLargeE0;
  public static int indexLargeE1 = 1;
  public static int indexLargeE2 = 2;
  public static int indexLargeE3 = 3;
  public static int indexLargeE4 = 4;
  public static int indexLargeE5 = 5;
  public static int indexLargeE6 = 6;
  public static int indexLargeE7 = 7;
  public static int indexLargeE8 = 8;
  public static int indexLargeE9 = 9;
  public static int indexLargeE10 = 10;
  public static int indexLargeE11 = 11;
  public static int indexLargeE12 = 12;
  public static int indexLargeE13 = 13;
  /**
   * After 13, numbering resumes at 17, which reads 2130969192; positions 14 to 16 get no field.
   */
  public static int indexLargeE17 = 17;
  public static int indexLargeE18 = 18;
  public static int indexLargeE19 = 19;
  public static int indexLargeE20 = 20;
  public static int indexLargeE21 = 21;
  public static int indexLargeE22 = 22;
  public static int indexLargeE23 = 23;
  public static int indexLargeE24 = 24;
  public static int indexLargeE25 = 25;
  public static int indexLargeE26 = 26;
  public static int indexLargeE27 = 27;
  public static int indexLargeE28 = 28;
  public static int indexLargeE29 = 29;
  public static int indexLargeE30 = 30;
  /**
   * Resumes at 34, which reads 2130969209, since position p from 15 to 45 reads 2130969175 + p.
   */
  public static int indexLargeE34 = 34;
  public static int indexLargeE35 = 35;
  public static int indexLargeE36 = 36;
  public static int indexLargeE37 = 37;
  public static int indexLargeE38 = 38;
  public static int indexLargeE39 = 39;
  public static int indexLargeE40 = 40;
  public static int indexLargeE41 = 41;
  public static int indexLargeE42 = 42;
  public static int indexLargeE43 = 43;
  public static int indexLargeE44 = 44;
  public static int indexLargeE45 = 45;
  public static int indexLargeE46 = 46;
  public static int indexLargeE47 = 47;
  public static int indexLargeE48 = 48;
  public static int indexLargeE49 = 49;
  public static int indexLargeE50 = 50;
  public static int indexLargeE51 = 51;
  /**
   * Resumes at 55, which reads 2130969231, nine places after 2130969222 at 46.
   */
  public static int indexLargeE55 = 55;
  public static int indexLargeE56 = 56;
  public static int indexLargeE57 = 57;
  public static int indexLargeE58 = 58;
  public static int indexLargeE59 = 59;
  public static int indexLargeE60 = 60;
  public static int indexLargeE61 = 61;
  public static int indexLargeE62 = 62;
  /**
   * Highest named position; it reads 2130969243. The array still holds positions 64 to 67 after
   * it.
   */
  public static int indexLargeE63 = 63;

  /**
   * Nine entries; positions 2 to 4 hold the consecutive values 16843046 to 16843048.
   */
  public static int[] attrsNineC = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968941, 2130968949, 2130969341, 2130969509 };

  /**
   * Opens with 16842931, the single value of attrsSingleA.
   */
  public static int[] attrsFourE = { 16842931, 16842996, 16842997, 16843137 };

  /**
   * Two consecutive identifiers, 16843436 and 16843437.
   */
  public static int[] attrsPairE = { 16843436, 16843437 };

  /**
   * Its first five values also appear in attrsTwentyThreeA at other positions: 16843156 is at 2
   * here and at 4 there.
   */
  public static int[] attrsSixC = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

  /**
   * Holds 23 entries in ascending order, the first 13 of the smaller magnitude.
   */
  public static int[] attrsTwentyThreeA = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968622, 2130968875, 2130969122, 2130969123, 2130969405, 2130969504, 2130969711 };

  /**
   * Positions 1 to 6 hold the consecutive values 16843052 to 16843057.
   */
  public static int[] attrsNineD = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969453, 2130969559 };

  /**
   * Six consecutive identifiers, so position p reads 2130969350 + p.
   */
  public static int[] attrsSixD = { 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355 };

  /**
   * Six entries in ascending order, each named by a position field below.
   */
  public static int[] attrsSixE = { 2130968626, 2130968955, 2130969387, 2130969389, 2130969431, 2130969729 };
  /**
   * Java default 0, reading 2130968626.
   */
  public static int indexSixE0;
  public static int indexSixE1 = 1;
  public static int indexSixE2 = 2;
  public static int indexSixE3 = 3;
  public static int indexSixE4 = 4;
  public static int indexSixE5 = 5;

  /**
   * Two entries.
   */
  public static int[] attrsPairF = { 2130969408, 2130969411 };

  /**
   * Six entries in ascending order.
   */
  public static int[] attrsSixF = { 2130968629, 2130968912, 2130969181, 2130969356, 2130969388, 2130969511 };

  /**
   * Two entries.
   */
  public static int[] attrsPairG = { 2130968928, 2130969182 };

  /**
   * Three consecutive identifiers, 2130969608 to 2130969610.
   */
  public static int[] attrsTripleA = { 2130969608, 2130969609, 2130969610 };

  /**
   * Two entries.
   */
  public static int[] attrsPairH = { 2130968780, 2130969607 };

  /**
   * Twelve entries, ending in the consecutive values 2130969713 to 2130969715.
   */
  public static int[] attrsTwelveC = { 2130968952, 2130968953, 2130968954, 2130969259, 2130969331, 2130969339, 2130969393, 2130969401, 2130969412, 2130969713, 2130969714, 2130969715 };

  /**
   * Its 16843126 also sits at position 1 of attrsFiveC.
   */
  public static int[] attrsTripleB = { 16843126, 16843465, 2130969413 };

  /**
   * Single entry at position 0.
   */
  public static int[] attrsSingleD = { 2130969545 };

  /**
   * Five entries in ascending order; positions 0, 1, 3 and 4 get fields.
   */
  public static int[] attrsFiveB = { 16842972, 16843551, 2130969221, 2130969388, 2130969744 };
  /**
   * Java default 0, reading 16842972.
   */
  public static int indexFiveB0;
  public static int indexFiveB1 = 1;
  /**
   * Numbering skips 2, which holds 2130969221. indexFiveB3 reads 2130969388, and indexFiveB4 reads
   * the last entry, 2130969744.
   */
  public static int indexFiveB3 = 3;
  public static int indexFiveB4 = 4;

  /**
   * Two entries.
   */
  public static int[] attrsPairI = { 2130969415, 2130969421 };

  /**
   * Its length is 27, positions 0 to 26, with seven smaller-magnitude values first.
   */
  public static int[] attrsTwentySixA = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968624, 2130968625, 2130968637, 2130968785, 2130968866, 2130968930, 2130969092, 2130969095, 2130969104, 2130969124, 2130969180, 2130969457, 2130969458, 2130969480, 2130969481, 2130969482, 2130969564, 2130969573, 2130969738, 2130969745 };

  /**
   * Five entries in ascending order.
   */
  public static int[] attrsFiveC = { 16842930, 16843126, 16843131, 16843362, 2130969446 };

  /**
   * 16842960 also opens attrsPairB and attrsThreeB, and 2130968873 also opens attrsFiveD.
   */
  public static int[] attrsPairJ = { 16842960, 2130968873 };
  /**
   * Java default 0, reading 16842960.
   */
  public static int indexPairJ0;
  public static int indexPairJ1 = 1;

  /**
   * Same six values in the same order as attrsSixB, held in a separate array.
   */
  public static int[] attrsSixG = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

  /**
   * Single entry, 16843161, which attrsFourA also keeps at position 0.
   */
  public static int[] attrsSingleE = { 16843161 };

  /**
   * Single entry at position 0.
   */
  public static int[] attrsSingleF = { 2130968932 };

  /**
   * Holds 14 entries, three of the smaller magnitude first.
   */
  public static int[] attrsFourteenA = { 16843044, 16843045, 16843074, 2130969513, 2130969534, 2130969574, 2130969575, 2130969577, 2130969673, 2130969674, 2130969675, 2130969716, 2130969726, 2130969727 };

  /**
   * Holds 16 entries. Positions 0 to 3 are consecutive from 16842901, positions 4 and 5 are
   * 16842906 and 16842907, and positions 6 to 9 run from 16843105 to 16843108.
   */
  public static int[] attrsSixteenA = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969075, 2130969084, 2130969611, 2130969660 };

  /**
   * Holds 30 entries, positions 0 to 29. Positions 5 to 10 hold 2130968876 to 2130968881, which
   * themeAttrs keeps at 3 to 8.
   */
  public static int[] attrsTwentyEightA = { 16842927, 16843072, 2130968721, 2130968793, 2130968794, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130969278, 2130969280, 2130969333, 2130969342, 2130969395, 2130969396, 2130969446, 2130969565, 2130969567, 2130969568, 2130969688, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969699, 2130969700 };

  /**
   * Eleven entries: nine consecutive values from 16843552 to 16843560, then 16843770 and 16843840,
   * each with a field.
   */
  public static int[] attrsElevenA = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840 };
  /**
   * Java default 0, reading 16842952. For example, indexElevenA9 reads 16843770, which attrsLargeB
   * keeps at 25 and attrsLargeD at 27.
   */
  public static int indexElevenA0;
  public static int indexElevenA1 = 1;
  public static int indexElevenA2 = 2;
  public static int indexElevenA3 = 3;
  public static int indexElevenA4 = 4;
  public static int indexElevenA5 = 5;
  public static int indexElevenA6 = 6;
  public static int indexElevenA7 = 7;
  public static int indexElevenA8 = 8;
  public static int indexElevenA9 = 9;
  public static int indexElevenA10 = 10;

  /**
   * Eleven entries, with one smaller-magnitude value first.
   */
  public static int[] attrsElevenB = { 16842960, 2130968643, 2130968869, 2130968870, 2130968971, 2130969182, 2130969385, 2130969431, 2130969537, 2130969728, 2130969730 };

  /**
   * Five entries; positions 1 to 4 hold the consecutive values 2130969466 to 2130969469, and each
   * position is named below.
   */
  public static int[] attrsFiveD = { 2130968873, 2130969466, 2130969467, 2130969468, 2130969469 };
  /**
   * Java default 0, reading 2130968873.
   */
  public static int indexFiveD0;
  public static int indexFiveD1 = 1;
  public static int indexFiveD2 = 2;
  public static int indexFiveD3 = 3;
  public static int indexFiveD4 = 4;

  /**
   * Five entries in ascending order.
   */
  public static int[] attrsFiveE = { 16842752, 16842970, 2130969417, 2130969420, 2130969663 };

  /**
   * Three entries; the last two are consecutive, 2130968662 and 2130968663.
   */
  public static int[] attrsThreeA = { 16842964, 2130968662, 2130968663 };

  /**
   * Three entries; the last two, 16842994 and 16842995, are consecutive.
   */
  public static int[] attrsThreeB = { 16842960, 16842994, 16842995 };
}
