/*
 * Stands in for the ad-unit config server that CallApiAds/ApiService asks for the app's ad unit ids
 * (GET <base url>getid/<app id>). Run on this machine with `java stubs/adconfig/AdConfigServer.java
 * [port]` (default 8080) and start the app with -Dadconfig.base_url=http://127.0.0.1:<port>/api/.
 * Every GET under /api/getid/ answers with the JSON list of {unit_order, unit_name, unit_id} in
 * units.json beside this file, read anew for each request.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdConfigServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path units = Paths.get(AdConfigServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolveSibling("units.json");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/getid/", exchange -> answer(exchange, units));
        server.start();
        System.out.println("ad config server on http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    private static void answer(HttpExchange exchange, Path units) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        byte[] body;
        int status;
        if ("GET".equals(exchange.getRequestMethod())) {
            body = Files.readAllBytes(units);
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = new byte[0];
            status = 405;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
