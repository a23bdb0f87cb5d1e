/*
 * Callback contract reporting a selected page number together with a user id.
 */
package com.eldeza.listeners

interface DetailsListener {

    fun onDataSelected(page: Int, user_id: String)
}
