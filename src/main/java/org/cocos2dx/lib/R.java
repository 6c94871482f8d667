package org.cocos2dx.lib;

/**
 * Resource ids used by the library.
 */
public final class R {
    private R() {}

    public static final class string {
        public static final int done = 2131427360;
        public static final int go = 2131427361;
        public static final int next = 2131427363;
        public static final int search = 2131427364;
        public static final int send = 2131427366;

        private string() {}
    }
}
