/*
 * Callback contract for navigation requests, and for viewing or adding records keyed by
 * transaction type.
 */
package com.eldeza.listeners

interface NavigationListener {

    /**
     * Only back is nullable; next and page must be supplied.
     */
    fun navigate(back: String?, next: String, page: String)


    fun  viewDataDetails(userId : String,transactionType : String)


    fun addIndividualRecord(userId: String, transactioType: String)

    fun addRecord(transactioType: String)
}
