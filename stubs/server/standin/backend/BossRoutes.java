package standin.backend;

/**
 * Routes of the owner's (boss) reports and rankings.
 */
final class BossRoutes {

    private BossRoutes() {
    }

    static void register(Backend b) {
    }
}
