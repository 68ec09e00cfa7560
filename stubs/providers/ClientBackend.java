package providers;

/**
 * Stand-in for the datatransport runtime's transport backend: a named endpoint for events.
 */
public class ClientBackend {
    private final String name;

    public ClientBackend(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
