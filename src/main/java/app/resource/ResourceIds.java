/*
 * Holds fixed tables of int ids together with int positions into them, and nothing else: there are
 * no methods or instance fields, and the class is abstract, so it cannot be instantiated itself.
 * Each array constant lists the ids of one set. An index constant whose name begins with the same
 * set name gives a position in that array, so a read looks like
 * ATTRS_2130903282_2130904081[ATTRS_2130903282_2130904081_INDEX_1], which yields 2130903872. The
 * two kinds of member are tied together only by name and by the order of ids in each array, and
 * nothing checks that an index is below its array's length. The index constants are compile-time
 * constants that Java copies into the code using them, so changing a value here takes effect there
 * only after that code is recompiled.
 */
package app.resource;

/**
 * Sets of attribute resource ids and the positions of attributes within those sets.<br/>
 * A set is named after its first and last id; an index constant is named after its set and holds the position it names.
 */
public abstract class ResourceIds {

  // indices into the attribute sets
  public static final int ATTRS_16842964_2130904156_INDEX_0 = 0;
  /**
   * Positions in the nine-entry ATTRS_16842964_2130904156, so the valid range is 0 to 8 and every
   * position in it is named. INDEX_3 reads 2130903515, and INDEX_8 reads 2130904156, the last id,
   * which also ends the set's name. A position holds only while the array keeps its order:
   * inserting an id at position 4 would leave INDEX_4 to INDEX_8 one id short unless each is
   * raised by one.
   */
  public static final int ATTRS_16842964_2130904156_INDEX_1 = 1;
  public static final int ATTRS_16842964_2130904156_INDEX_2 = 2;
  public static final int ATTRS_16842964_2130904156_INDEX_3 = 3;
  public static final int ATTRS_16842964_2130904156_INDEX_4 = 4;
  public static final int ATTRS_16842964_2130904156_INDEX_5 = 5;
  public static final int ATTRS_16842964_2130904156_INDEX_6 = 6;
  public static final int ATTRS_16842964_2130904156_INDEX_7 = 7;
  public static final int ATTRS_16842964_2130904156_INDEX_8 = 8;
  /**
   * ATTRS_2130903805_2130903807 holds 2130903805, 2130903806 and 2130903807 in a row, so here a
   * position equals the id minus the first id, and INDEX_2 reads 2130903807. Most other sets skip
   * ids, so that shortcut does not carry over to them.
   */
  public static final int ATTRS_2130903805_2130903807_INDEX_0 = 0;
  public static final int ATTRS_2130903805_2130903807_INDEX_1 = 1;
  public static final int ATTRS_2130903805_2130903807_INDEX_2 = 2;
  /**
   * Positions in the 27-entry ATTRS_2130903112_2130904375, with all of 0 to 26 named. Its ids skip
   * values, so a position cannot be computed from an id: INDEX_7 reads 2130903140 because
   * 2130903139 is absent, and INDEX_18 reads 2130903656, after a jump from 2130903150.
   */
  public static final int ATTRS_2130903112_2130904375_INDEX_0 = 0;
  public static final int ATTRS_2130903112_2130904375_INDEX_1 = 1;
  public static final int ATTRS_2130903112_2130904375_INDEX_2 = 2;
  public static final int ATTRS_2130903112_2130904375_INDEX_3 = 3;
  public static final int ATTRS_2130903112_2130904375_INDEX_4 = 4;
  public static final int ATTRS_2130903112_2130904375_INDEX_5 = 5;
  public static final int ATTRS_2130903112_2130904375_INDEX_6 = 6;
  public static final int ATTRS_2130903112_2130904375_INDEX_7 = 7;
  public static final int ATTRS_2130903112_2130904375_INDEX_8 = 8;
  public static final int ATTRS_2130903112_2130904375_INDEX_9 = 9;
  public static final int ATTRS_2130903112_2130904375_INDEX_10 = 10;
  public static final int ATTRS_2130903112_2130904375_INDEX_11 = 11;
  public static final int ATTRS_2130903112_2130904375_INDEX_12 = 12;
  public static final int ATTRS_2130903112_2130904375_INDEX_13 = 13;
  public static final int ATTRS_2130903112_2130904375_INDEX_14 = 14;
  public static final int ATTRS_2130903112_2130904375_INDEX_15 = 15;
  public static final int ATTRS_2130903112_2130904375_INDEX_16 = 16;
  public static final int ATTRS_2130903112_2130904375_INDEX_17 = 17;
  public static final int ATTRS_2130903112_2130904375_INDEX_18 = 18;
  public static final int ATTRS_2130903112_2130904375_INDEX_19 = 19;
  public static final int ATTRS_2130903112_2130904375_INDEX_20 = 20;
  public static final int ATTRS_2130903112_2130904375_INDEX_21 = 21;
  public static final int ATTRS_2130903112_2130904375_INDEX_22 = 22;
  public static final int ATTRS_2130903112_2130904375_INDEX_23 = 23;
  public static final int ATTRS_2130903112_2130904375_INDEX_24 = 24;
  public static final int ATTRS_2130903112_2130904375_INDEX_25 = 25;
  public static final int ATTRS_2130903112_2130904375_INDEX_26 = 26;
  /**
   * Positions in the 24-entry ATTRS_16843039_2130904095. Position 22, which holds 2130904091, has
   * no constant, so this group runs 0 to 21 and then 23. Its 23 constants are therefore one fewer
   * than the array's length of 24.
   */
  public static final int ATTRS_16843039_2130904095_INDEX_0 = 0;
  public static final int ATTRS_16843039_2130904095_INDEX_1 = 1;
  public static final int ATTRS_16843039_2130904095_INDEX_2 = 2;
  public static final int ATTRS_16843039_2130904095_INDEX_3 = 3;
  public static final int ATTRS_16843039_2130904095_INDEX_4 = 4;
  public static final int ATTRS_16843039_2130904095_INDEX_5 = 5;
  public static final int ATTRS_16843039_2130904095_INDEX_6 = 6;
  public static final int ATTRS_16843039_2130904095_INDEX_7 = 7;
  public static final int ATTRS_16843039_2130904095_INDEX_8 = 8;
  public static final int ATTRS_16843039_2130904095_INDEX_9 = 9;
  public static final int ATTRS_16843039_2130904095_INDEX_10 = 10;
  public static final int ATTRS_16843039_2130904095_INDEX_11 = 11;
  public static final int ATTRS_16843039_2130904095_INDEX_12 = 12;
  public static final int ATTRS_16843039_2130904095_INDEX_13 = 13;
  public static final int ATTRS_16843039_2130904095_INDEX_14 = 14;
  public static final int ATTRS_16843039_2130904095_INDEX_15 = 15;
  public static final int ATTRS_16843039_2130904095_INDEX_16 = 16;
  public static final int ATTRS_16843039_2130904095_INDEX_17 = 17;
  public static final int ATTRS_16843039_2130904095_INDEX_18 = 18;
  public static final int ATTRS_16843039_2130904095_INDEX_19 = 19;
  public static final int ATTRS_16843039_2130904095_INDEX_20 = 20;
  public static final int ATTRS_16843039_2130904095_INDEX_21 = 21;
  /**
   * INDEX_23 is the array's last slot and reads 2130904095. INDEX_21 reads 2130904083, and the
   * unnamed 2130904091 sits between the two.
   */
  public static final int ATTRS_16843039_2130904095_INDEX_23 = 23;
  /**
   * Only position 0 of the eleven-entry ATTRS_2130903222_2130903232 is named, and it reads the
   * first id, 2130903222. The other ten positions have no constant.
   */
  public static final int ATTRS_2130903222_2130903232_INDEX_0 = 0;
  /**
   * Positions in the 42-entry ATTRS_16842804_2130904273, valid range 0 to 41. Two positions are
   * not named: 2, which holds 16842904, and 38, which holds 2130904091, so INDEX_1 is followed
   * directly by INDEX_3.
   */
  public static final int ATTRS_16842804_2130904273_INDEX_0 = 0;
  public static final int ATTRS_16842804_2130904273_INDEX_1 = 1;
  /**
   * INDEX_3 reads 16842923. The gap before it is a missing name and not a missing array slot, so
   * its value stays 3 rather than closing up to 2.
   */
  public static final int ATTRS_16842804_2130904273_INDEX_3 = 3;
  public static final int ATTRS_16842804_2130904273_INDEX_4 = 4;
  public static final int ATTRS_16842804_2130904273_INDEX_5 = 5;
  public static final int ATTRS_16842804_2130904273_INDEX_6 = 6;
  public static final int ATTRS_16842804_2130904273_INDEX_7 = 7;
  public static final int ATTRS_16842804_2130904273_INDEX_8 = 8;
  public static final int ATTRS_16842804_2130904273_INDEX_9 = 9;
  public static final int ATTRS_16842804_2130904273_INDEX_10 = 10;
  public static final int ATTRS_16842804_2130904273_INDEX_11 = 11;
  public static final int ATTRS_16842804_2130904273_INDEX_12 = 12;
  public static final int ATTRS_16842804_2130904273_INDEX_13 = 13;
  public static final int ATTRS_16842804_2130904273_INDEX_14 = 14;
  public static final int ATTRS_16842804_2130904273_INDEX_15 = 15;
  public static final int ATTRS_16842804_2130904273_INDEX_16 = 16;
  public static final int ATTRS_16842804_2130904273_INDEX_17 = 17;
  public static final int ATTRS_16842804_2130904273_INDEX_18 = 18;
  public static final int ATTRS_16842804_2130904273_INDEX_19 = 19;
  public static final int ATTRS_16842804_2130904273_INDEX_20 = 20;
  public static final int ATTRS_16842804_2130904273_INDEX_21 = 21;
  public static final int ATTRS_16842804_2130904273_INDEX_22 = 22;
  public static final int ATTRS_16842804_2130904273_INDEX_23 = 23;
  public static final int ATTRS_16842804_2130904273_INDEX_24 = 24;
  public static final int ATTRS_16842804_2130904273_INDEX_25 = 25;
  public static final int ATTRS_16842804_2130904273_INDEX_26 = 26;
  public static final int ATTRS_16842804_2130904273_INDEX_27 = 27;
  public static final int ATTRS_16842804_2130904273_INDEX_28 = 28;
  public static final int ATTRS_16842804_2130904273_INDEX_29 = 29;
  public static final int ATTRS_16842804_2130904273_INDEX_30 = 30;
  public static final int ATTRS_16842804_2130904273_INDEX_31 = 31;
  public static final int ATTRS_16842804_2130904273_INDEX_32 = 32;
  public static final int ATTRS_16842804_2130904273_INDEX_33 = 33;
  public static final int ATTRS_16842804_2130904273_INDEX_34 = 34;
  public static final int ATTRS_16842804_2130904273_INDEX_35 = 35;
  public static final int ATTRS_16842804_2130904273_INDEX_36 = 36;
  public static final int ATTRS_16842804_2130904273_INDEX_37 = 37;
  /**
   * INDEX_39 reads 2130904101 and INDEX_41 reads the final 2130904273. INDEX_37, just before the
   * gap, reads 2130904083.
   */
  public static final int ATTRS_16842804_2130904273_INDEX_39 = 39;
  public static final int ATTRS_16842804_2130904273_INDEX_40 = 40;
  public static final int ATTRS_16842804_2130904273_INDEX_41 = 41;
  /**
   * ATTRS_2130903281_2130903284 has two entries, so only 0 and 1 are valid, and INDEX_1 reads
   * 2130903284.
   */
  public static final int ATTRS_2130903281_2130903284_INDEX_0 = 0;
  public static final int ATTRS_2130903281_2130903284_INDEX_1 = 1;
  /**
   * Positions in the three-entry ATTRS_2130903282_2130904081. INDEX_1 reads 2130903872, which is
   * also the sole entry of ATTRS_ONLY_2130903872. That set's own INDEX_0 is 0, not 1, because each
   * constant counts within its own array.
   */
  public static final int ATTRS_2130903282_2130904081_INDEX_0 = 0;
  public static final int ATTRS_2130903282_2130904081_INDEX_1 = 1;
  public static final int ATTRS_2130903282_2130904081_INDEX_2 = 2;
  /**
   * Positions in the seven-entry ATTRS_2130903295_2130904105. Position 1, which holds 2130903515,
   * is not named, so the group jumps from INDEX_0 to INDEX_2. INDEX_2 reads 2130903555 and INDEX_6
   * reads the last id, 2130904105.
   */
  public static final int ATTRS_2130903295_2130904105_INDEX_0 = 0;
  public static final int ATTRS_2130903295_2130904105_INDEX_2 = 2;
  public static final int ATTRS_2130903295_2130904105_INDEX_3 = 3;
  public static final int ATTRS_2130903295_2130904105_INDEX_4 = 4;
  public static final int ATTRS_2130903295_2130904105_INDEX_5 = 5;
  public static final int ATTRS_2130903295_2130904105_INDEX_6 = 6;
  /**
   * ATTRS_2130903155_2130903156 has two entries, and ATTRS_ONLY_2130903155 has one entry with the
   * same first id. Both INDEX_0 constants are 0 and read 2130903155.
   * ATTRS_2130903155_2130903156_INDEX_1, however, is out of bounds on the one-entry array, where
   * Java throws ArrayIndexOutOfBoundsException.
   */
  public static final int ATTRS_2130903155_2130903156_INDEX_0 = 0;
  public static final int ATTRS_2130903155_2130903156_INDEX_1 = 1;
  /**
   * Positions in the 17-entry ATTRS_16842766_2130904369. Positions 13 and 14, which hold
   * 2130904083 and 2130904091, have no constant. INDEX_12 reads 2130904060 and INDEX_15 reads
   * 2130904101.
   */
  public static final int ATTRS_16842766_2130904369_INDEX_0 = 0;
  public static final int ATTRS_16842766_2130904369_INDEX_1 = 1;
  public static final int ATTRS_16842766_2130904369_INDEX_2 = 2;
  public static final int ATTRS_16842766_2130904369_INDEX_3 = 3;
  public static final int ATTRS_16842766_2130904369_INDEX_4 = 4;
  public static final int ATTRS_16842766_2130904369_INDEX_5 = 5;
  public static final int ATTRS_16842766_2130904369_INDEX_6 = 6;
  public static final int ATTRS_16842766_2130904369_INDEX_7 = 7;
  public static final int ATTRS_16842766_2130904369_INDEX_8 = 8;
  public static final int ATTRS_16842766_2130904369_INDEX_9 = 9;
  public static final int ATTRS_16842766_2130904369_INDEX_10 = 10;
  public static final int ATTRS_16842766_2130904369_INDEX_11 = 11;
  public static final int ATTRS_16842766_2130904369_INDEX_12 = 12;
  public static final int ATTRS_16842766_2130904369_INDEX_15 = 15;
  /**
   * INDEX_16 is the last slot and reads 2130904369.
   */
  public static final int ATTRS_16842766_2130904369_INDEX_16 = 16;
  /**
   * The only valid position of the one-entry ATTRS_ONLY_2130903155; any other index on that array
   * is out of bounds.
   */
  public static final int ATTRS_ONLY_2130903155_INDEX_0 = 0;
  /**
   * Three-entry ATTRS_16843017_2130903628: INDEX_0 reads 16843017, INDEX_1 reads 16843264 and
   * INDEX_2 reads 2130903628.
   */
  public static final int ATTRS_16843017_2130903628_INDEX_0 = 0;
  public static final int ATTRS_16843017_2130903628_INDEX_1 = 1;
  public static final int ATTRS_16843017_2130903628_INDEX_2 = 2;
  /**
   * Five-entry ATTRS_2130903125_2130903132. Its first four ids run 2130903125 to 2130903128, and
   * then INDEX_4 jumps to 2130903132, so only the last position breaks the pattern of id minus
   * first id.
   */
  public static final int ATTRS_2130903125_2130903132_INDEX_0 = 0;
  public static final int ATTRS_2130903125_2130903132_INDEX_1 = 1;
  public static final int ATTRS_2130903125_2130903132_INDEX_2 = 2;
  public static final int ATTRS_2130903125_2130903132_INDEX_3 = 3;
  public static final int ATTRS_2130903125_2130903132_INDEX_4 = 4;
  /**
   * Seven-entry ATTRS_16843296_2130904111, with every position named. INDEX_2 reads 2130903507 and
   * INDEX_6 reads 2130904111.
   */
  public static final int ATTRS_16843296_2130904111_INDEX_0 = 0;
  public static final int ATTRS_16843296_2130904111_INDEX_1 = 1;
  public static final int ATTRS_16843296_2130904111_INDEX_2 = 2;
  public static final int ATTRS_16843296_2130904111_INDEX_3 = 3;
  public static final int ATTRS_16843296_2130904111_INDEX_4 = 4;
  public static final int ATTRS_16843296_2130904111_INDEX_5 = 5;
  public static final int ATTRS_16843296_2130904111_INDEX_6 = 6;
  /**
   * Positions in the 22-entry ATTRS_16842964_2130904322. Its first id, 16842964, also opens
   * ATTRS_16842964_2130904156 and ATTRS_16842964_2130903133, so a set is identified only by both
   * ids in its name. Positions 17 and 18, which hold 2130904083 and 2130904091, are not named.
   */
  public static final int ATTRS_16842964_2130904322_INDEX_0 = 0;
  public static final int ATTRS_16842964_2130904322_INDEX_1 = 1;
  public static final int ATTRS_16842964_2130904322_INDEX_2 = 2;
  public static final int ATTRS_16842964_2130904322_INDEX_3 = 3;
  public static final int ATTRS_16842964_2130904322_INDEX_4 = 4;
  public static final int ATTRS_16842964_2130904322_INDEX_5 = 5;
  public static final int ATTRS_16842964_2130904322_INDEX_6 = 6;
  public static final int ATTRS_16842964_2130904322_INDEX_7 = 7;
  public static final int ATTRS_16842964_2130904322_INDEX_8 = 8;
  public static final int ATTRS_16842964_2130904322_INDEX_9 = 9;
  public static final int ATTRS_16842964_2130904322_INDEX_10 = 10;
  public static final int ATTRS_16842964_2130904322_INDEX_11 = 11;
  public static final int ATTRS_16842964_2130904322_INDEX_12 = 12;
  public static final int ATTRS_16842964_2130904322_INDEX_13 = 13;
  public static final int ATTRS_16842964_2130904322_INDEX_14 = 14;
  public static final int ATTRS_16842964_2130904322_INDEX_15 = 15;
  public static final int ATTRS_16842964_2130904322_INDEX_16 = 16;
  /**
   * INDEX_19 reads 2130904158 and INDEX_21 reads the last id, 2130904322.
   */
  public static final int ATTRS_16842964_2130904322_INDEX_19 = 19;
  public static final int ATTRS_16842964_2130904322_INDEX_20 = 20;
  public static final int ATTRS_16842964_2130904322_INDEX_21 = 21;
  /**
   * Four-entry ATTRS_16842766_2130904114, with every slot named: 16842766, 2130903239, 2130904080
   * and 2130904114.
   */
  public static final int ATTRS_16842766_2130904114_INDEX_0 = 0;
  public static final int ATTRS_16842766_2130904114_INDEX_1 = 1;
  public static final int ATTRS_16842766_2130904114_INDEX_2 = 2;
  public static final int ATTRS_16842766_2130904114_INDEX_3 = 3;
  /**
   * Positions in the eleven-entry ATTRS_16843277_2130904409. Neither position 0 (16843277) nor
   * position 6 (2130903974) is named, so the group starts at INDEX_1, which reads 2130903132.
   */
  public static final int ATTRS_16843277_2130904409_INDEX_1 = 1;
  public static final int ATTRS_16843277_2130904409_INDEX_2 = 2;
  public static final int ATTRS_16843277_2130904409_INDEX_3 = 3;
  public static final int ATTRS_16843277_2130904409_INDEX_4 = 4;
  public static final int ATTRS_16843277_2130904409_INDEX_5 = 5;
  /**
   * INDEX_7 reads 2130904044, after the unnamed position 6.
   */
  public static final int ATTRS_16843277_2130904409_INDEX_7 = 7;
  public static final int ATTRS_16843277_2130904409_INDEX_8 = 8;
  public static final int ATTRS_16843277_2130904409_INDEX_9 = 9;
  public static final int ATTRS_16843277_2130904409_INDEX_10 = 10;
  /**
   * Ten-entry ATTRS_16843191_2130903719, with every position named. The first four ids, 16843191
   * to 16843194, are consecutive; after them INDEX_4 reads 2130903693 and INDEX_9 reads
   * 2130903719.
   */
  public static final int ATTRS_16843191_2130903719_INDEX_0 = 0;
  public static final int ATTRS_16843191_2130903719_INDEX_1 = 1;
  public static final int ATTRS_16843191_2130903719_INDEX_2 = 2;
  public static final int ATTRS_16843191_2130903719_INDEX_3 = 3;
  public static final int ATTRS_16843191_2130903719_INDEX_4 = 4;
  public static final int ATTRS_16843191_2130903719_INDEX_5 = 5;
  public static final int ATTRS_16843191_2130903719_INDEX_6 = 6;
  public static final int ATTRS_16843191_2130903719_INDEX_7 = 7;
  public static final int ATTRS_16843191_2130903719_INDEX_8 = 8;
  public static final int ATTRS_16843191_2130903719_INDEX_9 = 9;
  /**
   * Positions in the eleven-entry ATTRS_16843015_2130904371. Position 5, which holds 2130903205,
   * has no constant. That id and the last id, 2130904371, are the two entries of
   * ATTRS_2130903205_2130904371, whose constants are 0 and 1, not 5 and 10.
   */
  public static final int ATTRS_16843015_2130904371_INDEX_0 = 0;
  public static final int ATTRS_16843015_2130904371_INDEX_1 = 1;
  public static final int ATTRS_16843015_2130904371_INDEX_2 = 2;
  public static final int ATTRS_16843015_2130904371_INDEX_3 = 3;
  public static final int ATTRS_16843015_2130904371_INDEX_4 = 4;
  /**
   * INDEX_6 reads 2130903233, just past the unnamed position 5.
   */
  public static final int ATTRS_16843015_2130904371_INDEX_6 = 6;
  public static final int ATTRS_16843015_2130904371_INDEX_7 = 7;
  public static final int ATTRS_16843015_2130904371_INDEX_8 = 8;
  public static final int ATTRS_16843015_2130904371_INDEX_9 = 9;
  public static final int ATTRS_16843015_2130904371_INDEX_10 = 10;
  public static final int ATTRS_2130903205_2130904371_INDEX_0 = 0;
  public static final int ATTRS_2130903205_2130904371_INDEX_1 = 1;
  /**
   * ATTRS_2130904083_2130904091 pairs two ids that also sit side by side in several larger sets,
   * for example at positions 21 and 22 of ATTRS_16843039_2130904095. Their positions differ from
   * set to set, so each set's own constants must be used.
   */
  public static final int ATTRS_2130904083_2130904091_INDEX_0 = 0;
  public static final int ATTRS_2130904083_2130904091_INDEX_1 = 1;
  /**
   * ATTRS_16843958_2130903814 and ATTRS_16842804_2130903814 both have three entries and share
   * their last two ids, 16844159 and 2130903814; only position 0 differs. INDEX_1 and INDEX_2
   * therefore have equal values in both groups and read equal ids.
   */
  public static final int ATTRS_16843958_2130903814_INDEX_0 = 0;
  public static final int ATTRS_16843958_2130903814_INDEX_1 = 1;
  public static final int ATTRS_16843958_2130903814_INDEX_2 = 2;
  public static final int ATTRS_16842804_2130903814_INDEX_0 = 0;
  public static final int ATTRS_16842804_2130903814_INDEX_1 = 1;
  public static final int ATTRS_16842804_2130903814_INDEX_2 = 2;
  /**
   * Five-entry ATTRS_2130903834_2130904308: INDEX_2 reads 2130903968 and INDEX_4 reads the last
   * id, 2130904308.
   */
  public static final int ATTRS_2130903834_2130904308_INDEX_0 = 0;
  public static final int ATTRS_2130903834_2130904308_INDEX_1 = 1;
  public static final int ATTRS_2130903834_2130904308_INDEX_2 = 2;
  public static final int ATTRS_2130903834_2130904308_INDEX_3 = 3;
  public static final int ATTRS_2130903834_2130904308_INDEX_4 = 4;
  /**
   * Positions in the 36-entry ATTRS_16842931_2130904331. Three positions are not named: 0
   * (16842931), 29 (2130904083) and 30 (2130904091). INDEX_1 reads 16842964 and INDEX_28 reads
   * 2130903902.
   */
  public static final int ATTRS_16842931_2130904331_INDEX_1 = 1;
  public static final int ATTRS_16842931_2130904331_INDEX_2 = 2;
  public static final int ATTRS_16842931_2130904331_INDEX_3 = 3;
  public static final int ATTRS_16842931_2130904331_INDEX_4 = 4;
  public static final int ATTRS_16842931_2130904331_INDEX_5 = 5;
  public static final int ATTRS_16842931_2130904331_INDEX_6 = 6;
  public static final int ATTRS_16842931_2130904331_INDEX_7 = 7;
  public static final int ATTRS_16842931_2130904331_INDEX_8 = 8;
  public static final int ATTRS_16842931_2130904331_INDEX_9 = 9;
  public static final int ATTRS_16842931_2130904331_INDEX_10 = 10;
  public static final int ATTRS_16842931_2130904331_INDEX_11 = 11;
  public static final int ATTRS_16842931_2130904331_INDEX_12 = 12;
  public static final int ATTRS_16842931_2130904331_INDEX_13 = 13;
  public static final int ATTRS_16842931_2130904331_INDEX_14 = 14;
  public static final int ATTRS_16842931_2130904331_INDEX_15 = 15;
  public static final int ATTRS_16842931_2130904331_INDEX_16 = 16;
  public static final int ATTRS_16842931_2130904331_INDEX_17 = 17;
  public static final int ATTRS_16842931_2130904331_INDEX_18 = 18;
  public static final int ATTRS_16842931_2130904331_INDEX_19 = 19;
  public static final int ATTRS_16842931_2130904331_INDEX_20 = 20;
  public static final int ATTRS_16842931_2130904331_INDEX_21 = 21;
  public static final int ATTRS_16842931_2130904331_INDEX_22 = 22;
  public static final int ATTRS_16842931_2130904331_INDEX_23 = 23;
  public static final int ATTRS_16842931_2130904331_INDEX_24 = 24;
  public static final int ATTRS_16842931_2130904331_INDEX_25 = 25;
  public static final int ATTRS_16842931_2130904331_INDEX_26 = 26;
  public static final int ATTRS_16842931_2130904331_INDEX_27 = 27;
  public static final int ATTRS_16842931_2130904331_INDEX_28 = 28;
  /**
   * INDEX_31 reads 2130904161, and INDEX_35, the last slot, reads 2130904331.
   */
  public static final int ATTRS_16842931_2130904331_INDEX_31 = 31;
  public static final int ATTRS_16842931_2130904331_INDEX_32 = 32;
  public static final int ATTRS_16842931_2130904331_INDEX_33 = 33;
  public static final int ATTRS_16842931_2130904331_INDEX_34 = 34;
  public static final int ATTRS_16842931_2130904331_INDEX_35 = 35;
  public static final int ATTRS_ONLY_2130903872_INDEX_0 = 0;
  /**
   * Only position 0 of the twelve-entry ATTRS_16842948_2130904136 is named. It reads 16842948,
   * which is also the sole id of ATTRS_ONLY_16842948.
   */
  public static final int ATTRS_16842948_2130904136_INDEX_0 = 0;
  /**
   * Position 0 of the one-entry ATTRS_ONLY_2130903686, as the next constant is for
   * ATTRS_ONLY_2130903162. Each of those arrays has length 1, so 0 is its only valid position.
   */
  public static final int ATTRS_ONLY_2130903686_INDEX_0 = 0;
  public static final int ATTRS_ONLY_2130903162_INDEX_0 = 0;
  /**
   * Ten-entry ATTRS_2130903395_2130903405, with every position named. Its ids run 2130903395 to
   * 2130903399, skip 2130903400 and continue from 2130903401, so INDEX_4 reads 2130903399 and
   * INDEX_5 reads 2130903401.
   */
  public static final int ATTRS_2130903395_2130903405_INDEX_0 = 0;
  public static final int ATTRS_2130903395_2130903405_INDEX_1 = 1;
  public static final int ATTRS_2130903395_2130903405_INDEX_2 = 2;
  public static final int ATTRS_2130903395_2130903405_INDEX_3 = 3;
  public static final int ATTRS_2130903395_2130903405_INDEX_4 = 4;
  public static final int ATTRS_2130903395_2130903405_INDEX_5 = 5;
  public static final int ATTRS_2130903395_2130903405_INDEX_6 = 6;
  public static final int ATTRS_2130903395_2130903405_INDEX_7 = 7;
  public static final int ATTRS_2130903395_2130903405_INDEX_8 = 8;
  public static final int ATTRS_2130903395_2130903405_INDEX_9 = 9;
  /**
   * Positions in ATTRS_16843039_2130904091_OF_8, an eight-entry array. The OF_8 and OF_10 suffixes
   * keep apart two sets with the same first and last ids. Only 2 to 6 are named here: INDEX_2
   * reads 16843840 and INDEX_6 reads 2130904083. Using an OF_10 constant on this array fails for
   * INDEX_8 and INDEX_9, which are past its end, and reads a different id for most of the others.
   */
  public static final int ATTRS_16843039_2130904091_OF_8_INDEX_2 = 2;
  public static final int ATTRS_16843039_2130904091_OF_8_INDEX_3 = 3;
  public static final int ATTRS_16843039_2130904091_OF_8_INDEX_4 = 4;
  public static final int ATTRS_16843039_2130904091_OF_8_INDEX_5 = 5;
  public static final int ATTRS_16843039_2130904091_OF_8_INDEX_6 = 6;
  /**
   * Ten-entry ATTRS_16843039_2130904091_OF_10, with every position named. The same position reads
   * different ids in the two sets: position 3 holds 2130903129 here and 2130903132 in the OF_8
   * array. INDEX_7 reads 2130903892.
   */
  public static final int ATTRS_16843039_2130904091_OF_10_INDEX_0 = 0;
  public static final int ATTRS_16843039_2130904091_OF_10_INDEX_1 = 1;
  public static final int ATTRS_16843039_2130904091_OF_10_INDEX_2 = 2;
  public static final int ATTRS_16843039_2130904091_OF_10_INDEX_3 = 3;
  public static final int ATTRS_16843039_2130904091_OF_10_INDEX_4 = 4;
  public static final int ATTRS_16843039_2130904091_OF_10_INDEX_5 = 5;
  public static final int ATTRS_16843039_2130904091_OF_10_INDEX_6 = 6;
  public static final int ATTRS_16843039_2130904091_OF_10_INDEX_7 = 7;
  public static final int ATTRS_16843039_2130904091_OF_10_INDEX_8 = 8;
  public static final int ATTRS_16843039_2130904091_OF_10_INDEX_9 = 9;
  /**
   * 27-entry ATTRS_2130904179_2130904207, with every position named. Its ids rise by one except
   * where 2130904201 and 2130904204 are absent, so INDEX_21 reads 2130904200, INDEX_22 reads
   * 2130904202 and INDEX_24 reads 2130904205.
   */
  public static final int ATTRS_2130904179_2130904207_INDEX_0 = 0;
  public static final int ATTRS_2130904179_2130904207_INDEX_1 = 1;
  public static final int ATTRS_2130904179_2130904207_INDEX_2 = 2;
  public static final int ATTRS_2130904179_2130904207_INDEX_3 = 3;
  public static final int ATTRS_2130904179_2130904207_INDEX_4 = 4;
  public static final int ATTRS_2130904179_2130904207_INDEX_5 = 5;
  public static final int ATTRS_2130904179_2130904207_INDEX_6 = 6;
  public static final int ATTRS_2130904179_2130904207_INDEX_7 = 7;
  public static final int ATTRS_2130904179_2130904207_INDEX_8 = 8;
  public static final int ATTRS_2130904179_2130904207_INDEX_9 = 9;
  public static final int ATTRS_2130904179_2130904207_INDEX_10 = 10;
  public static final int ATTRS_2130904179_2130904207_INDEX_11 = 11;
  public static final int ATTRS_2130904179_2130904207_INDEX_12 = 12;
  public static final int ATTRS_2130904179_2130904207_INDEX_13 = 13;
  public static final int ATTRS_2130904179_2130904207_INDEX_14 = 14;
  public static final int ATTRS_2130904179_2130904207_INDEX_15 = 15;
  public static final int ATTRS_2130904179_2130904207_INDEX_16 = 16;
  public static final int ATTRS_2130904179_2130904207_INDEX_17 = 17;
  public static final int ATTRS_2130904179_2130904207_INDEX_18 = 18;
  public static final int ATTRS_2130904179_2130904207_INDEX_19 = 19;
  public static final int ATTRS_2130904179_2130904207_INDEX_20 = 20;
  public static final int ATTRS_2130904179_2130904207_INDEX_21 = 21;
  public static final int ATTRS_2130904179_2130904207_INDEX_22 = 22;
  public static final int ATTRS_2130904179_2130904207_INDEX_23 = 23;
  public static final int ATTRS_2130904179_2130904207_INDEX_24 = 24;
  public static final int ATTRS_2130904179_2130904207_INDEX_25 = 25;
  public static final int ATTRS_2130904179_2130904207_INDEX_26 = 26;
  /**
   * Positions in the 16-entry ATTRS_16842901_2130904268. Named: 0 to 10, 12 and 14. Unnamed: 11
   * (16844165), 13 (2130903624) and the last slot, 15 (2130904268).
   */
  public static final int ATTRS_16842901_2130904268_INDEX_0 = 0;
  public static final int ATTRS_16842901_2130904268_INDEX_1 = 1;
  public static final int ATTRS_16842901_2130904268_INDEX_2 = 2;
  public static final int ATTRS_16842901_2130904268_INDEX_3 = 3;
  public static final int ATTRS_16842901_2130904268_INDEX_4 = 4;
  public static final int ATTRS_16842901_2130904268_INDEX_5 = 5;
  public static final int ATTRS_16842901_2130904268_INDEX_6 = 6;
  public static final int ATTRS_16842901_2130904268_INDEX_7 = 7;
  public static final int ATTRS_16842901_2130904268_INDEX_8 = 8;
  public static final int ATTRS_16842901_2130904268_INDEX_9 = 9;
  public static final int ATTRS_16842901_2130904268_INDEX_10 = 10;
  /**
   * INDEX_12 reads 2130903615 and INDEX_14 reads 2130904213. Both ids, along with 2130903624 and
   * 2130904268, also appear in ATTRS_16842804_2130904268, but at other positions.
   */
  public static final int ATTRS_16842901_2130904268_INDEX_12 = 12;
  public static final int ATTRS_16842901_2130904268_INDEX_14 = 14;
  /**
   * The only valid position of the one-entry ATTRS_ONLY_2130904263.
   */
  public static final int ATTRS_ONLY_2130904263_INDEX_0 = 0;
  /**
   * Positions in the 74-entry ATTRS_16842766_2130904173, valid range 0 to 73. Positions 62 and 63,
   * which hold 2130904083 and 2130904091, are the only ones without a constant. INDEX_7 reads
   * 2130903178.
   */
  public static final int ATTRS_16842766_2130904173_INDEX_0 = 0;
  public static final int ATTRS_16842766_2130904173_INDEX_1 = 1;
  public static final int ATTRS_16842766_2130904173_INDEX_2 = 2;
  public static final int ATTRS_16842766_2130904173_INDEX_3 = 3;
  public static final int ATTRS_16842766_2130904173_INDEX_4 = 4;
  public static final int ATTRS_16842766_2130904173_INDEX_5 = 5;
  public static final int ATTRS_16842766_2130904173_INDEX_6 = 6;
  public static final int ATTRS_16842766_2130904173_INDEX_7 = 7;
  public static final int ATTRS_16842766_2130904173_INDEX_8 = 8;
  public static final int ATTRS_16842766_2130904173_INDEX_9 = 9;
  public static final int ATTRS_16842766_2130904173_INDEX_10 = 10;
  public static final int ATTRS_16842766_2130904173_INDEX_11 = 11;
  public static final int ATTRS_16842766_2130904173_INDEX_12 = 12;
  public static final int ATTRS_16842766_2130904173_INDEX_13 = 13;
  public static final int ATTRS_16842766_2130904173_INDEX_14 = 14;
  public static final int ATTRS_16842766_2130904173_INDEX_15 = 15;
  public static final int ATTRS_16842766_2130904173_INDEX_16 = 16;
  public static final int ATTRS_16842766_2130904173_INDEX_17 = 17;
  public static final int ATTRS_16842766_2130904173_INDEX_18 = 18;
  public static final int ATTRS_16842766_2130904173_INDEX_19 = 19;
  public static final int ATTRS_16842766_2130904173_INDEX_20 = 20;
  public static final int ATTRS_16842766_2130904173_INDEX_21 = 21;
  public static final int ATTRS_16842766_2130904173_INDEX_22 = 22;
  public static final int ATTRS_16842766_2130904173_INDEX_23 = 23;
  public static final int ATTRS_16842766_2130904173_INDEX_24 = 24;
  public static final int ATTRS_16842766_2130904173_INDEX_25 = 25;
  public static final int ATTRS_16842766_2130904173_INDEX_26 = 26;
  public static final int ATTRS_16842766_2130904173_INDEX_27 = 27;
  public static final int ATTRS_16842766_2130904173_INDEX_28 = 28;
  public static final int ATTRS_16842766_2130904173_INDEX_29 = 29;
  public static final int ATTRS_16842766_2130904173_INDEX_30 = 30;
  public static final int ATTRS_16842766_2130904173_INDEX_31 = 31;
  public static final int ATTRS_16842766_2130904173_INDEX_32 = 32;
  public static final int ATTRS_16842766_2130904173_INDEX_33 = 33;
  public static final int ATTRS_16842766_2130904173_INDEX_34 = 34;
  public static final int ATTRS_16842766_2130904173_INDEX_35 = 35;
  public static final int ATTRS_16842766_2130904173_INDEX_36 = 36;
  public static final int ATTRS_16842766_2130904173_INDEX_37 = 37;
  public static final int ATTRS_16842766_2130904173_INDEX_38 = 38;
  public static final int ATTRS_16842766_2130904173_INDEX_39 = 39;
  public static final int ATTRS_16842766_2130904173_INDEX_40 = 40;
  public static final int ATTRS_16842766_2130904173_INDEX_41 = 41;
  public static final int ATTRS_16842766_2130904173_INDEX_42 = 42;
  public static final int ATTRS_16842766_2130904173_INDEX_43 = 43;
  public static final int ATTRS_16842766_2130904173_INDEX_44 = 44;
  public static final int ATTRS_16842766_2130904173_INDEX_45 = 45;
  public static final int ATTRS_16842766_2130904173_INDEX_46 = 46;
  public static final int ATTRS_16842766_2130904173_INDEX_47 = 47;
  public static final int ATTRS_16842766_2130904173_INDEX_48 = 48;
  public static final int ATTRS_16842766_2130904173_INDEX_49 = 49;
  public static final int ATTRS_16842766_2130904173_INDEX_50 = 50;
  public static final int ATTRS_16842766_2130904173_INDEX_51 = 51;
  public static final int ATTRS_16842766_2130904173_INDEX_52 = 52;
  public static final int ATTRS_16842766_2130904173_INDEX_53 = 53;
  public static final int ATTRS_16842766_2130904173_INDEX_54 = 54;
  public static final int ATTRS_16842766_2130904173_INDEX_55 = 55;
  public static final int ATTRS_16842766_2130904173_INDEX_56 = 56;
  public static final int ATTRS_16842766_2130904173_INDEX_57 = 57;
  public static final int ATTRS_16842766_2130904173_INDEX_58 = 58;
  public static final int ATTRS_16842766_2130904173_INDEX_59 = 59;
  public static final int ATTRS_16842766_2130904173_INDEX_60 = 60;
  public static final int ATTRS_16842766_2130904173_INDEX_61 = 61;
  /**
   * INDEX_64 reads 2130904139, straight after the unnamed 62 and 63, and INDEX_73 reads the last
   * id, 2130904173.
   */
  public static final int ATTRS_16842766_2130904173_INDEX_64 = 64;
  public static final int ATTRS_16842766_2130904173_INDEX_65 = 65;
  public static final int ATTRS_16842766_2130904173_INDEX_66 = 66;
  public static final int ATTRS_16842766_2130904173_INDEX_67 = 67;
  public static final int ATTRS_16842766_2130904173_INDEX_68 = 68;
  public static final int ATTRS_16842766_2130904173_INDEX_69 = 69;
  public static final int ATTRS_16842766_2130904173_INDEX_70 = 70;
  public static final int ATTRS_16842766_2130904173_INDEX_71 = 71;
  public static final int ATTRS_16842766_2130904173_INDEX_72 = 72;
  public static final int ATTRS_16842766_2130904173_INDEX_73 = 73;
  /**
   * Three-entry ATTRS_16842804_2130903530, with every position named: 16842804, 2130903529 and
   * 2130903530.
   */
  public static final int ATTRS_16842804_2130903530_INDEX_0 = 0;
  public static final int ATTRS_16842804_2130903530_INDEX_1 = 1;
  public static final int ATTRS_16842804_2130903530_INDEX_2 = 2;


  // attribute id sets
  public static final int ATTRS_2130903123_2130904321_OF_29[] = {
    2130903123, 2130903130, 2130903131, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381,
    2130903382, 2130903459, 2130903482, 2130903483, 2130903515, 2130903640, 2130903648, 2130903654,
    2130903655, 2130903659, 2130903678, 2130903701, 2130903833, 2130903969, 2130904026, 2130904035,
    2130904036, 2130904166, 2130904170, 2130904307, 2130904321
  };
  /**
   * An ATTRS_ONLY set holds exactly one id, the one in its name, so 0 is its only valid index.
   * 16842931 also opens ATTRS_16842931_2130903802, ATTRS_16842931_16843137 and
   * ATTRS_16842931_2130904331.
   */
  public static final int ATTRS_ONLY_16842931[] = {
    16842931
  };
  public static final int ATTRS_ONLY_16843071[] = {
    16843071
  };
  /**
   * Has length 0, so a loop over it runs no times and any indexed read throws
   * ArrayIndexOutOfBoundsException. NO_ATTRS is also empty but is a separate array object, so ==
   * between the two is false while java.util.Arrays.equals returns true.
   */
  public static final int EMPTY_ATTRS[] = {
  };
  /**
   * Shares its first and last ids with the 29-entry ATTRS_2130903123_2130904321_OF_29 just above,
   * so the OF_ suffix, which gives the length, is what tells the two apart. Their contents diverge
   * from position 2, which holds 2130903292 here and 2130903131 there.
   */
  public static final int ATTRS_2130903123_2130904321_OF_6[] = {
    2130903123, 2130903130, 2130903292, 2130903640, 2130904170, 2130904321
  };
  public static final int ATTRS_2130903544_2130903685[] = {
    2130903544, 2130903685
  };
  /**
   * Eight entries, with no index constants declared for this set. The one id below 2130903000
   * comes first, and the ids are in ascending order.
   */
  public static final int ATTRS_16842994_2130904112[] = {
    16842994, 2130903198, 2130903201, 2130903821, 2130903822, 2130903964, 2130904104, 2130904112
  };
  /**
   * ATTRS_16843036_16843533 and ATTRS_16843036_16843533_DUPLICATE hold the same six ids in the
   * same order. Positions valid in one are valid in the other, but they are two array objects, so
   * == between them is false.
   */
  public static final int ATTRS_16843036_16843533[] = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };
  public static final int ATTRS_16842960_16843161[] = {
    16842960, 16843161
  };
  /**
   * Starts with 16843161, which is also the last id of ATTRS_16842960_16843161 and the sole id of
   * ATTRS_ONLY_16843161. Sharing an id does not align positions: 16843161 sits at 0 here, at 1 in
   * the pair and at 0 in the one-entry set.
   */
  public static final int ATTRS_16843161_16843851[] = {
    16843161, 16843849, 16843850, 16843851
  };
  /**
   * Read through the ATTRS_16842964_2130904156_INDEX constants. Its nine ids match INDEX_0 to
   * INDEX_8 exactly: positions 0 to 2 hold the three ids below 2130903000 and positions 3 to 8
   * hold the larger ones.
   */
  public static final int ATTRS_16842964_2130904156[] = {
    16842964, 16843919, 16844096, 2130903515, 2130903545, 2130903810, 2130903811, 2130903812,
    2130904156
  };
  public static final int ATTRS_2130904147_2130904153[] = {
    2130904147, 2130904148, 2130904152, 2130904153
  };
  /**
   * Read through ATTRS_2130903805_2130903807_INDEX_0 to INDEX_2; its length, 3, is one more than
   * the highest of those constants.
   */
  public static final int ATTRS_2130903805_2130903807[] = {
    2130903805, 2130903806, 2130903807
  };
  public static final int NO_ATTRS[] = {
  };
  public static final int ATTRS_16843033_2130904305[] = {
    16843033, 2130904135, 2130904304, 2130904305
  };
  /**
   * Four entries, of which the last three (2130904298, 2130904299 and 2130904300) are consecutive.
   */
  public static final int ATTRS_16843074_2130904300[] = {
    16843074, 2130904298, 2130904299, 2130904300
  };
  public static final int ATTRS_16842804_16843667[] = {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };
  /**
   * 22 entries, with no index constants. It contains 2130903615, 2130903624, 2130904213 and
   * 2130904268, which fill positions 12 to 15 of ATTRS_16842901_2130904268 but sit at other
   * positions here.
   */
  public static final int ATTRS_16842804_2130904268[] = {
    16842804, 2130903116, 2130903117, 2130903118, 2130903119, 2130903120, 2130903495, 2130903496,
    2130903497, 2130903498, 2130903500, 2130903501, 2130903502, 2130903503, 2130903519, 2130903579,
    2130903615, 2130903624, 2130903729, 2130903814, 2130904213, 2130904268
  };
  /**
   * No index constants are declared for this set, so a position can only be found by searching.
   * Its ids are ascending but not consecutive (2130903061 is followed by 2130903063).
   * java.util.Arrays.binarySearch therefore works on it as long as the order is kept, while an
   * offset from the first id does not.
   */
  public static final int ATTRS_16842839_2130904402[] = {
    16842839, 16842926, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054,
    2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903063,
    2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071,
    2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903079,
    2130903080, 2130903081, 2130903087, 2130903090, 2130903091, 2130903092, 2130903093, 2130903114,
    2130903171, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903203, 2130903204,
    2130903238, 2130903249, 2130903305, 2130903306, 2130903307, 2130903309, 2130903310, 2130903311,
    2130903312, 2130903337, 2130903339, 2130903361, 2130903392, 2130903479, 2130903480, 2130903481,
    2130903485, 2130903490, 2130903508, 2130903509, 2130903512, 2130903513, 2130903514, 2130903654,
    2130903672, 2130903817, 2130903818, 2130903819, 2130903820, 2130903823, 2130903824, 2130903825,
    2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903997, 2130903998,
    2130903999, 2130904025, 2130904027, 2130904043, 2130904045, 2130904046, 2130904047, 2130904074,
    2130904077, 2130904078, 2130904079, 2130904122, 2130904123, 2130904177, 2130904236, 2130904238,
    2130904239, 2130904240, 2130904242, 2130904243, 2130904244, 2130904245, 2130904256, 2130904257,
    2130904324, 2130904325, 2130904327, 2130904328, 2130904376, 2130904393, 2130904394, 2130904395,
    2130904396, 2130904397, 2130904398, 2130904399, 2130904400, 2130904401, 2130904402
  };
  /**
   * Read through the 27 ATTRS_2130903112_2130904375_INDEX constants, which cover every slot.
   */
  public static final int ATTRS_2130903112_2130904375[] = {
    2130903112, 2130903124, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903140,
    2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148,
    2130903149, 2130903150, 2130903656, 2130903657, 2130903728, 2130903894, 2130903898, 2130903976,
    2130903978, 2130904374, 2130904375
  };
  public static final int ATTRS_16843065_2130904346[] = {
    16843065, 2130903645, 2130903679, 2130903684, 2130903908, 2130904096, 2130904098, 2130904336,
    2130904339, 2130904346
  };
  public static final int ATTRS_2130903089_2130904057[] = {
    2130903089, 2130903132, 2130903515, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567,
    2130903568, 2130903569, 2130903649, 2130903903, 2130903968, 2130903989, 2130903991, 2130903992,
    2130904057
  };
  /**
   * Five entries ending in the pair 2130904083 and 2130904091, here at positions 3 and 4.
   */
  public static final int ATTRS_16843072_2130904091[] = {
    16843072, 2130903367, 2130903695, 2130904083, 2130904091
  };
  /**
   * Read through the ATTRS_16843039_2130904095_INDEX constants; all of its 24 slots are named
   * except 22.
   */
  public static final int ATTRS_16843039_2130904095[] = {
    16843039, 16843040, 16843840, 2130903132, 2130903157, 2130903158, 2130903159, 2130903160,
    2130903161, 2130903163, 2130903164, 2130903165, 2130903166, 2130903633, 2130903841, 2130903842,
    2130903843, 2130903989, 2130903991, 2130903992, 2130903996, 2130904083, 2130904091, 2130904095
  };
  public static final int ATTRS_ONLY_2130903094[] = {
    2130903094
  };
  public static final int ATTRS_2130904042_2130904094[] = {
    2130904042, 2130904094
  };
  /**
   * Thirteen entries. Its first id, 16843071, is the sole id of ATTRS_ONLY_16843071. It holds
   * 2130903383, 2130903384, 2130903386, 2130903387 and 2130903389 but not 2130903385 or
   * 2130903388, which ATTRS_2130903383_2130904159 does include. So 2130903386 sits at position 10
   * here and at position 3 there.
   */
  public static final int ATTRS_16843071_2130903389[] = {
    16843071, 16843072, 2130903214, 2130903215, 2130903216, 2130903218, 2130903219, 2130903220,
    2130903383, 2130903384, 2130903386, 2130903387, 2130903389
  };
  /**
   * Eleven consecutive ids from 2130903222 to 2130903232, so a position equals the id minus
   * 2130903222. Only INDEX_0 is declared for it.
   */
  public static final int ATTRS_2130903222_2130903232[] = {
    2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903229,
    2130903230, 2130903231, 2130903232
  };
  public static final int ATTRS_16843016_2130903237[] = {
    16843016, 2130903235, 2130903236, 2130903237
  };
  /**
   * Read through the ATTRS_16842804_2130904273_INDEX constants; of its 42 slots, 2 and 38 are
   * unnamed.
   */
  public static final int ATTRS_16842804_2130904273[] = {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903241, 2130903242,
    2130903246, 2130903247, 2130903250, 2130903251, 2130903252, 2130903254, 2130903255, 2130903256,
    2130903257, 2130903258, 2130903259, 2130903260, 2130903265, 2130903266, 2130903267, 2130903269,
    2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903531,
    2130903646, 2130903660, 2130903664, 2130904060, 2130904083, 2130904091, 2130904101, 2130904258,
    2130904273
  };
  /**
   * Seven entries, with no index constants declared.
   */
  public static final int ATTRS_2130903240_2130904114[] = {
    2130903240, 2130903261, 2130903262, 2130903263, 2130904080, 2130904113, 2130904114
  };
  public static final int ATTRS_2130903680_2130903683[] = {
    2130903680, 2130903682, 2130903683
  };
  public static final int ATTRS_2130903281_2130903284[] = {
    2130903281, 2130903284
  };
  public static final int ATTRS_2130903282_2130904081[] = {
    2130903282, 2130903872, 2130904081
  };
  public static final int ATTRS_2130903296_2130904323[] = {
    2130903296, 2130903297, 2130903298, 2130903390, 2130903547, 2130903548, 2130903549, 2130903550,
    2130903551, 2130903552, 2130903553, 2130903554, 2130903562, 2130903626, 2130903897, 2130904068,
    2130904070, 2130904157, 2130904307, 2130904309, 2130904310, 2130904317, 2130904320, 2130904323
  };
  public static final int ATTRS_2130903743_2130903744[] = {
    2130903743, 2130903744
  };
  public static final int ATTRS_16843173_2130903724[] = {
    16843173, 16843551, 16844359, 2130903095, 2130903724
  };
  public static final int ATTRS_16843015_2130903206[] = {
    16843015, 2130903195, 2130903205, 2130903206
  };
  /**
   * ATTRS_16842948_2130904384, ATTRS_16842948_2130903808 and ATTRS_16842948_2130904353 open with
   * the same id and share long runs, yet none is a prefix of another. ATTRS_16842948_2130904353
   * has 16843189 and 16843190 after 16843072, which this array lacks, and it omits 2130903763 and
   * 2130903786, which this array has. An id's position therefore differs among the three, and none
   * of them has index constants.
   */
  public static final int ATTRS_16842948_2130904384[] = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903100, 2130903103,
    2130903152, 2130903153, 2130903154, 2130903234, 2130903372, 2130903373, 2130903494, 2130903595,
    2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603,
    2130903604, 2130903605, 2130903606, 2130903607, 2130903609, 2130903610, 2130903611, 2130903612,
    2130903613, 2130903636, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750,
    2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758,
    2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766,
    2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774,
    2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782,
    2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790,
    2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799,
    2130903800, 2130903803, 2130903808, 2130903958, 2130903959, 2130904005, 2130904012, 2130904018,
    2130904037, 2130904038, 2130904039, 2130904349, 2130904351, 2130904353, 2130904384
  };
  /**
   * Puts 16842965 to 16842969 right after its first id, where the other two sets starting with
   * 16842948 go on to 16842960. It ends at 2130903808, which the other two hold earlier in their
   * lists.
   */
  public static final int ATTRS_16842948_2130903808[] = {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
    16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
    16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903152, 2130903153, 2130903154,
    2130903234, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903369, 2130903372,
    2130903373, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601,
    2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903609, 2130903610,
    2130903611, 2130903612, 2130903613, 2130903636, 2130903737, 2130903745, 2130903746, 2130903747,
    2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755,
    2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763,
    2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771,
    2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779,
    2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787,
    2130903788, 2130903789, 2130903790, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796,
    2130903797, 2130903798, 2130903799, 2130903800, 2130903803, 2130903804, 2130903808
  };
  public static final int ATTRS_2130903375_2130904017[] = {
    2130903375, 2130904017
  };
  public static final int ATTRS_16842948_2130904353[] = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
    16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
    2130903100, 2130903103, 2130903152, 2130903153, 2130903154, 2130903234, 2130903368, 2130903372,
    2130903373, 2130903477, 2130903494, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599,
    2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607,
    2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903636, 2130903745, 2130903746,
    2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754,
    2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762,
    2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771,
    2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779,
    2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903787, 2130903788,
    2130903789, 2130903790, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797,
    2130903798, 2130903799, 2130903800, 2130903803, 2130903808, 2130903958, 2130903959, 2130904005,
    2130904012, 2130904018, 2130904039, 2130904351, 2130904353
  };
  public static final int ATTRS_2130903723_2130904155[] = {
    2130903723, 2130904155
  };
  /**
   * Seven entries; its first id is the sole id of ATTRS_ONLY_16842931.
   */
  public static final int ATTRS_16842931_2130903802[] = {
    16842931, 2130903740, 2130903741, 2130903742, 2130903791, 2130903801, 2130903802
  };
  public static final int ATTRS_2130903111_2130903905[] = {
    2130903111, 2130903417, 2130903418, 2130903419, 2130903420, 2130903457, 2130903458, 2130903460,
    2130903461, 2130903462, 2130903905
  };
  public static final int ATTRS_2130903109_2130904279[] = {
    2130903109, 2130903110, 2130903151, 2130903304, 2130903499, 2130903632, 2130904121, 2130904279
  };
  public static final int ATTRS_ONLY_2130903515[] = {
    2130903515
  };
  /**
   * Read through the ATTRS_2130903295_2130904105_INDEX constants. Position 1 holds 2130903515, the
   * sole id of ATTRS_ONLY_2130903515 just above, and has no constant.
   */
  public static final int ATTRS_2130903295_2130904105[] = {
    2130903295, 2130903515, 2130903555, 2130903556, 2130903646, 2130904101, 2130904105
  };
  public static final int ATTRS_2130903155_2130903156[] = {
    2130903155, 2130903156
  };
  /**
   * Read through the ATTRS_16842766_2130904369_INDEX constants; 17 entries, with 13 and 14
   * unnamed.
   */
  public static final int ATTRS_16842766_2130904369[] = {
    16842766, 2130903132, 2130903133, 2130903170, 2130903515, 2130903531, 2130903570, 2130903571,
    2130903646, 2130903658, 2130903896, 2130904033, 2130904060, 2130904083, 2130904091, 2130904101,
    2130904369
  };
  public static final int ATTRS_ONLY_2130903155[] = {
    2130903155
  };
  public static final int ATTRS_2130903712_2130903815[] = {
    2130903712, 2130903815
  };
  public static final int ATTRS_2130903616_2130903622[] = {
    2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622
  };
  public static final int ATTRS_16844082_2130904358[] = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130903614, 2130903623, 2130903624, 2130903625,
    2130904358
  };
  public static final int ATTRS_16843017_2130903628[] = {
    16843017, 16843264, 2130903628
  };
  /**
   * ATTRS_16842755_16842961_OF_3 and ATTRS_16842755_16842961_OF_2 differ only by 16842960 in the
   * middle. Position 1 reads 16842960 here and 16842961 in the OF_2 array, and position 2 exists
   * only here.
   */
  public static final int ATTRS_16842755_16842961_OF_3[] = {
    16842755, 16842960, 16842961
  };
  public static final int ATTRS_16842755_16842961_OF_2[] = {
    16842755, 16842961
  };
  public static final int ATTRS_16843165_16844051[] = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    16844049, 16844050, 16844051
  };
  public static final int ATTRS_16843173_16844052[] = {
    16843173, 16844052
  };
  public static final int ATTRS_2130903097_2130904386[] = {
    2130903097, 2130903167, 2130903189, 2130903391, 2130903412, 2130903673, 2130903674, 2130903675,
    2130903676, 2130903987, 2130904062, 2130904063, 2130904065, 2130904386
  };
  public static final int ATTRS_2130903841_2130903996[] = {
    2130903841, 2130903842, 2130903843, 2130903989, 2130903991, 2130903992, 2130903994, 2130903996
  };
  /**
   * Nineteen entries. It includes 16843552 and 16843553, which ATTRS_16843551_2130904392 and
   * ATTRS_16843551_2130904391 both leave out, so its positions run two ahead of theirs after
   * 16843551.
   */
  public static final int ATTRS_16843551_2130904353[] = {
    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130903416, 2130903629, 2130903958, 2130903960, 2130904349, 2130904351,
    2130904353
  };
  /**
   * ATTRS_16843551_2130904392 and ATTRS_16843551_2130904391 both have 21 entries and agree through
   * position 15 (2130904353). From position 16 on, this one reads 2130904388 to 2130904392 and the
   * other reads 2130904387 to 2130904391, so the same position yields ids one apart.
   */
  public static final int ATTRS_16843551_2130904392[] = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130903416, 2130903629, 2130903958, 2130903960, 2130904351, 2130904353, 2130904388,
    2130904389, 2130904390, 2130904391, 2130904392
  };
  public static final int ATTRS_2130903416_2130904351[] = {
    2130903416, 2130903494, 2130903629, 2130903721, 2130903960, 2130904005, 2130904007, 2130904008,
    2130904009, 2130904010, 2130904115, 2130904351
  };
  public static final int ATTRS_16843551_2130904391[] = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130903416, 2130903629, 2130903958, 2130903960, 2130904351, 2130904353, 2130904387,
    2130904388, 2130904389, 2130904390, 2130904391
  };
  public static final int ATTRS_2130903629_2130904383[] = {
    2130903629, 2130903960, 2130903961, 2130903962, 2130903979, 2130903981, 2130903982, 2130904355,
    2130904356, 2130904357, 2130904381, 2130904382, 2130904383
  };
  public static final int ATTRS_16842948_2130903911[] = {
    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
    2130903152, 2130903153, 2130903154, 2130903234, 2130903372, 2130903373, 2130903636, 2130903745,
    2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753,
    2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761,
    2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769,
    2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777,
    2130903778, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786,
    2130903787, 2130903788, 2130903789, 2130903790, 2130903792, 2130903793, 2130903794, 2130903795,
    2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903803, 2130903808, 2130903895,
    2130903900, 2130903907, 2130903911
  };
  public static final int ATTRS_16842927_2130904099[] = {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130903483, 2130903488, 2130903901, 2130904099
  };
  public static final int ATTRS_16842931_16843137[] = {
    16842931, 16842996, 16842997, 16843137
  };
  public static final int ATTRS_2130903677_2130904345[] = {
    2130903677, 2130903681, 2130904345
  };
  public static final int ATTRS_16843436_16843437[] = {
    16843436, 16843437
  };
  /**
   * Read through the ATTRS_2130903125_2130903132_INDEX constants, which cover all five slots.
   */
  public static final int ATTRS_2130903125_2130903132[] = {
    2130903125, 2130903126, 2130903127, 2130903128, 2130903132
  };
  public static final int ATTRS_2130903844_2130903849[] = {
    2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849
  };
  public static final int ATTRS_16843296_2130904111[] = {
    16843296, 16843916, 2130903507, 2130904108, 2130904109, 2130904110, 2130904111
  };
  /**
   * Read through the ATTRS_16842964_2130904322_INDEX constants; 22 entries, with 17 and 18
   * unnamed.
   */
  public static final int ATTRS_16842964_2130904322[] = {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903132, 2130903133, 2130903400,
    2130903515, 2130903659, 2130903661, 2130903662, 2130903663, 2130903665, 2130903666, 2130904060,
    2130904083, 2130904091, 2130904158, 2130904159, 2130904322
  };
  public static final int ATTRS_16842766_2130904114[] = {
    16842766, 2130903239, 2130904080, 2130904114
  };
  /**
   * Read through the ATTRS_16843277_2130904409_INDEX constants; eleven entries, with 0 and 6
   * unnamed.
   */
  public static final int ATTRS_16843277_2130904409[] = {
    16843277, 2130903132, 2130903465, 2130903466, 2130903467, 2130903468, 2130903974, 2130904044,
    2130904407, 2130904408, 2130904409
  };
  public static final int ATTRS_16843191_2130903719[] = {
    16843191, 16843192, 16843193, 16843194, 2130903693, 2130903705, 2130903706, 2130903713,
    2130903714, 2130903719
  };
  public static final int ATTRS_16843237_2130904159[] = {
    16843237, 2130903217, 2130903241, 2130903243, 2130903244, 2130903245, 2130903246, 2130904060,
    2130904083, 2130904091, 2130904149, 2130904158, 2130904159
  };
  /**
   * Read through the ATTRS_16843015_2130904371_INDEX constants; eleven entries, with 5 unnamed.
   */
  public static final int ATTRS_16843015_2130904371[] = {
    16843015, 2130903195, 2130903197, 2130903199, 2130903200, 2130903205, 2130903233, 2130903248,
    2130903533, 2130903540, 2130904371
  };
  public static final int ATTRS_2130904150_2130904151[] = {
    2130904150, 2130904151
  };
  public static final int ATTRS_2130903484_2130903730[] = {
    2130903484, 2130903486, 2130903487, 2130903489, 2130903730
  };
  /**
   * Position 0 reads 2130903205 and position 1 reads 2130904371; both ids also appear in
   * ATTRS_16843015_2130904371, at positions 5 and 10.
   */
  public static final int ATTRS_2130903205_2130904371[] = {
    2130903205, 2130904371
  };
  public static final int ATTRS_2130904083_2130904091[] = {
    2130904083, 2130904091
  };
  public static final int ATTRS_2130904283_2130904342[] = {
    2130904283, 2130904284, 2130904285, 2130904286, 2130904340, 2130904341, 2130904342
  };
  public static final int ATTRS_16843958_2130903814[] = {
    16843958, 16844159, 2130903814
  };
  public static final int ATTRS_16842804_2130903814[] = {
    16842804, 16844159, 2130903814
  };
  public static final int ATTRS_2130903132_2130903722[] = {
    2130903132, 2130903283, 2130903722
  };
  public static final int ATTRS_2130903834_2130904308[] = {
    2130903834, 2130903836, 2130903968, 2130904167, 2130904308
  };
  /**
   * Six entries. ATTRS_16842754_2130904330 also contains 16842766, 16842960, 16843156, 16843230
   * and 16843231, but it has 16843233 where this set has 16843232.
   */
  public static final int ATTRS_16842766_16843232[] = {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };
  public static final int ATTRS_16842754_2130904330[] = {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
    16843235, 16843236, 16843237, 16843375, 2130903062, 2130903082, 2130903084, 2130903096, 2130903376,
    2130903665, 2130903666, 2130903977, 2130904097, 2130904330
  };
  public static final int ATTRS_16842926_2130904160[] = {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904032, 2130904160
  };
  public static final int ATTRS_2130903912_2130903917[] = {
    2130903912, 2130903913, 2130903914, 2130903915, 2130903916, 2130903917
  };
  public static final int ATTRS_2130903100_2130904351[] = {
    2130903100, 2130903103, 2130903494, 2130903957, 2130903959, 2130904005, 2130904037, 2130904038,
    2130904039, 2130904351
  };
  public static final int ATTRS_2130903980_2130903983[] = {
    2130903980, 2130903983
  };
  public static final int ATTRS_2130903106_2130904102[] = {
    2130903106, 2130903413, 2130903737, 2130903918, 2130903958, 2130904102
  };
  public static final int ATTRS_2130903469_2130903738[] = {
    2130903469, 2130903738
  };
  public static final int ATTRS_2130904210_2130904212[] = {
    2130904210, 2130904211, 2130904212
  };
  public static final int ATTRS_16843093_2130904083[] = {
    16843093, 16843097, 16843173, 2130903840, 2130904083
  };
  public static final int ATTRS_2130903085_2130903902[] = {
    2130903085, 2130903132, 2130903515, 2130903691, 2130903692, 2130903697, 2130903698, 2130903702,
    2130903703, 2130903704, 2130903716, 2130903717, 2130903718, 2130903719, 2130903727, 2130903902
  };
  public static final int ATTRS_2130903639_2130904091[] = {
    2130903639, 2130903700, 2130903904, 2130903989, 2130903994, 2130903996, 2130904083, 2130904091
  };
  /**
   * Read through the ATTRS_16842931_2130904331_INDEX constants; 36 entries, with 0, 29 and 30
   * unnamed.
   */
  public static final int ATTRS_16842931_2130904331[] = {
    16842931, 16842964, 16842973, 16843039, 2130903173, 2130903486, 2130903487, 2130903505,
    2130903515, 2130903639, 2130903692, 2130903694, 2130903696, 2130903697, 2130903698, 2130903699,
    2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711,
    2130903715, 2130903717, 2130903719, 2130903720, 2130903902, 2130904083, 2130904091, 2130904161,
    2130904162, 2130904163, 2130904164, 2130904331
  };
  public static final int ATTRS_2130903280_2130904208[] = {
    2130903280, 2130904208
  };
  public static final int ATTRS_2130903113_2130904334[] = {
    2130903113, 2130903491, 2130903492, 2130903493, 2130903813, 2130903891, 2130903899, 2130903963,
    2130903972, 2130903985, 2130904061, 2130904130, 2130904131, 2130904132, 2130904133, 2130904134,
    2130904332, 2130904333, 2130904334
  };
  public static final int ATTRS_16843126_2130903986[] = {
    16843126, 16843465, 2130903986
  };
  public static final int ATTRS_ONLY_2130904146[] = {
    2130904146
  };
  public static final int ATTRS_16842972_2130904384[] = {
    16842972, 16843551, 2130903779, 2130903958, 2130904384
  };
  public static final int ATTRS_ONLY_2130903872[] = {
    2130903872
  };
  public static final int ATTRS_2130903909_2130904373[] = {
    2130903909, 2130904373
  };
  public static final int ATTRS_2130903988_2130903995[] = {
    2130903988, 2130903995
  };
  /**
   * Twelve entries, of which only position 0 (16842948) has a constant.
   */
  public static final int ATTRS_16842948_2130904136[] = {
    16842948, 16842987, 16842993, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576,
    2130903739, 2130904059, 2130904120, 2130904136
  };
  public static final int ATTRS_ONLY_2130903686[] = {
    2130903686
  };
  public static final int ATTRS_ONLY_2130903162[] = {
    2130903162
  };
  public static final int ATTRS_16842804_2130904306[] = {
    16842804, 16843087, 16843088, 2130903132, 2130903470, 2130903473, 2130903515, 2130903627,
    2130903647, 2130903968, 2130904158, 2130904159, 2130904306
  };
  public static final int ATTRS_16842804_2130904385[] = {
    16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903101, 2130903102,
    2130903115, 2130903122, 2130903132, 2130903285, 2130903366, 2130903472, 2130903634, 2130903639,
    2130903647, 2130903667, 2130903736, 2130904040, 2130904041, 2130904071, 2130904072, 2130904073,
    2130904165, 2130904174, 2130904370, 2130904385
  };
  /**
   * Read through the ATTRS_2130903395_2130903405_INDEX constants; the missing 2130903400 is why
   * each position from 5 on is one less than the id minus 2130903395.
   */
  public static final int ATTRS_2130903395_2130903405[] = {
    2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903401, 2130903402, 2130903403,
    2130903404, 2130903405
  };
  public static final int ATTRS_2130903383_2130904159[] = {
    2130903383, 2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130904083,
    2130904091, 2130904158, 2130904159
  };
  /**
   * The eight-entry OF_8 set. Positions 0, 1 and 7 have no constant, and position 5 holds
   * 2130903394, which the OF_10 set lacks.
   */
  public static final int ATTRS_16843039_2130904091_OF_8[] = {
    16843039, 16843040, 16843840, 2130903132, 2130903157, 2130903394, 2130904083, 2130904091
  };
  /**
   * Thirty entries, with no index constants declared.
   */
  public static final int ATTRS_16842766_2130904345[] = {
    16842766, 16842788, 16843078, 16843486, 16843487, 2130903637, 2130903638, 2130903725, 2130903726,
    2130903910, 2130904280, 2130904281, 2130904282, 2130904287, 2130904288, 2130904289, 2130904293,
    2130904294, 2130904295, 2130904296, 2130904297, 2130904301, 2130904302, 2130904303, 2130904336,
    2130904337, 2130904338, 2130904343, 2130904344, 2130904345
  };
  public static final int ATTRS_2130904117_2130904119[] = {
    2130904117, 2130904118, 2130904119
  };
  public static final int ATTRS_16843039_2130904091_OF_10[] = {
    16843039, 2130903083, 2130903104, 2130903129, 2130903132, 2130903133, 2130903515, 2130903892,
    2130904083, 2130904091
  };
  public static final int ATTRS_16842930_2130904026[] = {
    16842930, 16843126, 16843131, 16843362, 2130904026
  };
  /**
   * Its last id, 2130903374, is the first id of ATTRS_2130903374_2130904056.
   */
  public static final int ATTRS_16842960_2130903374[] = {
    16842960, 2130903374
  };
  /**
   * Equal element for element to ATTRS_16843036_16843533 but a separate array, so writing an
   * element of one does not change the other.
   */
  public static final int ATTRS_16843036_16843533_DUPLICATE[] = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };
  public static final int ATTRS_ONLY_16843161[] = {
    16843161
  };
  public static final int ATTRS_ONLY_2130903474[] = {
    2130903474
  };
  public static final int ATTRS_16843044_2130904348[] = {
    16843044, 16843045, 16843074, 2130904103, 2130904129, 2130904175, 2130904176, 2130904178,
    2130904290, 2130904291, 2130904292, 2130904335, 2130904347, 2130904348
  };
  public static final int ATTRS_ONLY_2130904371[] = {
    2130904371
  };
  public static final int ATTRS_16842754_16843087[] = {
    16842754, 16842994, 16843087
  };
  /**
   * Read through the ATTRS_2130904179_2130904207_INDEX constants, which name all 27 slots.
   */
  public static final int ATTRS_2130904179_2130904207[] = {
    2130904179, 2130904180, 2130904181, 2130904182, 2130904183, 2130904184, 2130904185, 2130904186,
    2130904187, 2130904188, 2130904189, 2130904190, 2130904191, 2130904192, 2130904193, 2130904194,
    2130904195, 2130904196, 2130904197, 2130904198, 2130904199, 2130904200, 2130904202, 2130904203,
    2130904205, 2130904206, 2130904207
  };
  /**
   * Read through the ATTRS_16842901_2130904268_INDEX constants; 16 entries, with 11, 13 and 15
   * unnamed.
   */
  public static final int ATTRS_16842901_2130904268[] = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
    16843108, 16843692, 16844165, 2130903615, 2130903624, 2130904213, 2130904268
  };
  public static final int ATTRS_ONLY_2130904263[] = {
    2130904263
  };
  /**
   * Read through the ATTRS_16842766_2130904173_INDEX constants; 74 entries, with only 62 and 63
   * unnamed.
   */
  public static final int ATTRS_16842766_2130904173[] = {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903178, 2130903179,
    2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187,
    2130903188, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903414,
    2130903415, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527,
    2130903528, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903541,
    2130903542, 2130903546, 2130903641, 2130903642, 2130903643, 2130903644, 2130903650, 2130903651,
    2130903652, 2130903653, 2130904000, 2130904001, 2130904002, 2130904003, 2130904004, 2130904014,
    2130904015, 2130904016, 2130904029, 2130904030, 2130904031, 2130904083, 2130904091, 2130904139,
    2130904140, 2130904141, 2130904142, 2130904143, 2130904144, 2130904145, 2130904171, 2130904172,
    2130904173
  };
  public static final int ATTRS_16842804_2130903530[] = {
    16842804, 2130903529, 2130903530
  };
  /**
   * Thirty entries. It holds the run 2130903377 to 2130903382, which also appears in
   * ATTRS_2130903123_2130904321_OF_29, at positions 11 to 16 here and 3 to 8 there.
   */
  public static final int ATTRS_16842927_2130904319[] = {
    16842927, 16843072, 2130903196, 2130903293, 2130903294, 2130903377, 2130903378, 2130903379,
    2130903380, 2130903381, 2130903382, 2130903833, 2130903835, 2130903893, 2130903902, 2130903966,
    2130903967, 2130904026, 2130904166, 2130904168, 2130904169, 2130904307, 2130904311, 2130904312,
    2130904313, 2130904314, 2130904315, 2130904316, 2130904318, 2130904319
  };
  public static final int ATTRS_16842804_2130904100[] = {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903132, 2130904100
  };
  /**
   * Runs 16843552 to 16843560 and then 16843770 and 16843840. ATTRS_16843551_2130904353 holds the
   * same run, one position later, because it starts with 16843551.
   */
  public static final int ATTRS_16843552_2130904349[] = {
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
    16843770, 16843840, 2130904349
  };
  public static final int ATTRS_16842960_2130904352[] = {
    16842960, 2130903121, 2130903370, 2130903371, 2130903510, 2130903738, 2130903955, 2130904005,
    2130904137, 2130904350, 2130904352
  };
  /**
   * Its first id, 2130903374, is the last id of ATTRS_16842960_2130903374.
   */
  public static final int ATTRS_2130903374_2130904056[] = {
    2130903374, 2130904053, 2130904054, 2130904055, 2130904056
  };
  public static final int ATTRS_16842752_2130904278[] = {
    16842752, 16842970, 2130903990, 2130903993, 2130904278
  };
  /**
   * The third set opening with 16842964; its three entries are 16842964, 2130903132 and
   * 2130903133.
   */
  public static final int ATTRS_16842964_2130903133[] = {
    16842964, 2130903132, 2130903133
  };
  public static final int ATTRS_ONLY_16842948[] = {
    16842948
  };
  /**
   * Three entries. Its first id, 16842960, also opens ATTRS_16842960_16843161,
   * ATTRS_16842960_2130903374 and ATTRS_16842960_2130904352, so only the last id in each name
   * tells these sets apart.
   */
  public static final int ATTRS_16842960_16842995[] = {
    16842960, 16842994, 16842995
  };
}
