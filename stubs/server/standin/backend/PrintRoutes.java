package standin.backend;

/**
 * Routes of print settings, print templates and printing on the PC.
 */
final class PrintRoutes {

    private PrintRoutes() {
    }

    static void register(Backend b) {
    }
}
