package listeners;

/* Stand-in for the panel library's keyboard listener: keyboard shown or hidden, and its height. */
public interface KeyboardListener {
    void logState(boolean visible, int height);
}
