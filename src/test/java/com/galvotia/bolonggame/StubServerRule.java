package com.galvotia.bolonggame;

import com.galvotia.bolonggame.activity.MainActivity;

import org.junit.rules.ExternalResource;

import stubserver.GameServer;
import stubserver.State;

/**
 * Starts the stand-in game server (stubs/java/stubserver) with empty state before each test and
 * stops it after: {@code @Rule public StubServerRule server = new StubServerRule();}.
 * startServer() starts one outside a rule (close it to stop).
 */
public class StubServerRule extends ExternalResource {
    private GameServer server;

    @Override
    protected void before() throws Throwable {
        server = new GameServer().start();
    }

    @Override
    protected void after() {
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            // closed on purpose, so that it does not reconnect into a later test's server
            MainActivity.instance.socketClient.close();
        }
        server.stop();
        if (MainActivity.instance != null) {
            // so that its threads' late results (MyHandler drops them) reach no later test
            MainActivity.instance.finish();
        }
    }

    public static AutoCloseable startServer() throws java.io.IOException {
        GameServer server = new GameServer().start();
        return server::stop;
    }

    /** Stops the server before the test ends, for what the app does without it. */
    public void stop() {
        server.stop();
    }

    public State state() {
        return server.state;
    }
}
