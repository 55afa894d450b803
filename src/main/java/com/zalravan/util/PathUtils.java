/*
 * Returns the extension of a path's last name segment, dot included, so "a/b.tar.gz" gives ".gz".
 */
package com.zalravan.util;

import java.io.File;

/**
 * 文件路径工具
 */
public class PathUtils {

	/**
	 * 文件名的后缀（含点，如".pdf"），没有后缀时为""
	 */
	public static String getFileExtension(String path) {
		String name = new File(path).getName();
		int index = name.lastIndexOf('.');
		return index < 0 ? "" : name.substring(index);
	}
}
