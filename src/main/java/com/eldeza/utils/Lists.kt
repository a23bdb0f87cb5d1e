package com.eldeza.utils

import java.util.Locale

/**
 * The choices of the register and edit-profile forms. The countries are the platform's own list of
 * ISO countries, by their names in the default locale.
 */
val countries: List<String> = Locale.getISOCountries().map { Locale("", it).displayCountry }.sorted()

val genderArray = arrayOf("Male", "Female")
