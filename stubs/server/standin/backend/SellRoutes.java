package standin.backend;

/**
 * Routes of selling: sale, sale first step, pre-sale, sale lists, pay, order detail.
 */
final class SellRoutes {

    private SellRoutes() {
    }

    static void register(Backend b) {
    }
}
