// Stand-in for libGDX's Files (engine, a plain stand-in: the engine does not run here): hands out
// FileHandles by path.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    FileHandle internal(String path);

    enum FileType {
        Classpath, Internal, External, Absolute, Local
    }
}
