/*
 * Callback interface that reports a download's start, progress, finish and failure.
 */
package com.lantabex.dog.net.listener;

/**
 * 下载监听
 *
 */

public interface RetrofitDownloadListener {

  void onStartDownload();

  void onProgress(int progress);

  void onFinishDownload();

  void onFail(String errorInfo);

}
