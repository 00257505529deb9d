package com.honeywell.wholesale.net;

/**
 * The server setting: the JVM system property {@code wholesale.server} (e.g. http://127.0.0.1:8080) replaces the
 * scheme and host of the server URLs the code names; without it the given URLs stay.
 */
public final class ServerSetting {

    private ServerSetting() {
    }

    public static String url(String given) {
        String server = System.getProperty("wholesale.server");
        if (server == null || server.isEmpty()) {
            return given;
        }
        int slash = given.indexOf('/', given.indexOf("://") + 3);
        return server + (slash < 0 ? "/" : given.substring(slash));
    }
}
