package com.solnotec.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChordUtilsTest {

    /** The chord after one whose new name is shorter or longer is transposed too; only sharp roots stay sharp. */
    @Test
    public void transposeReachesEveryChordWhateverTheLengthOfTheOneBefore() {
        // Each line mixes a shorter new name (C#m to Dm) with a longer one (D to Eb, C to Db).
        assertEquals("<p>Dm Eb F</p>", ChordUtils.transpose("<p>C#m D E</p>", 1));
        assertEquals("<p>Bm Db Gb</p>", ChordUtils.transpose("<p>A#m C F</p>", 1));
        assertEquals("<p>Bb Db Eb</p>", ChordUtils.transpose("<p>A C D</p>", 1));
    }
}
