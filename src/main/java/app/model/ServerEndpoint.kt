package app.model

/**
 * Keeps ip and udpId as read-only strings, without checking their format.
 */
class ServerEndpoint(val ip: String, val udpId: String)
