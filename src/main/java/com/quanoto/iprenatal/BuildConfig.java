package com.quanoto.iprenatal;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.quanoto.iprenatal";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prd";

  public static final int VERSION_CODE = 1637254749;

  public static final String VERSION_NAME = "2.2.11";

  public static final String DF_PROJECT_NAME = "your-dialogflow-project-id";

  public static final int minCountriesVersion = 1;
}
