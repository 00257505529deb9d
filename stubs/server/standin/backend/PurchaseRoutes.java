package standin.backend;

/**
 * Routes of purchase (check-in, pre-check-in) and goods returns.
 */
final class PurchaseRoutes {

    private PurchaseRoutes() {
    }

    static void register(Backend b) {
    }
}
