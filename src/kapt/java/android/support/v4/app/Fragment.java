// Read by kapt only (pom.xml), never built into the app: arouter-compiler 1.5.2 looks this support-library type
// up by name (a Gradle build's jetifier renames it), and fails when no such type exists.
package android.support.v4.app;

public class Fragment {
}
