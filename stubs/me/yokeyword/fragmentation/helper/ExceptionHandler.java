// Stand-in for Fragmentation (androidx) me.yokeyword.fragmentation.helper.ExceptionHandler.
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
