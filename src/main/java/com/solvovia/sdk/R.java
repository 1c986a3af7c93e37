package com.solvovia.sdk;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int network_security_config = 2132082689;
        private xml() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886114;
        private string() {
        }
    }
}
