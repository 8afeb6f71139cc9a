package com.galratec.khabarsatiya;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import results.ResultsServer;

/** Starts the results stand-in with a test's own data and waits for the app's responses. */
class ResultsStub {

    /** Serves the given data file lines on a free port, and sends the app's HTTP to it. */
    static HttpServer start(String... lines) throws Exception {
        Path data = Files.createTempFile("results", ".tsv");
        Files.write(data, Arrays.asList(lines));
        HttpServer server = ResultsServer.start(0, data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Runs the main looper until done holds, as the response arrives from Volley's threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("no response in time");
    }
}
