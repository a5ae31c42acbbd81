/*
 * Wraps a RequestBody so that, as its bytes are written, a callback receives bytes written, total
 * length and a whole-number percent. Content type and length come straight from the wrapped body.
 * writeTo routes the wrapped body's output through a counting forwarding sink, and each percent
 * change is posted through ThreadUtil.runUIThread.
 */
package com.rainy.http.response

import com.rainy.http.utils.ThreadUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val tag: String,
    private val requestBody: RequestBody,
    private val action: (current: Long, total: Long, progress: Int) -> Unit
)
    : RequestBody() {

    private var bufferedSink: BufferedSink? = null

    /**
     * Last percent reported, so repeats within one write pass are dropped.
     */
    private var lastProgress:Int = 0

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        // Each writeTo goes through a sink of its own: HTTP logging writes the body once before
        // the network does; each is told from 0.
        lastProgress = 0
        bufferedSink = sink(sink).buffer()
        requestBody.writeTo(bufferedSink!!)
        // Flush pushes the buffered tail to the counting sink; otherwise the last chunk would
        // never be counted or reported.
        bufferedSink?.flush()
    }

    private fun sink(delegate: Sink): Sink {
        return object : ForwardingSink(delegate) {
            var contentLength: Long = 0L
            var bytesWriting: Long = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // Zero means not yet fetched, so the length is read on the first write and then
                // cached.
                if (0L == contentLength) {
                    contentLength = contentLength()
                }
                bytesWriting += byteCount
                // For example, 512 of 2048 bytes gives 25.
                val progress = (bytesWriting / contentLength.toFloat() * 100).toInt()
                if (lastProgress != progress){
                    lastProgress = progress
                    //上报主线程
                    ThreadUtil.runUIThread {
                        action(bytesWriting, contentLength, progress)
                    }
                }
            }
        }
    }
}
