package com.gallatra.game.cross

import com.gallatra.game.TestGdx
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import realtimedb.startDatabaseServer
import java.io.File

class GdxDataProviderTest {

    @Test
    fun `reports the connection, each changed body, and the loss of the database`() {
        // Touching TestGdx.app initializes headless libGDX.
        TestGdx.app
        val file = File.createTempFile("provider", ".json").apply { deleteOnExit() }
        file.writeText("""{"A":{"B":{"welcome":"one"}}}""")
        // Port 0 lets the system choose a free port.
        val server = startDatabaseServer(0, file)
        val events = mutableListOf<String>()
        val provider = GdxDataProvider("http://127.0.0.1:${server.address.port}")
        provider.setListener(object : RealDataChangeListener {
            override fun onDataChange(raw: Any) { events += "data $raw" }
            override fun onConnected() { events += "connected" }
            override fun onDisconnected() { events += "disconnected" }
        })
        provider.connect("A/B")
        // A null game only runs posted runnables, where the provider delivers its events.
        TestGdx.until(null) { events.size == 2 }
        assertEquals(listOf("connected", """data {"welcome":"one"}"""), events)

        file.writeText("""{"A":{"B":{"welcome":"two"}}}""")
        TestGdx.until(null) { events.size == 3 }
        assertEquals("""data {"welcome":"two"}""", events[2])

        // Stopping the server must be reported as a disconnect.
        server.stop(0)
        TestGdx.until(null) { events.size == 4 }
        assertEquals("disconnected", events[3])
        provider.disconnect()
    }
}
