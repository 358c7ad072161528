package app.vpn.service

import app.controller.TunnelController

class AdBlockEventCollector(private val controller: TunnelController) : (String) -> Unit {
    override fun invoke(json: String) {
        // Stores the raw JSON string in controller.adBlockLogs without parsing it.
        controller.adBlockLogs.add(json)
        AdBlockLogLambda(json)
    }
}
