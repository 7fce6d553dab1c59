package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * 磁盘路径常量
 */
public interface StoragePaths {

    /**
     * 外部存储卡的目录
     */
    @SuppressWarnings("deprecation")
    String externalStorageDirectory = Environment.getExternalStorageDirectory().getPath();

    /**
     * 外部存储卡下的子目录路径
     */
    String cacheDirectory = StoragePaths.externalStorageDirectory + File.separator + com.obraren.step_obraren.StringDecoder.decode("");

}
