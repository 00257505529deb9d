/*
 * Holds camera and external-storage read permission names as constants in a nested class.
 */
package com.honeywell.wholesale;

public final class Manifest {
  public static final class permission {
    public static final String CAMERA="android.permission.CAMERA";
    public static final String READ_EXTERNAL_STORAGE="android.permission.READ_EXTERNAL_STORAGE";
  }
}
