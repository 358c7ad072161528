package app.commonparams

/**
 * Filled by VpnAwareDns for hosts outside its VPN list, shared process-wide; duplicate addresses
 * collapse in the set.
 */
object ResolvedAddressStore {
    /**
     * Addresses resolved for hosts that are not routed through the VPN.
     */
    val addresses = HashSet<String>(20)
}
