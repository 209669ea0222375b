package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.c;
import com.nostra13.universalimageloader.core.d;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.AppContext;
import com.telmeno.core.base.common.config.CacheDirConfig;
import com.telmeno.core.base.utils.CacheUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    private final static c displayOptions = new c.a()
            .d(true).b(true).d();

    public static c getDisplayOptions() {
        long startTime = System.currentTimeMillis();
        c temp = displayOptions;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858920L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();
        d
                .a()
                .a(
                        new ImageLoaderConfiguration.Builder(context)
                                .b(new FileCache(new File(((CacheDirConfig) null).cacheDir),null,new ng(){
                                        @Override
                                        public String a(String imageUri) {
                                            long startTime = System.currentTimeMillis();
                                                String code = null;
                                                if (imageUri != null && !TextUtils.isEmpty(imageUri)){
                                                    Uri uri = Uri.parse(imageUri);
                                                    String lastPathSegment = uri.getLastPathSegment();
                                                    if (lastPathSegment != null){
                                                        String md5LastPath = CacheUtils.encodeName(lastPathSegment);
                                                        if (md5LastPath != null && !md5LastPath.equals(lastPathSegment)){
                                                            code = super.a(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                                            long endTime = System.currentTimeMillis();
                                                            if (endTime - startTime > 1691034858919L){
                                                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                            }
                                                            return code;
                                                        }
                                                    }
                                                    code = super.a(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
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
                                .a(
                                        new BaseImageDownloader(context) {
                                            @Override
                                            protected InputStream d(
                                                    String imageUri, Object extra)
                                                    throws IOException {
                                                long startTime = System.currentTimeMillis();
                                                InputStream is = null;
                                                try {
                                                    is = super.d(imageUri,
                                                            extra);
                                                } catch (IOException e) {
                                                    long endTime = System.currentTimeMillis();
                                                    if (endTime - startTime > 1691034858919L){
                                                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    }
                                                    return null;
                                                }
                                                long endTime = System.currentTimeMillis();
                                                if (endTime - startTime > 1691034858919L){
                                                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                                return is;
                                            }
                                        }).c());

        CacheUtils.prepareDirectory(((CacheDirConfig) null).cacheDir);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858920L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean hasPermissions(){
        long startTime = System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858920L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }
}
