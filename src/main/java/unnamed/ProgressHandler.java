/*
 * A contract for reporting overall progress and creating one progress node per task.
 */
package unnamed;

public interface ProgressHandler {

    void setProgress(float totalWork);

    ProgressNode createTask(Task task);
}
