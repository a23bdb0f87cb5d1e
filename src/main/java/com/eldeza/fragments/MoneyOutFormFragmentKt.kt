package com.eldeza.fragments

/**
 * Private to this file, so these names may be reused privately elsewhere in the package.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
