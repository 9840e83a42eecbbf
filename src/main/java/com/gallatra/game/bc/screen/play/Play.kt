/*
 * Declares the contracts between the play screen's layers: a Worker turns provider events into
 * BusinessLogic calls, and BusinessLogic decides results and rule state and passes them to its
 * PresentingLogic, which forwards them to a View. RoutingLogic handles leaving the screen, and
 * DataStore holds the current rule and model.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.BCModel
import com.gallatra.game.bc.model.ResultSet

interface Play {

    interface View {
        fun setResult(result: ResultSet)
        fun resetIndicators()
        fun setRuleMainSecretKeyEnabled(enabled: Boolean)
        fun setWelcomeText(text: String)
        fun setRuleMainIndicatorVisible(visible: Boolean)
        fun setRule1IndicatorVisible(visible: Boolean)
        fun setRule2IndicatorVisible(visible: Boolean)
        fun setRuleOfflineIndicatorVisible(visible: Boolean)
    }

    interface PresentingLogic {
        /**
         * Nullable so the presenter can exist before a view is attached or after it is cleared.
         */
        var view: View?
        fun presentNewResult(result: ResultSet)
        fun resetIndicators()
        fun setRuleMainSecretKeyEnabled(enabled: Boolean)
        fun setWelcomeText(text: String)
        fun setRuleMainIndicatorVisible(visible: Boolean)
        fun setRule1IndicatorVisible(visible: Boolean)
        fun setRule2IndicatorVisible(visible: Boolean)
        fun setRuleOfflineIndicatorVisible(visible: Boolean)
    }

    interface BusinessLogic {
        val presenter: PresentingLogic
        fun connect()
        fun disconnect()
        fun onDataChange(model: BCModel)
        fun onNetworkChange(connected: Boolean)
        fun requestNextResult()
        fun avoid1()
        fun avoid2()
        fun avoid3()
        fun switchRuleOffline(on: Boolean)
        fun initData()
    }

    interface DataStore {
        var rule: Rule?
        var model: BCModel?
    }

    interface Worker {
        /**
         * Needs to be set before connect so provider callbacks have somewhere to go.
         */
        var businessLogic: BusinessLogic?
        fun connect()
        fun disconnect()
    }

    interface RoutingLogic {
        fun back()
    }
}
