/*
 * Realm-persisted user keyed by a string id, holding text profile fields and an optional list of
 * linked Transactions objects.
 */
package com.eldeza.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class User : RealmObject() {

    var accountType: String = ""
    var country: String = ""
    var fullName: String = ""
    var gender: String = ""

    /**
     * The id starts empty, so each object needs its own id before saving, because a Realm primary
     * key must be unique.
     */
    @PrimaryKey
    var id: String = ""
    var phonenumber: String = ""
    var transactions: RealmList<Transactions>? = null
}
