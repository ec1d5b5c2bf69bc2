/*
 * Checked upload exception carrying a message; its public detail field starts null.
 */
package com.b.a.a.b;

public class UploadException extends Exception{
  private static final long serialVersionUID = 3854772125385537971L;

  public String detail;

  public UploadException(String message) {
    super(message);
  }

}
