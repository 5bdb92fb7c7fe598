/*
 * Describes one user record as a Firebase bean: account strings, the active course and category as
 * ints, a MyCourses list and one ReviewManager. The @PropertyName annotations keep the stored keys
 * MyCourses and reviewManager even where the accessor names would map differently.
 */
package com.evvalio.model_firbase;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class Users {

    public String email;
    public String uid;
    public String username;
    /**
     * Primitive int, which reads as 0 when absent. The same holds for activeCategory.
     */
    public int activeCourse;
    public int activeCategory;
    /**
     * Capitalized field named like its element class. The accessors therefore write
     * com.evvalio.model_firbase.MyCourses in full to refer to the class.
     */
    public ArrayList<MyCourses> MyCourses;
    public ReviewManager reviewManager;

    public int getActiveCategory() {
        return activeCategory;
    }

    public int getActiveCourse() {
        return activeCourse;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Keeps the key MyCourses, where bean naming from getMyCourses would give myCourses.
     */
    @PropertyName("MyCourses")
    public ArrayList<com.evvalio.model_firbase.MyCourses> getMyCourses() {
        return MyCourses;
    }

    /**
     * The accessor name would map to reviewManagers, so this annotation keeps the key
     * reviewManager, which matches the public field.
     */
    @PropertyName("reviewManager")
    public ReviewManager getReviewManagers() {
        return reviewManager;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setActiveCategory(int activeCategory) {
        this.activeCategory = activeCategory;
    }

    public void setActiveCourse(int activeCourse) {
        this.activeCourse = activeCourse;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @PropertyName("MyCourses")
    public void setMyCourses(ArrayList<com.evvalio.model_firbase.MyCourses> myCourses) {
        MyCourses = myCourses;
    }

    /**
     * Same key as the getter, so a value written through this setter and a value read back through
     * the getter use one key.
     */
    @PropertyName("reviewManager")
    public void setReviewManagers(ReviewManager reviewManager) {
        this.reviewManager = reviewManager;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
