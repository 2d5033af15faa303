/*
 * Stand-in for the payment gateway the app's PayGateAPI talks to: it keeps each driver's bank
 * cards and virtual accounts in memory and answers in JSON under "/drivers/{login}/":
 *   GET cards; POST cards (phone, email, number, owner, date, cvv): a card typed in the app waits
 *   for the amount charged on it (kept in `codes`, printed), one without a number for the web
 *   form at "/form/{card id}"; POST cards/{id}/confirm (code); DELETE cards/{id};
 *   GET accounts; POST accounts (phone); DELETE accounts/{id}; PATCH accounts/{id} (enabled).
 * "GET /agreement" gives the card agreement's text. The dispatch server's payment settings
 * (dispatch-data.txt, "payment") give the app this server's address.
 *
 * Run: java stubs/paygate-server/paygateserver/PayGateServer.java [PORT]
 */

package paygateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class PayGateServer implements AutoCloseable {

    public static final int PORT = 8087;

    /** The amount charged on each card that waits for it: card id to amount. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();

    private final Map<String, List<Map<String, Object>>> cards = new HashMap<>();

    private final Map<String, List<Map<String, Object>>> accounts = new HashMap<>();

    private final Random random = new Random();

    private int lastId;

    private final HttpServer server;

    public PayGateServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/drivers/", this::driver);
        server.createContext("/form/", this::webForm);
        server.createContext("/agreement", exchange ->
                answer(exchange, 200, "{\"text\":\"The card is charged for the driver's payments to the taxi service.\"}"));
        server.start();
    }

    private synchronized void driver(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String method = exchange.getRequestMethod();
        Map<String, String> form = form(exchange);
        List<Map<String, Object>> list = (path[3].equals("cards") ? cards : accounts).computeIfAbsent(path[2], login -> new ArrayList<>());
        Map<String, Object> item = path.length > 4 ? list.stream().filter(i -> i.get("id").equals(path[4])).findFirst().orElse(null) : null;
        if (path.length == 4 && method.equals("GET")) {
            answer(exchange, 200, "{\"data\":[" + list.stream().map(this::json).collect(Collectors.joining(",")) + "]}");
        } else if (path.length == 4 && method.equals("POST")) {
            Map<String, Object> added = new HashMap<>();
            added.put("id", (path[3].equals("cards") ? "card-" : "va-") + ++lastId);
            if (path[3].equals("cards")) {
                String number = form.getOrDefault("number", "");
                added.put("number", number.isEmpty() ? "" : "**** " + number.substring(Math.max(0, number.length() - 4)));
                added.put("brand", number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MasterCard" : "");
                added.put("authorized", false);
                added.put("auth_url", number.isEmpty() ? "http://" + exchange.getRequestHeaders().getFirst("Host") + "/form/" + added.get("id") : "");
                if (!number.isEmpty()) {
                    codes.put((String) added.get("id"), String.format("%d.%02d", 1, random.nextInt(100)));
                    System.out.println("PayGate: card " + added.get("id") + " is charged " + codes.get(added.get("id")));
                }
            } else {
                added.put("phone", form.getOrDefault("phone", ""));
                added.put("enabled", true);
            }
            list.add(added);
            answer(exchange, 200, "{\"data\":" + json(added) + "}");
        } else if (item == null) {
            answer(exchange, 404, "{}");
        } else if (method.equals("POST")) {
            boolean right = form.getOrDefault("code", "").replace(',', '.').equals(codes.get(path[4]));
            item.put("authorized", right || (boolean) item.get("authorized"));
            answer(exchange, right ? 200 : 400, "{\"data\":" + json(item) + "}");
        } else if (method.equals("DELETE")) {
            list.remove(item);
            answer(exchange, 200, "{}");
        } else {
            item.put("enabled", Boolean.parseBoolean(form.get("enabled")));
            answer(exchange, 200, "{\"data\":" + json(item) + "}");
        }
    }

    /** The gateway's own page where a card is typed: a POST authorizes the card. */
    private synchronized void webForm(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/form/".length());
        if (exchange.getRequestMethod().equals("POST")) {
            String number = form(exchange).getOrDefault("number", "");
            cards.values().stream().flatMap(List::stream).filter(card -> card.get("id").equals(id)).forEach(card -> {
                card.put("authorized", true);
                card.put("number", "**** " + number.substring(Math.max(0, number.length() - 4)));
            });
            answer(exchange, 200, "<html><body>The card is added.</body></html>");
        } else {
            answer(exchange, 200, "<html><body><form method=\"post\">Card number <input name=\"number\">"
                    + " <input type=\"submit\" value=\"Add\"></form></body></html>");
        }
    }

    /** A card as {"id", "number", "brand", "authorized", "auth_url"}; an account as {"id", "attributes"}. */
    private String json(Map<String, Object> item) {
        if (item.containsKey("number")) {
            return String.format("{\"id\":\"%s\",\"number\":\"%s\",\"brand\":\"%s\",\"authorized\":%s,\"auth_url\":\"%s\"}",
                    item.get("id"), item.get("number"), item.get("brand"), item.get("authorized"), item.get("auth_url"));
        }
        return String.format("{\"id\":\"%s\",\"attributes\":{\"enabled\":%s,\"bisys_card_cub_lite_enabled\":false}}",
                item.get("id"), item.get("enabled"));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(field[0], URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new PayGateServer(port);
        System.out.println("Payment gateway stand-in on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
