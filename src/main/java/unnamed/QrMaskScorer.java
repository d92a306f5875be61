/*
 * Scores a grid of QR code cells, where a byte value of 1 marks a dark cell, under four mask
 * penalty rules, and tells which cells a given data mask pattern selects. Rule 1 runs the internal
 * run scanner once across rows and once down columns and adds the two results. Rule 3 calls
 * isEmptyRow and isEmptyColumn to test the cells beside a pattern. All methods are static and only
 * read the matrix, so they share no state and can be called in any order.
 */
package unnamed;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class QrMaskScorer {
    private static final int N1 = 3;
    public static int applyMaskPenaltyRule1(ByteMatrix matrix) {
        return applyMaskPenaltyRule1Internal(matrix, true) + applyMaskPenaltyRule1Internal(matrix, false);
    }
    public static int applyMaskPenaltyRule2(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        // Counts every 2x2 block whose four cells are equal, and each overlapping block counts on
        // its own; each block weighs 3, so a 3x3 area of one value holds four blocks and scores
        // 12. The loops stop one short of each edge so x + 1 and y + 1 stay inside the array.
        for (int y = 0; y < height - 1; ++y) {
            for (int x = 0; x < width - 1; ++x) {
                byte value = array[y][x];
                if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    ++penalty;
                }
            }
        }
        return 3 * penalty;
    }
    public static int applyMaskPenaltyRule3(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                byte[] arrayY = array[y];
                // The bounds check comes first, so short-circuiting keeps x + 6 inside the row. A
                // match is the sequence 1,0,1,1,1,0,1 with no dark cell in the four cells before
                // it or after it. Those ranges are clipped to the row, so a match at the left or
                // right edge always counts.
                if (x + 6 < width && arrayY[x] == 1 && arrayY[x + 1] == 0 && arrayY[x + 2] == 1 && arrayY[x + 3] == 1 && arrayY[x + 4] == 1 && arrayY[x + 5] == 0 && arrayY[x + 6] == 1 && (isEmptyRow(arrayY, x - 4, x) || isEmptyRow(arrayY, x + 7, x + 11))) {
                    ++penalty;
                }
                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 && (isEmptyColumn(array, x, y - 4, y) || isEmptyColumn(array, x, y + 7, y + 11))) {
                    ++penalty;
                }
            }
        }
        return penalty * 40;
    }
    public static int applyMaskPenaltyRule4(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int numDarkCells = 0;
        for (int y = 0; y < height; ++y) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width; ++x) {
                if (arrayY[x] == 1) {
                    ++numDarkCells;
                }
            }
        }
        int numTotalCells = matrix.getHeight() * matrix.getWidth();
        // Measures how far the dark share is from one half, in whole 5% steps rounded down. For
        // 441 cells with 260 dark: |520 - 441| * 10 / 441 = 790 / 441 = 1 step, giving 10. A
        // matrix with no cells divides by zero and throws ArithmeticException.
        int fivePercentVariances = Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells;
        return fivePercentVariances * 10;
    }
    /**
     * Returns true when no index in [from, to) holds 1. The bounds are clamped to the row first,
     * so a range wholly outside it is empty and returns true.
     */
    public static boolean isEmptyRow(byte[] row, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, row.length);

        for (int i = from; i < to; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }
    public static boolean isEmptyColumn(byte[][] matrixY, int x, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, matrixY.length);

        for (int i = from; i < to; i++) {
            if (matrixY[i][x] == 1) {
                return false;
            }
        }
        return true;
    }
    /**
     * Returns true for the cells that mask pattern 0 to 7 selects at column x, row y, and any
     * other pattern throws IllegalArgumentException. For example, pattern 3 at x = 1, y = 2 gives
     * (2 + 1) % 3 == 0, so true; pattern 5 is true only where x * y is a multiple of 6.
     */
    public static boolean getDataMaskBit(int maskPattern, int x, int y) {
        boolean bit;
        switch (maskPattern) {
            case 0: bit = (((y + x) & 1) == 0); break;
            case 1: bit = ((y & 1) == 0); break;
            case 2: bit = (x % 3 == 0); break;
            case 3: bit = ((y + x) % 3 == 0); break;
            case 4: bit = (((y / 2) + (x / 3)) & 1) == 0; break;
            case 5: bit = (((y * x) & 1) + ((y * x) % 3) == 0); break;
            case 6: bit = ((((y * x) & 1) + ((y * x) % 3)) & 1) == 0; break;
            case 7: bit = (((((y + x) & 1) + ((y * x) % 3)) & 1) == 0); break;
            default: throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return bit;
    }
    /**
     * Scans each row (horizontal) or each column (vertical) for runs of equal cells. A run of n >=
     * 5 adds N1 + (n - 5), so a run of 7 adds 5. prevBit starts at -1 so the first 0 or 1 cell of
     * each line opens a new run.
     */
    public static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean isHorizontal) {
        int penalty = 0;
        int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        for (int i = 0; i < iLimit; i++) {
            int numSameBitCells = 0;
            int prevBit = -1;
            for (int j = 0; j < jLimit; j++) {
                int bit = isHorizontal ? array[i][j] : array[j][i];
                if (bit == prevBit) {
                    numSameBitCells++;
                } else {
                    if (numSameBitCells >= 5) {
                        penalty += N1 + (numSameBitCells - 5);
                    }

                    numSameBitCells = 1;  // Include the cell itself.
                    prevBit = bit;
                }
            }
            // Scores the run that reaches the end of the line, since no change of value closed it
            // inside the loop.
            if (numSameBitCells >= 5) {
                penalty += N1 + (numSameBitCells - 5);
            }
        }
        return penalty;
    }
}
