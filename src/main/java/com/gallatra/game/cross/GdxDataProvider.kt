/*
 * Turns repeated reads of the database into connect, change and disconnect callbacks. connect
 * schedules poll on a shared daemon thread. Each reply is posted to the render thread, where
 * onAnswer and onFailure update connected and lastBody. disconnect cancels the task and raises
 * generation, so replies still in flight are ignored.
 */
package com.gallatra.game.cross

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Net
import com.badlogic.gdx.net.HttpStatus
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Reads `<databaseUrl>/<path>.json` through the database's REST form every two seconds. The first
 * answer reports a connection, every changed body a data change, and a failure after an answer a
 * lost connection; the listener is called on the render thread.
 */
class GdxDataProvider(private val databaseUrl: String) : DataProvider {
    private var listener: RealDataChangeListener? = null
    private var polling: ScheduledFuture<*>? = null
    /** Counts connections, so answers to an earlier one are dropped. */
    private var generation = 0
    private var connected = false
    private var lastBody: String? = null

    override fun setListener(listener: RealDataChangeListener) {
        this.listener = listener
    }

    /**
     * Calling disconnect first stops a second connect from leaving two polls running and gives the
     * new task a fresh generation number.
     */
    override fun connect(path: String) {
        disconnect()
        val url = "$databaseUrl/$path.json"
        val current = generation
        // The first poll runs at once; each later one starts two seconds after the previous poll
        // call returns.
        polling = scheduler.scheduleWithFixedDelay({ poll(url, current) }, 0, POLL_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
    }

    override fun disconnect() {
        // cancel(false) lets a poll that is running finish; its reply is then dropped by the
        // generation check.
        polling?.cancel(false)
        polling = null
        generation++
        connected = false
        lastBody = null
    }

    private fun poll(url: String, task: Int) {
        val request = Net.HttpRequest(Net.HttpMethods.GET).apply {
            this.url = url
            timeOut = POLL_INTERVAL_MILLIS.toInt()
        }
        Gdx.net.sendHttpRequest(request, object : Net.HttpResponseListener {
            override fun handleHttpResponse(httpResponse: Net.HttpResponse) {
                val ok = httpResponse.status.statusCode == HttpStatus.SC_OK
                val body = httpResponse.resultAsString
                // The status and body are read on the network thread. The callback runs on the
                // render thread only if task still matches the current generation.
                Gdx.app.postRunnable { if (task == generation) if (ok) onAnswer(body) else onFailure() }
            }

            override fun failed(t: Throwable) {
                Gdx.app.postRunnable { if (task == generation) onFailure() }
            }

            override fun cancelled() = Unit
        })
    }

    private fun onAnswer(body: String) {
        // Only the first answer after connecting, or after a lost connection, reports onConnected.
        if (!connected) {
            connected = true
            listener?.onConnected()
        }
        // Unchanged bodies are skipped. lastBody is null after connecting, so the first answer's
        // body is passed on.
        if (body != lastBody) {
            lastBody = body
            listener?.onDataChange(body)
        }
    }

    private fun onFailure() {
        // Failures before any answer report nothing. After an answer, one onDisconnected is sent,
        // and lastBody is cleared so that the next answer counts as a change.
        if (connected) {
            connected = false
            lastBody = null
            listener?.onDisconnected()
        }
    }

    companion object {
        private const val POLL_INTERVAL_MILLIS = 2000L
        /**
         * One thread serves every provider; as a daemon it does not keep the JVM running at exit.
         */
        private val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "database-poll").apply { isDaemon = true }
        }
    }
}
