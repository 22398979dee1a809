package com.bradelio.balloonpop;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int g4next=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int sky=0x7f020002;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int int_paypal=0x7f030001;
        public static final int ok=0x7f030005;
        public static final int paypal_not_open_message=0x7f030004;
        public static final int paypal_not_open_title=0x7f030003;
        public static final int read_paypal_id=0x7f030002;
    }
}
