/*
 * Callback contract that delivers a chosen date as separate year, month and day integers.
 */
package com.eldeza.listeners

interface OnDateSelected {
    fun onDateSlecte(year: Int, month: Int, day: Int)
}
