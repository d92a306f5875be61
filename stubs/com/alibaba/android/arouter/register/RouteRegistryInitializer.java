// Stand-in for ARouter's arouter-register Gradle plugin (build tooling, not usable with Maven). ARouter finds its
// route tables (the classes that arouter-compiler generates from the code's @Route annotations, in package
// com.alibaba.android.arouter.routes) by reading the APK's dex files, which a JVM doesn't have. Run through
// androidx.startup's AppInitializer by SampleApplicationLike just before ARouter.init, this lists the generated root,
// provider and interceptor tables from the class path and writes them into ARouter's own route cache
// (SharedPreferences SP_AROUTER_CACHE, for the installed version), which LogisticsCenter loads when not debuggable.
package com.alibaba.android.arouter.register;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.startup.Initializer;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;

public class RouteRegistryInitializer implements Initializer<Set<String>> {
    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    @Override
    public Set<String> create(Context context) {
        Set<String> tables = new HashSet<>();
        try {
            for (String name : classesOf(getClass().getClassLoader(), ROUTES)) {
                add(tables, name + ".class");
            }
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (IOException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot list ARouter's route tables", e);
        }
        return tables;
    }

    /** The names of the classes of a package on the class path, from folders and jars. */
    public static Set<String> classesOf(ClassLoader loader, String pkg) throws IOException {
        Set<String> names = new HashSet<>();
        Enumeration<URL> dirs = loader.getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if ("jar".equals(url.getProtocol())) {
                for (Enumeration<JarEntry> e = ((JarURLConnection) url.openConnection()).getJarFile().entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.endsWith(".class") && n.startsWith(pkg.replace('.', '/') + "/") && n.indexOf('/', pkg.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - ".class".length()).replace('/', '.'));
                    }
                }
            } else {
                String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                for (String f : files == null ? new String[0] : files) {
                    if (f.endsWith(".class")) {
                        names.add(pkg + "." + f.substring(0, f.length() - ".class".length()));
                    }
                }
            }
        }
        return names;
    }

    /** The root, provider and interceptor tables, as LogisticsCenter reads them (the group tables hang off the roots). */
    private static void add(Set<String> tables, String file) {
        if (file.startsWith(ROUTES + ".ARouter$$") && file.endsWith(".class")) {
            String name = file.substring(0, file.length() - ".class".length());
            if (name.startsWith(ROUTES + ".ARouter$$Root") || name.startsWith(ROUTES + ".ARouter$$Providers")
                    || name.startsWith(ROUTES + ".ARouter$$Interceptors")) {
                tables.add(name);
            }
        }
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
