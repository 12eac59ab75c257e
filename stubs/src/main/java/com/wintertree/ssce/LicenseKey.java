/*
 * Stand-in for the commercial spelling engine com.wintertree.ssce, written from this project's calls.
 */
package com.wintertree.ssce;

/**
 * Keeps the licence key that the project sets.
 */
public class LicenseKey {
  private static int key;

  private LicenseKey() {}

  public static void setKey(final int key) {
    LicenseKey.key = key;
  }
}
