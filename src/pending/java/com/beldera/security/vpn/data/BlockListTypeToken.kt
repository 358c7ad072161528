/*
 * A TypeReference subclass that keeps the full HashSet<BlockInfo> type at runtime.
 */
package com.beldera.security.vpn.data

import java.util.HashSet

import reflect.TypeReference

import app.cardform.BlockInfo

class BlockListTypeToken : TypeReference<HashSet<BlockInfo>>()
