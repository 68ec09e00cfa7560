package providers;

/**
 * Stand-in for the datatransport runtime's backend module: the primary and secondary backends.
 */
public class BackendModule {
    private static final ClientBackend PRIMARY = new ClientBackend("primary");

    private static final ClientBackend SECONDARY = new ClientBackend("secondary");

    public static ClientBackend primaryBackend() {
        return PRIMARY;
    }

    public static ClientBackend secondaryBackend() {
        return SECONDARY;
    }
}
