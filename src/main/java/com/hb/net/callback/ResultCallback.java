package com.hb.net.callback;

/**
 * The parsed answer of a server request, or null when it failed; called on the main thread.
 */
public interface ResultCallback {
    /**
     * Callers cast resp to the answer type they asked for.
     */
    void onResult(Object resp);
}
