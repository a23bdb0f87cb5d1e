package com.eldeza.fragments
