/*
 * Holds one custom permission name as a constant inside a nested permission class.
 */
package com.bradevik;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.bradevik.permission.JPUSH_MESSAGE";
  }
}
