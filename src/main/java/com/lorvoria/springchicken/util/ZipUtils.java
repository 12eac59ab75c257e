/*
 * Applies a function to every entry of a zip file in entry order and collects the results in a
 * list. The first exception the function throws stops the walk and propagates, and the results
 * gathered so far are lost.
 */
package com.lorvoria.springchicken.util;

import com.lorvoria.functional.closures.E2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

  private ZipUtils() {}

  public static <T, X extends Exception> List<T> mapZipEntry(final E2<ZipFile,ZipEntry,T,X> f, final ZipFile zipFile) throws X {
    final List<T> r = new LinkedList<T>();
    for (final ZipEntry entry : Collections.list(zipFile.entries()))
      r.add(f.apply(zipFile, entry));
    return r;
  }
}
