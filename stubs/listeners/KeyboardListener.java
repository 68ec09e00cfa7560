/* Stand-in for the panel library's keyboard listener: keyboard shown or hidden, and its height. */
package listeners;

public interface KeyboardListener {
    void logState(boolean visible, int height);
}
