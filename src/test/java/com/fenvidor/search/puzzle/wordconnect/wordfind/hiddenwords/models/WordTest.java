/*
 * Checks that Word.Direction.fromAngle maps each 45° sector, centred on a multiple of π/4 with
 * positive angles pointing up, to its direction, including both ends of the ±π wrap. Also checks
 * that a Word keeps its equality and direction through a Parcel round trip.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordTest {

    @Test
    public void fromAngleMapsEachSectorAsItsCommentsSay() {
        // π/8 is half a sector. For example, −0.9 × π/8 lies just below zero but still inside
        // RIGHT's sector.
        float eighth = (float) (Math.PI / 8);
        assertEquals(Word.Direction.RIGHT, Word.Direction.fromAngle(0f));
        assertEquals(Word.Direction.RIGHT, Word.Direction.fromAngle(-eighth * 0.9f));
        assertEquals(Word.Direction.UP_RIGHT, Word.Direction.fromAngle(2 * eighth));
        assertEquals(Word.Direction.UP, Word.Direction.fromAngle(4 * eighth));
        assertEquals(Word.Direction.UP_LEFT, Word.Direction.fromAngle(6 * eighth));
        // Both π and −π must give LEFT, the sector that straddles the wrap.
        assertEquals(Word.Direction.LEFT, Word.Direction.fromAngle((float) Math.PI));
        assertEquals(Word.Direction.LEFT, Word.Direction.fromAngle((float) -Math.PI));
        assertEquals(Word.Direction.DOWN_LEFT, Word.Direction.fromAngle(-6 * eighth));
        assertEquals(Word.Direction.DOWN, Word.Direction.fromAngle(-4 * eighth));
        assertEquals(Word.Direction.DOWN_RIGHT, Word.Direction.fromAngle(-2 * eighth));
    }

    @Test
    public void wordSurvivesAParcelRoundTrip() {
        Word word = new Word("APPLE", 2, 3, Word.Direction.DOWN_LEFT);
        Parcel parcel = Parcel.obtain();
        word.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the first value written.
        parcel.setDataPosition(0);
        Word copy = Word.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(word, copy);
        // Direction is checked on its own as well as through equals.
        assertEquals(Word.Direction.DOWN_LEFT, copy.getDirection());
    }
}
