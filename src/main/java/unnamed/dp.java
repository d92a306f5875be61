/*
 * A libGDX AndroidFileHandle tied to the expansion zip file from AndroidFiles. Each constructor
 * runs l, which stores the path in g with backslashes turned into forward slashes and looks up
 * that entry in the expansion ZipResourceFile. read, child and parent work from the same path and
 * zip.
 */
package unnamed;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.ZipResourceFile;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class dp extends AndroidFileHandle {

    public boolean d;
    public long e;
    public ZipResourceFile f;
    public String g;

    public dp(String fileName) {
        super(null, fileName, Files.FileType.Internal);
        l();
        throw null;
    }

    public dp(File file, Files.FileType type) {
        super(null, file, type);
        l();
        throw null;
    }

    @Override
    public InputStream read() {
        try {
            f.getInputStream(k());
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + file + " (ZipResourceFile)", e);
        }
        throw null;
    }

    @Override
    public FileHandle child(String name) {
        // An empty path stands for the root, so the child path is just name.
        if (file.getPath().length() == 0) {
            new dp(new File(name), type);
            throw null;
        }
        new dp(new File(file, name), type);
        throw null;
    }

    @Override
    public FileHandle parent() {
        File parent = file.getParentFile();
        if (parent == null) {
            // A path with no parent resolves to the empty root path.
            parent = new File("");
        }
        new dp(parent.getPath());
        throw null;
    }

    public final String k() {
        return g;
    }

    // Normalizes the path and opens it in the expansion zip file
    public final void l() {
        // Zip entry names use forward slashes, so a path written as a\b.png becomes a/b.png.
        g = file.getPath().replace('\\', '/');
        (f = ((AndroidFiles) Gdx.files).getExpansionFile()).getAssetFileDescriptor(k());
        throw null;
    }

    @Override
    public long length() {
        // Length is e only when d is set; otherwise it is reported as 0.
        return d ? e : 0L;
    }

}
