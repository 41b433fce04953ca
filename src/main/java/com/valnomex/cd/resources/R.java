package com.valnomex.cd.resources;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int icon_notify = 0x7f0600b9;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f0d001d;

    public static final int facebook_app_id = 0x7f0d006a;

    public static final int facebook_content_provider = 0x7f0d006b;
  }
}
