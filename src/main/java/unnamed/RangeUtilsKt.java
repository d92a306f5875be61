package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class RangeUtilsKt extends fb2 {
   public static final cb2 downTo(int $this$downTo, int to) {
      // Passes -1 as the third argument, with the receiver first and `to` second.
      return cb2.d.a($this$downTo, to, -1);
   }

   public static final eb2 until(int $this$until, int to) {
      // Computing to - 1 at Integer.MIN_VALUE would wrap to Integer.MAX_VALUE, so that case takes
      // eb2.f.a() instead. Otherwise `to` is excluded, e.g. until(0, 3) builds eb2(0, 2).
      if (to <= Integer.MIN_VALUE) {
         return eb2.f.a();
      } else {
         return new eb2($this$until, to - 1);
      }
   }

   public static final cb2 step(cb2 $this$step, int step) {
      Intrinsics.checkParameterIsNotNull($this$step, "$this$step");
      // step must be positive. The sign is taken from the receiver's d(), e.g. d() of -1 with step
      // 2 passes -2.
      fb2.a(step > 0, step);
      return cb2.d.a($this$step.b(), $this$step.c(), $this$step.d() > 0 ? step : -step);
   }

   public static final int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
      // Throws whenever min > max, even if the value already lies between them.
      if (minimumValue > maximumValue) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
      } else if ($this$coerceIn < minimumValue) {
         return minimumValue;
      } else {
         return $this$coerceIn > maximumValue ? maximumValue : $this$coerceIn;
      }
   }

   public static final int coerceAtLeast(int $this$coerceAtLeast, int minimumValue) {
      return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
   }

   public static final long coerceAtLeast(long $this$coerceAtLeast, long minimumValue) {
      return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
   }

   public static final int coerceAtMost(int $this$coerceAtMost, int maximumValue) {
      return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
   }

   public static final long coerceAtMost(long $this$coerceAtMost, long maximumValue) {
      return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
   }
}
