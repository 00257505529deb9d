package standin.backend;

/**
 * Routes of the payment server, the WeChat pay API and the usage SDK's data collection.
 */
final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void register(Backend b) {
    }
}
