/*
 * Appends log lines to a named file under the application's external files directory, on a
 * background I/O thread. The constructor fixes the file name and substitutes a decoded default
 * when the given name is null or empty. Because the constructor is package-private, outside
 * callers obtain instances through LogUtils2.createFileLogger. Each write call queues one task
 * that looks up the application context, deletes the file once it exceeds MAX_FILE_SIZE, and then
 * appends the line. write returns immediately, so the caller gets no result or error.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.CacheUtils;

import java.io.File;

public class LogFileWriter {
    private static final String LOG_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Size limit checked before each append: 256 * 1024 * 1024 = 268435456 bytes, a product that
     * fits in an int before widening to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024; // 256MB
    private final String fileName;
    LogFileWriter(String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    public void write(String log) {
        long start = System.currentTimeMillis();
        // Hands the work to ThreadUtils' I/O executor, so write returns before the line reaches
        // disk. Ordering between separate calls is left to that executor.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long start = System.currentTimeMillis();
                Context context = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();

                // Without an application context there is no directory to resolve, so the line is
                // dropped without any output.
                if(context == null) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1691034858940L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File file = new File(context.getExternalFilesDir(LOG_DIR), fileName);
                long size = CacheUtils.getSize(file);
                // The size limit is enforced all at once: when the file passes 256MB it is
                // deleted, and the append below starts a fresh file that holds just this line.
                if(file.exists() && size > MAX_FILE_SIZE) {
                    CacheUtils.deleteFile(file.getPath());
                }

                // The true flag appends instead of overwriting, and the added newline makes each
                // write call one line in the file.
                FileIOUtils.writeFileFromString(file,log + "\n", true);
                long end = System.currentTimeMillis();
                if (end - start > 1691034858940L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // The success, cancel and failure callbacks do nothing beyond timing, so an exception
            // thrown by the append is never reported to anyone.
            @Override
            public void onSuccess(Object result) {
                long start = System.currentTimeMillis();

                long end = System.currentTimeMillis();
                if (end - start > 1691034858940L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long start = System.currentTimeMillis();

                long end = System.currentTimeMillis();
                if (end - start > 1691034858940L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long start = System.currentTimeMillis();

                long end = System.currentTimeMillis();
                if (end - start > 1691034858940L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1691034858941L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
