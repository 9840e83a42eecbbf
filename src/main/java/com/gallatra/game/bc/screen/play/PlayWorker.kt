/*
 * Bridges the data provider and the business logic. It registers itself as listener, connects to
 * the database, converts each raw change into a BCModel and reports connection state as network
 * changes.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.BC_DATABASE_STRING
import com.gallatra.game.bc.model.BCModel
import com.gallatra.game.cross.DataProvider
import com.gallatra.game.cross.RealDataChangeListener
import com.gallatra.game.di.DataConverter
import com.gallatra.game.di.DataProviderFactory
import com.gallatra.game.di.DependencyContainer

open class PlayWorker(
    private val dataProvider: DataProvider = DependencyContainer.context.getProvider(DataProviderFactory::class.java)().createProvider(),
    private val dataConverter: DataConverter = DependencyContainer.context.getProvider(DataConverter::class.java)()
) : Play.Worker, RealDataChangeListener {

    override var businessLogic: Play.BusinessLogic? = null

    override fun connect() {
        // The listener is registered before connecting so events raised by connect itself reach
        // this worker.
        dataProvider.setListener(this)
        dataProvider.connect(BC_DATABASE_STRING)
    }

    override fun disconnect() {
        dataProvider.disconnect()
    }

    override fun onDataChange(raw: Any) {
        val model = dataConverter.convert(raw, BCModel::class.java)
        // Raw data that fails to convert is ignored, so the business logic only receives converted
        // models.
        if (model != null)
            businessLogic?.onDataChange(model)
    }

    override fun onConnected() {
        businessLogic?.onNetworkChange(true)
    }

    override fun onDisconnected() {
        businessLogic?.onNetworkChange(false)
    }

}
