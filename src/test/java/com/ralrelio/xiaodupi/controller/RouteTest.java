/*
 * Collects every literal route path that the main sources pass to ARouter's build and resolves
 * each through LogisticsCenter. A path that throws NoRouteFoundException and is not in PENDING
 * counts as missing. The test fails listing those paths.
 */
package com.ralrelio.xiaodupi.controller;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Each route path that the code opens (ARouter build("/...")) reaches a class once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    /** Paths whose classes are still on build/not-compiling.txt or not yet written; the list only shrinks. */
    static final Set<String> PENDING = new HashSet<>(Arrays.asList(
            "/chs/FriendRecallList",
            "/chs/PhotoLevel"));

    @Test
    public void everyRouteThatTheCodeOpensIsRegistered() throws IOException {
        // A TreeSet keeps each path once, in sorted order.
        Set<String> paths = new TreeSet<>();
        // Captures a quoted literal that starts with a slash right after .build(, e.g.
        // /moduleShare/ShareService. A path built at run time from variables is not seen.
        Pattern build = Pattern.compile("\\.build\\(\\s*\"(/[^\"]+)\"");
        // The walk is relative to the working directory and is closed by the try.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // The cast turns the stream's iterator into an Iterable so that the for-each can walk
            // it.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt"))::iterator) {
                Matcher m = build.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                while (m.find()) {
                    paths.add(m.group(1));
                }
            }
        }
        List<String> missing = new ArrayList<>();
        for (String path : paths) {
            try {
                LogisticsCenter.completion(ARouter.getInstance().build(path));
            } catch (NoRouteFoundException e) {
                if (!PENDING.contains(path)) {
                    missing.add(path);
                }
            }
        }
        System.out.println("routes still waiting for their classes: " + PENDING);
        // Comparing with an empty list puts the missing paths in the failure message.
        assertEquals("route paths that reach no class", new ArrayList<String>(), missing);
    }
}
