// Stand-in for Fragmentation (androidx) me.yokeyword.fragmentation.Fragmentation: the global
// settings. The handler receives fragment-transaction problems (a commit after the state was
// saved); in debug mode they are thrown instead. The stack view (stackViewMode) is a debug-only
// viewer of the library and is not drawn here.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    public static final int BUBBLE = 2;

    private static volatile Fragmentation sInstance;
    private final boolean debug;
    private final ExceptionHandler handler;

    private Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        handler = builder.handler;
    }

    public static Fragmentation getDefault() {
        if (sInstance == null) sInstance = new Fragmentation(new FragmentationBuilder());
        return sInstance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    void handle(RuntimeException e) {
        if (debug) throw e;
        if (handler != null) handler.onException(e);
    }

    public static class FragmentationBuilder {
        private boolean debug;
        private ExceptionHandler handler;

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            sInstance = new Fragmentation(this);
            return sInstance;
        }
    }
}
