/*
 * Declares the eight nullable, mutable fields shared by app records.
 */
package com.beldera.security.vpn.data.model

interface IAppInfo {
    var id: Int?
    var icon: Int?
    var name: String?
    var packageName: String?
    var notUsingProxy: Boolean?
    var usedTime: Int?
    var favorite: Int?
    var bck: Int?
}
