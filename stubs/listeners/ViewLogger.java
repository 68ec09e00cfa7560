/* Stand-in for the panel library's panel-change listener: keyboard, panel, none, and panel size changes. */
package listeners;

import state.LogState;

public interface ViewLogger {
    void logLayout(LogState panel, boolean portrait, int oldWidth, int oldHeight, int width, int height);

    void logStart();

    void logAction(LogState panel);

    void logEnd();
}
