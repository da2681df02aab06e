// Stand-in for the nend SDK's internal HTTP helper (net.nend.android.internal.utilities.g, obfuscated name as the code calls it).
package net.nend.android.internal.utilities;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Fetches a request's URL; the stand-in has no ad server, so every fetch fails. */
public final class g {
    private static final g INSTANCE = new g();

    private g() {
    }

    public static g a() {
        return INSTANCE;
    }

    /** Runs request and hands its result (or the failure) to callback. */
    public <T> void a(f<T> request, a<T> callback) {
        T result = null;
        Exception failure = null;
        try {
            result = request.call();
        } catch (Exception e) {
            failure = e;
        }
        callback.a(result, failure);
    }

    /** A request: its URL and how to turn the answer's bytes into a result. */
    public interface b<T> {
        String getRequestUrl();

        T makeResponse(byte[] data);
    }

    /** Result callback. */
    public interface a<T> {
        void a(T result, Exception e);
    }

    /** A request ready to run. */
    public static final class f<T> implements Callable<T> {
        private final b<T> request;

        public f(b<T> request) {
            this.request = request;
        }

        @Override
        public T call() throws Exception {
            throw new IOException("no ad server (stand-in): " + request.getRequestUrl());
        }
    }
}
