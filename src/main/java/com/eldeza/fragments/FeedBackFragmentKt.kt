package com.eldeza.fragments

/**
 * Private to this file, so these do not clash with the same names declared privately in
 * FeedBackFragment.kt.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
