/*
 * Declares the contracts for the play screen, split into routing, worker, business logic,
 * presenter, view and data store roles. Data enters through a Worker, which reports model and
 * network changes to the BusinessLogic it holds. The BusinessLogic sends updates to its
 * PresentingLogic, and that passes them on to the attached View. DataStore holds the current model
 * and rule that the roles share.
 */
package com.gallatra.game.xd.play

import com.gallatra.game.xd.model.ResultSet
import com.gallatra.game.xd.model.XDModel
import com.gallatra.game.xd.rule.Rule

@Suppress("MemberVisibilityCanBePrivate")
interface Play {
    interface RoutingLogic {
        fun back()
    }

    interface Worker {
        /**
         * Nullable, so a worker can exist before its business logic is attached.
         */
        var businessLogic: BusinessLogic?

        fun connect()
        fun disconnect()
    }

    interface BusinessLogic {
        var presenter: PresentingLogic

        fun initData()
        fun connect()
        fun disconnect()
        fun onDataChange(model: XDModel)
        fun onNetworkChange(connected: Boolean)

        fun nextEven()
        fun nextOdd()

        fun requestNextResult()

        fun switchRuleOffline(on: Boolean)
    }

    interface PresentingLogic {
        /**
         * Nullable, so a presenter can exist without a view attached.
         */
        var view: View?

        fun presentNewResult(result: ResultSet)
        fun setRuleMainSecretKeyEnabled(enabled: Boolean)
        fun setWelcomeText(text: String)

        fun setRuleMainIndicatorVisible(visible: Boolean)
        fun setRule1IndicatorVisible(visible: Boolean)
        fun setRule2IndicatorVisible(visible: Boolean)
        fun setRuleOfflineIndicatorVisible(visible: Boolean)
        /**
         * Takes a raw total, while View.setRuleForeseenIndicator takes a Boolean, so the presenter
         * must convert it.
         */
        fun setRuleForeseenIndicator(id: Int, totalPoint: Int)
        fun resetRuleIndicators()
    }

    interface View {
        fun setResult(result: ResultSet)
        fun setRuleMainSecretKeyEnabled(enabled: Boolean)
        fun setWelcomeText(text: String)

        fun setRuleMainIndicatorVisible(visible: Boolean)
        fun setRule1IndicatorVisible(visible: Boolean)
        fun setRule2IndicatorVisible(visible: Boolean)
        fun setRuleOfflineIndicatorVisible(visible: Boolean)
        fun setRuleForeseenIndicator(id: Int, isEven: Boolean)
        fun resetIndicators()
    }

    interface DataStore {
        var model: XDModel?
        var rule: Rule?
    }
}
