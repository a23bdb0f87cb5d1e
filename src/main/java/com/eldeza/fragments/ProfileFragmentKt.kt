package com.eldeza.fragments

/**
 * File-private keys, so they don't clash with NotificationsFragment.kt's.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
