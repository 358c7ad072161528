package app.controller

/** The owner the tunnel controller is created for; it asks nothing more of it. */
interface ConnectionListener2
