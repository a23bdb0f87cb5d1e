/*
 * Realm-persisted record keyed by a string id, holding a name, a date-time string and an amount.
 */
package com.eldeza.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class IOwe : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var dateTime: String = ""
    /**
     * Amount is kept as text and starts at "0".
     */
    var amount: String = "0"
    var name: String = ""
}
