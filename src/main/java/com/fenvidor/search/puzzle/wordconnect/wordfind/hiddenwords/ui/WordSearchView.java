/*
 * Draws a letter board and turns a finger drag into a straight run of cells. Each touch is mapped
 * to a clamped cell, and selectTo rebuilds the selection from the start cell along the direction
 * nearest the finger; onDraw shows it as a grey stroke under the letters. On lift the cells are
 * copied and handed to the listener, and the live selection is cleared. Words passed back through
 * markFound keep a coloured stroke from their first to last cell until clearFound.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.models.Word;

import java.util.ArrayList;
import java.util.List;

import utils.GameConfig;

/**
 * Square board of GameConfig.gridSize letters. A drag from one cell along one of the eight
 * directions selects the cells on that line; lifting the finger hands them to the listener as
 * row * columns + col, from the first cell.
 */
public class WordSearchView extends View {

    public interface OnWordSelectedListener {
        void onWordSelected(List<Integer> cellList);
    }

    /**
     * Read once from GameConfig at construction; a later change to gridSize does not resize an
     * existing view.
     */
    private final int numColumns;
    private final int numRows;
    /**
     * Indexed [row][col]; it must be at least numRows by numColumns, since onDraw reads every
     * cell.
     */
    private char[][] board;
    private OnWordSelectedListener listener;
    /**
     * -1 when no drag is in progress; otherwise the index of the cell where the finger went down.
     */
    private int startCell = -1;
    /**
     * Cell indexes of the current drag, start cell first and in order along the line.
     */
    private final List<Integer> selection = new ArrayList<>();
    /** One {first cell, last cell, colour} per word found. */
    private final List<int[]> found = new ArrayList<>();
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        numColumns = GameConfig.gridSize;
        numRows = GameConfig.gridSize;
        letterPaint.setColor(Color.rgb(33, 33, 33));
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTypeface(Typeface.DEFAULT_BOLD);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBoard(char[][] board) {
        this.board = board;
        invalidate();
    }

    public void setOnWordSelectedListener(OnWordSelectedListener listener) {
        this.listener = listener;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public int getNumRows() {
        return numRows;
    }

    /** Keeps the word highlighted in the current GameConfig.highlightColor. */
    public void markFound(Word word) {
        int row = word.getRow();
        int col = word.getCol();
        // The last cell is length - 1 steps along the direction. For example, a 4-letter word at
        // row 2, col 1 going down-right on a 10-wide board gives first 21, and last row 5, col 4,
        // index 54.
        int first = row * numColumns + col;
        int length = word.getWord().length() - 1;
        row += step(word.getDirection().isUp(), word.getDirection().isDown()) * length;
        col += step(word.getDirection().isLeft(), word.getDirection().isRight()) * length;
        // The colour is taken now, so a later change to GameConfig.highlightColor only affects
        // words marked after it.
        found.add(new int[]{first, row * numColumns + col, GameConfig.highlightColor});
        invalidate();
    }

    public void clearSelection() {
        selection.clear();
        invalidate();
    }

    public void clearFound() {
        found.clear();
        invalidate();
    }

    /**
     * Unit step on one axis: -1 toward up or left, 1 toward down or right, 0 when neither flag is
     * set.
     */
    private static int step(boolean back, boolean forward) {
        return back ? -1 : (forward ? 1 : 0);
    }

    private float cellSize() {
        // Cells are square and sized from the width alone; onMeasure keeps the view square, so the
        // rows fit the height as well.
        return (float) getWidth() / numColumns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With an unspecified height, the width sets both sides; otherwise the smaller side does.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        // The stroke is 70% of a cell wide with round caps, so a mark covers its letters and
        // rounds past the end cells.
        markPaint.setStrokeWidth(cell * 0.7f);
        for (int[] mark : found) {
            markPaint.setColor(mark[2]);
            // setColor also sets alpha from the colour, so alpha 150 must be applied after it for
            // each found mark.
            markPaint.setAlpha(150);
            drawMark(canvas, mark[0], mark[1], cell);
        }
        if (!selection.isEmpty()) {
            // The live selection is drawn after the found marks so it lies above them.
            markPaint.setColor(Color.argb(110, 96, 96, 96));
            drawMark(canvas, selection.get(0), selection.get(selection.size() - 1), cell);
        }
        // Marks are drawn before the letters so the letters stay on top; with no board only the
        // marks are drawn.
        if (board == null) {
            return;
        }
        letterPaint.setTextSize(cell * 0.5f);
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down and centres each glyph vertically in its cell.
        float textOffset = (letterPaint.descent() + letterPaint.ascent()) / 2;
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < numColumns; col++) {
                canvas.drawText(String.valueOf(board[row][col]), (col + 0.5f) * cell,
                        (row + 0.5f) * cell - textOffset, letterPaint);
            }
        }
    }

    private void drawMark(Canvas canvas, int first, int last, float cell) {
        // Draws from the centre of the first cell to the centre of the last, turning each index
        // back into col = index % numColumns and row = index / numColumns.
        canvas.drawLine((first % numColumns + 0.5f) * cell, (first / numColumns + 0.5f) * cell,
                (last % numColumns + 0.5f) * cell, (last / numColumns + 0.5f) * cell, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = cellSize();
        // Before layout the width is 0, so no cell can be computed and the event is declined.
        if (cell <= 0) {
            return false;
        }
        // Positions outside the board are clamped, so a finger past the border maps to the nearest
        // edge cell.
        int col = Math.max(0, Math.min(numColumns - 1, (int) (event.getX() / cell)));
        int row = Math.max(0, Math.min(numRows - 1, (int) (event.getY() / cell)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startCell = row * numColumns + col;
                selectTo(row, col);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves with no drag started in this view are ignored.
                if (startCell >= 0) {
                    selectTo(row, col);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (startCell >= 0) {
                    selectTo(row, col);
                    // Copied before clearSelection empties the list, so the listener gets its own
                    // list.
                    List<Integer> cells = new ArrayList<>(selection);
                    startCell = -1;
                    clearSelection();
                    if (listener != null) {
                        listener.onWordSelected(cells);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the selection without calling the listener.
                startCell = -1;
                clearSelection();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Selects the cells from the start cell toward (row, col) along the nearest direction. */
    private void selectTo(int row, int col) {
        int startRow = startCell / numColumns;
        int startCol = startCell % numColumns;
        selection.clear();
        selection.add(startCell);
        // A touch that has not left the start cell leaves the start cell as the whole selection.
        if (row != startRow || col != startCol) {
            // The angle is measured with y pointing up, as fromAngle expects.
            Word.Direction direction = Word.Direction.fromAngle(
                    (float) Math.atan2(startRow - row, col - startCol));
            int rowStep = step(direction.isUp(), direction.isDown());
            int colStep = step(direction.isLeft(), direction.isRight());
            // Steps are the longer of the row and column distances, so a finger off the exact line
            // still reaches as far. For example, with the finger 2 rows down and 5 columns right
            // of the start, steps is 5, and if the direction found is right, the cells up to 5
            // columns right on the start row are added.
            int steps = Math.max(Math.abs(row - startRow), Math.abs(col - startCol));
            int r = startRow;
            int c = startCol;
            for (int i = 0; i < steps; i++) {
                r += rowStep;
                c += colStep;
                // Stops at the first step off the board instead of skipping it, so the selection
                // stays a contiguous line.
                if (r < 0 || r >= numRows || c < 0 || c >= numColumns) {
                    break;
                }
                selection.add(r * numColumns + c);
            }
        }
        invalidate();
    }
}
