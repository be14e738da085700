package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import garvidor.companyapp.training.Component.ClsSharedPreference;

/**
 * The stub API server (stubs/api-server) for tests: started once per test run on a free port,
 * its data reset by each test that calls reset().
 */
public final class StubApiServer {

    public static final String UUID = "u-100";
    public static final String TOKEN = "t-100";

    private static String url;

    private StubApiServer() {
    }

    public static synchronized String url() {
        if (url == null) {
            try {
                int port;
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
                Process process = new ProcessBuilder("node", new File("stubs/api-server/server.js").getAbsolutePath(), String.valueOf(port))
                        .redirectErrorStream(true).start();
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
                if (line == null || !line.contains(":" + port + "/"))
                    throw new IllegalStateException("stub server did not start: " + line);
                url = "http://127.0.0.1:" + port + "/";
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return url;
    }

    /** POSTs a form to a call of the server and returns the answer's body. */
    public static String call(String name, String form) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(url() + name))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form)).build();
            return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the seed data back, points the app at the server and signs in (or out). */
    public static void reset(Context context, boolean signedIn) {
        call("__reset", "");
        ClsSharedPreference preference = new ClsSharedPreference(context);
        preference.setApiUrl(url());
        preference.set_uuid(signedIn ? UUID : "");
        preference.set_api_token(signedIn ? TOKEN : "");
    }

    /** Waits until the server has ended the signed-in session: the app's logout call arrived. */
    public static void waitForServerLogout() {
        waitFor(() -> call("get_data_home", "uuid=" + UUID + "&api_token=" + TOKEN).contains("unauthorized"));
    }

    /** Runs the main looper until the condition holds: answers of the server arrive on it. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("condition not met in 15 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
