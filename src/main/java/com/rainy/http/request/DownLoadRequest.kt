/*
 * Starts a file download as a one-time WorkManager job and passes the job's state changes to
 * callbacks on a DownLoadResponse keyed by the work id. doDownLoad builds the input data, enqueues
 * the work and observes its WorkInfo LiveData, and each update is routed by state to a callback.
 * The caller's worker class must read these input keys and publish progress under the keys read
 * here.
 */
package com.rainy.http.request

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.rainy.http.HttpManager
import com.rainy.http.interceptor.LogInterceptor
import com.rainy.http.response.DownLoadResponse
import com.rainy.http.response.ErrorResult
import com.rainy.http.response.ProgressResult
import com.rainy.http.response.SuccessResult
import com.rainy.http.utils.DownRequest

import okhttp3.logging.HttpLoggingInterceptor

class DownLoadRequest(path: String) : Request(RequestMode.DOWNLOAD, path)

fun <T : ListenableWorker> DownLoadRequest.doDownLoad(
    owner: LifecycleOwner? = null,
    dest: String,//目标地址
    name: String,//文件名
    tag: String? = null,
    bufferSize: Long = 1024L,
    clazz: Class<T>,
): DownLoadResponse {
    /**
     * This switches the shared logging interceptor to NONE, which also silences every other
     * request that uses it. register must have run first.
     */
    LogInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
    val request = createRequest(DownRequest(url = path, destPath = dest, name = name, bufferSize = bufferSize, tag = tag), clazz)
    /**
     * Callbacks are read from this object at each update, so callbacks assigned after return still
     * apply to later updates.
     */
    val response = DownLoadResponse(request.id)
    WorkManager.getInstance(HttpManager.context).enqueue(request)
    val liveData = WorkManager.getInstance(HttpManager.context).getWorkInfoByIdLiveData(request.id)
    // Without an owner the observer is removed once the work has finished.
    if (owner == null) {
        liveData.observeForever(object : Observer<WorkInfo> {
            override fun onChanged(value: WorkInfo) {
                observerLiveData(value, response, dest, name)
                if (value.state.isFinished) liveData.removeObserver(this)
            }
        })
    } else {
        // With an owner, the observer lives until the owner is destroyed and gets updates only
        // while the owner is at least started.
        liveData.observe(owner) {
            observerLiveData(it, response, dest, name)
        }
    }
    return response
}

private fun observerLiveData(workInfo: WorkInfo, response: DownLoadResponse, dest: String, name: String) {
    // ENQUEUED and BLOCKED are ignored. A finished state reaches one of success, failed or cancel.
    when (workInfo.state) {
        WorkInfo.State.SUCCEEDED -> success(response, dest, name)
        WorkInfo.State.RUNNING -> progress(workInfo, response)
        WorkInfo.State.FAILED -> failed(workInfo, response)
        WorkInfo.State.CANCELLED -> cancel(workInfo, response)
        else -> Unit
    }
}

private fun failed(workInfo: WorkInfo, response: DownLoadResponse) {
    // The worker's output data is not read, and every failure reports the same generic Throwable.
    response.actionFailed?.invoke(ErrorResult(response.id, Throwable("work manager failed")))
}

private fun cancel(workInfo: WorkInfo, response: DownLoadResponse) {
    response.actionCancel?.invoke(workInfo.id.toString())
}

private fun progress(workInfo: WorkInfo, response: DownLoadResponse) {
    // Missing keys default to 0, so a worker that publishes nothing reports 0 progress and 0
    // sizes.
    val progress = workInfo.progress.getInt("com.rainy.http.rxjava.download.progress", 0)
    val currentSize = workInfo.progress.getLong("com.rainy.http.rxjava.download.currentSize", 0L)
    val totalSize = workInfo.progress.getLong("com.rainy.http.rxjava.download.totalSize", 0L)
    response.actionProgress?.invoke(ProgressResult(response.id, progress, currentSize, totalSize))
}

private fun success(response: DownLoadResponse, dest: String, name: String) {
    // The path is dest and name joined by a slash, so "/sdcard/dl" and "a.apk" give
    // "/sdcard/dl/a.apk".
    response.actionSuccess?.invoke(SuccessResult(response.id, "$dest/$name"))
}


private fun <T : ListenableWorker> createRequest(request: DownRequest, clazz: Class<T>): WorkRequest {
    val builder = OneTimeWorkRequest.Builder(clazz)
    // The optional tag lets callers query or cancel the work by tag.
    request.tag?.let { builder.addTag(it) }
    return builder.setInputData(createInputData(request)).build()
}

private fun createInputData(request: DownRequest): Data {
    return Data.Builder()
        .putString("com.rainy.http.rxjava.download.url", request.url)
        .putString("com.rainy.http.rxjava.download.dest", request.destPath)
        .putString("com.rainy.http.rxjava.download.name", request.name)
        .build()
}
