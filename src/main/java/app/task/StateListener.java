package app.task;

/** Receives the state code that ends a request (0 = success). */
public interface StateListener {
    void onStateChanged(int state);
}
