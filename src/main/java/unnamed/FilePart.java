package unnamed;

import okhttp3.RequestBody;

/**
 * One file of a multipart post: its form field name, its file name and its body.
 */
public class FilePart {
    private final String name;
    private final String fileName;
    private final RequestBody body;

    public FilePart(String name, String fileName, RequestBody body) {
        this.name = name;
        this.fileName = fileName;
        this.body = body;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public RequestBody getBody() {
        return body;
    }
}
