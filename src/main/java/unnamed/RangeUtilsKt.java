/*
 * Integer range helpers: a descending progression, a half-open range, re-stepping an existing
 * progression, and clamping ints and longs to bounds. Every method is static and stateless.
 */
package unnamed;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt__RangesKt;

import kotlin.jvm.internal.Intrinsics;

public class RangeUtilsKt extends RangesKt__RangesKt {
   /**
    * Builds the progression from the receiver down to `to` with step -1, e.g. downTo(5, 2) gives
    * 5, 4, 3, 2; when `to` is above the receiver the progression is empty.
    */
   public static final IntProgression downTo(int $this$downTo, int to) {
      return IntProgression.Companion.fromClosedRange($this$downTo, to, -1);
   }

   public static final IntRange until(int $this$until, int to) {
      // Computing to - 1 at Integer.MIN_VALUE would wrap to Integer.MAX_VALUE, so that case takes
      // IntRange.Companion.getEMPTY() instead. Otherwise `to` is excluded, e.g. until(0, 3) builds IntRange(0, 2).
      if (to <= Integer.MIN_VALUE) {
         return IntRange.Companion.getEMPTY();
      } else {
         return new IntRange($this$until, to - 1);
      }
   }

   public static final IntProgression step(IntProgression $this$step, int step) {
      Intrinsics.checkParameterIsNotNull($this$step, "$this$step");
      // step must be positive. The sign is taken from the receiver's getStep(), e.g. getStep() of -1 with step
      // 2 passes -2.
      RangesKt__RangesKt.checkStepIsPositive(step > 0, step);
      return IntProgression.Companion.fromClosedRange($this$step.getFirst(), $this$step.getLast(), $this$step.getStep() > 0 ? step : -step);
   }

   /**
    * Rejects minimumValue > maximumValue before any comparison; otherwise coerceIn(15, 0, 10)
    * returns 10 and coerceIn(-2, 0, 10) returns 0.
    */
   public static final int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
      if (minimumValue > maximumValue) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
      } else if ($this$coerceIn < minimumValue) {
         return minimumValue;
      } else {
         return $this$coerceIn > maximumValue ? maximumValue : $this$coerceIn;
      }
   }

   /**
    * One-sided clamp with no bound check, e.g. coerceAtLeast(-3, 0) returns 0; the long overload
    * below works the same way.
    */
   public static final int coerceAtLeast(int $this$coerceAtLeast, int minimumValue) {
      return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
   }

   public static final long coerceAtLeast(long $this$coerceAtLeast, long minimumValue) {
      return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
   }

   /**
    * Caps at maximumValue, e.g. coerceAtMost(12, 10) returns 10; the long overload matches.
    */
   public static final int coerceAtMost(int $this$coerceAtMost, int maximumValue) {
      return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
   }

   public static final long coerceAtMost(long $this$coerceAtMost, long maximumValue) {
      return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
   }
}
