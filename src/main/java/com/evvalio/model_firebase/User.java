/*
 * Holds a user's state: uid, deviceId, the active course and category numbers, a list of MyCourse
 * entries and a ReviewManager. Firebase maps it through annotated accessors. activeCourse and
 * activeCategory default to 0.
 */
package com.evvalio.model_firebase;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public class User {

    private int activeCategory, activeCourse;
    private ArrayList<MyCourse> MyCourses;
    private ReviewManager reviewManager;
    private String deviceId, uid;

    public int getActiveCategory() {
        return activeCategory;
    }

    public int getActiveCourse() {
        return activeCourse;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @PropertyName("MyCourses")
    public ArrayList<MyCourse> getMyCourses() {
        return MyCourses;
    }

    @PropertyName("reviewManager")
    public ReviewManager getReviewManagers() {
        return reviewManager;
    }

    public String getUid() {
        return uid;
    }

    public void setActiveCategory(int activeCategory) {
        this.activeCategory = activeCategory;
    }

    public void setActiveCourse(int activeCourse) {
        this.activeCourse = activeCourse;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @PropertyName("MyCourses")
    public void setMyCourses(ArrayList<MyCourse> myCourses) {
        MyCourses = myCourses;
    }

    @PropertyName("reviewManager")
    public void setReviewManagers(ReviewManager reviewManager) {
        this.reviewManager = reviewManager;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
