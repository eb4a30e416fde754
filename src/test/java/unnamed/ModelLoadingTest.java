/*
 * Tests the loader registry, the multi-loader and three Glide data fetchers on Robolectric. The
 * fake string loaders built by loader() handle every model and call back at once with either a
 * fixed error or fixed data. That lets load() read the Result right after loadData returns. The
 * URL test serves a real body from a loopback server. The asset and URI tests check that the
 * descriptors open, and for assets, that cleanup closes them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelLoadingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The registry is given a pool of up to four throwable lists.
     */
    private final ModelLoaderRegistry registry = new ModelLoaderRegistry(new Pools.SimplePool<>(4));

    /**
     * Keeps only the last data or error delivered.
     */
    static class Result<T> implements DataFetcher.DataCallback<T> {
        T data;
        Exception error;

        @Override
        public void onDataReady(T data) {
            this.data = data;
        }

        @Override
        public void onLoadFailed(Exception e) {
            error = e;
        }
    }

    /**
     * Reads the result as soon as loadData returns, so it is complete only for fetchers that call
     * back on the calling thread before returning.
     */
    private static <T> Result<T> load(DataFetcher<T> fetcher) {
        Result<T> result = new Result<>();
        fetcher.loadData(Priority.NORMAL, result);
        return result;
    }

    /** A loader whose fetcher fails with the given error, or else delivers the data. */
    private static ModelLoader<String, String> loader(Exception error, String data) {
        // Handles every model and builds a fresh fetcher for each call, keyed by the model.
        return new ModelLoader<String, String>() {
            @Override
            public LoadData<String> buildLoadData(String model, int width, int height, Options options) {
                return new LoadData<>(new ObjectKey(model), new DataFetcher<String>() {
                    @Override
                    public void loadData(Priority priority, DataCallback<? super String> callback) {
                        if (error != null) {
                            callback.onLoadFailed(error);
                        } else {
                            callback.onDataReady(data);
                        }
                    }

                    @Override
                    public void cleanup() {
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public Class<String> getDataClass() {
                        return String.class;
                    }

                    @Override
                    public DataSource getDataSource() {
                        return DataSource.LOCAL;
                    }
                });
            }

            @Override
            public boolean handles(String model) {
                return true;
            }
        };
    }

    @Test
    public void registryBuildsTheMatchingLoaders() {
        ModelLoader<String, String> first = loader(null, "first");
        // The factory ignores the registry and returns the same loader each time.
        registry.add(String.class, String.class, r -> first);
        ModelLoaderFactory<Long, Long> unit = r -> new UnitModelLoader<>();
        // Object models with Long data also match String models, so they count among String's
        // loaders.
        registry.add(Object.class, Long.class, unit);
        // A single String-to-String loader is returned as it is rather than wrapped.
        assertSame(first, registry.build(String.class, String.class));
        // Data classes for String models, in registration order.
        assertEquals(List.of(String.class, Long.class), registry.getDataClasses(String.class));
        // Only the Object entry applies to Long models.
        assertEquals(1, registry.getModelLoaders(Long.class).size());

        registry.add(String.class, String.class, r -> loader(null, "second"));
        // Two String-to-String loaders are combined into a MultiModelLoader.
        assertTrue(registry.build(String.class, String.class) instanceof MultiModelLoader);
        // Both String-to-String loaders plus the Object one.
        assertEquals(3, registry.getModelLoaders(String.class).size());
    }

    @Test
    public void registryFailsWithoutAMatchAndGivesTheEmptyLoaderWhileBuilding() {
        // No entry turns Long models into String data, so build throws.
        assertThrows(Registry.NoModelLoaderAvailableException.class, () -> registry.build(Long.class, String.class));
        // This factory asks the registry for its own model and data types while it is being built;
        // the registry answers with a loader that handles no model instead of recursing.
        registry.add(String.class, String.class, r -> r.build(String.class, String.class));
        assertFalse(registry.build(String.class, String.class).handles("model"));
    }

    @Test
    public void multiLoaderFallsBackToTheNextFetcherAndReportsAllFailures() {
        IOException first = new IOException("first");
        registry.add(String.class, String.class, r -> loader(first, null));
        registry.add(String.class, String.class, r -> loader(null, "data"));
        // Builds a multi-loader whose first fetcher fails, so the second one's data comes through.
        ModelLoader<String, String> loader = registry.build(String.class, String.class);
        assertEquals("data", load(loader.buildLoadData("model", 1, 1, new Options()).fetcher).data);

        IOException second = new IOException("second");
        // Built directly with a one-list pool, so both failures end in one exception.
        ModelLoader<String, String> failing = new MultiModelLoader<>(List.of(loader(first, null), loader(second, null)), new Pools.SimplePool<>(1));
        Result<String> result = load(failing.buildLoadData("model", 1, 1, new Options()).fetcher);
        // The causes keep the order the fetchers ran in.
        assertEquals(List.of(first, second), ((GlideException) result.error).getCauses());
    }

    @Test
    public void urlStreamLoaderReadsTheUrlThroughGlideUrlLoader() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("body".getBytes());
            exchange.close();
        });
        server.start();
        try {
            // Registered first so the URL loader's factory can find a GlideUrl loader to delegate
            // to.
            registry.add(GlideUrl.class, InputStream.class, r -> new HttpGlideUrlLoader());
            registry.add(URL.class, InputStream.class, new UrlStreamLoader.Factory());
            URL url = new URL("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/ad");
            ModelLoader<URL, InputStream> loader = registry.build(URL.class, InputStream.class);
            DataFetcher<InputStream> fetcher = loader.buildLoadData(url, 1, 1, new Options()).fetcher;
            // The stream returns the four-byte body the server wrote.
            assertEquals("body", new String(load(fetcher).data.readAllBytes()));
            // Closes the stream before the server stops.
            fetcher.cleanup();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void assetFetcherOpensTheAssetAndClosesItOnCleanup() {
        // Needs sample.txt in the test assets.
        AssetParcelFileDescriptorFetcher fetcher = new AssetParcelFileDescriptorFetcher(context.getAssets(), "sample.txt");
        ParcelFileDescriptor descriptor = load(fetcher).data;
        assertTrue(descriptor.getFileDescriptor().valid());
        fetcher.cleanup();
        // Cleanup closed the descriptor, so its file descriptor is no longer valid.
        assertFalse(descriptor.getFileDescriptor().valid());

        // A missing asset is reported to the callback as an IOException.
        assertTrue(load(new AssetParcelFileDescriptorFetcher(context.getAssets(), "missing.txt")).error instanceof IOException);
    }

    @Test
    public void uriFetcherOpensTheUriOrFailsWithFileNotFound() throws IOException {
        File file = File.createTempFile("fetched", ".txt");
        Files.writeString(file.toPath(), "fetched");
        ContentResolver resolver = context.getContentResolver();
        // A file URI goes through the content resolver to the temp file.
        AssetFileDescriptor descriptor = load(new UriAssetFileDescriptorFetcher(resolver, Uri.fromFile(file))).data;
        assertNotNull(descriptor);
        // Seven bytes, the length of the text written above.
        assertEquals(7, descriptor.getParcelFileDescriptor().getStatSize());
        descriptor.close();

        // A content URI with no provider behind it fails with FileNotFoundException.
        Result<AssetFileDescriptor> missing = load(new UriAssetFileDescriptorFetcher(resolver, Uri.parse("content://nothing.here/file")));
        assertTrue(missing.error instanceof FileNotFoundException);
    }
}
