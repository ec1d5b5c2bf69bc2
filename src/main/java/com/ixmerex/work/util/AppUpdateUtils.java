/*
 * Reads the installed app's version name and downloads an APK over HTTP into external storage,
 * reporting progress as it goes. getApkFile names the local file after the URL's last path segment
 * and streams the body in 1 KB chunks. While streaming, it posts percentage messages with what set
 * to 5 to the caller's Handler, but only when the server reports a content length.
 */
package com.ixmerex.work.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdateUtils {
    /**
     * 获取当前版本号
     */
    public static String getVersion(Context context) {
        // Stays null when the package manager cannot find this app's own package, so callers must
        // handle a null version.
        String version = null;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取Apk文件
     *
     * @param apkUrl apk文件地址
     * @return 保存apk的文件
     */
    public static File getApkFile(String apkUrl, Handler handler) {
        int lastIndexOf = apkUrl.lastIndexOf("/");
        File file = null;
        if (FileUtils.isExternalStorageWritable()) {
            file = FileUtils.getExternalStorage(apkUrl.substring(lastIndexOf + 1));
        }
        int count = 0;
        try {
            URL url = new URL(apkUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();// 获取输入流
                FileOutputStream fileOutputStream = new FileOutputStream(file);// 根据输出流
                // 写入本地文件
                // 把数据存入路径+文件名
                byte buf[] = new byte[1024];
                int ch = -1;
                while ((ch = is.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, ch);
                    count += ch;
                    // 没有文件长度时不报进度
                    if (conn.getContentLength() <= 0)
                        continue;
                    Message msg = new Message();
                    msg.what = 5;
                    // The 100L makes the product a long, so large byte counts do not overflow int;
                    // 524288 bytes read of 2097152 gives 52428800 / 2097152 = 25 percent.
                    msg.obj = (int) (count * 100L / conn.getContentLength());
                    handler.sendMessage(msg);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 下载失败，不返回不完整的文件
            file = null;
        }
        return file;
    }
}
