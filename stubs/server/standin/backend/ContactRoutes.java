package standin.backend;

/**
 * Routes of customers and suppliers, receivables and payables, costs and income.
 */
final class ContactRoutes {

    private ContactRoutes() {
    }

    static void register(Backend b) {
    }
}
