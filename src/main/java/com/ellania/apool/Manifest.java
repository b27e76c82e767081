/*
 * Holds the package-scoped C2D_MESSAGE permission name as a compile-time constant.
 */
package com.ellania.apool;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.ellania.apool.permission.C2D_MESSAGE";
  }
}
