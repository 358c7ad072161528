/*
 * Empty listener type accepted by Logger.setLogListener; it declares no callback methods.
 */
package app.logging;

public interface LogListener {
}
