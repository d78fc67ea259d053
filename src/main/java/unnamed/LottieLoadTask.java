/*
 * Loads data as a Callable whose variant byte picks the job. Variant 0 loads a Lottie composition
 * for a URL: it lazily builds the shared network fetcher, tries a cached file first, falls back to
 * the network, and stores any composition in LottieCompositionCache under the cache key. Variant 1
 * passes the context, key and payload to LottieCompositionFactory.b, and variant 2, which the
 * Processor constructor sets, passes the list and key to Processor.a.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import androidx.work.impl.Processor;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.airbnb.lottie.network.DefaultLottieFetchResult;
import com.airbnb.lottie.network.DefaultLottieNetworkFetcher;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.NetworkCache;
import com.airbnb.lottie.network.NetworkFetcher;
import com.airbnb.lottie.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class LottieLoadTask implements Callable {
    // Selects which of the merged tasks this instance runs.
    public final byte variant;
    /**
     * Holds a Context for variants 0 and 1 and a Processor for variant 2; call casts it to match.
     */
    public final Object source;
    public final Serializable payload;
    public final String key;

    public LottieLoadTask(Processor processor, ArrayList arrayList, String str) {
        this.variant = 2;
        this.source = processor;
        this.payload = arrayList;
        this.key = str;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.variant) {
            case 0:
                Context context = (Context) this.source;
                String url = this.key;
                String cacheKey = (String) this.payload;
                HashMap taskCache = LottieCompositionFactory.a;
                // Lazily create the shared network fetcher and its cache.
                NetworkFetcher fetcher = L.a;
                // Checked once without the lock and again inside it, so a thread that waited on
                // the lock reuses the fetcher another thread just stored instead of building a
                // second one; the cache slot is guarded the same way with its own lock.
                if (fetcher == null) {
                    synchronized (NetworkFetcher.class) {
                        fetcher = L.a;
                        if (fetcher == null) {
                            Context applicationContext = context.getApplicationContext();
                            NetworkCache cache = L.b;
                            if (cache == null) {
                                synchronized (NetworkCache.class) {
                                    cache = L.b;
                                    if (cache == null) {
                                        cache = new NetworkCache(new ContextCacheProvider(applicationContext));
                                        L.b = cache;
                                    }
                                }
                            }
                            fetcher = new NetworkFetcher(cache, new DefaultLottieNetworkFetcher());
                            L.a = fetcher;
                        }
                    }
                }
                LottieComposition lottieComposition = null;
                // A null cache key skips both the cached-file lookup and the store into
                // LottieCompositionCache at the end, so only the network path runs.
                if (cacheKey != null) {
                    Pair<FileExtension, InputStream> pair = null;
                    NetworkCache networkCache = fetcher.a;
                    try {
                        // A null file means nothing is cached for this URL; a
                        // FileNotFoundException when opening it is treated the same way.
                        File cachedFile = networkCache.b(url);
                        if (cachedFile != null) {
                            FileInputStream fileInputStream = new FileInputStream(cachedFile);
                            // The extension comes only from the file name's suffix: ".zip", then
                            // ".gz", with anything else read as JSON.
                            FileExtension extension = cachedFile.getAbsolutePath().endsWith(".zip")
                                    ? FileExtension.ZIP
                                    : cachedFile.getAbsolutePath().endsWith(".gz") ? FileExtension.GZIP
                                    : FileExtension.JSON;
                            cachedFile.getAbsolutePath();
                            Logger.a();
                            pair = new Pair<>(extension, fileInputStream);
                        }
                    } catch (FileNotFoundException unused) {
                        // No cached file; fall back to the network.
                    }
                    if (pair != null) {
                        FileExtension fileExtension = pair.first;
                        InputStream inputStream = pair.second;
                        int ordinal = fileExtension.ordinal();
                        LottieResult<LottieComposition> cachedResult;
                        // Ordinal 1 is read through a ZipInputStream with the context, ordinal 2
                        // through a GZIPInputStream, and any other ordinal as a plain stream.
                        if (ordinal == 1) {
                            cachedResult = LottieCompositionFactory.g(context, new ZipInputStream(inputStream), cacheKey);
                        } else if (ordinal == 2) {
                            try {
                                cachedResult = LottieCompositionFactory.d(cacheKey, new GZIPInputStream(inputStream));
                            } catch (IOException e) {
                                // If opening the gzip stream or parsing it throws an IOException,
                                // the raw stream is closed here and the exception becomes the
                                // failed result.
                                try {
                                    inputStream.close();
                                } catch (IOException ignored) {
                                }
                                cachedResult = new LottieResult<>(e);
                            }
                        } else {
                            cachedResult = LottieCompositionFactory.d(cacheKey, inputStream);
                        }
                        // When the cached file yields no composition, lottieComposition stays null
                        // and the network path below runs.
                        lottieComposition = cachedResult.a;
                    }
                }
                LottieResult<LottieComposition> tVar;
                if (lottieComposition != null) {
                    tVar = new LottieResult<>(lottieComposition);
                } else {
                    Logger.a();
                    Logger.a();
                    DefaultLottieFetchResult fetchResult = null;
                    try {
                        // The fetch result is assigned before any check so the finally block can
                        // close it on every path, including when an exception is thrown later.
                        fetchResult = fetcher.b.a(url);
                        if (fetchResult.g()) {
                            tVar = fetcher.a(context, url, fetchResult.a.getInputStream(), fetchResult.a.getContentType(), cacheKey);
                            Logger.a();
                        } else {
                            // The failure text from e() is wrapped as an IllegalArgumentException
                            // in the result instead of being thrown.
                            tVar = new LottieResult<>(new IllegalArgumentException(fetchResult.e()));
                        }
                    } catch (Exception e3) {
                        // Any exception from fetching or parsing is returned inside the result, so
                        // this path does not throw.
                        tVar = new LottieResult<>(e3);
                    } finally {
                        if (fetchResult != null) {
                            try {
                                fetchResult.close();
                            } catch (IOException e4) {
                                Logger.c("LottieFetchResult close failed ", e4);
                            }
                        }
                    }
                }
                // Both a non-null key and a composition are needed; failed results are never
                // cached.
                if (cacheKey != null) {
                    LottieComposition obj4 = tVar.a;
                    if (obj4 != null) {
                        LottieCompositionCache.b.a.put(cacheKey, obj4);
                    }
                }
                return tVar;
            case 1:
                return LottieCompositionFactory.b((Context) this.source, this.key, (String) this.payload);
            default:
                Processor processor = (Processor) this.source;
                return Processor.a(processor, (ArrayList) this.payload, this.key);
        }
    }

    /**
     * The first string is stored as the key and the second as the payload, so for variant 0 the
     * first is the URL and the second the cache key.
     */
    public LottieLoadTask(Context context, String str, String str2, byte b2) {
        this.variant = b2;
        this.source = context;
        this.key = str;
        this.payload = str2;
    }
}
