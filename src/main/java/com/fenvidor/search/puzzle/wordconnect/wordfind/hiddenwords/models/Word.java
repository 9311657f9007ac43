/*
 * Holds one placed word: its text, starting row and column, and a Direction, and can travel
 * through a Parcel. writeToParcel and the Parcel constructor use the same field order: word, row,
 * col, then the direction's name. compareTo orders by text alone, while equals and hashCode use
 * all four fields, so the same text at two positions compares as 0 yet is unequal. Direction gives
 * eight compass steps with degree angles and turns a radian angle into the nearest one.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Word implements Parcelable, Comparable<Word> {
	private int   mCol;
	private Word.Direction mDirection;
	private String mWord;
	private int          mRow;

	/**
	 * Reads in exactly the order writeToParcel writes; valueOf throws IllegalArgumentException for
	 * a name that matches no constant.
	 */
	public Word(Parcel parcel) {
		mWord = parcel.readString();
		mRow = parcel.readInt();
		mCol = parcel.readInt();
		mDirection = Direction.valueOf(parcel.readString());
	}

	public int compareTo(Word word) {
		return mWord.compareTo(word.getWord());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCol() {
		return mCol;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) return true;

		if (object == null) return false;

		// Requires an exact class match, so a subclass instance is never equal to a Word.
		if (getClass() != object.getClass()) return false;

		Word word = (Word) object;

		if (mCol != word.mCol)
			return false;

		if (mDirection != word.mDirection)
			return false;

		if (mRow != word.mRow) return false;

		if (mWord == null) {
			return word.mWord == null;
		} else if (mWord.equals(word.mWord)) {
			return true;
		}
		return false;
	}

	public Word.Direction getDirection() {
		return mDirection;
	}

	@Override
	public int hashCode() {
		// Folds the same fields as equals with multiplier 31, so equal words hash alike; col 0,
		// row 0 and a null direction and text give 31*31*31*31 = 923521.
		return ((((((mCol + 31) * 31) + ((mDirection == null) ? 0 : mDirection.hashCode())) * 31) + mRow) * 31) +
				((mWord == null) ? 0 : mWord.hashCode());
	}

	public int getRow() {
		return mRow;
	}

	public String getWord() {
		return mWord;
	}

	@Override
	public String toString() {
		return "Word [mWord=" + mWord + ", mRow=" + mRow + ", mCol=" + mCol + ", mDirection=" + mDirection + "]";
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(mWord);
		parcel.writeInt(mRow);
		parcel.writeInt(mCol);
		// Requires a non-null direction, since name() is called on it.
		parcel.writeString(mDirection.name());
	}

	/**
	 * Degree angles grow clockwise on a y-down screen: RIGHT is 0, DOWN 90 and UP 270.
	 */
	public enum Direction {
		RIGHT(0F),
		UP_RIGHT(315F),
		UP(270F),
		UP_LEFT(225F),
		LEFT(180F),
		DOWN_LEFT(135F),
		DOWN(90F),
		DOWN_RIGHT(45F);

		private float angle;

		Direction(float angle) {
			this.angle = angle;
		}

		// Maps an angle in radians to one of eight sectors, each about PI/4 wide.
		public static Direction fromAngle(float radians) {
			// Bounds are odd multiples of PI/8. Positive radians map upward, the reverse of
			// getAngle's degrees, so 1.5 gives UP even though UP's angle is 270.
			if (radians <= 0.3926990032196045 && radians >= -0.3926990032196045) {
				return RIGHT;
			}
			if (radians > 0.3926990032196045 && radians < 1.1780970096588135) {
				return UP_RIGHT;
			}
			if (radians >= 1.1780970096588135 && radians <= 1.9634950160980225) {
				return UP;
			}
			if (radians > 1.9634950160980225 && radians < 2.7488930225372314) {
				return UP_LEFT;
			}
			// Also catches any value beyond ±PI, so out-of-range angles return LEFT.
			if (radians >= 2.7488930225372314 || radians <= -2.7488930225372314) {
				return LEFT;
			}
			if (radians < -1.9634950160980225 && radians > -2.7488930225372314) {
				return DOWN_LEFT;
			}
			// Covers -5PI/8 to -3PI/8 inclusive; NaN fails every earlier test and also lands here,
			// while the remaining gap up to -PI/8 falls to DOWN_RIGHT.
			if (!(radians > -1.1780970096588135) && !(radians < -1.9634950160980225)) {
				return DOWN;
			}
			return DOWN_RIGHT;
		}

		public float getAngle() {
			return angle;
		}

		public boolean isDiagonal() {
			if (this == UP_RIGHT || this == DOWN_RIGHT || this == UP_LEFT || this == DOWN_LEFT) {
				return true;
			}
			return false;
		}

		/**
		 * Each of isUp, isDown, isLeft and isRight is true for the straight direction and its two
		 * diagonals, so RIGHT answers false to both isUp and isDown.
		 */
		public boolean isDown() {
			if (this == DOWN || this == DOWN_LEFT || this == DOWN_RIGHT) {
				return true;
			}
			return false;
		}

		public boolean isLeft() {
			if (this == LEFT || this == UP_LEFT || this == DOWN_LEFT) {
				return true;
			}
			return false;
		}

		public boolean isRight() {
			if (this == RIGHT || this == UP_RIGHT || this == DOWN_RIGHT) {
				return true;
			}
			return false;
		}

		public boolean isUp() {
			if (this == UP || this == UP_LEFT || this == UP_RIGHT) {
				return true;
			}
			return false;
		}
	}

	static class WordCreator implements Parcelable.Creator<Word> {
		@Override
		public Word createFromParcel(Parcel parcel) {
			return new Word(parcel);
		}

		@Override
		public Word[] newArray(int len) {
			return new Word[len];
		}
	}


	public static final Parcelable.Creator<Word> CREATOR = new WordCreator();


	public Word(String word, int row, int col, Direction direction) {
		mWord = word;
		mRow = row;
		mCol = col;
		mDirection = direction;
	}
}
