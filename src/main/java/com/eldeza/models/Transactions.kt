/*
 * Realm-persisted transaction keyed by a string id, holding a text amount, a reason, a type, an
 * optional linked User and the time.
 */
package com.eldeza.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

@RealmClass
open class Transactions : RealmObject() {
    var amount: String = "0"
    /**
     * The time is kept twice, as a Date and as a separate date-time string.
     */
    var date: Date = Date()
    var dateTime: String = ""

    @PrimaryKey
    var id: String = ""
    var reason: String = ""
    var transactionType: String = ""
    var user: User? = null
}
