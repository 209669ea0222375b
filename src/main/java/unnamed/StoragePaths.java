/*
 * Builds absolute directory path strings under the external storage root by joining pieces with
 * File.separator. baseDir sits under the root, workDir sits under baseDir, and every other path
 * sits under workDir. Only strings are formed here; nothing creates the directories. Two paths
 * embed AppConstants2.pathFragment, so initializing this interface also initializes AppConstants2
 * and runs its service calls.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

import com.syvetor.vipgift.StringDecoder;

/**
 * 存储路径常量
 */
public interface StoragePaths {

    /** 外部存储根路径 */
    String externalRoot = Environment.getExternalStorageDirectory().getPath();
    
    /**
     * Each path concatenates an earlier field, so the order of declarations matters: baseDir must
     * precede workDir, and workDir must precede every subdirectory.
     */
    String baseDir = externalRoot + File.separator 
        + StringDecoder.decode(new byte[]{}, new byte[]{});

    String workDir = baseDir + File.separator 
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String firstSubDir = workDir + File.separator
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String secondSubDir = workDir + File.separator
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String thirdSubDir = workDir + File.separator
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String fourthSubDir = workDir + File.separator
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String fifthSubDir = workDir + File.separator
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String sixthSubDir = workDir + File.separator
        + StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 以 pathFragment 为前缀的路径 */
    String firstFragmentDir = workDir + File.separator + AppConstants2.pathFragment
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * pathFragment and the decoded suffix are joined with no separator between them, so together
     * they form a single directory name.
     */
    String secondFragmentDir = workDir + File.separator + AppConstants2.pathFragment
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String seventhSubDir = workDir + File.separator 
        + StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 网页保存图片等媒体文件的目录 */
    String videoDir = workDir + File.separator + Environment.DIRECTORY_MOVIES;
}
