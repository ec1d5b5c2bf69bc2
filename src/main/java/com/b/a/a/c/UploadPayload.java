package com.b.a.a.c;

import java.util.Map;

/**
 * Read directly by doMultipartPost; data must not be null.
 */
public class UploadPayload {
  public Map<String, String> headers;
  public String fileName;
  public byte[] data;
}
