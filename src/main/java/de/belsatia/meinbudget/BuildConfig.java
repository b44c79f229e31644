package de.belsatia.meinbudget;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "de.belsatia.meinbudget";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 212;
    public static final String VERSION_NAME = "2.1.2";
    public static final String DISTRIBUTION_GIT_COMMIT = "";
    public static final String DISTRIBUTION_TIME = "Tue Jan 03 15:01:50 GMT 2023";
    public static final long DISTRIBUTION_MILLIS = 1672758110502L;
    public static final String DISTRIBUTION_BUILD_NUMBER = "";
    public static final String DISTRIBUTION_GIT_BRANCH = "";
    public static final String DISTRIBUTION_BUILD_ID = "";
    public static final String DISTRIBUTION_USER = "root";
    public static final String DISTRIBUTION_BUILD_SERVER_URL = "";
    public static final String DISTRIBUTION_GIT_URL = "";
    public static final String DISTRIBUTION_JOB_NAME = "";
}
