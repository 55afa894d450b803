/*
 * Lists files found on the classpath under a package name, optionally narrowed by a file suffix
 * and a wildcard pattern. scanAllFiles stores the suffix and a regex built from the pattern in
 * static fields, and picks the package prefix before the first wildcard. getAllFiles resolves that
 * prefix through the context class loader. doScanFilesByFile then walks each directory and passes
 * every file through filterFileName, which reads those static fields. Only directories reached
 * through file: URLs are scanned.
 */
package com.zalravan.util;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 扫描包路径下所有class文件
 * 使用示例，比如要扫描org.myspring.test这个包
 * 				那么包的写法可以如下几种格式
 * 				org.myspring.test
 * 			          org.myspring.test.
 * 			          org.myspring.test.*a
 * 			          org.myspring.*.dao
 * 			          org.myspring.t*.*
 *                          在3,4,5这三种格式下，需要指定文件后缀。如果为null，则所有文件都会被扫描
 *                          本方法扫描的class文件路径是classpath路径，external lib下的jar包无法扫描
 */
public class FileScanUtils {

    /**
     * Scan settings live in static fields that scanAllFiles overwrites on every call; scanAllFiles
     * is synchronized so that one scan runs at a time.
     */
    private static boolean excludeInner = true;
    /**
     * Read only by filterFileName and assigned nowhere else in this class, so as set a pattern
     * match means accept.
     */
    private static boolean checkInOrEx = true;  //是否检查 接受或排除 true为接受,false为排除
    private static List<String> fileFilters = null; //文件过略
    private static String fileExt;


    public static void main(String[] args) {
        printAllFiles("com.sunrise.lib.*.utils", ".class");
    }

    /**
     * 打印包下所有文件函数
     *
     * @param packageName 包名
     * @param ext         文件后缀（类似：.class）
     */
    public static void printAllFiles(String packageName, String ext) {
        List<File> list = scanAllFiles(packageName, ext);
        if (list != null) {
            for (File f : list) {
                System.out.println(f.getName());
            }
        }
    }

    /**
     * 扫描包下所有文件函数
     *
     * @param packageName 包名
     * @param ext         文件后缀（类似：.class）
     */
    public static synchronized List<File> scanAllFiles(String packageName, String ext) {
        // Reset first, so a pattern from an earlier call does not filter a plain package scan.
        fileFilters = null;
        fileExt = ext;
        // Only the whole segments before the first '*' pick the start directory; e.g.
        // "com.sunrise.lib.*.utils" and "com.sunrise.lib.u*" start at "com.sunrise.lib." and the
        // whole pattern becomes the filter.
        int index = packageName.indexOf("*");
        String basePackage = packageName;
        if (index > -1) {
            fileFilters = getFileFilters(packageName);
            basePackage = packageName.substring(0, packageName.lastIndexOf('.', index) + 1);
        }

        return getAllFiles(basePackage, true);
    }

    /**
     * 递归获取所有文件
     *
     * @param basePackage 包名字
     * @param recursive   是否遍历子包
     */
    private static List<File> getAllFiles(String basePackage, boolean recursive) {

        List<File> files = new ArrayList<File>();
        String packageName = basePackage;
        // A trailing dot, as left by the prefix cut in scanAllFiles, is dropped before dots become
        // path separators, e.g. "com.sunrise.lib." becomes "com/sunrise/lib".
        if (packageName.endsWith(".")) {
            packageName = packageName.substring(0, packageName.lastIndexOf('.'));
        }
        String package2Path = packageName.replace('.', '/');
        Enumeration<URL> dirs;

        try {
            // getResources returns one URL per classpath root holding that directory, so a package
            // spread over several roots is scanned in each.
            dirs = Thread.currentThread().getContextClassLoader().getResources(package2Path);

            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();

                String protocol = url.getProtocol();
                if ("file".equals(protocol)) {
                    System.out.println("扫描file类型的文件....");
                    // The URL path is percent-encoded, so it is decoded before use as a file path,
                    // e.g. "%20" back to a space.
                    String filePath = URLDecoder.decode(url.getFile(), "UTF-8");
                    doScanFilesByFile(files, packageName, filePath, recursive);
                } else {
                    System.out.println("不支持的文件系统....");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * 以文件的形式来获取包下的所有文件
     */
    private static void doScanFilesByFile(List<File> files, final String packageName, String packagePath,
                                          final boolean recursive) {
        File dir = new File(packagePath);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] dirfiles = dir.listFiles(new FileFilter() {
            public boolean accept(File file) {
                if (file.isDirectory()) {
                    // Subdirectories pass only when recursive is set; the loop below descends into
                    // them rather than adding them.
                    return recursive;
                }
                // The name is appended after the full path, so the string still ends with the file
                // name and suffix as filterFileName expects.
                String filename = file.getPath() + File.separator + file.getName();
                //排除内部类的 class文件
                //demo: com\subsystem\RegisterSubSystem$MethodAOP$$FastClassBySpringCGLIB.class(.$文件，默认不能接受)
                if (excludeInner && filename.indexOf('$') != -1) {
                    return false;
                }
                return filterFileName(filename);
            }
        });

        for (File file : dirfiles) {
            if (file.isDirectory()) {
                doScanFilesByFile(files, packageName + "." + file.getName(), file.getAbsolutePath(), recursive);
            } else {
                files.add(file);
            }
        }
    }

    protected static boolean filterFileName(String fileName) {
        if (fileExt != null && !fileName.endsWith(fileExt)) {
            return false;
        }
        if (null == fileFilters || fileFilters.isEmpty()) {
            return true;
        }
        // The suffix is cut and both separator kinds become dots, so a file under
        // com/sunrise/lib/x/utils contains "com.sunrise.lib.x.utils" for the pattern to find. find
        // is unanchored, so the match may sit anywhere in the absolute path.
        String tmpName = fileName.substring(0, fileName.length() - (fileExt != null ? fileExt.length() : 0));
        tmpName = tmpName.replaceAll("\\\\", "\\.");
        tmpName = tmpName.replaceAll("/", "\\.");

        boolean flag = false;
        // The file counts as a match when any one pattern is found in it.
        for (String str : fileFilters) {
            Pattern p = Pattern.compile(str);
            if (p.matcher(tmpName).find()) {
                flag = true;
            }
        }
        //按过滤规则决定接受或排除
        return (checkInOrEx && flag) || (checkInOrEx == false && flag == false);
    }

    private static List<String> getFileFilters(String pathName) {
        List<String> list = new ArrayList<String>();
        String temp = pathName;
        // Each '*' becomes one or more ASCII letters within a segment and each dot a literal dot,
        // so "com.sunrise.lib.*.utils" becomes com\.sunrise\.lib\.[A-Za-z]+\.utils. Digits or
        // underscores in a wildcard segment do not match.
        temp = temp.replaceAll("\\*", "[A-Za-z]+");
        temp = temp.replaceAll("\\.", "\\\\.");
        list.add(temp);
        return list;
    }

}
