/*
 * Builds an error message from the wrapped exception's message when invoked.
 */
package vpn

class SaveProxyQosErrorMessage(private val e:java.lang.Exception):() -> String {
	override fun invoke(): String {
		return "getProxyQos error:${e.message}"
	}

}
