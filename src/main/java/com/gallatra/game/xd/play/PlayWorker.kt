/*
 * Bridges a DataProvider to the business logic. connect registers this worker as listener and then
 * connects with XD_DATABASE_STRING. Raw changes are converted to XDModel and passed on. Connection
 * events become onNetworkChange(true or false). While businessLogic is null, each event is
 * dropped.
 */
package com.gallatra.game.xd.play

import com.gallatra.game.XD_DATABASE_STRING
import com.gallatra.game.cross.DataProvider
import com.gallatra.game.cross.RealDataChangeListener
import com.gallatra.game.di.DataConverter
import com.gallatra.game.di.DataProviderFactory
import com.gallatra.game.di.DependencyContainer
import com.gallatra.game.xd.model.XDModel

class PlayWorker(
    private val dataProvider: DataProvider = DependencyContainer.context
        .getProvider(DataProviderFactory::class.java)
        .invoke()
        .createProvider(),
    private val dataConverter: DataConverter = DependencyContainer.context
        .getProvider(DataConverter::class.java)
        .invoke()
) : Play.Worker, RealDataChangeListener {

    override var businessLogic: Play.BusinessLogic? = null

    override fun connect() {
        // The listener is set before connecting, so callbacks raised by connect already have a
        // receiver.
        dataProvider.setListener(this)
        dataProvider.connect(XD_DATABASE_STRING)
    }

    override fun disconnect() {
        dataProvider.disconnect()
    }
    override fun onDataChange(raw: Any) {
        val model = dataConverter.convert(raw, XDModel::class.java)
        // When the converter returns null, the change is dropped without notifying anyone.
        model?.let {
            businessLogic?.onDataChange(it)
        }
    }

    override fun onConnected() {
        businessLogic?.onNetworkChange(true)
    }

    override fun onDisconnected() {
        businessLogic?.onNetworkChange(false)
    }

}
