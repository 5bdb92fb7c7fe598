// Stand-in for Firebase's FirebaseOptions (Firebase is not served here): the identifiers of a project that
// the app sets up by hand. Nothing is contacted, so they are only kept.
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId;
    private final String apiKey;
    private final String projectId;

    private FirebaseOptions(Builder builder) {
        applicationId = builder.applicationId;
        apiKey = builder.apiKey;
        projectId = builder.projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public static final class Builder {
        private String applicationId;
        private String apiKey;
        private String projectId;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        /**
         * This stub builds without an application id, unlike Firebase, which throws when it is
         * empty.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}
