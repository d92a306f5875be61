// Stand-in for libGDX's FileHandle (engine, a plain stand-in: the engine does not run here): a
// path and where it is looked up (an internal path is an asset of the app).
package com.badlogic.gdx.files;

import com.badlogic.gdx.Files;

import java.io.File;

public class FileHandle {
    protected File file;
    protected Files.FileType type;

    public FileHandle(String fileName, Files.FileType type) {
        this(new File(fileName), type);
    }

    public FileHandle(File file, Files.FileType type) {
        this.file = file;
        this.type = type;
    }

    public String path() {
        return file.getPath().replace('\\', '/');
    }

    @Override
    public String toString() {
        return path();
    }
}
