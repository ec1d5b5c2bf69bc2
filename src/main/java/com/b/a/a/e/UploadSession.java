/*
 * Uploads one file to the upload service in fixed 100KB blocks, using three kinds of POST to the
 * same url. The constructor hashes the whole file on the calling thread. start() moves run() to
 * the main thread, and run() sends the init request. The handlers created in startStep receive
 * this session, which shares its package-visible fields with them. saveToken and tokenSecret must
 * be filled in before any BLOCK_UPLOAD or MERGE_REQUEST, because both steps send the token and
 * sign with the secret. blocks must hold the missing block numbers before block uploads start.
 */
package com.b.a.a.e;

import com.b.a.a.c.ResponseFormatter;
import com.b.a.a.c.UploadHttpClient;
import com.b.a.a.c.UploadPayload;
import com.b.a.a.d.ResultCallback;
import com.b.a.a.d.TransferListener;
import com.loopj.android.http.RequestParams;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 分块上传一个文件：先询问服务器还缺哪些块（INIT_REQUEST），再逐块上传（BLOCK_UPLOAD），最后请求合并（MERGE_REQUEST）。
 * 每一步都在主线程发起，结果也在主线程回调。
 */
public class UploadSession implements Runnable {

  /**
   * 每块大小 100KB，app 压缩后的图片（不超过 100KB）正好一块
   */
  public static final int BLOCK_SIZE = 100 * 1024;

  final ResultCallback resultListener;
  final TransferListener transferListener;
  /**
   * Running byte count; parseStatus adds the sizes of blocks the server already has.
   */
  long transferredBytes;
  long totalSize;
  /**
   * Never assigned in this class; it must be set before a block upload or merge is started.
   */
  String saveToken;
  String tokenSecret;
  /**
   * 服务器还缺的块号
   */
  int[] blocks;

  private final UploadHttpClient client = new UploadHttpClient();
  private final String url;
  private final File file;
  private final String savePath;
  private final String fileHash;

  /**
   * 读文件算 md5，请在后台线程创建
   *
   * @param host     上传服务地址，如 http://127.0.0.1:8080
   * @param bucket   空间名
   * @param savePath 文件在空间里的路径
   */
  public UploadSession(String host, String bucket, File file, String savePath, TransferListener transferListener, ResultCallback resultListener) throws IOException {
    // All three steps post to this one url; only the parameters differ between them.
    this.url = host + "/" + bucket + "/";
    this.file = file;
    this.savePath = savePath;
    this.transferListener = transferListener;
    this.resultListener = resultListener;
    this.totalSize = file.length();
    // Hashing reads the whole file, so the constructor blocks for a time that grows with file
    // size. The stream is closed even if hashing fails.
    InputStream in = new FileInputStream(file);
    try {
      fileHash = DigestUtils.md5Hex(in);
    } finally {
      in.close();
    }
  }

  /**
   * 开始上传，可在任意线程调用
   */
  public void start() {
    // Whatever thread calls start, run() and the init request happen on the main thread.
    MainThreadRunner.run(this);
  }

  @Override
  public void run() {
    startStep("INIT_REQUEST", -1);
  }

  /**
   * @param index BLOCK_UPLOAD 时是 blocks 的下标
   */
  void startStep(String step, int index) {
    Map<String, String> params = new HashMap<String, String>();
    if ("INIT_REQUEST".equals(step)) {
      params.put("path", savePath);
      params.put("file_size", String.valueOf(totalSize));
      // Worked example: a 256000-byte file gives (256000 + 102399) / 102400 = 3 blocks.
      params.put("file_blocks", String.valueOf(blockCount()));
      params.put("file_hash", fileHash);
      client.doPost(url, new RequestParams(params), null, new StatusResultHandler(this));
    } else if ("BLOCK_UPLOAD".equals(step)) {
      UploadPayload payload = new UploadPayload();
      try {
        // The read happens on the main thread. On failure, code 40000 is reported and no further
        // step is started.
        payload.data = readBlock(blocks[index]);
      } catch (IOException e) {
        resultListener.result(false, null, ResponseFormatter.exceptionJsonFormat(40000, e.getMessage()));
        return;
      }
      payload.fileName = file.getName();
      params.put("save_token", saveToken);
      params.put("block_index", String.valueOf(blocks[index]));
      // The hash covers exactly the bytes sent, so a short last block is hashed at its real
      // length.
      params.put("block_hash", DigestUtils.md5Hex(payload.data));
      // sign adds "signature" to this same map and returns it, so the headers carry every
      // parameter plus the signature.
      payload.headers = sign(params);
      client.doMultipartPost(url, payload, new ProgressForwarder(this), new BlockResultHandler(this, index));
    } else if ("MERGE_REQUEST".equals(step)) {
      params.put("save_token", saveToken);
      client.doPost(url, new RequestParams(sign(params)), null, new ResultForwarder(this));
    }
  }

  /**
   * status 里为 0 的块还要上传；已在服务器上的块计入已传输大小
   */
  static int[] parseStatus(UploadSession session, JSONArray status) throws JSONException {
    // The first pass only counts zeros so the array can be sized exactly. Example: status [1,0,0]
    // on a 256000-byte file gives blocks {1,2} and adds 102400 to transferredBytes.
    int missing = 0;
    for (int i = 0; i < status.length(); i++) {
      if (status.getInt(i) == 0) {
        missing++;
      }
    }
    int[] blocks = new int[missing];
    missing = 0;
    for (int i = 0; i < status.length(); i++) {
      if (status.getInt(i) == 0) {
        blocks[missing++] = i;
      } else {
        // The min caps the last block at what remains. For a 256000-byte file, block 2 counts
        // 256000 - 204800 = 51200 bytes.
        session.transferredBytes += Math.min(BLOCK_SIZE, session.totalSize - (long) i * BLOCK_SIZE);
      }
    }
    return blocks;
  }

  private int blockCount() {
    // Ceiling division; an empty file gives 0 blocks.
    return (int) ((totalSize + BLOCK_SIZE - 1) / BLOCK_SIZE);
  }

  private byte[] readBlock(int block) throws IOException {
    long start = (long) block * BLOCK_SIZE;
    // The last block's array is sized to the bytes left. readFully throws EOFException if the file
    // has shrunk since the constructor measured it.
    byte[] data = new byte[(int) Math.min(BLOCK_SIZE, totalSize - start)];
    RandomAccessFile raf = new RandomAccessFile(file, "r");
    try {
      raf.seek(start);
      raf.readFully(data);
    } finally {
      raf.close();
    }
    return data;
  }

  /**
   * 签名：参数按名字排序，名字和值依次拼接，再接上 token_secret，取 md5
   */
  private Map<String, String> sign(Map<String, String> params) {
    StringBuilder sb = new StringBuilder();
    // TreeMap orders the keys so the signature does not depend on HashMap order. For example,
    // {save_token=t, block_index=3} gives "block_index3save_tokent" followed by the secret. The
    // signature key itself is added only after hashing.
    for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
      sb.append(e.getKey()).append(e.getValue());
    }
    params.put("signature", DigestUtils.md5Hex(sb.append(tokenSecret).toString()));
    return params;
  }
}
