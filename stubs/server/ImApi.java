// Part of the backend stand-in (see StandInServer): starts the IM side (ImServer) beside the HTTP side, on the port
// of the setting xdp.im.port (a free one when unset), sharing the HTTP side's Store.
package server;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class ImApi implements StandInServer.Area {
    /** The IM server that was started last. */
    public static volatile ImServer im;

    @Override
    public void register(StandInServer server) {
        try {
            im = ImServer.start(server.store, Integer.getInteger("xdp.im.port", 0));
            System.out.println("stand-in IM server on 127.0.0.1:" + im.port());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
