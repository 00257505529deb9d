package standin.backend;

/**
 * Routes of goods, categories, attributes and SKUs, inventory.
 */
final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(Backend b) {
    }
}
