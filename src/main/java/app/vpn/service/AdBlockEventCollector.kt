package app.vpn.service

import app.controller.TunnelController

class AdBlockEventCollector(private val controller: TunnelController) : (String) -> Unit {
    override fun invoke(json: String) {
        // Stores the raw JSON string in controller.tasks without parsing it.
        controller.tasks.add(json)
        AdBlockLogLambda(json)
    }
}
