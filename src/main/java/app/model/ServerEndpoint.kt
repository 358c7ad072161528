package app.model

/**
 * Keeps ip and udpIp as read-only strings, without checking their format.
 */
class ServerEndpoint(val ip: String, val udpIp: String)
