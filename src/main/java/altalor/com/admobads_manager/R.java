package altalor.com.admobads_manager;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int app_name = 2131820574;
    public static int admobAdunitId = 2131820571;
    public static int admobAppId = 2131820572;
  }
}
