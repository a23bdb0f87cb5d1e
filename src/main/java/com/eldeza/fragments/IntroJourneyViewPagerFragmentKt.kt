package com.eldeza.fragments

/**
 * Private to this file; the same keys in IntroJourneyViewPagerFragment.kt are private there, so
 * both compile side by side.
 */
private const val INTRO_DESC = "INTRO_DESC"
private const val INTRO_HEADER = "INTRO_HEADER"
private const val INTRO_IMG = "INTRO_IMG"
