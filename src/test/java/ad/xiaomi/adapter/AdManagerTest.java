package ad.xiaomi.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.sdk.ad.model.AdType;
import app.util.Md5Utils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import game.sdk.ad.api.AdConfig;
import game.sdk.ad.api.AdLog;
import game.sdk.ad.api.AdOptions;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The config server can't be had: a local HTTP server answers in its place, reached through the
 * JVM's proxy settings so that the code's own host name stays as written.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private volatile String reply;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            synchronized (requests) {
                requests.add(exchange.getRequestURI().getPath() + " "
                        + exchange.getRequestHeaders().getFirst("game-cp-id") + " "
                        + exchange.getRequestHeaders().getFirst("game-pkg-name"));
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /**
     * Starts the controller with ads enabled, which fetches the config; the server gives the reply,
     * and Volley's answer is let through to the main looper.
     */
    private void fetch(String body) throws InterruptedException {
        reply = body;
        int before = requests.size();
        AdConfig config = new AdConfig.Builder().setLiveEnabled(true).setAppId("app-1")
                .setPlatform(AdType.GooglePlay).build();
        AdLog.getController().initWithConfig(context, config, new AdOptions() {
            @Override
            public void onMiSplashEnd() {
            }
        });
        long end = System.currentTimeMillis() + 10000;
        long settled = Long.MAX_VALUE;
        while (System.currentTimeMillis() < Math.min(end, settled)) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (requests) {
                if (requests.size() > before && settled == Long.MAX_VALUE) {
                    settled = System.currentTimeMillis() + 500;
                }
            }
            Thread.sleep(20);
        }
    }

    private static String config(int exitStatus, int videoFrequency, int insertStrategy) throws Exception {
        String json = "{\"exitGameAdStatus\":" + exitStatus + ",\"exitGameAdType\":2,\"insertVideoStatus\":1,"
                + "\"insertVideoFrequency\":" + videoFrequency + ",\"bannerStrategy\":4,"
                + "\"insertStrategy\":" + insertStrategy + "}";
        return "{\"code\":200,\"data\":\"" + URLEncoder.encode(json, "utf-8") + "\"}";
    }

    @Test
    public void fetchConfigAsksForThisAppAndStoresTheStrategies() throws Exception {
        fetch(config(1, 3, 5));

        assertEquals("/adview-api/ads/getConf/v4/1/" + Md5Utils.md5("com.yf.ylysj2.mi")
                + " google_play com.yf.ylysj2.mi", requests.get(0));
        AdManager manager = AdManager.getInstance();
        assertEquals(1, manager.getExitGameAdStatus());
        assertEquals(2, manager.getExitGameAdType());
        assertEquals(1, manager.getInsertVideoStatus());
        assertEquals(3, manager.getInsertVideoFrequency());
        assertEquals(4, manager.getBannerStrategy());
        assertEquals(5, manager.getInsertStrategy());
    }

    @Test
    public void repliesThatAreNotAUsableConfigKeepTheEarlierValues() throws Exception {
        fetch(config(7, 8, 9));
        fetch(config(1, 1, 1).replace("200", "500"));
        fetch("{\"code\":200,\"data\":\"\"}");
        fetch("{\"code\":200,\"data\":\"not%20json\"}");

        assertEquals(4, requests.size());
        assertEquals(7, AdManager.getInstance().getExitGameAdStatus());
        assertEquals(8, AdManager.getInstance().getInsertVideoFrequency());
        assertEquals(9, AdManager.getInstance().getInsertStrategy());
    }
}
