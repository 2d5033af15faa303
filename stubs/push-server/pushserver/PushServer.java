/*
 * Stand-in for the push server the app tells its Firebase token to (FcmNetworkApi): it takes
 * "POST /devices/{device id}" with the JSON of the token and answers 200, keeping what it got.
 * The app's test push server (FcmNetworkSourceImpl.TEST_PUSH_SERVER) is this one, on port 8086.
 *
 * Run: java stubs/push-server/pushserver/PushServer.java [PORT]
 */

package pushserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushServer implements AutoCloseable {

    public static final int PORT = 8086;

    /** What the app posted: "device id: body". */
    public final List<String> received = new CopyOnWriteArrayList<>();

    private final HttpServer server;

    public PushServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/devices/", exchange -> {
            String deviceId = exchange.getRequestURI().getPath().substring("/devices/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = exchange.getRequestMethod().equals("POST") ? 200 : 405;
            if (status == 200) {
                received.add(deviceId + ": " + body);
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new PushServer(port);
        System.out.println("Push server stand-in on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
