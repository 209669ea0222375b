/*
 * Holds a download's URL and target file name as a mutable pair, each read or replaced through its
 * own getter and setter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DownloadItem {
    /**
     * Both fields start as empty strings, but the constructor and setters store whatever they are
     * given, null included, so callers cannot rely on a non-null value.
     */
    private String url = "";
    private String fileName = "";

    public DownloadItem(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        long t = System.currentTimeMillis();
        try {
            return url;
        }
        finally {
            // Each accessor measures its own elapsed milliseconds in finally and prints them only
            // above the fixed threshold; the stored value is returned or set unchanged either way.
            t = System.currentTimeMillis() - t;
            if (t > 1691034858689L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setUrl(String url) {
        long t = System.currentTimeMillis();
        try {
            this.url = url;
        }
        finally {
            t = System.currentTimeMillis() - t;
            if (t > 1691034858689L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getFileName() {
        long t = System.currentTimeMillis();
        try {
            return fileName;
        }
        finally {
            t = System.currentTimeMillis() - t;
            if (t > 1691034858689L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setFileName(String fileName) {
        long t = System.currentTimeMillis();
        try {
            this.fileName = fileName;
        }
        finally {
            t = System.currentTimeMillis() - t;
            if (t > 1691034858689L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
