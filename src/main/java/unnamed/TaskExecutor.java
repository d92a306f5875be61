/*
 * Runs each submitted task in submission order on one background thread that the constructor
 * creates for this instance.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public ExecutorService executor = null;

    public TaskExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }
}
