/*
 * Checks the content panel against local HTTP servers. A ContentServer over the bundled
 * backgrounds folder must fill the panel with three thumbnails whose taps open the pictures. An
 * answer with another code, an HTTP error, or no server at all must leave the panel hidden and
 * empty. A third test drives the Gson converter factory directly, with no network. Every server
 * binds the same fixed port, so each one is stopped before the next starts.
 */
package taboo.wallpaper.game;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import contentserver.ContentServer;
import gson.converter.GsonConverterFactory;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import taboo.wallpaper.game.model.ApiResponse;
import taboo.wallpaper.game.model.WallpaperResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private static final int PORT = 8765;

    /**
     * Takes the next activity started through the application, which is the route
     * DensityUtils.openUrl uses, and returns its data URI. Each call consumes one start.
     */
    private static Uri nextOpenedUrl() {
        return shadowOf(TabooApplication.getInstance()).getNextStartedActivity().getData();
    }

    @Test
    public void theContentPanelShowsTheServersPicturesAndOpensTheirLinks() throws Exception {
        ContentServer server = new ContentServer(new File("src/main/assets/backgrounds"), PORT);
        server.start();
        try {
            AndroidLauncher launcher = TestSupport.startLauncher();
            // The panel becomes visible only once the fetched answer has been applied on the main
            // thread.
            TestSupport.waitUntil(() -> launcher.contentPanel.getVisibility() == View.VISIBLE);
            RecyclerView thumbnails = launcher.findViewById(R.id.content_recycleview);
            TestSupport.waitUntil(() -> thumbnails.getChildCount() == 3);
            // Picasso has put the picture in place of the placeholder.
            TestSupport.waitUntil(() -> ((ImageView) thumbnails.getChildAt(2)).getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

            // The second thumbnail opens its picture on the server, background2.jpg.
            thumbnails.getChildAt(1).performClick();
            assertEquals(Uri.parse("http://127.0.0.1:" + PORT + "/pictures/background2.jpg"), nextOpenedUrl());
            // The content button opens the server's root address.
            launcher.contentButton.performClick();
            assertEquals(Uri.parse("http://127.0.0.1:" + PORT + "/"), nextOpenedUrl());
        } finally {
            // Stopped in finally, so a failing check does not leave the port bound.
            server.stop();
        }
    }

    /** Starts a launcher against a server that gives this answer, and waits for its fetch. */
    private static AndroidLauncher launchAgainst(int status, String body) throws Exception {
        // Bound to loopback on the port the app fetches from; a backlog of 0 takes the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        AtomicInteger answered = new AtomicInteger();
        // Every path gets the same status and body, with the length declared in advance from the
        // UTF-8 bytes.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            // Counted only after the body is written and closed, so the wait below ends once the
            // client has had the full answer.
            answered.incrementAndGet();
        });
        server.start();
        try {
            AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
            TestSupport.waitUntil(() -> answered.get() == 1);
            // The sleep gives the client time to parse the answer and post its callback to the
            // main thread. The always-true waitUntil then makes one more pass through
            // TestSupport's wait before the launcher is returned.
            Thread.sleep(300);
            TestSupport.waitUntil(() -> true);
            return launcher;
        } finally {
            // stop(0) frees the port at once, so the next launchAgainst can bind it again.
            server.stop(0);
        }
    }

    @Test
    public void anotherCodeAnHttpErrorOrNoServerLeaveThePanelAsItWas() throws Exception {
        // A well-formed answer whose ret is 0. With status 200 it shows that this code keeps the
        // panel hidden; with 500 it shows the same for an HTTP error.
        String answer = "{\"ret\":0,\"data\":{\"data\":[{\"img\":\"x\",\"download_url\":\"y\"}],\"more_url\":\"z\"}}";
        for (AndroidLauncher launcher : new AndroidLauncher[]{launchAgainst(200, answer), launchAgainst(500, answer)}) {
            assertEquals(View.GONE, launcher.contentPanel.getVisibility());
            assertTrue(launcher.contentItems.isEmpty());
        }
        // No server listens now, so the fetch fails to connect. The wait below requires the logged
        // failure to name the port.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // The failure is logged.
        TestSupport.waitUntil(() -> ShadowLog.getLogsForTag("TabooWallpaper").stream().anyMatch(log -> log.msg.contains(":" + PORT)));
        assertEquals(View.GONE, launcher.contentPanel.getVisibility());
    }

    @Test
    public void theGsonConverterWritesUtf8JsonAndReadsAndClosesBodies() throws Exception {
        try {
            // A null Gson must be refused at once with a NullPointerException.
            GsonConverterFactory.create(null);
            fail();
        } catch (NullPointerException expected) {
        }
        GsonConverterFactory factory = GsonConverterFactory.create();

        @SuppressWarnings("unchecked")
        retrofit2.Converter<Object, RequestBody> writer = (retrofit2.Converter<Object, RequestBody>)
                factory.requestBodyConverter(String.class, new Annotation[0], new Annotation[0], null);
        // The request side writes a String as a JSON string literal. The é checks the UTF-8
        // charset declared in the content type.
        RequestBody request = writer.convert("café");
        assertEquals(MediaType.parse("application/json; charset=UTF-8"), request.contentType());
        Buffer written = new Buffer();
        request.writeTo(written);
        assertEquals("\"café\"", written.readString(StandardCharsets.UTF_8));

        boolean[] closed = {false};
        Buffer json = new Buffer().writeUtf8("{\"ret\":1,\"data\":{\"data\":[{\"img\":\"a\",\"download_url\":\"b\"}],\"more_url\":\"c\"}}");
        // The ForwardingSource records close, so the last assertion shows that the converter
        // closes the body after reading it.
        BufferedSource source = Okio.buffer(new ForwardingSource(json) {
            @Override
            public void close() {
                closed[0] = true;
            }
        });
        // A length of -1 marks the length as unknown, leaving the source as the only limit.
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), -1, source);
        @SuppressWarnings("unchecked")
        ApiResponse<WallpaperResponse> read = (ApiResponse<WallpaperResponse>) factory.responseBodyConverter(
                new TypeToken<ApiResponse<WallpaperResponse>>() { }.getType(), new Annotation[0], null).convert(body);
        // ret maps to getCode and data to getPayload. Inside the payload, more_url maps to
        // getMoreUrl, the inner data array to getItems, and download_url to getDownloadUrl.
        assertEquals(1, read.getCode());
        assertEquals("c", read.getPayload().getMoreUrl());
        assertEquals(Collections.singletonList("b"), Collections.singletonList(read.getPayload().getItems().get(0).getDownloadUrl()));
        assertTrue(closed[0]);
    }
}
