/*
 * Locates four corner points of a black area in a ZXing BitMatrix. It starts from a small square
 * window around a given point, by default a 10-pixel window at the image centre. findCorners grows
 * that window one side at a time until each side has crossed set pixels and reached an all-clear
 * row or column again, using hasBlackInRange to test each border line. It then sweeps short
 * diagonals across each corner of the grown window with findEdgePoint and returns the first set
 * point found on each, nudged by one pixel. Any step that runs off the image or finds nothing
 * throws NotFoundException.
 */
package barcode.locate;

import app.util3.AppUtils;

import com.google.zxing.NotFoundException;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

/**
 * This class attempts to find the corners of a barcode in an image.
 */
public final class CornerDetector {

  public final BitMatrix image;
  public final int top;
  public final int left;
  public final int right;
  public final int bottom;
  public final int width;
  public final int height;

  /**
   * For example, a 100x80 image with initSize 10 at (50,40) gives halfsize 5 and a window with
   * left 45, right 55, top 35 and bottom 45. An odd initSize of 11 also gives halfsize 5. The
   * window must lie strictly inside the image, or NotFoundException is thrown at once.
   */
  public CornerDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
    this.image = image;
    height = image.getHeight();
    width = image.getWidth();
    int halfsize = initSize / 2;
    left = x - halfsize;
    right = x + halfsize;
    top = y - halfsize;
    bottom = y + halfsize;

    if(top < 0 || left < 0 || bottom >= height || right >= width)
      throw NotFoundException.getNotFoundInstance();
  }

  public CornerDetector(BitMatrix image) throws NotFoundException {
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  /**
   * Algorithm : Starts from the initial window and pushes each border outwards while it still
   * touches black points, until all four borders are white. Fails if the window leaves the image
   * or if no black point was ever found on its border.
   *
   * Corners are then taken as the first black points found along short diagonals cut across
   * each corner of the window.
   *
   * Returns the points found near the top-left, bottom-left, top-right and bottom-right corners,
   * each shifted by one pixel.
   */
  public ResultPoint[] findCorners() throws NotFoundException {
    // The search works on local copies, so the fields keep the starting window and findCorners can
    // run again from the same start.
    int left = this.left;
    int right = this.right;
    int up = this.top;
    int down = this.bottom;
    boolean sizeExceeded = false;
    boolean aBlackPointFoundOnBorder = true;
    boolean dragging = false;
    boolean atLeastOneBlackPointFoundOnBorder = false;
    boolean atLeastOneBlackPointFoundOnRight = false;
    boolean atLeastOneBlackPointFoundOnBottom = false;
    boolean atLeastOneBlackPointFoundOnLeft = false;
    boolean atLeastOneBlackPointFoundOnTop = false;

    // Each outer pass sweeps right, down, left and then up. Another pass runs only if some side
    // moved over black, so the loop ends once all four sides sit on lines with no set pixel.
    while (aBlackPointFoundOnBorder) {
      aBlackPointFoundOnBorder = false;
      // Right
      boolean rightHasBlack = true;
      // Until this side first meets black, it keeps stepping outward over clear lines. After that
      // it advances only while its line has black, and it stops at the first clear line.
      while ((rightHasBlack || !atLeastOneBlackPointFoundOnRight) && right < width) {
        rightHasBlack = hasBlackInRange(up,down,right,false);
        if (rightHasBlack) {
          right++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnRight = true;
        }
        else if (!atLeastOneBlackPointFoundOnRight) {
          right++;
        }
      }

      // Reaching the image edge on any side aborts the search, because that border can no longer
      // close on a clear line inside the image.
      if (right >= width) {
        sizeExceeded = true;
        break;
      }

      //Down
      boolean bottomHasBlack = true;
      while ((bottomHasBlack || !atLeastOneBlackPointFoundOnBottom) && down < height) {
        bottomHasBlack = hasBlackInRange(left,right,down,true);
        if (bottomHasBlack) {
          down++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBottom = true;
        }
        else if (!atLeastOneBlackPointFoundOnBottom) {
          down++;
        }
      }

      if (down >= height) {
        sizeExceeded = true;
        break;
      }

      //Left
      boolean leftHasBlack = true;
      while ((leftHasBlack || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
        leftHasBlack = hasBlackInRange(up,down,left,false);
        if (leftHasBlack) {
          left--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnLeft = true;
        }
        else if (!atLeastOneBlackPointFoundOnLeft) {
          left--;
        }
      }

      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      // Up
      boolean topHasBlack = true;
      while ((topHasBlack || !atLeastOneBlackPointFoundOnTop) && up >= 0) {
        topHasBlack = hasBlackInRange(left,right,up,true);
        if (topHasBlack) {
          up--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnTop = true;
        }
        else if (!atLeastOneBlackPointFoundOnTop) {
          up--;
        }
      }

      if (up < 0) {
        sizeExceeded = true;
        break;
      }

      if (atLeastOneBlackPointFoundOnBorder) {
        dragging = true;
      }

    }

    // Fails if a side ran off the image or if no black point was ever seen on a border.
    if (sizeExceeded || !dragging) {
      throw NotFoundException.getNotFoundInstance();
    }
    // maxSize is the grown window's width and bounds the diagonal length for all four corner
    // sweeps. If it is 1 or less, no sweep runs and NotFoundException follows.
    int maxSize = right - left;

    ResultPoint z = null;
    // For the bottom-left corner, each larger i moves a diagonal from (left, down-i) to (left+i,
    // down) further in from the corner, and the first line that holds a set pixel gives z. The
    // three loops below do the same from the top-left (t), top-right (x) and bottom-right (y)
    // corners.
    for (int i = 1; i < maxSize; i++) {
      z = findEdgePoint(left,down - i, left + i,down);
      if (z != null) {
        break;
      }
    }

    if (z == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint t = null;
    for (int i = 1; i < maxSize; i++) {
      t = findEdgePoint(left,up + i, left + i,up);
      if (t != null) {
        break;
      }
    }

    if (t == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint x = null;
    for (int i = 1; i < maxSize; i++) {
      x = findEdgePoint(right,up+i, right - i,up);
      if (x != null) {
        break;
      }
    }

    if (x == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint y = null;
    for (int i = 1; i < maxSize; i++) {
      y = findEdgePoint(right, down-i, right - i, down);
      if (y != null) {
        break;
      }
    }

    if (y == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    float ySign = y.getX();
    float zSign = z.getX();
    float tSign = t.getX();
    float xSign = x.getX();
    float yValue = y.getY();
    float zValue = z.getY();
    float tValue = t.getY();
    float xValue = x.getY();

    // The nudge direction depends on whether y lies left of the image's horizontal centre. If it
    // does not, every point moves one pixel toward the window's inside, so t gets (+1,+1) and y
    // gets (-1,-1). In the left-half case the signs differ per point, for example t gets (-1,+1).
    return ySign < width / 2.0f ?
        new ResultPoint[]{new ResultPoint(tSign - 1.0f, tValue + 1.0f),
            new ResultPoint(zSign + 1.0f, zValue + 1.0f), new ResultPoint(xSign - 1.0f, xValue - 1.0f),
          new ResultPoint(ySign + 1.0f, yValue - 1.0f)} :

      new ResultPoint[]{new ResultPoint(tSign + 1.0f, tValue + 1.0f),
          new ResultPoint(zSign + 1.0f, zValue - 1.0f), new ResultPoint(xSign - 1.0f, xValue + 1.0f),
          new ResultPoint(ySign - 1.0f, yValue - 1.0f)
      };
  }

  /**
   * Returns true if any pixel on one line between start and finish inclusive is set. With yCoord
   * true, coord is a row and start to finish are x values; with false, coord is a column and they
   * are y values. Callers keep coord and the range within the image.
   */
  public boolean hasBlackInRange(int start, int finish, int coord, boolean yCoord) {
    BitMatrix multibit = image;
    if(yCoord) {
      for(int i = start; i <= finish; i++) {
        if(multibit.get(i, coord))
          return true;
      }
    }else {
      for(int i = start; i <= finish; i++) {
        if(multibit.get(coord, i))
          return true;
      }
    }

    return false;
  }


  /**
   * Attempts to locate an edge point based on two given start/end points
   */
  public ResultPoint findEdgePoint(float startX, float startY, float endX, float endY) {

    // For example, from (10,20) to (13,16) the offsets give a length of 5. Steps of 0.6 and -0.8
    // then sample (10,20), (10.6,19.2), (11.2,18.4), (11.8,17.6) and (12.4,16.8) before rounding,
    // and the end point itself is never tested.
    float windowXOffset = startX - endX;
    float windowYOffset = startY - endY;
    int windowSize = AppUtils.round((float) Math.sqrt(windowXOffset * windowXOffset + windowYOffset * windowYOffset));

    float windowXDelta = (endX - startX) / windowSize;
    float windowYDelta = (endY - startY) / windowSize;

    // Returns the first set pixel counted from the start of the line. It returns null if no
    // sampled pixel is set, or if the computed length is 0 so that no sample is taken.
    for(int i = 0; i < windowSize; i++) {
      int pointX = AppUtils.round(startX + i * windowXDelta);
      int pointY = AppUtils.round(startY + i * windowYDelta);


      if(image.get(pointX, pointY))
        return new ResultPoint(pointX, pointY);
    }
    return null;
  }

}
