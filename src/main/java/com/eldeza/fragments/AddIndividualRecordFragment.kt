package com.eldeza.fragments

/**
 * Keys for the fragment's argument bundle. Each key must be distinct.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
