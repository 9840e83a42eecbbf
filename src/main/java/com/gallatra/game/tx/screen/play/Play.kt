/*
 * Declares the contracts of the play screen's layers and routing, plus a data store for the model
 * and active rule. A Worker connects and holds a BusinessLogic, which holds a PresentingLogic,
 * which holds a View. The presenter and view methods mirror each other, except the foreseen
 * indicator: the presenter takes a point total and the view takes a big-or-small flag.
 */
package com.gallatra.game.tx.screen.play

import com.gallatra.game.tx.model.ResultSet
import com.gallatra.game.tx.model.TXModel
import com.gallatra.game.tx.rule.Rule

interface Play {
    interface Worker {
        fun connect()
        fun disconnect()
        /**
         * Nullable, so a Worker can exist with no logic attached.
         */
        var businessLogic: BusinessLogic?
    }

    interface BusinessLogic {
        fun initData()
        fun connect()
        fun disconnect()
        fun requestNextResult()
        fun onNetworkChange(connected: Boolean)
        fun onDataChange(model: TXModel)
        fun nextBig()
        fun nextSmall()
        fun switchRuleOffline(on: Boolean)
        var presenter: PresentingLogic
    }

    interface RoutingLogic {
        fun back()
    }

    interface DataStore {
        var model: TXModel?
        var rule: Rule?
    }

    interface PresentingLogic {
        fun presentNewResult(result: ResultSet)
        fun setRuleMainSecretKeyEnabled(enabled: Boolean)
        fun setWelcomeText(text: String)
        fun setRuleMainIndicatorVisible(visible: Boolean)
        fun setRule1IndicatorVisible(visible: Boolean)
        fun setRule2IndicatorVisible(visible: Boolean)
        fun setRuleOfflineIndicatorVisible(visible: Boolean)
        fun setRuleForeseenIndicator(id: Int, totalPoint: Int)
        fun resetRuleIndicators()
        var view: View?
    }

    interface View {
        fun setResult(result: ResultSet)
        fun setRuleMainSecretKeyEnabled(enabled: Boolean)
        fun setWelcomeText(text: String)
        fun setRuleMainIndicatorVisible(visible: Boolean)
        fun setRule1IndicatorVisible(visible: Boolean)
        fun setRule2IndicatorVisible(visible: Boolean)
        fun setRuleOfflineIndicatorVisible(visible: Boolean)
        fun setRuleForeseenIndicator(id: Int, isBig: Boolean)
        fun resetIndicators()
    }
}
