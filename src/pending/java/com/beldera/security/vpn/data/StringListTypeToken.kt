/*
 * Fixes List<String> as the type argument of a TypeReference subclass, whose generic superclass
 * keeps that type at runtime.
 */
package com.beldera.security.vpn.data

import app.reflect.TypeReference

internal class StringListTypeToken : TypeReference<List<String>>()
