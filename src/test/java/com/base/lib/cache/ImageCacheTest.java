package com.base.lib.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;

import com.base.lib.cache.image.ImageDrawable;
import com.base.lib.cache.image.ImageInfo;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.ui.MarketImageView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An image view's image is fetched once from its URL; the next view gets it from the cache. */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

	/** A 1x1 PNG. */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

	@Test
	public void secondRequestIsServedFromTheCache() throws Exception {
		AtomicInteger hits = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/house.png", exchange -> {
			hits.incrementAndGet();
			exchange.sendResponseHeaders(200, PNG.length);
			exchange.getResponseBody().write(PNG);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/house.png";
			ImageInfo image = new ImageInfo("house_icon", "100_80", "image_handler_house", url.hashCode(), url);
			PublicApplication app = (PublicApplication) RuntimeEnvironment.getApplication();
			assertNull(app.getImageCache().getImage(image));

			// 1st: a miss, so the view loads the image through the image service into the cache
			MarketImageView first = new MarketImageView(app);
			first.setImageFromCache(image);
			for (int i = 0; i < 250 && !(first.getDrawable() instanceof TransitionDrawable); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			assertEquals(1, hits.get());
			// the fetched image fades in over the placeholder
			assertTrue(((TransitionDrawable) first.getDrawable()).getDrawable(1) instanceof ImageDrawable);

			// 2nd: served from the memory cache, no request
			MarketImageView second = new MarketImageView(app);
			second.setImageFromCache(image);
			assertTrue(second.getDrawable() instanceof ImageDrawable);
			assertEquals(1, hits.get());

			// and from the local store once memory is dropped
			app.getCacheCenter().clearMemory();
			assertTrue(app.getImageCache().getImage(image) instanceof ImageDrawable);
			assertEquals(1, hits.get());
		} finally {
			server.stop(0);
		}
	}
}
