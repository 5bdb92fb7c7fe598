/*
 * Bundles an isEnabled switch with a list of Reviews entries, and Users holds it under the key
 * reviewManager.
 */
package com.evvalio.model_firbase;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class ReviewManager {

    /**
     * Boxed Boolean, so it is null rather than false when missing. The annotations keep the key
     * isEnabled instead of the derived name enabled.
     */
    public Boolean isEnabled;
    public ArrayList<Reviews> reviews;

    @PropertyName("isEnabled")
    public Boolean getEnabled() {
        return isEnabled;
    }

    public ArrayList<Reviews> getReviews() {
        return reviews;
    }

    @PropertyName("isEnabled")
    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public void setReviews(ArrayList<Reviews> reviews) {
        this.reviews = reviews;
    }
}
