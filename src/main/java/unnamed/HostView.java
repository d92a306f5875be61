/*
 * Lists what a hosting screen exposes to its collaborators: its context, presenter, two task
 * queues, handler, window access, a full-screen switch and the playback observers.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public interface HostView extends BaseView {
	Context getContext();
	
	Presenter2 getPresenter();

	TaskQueue<Runnable> getPendingTasks();

	TaskQueue<Runnable> getTaskQueue();

	Handler getHandler();

	WindowManager getWindowManager();

	Window getWindow();

	void setFullScreen(boolean b);

	ObservableList<PlaybackControl> getObservers();
}
