/*
 * Callback through which RatingAdapter reports the index of a tapped star.
 */
package com.eldeza.listeners;

public interface RateListener {
    public void ratingChanged(int rateCount);
}
