package connection

/** A VPN action refused in the current connection state. */
class VpnActionException(message: String) : Exception(message)
