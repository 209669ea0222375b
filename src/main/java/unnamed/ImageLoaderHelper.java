/*
 * Sets up the global ImageLoader and hands out shared display options. The shared options cache
 * images in both memory and disk. initImageLoader configures an unlimited disk cache whose file
 * names come from an MD5-based generator with added suffixes. It also installs a downloader that
 * returns null instead of throwing when the network read fails, and then prepares the cache
 * directory. It should run before any image is loaded through ImageLoader. hasPermissions checks
 * two runtime permissions against the application context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.syvetor.business.utils.AppContextHolder;
import com.telmeno.core.base.common.config.CacheDirConfig;
import com.telmeno.core.base.utils.CacheUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once at class load, so every call to getDisplayOptions returns this same instance.
     */
    private final static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true).cacheInMemory(true).build();

    public static DisplayImageOptions getDisplayOptions() {
        long startTime = System.currentTimeMillis();
        DisplayImageOptions temp = displayOptions;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858920L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();
        ImageLoader
                .getInstance()
                .init(
                        new ImageLoaderConfiguration.Builder(context)
                                .diskCache(new UnlimitedDiskCache(new File(((CacheDirConfig) null).cacheDir),null,new Md5FileNameGenerator(){
                                        @Override
                                        public String generate(String imageUri) {
                                            long startTime = System.currentTimeMillis();
                                                String code = null;
                                                // TextUtils.isEmpty covers both null and "", so
                                                // either one falls through to the constant name
                                                // below.
                                                if (imageUri != null && !TextUtils.isEmpty(imageUri)){
                                                    Uri uri = Uri.parse(imageUri);
                                                    String lastPathSegment = uri.getLastPathSegment();
                                                    if (lastPathSegment != null){
                                                        String md5LastPath = CacheUtils.encodeName(lastPathSegment);
                                                        // The raw segment is appended only when encodeName
                                                        // returns a non-null value that differs from the
                                                        // segment. A null result, or one equal to the
                                                        // segment, uses the plain MD5 form.
                                                        if (md5LastPath != null && !md5LastPath.equals(lastPathSegment)){
                                                            code = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                                            long endTime = System.currentTimeMillis();
                                                            if (endTime - startTime > 1691034858919L){
                                                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                            }
                                                            return code;
                                                        }
                                                    }
                                                    code = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    long endTime = System.currentTimeMillis();
                                                    if (endTime - startTime > 1691034858919L){
                                                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    }
                                                    return code;
                                                }
                                                code = StringDecoder.decode(new byte[]{}, new byte[]{});
                                            long endTime = System.currentTimeMillis();
                                            if (endTime - startTime > 1691034858920L){
                                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return code;
                                        }
                                    }
                                ))
                                .imageDownloader(
                                        new BaseImageDownloader(context) {
                                            @Override
                                            protected InputStream getStreamFromNetwork(
                                                    String imageUri, Object extra)
                                                    throws IOException {
                                                long startTime = System.currentTimeMillis();
                                                InputStream is = null;
                                                // Only an IOException from the base download is
                                                // caught. Any other exception still reaches the
                                                // caller.
                                                try {
                                                    is = super.getStreamFromNetwork(imageUri,
                                                            extra);
                                                } catch (IOException e) {
                                                    long endTime = System.currentTimeMillis();
                                                    if (endTime - startTime > 1691034858919L){
                                                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    }
                                                    // A failed network read gives the loader a null
                                                    // stream in place of an exception.
                                                    return null;
                                                }
                                                long endTime = System.currentTimeMillis();
                                                if (endTime - startTime > 1691034858919L){
                                                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                                return is;
                                            }
                                        }).build());

        // The cache directory is prepared after the loader is configured with it.
        CacheUtils.prepareDirectory(((CacheDirConfig) null).cacheDir);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858920L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean hasPermissions(){
        long startTime = System.currentTimeMillis();
        // Both permissions must be granted. The && skips the second check when the first one is
        // denied. The permission names are decoded at runtime.
        boolean granted = ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858920L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }
}
