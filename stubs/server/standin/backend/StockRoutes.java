package standin.backend;

/**
 * Routes of stocktaking, allocation and loss.
 */
final class StockRoutes {

    private StockRoutes() {
    }

    static void register(Backend b) {
    }
}
