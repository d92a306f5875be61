package com.ralrelio.xiaodupi;

import java.io.IOException;

import server.StandInServer;

/** The stand-in server of stubs/server for the tests: one for the whole run, since the app keeps its base URL once set. */
public final class TestServer {
    private static StandInServer server;

    public static synchronized StandInServer start() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("xdp.api", server.baseUrl());
        }
        return server;
    }
}
