/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.ellevan.game;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.secretofthepast.stories.permission.C2D_MESSAGE";
  }
}
