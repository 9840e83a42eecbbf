/*
 * Connects the TX play screen to its data source and turns raw updates into TXModel objects for
 * the interactor. connect registers this object as the provider's listener and then opens the
 * TX_DATABASE_STRING path; data, connect and disconnect events are forwarded to businessLogic.
 * Events arriving while businessLogic is null are dropped.
 */
package com.gallatra.game.tx.screen.play

import com.gallatra.game.TX_DATABASE_STRING
import com.gallatra.game.cross.DataProvider
import com.gallatra.game.cross.RealDataChangeListener
import com.gallatra.game.di.DataConverter
import com.gallatra.game.di.DataProviderFactory
import com.gallatra.game.di.DependencyContainer
import com.gallatra.game.tx.model.TXModel

/**
 * Both collaborators default to what DependencyContainer provides, so tests can pass their own.
 */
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
        // The listener is set before connecting so the first events are not missed.
        dataProvider.setListener(this)
        dataProvider.connect(TX_DATABASE_STRING)
    }

    override fun disconnect() {
        dataProvider.disconnect()
    }

    override fun onDataChange(raw: Any) {
        // A body the converter cannot read yields null and is ignored.
        dataConverter.convert(raw, TXModel::class.java)?.let { businessLogic?.onDataChange(it) }
    }

    override fun onConnected() {
        businessLogic?.onNetworkChange(true)
    }

    override fun onDisconnected() {
        businessLogic?.onNetworkChange(false)
    }
}
