// Stand-in for the store server (billing, not rebuilt): loopback HTTP on a free port that answers
// /box/commodity/get_list with {"rc":0,"data":{"trialInfo":[...]}}, one object per commodity it holds.
// It holds none at start; only a test's own add(), put("isOwned", true) or setRc() changes that.
package com.lantevik.plugin.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreServer {
    public static final String PATH = "/box/commodity/get_list";

    private final HttpServer server;
    private final Map<String, JSONObject> commodities = new LinkedHashMap<>();
    private int rc;
    private int requests;

    public StoreServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** Holds a commodity, unowned and with no trial; the object it returns is the one the store answers. */
    public synchronized JSONObject add(String commodityId, String name) throws JSONException {
        JSONObject commodity = new JSONObject();
        commodity.put("commodityId", commodityId);
        commodity.put("name", name);
        commodity.put("isOwned", false);
        commodities.put(commodityId, commodity);
        return commodity;
    }

    /** Makes the store answer this rc, with no data unless it is 0. */
    public synchronized void setRc(int rc) {
        this.rc = rc;
    }

    public synchronized int requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] body;
        synchronized (this) {
            try {
                JSONObject reply = new JSONObject().put("rc", rc);
                if (rc == 0) {
                    reply.put("data", new JSONObject().put("trialInfo", new JSONArray(commodities.values())));
                }
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            requests++;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
