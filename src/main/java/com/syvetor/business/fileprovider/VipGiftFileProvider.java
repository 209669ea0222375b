package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider, which hands out content:// URIs for the app's files (the paths are in
 * res/xml/vipgift_file_paths.xml).
 */
public class VipGiftFileProvider extends FileProvider {
}
