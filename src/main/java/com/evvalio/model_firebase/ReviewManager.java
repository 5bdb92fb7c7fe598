/*
 * Holds a user's list of reviews, a separate active Review and an enabled flag. Nothing here
 * requires activeReview to appear in reviews.
 */
package com.evvalio.model_firebase;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class ReviewManager {

    private Boolean isEnabled;
    private ArrayList<Review> reviews;
    private Review activeReview;

    public Review getActiveReview() {
        return activeReview;
    }

    @PropertyName("isEnabled")
    public Boolean getEnabled() {
        return isEnabled;
    }

    public ArrayList<Review> getReviews() {
        return reviews;
    }

    public void setActiveReview(Review activeReview) {
        this.activeReview = activeReview;
    }

    @PropertyName("isEnabled")
    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public void setReviews(ArrayList<Review> reviews) {
        this.reviews = reviews;
    }
}
