package standin.backend;

/**
 * Routes of register, forgot password, employees, roles and rights, shops, warehouses, settings.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend b) {
    }
}
