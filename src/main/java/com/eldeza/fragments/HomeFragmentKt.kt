package com.eldeza.fragments

/**
 * Private to this file; the same names are declared privately in HomeFragment.kt without clashing.
 */
private const val ARG_PARAM2 = "param2"

private const val PAGE_PARAM1 = "param1"
