// Stand-in for libGDX's Gdx (engine, a plain stand-in: the engine does not run here), written
// from MineItemBaseView, MineChestActivity and LayerRenderer: the engine's globals. files names
// files by path from the start; app and gl stay null, as no GL context is ever made.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Files files = new Files() {
        @Override
        public FileHandle internal(String path) {
            return new FileHandle(path, FileType.Internal);
        }
    };
    public static GL20 gl;
    public static GL20 gl20;
}
