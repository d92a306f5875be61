package unnamed;

import static android.view.View.FOCUS_BACKWARD;
import static android.view.View.FOCUS_DOWN;
import static android.view.View.FOCUS_FORWARD;
import static android.view.View.FOCUS_LEFT;
import static android.view.View.FOCUS_RIGHT;
import static android.view.View.FOCUS_UP;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Provides spatial focus searching over the items of a container.
 */
public class SpatialFocusFinder {

    /**
     * Provides container items by their index.
     *
     * @param <L> type of container from where items could be provided
     * @param <T> type of items being searched to fill their properties
     */
    public interface ItemProvider<L, T> {
        /**
         * getItem is called with every index from 0 up to this value minus one.
         */
        int size(L container);
        T getItem(L container, int index);
    }

    /**
     * Compares input items using their rectangles inside {@link BoundsProvider}
     * using output parameters rectangles {@link #firstRect} and {@link #secondRect}
     */
    public static class FocusComparator<T> implements Comparator<T> {
        public final boolean reversed;
        public final BoundsProvider<T> boundsProvider;
        public final Rect firstRect = new Rect();
        public final Rect secondRect = new Rect();

        /**
         * Create focus comparator with comparison order according to {@code reversed} parameter.
         *
         * @param reversed false to order items of the same row from left to right,
         *                 true to order them from right to left
         * @param boundsProvider is used to provide rectangle bounds for items
         */
        public FocusComparator(boolean reversed, BoundsProvider<T> boundsProvider) {
            this.reversed = reversed;
            this.boundsProvider = boundsProvider;
        }

        /**
         * Orders by top, then left, then bottom, then right. Only the left and right keys are
         * flipped by reversed, so a 1px difference in top starts a new row. Both bounds go into
         * the shared rects, so one instance must not serve two sorts at once.
         */
        @Override
        public int compare(T first, T second) {
            final Rect firstRect = this.firstRect;
            final Rect secondRect = this.secondRect;

            boundsProvider.fillBounds(first, firstRect);
            boundsProvider.fillBounds(second, secondRect);

            if (firstRect.top < secondRect.top) {
                return -1;
            } else if (firstRect.top > secondRect.top) {
                return 1;
            } else if (firstRect.left < secondRect.left) {
                return reversed ? 1 : -1;
            } else if (firstRect.left > secondRect.left) {
                return reversed ? -1 : 1;
            } else if (firstRect.bottom < secondRect.bottom) {
                return -1;
            } else if (firstRect.bottom > secondRect.bottom) {
                return 1;
            } else if (firstRect.right < secondRect.right) {
                return  reversed ? 1 : -1;
            } else if (firstRect.right > secondRect.right) {
                return  reversed ? -1 : 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Provides rectangles that bound items of type {@code T}.
     *
     * @param <T> type of items being searched to fill their rectangle bounds
     */
    public interface BoundsProvider<T> {
        void fillBounds(T item, Rect rect);
    }

    /**
     * Find the nearest focusable item from collection in some direction from given rect.
     *
     * @param container collection of {@code T}, contains items being searched.
     * @param itemsProvider an {@link ItemProvider} impl  to retrieve items from container.
     * @param boundsProvider a {@link BoundsProvider} impl to retrieve item bounding boxes.
     * @param <L> type of container to get items from.
     * @param <T> type of items to find and work with during search.
     * @param skip item that is never returned.
     * @param rect rectangle from where search item from range of given items.
     * @param direction one of {@link android.view.View#FOCUS_UP}, {@link android.view.View#FOCUS_DOWN},
     * {@link android.view.View#FOCUS_LEFT}, {@link android.view.View#FOCUS_RIGHT}.
     * @return best focusable item found in given direction or null if there's no such item.
     */
    public static <L, T> T findNextFocusInRect(L container,
            ItemProvider<L, T> itemsProvider,
            BoundsProvider<T> boundsProvider,
            T skip,
            Rect rect,
            int direction) {
        // Seeds the best rect one width or height plus one pixel behind the source, so it is never
        // a candidate and any real candidate beats it. For example, source (0,0,100,50) going left
        // gives (101,0,201,50), whose left is not left of 0.
        final Rect bestCandidateRect = new Rect(rect);
        switch (direction) {
            case FOCUS_LEFT:
                bestCandidateRect.offset(rect.width() + 1, 0);
                break;
            case FOCUS_RIGHT:
                bestCandidateRect.offset(-(rect.width() + 1), 0);
                break;
            case FOCUS_UP:
                bestCandidateRect.offset(0, rect.height() + 1);
                break;
            case FOCUS_DOWN:
                bestCandidateRect.offset(0, -(rect.height() + 1));
                break;
            default: throw
                    new IllegalArgumentException(
                            "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        T closest = null;
        final Rect candidateRect = new Rect();

        final int containerSize = itemsProvider.size(container);
        for (int i = 0; i < containerSize; i++) {
            // Items are read in index order. A tie is not "better", so on equal scores the earlier
            // index is kept. With a null skip, null items are dropped by the identity test.
            T candidate = itemsProvider.getItem(container, i);

            // Ignore the item that is to be skipped:
            if (candidate == skip) {
                continue;
            }

            boundsProvider.fillBounds(candidate, candidateRect);
            if (!isBetterCandidate(direction, rect, candidateRect, bestCandidateRect)) {
                continue;
            }

            closest = candidate;
            bestCandidateRect.set(candidateRect);
        }

        // Null when the container is empty or nothing lies in the direction.
        return closest;
    }

    /**
     * Find the next or previous item from collection in sorted on-screen order.
     *
     * @param container collection of {@code T}, contains items being searched.
     * @param itemsProvider an {@link ItemProvider} impl  to retrieve items from container.
     * @param boundsProvider a {@link BoundsProvider} impl to retrieve item bounding boxes.
     * @param <L> type of container to get items from.
     * @param <T> type of items to find and work with during search.
     * @param item current item, or null to start from an end of the list.
     * @param direction one of {@link android.view.View#FOCUS_FORWARD}, {@link android.view.View#FOCUS_BACKWARD}.
     * @param reversed whether items of the same row are ordered from right to left.
     * @param loop whether to wrap around at the end of the list.
     * @return the item found in given direction or null if there's no such item.
     */
    public static <L, T> T findNextFocusInList(L container,
            ItemProvider<L, T> itemsProvider,
            BoundsProvider<T> boundsProvider,
            T item,
            int direction,
            boolean reversed,
            boolean loop) {
        final int containerSize = itemsProvider.size(container);
        final ArrayList<T> nearestInUiList = new ArrayList<>(containerSize);

        // Build sorted list of focusables items.
        for (int index = 0; index < containerSize; index++) {
            nearestInUiList.add(itemsProvider.getItem(container, index));
        }

        final FocusComparator<T> comparator = new FocusComparator<T>(reversed, boundsProvider);
        // Collections.sort is stable, so items with identical bounds keep container order.
        Collections.sort(nearestInUiList, comparator);

        // A direction other than forward or backward throws only after the full sort.
        switch (direction) {
            case FOCUS_FORWARD:
                return getNextInList(item, nearestInUiList, loop);
            case FOCUS_BACKWARD:
                return getPreviousInList(item, nearestInUiList, loop);
        }

        throw new IllegalArgumentException(
                "direction must be one of {FOCUS_FORWARD, FOCUS_BACKWARD}.");
    }

    // these two differ
    public static <T> T getPreviousInList(T item, ArrayList<T> list, boolean loop) {
        final int count = list.size();
        // Starts from the first occurrence of item. Null starts past the end, giving the last
        // item. An item not in the list gives -2 after the decrement, so the result is the last
        // item when looping, else null.
        int p = item == null ? count : list.indexOf(item);
        p--;
        if (p >= 0) {
            return list.get(p);
        } else if (loop && count > 0) {
            return list.get(count - 1);
        }
        return null;
    }

    public static <T> T getNextInList(T item, ArrayList<T> list, boolean loop) {
        final int count = list.size();
        // Uses the last occurrence, so a duplicated item steps past all its copies. Null, or an
        // item not in the list, lands on index 0 and returns the first item whether or not loop is
        // set. An empty list returns null.
        int p = item == null ? -1 : list.lastIndexOf(item);
        p++;
        if (p < count) {
            return list.get(p);
        } else if (loop && count > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * True only if rect1 is a candidate and beats rect2. A non-candidate rect2 always loses; beam
     * rules come next, then weighted distance. Equal weighted distances return false, keeping
     * rect2.
     */
    public static boolean isBetterCandidate(int direction,
            final Rect source,
            final Rect rect1,
            final Rect rect2) {
        // to be a better candidate, need to at least be a candidate in the first
        // place :)
        if (!isCandidate(source, rect1, direction)) {
            return false;
        }

        // we know that rect1 is a candidate.. if rect2 is not a candidate,
        // rect1 is better
        if (!isCandidate(source, rect2, direction)) {
            return true;
        }

        // if rect1 is better by beam, it wins
        if (isStrictlyCloser(direction, source, rect1, rect2)) {
            return true;
        }

        // if rect2 is better by beam, it wins
        if (isStrictlyCloser(direction, source, rect2, rect1)) {
            return false;
        }

        // otherwise the smaller weighted distance wins
        return getWeightedDistanceFor(getDirectionalDistance(direction, source, rect1),
                        getMinorAxisDistance(direction, source, rect1))
                < getWeightedDistanceFor(getDirectionalDistance(direction, source, rect2),
                            getMinorAxisDistance(direction, source, rect2));
    }

    /**
     * @return whether dest overlaps the beam that source casts in the given direction
     */
    public static boolean beamsOverlap(int direction, Rect source, Rect dest) {
        switch (direction) {
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                // Inclusive comparisons: a rect that only touches source's top or bottom edge
                // still counts as in the beam.
                return (dest.bottom >= source.top) && (dest.top <= source.bottom);
            case FOCUS_UP:
            case FOCUS_DOWN:
                // Same inclusive rule against source's left and right edges.
                return (dest.right >= source.left) && (dest.left <= source.right);
        }
        throw new IllegalArgumentException(
                "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Fine tuned multiplier for the distance along the axes. It represents the ratio
     * of the distance along the nudge direction to the distance along the perpendicular axis
     * of the rectangles involved when determining the distance between two rectangles.
     */
    private static final int WEIGHT_MULTIPLIER = 13;

    /**
     * Squared distance with the major axis component weighted by
     * {@link #WEIGHT_MULTIPLIER}, which is a balancing factor of adding the two measurements into a
     * single number
     */
    public static int getWeightedDistanceFor(int majorAxisDistance, int minorAxisDistance) {
        // For example, major 10 and minor 20 give 13*10*10 + 20*20 = 1700, so major distance
        // weighs 13 times as much as an equal minor distance. Above a major distance of about
        // 12,852 the sum exceeds int range and wraps.
        final int weightedMajor = majorAxisDistance * WEIGHT_MULTIPLIER;
        final int eucledianSquard = weightedMajor * majorAxisDistance + minorAxisDistance * minorAxisDistance;

        // Distance is proportional to sqrt(eucledianSquard), no need in extra computation
        // to correctly compare
        return eucledianSquard;
    }

    /**
     * One rectangle may be a better candidate than another by virtue of being
     * exclusively in the beam of the source rect.
     *
     * @return whether rect1 is a better candidate than rect2 by virtue of it being in source's beam
     */
    public static boolean isStrictlyCloser(int direction, Rect source, Rect rect1, Rect rect2) {
        final boolean rect1InBeam = beamsOverlap(direction, source, rect1);
        final boolean rect2InBeam = beamsOverlap(direction, source, rect2);
        // rect1 can only win by beam if it is in the beam and rect2 is not
        if (rect2InBeam || !rect1InBeam) {
            return false;
        }

        // rect2 is not in the direction at all, so rect1 wins
        if (!isInDirectionOf(direction, source, rect2)) {
            return true;
        }

        // for horizontal directions, being exclusively in beam always wins
        if ((direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
            return true;
        }

        // for vertical directions, rect1 wins unless rect2 is completely closer
        return getDirectionalDistance(direction, source, rect1) < getFarEdgeDistance(direction, source, rect2);
    }

    /**
     * Measure the distance between the centers of two rectangles along the minor axis
     *
     * @return the distance along the minor axis
     */
    public static int getMinorAxisDistance(int direction, Rect source, Rect candidate) {
        switch (direction) {
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                // Centers use integer halving, so a height of 5 puts the center 2 below the top.
                return Math.abs((source.top + source.height() / 2)
                        - (candidate.top + candidate.height() / 2));
            case FOCUS_UP:
            case FOCUS_DOWN:
                return Math.abs((source.left + source.width() / 2)
                        - (candidate.left + candidate.width() / 2));
        }
        throw
                new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Find the gap from the edge of source to the near edge of dest, never less than 0.
     */
    public static int getDirectionalDistance(int direction, Rect source, Rect dest) {
        // Overlapping rects give a negative gap, clamped to 0.
        return Math.max(0, getDirectionalGap(direction, source, dest));
    }

    /**
     * Find the offset from the source to the dest in the provided direction.
     *
     * @return The distance in pixels. Since this is a gap, it is expected to be
     *         positive. Zero means the rectangles don't have a gap.
     */
    public static int getDirectionalGap(int direction, Rect source, Rect dest) {
        switch (direction) {
            case FOCUS_LEFT:
                return source.left - dest.right;
            case FOCUS_RIGHT:
                return dest.left - source.right;
            case FOCUS_UP:
                return source.top - dest.bottom;
            case FOCUS_DOWN:
                return dest.top - source.bottom;
        }
        throw
                new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Find the distance from the edge of source to the far edge of dest, never less than 1.
     */
    public static int getFarEdgeDistance(int direction, Rect source, Rect dest) {
        // The floor of 1 lets a zero near-edge gap in isStrictlyCloser still win (0 < 1).
        return Math.max(1, getFarEdgeGap(direction, source, dest));
    }

    /**
     * Find the offset from the edge of source to the far edge of dest in the provided direction.
     */
    public static int getFarEdgeGap(int direction, Rect source, Rect dest) {
        switch (direction) {
            case FOCUS_LEFT:
                return source.left - dest.left;
            case FOCUS_RIGHT:
                return dest.right - source.right;
            case FOCUS_UP:
                return source.top - dest.top;
            case FOCUS_DOWN:
                return dest.bottom - source.bottom;
        }
        throw
                new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Determine whether destRect is a valid candidate for a move from srcRect1
     * in the given direction.
     */
    public static boolean isCandidate(Rect srcRect1, Rect destRect, int direction) {
        switch (direction) {
            case FOCUS_LEFT:
                // dest's left edge must lie strictly left of source's. Its right edge must be left
                // of source's right edge or at or before source's left. Overlapping rects can
                // qualify; a rect equal to a non-empty source never does.
                return (srcRect1.right > destRect.right
                        || srcRect1.left >= destRect.right)
                        && srcRect1.left > destRect.left;
            case FOCUS_RIGHT:
                // Mirror of the left rule: dest's right edge must pass source's right, and its
                // left edge must start right of source's left or at or after source's right.
                return (srcRect1.left < destRect.left
                        || srcRect1.right <= destRect.left)
                        && srcRect1.right < destRect.right;
            case FOCUS_UP:
                return (srcRect1.bottom > destRect.bottom
                        || srcRect1.top >= destRect.bottom)
                        && srcRect1.top > destRect.top;
            case FOCUS_DOWN:
                return (srcRect1.top < destRect.top
                        || srcRect1.bottom <= destRect.top)
                        && srcRect1.bottom < destRect.bottom;
        }

        throw
                new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Determines whether dest lies entirely beyond the edge of source in the given direction.
     */
    public static boolean isInDirectionOf(int direction, Rect source, Rect dest) {
        switch (direction) {
            case FOCUS_LEFT:
                // Touching counts: dest may end exactly at source's left edge.
                return source.left >= dest.right;
            case FOCUS_RIGHT:
                return source.right <= dest.left;
            case FOCUS_UP:
                return source.top >= dest.bottom;
            case FOCUS_DOWN:
                return source.bottom <= dest.top;
        }
        throw
                new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

 }
