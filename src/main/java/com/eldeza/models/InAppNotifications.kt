/*
 * Realm-persisted notification text keyed by a string id, with two string status flags, an
 * optional linked Transactions object and a timestamp.
 */
package com.eldeza.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class InAppNotifications : RealmObject() {

    @PrimaryKey
    var id: String = ""
    var notifi: String = ""

    /**
     * Both status flags are strings that start at "0".
     */
    var read_status: String = "0"

    var notificationsStatus: String = "0"

    var transactions: Transactions? = null

    /**
     * Defaults to the moment the object is constructed.
     */
    var time: java.util.Date = Date()
}
