/*
 * Holds the app's custom service permission name as a string constant.
 */
package com.brivetro.service;

public final class Manifest {
  public static final class permission {
    public static final String service = "getui.permission.GetuiService.com.brivetro.service";
  }
}
