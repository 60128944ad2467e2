// Stand-in for the product server (api.example, scanner.example), on the JDK's HTTP server on
// loopback: the products of products.json, their images, and the check of a scanned product key.
// Start: mvn -q compile exec:java -Dexec.mainClass=server.ProductServer -Dexec.classpathScope=compile -Dport=8080
package server;

import com.obbetro.utils.ApiRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductServer {
    private static final Path DATA = Paths.get("stubs", "server");
    private final JSONArray products;
    /** How often each key was checked since the start. */
    private final Map<String, Integer> checks = new HashMap<>();

    private ProductServer() throws IOException, JSONException {
        products = new JSONArray(new String(Files.readAllBytes(DATA.resolve("products.json")), StandardCharsets.UTF_8));
    }

    /** Starts the server on 127.0.0.1:port (0 for any free port). */
    public static HttpServer start(int port) throws IOException, JSONException {
        return new ProductServer().serve(port);
    }

    private HttpServer serve(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    /** A scannable code: text encrypted as CryptoUtils decrypts it. */
    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ApiRequest.secretKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static void main(String[] args) throws Exception {
        ProductServer productServer = new ProductServer();
        HttpServer server = productServer.serve(Integer.getInteger("port", 8080));
        System.out.println("Product server on http://127.0.0.1:" + server.getAddress().getPort());
        JSONArray products = productServer.products;
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            System.out.println(product.getString("title") + ": " + encrypt(new JSONObject().put("product_Key", product.getString("product_Key")).toString()));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path image = DATA.resolve("images").resolve(path.substring(path.lastIndexOf('/') + 1));
        try {
            if (path.equals("/Scanning_APP/Scan/Pro_Details.php")) {
                String imageBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/Scanning_APP/images/";
                JSONArray list = new JSONArray();
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = new JSONObject(products.getJSONObject(i).toString());
                    list.put(product.put("image", imageBase + product.getString("image")));
                }
                send(exchange, 200, "application/json", new JSONObject().put("flag", "1").put("pro-data", list).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/Scanning_APP/Scan/Verify_Product.php") && exchange.getRequestMethod().equals("POST")) {
                String key = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("product_Key");
                JSONObject answer = new JSONObject().put("status", "failed");
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    if (product.getString("product_Key").equals(key)) {
                        checks.merge(key, 1, Integer::sum);
                        answer.put("status", "success").put("product_data", new JSONObject()
                                .put("is_product_validated", "true")
                                .put("product_name", product.getString("product_name"))
                                .put("batch_no", product.getString("batch_no"))
                                .put("expiry_date", product.getString("expiry_date"))
                                .put("count", checks.get(key)));
                    }
                }
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/Scanning_APP/images/") && Files.isRegularFile(image)) {
                send(exchange, 200, "image/png", Files.readAllBytes(image));
            } else {
                send(exchange, 404, "application/json", new JSONObject().put("error", "No such page: " + path).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "application/json", ("{\"error\":" + JSONObject.quote(e.getMessage()) + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
