/*
 * Tracks the current scene in a tag on its root view and runs the exit action only for that scene.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransitionScene {
    @Nullable
    public ViewGroup sceneRoot;
    @Nullable
    public Runnable exitAction;

    public void runExitAction() {
        // sceneRoot must be set first, since getTag on null throws; a scene that is no longer
        // current does nothing.
        if (getCurrentScene(this.sceneRoot) == this && this.exitAction != null) {
            this.exitAction.run();
        }
    }

    public static void setCurrentScene(@NonNull ViewGroup sceneRoot, @Nullable TransitionScene current) {
        sceneRoot.setTag(R.id.transition_current_scene, current);
    }

    @Nullable
    public static TransitionScene getCurrentScene(ViewGroup sceneRoot) {
        return (TransitionScene) sceneRoot.getTag(R.id.transition_current_scene);
    }
}
