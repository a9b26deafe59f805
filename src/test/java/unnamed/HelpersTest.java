/*
 * Unit checks for small helpers: the CacheEntry expiry boundary, PutOperation against a local
 * HttpServer, RepeatingTimer driven by the paused main looper, and the GalleryItem parcel round
 * trip with DATE_COMPARATOR ordering.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void anEntryExpiresOnlyAfterItsTime() {
        CacheEntry entry = new CacheEntry(1000L, null, null, null, null, null, null, 60, 0);
        // With 1000 as the first argument, isExpired is false at 999 and 1000 and true at 1001, so
        // expiry is strictly later than that time.
        assertFalse(entry.isExpired(999L));
        assertFalse(entry.isExpired(1000L));
        assertTrue(entry.isExpired(1001L));
    }

    @Test
    public void putSendsItsBodyAndReportsTheAnswer() throws Exception {
        // Port 0 asks for a free port on loopback; the test reads the real one back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String[] received = new String[2];
        server.createContext("/items/7", exchange -> {
            received[0] = exchange.getRequestMethod();
            received[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "stored".getBytes(StandardCharsets.UTF_8);
            // Sends 201 with the exact body length, so the client reads "stored".
            exchange.sendResponseHeaders(201, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            final CountDownLatch done = new CountDownLatch(1);
            // Slot 0 holds the status code and slot 1 holds the body, or the exception on failure.
            final Object[] answer = new Object[2];
            new PutOperation(new ApiClient(), "http://127.0.0.1:" + server.getAddress().getPort() + "/items/7",
                    "{\"name\":\"heart\"}", new ResponseListener() {
                @Override
                public void onResponse(int code, String body) {
                    answer[0] = code;
                    answer[1] = body;
                    done.countDown();
                }

                @Override
                public void onFailure(Exception e) {
                    answer[1] = e;
                    done.countDown();
                }
            }).run();
            // The latch waits at most 10 s for either callback; if onFailure fired, slot 0 stays
            // null and the 201 check fails.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("PUT", received[0]);
            assertEquals("{\"name\":\"heart\"}", received[1]);
            assertEquals(201, answer[0]);
            assertEquals("stored", answer[1]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theTimerTicksUntilCancelled() {
        final int[] ticks = {0};
        RepeatingTimer timer = new RepeatingTimer(Looper.getMainLooper(), () -> ticks[0]++);
        // The first tick comes at 100 ms, then one every 50 ms. After 99 ms there are none, and
        // 161 ms more reaches 260 ms, with ticks at 100, 150, 200 and 250, which makes 4.
        timer.schedule(100, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(0, ticks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(161));
        assertEquals(4, ticks[0]);
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After cancel, another second of looper time adds no ticks.
        assertEquals(4, ticks[0]);
    }

    @Test
    public void galleryItemsSurviveAParcelAndSortNewestFirst() {
        GalleryItem item = new GalleryItem("/sdcard/a.jpg", "1700000000", 1, 5);
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // The parcel is rewound to the start before it is read back.
        parcel.setDataPosition(0);
        GalleryItem copy = GalleryItem.CREATOR.createFromParcel(parcel);
        // The copy is compared to the original through toString.
        assertEquals(item.toString(), copy.toString());

        List<GalleryItem> items = new ArrayList<>(Arrays.asList(new GalleryItem("old", "1600000000", 0, 0),
                item, new GalleryItem("mid", "1650000000", 0, 0)));
        // Newest first: 1700000000 > 1650000000 > 1600000000, giving a.jpg, then mid, then old.
        items.sort(GalleryItem.DATE_COMPARATOR);
        assertEquals("/sdcard/a.jpg", items.get(0).getPath());
        assertEquals("old", items.get(2).getPath());
    }
}
