/*
 * Holds one BitMatrix together with a CornerDetector built on it. It adds a bounds test for points
 * and a static tally that counts how often each point is seen in a HashMap. Transition records one
 * line walk's endpoints and colour-change count, and TransitionComparator orders walks by that
 * count.
 */
package detector;

import com.google.zxing.NotFoundException;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import barcode.locate.CornerDetector;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Finds corners with CornerDetector. Also provides helpers to sample a grid and to count colour
 * transitions along a line in the same BitMatrix.
 */
public final class Detector {

    public final BitMatrix image;
    public final CornerDetector finder;

    /**
     * The CornerDetector is built once, on the same matrix this class keeps. The constructor
     * declares NotFoundException.
     */
    public Detector(BitMatrix image) throws NotFoundException {
        this.image = image;
        finder = new CornerDetector(image);
    }

    /**
     * A point seen for the first time is stored with 1, and later calls add 1. Keys match by
     * ResultPoint.equals.
     */
    public static void incrementCount(HashMap table, ResultPoint key) {
        Integer count = (Integer) table.get(key);
        table.put(key, count == null ? 1 : count + 1);
    }

    public static BitMatrix sampleGrid(BitMatrix image,
                                    ResultPoint topLeft,
                                    ResultPoint bottomLeft,
                                    ResultPoint bottomRight,
                                    ResultPoint topRight,
                                    int dimensionX,
                                    int dimensionY) throws NotFoundException {

        // Maps output cell centres onto the quadrilateral: with dimensionX 10, the source x runs
        // from 0.5 to 9.5, so the outermost cell centres land on the given corners. Corners are
        // paired clockwise (topLeft, topRight, bottomRight, bottomLeft), although the parameters
        // list bottomLeft second.
        return GridSampler.getInstance().sampleGrid(image, dimensionX, dimensionY, PerspectiveTransform.quadrilateralToQuadrilateral(
                0.5f, 0.5f,
                dimensionX - 0.5f, 0.5f,
                dimensionX - 0.5f, dimensionY - 0.5f,
                0.5f, dimensionY - 0.5f,
                topLeft.getX(), topLeft.getY(),
                topRight.getX(), topRight.getY(),
                bottomRight.getX(), bottomRight.getY(),
                bottomLeft.getX(), bottomLeft.getY()));
    }

    public final boolean isInside(ResultPoint point) {
        // Half-open bounds: an x equal to the width, or a y equal to the height, is outside.
        return point.getX() >= 0 && point.getX() < image.getWidth() && point.getY() >= 0 && point.getY() < image.getHeight();
    }

    /**
     * Counts the number of black/white transitions between two points, using something like Bresenham's algorithm.
     */
    public final Transition countTransitions(ResultPoint from, ResultPoint to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        // For steep lines x and y are swapped so the loop always steps along the longer axis;
        // image.get(y, x) below swaps them back when reading.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int xstep = fromX < toX ? 1 : -1;
        int ystep = fromY < toY ? 1 : -1;

        int curX = fromX;
        int curY = fromY;
        int transitions = 0;
        // The start pixel seeds the current colour, so it never counts as a transition by itself.
        boolean inBlack = steep ? image.get(curY, curX) : image.get(curX, curY);

        // The loop stops before x reaches toX, so the end pixel is never sampled. For example,
        // from (0,0) to (4,1): dx is 4, dy is 1 and error starts at -2. The samples are (0,0),
        // (1,0) and (2,0), then error reaches 1, y steps to 1 and (3,1) is sampled.
        for (int x = fromX, y = fromY; x != toX; x += xstep) {
            boolean isBlack = steep ? image.get(y, x) : image.get(x, y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }

            error += dy;
            if (error > 0) {
                // Once y already equals toY, another step would leave the end row, so the walk
                // stops early.
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }

        return new Transition(from, to, transitions);
    }

    public static final class Transition {
        public final ResultPoint from;
        public final ResultPoint to;

        public final int count;

        public Transition(ResultPoint from, ResultPoint to, int transitions) {
            this.from = from;
            this.to = to;
            count = transitions;
        }

        @Override
        public final String toString() {
            // Formats as from/to/count, using each point's own string form.
            return from + "/" + to + '/' + count;
        }
    }

    public static final class TransitionComparator implements Serializable, Comparator {

        @Override
        public final int compare(Object o, Object o1) {
            Transition t1 = (Transition) o;
            Transition t2 = (Transition) o1;
            // Sorts in ascending order of count. The subtraction cannot overflow for counts from
            // countTransitions, which are never negative.
            return t1.count - t2.count;
        }
    }
}
