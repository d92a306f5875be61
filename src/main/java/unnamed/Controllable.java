/*
 * Requires implementers to support resetting and to report their state as an int.
 */
package unnamed;

public interface Controllable {


   void reset();

   int getState();
}
