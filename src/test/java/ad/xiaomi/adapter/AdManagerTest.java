/*
 * Runs the controller's config fetch against a local MockWebServer and checks the request it sends
 * and the six strategy values AdManager then holds. Setup swaps the JVM-wide HTTPS socket factory
 * and proxy properties and teardown restores them, so no other test inherits them. fetch drives
 * one full round trip and waits for it, and config builds a reply in the accepted shape.
 */
package ad.xiaomi.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.sdk.ad.model.AdType;
import app.util.Md5Utils;

import game.sdk.ad.api.AdConfig;
import game.sdk.ad.api.AdLog;
import game.sdk.ad.api.AdOptions;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The config server can't be had: a local server answers in its place over TLS, with a certificate
 * for the code's own host name that the test trusts, reached as a proxy tunnel through the JVM's
 * proxy settings so that the code's own host name stays as written.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private SSLSocketFactory platformSocketFactory;

    @Before
    public void startServer() throws Exception {
        // The certificate names the config host, so hostname checks pass although the socket goes
        // to loopback.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("api.adconfig.example").build();
        server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build()
                .sslSocketFactory());
        // Port 0 takes any free port; the real one is read back for the proxy setting.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Saved so stopServer can put the JVM-wide default back.
        platformSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        // With these properties set, HTTPS connections open a CONNECT tunnel to the server, which
        // is why each fetch costs two recorded requests.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(platformSocketFactory);
        server.close();
    }

    /**
     * Starts the controller with ads enabled, which fetches the config; the server opens the
     * tunnel and gives the reply on a connection that then closes, and Volley's answer is let
     * through to the main looper.
     */
    private void fetch(String body) throws InterruptedException {
        // The first reply answers the CONNECT and turns the connection into a tunnel; the second
        // is the config reply inside it.
        server.enqueue(new MockResponse.Builder().inTunnel().build());
        // Connection: close ends the socket after the reply, so the next fetch opens a new tunnel.
        server.enqueue(new MockResponse.Builder().body(body).addHeader("Connection", "close").build());
        int before = server.getRequestCount();
        AdConfig config = new AdConfig.Builder().setLiveEnabled(true).setAppId("app-1")
                .setPlatform(AdType.GooglePlay).build();
        AdLog.getController().initWithConfig(context, config, new AdOptions() {
            @Override
            public void onMiSplashEnd() {
            }
        });
        // Idles the main looper every 20 ms until 10 s pass or 500 ms after both requests arrive;
        // with before = 0, the CONNECT makes the count 1 and the GET makes it 2, past before + 1.
        long end = System.currentTimeMillis() + 10000;
        long settled = Long.MAX_VALUE;
        while (System.currentTimeMillis() < Math.min(end, settled)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (server.getRequestCount() > before + 1 && settled == Long.MAX_VALUE) {
                settled = System.currentTimeMillis() + 500;
            }
            Thread.sleep(20);
        }
    }

    private static String config(int exitStatus, int videoFrequency, int insertStrategy) throws Exception {
        String json = "{\"exitGameAdStatus\":" + exitStatus + ",\"exitGameAdType\":2,\"insertVideoStatus\":1,"
                + "\"insertVideoFrequency\":" + videoFrequency + ",\"bannerStrategy\":4,"
                + "\"insertStrategy\":" + insertStrategy + "}";
        // The JSON is URL-encoded into data: config(1, 3, 5) gives exitGameAdStatus 1,
        // insertVideoFrequency 3, insertStrategy 5, plus fixed exitGameAdType 2, insertVideoStatus
        // 1 and bannerStrategy 4.
        return "{\"code\":200,\"data\":\"" + URLEncoder.encode(json, "utf-8") + "\"}";
    }

    @Test
    public void fetchConfigAsksForThisAppAndStoresTheStrategies() throws Exception {
        fetch(config(1, 3, 5));

        assertEquals("CONNECT api.adconfig.example:443 HTTP/1.1",
                server.takeRequest(1, TimeUnit.SECONDS).getRequestLine());
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        // The path ends in the MD5 of the package name, and the headers carry the platform's label
        // and the package name.
        assertEquals("/adview-api/ads/getConf/v4/1/" + Md5Utils.md5("com.yf.ylysj2.mi"), request.getUrl().encodedPath());
        assertEquals("google_play", request.getHeaders().get("game-cp-id"));
        assertEquals("com.yf.ylysj2.mi", request.getHeaders().get("game-pkg-name"));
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
        // With these values the only 200 in the reply is the code, so replace gives a code-500
        // reply.
        fetch(config(1, 1, 1).replace("200", "500"));
        // Empty data and data that decodes to text that is not JSON are the other two rejected
        // replies.
        fetch("{\"code\":200,\"data\":\"\"}");
        fetch("{\"code\":200,\"data\":\"not%20json\"}");

        assertEquals(8, server.getRequestCount());
        // The values from the first fetch survive the three rejected replies in the shared
        // AdManager.
        assertEquals(7, AdManager.getInstance().getExitGameAdStatus());
        assertEquals(8, AdManager.getInstance().getInsertVideoFrequency());
        assertEquals(9, AdManager.getInstance().getInsertStrategy());
    }
}
