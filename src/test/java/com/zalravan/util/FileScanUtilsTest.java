/*
 * Tests FileScanUtils.scanAllFiles on the compiled classes by their file names only, with and
 * without a package wildcard.
 */
package com.zalravan.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class FileScanUtilsTest {

	private static Set<String> names(String packageName) {
		Set<String> names = new HashSet<String>();
		// Only bare file names are kept, so files with the same name in different packages count
		// once.
		for (File f : FileScanUtils.scanAllFiles(packageName, ".class")) {
			names.add(f.getName());
		}
		return names;
	}

	@Test
	public void scansAPackageAndItsSubPackages() {
		Set<String> names = names("com.zalravan");
		assertTrue(names.contains("ServletUtils.class"));
		assertTrue(names.contains("RESTResponse.class"));
	}

	@Test
	public void wildcardFiltersThePackages() {
		// The trailing * matches the util package but not core, so RESTResponse drops out.
		Set<String> names = names("com.zalravan.u*");
		assertTrue(names.contains("ServletUtils.class"));
		assertFalse(names.contains("RESTResponse.class"));
	}
}
